/*
 * Shows all images returned by FileUtil in a two-column staggered grid and opens
 * ShowNormalAcitivty with the path of a tapped image. The list is read once each time the view is
 * created and is not refreshed while that view exists. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.ui.adapter.PhotoAdapter;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;

import java.util.ArrayList;

public class OfflineListFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    RecyclerView mLvPhoto;

    private PhotoAdapter mAdapter;
    private Unbinder mUnbinder;
    private String mTitle;
    public OfflineListFragment() {

    }

    /**
     * The title is kept only in this field and returned by getTitle.
     */
    public OfflineListFragment(String title) {
        mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_list, container, false);
        // Binding fills mLvPhoto, which the next lines configure.
        mUnbinder = ButterKnife.bind(this, view);

        // Two columns scrolling vertically; staggered, so each cell keeps its own height rather
        // than matching its row.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLvPhoto.setLayoutManager(mLayoutManager);

        ArrayList<String> images = FileUtil.getInstance(getContext()).getAllImages();
        mAdapter = new PhotoAdapter(images, Glide.with(getContext()),
                new PhotoAdapter.OnItemEventListener() {
                    @Override
                    public void OnItemClick(String photoPath) {
                        Intent intent = new Intent(getContext(), ShowNormalAcitivty.class);
                        // Only the path is passed, with no favourite flag, unlike in the
                        // favourites list.
                        intent.putExtra("extra_photo_click_signature", photoPath);
                        startActivity(intent);
                    }
                });

        mLvPhoto.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The destroyed views are let go, as the fragment may outlive them.
        mUnbinder.unbind();
    }

    @Override
    public String getTitle() {
        return this.mTitle;
    }
}
