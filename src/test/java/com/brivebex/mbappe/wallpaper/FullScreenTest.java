package com.brivebex.mbappe.wallpaper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brivebex.mbappe.wallpaper.ui.activity.ShowFullActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the full-screen viewer and the actions of its bar. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    @Test
    public void opensAtShownPhotoTapTogglesBarExitCloses() throws Exception {
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(1);
        viewer.findViewById(R.id.btn_feature_full_screen).performClick();
        ShowFullActivity full = AppRun.follow(ShowFullActivity.class, viewer);

        ViewPager pager = full.findViewById(R.id.fullscreen_content);
        assertEquals(1, pager.getCurrentItem());
        View page = null; // the page on screen
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        View photo = page.findViewById(R.id.photo);
        View bar = full.findViewById(R.id.feature_layout);
        photo.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());

        full.findViewById(R.id.btn_feature_exit).performClick();
        ViewerTest.idle();
        assertTrue(full.isFinishing());
    }

    @Test
    public void barCropsAndSavesThePhotoShown() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ShowNormalAcitivty viewer = ViewerTest.openViewerAt(1);
        viewer.findViewById(R.id.btn_feature_full_screen).performClick();
        ShowFullActivity full = AppRun.follow(ShowFullActivity.class, viewer);
        ((ViewPager) full.findViewById(R.id.fullscreen_content)).setCurrentItem(2);
        ViewerTest.idle();

        full.findViewById(R.id.btn_feature_wallpaper).performClick();
        SetWallpaperTest.assertCropsCopyOf(full, FileUtil.getInstance(full).getAllImages().get(2));
        full.findViewById(R.id.btn_feature_save).performClick();
        SavePhotoTest.assertSavedAndShown(full);
    }
}
