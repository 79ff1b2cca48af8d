/*
 * Pages through photos by path in a ViewPager, each page holding a zoomable
 * SubsamplingScaleImageView that gets the full bitmap once Glide has loaded it. instantiateItem
 * inflates the page, starts the load into a SimpleTarget, stores that target in the page's tag and
 * adds the page to the container. destroyItem takes the page out and clears the stored target. A
 * tap on a page's photo is passed to the listener with no arguments.
 */
package com.brivebex.mbappe.wallpaper.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.brivebex.mbappe.wallpaper.R;

import java.util.ArrayList;

public class PhotoFullscreenAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> mPhotoList;
    private OnPhotoViewClickListener mListener;

    public PhotoFullscreenAdapter(Context context, ArrayList<String> list, OnPhotoViewClickListener listener) {
        mContext = context;
        mPhotoList = list;
        this.mListener = listener;
    }

    /**
     * The object returned by instantiateItem is the page view itself, so it can be removed
     * directly. Its load, kept in the view's tag, is cleared with it.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        Glide.with(mContext).clear((Target<?>) ((View) object).getTag());
    }

    @Override
    public int getCount() {
        // The page count follows the list the adapter was given, which it keeps rather than
        // copies.
        return mPhotoList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough to
        // match a view to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view =
                (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.fullscreen_view, container, false);
        // Declared final so the click listener and the load callback below can reach it.
        final SubsamplingScaleImageView photoView = view.findViewById(R.id.photo);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnPhotoViewClick();
            }
        });


        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // The whole bitmap is loaded into a target not tied to the view; the page keeps it in its
        // tag so that destroyItem can clear it.
        view.setTag(Glide.with(mContext)
                .asBitmap()
                .load(mPhotoList.get(position))
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Zoom settings are applied only once the bitmap arrives. They allow up to
                        // 16 times magnification, and the smallest scale still covers the whole
                        // view, cropping what overflows.
                        photoView.setMaxScale(16f);
                        photoView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        photoView.setImage(ImageSource.bitmap(resource));
                    }
                }));

        // The pager expects instantiateItem to attach the page to the container before returning
        // it.
        container.addView(view);
        return view;
    }

    public interface OnPhotoViewClickListener {
        void OnPhotoViewClick();
    }
}
