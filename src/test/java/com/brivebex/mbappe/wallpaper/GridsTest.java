/*
 * Launches the app through the launch screen and works on the main screen's two grid pages, which
 * are found by fragment type among the activity's fragments. The first test compares the
 * all-wallpapers grid with the unpacked dinodata files and taps a cell. The second starts with no
 * favourites, inserts one straight into DinoDB and expects the favourites grid to update. Each tap
 * must start ShowNormalAcitivty with the tapped path; in the second test the favourite flag must
 * also be set.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;
import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.ShowNormalAcitivty;
import com.brivebex.mbappe.wallpaper.ui.fragment.FavoriteListFragment;
import com.brivebex.mbappe.wallpaper.ui.fragment.OfflineListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** Jobs 4 (all wallpapers grid) and 5 (favourites grid). */
@RunWith(RobolectricTestRunner.class)
public class GridsTest {

    @Test
    public void allWallpapersGridHasACellPerWallpaperAndOpensTheTappedOne() throws Exception {
        MainActivity main = AppRun.launch();
        File[] unpacked = new File(main.getFilesDir(), "dinodata").listFiles();
        // Sorted by name, as FileUtil sorts them, so an array index equals the grid's adapter
        // position.
        Arrays.sort(unpacked);
        RecyclerView grid = page(main, OfflineListFragment.class).findViewById(R.id.lv_photo);

        assertEquals(4, unpacked.length);
        assertEquals(unpacked.length, grid.getAdapter().getItemCount());

        View cell = firstCell(grid);
        cell.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowNormalAcitivty.class.getName(), open.getComponent().getClassName());
        // The extra must be the file at the tapped cell's adapter position.
        assertEquals(unpacked[grid.getChildAdapterPosition(cell)].getAbsolutePath(),
                open.getStringExtra("extra_photo_click_signature"));
    }

    @Test
    public void favouritesGridFollowsLikesAndOpensTheViewerOverFavourites() throws Exception {
        MainActivity main = AppRun.launch();
        View page = page(main, FavoriteListFragment.class);
        RecyclerView grid = page.findViewById(R.id.lv_photo);
        View noFavourite = page.findViewById(R.id.tvNoFavorite);
        assertEquals(View.VISIBLE, noFavourite.getVisibility());
        assertEquals(0, grid.getAdapter().getItemCount());

        String liked = new File(main.getFilesDir(), "dinodata/wallpaper_2.png").getAbsolutePath();
        DinoDB.getInstance().insertFavourite(liked);
        // The test triggers no refresh, so the page has to react to the insert on its own.
        assertEquals(View.GONE, noFavourite.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());

        firstCell(grid).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowNormalAcitivty.class.getName(), open.getComponent().getClassName());
        assertEquals(liked, open.getStringExtra("extra_photo_click_signature"));
        assertTrue(open.getBooleanExtra("extra_favorite", false));
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first fragment of the given type, whether or not its page is
            // the one on screen.
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Lays the grid out as the screen would and returns its first cell. */
    private static View firstCell(RecyclerView grid) {
        // Measuring and laying out at 1080 by 1920 pixels gives RecyclerView a size to create
        // cells in; idling then runs any work it posted.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the adapter has no items.
        return grid.getChildAt(0);
    }
}
