/*
 * Tests for the photo viewer: it opens at the tapped photo, the like button adds and removes
 * favourites in DinoDB with a heart icon that follows the page, and share starts a chooser for a
 * copy of the shown photo. openViewerAt builds the viewer straight from an intent, while the first
 * test reaches it through a grid tap. After each click the main looper is drained with idle before
 * anything is asserted. heart reads which drawable resource the like button shows, so the icon can
 * be compared with R.drawable ids.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;
import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.utilities.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** Jobs 6, 7 and 10: photo viewer, like / unlike, share. */
@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** The viewer as the grid opens it, at photo index of the unpacked wallpapers. */
    static ShowNormalAcitivty openViewerAt(int index) throws InterruptedException {
        // The start path runs first, and only then is index looked up in getAllImages; get throws
        // IndexOutOfBoundsException if the list has index or fewer entries.
        AppRun.splashToMain();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(ctx, ShowNormalAcitivty.class).putExtra(
                "extra_photo_click_signature", FileUtil.getInstance(ctx).getAllImages().get(index));
        // setup carries the activity through create, start and resume, so its views are laid out
        // and can be clicked as soon as it returns.
        return Robolectric.buildActivity(ShowNormalAcitivty.class, intent).setup().get();
    }

    /** Also runs ButterKnife's static click re-enable, needed after every click. */
    static void idle() {
        // This runs only tasks already due, so work posted with a delay, such as the share, needs
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int heart(ShowNormalAcitivty viewer) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which tells the
        // solid heart from the outline one.
        return shadowOf(((ImageView) viewer.findViewById(R.id.btn_like)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensAtTappedPhotoHeartFollowsPageUpArrowCloses() throws Exception {
        MainActivity main = AppRun.launch();
        List<String> all = FileUtil.getInstance(main).getAllImages();
        ((RecyclerView) main.findViewById(R.id.lv_photo)).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShowNormalAcitivty viewer = AppRun.follow(ShowNormalAcitivty.class, main);

        ViewPager pager = viewer.findViewById(R.id.photo_pager);
        assertEquals(all.size(), pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        viewer.findViewById(R.id.btn_like).performClick();
        idle();
        assertTrue(DinoDB.getInstance().isFavourite(all.get(1)));
        // Photo 1 was liked but photo 2 was not, so paging to 2 and back shows the heart is worked
        // out again for each page: outline on 2, solid on 1.
        pager.setCurrentItem(2);
        idle();
        assertEquals(R.drawable.ic_heart, heart(viewer));
        pager.setCurrentItem(1);
        idle();
        assertEquals(R.drawable.ic_heart_solid, heart(viewer));

        // android.R.id.home is the toolbar's up arrow.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void likeThenUnlike() throws Exception {
        ShowNormalAcitivty viewer = openViewerAt(2);
        String photo = FileUtil.getInstance(viewer).getAllImages().get(2);
        assertEquals(R.drawable.ic_heart, heart(viewer));

        viewer.findViewById(R.id.btn_like).performClick();
        idle();
        assertEquals(R.drawable.ic_heart_solid, heart(viewer));
        assertTrue(DinoDB.getInstance().isFavourite(photo));
        assertTrue(DinoDB.getInstance().getFavouriteList().contains(photo));

        viewer.findViewById(R.id.btn_like).performClick();
        idle();
        assertEquals(R.drawable.ic_heart, heart(viewer));
        assertFalse(DinoDB.getInstance().getFavouriteList().contains(photo));
    }

    @Test
    public void shareSendsAContentUriOfTheShownPhoto() throws Exception {
        ShowNormalAcitivty viewer = openViewerAt(1);
        File photo = new File(FileUtil.getInstance(viewer).getAllImages().get(1));
        viewer.findViewById(R.id.btn_feature_share).performClick();
        Intent chooser = AppRun.await(() -> {
            // Each call moves the clock on by 100 ms, so the one-second delay has passed after
            // about ten calls, and only then does getNextStartedActivity return the chooser
            // instead of null.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the 1 s delay
            return shadowOf(viewer).getNextStartedActivity();
        });

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // "files" is filesDir (file_paths.xml); opening the Uri would need --add-opens java.base/java.io
        assertEquals(Uri.parse("content://com.brivebex.mbappe.wallpaper/files/photo_temp.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Comparing the bytes shows that the shared file is an exact copy of the photo on screen.
        File shared = new File(viewer.getFilesDir(), "photo_temp.jpg");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(shared.toPath()));
    }
}
