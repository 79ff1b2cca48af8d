/*
 * Schedules two weekly repeating wake-up alarms, Wednesday and Saturday at 20:00 device time, that
 * each broadcast to AlarmDinoReceiver. beginalarm is the entry point, and the two methods differ
 * only in weekday and request code. The distinct codes 1 and 2 keep the two PendingIntents apart,
 * so one cannot replace the other. Each method first looks for its existing PendingIntent and
 * schedules nothing if it finds one, so repeated calls keep the first schedule.
 */
package com.brivebex.mbappe.wallpaper.dinopushclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

import java.util.Calendar;

public class DinoClock {
    private static DinoClock instance;
    private final String TAG = getClass().getName();
    private int ALARM_CODE_WEEKEND = 1;
    private int ALARM_CODE_WED = 2;

    /**
     * Creates one shared instance on the first call; the instance holds no scheduling state of its
     * own.
     */
    public static DinoClock getInstance() {
        if (null == instance) {
            instance = new DinoClock();
        }
        return instance;
    }

    public void beginalarm(Context context) {
        weekend(context);
        wednesday(context);
    }

    private void weekend(Context context) {
        Calendar alarmOnCal = Calendar.getInstance();
        // Seconds and milliseconds keep their current values, so the first alarm starts at a time
        // such as 20:00:37.412.
        alarmOnCal.setTimeInMillis(System.currentTimeMillis());
        // Setting DAY_OF_WEEK stays within the current week, so a start time already past moves
        // on a week; else the alarm would fire at once.
        alarmOnCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        alarmOnCal.set(Calendar.HOUR_OF_DAY, 20);
        alarmOnCal.set(Calendar.MINUTE, 0);
        // Example: on Saturday 21:30 this gives Saturday 20:00, which is past, so it becomes next
        // Saturday 20:00; on Friday 09:00 it stays as tomorrow 20:00.
        if (alarmOnCal.getTimeInMillis() <= System.currentTimeMillis()) {
            alarmOnCal.add(Calendar.WEEK_OF_YEAR, 1);
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentOn = new Intent(context, AlarmDinoReceiver.class);
        // FLAG_NO_CREATE returns null unless this PendingIntent still exists, and an existing one
        // is taken to mean the alarm is already set.
        PendingIntent pendingIntentOn = PendingIntent.getBroadcast(context, ALARM_CODE_WEEKEND, intentOn, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        boolean alarmUp = (pendingIntentOn != null);
        if (!alarmUp) {
            pendingIntentOn = PendingIntent.getBroadcast(context, ALARM_CODE_WEEKEND, intentOn, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Inexact repeating lets the system shift delivery to batch alarms, so the
            // notification may arrive some time after 20:00.
            alarm.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    alarmOnCal.getTimeInMillis(),
                    DateUtils.WEEK_IN_MILLIS,
                    pendingIntentOn
            );
        }
    }


    private void wednesday(Context context) {
        Calendar alarmOnCal = Calendar.getInstance();
        alarmOnCal.setTimeInMillis(System.currentTimeMillis());
        alarmOnCal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        alarmOnCal.set(Calendar.HOUR_OF_DAY, 20);
        alarmOnCal.set(Calendar.MINUTE, 0);
        if (alarmOnCal.getTimeInMillis() <= System.currentTimeMillis()) {
            alarmOnCal.add(Calendar.WEEK_OF_YEAR, 1);
        }

        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intentOn = new Intent(context, AlarmDinoReceiver.class);
        PendingIntent pendingIntentOn = PendingIntent.getBroadcast(context, ALARM_CODE_WED, intentOn, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        boolean alarmUp = (pendingIntentOn != null);
        if (!alarmUp) {
            pendingIntentOn = PendingIntent.getBroadcast(context, ALARM_CODE_WED, intentOn, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarm.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    alarmOnCal.getTimeInMillis(),
                    DateUtils.WEEK_IN_MILLIS,
                    pendingIntentOn
            );
        }
    }
}
