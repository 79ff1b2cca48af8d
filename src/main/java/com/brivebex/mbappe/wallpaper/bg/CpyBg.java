/*
 * Unpacks the bundled dinodata.zip asset on a background thread and then notifies a listener on
 * the main thread. copyAssets first copies the asset into the app's files directory and returns
 * the zip's path. doInBackground then extracts that zip into the same directory with
 * ZipUtility.unzip. onPostExecute calls the listener once the background work has ended.
 */
package com.brivebex.mbappe.wallpaper.bg;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.brivebex.mbappe.wallpaper.utilities.ZipUtility;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CpyBg extends AsyncTask<Void, Void, Void> {
    final String TAG = getClass().getSimpleName();

    private LoadDBSuccessListener mListener;
    private Context mContext;

    public CpyBg(Context ctx, LoadDBSuccessListener listener) {
        mListener = listener;
        mContext = ctx;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The path points into app files storage, and the archive is extracted next to it in that
        // directory.
        String path = copyAssets();
        try {
            ZipUtility.unzip(path, mContext.getFilesDir().getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mListener.OnLoadSucessful();
    }

    /**
     * Copies the asset to files/dinodata.zip only when no file of that name exists, so later runs
     * reuse the earlier copy. It returns that file's absolute path in either case.
     */
    private String copyAssets() {
        AssetManager assetManager = mContext.getAssets();
        InputStream in = null;
        OutputStream out = null;
        File albumZip = null;
        try {
            in = assetManager.open("dinodata.zip");
            albumZip = new File(mContext.getFilesDir(), "dinodata.zip");
            if (!albumZip.exists()) {
                out = new FileOutputStream(albumZip);
                copyFile(in, out);
                in.close();

                out.flush();
                out.close();
            }

            return albumZip.getAbsolutePath();
        } catch (IOException ignored) {
            // A copy that failed part way is removed, so the next run copies the asset again
            // rather than reusing a broken zip.
            if (out != null) {
                albumZip.delete();
            }
        } finally {
            close(in);
            close(out);
        }

        return albumZip.getAbsolutePath();
    }

    /**
     * Closes a stream only if it was opened and swallows IOException, so a failed close of one
     * stream in the finally block does not skip closing the other.
     */
    private void close(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1; the caller owns and closes both
     * streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Called on the main thread from onPostExecute after the copy and unzip attempt.
     */
    public interface LoadDBSuccessListener {
        void OnLoadSucessful();
    }
}
