/*
 * Turns a caller-supplied list of BaseFragment pages into ViewPager pages: position i maps
 * straight to list index i for both the fragment and its tab title, and the page count is the list
 * size.
 */
package com.brivebex.mbappe.wallpaper.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivebex.mbappe.wallpaper.ui.fragment.BaseFragment;

import java.util.List;

/**
 * Pages of the main screen, one per fragment, titled by each fragment's getTitle.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied; a position past the list's size makes get throw.
     */
    private List<BaseFragment> mFragments;

    public MainPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return mFragments.get(i);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragments.get(position).getTitle();
    }
}
