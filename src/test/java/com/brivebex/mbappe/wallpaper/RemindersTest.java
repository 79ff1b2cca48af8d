/*
 * Checks the weekly reminder alarms and the notification a fired alarm posts. The launch test and
 * the boot test both go through assertWeeklyReminders. That helper reads the shadow AlarmManager's
 * scheduled alarms and checks their type, interval, receiver and time of day, and that each first
 * trigger falls within the coming week. The last test calls DinoClock.beginalarm twice to show
 * that the second call leaves the existing PendingIntents in place.
 */
package com.brivebex.mbappe.wallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.format.DateUtils;


import com.brivebex.mbappe.wallpaper.dinopushclock.AlarmDinoReceiver;
import com.brivebex.mbappe.wallpaper.dinopushclock.DeviceBootReceiver;
import com.brivebex.mbappe.wallpaper.dinopushclock.DinoClock;
import com.brivebex.mbappe.wallpaper.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Job 13: the weekly reminders, scheduled at launch and on boot, and the notification they post. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Two weekly RTC_WAKEUP alarms to AlarmDinoReceiver, next Saturday and Wednesday at 20:00. */
    private List<ScheduledAlarm> assertWeeklyReminders() {
        List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Exactly two alarms, one for each reminder day.
        assertEquals(2, scheduled.size());
        List<Integer> days = new ArrayList<>();
        for (ScheduledAlarm alarm : scheduled) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(DateUtils.WEEK_IN_MILLIS, alarm.getIntervalMs());
            assertEquals(AlarmDinoReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // The trigger time is read in the default time zone and locale, the same ones the boot
            // test changes.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(0, at.get(Calendar.MINUTE));
            long now = System.currentTimeMillis();
            // The first trigger must be strictly after now and at most a week ahead, so a reminder
            // day already past this week must roll over to next week rather than fire at once.
            assertTrue("first due later, not at once", alarm.getTriggerAtMs() > now);
            assertTrue("first due within the week", alarm.getTriggerAtMs() <= now + DateUtils.WEEK_IN_MILLIS);
            days.add(at.get(Calendar.DAY_OF_WEEK));
        }
        assertTrue(days.contains(Calendar.SATURDAY));
        assertTrue(days.contains(Calendar.WEDNESDAY));
        return scheduled;
    }

    @Test
    public void launchSchedulesTheRemindersAndAFiredOneOpensTheApp() throws Exception {
        AppRun.splashToMain();
        ScheduledAlarm alarm = assertWeeklyReminders().get(0);

        // fireAlarm sends the alarm's PendingIntent. The idle lets the broadcast run on the main
        // looper before notification id 1 is looked up.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getNotification(1);
        assertNotNull("reminder posted with id 1", reminder);
        assertEquals(app.getString(R.string.noti_title), shadowOf(reminder).getContentTitle().toString());
        assertEquals(app.getString(R.string.noti_msg), shadowOf(reminder).getContentText().toString());
        // Tapping the notification must open the splash screen, so a reminder starts the app
        // through its normal entry.
        Intent opens = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void bootSchedulesTheRemindersInTheComingWeek() {
        Locale locale = Locale.getDefault();
        // Indexing by DAY_OF_WEEK % 7 names tomorrow. Sunday is 1 and gives mon; Saturday is 7,
        // which gives 0 and so sun.
        String[] days = {"sun", "mon", "tue", "wed", "thu", "fri", "sat"};
        // A calendar whose week starts tomorrow: this week's Wednesday and Saturday have passed.
        Locale.setDefault(Locale.forLanguageTag("en-US-u-fw-" + days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7]));
        // The finally block restores the default locale, so a failure cannot leave the
        // first-weekday override in place for later tests.
        try {
            new DeviceBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertWeeklyReminders();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void remindersAlreadySetAreKept() {
        DinoClock.getInstance().beginalarm(app);
        List<ScheduledAlarm> first = alarms().getScheduledAlarms();
        DinoClock.getInstance().beginalarm(app);
        List<ScheduledAlarm> again = alarms().getScheduledAlarms();
        assertEquals(2, again.size());
        for (int i = 0; i < 2; i++) {
            // The second call leaves the same PendingIntent objects, not cancelled: the alarms
            // were found already set and kept as they were.
            assertSame("not rescheduled", first.get(i).operation, again.get(i).operation);
            assertFalse(shadowOf(again.get(i).operation).isCanceled());
        }
    }
}
