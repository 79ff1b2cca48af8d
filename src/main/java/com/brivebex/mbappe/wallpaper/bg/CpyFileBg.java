package com.brivebex.mbappe.wallpaper.bg;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * Copies a file to one of two destinations chosen by CopyType. The resulting path is handed to the
 * listener on the main thread.
 */
public class CpyFileBg extends AsyncTask<Void, Void, Void> {
    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private OnCopyFileListener mListener;
    private String mOutputPath;
    private File mSource;
    private CopyType mType;

    public CpyFileBg(Context ctx, File source, CopyType type, OnCopyFileListener listener) {
        mContext = ctx;
        mListener = listener;
        mSource = source;
        mType = type;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        switch (mType) {
            case CP_TMP:
                try {
                    // If an IOException is thrown, mOutputPath stays null, and the listener
                    // hears of the failure.
                    mOutputPath = copyTempPhoto(mSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;

            case CP_EXTERNAL:
                try {
                    mOutputPath = savePhotoToExternal(mSource);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (mOutputPath == null) {
            mListener.OnCopyFileFail();
        } else {
            mListener.OnCopyFileSuccess(mOutputPath);
        }
    }

    /**
     * Opens and closes the streams in nested try/finally blocks, so each stream is closed even if
     * a read or write fails. An existing dst is overwritten. Returns the absolute path of dst.
     */
    private String copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }

        return dst.getAbsolutePath();
    }

    public String copyTempPhoto(File source) throws IOException {

        // Uses one fixed name, so each call replaces the previous temporary photo.
        File filetmp = new File(mContext.getFilesDir(), "photo_temp.jpg");
        return copy(source, filetmp);
    }

    public String savePhotoToExternal(File src) throws IOException {
        File exportDir = new File(Environment.getExternalStorageDirectory(), "Wallpaper");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        // Builds a timestamped name, for example "2024_05_01_15_07_09.jpg". With "HH" the hour
        // uses a 24-hour clock, so exports twelve hours apart get different names.
        String photoID = DateFormat.format("yyyy_MM_dd_HH_mm_ss", new Date()) + ".jpg";
        // The prefix is joined to the timestamp with no separator, for example
        // "Wallpaper2024_05_01_15_07_09.jpg".
        String photoName = "Wallpaper" + photoID;
        File dst = new File(exportDir, photoName);
        copy(src, dst);
        // Returns the name as it was built, not an absolute path; the file is in exportDir.
        return photoName;
    }


    public interface OnCopyFileListener {
        void OnCopyFileSuccess(String output);

        void OnCopyFileFail();
    }
}
