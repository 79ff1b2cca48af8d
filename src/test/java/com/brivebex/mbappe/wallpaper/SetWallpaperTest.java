/*
 * Checks setting a wallpaper. In the viewer, the button copies the photo to photo_temp.jpg and
 * starts the uCrop screen. The test then writes the crop output itself, delivers the crop result
 * and picks Lock screen in the type dialog, then reads the shadow WallpaperManager. A second test
 * drives WallBg directly for each WallpaperType and for a missing file.
 */
package com.brivebex.mbappe.wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivebex.mbappe.wallpaper.bg.WallBg;
import com.brivebex.mbappe.wallpaper.bg.WallpaperType;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Job 8: set as wallpaper; the rule WallBg follows for each type. Native graphics draw real pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperTest {

    /**
     * The colour painted into the crop result, then looked for in the lock wallpaper that gets
     * set.
     */
    private static final int BLUE = 0xff1d78c7;

    /** Checks the crop screen was started on filesDir/photo_temp.jpg, a copy of photo. */
    static Intent assertCropsCopyOf(Activity screen, String photo) throws Exception {
        // The supplier stays null until the viewer has started an activity.
        Intent crop = AppRun.await(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        File copy = new File(screen.getFilesDir(), "photo_temp.jpg");
        // The crop input must be the copy's file URI, and the copy must match the original byte
        // for byte.
        assertEquals(Uri.fromFile(copy), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()), Files.readAllBytes(copy.toPath()));
        return crop;
    }

    @Test
    public void croppedPhotoBecomesTheChosenWallpaperScaledToTheScreen() throws Exception {
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(1);
        viewer.findViewById(R.id.btn_feature_wallpaper).performClick();
        Intent crop = assertCropsCopyOf(viewer, FileUtil.getInstance(viewer).getAllImages().get(1));
        // The test writes a 90 by 160 blue PNG at this path, so the viewer reads it back as the
        // crop result.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI); // the crop screen writes its result here
        Bitmap blue = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        blue.eraseColor(BLUE);
        try (OutputStream out = new FileOutputStream(cropped.getPath())) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cropReturnsAndLockScreenIsPicked(viewer, crop, cropped);

        var wallpapers = shadowOf(WallpaperManager.getInstance(viewer));
        // The lock bitmap must match the display's width and height in pixels and be blue at the
        // centre and the bottom-right corner, so the 90 by 160 image filled the whole screen.
        Bitmap lock = AppRun.await(() -> wallpapers.getBitmap(FLAG_LOCK));
        var screen = viewer.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, lock.getWidth());
        assertEquals(screen.heightPixels, lock.getHeight());
        assertEquals(BLUE, lock.getPixel(lock.getWidth() / 2, lock.getHeight() / 2));
        assertEquals(BLUE, lock.getPixel(lock.getWidth() - 1, lock.getHeight() - 1));
        // The home wallpaper stays unset because Lock screen was picked.
        assertNull(wallpapers.getBitmap(FLAG_SYSTEM));
        assertEquals(viewer.getString(R.string.set_wallpaper_success), AppRun.await(ShadowToast::getTextOfLatestToast));

        // A crop whose file is gone sets nothing and says so.
        new File(cropped.getPath()).delete();
        // The same crop result is delivered again, now without its file. It must give a second
        // toast, set_wallpaper_fail, and leave the lock bitmap as the very object set before.
        cropReturnsAndLockScreenIsPicked(viewer, crop, cropped);
        assertEquals(viewer.getString(R.string.set_wallpaper_fail),
                AppRun.await(() -> ShadowToast.shownToastCount() == 2 ? ShadowToast.getTextOfLatestToast() : null));
        assertSame(lock, wallpapers.getBitmap(FLAG_LOCK));
    }

    private static void cropReturnsAndLockScreenIsPicked(ShowNormalAcitivty viewer, Intent crop, Uri cropped) {
        // receiveResult returns RESULT_OK with the output URI to the viewer as the result of the
        // crop intent.
        shadowOf(viewer).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        ViewerTest.idle();
        DialogFragment dialog = (DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("wallpaper_type_dialog");
        ListView types = ((AlertDialog) dialog.getDialog()).getListView();
        // Clicks the row at position 1, passing the row's view, its position and an id of 1.
        types.performItemClick(types.getChildAt(1), 1, 1); // "Lock screen"
    }

    @Test
    public void wallBgSetsTheWallpapersOfEachType() throws Exception {
        // Launching first unpacks the wallpapers into filesDir, so getAllImages has a first image
        // to use.
        AppRun.splashToMain();
        Context ctx = RuntimeEnvironment.getApplication();
        Uri photo = Uri.fromFile(new File(FileUtil.getInstance(ctx).getAllImages().get(0)));
        var wallpapers = shadowOf(WallpaperManager.getInstance(ctx));

        // A URI to a file that does not exist must report failure before any wallpaper has been
        // set.
        assertFalse("a photo that is gone fails", setWallpaper(ctx, WallpaperType.HOME, Uri.fromFile(new File(ctx.getFilesDir(), "gone.png"))));
        assertTrue(setWallpaper(ctx, WallpaperType.HOME, photo));
        // HOME sets only the system wallpaper. LOCK then sets only the lock one and keeps the home
        // bitmap as the same object. HOME_AND_LOCK replaces both with new bitmaps.
        Bitmap home = wallpapers.getBitmap(FLAG_SYSTEM);
        assertNotNull(home);
        assertNull(wallpapers.getBitmap(FLAG_LOCK));

        assertTrue(setWallpaper(ctx, WallpaperType.LOCK, photo));
        Bitmap lock = wallpapers.getBitmap(FLAG_LOCK);
        assertNotNull(lock);
        assertSame(home, wallpapers.getBitmap(FLAG_SYSTEM));

        assertTrue(setWallpaper(ctx, WallpaperType.HOME_AND_LOCK, photo));
        assertNotSame(home, wallpapers.getBitmap(FLAG_SYSTEM));
        assertNotSame(lock, wallpapers.getBitmap(FLAG_LOCK));
    }

    /** Runs WallBg; true when it reports success, false when it reports failure. */
    private static boolean setWallpaper(Context ctx, WallpaperType type, Uri photo) throws InterruptedException {
        // Boxed and null until a callback fires, so await gets a value only once WallBg has
        // reported. The array lets the anonymous listener assign it.
        Boolean[] done = {null};
        new WallBg(type, ctx, photo, new WallBg.OnSetWallpaperListener() {
            @Override
            public void OnSetWallpaperSuccess() {
                done[0] = true;
            }

            @Override
            public void OnSetWallpaperFail() {
                done[0] = false;
            }
        }).execute();
        return AppRun.await(() -> done[0]);
    }
}
