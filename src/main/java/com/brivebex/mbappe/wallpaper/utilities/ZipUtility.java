/*
 * Streams a zip file one entry at a time. A folder entry is recreated as a directory, and a file
 * entry's bytes are copied through a 4 KB buffer into a file at the same relative path under the
 * destination.
 */
package com.brivebex.mbappe.wallpaper.utilities;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file, keeping its folders, under a destination folder. Existing files are
 * overwritten.
 */
public class ZipUtility {

    /**
     * Throws IOException if the zip can't be opened or read, or if a file can't be written; files
     * unpacked before the failure stay on disk.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }

        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // Entry names are joined to dest as given, so an entry named dinodata/a.png
                // becomes destDir/dinodata/a.png.
                File file = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    // Some zips list no folder entries, so the parent is created for every file.
                    File parent = file.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        int read;
                        // read returns -1 at the end of the current entry, not at the end of the
                        // whole zip, so this loop copies exactly one file.
                        while ((read = zin.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                    }
                }
                // Skips any unread rest of the entry before getNextEntry moves on.
                zin.closeEntry();
            }
        } finally {
            zin.close();
        }
    }
}
