/*
 * Shows the splash screen: it goes full screen, starts the DinoClock alarm, loads and animates the
 * logo and initializes ads, then moves on to MainActivity and closes itself. On the first launch
 * the move waits for CpyBg to report success, and only then is first_launch set to false, so a
 * launch where that never happens counts as first again next time. Later launches move on after a
 * timer that onDestroy cancels.
 */
package com.brivebex.mbappe.wallpaper.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.bg.CpyBg;
import com.brivebex.mbappe.wallpaper.dinoad.DinoAds;
import com.brivebex.mbappe.wallpaper.dinopushclock.DinoClock;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;

public class SplashActivity extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();

    ImageView imgLogo;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_screen);
        ButterKnife.bind(this);

        DinoClock.getInstance().beginalarm(this);

        // imgLogo is filled by ButterKnife.bind above, so the load must come after it.
        Glide.with(this).load(R.drawable.logo).into(imgLogo);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        imgLogo.startAnimation(animation);

        // Initialize Dino ads
        DinoAds.getInstance().init(this, false);

        // The task is built on every launch but executed only when isFirstLaunch is true.
        CpyBg task = new CpyBg(this, new CpyBg.LoadDBSuccessListener() {
            @Override
            public void OnLoadSucessful() {
                startMainActivity();
                SharedPreferenceFactory.getInstance().putBoolean("first_launch", false);
            }
        });
        boolean isFirstLaunch = SharedPreferenceFactory.getInstance().getBoolean("first_launch", true);

        if (isFirstLaunch) {
            // Runs on the thread pool rather than the default serial AsyncTask executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Later launches wait a fixed two seconds before moving on, unless the screen is left
            // first (see onDestroy).
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startMainActivity();
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is set only on later launches; removing its callbacks stops a pending
        // startMainActivity once the screen is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen, so going back from MainActivity does not return to
        // it.
        finish();
    }
}
