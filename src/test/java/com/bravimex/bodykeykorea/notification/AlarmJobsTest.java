/*
 * Checks the daily habit alarms scheduled from the server's messages after login, their
 * notifications, the settings that keep them silent, their re-registration on boot, and the
 * step-counting WalkService with its midnight reset. register and loginToMain, statically imported
 * from MainJobsTest, create a user and reach the main screen, which schedules the alarms and
 * starts the step service. fire finds an alarm by its trigger time, runs it through the shadow
 * AlarmManager, drains the main looper and looks up the posted notification by the alarmCode extra
 * of the alarm's PendingIntent. The googlefit.steps.today system property supplies today's step
 * total and is cleared after each test.
 */
package com.bravimex.bodykeykorea.notification;

import static com.bravimex.bodykeykorea.ui.login.MainJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import app.config.PreferenceStore;
import app.notification.AlarmScheduler;
import app.walk.WalkNotificationHelper;
import app.walk.WalkService;
import app.walk.db.WalkDatabase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSensor;

/** Daily habit alarms from the server's messages and the walking-steps notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {
    /**
     * The single application context shared by the system-service lookups and preferences in every
     * test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // System properties are process-wide, so the step total set by one test would otherwise
        // leak into the next.
        System.clearProperty("googlefit.steps.today");
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The habit alarms (request codes 1000+), as "HH:mm". */
    private List<String> habitAlarmTimes() {
        // Keeps only request codes 1000 to 1999, so the walk service's midnight alarm and any
        // other alarms are left out.
        List<String> out = new ArrayList<>();
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() >= 1000 && shadowOf(a.operation).getRequestCode() < 2000) {
                // Formats in the default time zone, giving the wall-clock time the alarm rings at.
                out.add(new SimpleDateFormat("HH:mm").format(a.triggerAtTime));
            }
        }
        return out;
    }

    private ScheduledAlarm alarmAt(String hhmm) {
        // Returns the first scheduled alarm whose time matches; if two alarms share a minute,
        // which one is found depends on the scheduling order.
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) if (new SimpleDateFormat("HH:mm").format(a.triggerAtTime).equals(hhmm)) return a;
        throw new AssertionError("no alarm at " + hhmm);
    }

    /** Lets the alarm ringing at hh:mm go off (a repeating alarm is then scheduled for the next day); the notification it posted. */
    private Notification fire(String hhmm) {
        ScheduledAlarm a = alarmAt(hhmm);
        alarms().fireAlarm(a);
        shadowOf(Looper.getMainLooper()).idle();
        // The notification id is the alarm's alarmCode extra; a null result means the receiver
        // posted nothing, which the silence test relies on.
        return shadowOf(notifications()).getNotification(shadowOf(a.operation).getSavedIntent().getIntExtra("alarmCode", -1));
    }

    private static String todayWakeUp() {
        // Calendar.DAY_OF_WEEK is 1 for Sunday, so subtracting 1 indexes the seven-character
        // string from Sunday to Saturday.
        return "일월화수목금토".charAt(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1) + "요일, 좋은 아침이에요. 물 한 잔으로 시작해요.";
    }

    @Test
    public void serverMessagesBecomeDailyAlarmsThatNotifyAndComeBackAfterBoot() throws Exception {
        register("01010090031");
        loginToMain("01010090031");
        // the general messages (no programme): wake-up 07:00, lunch 12:00 − 10 min, exercise
        assertEquals(List.of("07:00", "11:50", "12:00"), habitAlarmTimes().stream().sorted().toList());
        ScheduledAlarm wakeUp = alarmAt("07:00");
        assertEquals(AlarmManager.RTC_WAKEUP, wakeUp.type);
        // RTC_WAKEUP with a one-day interval makes the alarm repeat at the same wall-clock time
        // and wake the device.
        assertEquals(AlarmManager.INTERVAL_DAY, wakeUp.interval);

        Notification n = fire("07:00");
        assertEquals(todayWakeUp(), n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10000000005", n.getChannelId());
        // Tapping the notification opens the intro screen.
        assertEquals("com.bravimex.bodykeykorea.ui.intro.IntroActivity",
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

        // the phone restarts: the alarms are gone until the boot broadcast registers them again
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Cancelling every pending intent mirrors a reboot, after which no alarms are scheduled.
        for (ScheduledAlarm a : alarms().getScheduledAlarms()) am.cancel(a.operation);
        assertTrue(habitAlarmTimes().isEmpty());
        // The boot broadcast alone brings back all three habit alarms.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, habitAlarmTimes().size());
    }

    @Test
    public void habitAlarmIsSilentWhenSwitchedOffNotTodayOrLoggedOut() throws Exception {
        register("01010090032");
        loginToMain("01010090032");
        PreferenceStore pref = PreferenceStore.getInstance(app);

        // Each gate is switched off alone and then restored, so every null result proves that one
        // gate by itself silences the alarm.
        pref.UseAlarm1 = false;
        assertNull(fire("07:00"));
        pref.UseAlarm1 = true;
        // the days chosen on the settings screen count from Monday (1) to Sunday (7)
        int sundayFirst = Calendar.getInstance().get(Calendar.DAY_OF_WEEK), mondayFirst = java.time.LocalDate.now().getDayOfWeek().getValue();
        pref.AlarmWeek1 = String.valueOf(sundayFirst);
        assertNull(fire("07:00"));
        pref.AlarmWeek1 = String.valueOf(mondayFirst);
        // An empty token counts as logged out.
        pref.Token = "";
        assertNull(fire("07:00"));
        // token is the login token statically imported from MainJobsTest, which makes the user
        // logged in again.
        pref.Token = token;
        assertEquals(todayWakeUp(), fire("07:00").extras.getString(Notification.EXTRA_TITLE));

        // an offset carries over midnight: bedtime 23:30 + 45 min rings at 00:15
        pref.AlarmTime6 = "23:30";
        // 23:30 plus 45 minutes is 24:15, which wraps to hour 0, minute 15.
        assertArrayEquals(new int[]{0, 15}, AlarmScheduler.getAlarmTime(app, "BED", 45));
    }

    @Test
    public void walkServiceCountsStepsAndIsResetAtMidnight() throws Exception {
        // The property's total of 4321 is what the notification later shows, rather than the
        // sensor's raw values.
        System.setProperty("googlefit.steps.today", "4321");
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The step counter is added before login, so it already exists when the service starts.
        shadowOf(sm).addSensor(counter);
        register("01010090041");
        loginToMain("01010090041");

        // the main screen starts the step service (foreground) and its midnight alarm
        Intent start;
        // Skips any other services started during login until the WalkService start intent
        // appears.
        do start = shadowOf(app).getNextStartedService(); while (start != null && !WalkService.class.getName().equals(start.getComponent().getClassName()));
        assertNotNull(start);
        assertEquals("startWalk", start.getAction());
        ScheduledAlarm midnight = alarmAt("00:00");
        assertEquals(WalkNotificationHelper.REQUEST_CODE, shadowOf(midnight.operation).getSavedIntent().getIntExtra("alarmCode", 0));

        // create followed by startCommand runs the start intent, which puts the service in the
        // foreground.
        org.robolectric.android.controller.ServiceController<WalkService> running = Robolectric.buildService(WalkService.class, start).create().startCommand(0, 1);
        WalkService service = running.get();
        Notification fg = shadowOf(service).getLastForegroundNotification();
        assertEquals("오늘 걸음 수 : 0", fg.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10000000004", fg.getChannelId());

        // the step counter moves: today's total (Fit) shows in the ongoing notification
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{15000}).build());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{15200}).build());
        shadowOf(Looper.getMainLooper()).idle();
        Notification walk = shadowOf(notifications()).getNotification(WalkNotificationHelper.WALK_ID);
        assertEquals("오늘 걸음 수 : 4,321", walk.extras.getString(Notification.EXTRA_TITLE));
        // The remaining count is the goal minus today's total: 6000 - 4321 = 1679.
        assertEquals("걸음 목표: 6,000보 / 앞으로 1,679보 남았습니다.", walk.extras.getString(Notification.EXTRA_TEXT));

        // midnight (code 2404): a new day starts from 0
        fire("00:00");
        walk = shadowOf(notifications()).getNotification(WalkNotificationHelper.WALK_ID);
        assertEquals("오늘 걸음 수 : 0", walk.extras.getString(Notification.EXTRA_TITLE));
        // The midnight alarm also resets the stored daily count, not only the notification.
        assertEquals("0", PreferenceStore.getInstance(app).TodayWalkCount);

        // the stopped service no longer listens to the step counter
        running.destroy();
        // Destroying the service must unregister its sensor listener.
        assertFalse(shadowOf(sm).hasListener(service));
    }

    @Test
    public void walkServiceStartRulesAndStepBaseline() throws Exception {
        com.bravimex.bodykeykorea.Backend.start();
        PreferenceStore pref = PreferenceStore.getInstance(app);
        // The empty token and then the switched-off walk bar each stop startWalkService from
        // starting anything.
        pref.Token = "";
        WalkNotificationHelper.startWalkService(app);
        assertNull("logged out: no service", shadowOf(app).getNextStartedService());
        pref.Token = "t";
        pref.UseWalkBar = false;
        WalkNotificationHelper.startWalkService(app);
        assertNull("walk bar off: no service", shadowOf(app).getNextStartedService());

        // the counter's total since boot: the first value becomes yesterday's baseline, later ones count from it,
        // and a counter that restarted (reboot) counts on from today's steps
        WalkService s = Robolectric.buildService(WalkService.class).create().get();
        // The database is assigned directly so that calculateWalkDelta can be called without the
        // service being started.
        s.database = new WalkDatabase(app);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        // Working the numbers: 15000 arrives with no history, gives a delta of 0 and is saved as
        // yesterday's total; 15200 then gives 200 over that baseline; once today holds 200, a
        // reading of 50 below the baseline is treated as a restarted counter, so 200 + 50 = 250.
        assertEquals("0", s.calculateWalkDelta("15000"));
        assertEquals("15000", s.database.getTotalWalk(yesterday));
        assertEquals("200", s.calculateWalkDelta("15200"));
        s.database.updateWalkCount(today, "200", "200", "");
        assertEquals("250", s.calculateWalkDelta("50"));
    }
}
