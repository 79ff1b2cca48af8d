/*
 * Supplies a ViewPager with one PhotoViewFragment per photo path. As a state pager adapter, it
 * destroys the fragments of pages far from the current one and keeps only their saved state.
 */
package com.brivebex.mbappe.wallpaper.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brivebex.mbappe.wallpaper.ui.fragment.PhotoViewFragment;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private final String TAG = getClass().getSimpleName();

    private ArrayList<String> mPhotos;

    public PhotoViewPagerAdapter(FragmentManager fm, ArrayList<String> photos) {
        super(fm);
        mPhotos = photos;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment is built each time the pager asks for one, and the path travels in its
        // arguments.
        return PhotoViewFragment.newInstance(mPhotos.get(i));
    }

    @Override
    public int getCount() {
        return mPhotos.size();
    }
}
