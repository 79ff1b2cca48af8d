/*
 * Shows the favourite photos from DinoDB in a two-column staggered grid and rebuilds the list
 * whenever FavDataNotice notifies it. onCreateView registers the fragment as an observer, binds
 * the views and runs refreshViews. refreshViews reads the favourites, shows or hides the empty
 * message and installs a new PhotoAdapter. onDestroyView unregisters before unbinding. Tapping a
 * photo opens ShowNormalAcitivty with the path and a favourite flag.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;
import com.brivebex.mbappe.wallpaper.notice.FavDataNotice;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.ui.adapter.PhotoAdapter;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class FavoriteListFragment extends BaseFragment implements Observer {

    private final String TAG = getClass().getSimpleName();

    RecyclerView mLvPhoto;
    TextView tvNoFavorite;

    private PhotoAdapter mAdapter;
    private Unbinder mUnbinder;
    private String mTitle;

    /**
     * No-argument constructor, which the framework uses when it recreates the fragment.
     */
    public FavoriteListFragment() {

    }

    public FavoriteListFragment(String title) {
        this.mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FavDataNotice.getInstance().addObserver(this);
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);

        // Binding must come before refreshViews, which uses mLvPhoto and tvNoFavorite.
        mUnbinder = ButterKnife.bind(this, view);


        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mLvPhoto.setLayoutManager(mLayoutManager);

        refreshViews();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed before unbinding, so a later notification cannot run
        // refreshViews against cleared view fields.
        FavDataNotice.getInstance().deleteObserver(this);
        // The destroyed views are let go, as the fragment may outlive them.
        mUnbinder.unbind();
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Builds a new adapter on each call instead of updating the old one. An empty list leaves the
     * grid empty and shows the no-favourite message.
     */
    private void refreshViews() {
        ArrayList<String> images = DinoDB.getInstance().getFavouriteList();
        if (images.size() == 0) {
            tvNoFavorite.setVisibility(View.VISIBLE);
        } else {
            tvNoFavorite.setVisibility(View.GONE);
        }
        mAdapter = new PhotoAdapter(images, Glide.with(getContext()),
                new PhotoAdapter.OnItemEventListener() {
                    @Override
                    public void OnItemClick(String photoPath) {
                        Intent intent = new Intent(getContext(), ShowNormalAcitivty.class);
                        intent.putExtra("extra_photo_click_signature", photoPath);
                        // Unlike the offline list, this tells the opened screen that the photo
                        // comes from favourites.
                        intent.putExtra("extra_favorite", true);
                        startActivity(intent);
                    }
                });

        mLvPhoto.setAdapter(mAdapter);
    }

    @Override
    public void update(Observable o, Object arg) {
        refreshViews();
    }
}
