/*
 * Reaches ShowFullActivity the way a user would: through the viewer opened at a photo index and
 * then its full-screen button. The tests then drive the bar's buttons. One test checks the opening
 * page, the tap that hides and shows the bar, and exit. One crops and saves a photo after moving
 * to another page. One makes saving fail by blocking the pictures folder, then deletes a photo so
 * that save, share and wallpaper each show their failure message. Shared checks come from
 * ViewerTest, SetWallpaperTest and SavePhotoTest.
 */
package com.brivebex.mbappe.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivebex.mbappe.wallpaper.ui.activity.ShowFullActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Job 11: the full-screen viewer and the actions of its bar. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    /** The full-screen viewer as the viewer's button opens it, at photo index. */
    private static ShowFullActivity openFullScreenAt(int index) throws InterruptedException {
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(index);
        viewer.findViewById(R.id.btn_feature_full_screen).performClick();
        // Builds ShowFullActivity from the intent the button click started, so the photo index
        // reaches it through that intent.
        return AppRun.follow(ShowFullActivity.class, viewer);
    }

    @Test
    public void opensAtShownPhotoTapTogglesBarExitCloses() throws Exception {
        ShowFullActivity full = openFullScreenAt(1);

        ViewPager pager = full.findViewById(R.id.fullscreen_content);
        // The pager must open on the index the viewer was showing.
        assertEquals(1, pager.getCurrentItem());
        View page = null; // the page on screen
        // ViewPager also keeps neighbouring pages as children, so the page on screen is the child
        // whose left edge equals the current scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        View photo = page.findViewById(R.id.photo);
        View bar = full.findViewById(R.id.feature_layout);
        photo.performClick();
        // Each tap on the photo flips the bar's visibility, so a second tap brings it back.
        assertEquals(View.GONE, bar.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        full.findViewById(R.id.btn_feature_exit).performClick();
        ViewerTest.idle();
        assertTrue(full.isFinishing());
    }

    @Test
    public void barCropsAndSavesThePhotoShown() throws Exception {
        // The permission is granted up front, so the save goes straight to writing instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShowFullActivity full = openFullScreenAt(1);
        ((ViewPager) full.findViewById(R.id.fullscreen_content)).setCurrentItem(2);
        ViewerTest.idle();

        full.findViewById(R.id.btn_feature_wallpaper).performClick();
        // The crop request must use a copy of the photo at index 2, the page the pager was moved
        // to, not index 1 where it opened.
        Intent crop = SetWallpaperTest.assertCropsCopyOf(full, FileUtil.getInstance(full).getAllImages().get(2));
        // Each "w:h" crop tab has the shape its label gives.
        for (AspectRatio tab : crop.<AspectRatio>getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS)) {
            String[] wh = tab.getAspectRatioTitle().split(":");
            // Only titles of the form w:h are checked; a 16:9 tab, for example, must have an X/Y
            // ratio within 1e-6 of 1.7778.
            if (wh.length == 2) assertEquals(tab.getAspectRatioTitle(), Float.parseFloat(wh[0]) / Float.parseFloat(wh[1]),
                    tab.getAspectRatioX() / tab.getAspectRatioY(), 1e-6);
        }
        full.findViewById(R.id.btn_feature_save).performClick();
        SavePhotoTest.assertSavedAndShown(full);
    }

    @Test
    public void barSaysWhatFails() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShowFullActivity full = openFullScreenAt(0);
        // With the pictures folder blocked, the save's write fails and the save_fail message must
        // appear.
        SavePhotoTest.blockPictures();
        full.findViewById(R.id.btn_feature_save).performClick();
        SavePhotoTest.assertFailureShown(full, 1, R.string.save_fail);

        // The last photo, gone before its page is opened, can't be loaded for any action.
        new File(FileUtil.getInstance(full).getAllImages().get(3)).delete();
        ((ViewPager) full.findViewById(R.id.fullscreen_content)).setCurrentItem(3);
        full.findViewById(R.id.btn_feature_save).performClick();
        SavePhotoTest.assertFailureShown(full, 2, R.string.save_fail);
        full.findViewById(R.id.btn_feature_share).performClick();
        SavePhotoTest.assertFailureShown(full, 3, R.string.share_fail);
        full.findViewById(R.id.btn_feature_wallpaper).performClick();
        SavePhotoTest.assertFailureShown(full, 4, R.string.set_wallpaper_fail);
    }
}
