/*
 * Schedules DinoClock's Wednesday and Saturday alarms on any broadcast, without checking the
 * intent's action.
 */
package com.brivebex.mbappe.wallpaper.dinopushclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeviceBootReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getName();
    @Override
    public void onReceive(Context context, Intent intent) {
        DinoClock.getInstance().beginalarm(context);
    }
}
