/*
 * Checks the main screen that AppRun.launch returns: the tab titles, the drawer's version label,
 * the community button and the filled banner. It also checks that the footer hides while the
 * drawer is open, that a tab click switches the pager page, and which intents the drawer rows and
 * the community button start. Each click goes through performClick and is followed by an idle of
 * the main looper, so posted work runs before the result is read.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.brivebex.mbappe.wallpaper.helpdino.tabs.SmartTabLayout;
import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Jobs 2 (main screen) and 3 (drawer menu and community button). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsTabsVersionFooterAndBanner() throws Exception {
        MainActivity main = AppRun.launch();
        // Half a second of looper time lets posted and delayed work run before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SmartTabLayout tabs = main.findViewById(R.id.tab_bar);
        ViewPager pager = main.findViewById(R.id.pager);
        DrawerLayout drawer = main.findViewById(R.id.drawerlayout);
        View footer = main.findViewById(R.id.footer);

        assertEquals("Offline", ((TextView) tabs.getTabAt(0)).getText().toString());
        assertEquals("Favorite", ((TextView) tabs.getTabAt(1)).getText().toString());
        assertEquals("Version 1.2", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_fb).getVisibility());
        assertTrue(((ViewGroup) main.findViewById(R.id.banner)).getChildCount() > 0);

        assertEquals(View.VISIBLE, footer.getVisibility());
        // The false argument skips the slide animation, so the footer's visibility can be checked
        // right after each call without idling.
        drawer.openDrawer(GravityCompat.START, false);
        assertEquals(View.GONE, footer.getVisibility());
        drawer.closeDrawer(GravityCompat.START, false);
        assertEquals(View.VISIBLE, footer.getVisibility());

        // The idle runs whatever the tab click posted before getCurrentItem is read.
        tabs.getTabAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void drawerRowsAndCommunityButtonOpenTheirPages() throws Exception {
        MainActivity main = AppRun.launch();
        String pkg = "com.brivebex.mbappe.wallpaper";

        // Share wraps an ACTION_SEND intent in a chooser, and the shared text must contain the
        // store page for this package.
        Intent share = tap(main, R.id.menu_action_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + pkg));

        // Rate, privacy policy, more apps and the community button each start ACTION_VIEW. Rate
        // uses a market URI built from the package; the other three use URIs taken from string
        // resources.
        assertView(Uri.parse("market://details?id=" + pkg), tap(main, R.id.menu_action_rate));
        assertView(Uri.parse(main.getString(R.string.privacy_policy_link)), tap(main, R.id.menu_action_privacy_policy));
        assertView(Uri.parse(main.getString(R.string.more_app_link)), tap(main, R.id.menu_action_moreapp));
        assertView(Uri.parse(main.getString(R.string.community)), tap(main, R.id.btn_fb));
    }

    /** Taps a bound view and returns what it started; idling lets ButterKnife re-enable clicks. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap reads only what its
        // own click started. It returns null when nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Compares only the action and the data URI; the extras and flags are not checked.
     */
    private static void assertView(Uri expected, Intent started) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(expected, started.getData());
    }
}
