package com.brivebex.mbappe.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivebex.mbappe.wallpaper.ui.activity.MainActivity;
import com.brivebex.mbappe.wallpaper.ui.activity.SplashActivity;

import org.robolectric.Robolectric;

import java.util.function.Supplier;

/**
 * Runs the app as a user starts it, for the tests and the Launch example: SplashActivity from the
 * launcher, then the activity it starts.
 */
public final class AppRun {

    private AppRun() {
    }

    /**
     * Idles the main looper until the supplier gives a non-null value, letting AsyncTasks and
     * Glide's threads work in between; fails after 20 s.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        // Polls every 20 ms against the wall clock, because background threads run in real time,
        // not on the paused looper.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            // Idling first runs posted callbacks such as onPostExecute before the value is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) return result;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The intent the launch screen starts once the wallpapers are ready. */
    public static Intent splashToMain() throws InterruptedException {
        // setupActivity runs create, start and resume, which begins the splash work.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        return await(() -> shadowOf(splash).getNextStartedActivity());
    }

    /** The main screen, reached through the launch screen. */
    public static MainActivity launch() throws InterruptedException {
        // The main screen gets exactly the intent the splash built, including any extras.
        return Robolectric.buildActivity(MainActivity.class, splashToMain()).setup().get();
    }

    /** Follows an intent that an activity started, as Android would. */
    public static <A extends Activity> A follow(Class<A> type, Activity from) throws InterruptedException {
        // Same wait as for the splash: the next started intent, once one exists.
        Intent next = await(() -> shadowOf(from).getNextStartedActivity());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
