package com.brivebex.mbappe.wallpaper.utilities;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the wallpapers CpyBg unpacked into the "dinodata" folder of internal storage.
 */
public class FileUtil {

    private final String TAG = getClass().getSimpleName();
    private static final String IMAGE_DIR = "dinodata";
    private static FileUtil instance;
    private Context mContext;

    private FileUtil() {
    }

    /**
     * The context is replaced on every call, so the instance never holds on to an old one.
     */
    public synchronized static FileUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtil();
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * Absolute paths of the files in the folder, sorted by name. Sub-folders are left out; a
     * missing folder gives an empty list.
     */
    public ArrayList<String> getAllImages() {
        ArrayList<String> images = new ArrayList<>();
        // listFiles gives null when the path is missing, is not a folder, or cannot be read.
        File[] files = new File(mContext.getFilesDir(), IMAGE_DIR).listFiles();
        if (files == null) {
            return images;
        }
        // File compares by path, so this orders by name as text. For example, a.png sorts before
        // b.png, and 10.png before 2.png.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile()) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }
}
