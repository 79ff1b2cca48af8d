/*
 * Checks the viewer's save button. When permission is granted, the save writes a JPEG into the
 * public pictures folder and toasts its path. When every file name the save could take is blocked,
 * it toasts save_fail. Refusing the storage permission first gives a toast, then a go-to-settings
 * dialog. The static helpers are package-visible, and ViewerTest.openViewerAt opens the viewer on
 * the wallpaper at the given position.
 */
package com.brivebex.mbappe.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Job 9: save the photo; refusals of the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class SavePhotoTest {

    /** Waits for the "saved" toast and checks the JPEG it names in the public pictures folder. */
    static void assertSavedAndShown(Activity screen) throws Exception {
        // The toast is the save_success text followed directly by the file's absolute path, so
        // stripping the prefix gives the file.
        String prefix = screen.getString(R.string.save_success);
        String toast = AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the 1 s delay
            return ShadowToast.getTextOfLatestToast();
        });
        assertTrue(toast, toast.startsWith(prefix));
        File saved = new File(toast.substring(prefix.length()));
        // The parent must be the shared pictures directory itself, not a subfolder of it.
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), saved.getParentFile());
        // The name is Wallpaper_ followed by a two-digit day, month, four-digit year, then hour,
        // minute and second. This is the same pattern blockPictures builds.
        assertTrue(saved.getName(), saved.getName().matches("Wallpaper_\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved.toPath());
        // FF D8 is the JPEG start-of-image marker, so the bytes must really be JPEG data and not
        // merely a .jpg name.
        assertTrue(jpeg.length > 2 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    /** Waits for the toast-th toast, which must say message, and checks no spinner is left up. */
    static void assertFailureShown(Activity screen, int toast, int message) throws Exception {
        assertEquals(screen.getString(message), AppRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The supplier returns null until exactly toast toasts have been shown, so the text of
            // an earlier toast is never taken for the failure message.
            return ShadowToast.shownToastCount() == toast ? ShadowToast.getTextOfLatestToast() : null;
        }));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Folders under the names that the next 30 s of saves would take, so that none can be written. */
    static void blockPictures() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        SimpleDateFormat stamp = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
        // Creates thirty names one second apart, starting now. A folder at each of those paths
        // blocks a file of the same name, whichever second the save's time stamp falls on.
        for (long t = System.currentTimeMillis(), end = t + 30000; t < end; t += 1000) {
            assertTrue(new File(pictures, "Wallpaper_" + stamp.format(new Date(t)) + ".jpg").mkdir());
        }
    }

    @Test
    public void aPhotoThatCannotBeWrittenIsReported() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(0);
        // Blocking after the viewer opens and before the click keeps the 30-second window over the
        // save's time stamp.
        blockPictures();
        viewer.findViewById(R.id.btn_feature_save).performClick();
        assertFailureShown(viewer, 1, R.string.save_fail);
    }

    @Test
    public void savedPhotoIsAJpegInPicturesWithItsPathShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(0);
        viewer.findViewById(R.id.btn_feature_save).performClick();
        assertSavedAndShown(viewer);
    }

    @Test
    public void refusedOnceToastsRefusedForGoodOffersSettings() throws Exception {
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(0);
        String enable = viewer.getString(R.string.enable_permission);

        clickSaveAndRefuse(viewer, true); // refused once: Android shows a rationale next time
        assertEquals(enable, ShadowToast.getTextOfLatestToast());
        // No settings dialog yet: while a rationale is still due, a refusal only toasts.
        assertNull(viewer.getSupportFragmentManager().findFragmentByTag("go_to_setting"));

        clickSaveAndRefuse(viewer, false); // "don't ask again": no rationale any more
        clickSettingDialog(viewer, DialogInterface.BUTTON_NEGATIVE);
        // The negative button adds a second enable_permission toast and starts nothing that this
        // test reads.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(enable, ShadowToast.getTextOfLatestToast());

        clickSaveAndRefuse(viewer, false);
        // The positive button opens this package's details page in system settings and finishes
        // the viewer.
        clickSettingDialog(viewer, DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", "com.brivebex.mbappe.wallpaper", null), settings.getData());
        assertTrue(viewer.isFinishing());
    }

    private static void clickSaveAndRefuse(ShowNormalAcitivty viewer, boolean rationaleAfter) {
        viewer.findViewById(R.id.btn_feature_save).performClick();
        // The click must request only WRITE_EXTERNAL_STORAGE; the request code goes back to the
        // viewer unchanged.
        var request = shadowOf(viewer).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // The rationale flag is set before the result is delivered, because the viewer's handling
        // of a refusal is what tells a toast apart from the settings dialog.
        shadowOf(viewer.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, rationaleAfter);
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        ViewerTest.idle();
    }

    private static void clickSettingDialog(ShowNormalAcitivty viewer, int button) {
        // The dialog is found by the tag it is shown under. The cast to the androidx AlertDialog
        // gives access to its buttons.
        DialogFragment dialog = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("go_to_setting");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        ViewerTest.idle();
    }
}
