/*
 * Shows one photo, given by path in the fragment's arguments, inside a card that is sized once the
 * bitmap's shape is known. After the root layout has been measured, a global layout listener
 * starts a Glide bitmap load and removes itself. When the bitmap arrives, its aspect ratio is
 * compared with the root's to decide whether the card fills the width or the height, and then the
 * image is shown. The pending load target is kept in mTarget so onDestroyView can clear it.
 */
package com.brivebex.mbappe.wallpaper.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivebex.mbappe.wallpaper.R;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoViewFragment extends Fragment {

    private final String TAG = getClass().getSimpleName();

    /**
     * Bundle key under which newInstance stores the path and onCreate reads it.
     */
    private static final String ARG_PHOTO = "param_photo";

    RelativeLayout mRootView;
    CardView mCardView;
    PhotoView mPhotoView;

    private Context mContext;
    private RequestManager mGlide;
    private String mPhoto;
    private SimpleTarget<Bitmap> mTarget;

    /**
     * Passing the path through arguments rather than a field lets it survive the fragment being
     * recreated from saved state.
     */
    public static PhotoViewFragment newInstance(String photo) {
        PhotoViewFragment fragment = new PhotoViewFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PHOTO, photo);
        fragment.setArguments(args);

        return fragment;
    }

    public PhotoViewFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The RequestManager is taken here, so every later load and the clear in onDestroyView use
        // the same one.
        mContext = getContext();
        mGlide = Glide.with(mContext);
        // Without arguments, mPhoto stays null and no load is ever started.
        if (getArguments() != null) {
            mPhoto = getArguments().getString(ARG_PHOTO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_view, container, false);

        ButterKnife.bind(this, view);

        // Waiting for a layout pass gives the root view its real size; reading the size directly
        // in onCreateView would return zero.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int rootViewWidth = mRootView.getWidth();
                final int rootViewHeight = mRootView.getHeight();

                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

                if (mPhoto != null) {
                    // The load goes to a SimpleTarget rather than to the view, because the layout
                    // has to change once the bitmap size is known.
                    mTarget = mGlide.asBitmap()
                            .load(mPhoto)
                            .apply(options)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int bitmapWidth = resource.getWidth();
                                    int bitmapHeight = resource.getHeight();

                                    // Cross-multiplying compares the aspect ratios without
                                    // division. A 1920x1080 bitmap in a 1080x1920 root gives
                                    // 1920*1920 = 3,686,400 against 1080*1080 = 1,166,400, so the
                                    // wider image fills the width. Equal ratios fall to the
                                    // fill-height branch.
                                    if (bitmapWidth * rootViewHeight > bitmapHeight * rootViewWidth) {
                                        // Fill width
                                        RelativeLayout.LayoutParams cardViewParams =
                                                new RelativeLayout.LayoutParams(
                                                        RelativeLayout.LayoutParams.MATCH_PARENT,
                                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                                        cardViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                        // setMargins takes pixels, so this keeps 40 pixels between
                                        // the card and the root's edges on every side.
                                        cardViewParams.setMargins(40, 40, 40, 40);
                                        mCardView.setLayoutParams(cardViewParams);

                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.MATCH_PARENT,
                                                FrameLayout.LayoutParams.WRAP_CONTENT
                                        );
                                        // The photo matches the card's width and sizes its height
                                        // to its content.
                                        mPhotoView.setLayoutParams(params);
                                    } else {
                                        // Fill height
                                        RelativeLayout.LayoutParams cardViewParams =
                                                new RelativeLayout.LayoutParams(
                                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                        RelativeLayout.LayoutParams.MATCH_PARENT);
                                        cardViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                        cardViewParams.setMargins(40, 40, 40, 40);
                                        mCardView.setLayoutParams(cardViewParams);

                                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                                FrameLayout.LayoutParams.MATCH_PARENT
                                        );
                                        mPhotoView.setLayoutParams(params);
                                    }

                                    // Visibility is set only after the layout parameters, so
                                    // whatever state the layout gave these views lasts until the
                                    // bitmap is ready.
                                    mPhotoView.setImageBitmap(resource);
                                    mCardView.setVisibility(View.VISIBLE);
                                    mPhotoView.setVisibility(View.VISIBLE);
                                }
                            });

                    // The listener removes itself after starting the load, so later layout passes
                    // do not start another. Before API 16 the older method name is used, because
                    // the newer one does not exist there.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        //noinspection deprecation
                        mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only when a load could have started; clearing its target cancels the load and
        // releases the bitmap.
        if (mPhoto != null) {
            mGlide.clear(mTarget);
        }
    }
}
