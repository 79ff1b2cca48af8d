/*
 * Checks two ad behaviours under Robolectric. The first test checks that the launched main screen
 * ends up with one banner view of a named class; the second checks how DinoAds spaces out popup
 * requests. The popup test resets the DinoAds singleton by reflection and stores an ad_time of 1
 * in the preferences file. Because no popup ever shows, it judges each request by whether the
 * private field mPreviousTime changed.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.brivebex.mbappe.wallpaper.dinoad.DinoAds;
import com.brivebex.mbappe.wallpaper.dinoad.PopupAdsListener;
import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** Job 14: the main screen's banner and the popup pacing, over the no-fill ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void mainScreenBannerFallsBackToUnity() throws Exception {
        MainActivity main = AppRun.launch();
        // Gives the banner 300 ms of simulated main-looper time to settle before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(1, banner.getChildCount());
        assertEquals("com.unity3d.services.banners.BannerView", banner.getChildAt(0).getClass().getName());
    }

    /**
     * Counts OnShowFail callbacks across popup calls; each call must add exactly one.
     */
    private int failures;
    private Field attempted;

    /** One popup request, which must report back; true when it reached an ad network. */
    private boolean popup() throws Exception {
        int before = failures;
        // mPreviousTime is read before and after the request; a change means DinoAds recorded an
        // attempt on an ad network.
        long last = attempted.getLong(DinoAds.getInstance());
        DinoAds.getInstance().popup(new PopupAdsListener() {
            @Override
            public void OnClose() {
                fail("no ad can close: none is ever filled");
            }

            @Override
            public void OnShowFail() {
                failures++;
            }
        });
        assertEquals("a skipped request reports a failed show too", before + 1, failures);
        return attempted.getLong(DinoAds.getInstance()) != last;
    }

    @Test
    public void popupsPassEverySecondRequestOnceAdTimeHasPassed() throws Exception {
        Activity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0)
                .edit().putLong("ad_time", 1).commit();
        Field instance = DinoAds.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes getInstance build a fresh DinoAds, which init then sets
        // up with the ad_time just stored.
        instance.set(null, null);
        DinoAds.getInstance().init(activity, false);
        attempted = DinoAds.class.getDeclaredField("mPreviousTime");
        attempted.setAccessible(true);

        // Requests alternate: the first and third may go through and the even ones are skipped.
        // The fifth is odd, but it comes within 1 s of the third and is skipped for time.
        assertTrue("first request", popup());
        // DinoAds reads the real clock, so ad_time (1 s here) has to pass for real.
        Thread.sleep(1100);
        assertFalse("second: every other request is skipped", popup());
        assertTrue("third: ad_time after the first", popup());
        assertFalse("fourth", popup());
        assertFalse("fifth: within ad_time of the third", popup());
    }
}
