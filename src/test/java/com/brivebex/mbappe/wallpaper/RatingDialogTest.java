/*
 * Checks the rating prompt that Back shows on the main screen, and the FiveStarsDialog rules
 * behind it. The first three tests press Back on a launched MainActivity and answer with stars,
 * Not now or Never. They read the outcome from the dialog's own preferences file, the app-wide
 * never_show_rate_app flag, the started intent and whether the activity is finishing. The last two
 * build FiveStarsDialog directly on a plain AppCompatActivity to check the star bound, the
 * showAfter counter, the disabled flag and the untinted stars. Each test finds the shown dialog
 * through ShadowDialog.getLatestDialog.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivebex.mbappe.wallpaper.helpdino.FiveStarsDialog;
import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 12: Back on the main screen and the rating dialog's choices; then FiveStarsDialog's rules. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {

    /**
     * The store page the dialog opens for a rating at or above the bound.
     */
    private static final String STORE = "market://details?id=com.brivebex.mbappe.wallpaper";

    /** The dialog's own preferences, in the file named after the package. */
    private static SharedPreferences dialogPrefs(Activity a) {
        // Mode 0 is Context.MODE_PRIVATE. This file holds numOfAccess and disabled, which are kept
        // apart from SharedPreferenceFactory's flags.
        return a.getSharedPreferences(a.getPackageName(), 0);
    }

    private static boolean neverShow() {
        // Read with a default of false, so it is true only once the dialog has stored it.
        return SharedPreferenceFactory.getInstance().getBoolean("never_show_rate_app", false);
    }

    /** The main screen after a first Back, which must show the rating dialog. */
    private static Dialog backToRating(MainActivity main) {
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("Back shows the rating dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backClosesTheDrawerThenAsksForARatingThatOpensTheStore() throws Exception {
        MainActivity main = AppRun.launch();
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first Back may only close the drawer: it must show no dialog and must not finish the
        // activity.
        main.onBackPressed();
        // The drawer slides shut as the screen is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Runs up to 20 rounds of 50 ms, which is one second of looper time, with a draw after
        // each round. The loop stops as soon as the drawer reports closed.
        for (int i = 0; i < 20 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(main.isFinishing());

        Dialog dialog = backToRating(main);
        assertEquals(main.getString(R.string.rate_dialog_title),
                ((TextView) dialog.findViewById(R.id.text_title)).getText().toString());
        assertEquals(main.getString(R.string.rate_dialog_content),
                ((TextView) dialog.findViewById(R.id.text_content)).getText().toString());
        // Force mode, bound 4: four stars open the store at once and stop the prompts.
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        // Setting the rating alone, without an OK click, must already have started the store
        // intent.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(neverShow());

        // With never_show_rate_app now true, Back finishes the activity at once. assertSame proves
        // the latest dialog is still the first one, so no new dialog was shown.
        main.onBackPressed();
        assertSame("no second dialog", dialog, ShadowDialog.getLatestDialog());
        assertTrue(main.isFinishing());
    }

    @Test
    public void notNowResetsTheCounterAndLeaves() throws Exception {
        MainActivity main = AppRun.launch();
        Dialog dialog = backToRating(main);
        // The first Back counted one access before the dialog showed. Not now sets the count back
        // to 0. It is read with a default of -1, so a removed key fails the test.
        assertEquals(1, dialogPrefs(main).getInt("numOfAccess", 0));
        dialog.findViewById(R.id.btn_not_now).performClick();
        assertEquals(0, dialogPrefs(main).getInt("numOfAccess", -1));
        assertFalse(neverShow());
        assertTrue(main.isFinishing());
    }

    @Test
    public void neverStopsThePromptForGood() throws Exception {
        MainActivity main = AppRun.launch();
        // Never sets both the app-wide flag and the dialog's own disabled flag, and Back still
        // finishes the activity.
        backToRating(main).findViewById(R.id.btn_never).performClick();
        assertTrue(neverShow());
        assertTrue(dialogPrefs(main).getBoolean("disabled", false));
        assertTrue(main.isFinishing());
    }

    /** OK with a given rating on a dialog made the way MainActivity makes it, but not in force mode. */
    private static int[] rateAndOk(AppCompatActivity a, float stars) {
        // A one-element array lets the lambda store the rating it receives; -1 means the listener
        // was never called.
        int[] negative = {-1};
        // Upper bound 4 and showAfter(0) make the dialog show on this first call. Force mode is
        // not set, so stars only act on OK.
        new FiveStarsDialog(a, "support@example.com").setUpperBound(4)
                .setNegativeReviewListener(s -> negative[0] = s).showAfter(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.findViewById(R.id.btn_ok).performClick();
        return negative;
    }

    @Test
    public void okSendsRatingsBelowTheBoundToTheListenerAndTheRestToTheStore() {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        // 3 stars is below bound 4: the listener gets 3, no store page opens, and the dialog still
        // stores disabled.
        assertEquals(3, rateAndOk(a, 3)[0]);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue("a rating disables the prompt", dialogPrefs(a).getBoolean("disabled", false));

        // Clearing the file drops disabled and numOfAccess so a second dialog can show. 4 stars is
        // at the bound, so the listener is skipped and the store opens.
        dialogPrefs(a).edit().clear().commit();
        assertEquals(-1, rateAndOk(a, 4)[0]);
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void showAfterCountsCallsAndADisabledDialogNeverShows() {
        AppCompatActivity a = Robolectric.setupActivity(AppCompatActivity.class);
        // showAfter(3) counts each call in numOfAccess. Calls 1 and 2 show nothing; call 3 reaches
        // 3 and shows the dialog.
        for (int call = 1; call <= 3; call++) {
            new FiveStarsDialog(a, "support@example.com").showAfter(3);
            assertEquals(call, dialogPrefs(a).getInt("numOfAccess", 0));
            assertEquals(call == 3, ShadowDialog.getLatestDialog() != null);
        }
        // No star colour was set: the filled and partial stars keep their own.
        RatingBar stars = ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar);
        // Layers 1 and 2 of the RatingBar's progress drawable are its secondary-progress and
        // progress layers.
        LayerDrawable layers = (LayerDrawable) stars.getProgressDrawable();
        assertNull(layers.getDrawable(1).getColorFilter());
        assertNull(layers.getDrawable(2).getColorFilter());
        // Reset clears the latest dialog, so the null check below passes only if the disabled
        // dialog shows nothing, even with showAfter(0).
        ShadowDialog.reset();
        dialogPrefs(a).edit().putBoolean("disabled", true).commit();
        new FiveStarsDialog(a, "support@example.com").showAfter(0);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
