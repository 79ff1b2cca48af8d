/*
 * Turns each broadcast it receives into a high-importance notification with fixed title and
 * message strings. The notification opens SplashActivity when tapped and clears itself.
 * DinoClock's weekly alarms target this receiver.
 */
package com.brivebex.mbappe.wallpaper.dinopushclock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.ui.activity.SplashActivity;

public class AlarmDinoReceiver extends BroadcastReceiver {
    private final String TAG = getClass().getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        String title = context.getString(R.string.noti_title);
        String msg=context.getString(R.string.noti_msg);
        // The fixed id 1 makes each new notification replace any earlier one still showing, so at
        // most one is visible at a time.
        notify(context, 1, title, msg);

    }

    private void notify(Context context, int notificationId, String tickerText, String contentText) {
        Intent intentClick = new Intent(context, SplashActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent for every
        // notification this receiver posts.
        PendingIntent pendingIntentClick = PendingIntent.getActivity(context,0,intentClick,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "alarm";
        // Channels exist only from API 26; on those versions the builder's channel id must match
        // the one created here.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            manager.createNotificationChannel(new NotificationChannel(id,"channel", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,id);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(tickerText)
                .setContentText(contentText)
                .setContentIntent(pendingIntentClick)
                .setAutoCancel(true);

        manager.notify(notificationId, builder.build());
    }

}
