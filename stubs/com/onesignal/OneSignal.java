// Stand-in for the OneSignal push SDK, which can't be had here: there is no push server, so each
// call only logs what it is handed.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    private static final String TAG = "OneSignal";

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        Log.i(TAG, "initWithContext: " + context.getPackageName());
    }

    public static void setAppId(String appId) {
        Log.i(TAG, "setAppId: " + appId);
    }

    public static void sendTag(String key, String value) {
        Log.i(TAG, "sendTag: " + key + " = " + value);
    }

    public static void promptForPushNotifications() {
        Log.i(TAG, "promptForPushNotifications");
    }
}
