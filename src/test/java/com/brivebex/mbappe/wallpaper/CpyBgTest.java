/*
 * Runs CpyBg and CpyFileBg against the test app's private and external storage. The first test
 * runs CpyBg twice. After the first run, the zip copy must equal the bundled asset and unpack into
 * four files. The test then overwrites the copy with a one-entry zip, and the second run must
 * leave that copy untouched while still unpacking its entry. The second test exports a three-byte
 * file and looks for it under Wallpaper on external storage, by the name the listener reports.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.brivebex.mbappe.wallpaper.bg.CopyType;
import com.brivebex.mbappe.wallpaper.bg.CpyBg;
import com.brivebex.mbappe.wallpaper.bg.CpyFileBg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The copy-and-unpack rule behind job 1: the asset is copied once, the copy unpacked each run;
 * and CpyFileBg's export.
 */
@RunWith(RobolectricTestRunner.class)
public class CpyBgTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Counts finished CpyBg runs. It is shared by the test's two runs, so the second run waits for
     * the count to reach 2.
     */
    private final AtomicInteger loaded = new AtomicInteger();

    @Test
    public void copiesTheAssetOnceAndUnpacksTheCopyOnEveryRun() throws Exception {
        File copy = new File(app.getFilesDir(), "dinodata.zip");
        run(1);
        byte[] asset;
        try (InputStream in = app.getAssets().open("dinodata.zip")) {
            asset = in.readAllBytes();
        }
        assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        assertEquals(4, new File(app.getFilesDir(), "dinodata").list().length);

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(copy))) {
            zip.putNextEntry(new ZipEntry("dinodata/replaced.png"));
            zip.write(new byte[]{1, 2, 3});
        }
        byte[] replaced = Files.readAllBytes(copy.toPath());
        run(2);
        // The bytes are unchanged, so the asset was not copied again over the existing copy.
        assertArrayEquals(replaced, Files.readAllBytes(copy.toPath()));
        // The new entry is on disk, so the second run unpacked the copy rather than the asset.
        assertTrue(new File(app.getFilesDir(), "dinodata/replaced.png").isFile());
    }

    @Test
    public void anExportLandsInTheWallpaperFolderOfExternalStorage() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String[] name = {null};
        new CpyFileBg(app, photo, CopyType.CP_EXTERNAL, new CpyFileBg.OnCopyFileListener() {
            @Override
            public void OnCopyFileSuccess(String output) {
                name[0] = output;
            }

            @Override
            public void OnCopyFileFail() {
                // Any non-null value ends the wait. "failed" then names a file that doesn't exist,
                // so the read below fails the test.
                name[0] = "failed";
            }
        }).execute();
        File exported = new File(new File(Environment.getExternalStorageDirectory(), "Wallpaper"), AppRun.await(() -> name[0]));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(exported.toPath()));
    }

    private void run(int expectedCalls) throws InterruptedException {
        new CpyBg(app, loaded::incrementAndGet).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // await stops only on a non-null value, so the counter check is mapped to true or null.
        AppRun.await(() -> loaded.get() == expectedCalls ? true : null);
    }
}
