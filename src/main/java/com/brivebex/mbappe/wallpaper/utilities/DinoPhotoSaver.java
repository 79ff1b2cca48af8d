/*
 * Saves a bitmap to disk off the main thread and reports the result back on it. doInBackground
 * builds the file name from the name and timestamp passed to the constructor, writes the JPEG and
 * returns its absolute path or null. onPostExecute then calls onSaveSuccess with that path, or
 * onSaveFail with the error fields that doInBackground recorded.
 */
package com.brivebex.mbappe.wallpaper.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap as JPEG into the public pictures folder, named imageName_timestamp.jpg. The
 * listener is called on the main thread.
 */
public class DinoPhotoSaver extends AsyncTask<Void, Void, String> {
    private final String TAG = getClass().getSimpleName();

    private Bitmap mBitmap;
    private String mImageName;
    private String mTimestamp;
    private ImageSaverListener mListener;
    /**
     * Written only when an IOException is caught, and read in onPostExecute after doInBackground
     * has returned.
     */
    private String mErrorCode;
    private String mErrorMessage;

    public DinoPhotoSaver(Context ctx, Bitmap bitmap, String imageName, String timestamp, ImageSaverListener listener) {
        mBitmap = bitmap;
        mImageName = imageName;
        mTimestamp = timestamp;
        mListener = listener;
    }

    /**
     * Returns the saved path, or null after recording the error for onPostExecute.
     */
    @Override
    protected String doInBackground(Void... voids) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, and the result is not used. A
        // folder that can't be made shows up later as the FileOutputStream failing.
        dir.mkdirs();
        // For example, name wallpaper_2 with timestamp 1700 gives wallpaper_2_1700.jpg. Saving
        // again with the same pair overwrites that file.
        File file = new File(dir, mImageName + "_" + mTimestamp + ".jpg");

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the top JPEG setting. Only an IOException leads to the failure path;
            // compress's boolean result does not.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            mErrorCode = "WRITE_FAILED";
            mErrorMessage = e.getMessage();
            return null;
        } finally {
            // The stream is closed on both paths. An error on close is ignored, so a file that
            // flushed is still reported as saved.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        super.onPostExecute(path);
        if (path != null) {
            mListener.onSaveSuccess(path);
        } else {
            mListener.onSaveFail(mErrorCode, mErrorMessage);
        }
    }

    public interface ImageSaverListener {
        void onSaveSuccess(String path);

        void onSaveFail(String errorCode, String errorMessage);
    }
}
