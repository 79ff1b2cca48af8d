/*
 * Checks the start-up path under Robolectric: the splash on a fresh install, the splash on a later
 * launch, and the push registration. The first two tests drive SplashActivity, either directly or
 * through AppRun.splashToMain, and read the next started activity and the app's files directory.
 * The third reads the messages logged under the OneSignal tag. The splash's posted delay only runs
 * when the test idles the main looper, which lets the second test place the two-second boundary
 * exactly.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;


import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.SplashActivity;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs 1 (launch) and 15 (push registration). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * With no first_launch flag stored, the splash unpacks the bundled archive into filesDir
     * before moving on. Four files, wallpaper_1.png to wallpaper_4.png, must exist. The flag must
     * end up false; it is read with a default of true, so a missing key fails the test.
     */
    @Test
    public void firstLaunchUnpacksWallpapersThenOpensMain() throws Exception {
        Intent next = AppRun.splashToMain();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(app.getFilesDir(), "dinodata.zip").isFile());
        for (int i = 1; i <= 4; i++) {
            assertTrue(new File(app.getFilesDir(), "dinodata/wallpaper_" + i + ".png").isFile());
        }
        assertFalse(SharedPreferenceFactory.getInstance().getBoolean("first_launch", true));
    }

    @Test
    public void laterLaunchOpensMainAfterTwoSeconds() {
        // Marks this as a later launch so the splash skips unpacking; the last assertion checks
        // that dinodata was never created.
        SharedPreferenceFactory.getInstance().putBoolean("first_launch", false);
        // The delay counts from onCreate, where the splash posts it; showing the window moves the clock.
        long beforeCreate = SystemClock.uptimeMillis();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        long afterCreate = SystemClock.uptimeMillis();
        SplashActivity splash = controller.start().resume().visible().get();

        // The two clock readings bracket the moment of the post. At 1999 ms after the earliest
        // possible post nothing has started yet. At 2000 ms after the latest possible post the
        // start must have happened, however long create() took.
        idleUntil(beforeCreate + 1999);
        assertNull(shadowOf(splash).getNextStartedActivity());

        idleUntil(afterCreate + 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(new File(app.getFilesDir(), "dinodata").exists());
    }

    /**
     * Turns an absolute uptime into the relative duration idleFor expects, running every task due
     * by then.
     */
    private static void idleUntil(long uptime) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    @Test
    public void appRegistersForPushWithAppIdAndPackageTag() {
        // The assertion message prints this whole list of logged messages, so a failure shows what
        // was actually handed to the push library.
        List<String> handed = ShadowLog.getLogsForTag("OneSignal").stream()
                .map(log -> log.msg).collect(Collectors.toList());

        assertTrue(handed.toString(), handed.contains("setAppId: " + app.getString(R.string.one_signal_app)));
        assertTrue(handed.toString(), handed.contains("sendTag: pkg_name = com.brivebex.mbappe.wallpaper"));
    }
}
