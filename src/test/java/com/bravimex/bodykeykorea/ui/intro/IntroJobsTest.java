/*
 * Robolectric tests of IntroActivity's start-up against the replacement server: the permission
 * screen, push consent, the version check, auto-login and the rooted-device block. Each test first
 * writes the "smfactory" preferences the way an earlier run would have left them. start() then
 * starts the Backend, builds the activity and waits, so that server replies arrive before the
 * asserts. A non-null intro.kakaoLogin is taken as the sign that the version check was answered
 * and start-up went on.
 */
package com.bravimex.bodykeykorea.ui.intro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

/** Start-up: IntroActivity's checks against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class IntroJobsTest {

    /**
     * This is the preference file whose keys the tests set and read, among them GoPermissionInfo,
     * UsePushAlarm, token, LoginID and GetNotiMessage.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE);
    }

    /** Starts the server and the launcher screen; the settings are written first, as a former run left them. */
    static IntroActivity start(SharedPreferences.Editor settings) throws Exception {
        // commit() writes synchronously, so the values are in place before the activity's onCreate
        // reads them.
        settings.commit();
        Backend.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // This gives the server replies to start-up's requests time to be handled before the
        // caller asserts.
        Backend.settle(1500);
        return intro;
    }

    static CustomAlertDialog dialog() {
        // The cast and the two asserts make a test fail at once when no CustomAlertDialog is open,
        // instead of failing later on a null.
        CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        assertTrue(d.isShowing());
        return d;
    }

    /** What the dialog shows: its title line and, when shown, its message line. */
    static String words(CustomAlertDialog d) {
        // For example, title "A" with a visible message "B" gives "A\nB", while a hidden message
        // gives just "A".
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    @Test
    public void firstRunShowsPermissionsThenPushConsentThenIntro() throws Exception {
        IntroActivity intro = start(prefs().edit());
        // With no GoPermissionInfo saved, the first thing started is AppPermissionActivity, for
        // result 1221.
        ShadowActivity.IntentForResult perm = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(AppPermissionActivity.class.getName(), perm.intent.getComponent().getClassName());
        assertEquals(1221, perm.requestCode);

        AppPermissionActivity screen = Robolectric.buildActivity(AppPermissionActivity.class, perm.intent).setup().get();
        assertEquals("동의", ((Button) screen.findViewById(R.id.btnAgree)).getText().toString());
        assertFalse(((TextView) screen.findViewById(R.id.tvAgreeCam)).getText().toString().isEmpty());
        // Agree-all must select every item, including the location one checked next.
        screen.findViewById(R.id.imgAgreeAll).performClick();
        assertTrue(screen.findViewById(R.id.imgAgreeGps).isSelected());
        screen.findViewById(R.id.btnAgree).performClick();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // Even with one of the three permissions denied, the screen finishes and saves
        // GoPermissionInfo as true.
        screen.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(screen.isFinishing());
        assertTrue(prefs().getBoolean("GoPermissionInfo", false));
        shadowOf(screen).clearNextStartedActivities(); // the system's permission request

        // A cancelled result still leads on to the push consent dialog, so the permission outcome
        // does not block start-up.
        shadowOf(intro).receiveResult(perm.intent, Activity.RESULT_CANCELED, null);
        CustomAlertDialog consent = dialog();
        assertEquals(intro.getString(R.string.intro_19) + "\n" + intro.getString(R.string.intro_20), words(consent));
        // Refusing must store UsePushAlarm as false, and the default true in the check makes sure
        // a missing key fails.
        consent.cancelButton.performClick(); // 거부
        assertFalse(prefs().getBoolean("UsePushAlarm", true));
        Backend.settle(1500);
        assertNotNull("version check answered", intro.kakaoLogin);
        assertFalse(consent.isShowing());
        // With no saved login, start-up stays on the intro pages and starts no other screen.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(intro.getString(R.string.intro_direction1_0), ((TextView) intro.findViewById(R.id.tvDirection1)).getText().toString());
    }

    @Test
    public void startAfterPermissionsShowsIntroOnceVersionCheckAnswered() throws Exception {
        // With GoPermissionInfo already true, the permission screen is skipped.
        IntroActivity intro = start(prefs().edit().putBoolean("GoPermissionInfo", true));
        assertNotNull("CheckAppVersion answered and startup went on", intro.kakaoLogin);
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the loading, closed
        assertEquals(View.VISIBLE, intro.findViewById(R.id.viewPager).getVisibility());
        // The intro pager has five pages, and the first indicator is selected at start.
        assertEquals(5, intro.pagerAdapter.getCount());
        assertTrue(intro.findViewById(R.id.indicator0).isSelected());
        assertFalse(((Button) intro.findViewById(R.id.btnSignUp)).getText().toString().isEmpty());
        intro.findViewById(R.id.tvLogin).performClick();
        Intent login = shadowOf(intro).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Opening login from the intro passes an empty KAKAO_ID extra, not a missing one.
        assertEquals("", login.getStringExtra("KAKAO_ID"));
    }

    @Test
    public void newerVersionOnServerAsksForUpdate() throws Exception {
        // The server handle lets the test change the version answer, and the finally block sets it
        // back to "2.06" whatever the outcome.
        ReplacementServer server = Backend.start();
        try {
            // A higher version with the forced flag gives a dialog with no cancel button, and
            // start-up does not go on.
            server.appVersion("9.99", true);
            IntroActivity intro = start(prefs().edit().putBoolean("GoPermissionInfo", true));
            CustomAlertDialog forced = dialog();
            assertEquals(intro.getString(R.string.intro_23), words(forced));
            assertEquals(View.GONE, forced.cancelButton.getVisibility());
            assertNull(intro.kakaoLogin);
            forced.confirmButton.performClick();
            Intent store = shadowOf(intro).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.bravimex.bodykeykorea", store.getDataString());
            assertTrue(intro.isFinishing());

            // optional update, "later": startup goes on to the auto-login with the saved token
            server.appVersion("2.10", false);
            intro = start(prefs().edit().putString("token", "T0KEN").putString("LoginID", "01010010099"));
            CustomAlertDialog optional = dialog();
            // The optional dialog's cancel button carries the intro_25 label, and tapping it lets
            // start-up reach auto-login.
            assertEquals(intro.getString(R.string.intro_25), optional.cancelButton.getText().toString());
            optional.cancelButton.performClick();
            ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            // 9494 is the request code start-up uses when it opens LoginActivity for an auto-login
            // with the saved token.
            assertEquals(9494, login.requestCode);
            assertNotNull(intro.kakaoLogin);
        } finally {
            server.appVersion("2.06", false);
        }
    }

    @Test
    public void savedLoginFetchesAlarmMessagesAndAutoLogsIn() throws Exception {
        IntroActivity intro = start(prefs().edit().putBoolean("GoPermissionInfo", true)
                .putString("LoginID", "01010010098").putString("token", "T0KEN"));
        // With a saved login, start-up fetches the alarm messages from the server and stores them
        // under GetNotiMessage.
        assertTrue(prefs().getString("GetNotiMessage", "").contains("좋은 아침이에요"));
        ShadowActivity.IntentForResult login = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(9494, login.requestCode);
    }

    @Test
    public void rootedDeviceCannotUseTheApp() throws Exception {
        // The build tags report "test-keys", which start-up treats as rooted, so it shows the
        // block dialog before any version check.
        ShadowBuild.setTags("test-keys");
        IntroActivity intro = start(prefs().edit().putBoolean("GoPermissionInfo", true));
        CustomAlertDialog d = dialog();
        assertEquals("루팅이 되어 있으면, 앱을 사용하실 수 없습니다.", words(d));
        assertNull(intro.kakaoLogin);
        assertNull(shadowOf(intro).getNextStartedActivity());
        d.confirmButton.performClick();
        assertTrue(intro.isFinishing());
    }
}
