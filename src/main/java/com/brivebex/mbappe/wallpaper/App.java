/*
 * Runs once when the app process starts: it sets up the preference and database helpers with the
 * application context, then starts OneSignal and tags it with the package name.
 */
package com.brivebex.mbappe.wallpaper;

import android.app.Application;

import com.brivebex.mbappe.wallpaper.dataofdino.DinoDB;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;
import com.onesignal.OneSignal;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferenceFactory.getInstance().init(this);
        DinoDB.getInstance().initialize(this);

        // OneSignal gets its context before the app id is set.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getString(R.string.one_signal_app));

        OneSignal.sendTag("pkg_name", BuildConfig.APPLICATION_ID);
    }
}
