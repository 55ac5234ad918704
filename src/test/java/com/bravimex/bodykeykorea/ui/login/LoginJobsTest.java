/*
 * Drives the login screens under Robolectric against the local Backend server and checks three
 * results: which screen opens next, what text the latest alert shows, and what is written to the
 * "smfactory" preferences. Each test first starts Backend and registers its users. It then seeds
 * preferences where a saved login is needed, builds IntroActivity or LoginActivity, taps views,
 * and calls Backend.settle so server answers arrive before asserting. The small helpers build the
 * screen, type into it, read the alert and check for MainActivity. tokenOf reads the server's
 * token so it can be compared or pre-seeded. The Kakao tests describe the device account through
 * two system properties, which the @After method clears along with the current Kakao session.
 */
package com.bravimex.bodykeykorea.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.kakao_connect_login.KakaoConnectLoginActivity;
import com.bravimex.bodykeykorea.ui.settings_bio.SettingsBioActivity;
import com.kakao.auth.AuthType;
import com.kakao.auth.Session;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** Logging in with phone + password, the saved token, a fingerprint and a Kakao account. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Every user here is registered with this password, and tokenOf logs in with it, so a user
     * made with another password would make tokenOf fail.
     */
    static final String PW = "abcd1234!";

    /**
     * Runs after every test, Kakao or not. It removes both account properties and closes the
     * shared Kakao session, so an account or open session from one test cannot log the next one
     * in.
     */
    @After
    public void forgetKakaoAccount() {
        System.clearProperty("kakao.account.id");
        System.clearProperty("kakao.account.phoneNumber");
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().close();
    }

    /**
     * Every seed and check in these tests goes through this one file of the Robolectric
     * application.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE);
    }

    static LoginActivity open() {
        // setup() runs the whole start-up through resume, so the screen's own start work (filling
        // a saved ID, starting an auto-login) has already begun when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    static void type(Activity a, String phone, String pw) {
        ((EditText) a.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) a.findViewById(R.id.etPassword)).setText(pw);
    }

    static CustomAlertDialog dialog() {
        // Throws ClassCastException if the latest dialog is of another type. The showing check
        // keeps a dialog that was already dismissed from being read as the current one.
        CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    static String words(CustomAlertDialog d) {
        // Title, then a newline and the message only when the message view is visible. For a
        // title-only alert such as login_12 or common_login_error_3 the expected text has no
        // newline part.
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    static void assertMainOpened(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call would see the
        // following start, not this one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    /** The server's login token of a user (as its Login answers it). */
    static String tokenOf(String phone) throws Exception {
        // The password is URL-encoded because it holds "!", which is sent as "%21". Type is sent
        // empty.
        String answer = Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + URLEncoder.encode(PW, "UTF-8") + "&Type=");
        // Keeps only the capture group of the whole answer. If the answer has no "Token" string,
        // replaceAll changes nothing and the raw answer is returned, which then fails the
        // comparison that uses it.
        return answer.replaceAll(".*\"Token\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void logInWithPhoneAndPasswordFromIntro() throws Exception {
        // Seeded before IntroActivity is built, as the other intro-based test also does.
        prefs().edit().putBoolean("GoPermissionInfo", true).commit();
        Backend.start();
        Backend.registerUser("01010010001", PW, "ja1a0001");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Lets the intro's own server calls finish before the login link is tapped.
        Backend.settle(1000);
        intro.findViewById(R.id.tvLogin).performClick();
        // Built from the intent the intro started, so it carries whatever extras the intro added.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.ckbAutoLogin)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.ckbSaveID)).setChecked(true);
        // The password has a trailing space, and the asserts below require this login to still
        // succeed.
        type(login, "01010010001", PW + " ");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(2000);
        assertMainOpened(login);
        assertEquals(tokenOf("01010010001"), prefs().getString("token", ""));
        assertEquals("01010010001", prefs().getString("LoginID", ""));
        assertTrue(prefs().getBoolean("UseSaveID", false));
        assertTrue(prefs().getBoolean("UseAutoLogin", false));
        // Compared with today's date in the device's default time zone, e.g. "2024-01-01" style.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs().getString("AutoLoginDate", ""));
    }

    @Test
    public void rules_emptyFieldsWrongPasswordOtherAccountSavedId() throws Exception {
        Backend.start();
        Backend.registerUser("01010010002", PW, "ja1a0002");
        Backend.registerUser("01010010003", PW, "ja1a0003");
        LoginActivity login = open();
        // With both fields empty the phone check fails first (login_4). With a phone but no
        // password it is login_5 instead.
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.common_notice_2) + "\n" + login.getString(R.string.login_4), words(dialog()));
        type(login, "01010010002", "");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(login.getString(R.string.common_notice_2) + "\n" + login.getString(R.string.login_5), words(dialog()));

        type(login, "01010010002", "wrong123!");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        assertEquals(login.getString(R.string.common_notice) + "\n" + login.getString(R.string.common_login_error_1), words(dialog()));
        // The default is true, so this passes only if the screen wrote false explicitly.
        assertFalse(prefs().getBoolean("UseAutoLogin", true));
        assertNull(shadowOf(login).getNextStartedActivity());

        // a saved ID (no auto-login) is filled in on the next visit, and nothing logs in by itself
        ((CheckBox) login.findViewById(R.id.ckbSaveID)).setChecked(true);
        type(login, "01010010002", PW);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        assertMainOpened(login);
        // A fresh screen, built as a later visit would be. The earlier one is already finishing.
        login = open();
        Backend.settle(500);
        assertEquals("01010010002", ((EditText) login.findViewById(R.id.etMobileNumber)).getText().toString());
        // Save-ID alone only fills the field. With UseAutoLogin off, no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // another account than the saved one: a warning first, then the main screen
        type(login, "01010010003", PW);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        // Logging in as an account other than the saved LoginID shows a title-only warning and
        // holds the start until it is confirmed.
        CustomAlertDialog warning = dialog();
        assertEquals(login.getString(R.string.common_login_error_3), words(warning));
        assertNull(shadowOf(login).getNextStartedActivity());
        warning.confirmButton.performClick();
        assertMainOpened(login);
        assertEquals("01010010003", prefs().getString("LoginID", ""));
    }

    @Test
    public void autoLoginWithSavedTokenFromStart() throws Exception {
        Backend.start();
        Backend.registerUser("01010010004", PW, "ja1a0004");
        // An old AutoLoginDate is seeded, and the test still expects the saved token to log in on
        // its own.
        prefs().edit().putBoolean("GoPermissionInfo", true).putString("token", tokenOf("01010010004"))
                .putString("LoginID", "01010010004").putBoolean("UseAutoLogin", true)
                .putString("AutoLoginDate", "2024-01-01").commit();
        Backend.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Backend.settle(1500);
        // The intro starts the login screen for a result with LoginActivity.REQUEST_CODE.
        ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_CODE, next.requestCode);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next.intent).setup().get();
        // The saved LoginID is already in the field before the server has answered.
        assertEquals("01010010004", ((EditText) login.findViewById(R.id.etMobileNumber)).getText().toString());
        Backend.settle(2000);
        assertMainOpened(login);
    }

    @Test
    public void staleTokenIsRefusedAndAutoLoginTurnedOff() throws Exception {
        Backend.start();
        Backend.registerUser("01010010005", PW, "ja1a0005");
        // A token the server did not issue for this user, which the test expects to be refused
        // with the login error and auto-login switched off.
        prefs().edit().putString("token", "0123456789abcdef").putString("LoginID", "01010010005")
                .putBoolean("UseAutoLogin", true).putString("AutoLoginDate", "2024-01-01").commit();
        Backend.start();
        LoginActivity login = open();
        Backend.settle(1500);
        assertEquals(login.getString(R.string.common_notice) + "\n" + login.getString(R.string.common_login_error_1), words(dialog()));
        // As above, the default true means the key must have been written false.
        assertFalse(prefs().getBoolean("UseAutoLogin", true));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A user who registered fingerprint login on this phone. */
    static void fingerprintUser(String phone) throws Exception {
        Backend.start();
        // The nickname ends with the phone's last four digits: "01010010006" gives "ja1b0006".
        Backend.registerUser(phone, PW, "ja1b" + phone.substring(7));
        // The same server token is stored both as the login token and as BioToken, with bio login
        // both enabled and registered.
        prefs().edit().putString("token", tokenOf(phone)).putString("BioToken", tokenOf(phone)).putString("LoginID", phone)
                .putBoolean("UseBioLogin", true).putBoolean("RegBioLogin", true).commit();
        Backend.start();
    }

    /** Taps the fingerprint login and returns the fingerprint screen once its prompt is up. */
    static LoginFingerPrintActivity openPrompt(LoginActivity login) {
        login.findViewById(R.id.tvBioLogin).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginFingerPrintActivity.REQUEST_CODE, next.requestCode);
        // Cleared so that the later assertMainOpened sees only what the login screen starts after
        // the fingerprint result.
        shadowOf(login).clearNextStartedActivities();
        LoginFingerPrintActivity finger = Robolectric.buildActivity(LoginFingerPrintActivity.class, next.intent).setup().get();
        // The prompt is expected only after 1100 ms of main-looper time, so less idling would find
        // no current prompt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull("biometric prompt shown", ShadowBiometricPrompt.getCurrentPrompt());
        return finger;
    }

    static void answer(LoginActivity login, LoginFingerPrintActivity finger) {
        assertTrue(finger.isFinishing());
        // Hands the fingerprint screen's result code and data to the login screen's result
        // handler. The request intent names the same component as the started one, which is how
        // Robolectric finds its request code.
        shadowOf(login).receiveResult(new Intent(login, LoginFingerPrintActivity.class), shadowOf(finger).getResultCode(), shadowOf(finger).getResultIntent());
    }

    @Test
    public void fingerprintLogin() throws Exception {
        fingerprintUser("01010010006");
        LoginActivity login = open();
        LoginFingerPrintActivity finger = openPrompt(login);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        answer(login, finger);
        Backend.settle(1500);
        assertMainOpened(login);
    }

    @Test
    public void rules_notEnabledNotRegisteredThreeMisses() throws Exception {
        Backend.start();
        LoginActivity login = open();
        login.findViewById(R.id.tvBioLogin).performClick();
        // With no bio flags set, the tap only shows the login_11 notice.
        assertEquals(login.getString(R.string.common_notice) + "\n" + login.getString(R.string.login_11), words(dialog()));

        prefs().edit().putBoolean("UseBioLogin", true).commit();
        Backend.start();
        login = open();
        login.findViewById(R.id.tvBioLogin).performClick();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SettingsBioActivity.class.getName(), next.intent.getComponent().getClassName());
        // Enabled but not registered: the bio settings screen is started for a result instead of
        // the prompt.
        assertEquals(1112, next.requestCode);

        fingerprintUser("01010010007");
        login = open();
        LoginFingerPrintActivity finger = openPrompt(login);
        // After the third failed attempt the fingerprint screen's result carries "3TIME" = true.
        // The login screen then shows login_15/login_16 and starts nothing.
        for (int i = 0; i < 3; i++) {
            ShadowBiometricPrompt.failCurrentSessionOnce();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shadowOf(finger).getResultIntent().getBooleanExtra("3TIME", false));
        answer(login, finger);
        Backend.settle(1000);
        assertEquals(login.getString(R.string.login_15) + "\n" + login.getString(R.string.login_16), words(dialog()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A user made by the app's Kakao sign-up: phone checked by SMS, then Signup with the Kakao id. */
    static void registerKakaoUser(String phone, String kakaoId) throws Exception {
        Backend.post("UserAPI/SendAuthNumber", "TelHp=" + phone + "&Type=SIGNUP&OSType=ANDROID");
        // The auth code is the one Backend recorded for this phone after SendAuthNumber, so the
        // send must come first.
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=" + phone + "&AuthNumber=" + Backend.start().lastAuthCode(phone));
        String answer = Backend.post("UserAPI/Signup", "TelHp=" + phone + "&KakaoID=" + kakaoId + "&NickName=ja1k" + phone.substring(7)
                + "&Gender=M&Height=175&BirthDay=1985-03-03&PrivacyPolicy=true&TermsConditions=true&PersonalInformationMandatory=true&IsPushAgree=true");
        // The raw answer is the assertion message, so a failed sign-up shows the server's reply.
        assertTrue(answer, answer.contains("\"IsSuccess\":true"));
    }

    static void kakaoAccount(String id, String phone) {
        System.setProperty("kakao.account.id", id);
        // Assumes an 11-digit number starting "010": "01010010008" becomes "+82 10-1001-0008".
        System.setProperty("kakao.account.phoneNumber", "+82 10-" + phone.substring(3, 7) + "-" + phone.substring(7));
    }

    @Test
    public void kakaoLogin() throws Exception {
        Backend.start();
        registerKakaoUser("01010010008", "7001001008");
        kakaoAccount("7001001008", "01010010008");
        LoginActivity login = open();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(2000);
        assertMainOpened(login);
        // The Kakao path marks the login as Kakao and stores the phone as LoginID.
        assertTrue(prefs().getBoolean("IsKakaoLogin", false));
        assertEquals("01010010008", prefs().getString("LoginID", ""));
    }

    @Test
    public void rules_phoneOnlyNewUserNoAccountAndKakaoAutoLogin() throws Exception {
        Backend.start();
        // the phone has an account but no Kakao link: the link screen opens
        Backend.registerUser("01010010009", PW, "ja1a0009");
        kakaoAccount("7001001009", "01010010009");
        LoginActivity login = open();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(1500);
        // The phone has a password account but no Kakao link, so the link screen is started for a
        // result.
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(KakaoConnectLoginActivity.class.getName(), next.intent.getComponent().getClassName());

        // neither known: asked to sign up, and the intro is told to start the Kakao sign-up
        kakaoAccount("7001001010", "01010010010");
        login = open();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(1500);
        CustomAlertDialog d = dialog();
        // Neither the Kakao id nor the phone is known, which gives the title-only login_12
        // question.
        assertEquals(login.getString(R.string.login_12), words(d));
        d.confirmButton.performClick();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Confirming finishes the login screen with RESULT_OK and the SIGN_UP_KAKAO flag for the
        // intro to act on.
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra(IntroActivity.SIGN_UP_KAKAO, false));

        // no Kakao account on the phone: the session cannot open
        forgetKakaoAccount();
        login = open();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(login.getString(R.string.common_notice_2) + "\n" + login.getString(R.string.intro_17), words(dialog()));

        // last login was Kakao with auto-login on: the open Kakao session logs in by itself
        registerKakaoUser("01010010011", "7001001011");
        kakaoAccount("7001001011", "01010010011");
        // The session is opened directly, and IsKakaoLogin plus UseAutoLogin are set. Opening the
        // screen alone must then reach the main screen with no tap.
        Session.getCurrentSession().open(AuthType.KAKAO_TALK);
        prefs().edit().putBoolean("IsKakaoLogin", true).putBoolean("UseAutoLogin", true).commit();
        Backend.start();
        login = open();
        Backend.settle(2000);
        assertMainOpened(login);
    }
}
