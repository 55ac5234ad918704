/*
 * Checks the notification settings screen: the push-consent switch goes to the server and into
 * local preferences, and each habit alarm's time and days are edited in `SetTimeWeekActivity`,
 * stored, and scheduled with the AlarmManager. `setUp` starts the backend before each test. `open`
 * registers a member, logs in, reaches settings and taps the push row. `serverPushAgree` reads the
 * consent back by logging in again, so the server state can be checked apart from the screen.
 */
package com.bravimex.bodykeykorea.ui.notification_settings;

import static com.bravimex.bodykeykorea.ui.login.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import app.member.MemberPrefs;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.ui.my_bodykey_program.SetTimeWeekActivity;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/** The notification settings (push consent on the server, each habit alarm's time and days on the phone). */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsJobsTest {
    /**
     * The same password serves for registration in `open` and for the fresh login in
     * `serverPushAgree`.
     */
    private static final String PWD = "abcd123!";

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Log in, My-BodyKey gear, the push row. */
    private static NotificationSettingsActivity open(String phone) throws Exception {
        // The nickname is built from the phone number from index 9 on; for "01010090001" that
        // suffix is "01".
        Backend.registerUser(phone, PWD, "알림" + phone.substring(9));
        SettingsActivity s = settings(phone, PWD);
        s.binding.layoutPush.performClick();
        return next(s, NotificationSettingsActivity.class);
    }

    private static boolean serverPushAgree(String phone) throws Exception {
        // Checks the raw login response for the exact JSON fragment, with no spaces.
        return userLogin(phone, PWD).contains("\"IsPushAgree\":true");
    }

    /**
     * The consent change answers only after a server call, so the helper waits until a notice text
     * is present before the caller reads it.
     */
    private static void tapPush(NotificationSettingsActivity a) throws InterruptedException {
        a.binding.switchPush.performClick();
        await(() -> !notice().isEmpty());
    }

    @Test
    public void pushConsentGoesToServerAndAlarmTimeAndDaysAreKeptAndScheduled() throws Exception {
        NotificationSettingsActivity a = open("01010090001");
        // A new member starts with push on and the first alarm at 7:00 on the every-day label.
        assertTrue(a.binding.switchPush.isSelected());
        assertTrue(a.binding.tvValueTime1.getText().toString().endsWith("7:00 - 매일"));

        // Refusing consent turns the switch off, stores `UsePushAlarm` false, and records the
        // refusal on the server.
        tapPush(a);
        assertEquals("알림 수신을 거부하셨습니다.", notice());
        confirm();
        assertFalse(a.binding.switchPush.isSelected());
        assertFalse(a.preferences.UsePushAlarm);
        assertFalse(serverPushAgree("01010090001"));

        tapPush(a);
        // The consent notice starts with today's date in `yyyy.MM.dd` form, so the expected text
        // is built with the same pattern.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + " 알림 수신에 동의하셨습니다.", notice());
        confirm();
        assertTrue(a.preferences.UsePushAlarm);
        assertTrue(serverPushAgree("01010090001"));

        // wake-up row: 06:30 on Monday, Wednesday and Friday
        a.binding.layoutTime1.performClick();
        // The wake-up row opens the editor for a result, with request code 3233 and `TIME_TYPE`
        // set to `WAKEUP`.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3233, req.requestCode);
        assertEquals("WAKEUP", req.intent.getStringExtra("TIME_TYPE"));
        SetTimeWeekActivity w = Robolectric.buildActivity(SetTimeWeekActivity.class, req.intent).setup().get();
        // The main looper runs for 600 ms so the pickers can settle on the stored time before they
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("기상", w.binding.header.tvTitle.getText().toString());
        // Hour picker positions match hours from 0, so position 7 is the stored 07:00. Position 6
        // on the hour picker and 30 on the minute picker give 06:30.
        assertEquals(7, w.binding.pickerHour.getCurrentItemPosition()); // the stored 07:00
        w.binding.pickerHour.setSelectedItemPosition(6, true);
        w.binding.pickerMin.setSelectedItemPosition(30, true);
        for (View day : new View[]{w.binding.tvWeek1, w.binding.tvWeek3, w.binding.tvWeek5, w.binding.tvWeek6}) day.performClick();
        w.binding.btnSave.performClick();
        assertTrue(w.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(w).getResultCode());
        // Saving writes straight into the preferences object the settings screen reads, before any
        // result reaches it. The days are stored as seven `;`-separated slots, with an empty slot
        // for each day left out: "1;;3;;5;;" keeps days 1, 3 and 5.
        assertEquals("06:30", a.preferences.AlarmTime1);
        assertEquals("1;;3;;5;;", a.preferences.AlarmWeek1);

        // The editor's result is handed back by hand so the settings screen refreshes the row
        // label.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, shadowOf(w).getResultIntent());
        assertTrue(a.binding.tvValueTime1.getText().toString().endsWith("6:30 - 월 수 금"));
        // the wake-up message from the server is rescheduled for 06:30
        Calendar at = Calendar.getInstance();
        boolean found = false;
        for (ShadowAlarmManager.ScheduledAlarm s : shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            at.setTimeInMillis(s.triggerAtTime);
            found |= at.get(Calendar.HOUR_OF_DAY) == 6 && at.get(Calendar.MINUTE) == 30 && s.interval == AlarmManager.INTERVAL_DAY;
        }
        assertTrue(found);
    }

    @Test
    public void alarmSwitchesEmptyDaysOfflineAndRefusedPush() throws Exception {
        NotificationSettingsActivity a = open("01010090002");
        // a switched-off alarm is kept and its row no longer opens the editor
        a.binding.switchTime3.performClick();
        assertFalse(a.preferences.UseAlarm3);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", 0).getBoolean("UseAlarm3", true));
        assertFalse(a.binding.layoutTime3.isEnabled());

        // saving with no day chosen turns the alarm off and keeps the days it had
        Intent dinner = new Intent(a, SetTimeWeekActivity.class).putExtra("TIME_TYPE", "DINNER");
        SetTimeWeekActivity w = Robolectric.buildActivity(SetTimeWeekActivity.class, dinner).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (View day : w.weekViews) day.performClick();
        w.binding.btnSave.performClick();
        assertFalse(a.preferences.UseAlarm4);
        assertEquals("1;2;3;4;5;6;7", a.preferences.AlarmWeek4);
        // `a` received no activity result, so its views are brought in line with the changed
        // preferences by hand.
        a.syncViewsWithSettings();
        assertFalse(a.binding.switchTime4.isSelected());

        // offline: the network notice, nothing stored, the server unchanged
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, tapping the switch shows only the network notice: the local flag
        // and the server both stay on.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapPush(a);
        assertEquals("네트워크 연결을 확인해 주세요.", notice());
        confirm();
        assertTrue(a.preferences.UsePushAlarm);
        assertTrue(serverPushAgree("01010090002"));
        shadowOf(cm).setActiveNetworkInfo(online);

        // back online, the server refuses (session gone): the error, the switch off and stored off
        a.preferences.Token = "expired";
        tapPush(a);
        assertEquals("일시적인 오류가 발생했습니다. 잠시 후 다시 시도해 주세요.", notice());
        assertFalse(a.binding.switchPush.isSelected());
        assertFalse(a.preferences.UsePushAlarm);

        // a BodyKey M programme shows the exercise alarm instead of the snack one
        MemberPrefs.getInstance(a).ProgramType = "BODYKEYM";
        NotificationSettingsActivity m = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        assertEquals(View.VISIBLE, m.binding.layoutTime7.getVisibility());
        assertEquals(View.GONE, m.binding.layoutTime5.getVisibility());
        assertEquals(View.VISIBLE, a.binding.layoutTime5.getVisibility());
    }

}
