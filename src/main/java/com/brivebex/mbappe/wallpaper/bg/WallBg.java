/*
 * Sets the device wallpaper from an image Uri on a background thread. doInBackground decodes the
 * image through MediaStore. Before Android N it applies the bitmap as is. From N on, it stretches
 * the bitmap to the screen size and applies it to the home screen, the lock screen or both,
 * according to the WallpaperType. Any exception sets mFailed, and onPostExecute reads that flag to
 * pick the listener callback.
 */
package com.brivebex.mbappe.wallpaper.bg;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.brivebex.mbappe.wallpaper.utilities.ScreenReso;

public class WallBg extends AsyncTask<Void, Void, Void> {
    private final String TAG = getClass().getSimpleName();

    private WallpaperType mType;
    private Context mContext;
    private OnSetWallpaperListener mListener;
    private Uri mUri;
    /**
     * Written only in doInBackground, then read in onPostExecute to choose between the two
     * callbacks.
     */
    private boolean mFailed;

    public WallBg(WallpaperType type, Context ctx, Uri uri, OnSetWallpaperListener listener) {
        mType = type;
        mContext = ctx;
        mListener = listener;
        mUri = uri;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(mContext.getContentResolver(), mUri);
            WallpaperManager manager = WallpaperManager.getInstance(mContext);

            // The overload that takes flags exists only from API 24, so older devices get the
            // unscaled bitmap on the default wallpaper.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap);
                return null;
            }

            switch (mType) {
                case HOME:
                    // A null crop hint uses the whole bitmap, and true allows the wallpaper to be
                    // backed up.
                    manager.setBitmap(getWallpaperBitmap(bitmap), null, true, WallpaperManager.FLAG_SYSTEM);
                    break;
                case LOCK:
                    manager.setBitmap(getWallpaperBitmap(bitmap), null, true, WallpaperManager.FLAG_LOCK);
                    break;
                case HOME_AND_LOCK:
                    manager.setBitmap(getWallpaperBitmap(bitmap), null, true, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(getWallpaperBitmap(bitmap), null, true, WallpaperManager.FLAG_LOCK);
                    break;
            }
        } catch (Exception e) {
            mFailed = true;
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        if (mFailed) {
            mListener.OnSetWallpaperFail();
        } else {
            mListener.OnSetWallpaperSuccess();
        }
    }

    private Bitmap getWallpaperBitmap(Bitmap bitmap) {
        // Stretches the image to exactly the screen's width and height, then draws it at the
        // origin of a new ARGB_8888 bitmap of that size.
        Bitmap scaledBitmap = getResizedBitmap(bitmap, ScreenReso.getWidth(mContext), ScreenReso.getHeight(mContext));
        Bitmap wallpaperBitmap = Bitmap.createBitmap(ScreenReso.getWidth(mContext),
                ScreenReso.getHeight(mContext), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(wallpaperBitmap);
        canvas.drawBitmap(scaledBitmap, 0, 0, null);

        return wallpaperBitmap;
    }

    private Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // Width and height scale independently, so the aspect ratio is not kept: a 1000x500 image
        // on a 1080x2340 screen gets factors 1.08 and 4.68.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }

    public interface OnSetWallpaperListener {
        void OnSetWallpaperSuccess();

        void OnSetWallpaperFail();
    }
}
