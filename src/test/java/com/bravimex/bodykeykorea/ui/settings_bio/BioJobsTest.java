/*
 * Tests fingerprint-login registration end to end. The settings switch works only when `enrolled`
 * makes the biometric manager report a usable fingerprint. Registration runs from the login screen
 * through `SettingsBioActivity` and its biometric prompt to `IdentityVerificationActivity`, which
 * checks an SMS code from the backend. `openRegistration` and `verification` save the intents they
 * capture in the two fields, so the tests can later hand each activity's result back to its parent
 * in order; `openRegistration` must run before `verification`. `prefs` reads the `smfactory`
 * shared preferences where the app stores the fingerprint flags and tokens.
 */
package com.bravimex.bodykeykorea.ui.settings_bio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.LoginFingerPrintActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register fingerprint login (settings switch, fingerprint, identity check by SMS code). */
@RunWith(RobolectricTestRunner.class)
public class BioJobsTest {
    /**
     * The same password is used to register the member and to log in.
     */
    static final String PW = "abcd1234!";
    /**
     * Set by `openRegistration` and `verification` and used as the request intents when results
     * are handed back with `receiveResult`.
     */
    Intent toRegistration, toVerification;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE);
    }

    /**
     * Joins the dialog title with the message, separated by a newline, only when the message is
     * visible. Expected texts are built the same way, or are a single resource when there is no
     * message.
     */
    static String words(CustomAlertDialog d) {
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    static CustomAlertDialog dialog() {
        return (CustomAlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the phone has a fingerprint enrolled. */
    static void enrolled(boolean yes) {
        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(yes);
    }

    /** A member logged in with phone and password. */
    static void loggedIn(String phone) throws Exception {
        // The backend is started here, so each test starts its own before registering. The
        // nickname uses the number from index 7, for example "0004". The pause lets the login
        // finish before the main screen is expected.
        Backend.start();
        Backend.registerUser(phone, PW, "지문" + phone.substring(7));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PW);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Settings: the fingerprint-login switch tapped. */
    static SettingsActivity tapSwitch() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The pause lets the settings screen finish loading before the switch is tapped.
        Backend.settle(800);
        settings.findViewById(R.id.switchFingerPrintLogin).performClick();
        return settings;
    }

    /** Login screen "지문 로그인" (not yet registered) -> SettingsBioActivity -> "등록하기" -> the prompt. */
    SettingsBioActivity openRegistration(LoginActivity login) {
        // The member has not registered a fingerprint yet, so this tap opens the registration
        // screen for a result, with its `REQUEST_CODE`. Clearing afterwards keeps that intent from
        // being read again later.
        login.findViewById(R.id.tvBioLogin).performClick();
        ShadowActivity.IntentForResult bio = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).clearNextStartedActivities();
        toRegistration = bio.intent;
        assertEquals(SettingsBioActivity.class.getName(), bio.intent.getComponent().getClassName());
        assertEquals(SettingsBioActivity.REQUEST_CODE, bio.requestCode);
        SettingsBioActivity reg = Robolectric.buildActivity(SettingsBioActivity.class, bio.intent).setup().get();
        reg.findViewById(R.id.btnRegister).performClick();
        // The prompt appears only after a delay, so the looper runs for 1100 ms before the prompt
        // is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNotNull("fingerprint prompt shown", ShadowBiometricPrompt.getCurrentPrompt());
        return reg;
    }

    IdentityVerificationActivity verification(SettingsBioActivity reg) {
        // A successful prompt makes the registration screen start identity verification for a
        // result.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult idv = shadowOf(reg).getNextStartedActivityForResult();
        shadowOf(reg).clearNextStartedActivities();
        toVerification = idv.intent;
        assertEquals(IdentityVerificationActivity.class.getName(), idv.intent.getComponent().getClassName());
        return Robolectric.buildActivity(IdentityVerificationActivity.class, idv.intent).setup().get();
    }

    static void sendCode(IdentityVerificationActivity v, String phone) throws Exception {
        ((EditText) v.findViewById(R.id.etMobileNumber)).setText(phone);
        v.findViewById(R.id.btnSendAuthNumber).performClick();
        Backend.settle(600);
    }

    @Test
    public void registerFingerprintLoginWithSmsIdentityCheck() throws Exception {
        String phone = "01010020004";
        loggedIn(phone);
        // Turning the switch on sets `UseBioLogin` and copies the current login token into
        // `BioToken`.
        String token = prefs().getString("token", "");
        enrolled(true);
        SettingsActivity settings = tapSwitch();
        assertTrue(settings.findViewById(R.id.switchFingerPrintLogin).isSelected());
        assertTrue(prefs().getBoolean("UseBioLogin", false));
        assertEquals(token, prefs().getString("BioToken", ""));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingsBioActivity reg = openRegistration(login);
        IdentityVerificationActivity v = verification(reg);
        // Next stays disabled until a correct code is entered. After sending, the error line shows
        // the code-sent message.
        assertFalse(v.findViewById(R.id.btnNext).isEnabled());
        sendCode(v, phone);
        assertEquals(v.getString(R.string.signup_phone_7), ((TextView) v.findViewById(R.id.tv_input_error_text)).getText().toString());
        ((EditText) v.findViewById(R.id.et_auth_number)).setText(Backend.start().lastAuthCode(phone));
        Backend.settle(600);
        assertTrue(v.findViewById(R.id.img_auth_validation_check).isSelected());
        v.findViewById(R.id.btnNext).performClick();
        // Next asks for confirmation. Confirming sets `RegBioLogin`, keeps `BioToken` unchanged,
        // shows a toast and finishes the verification screen.
        CustomAlertDialog ask = dialog();
        assertEquals(v.getString(R.string.common_notice) + "\n" + v.getString(R.string.identity_verification_7), words(ask));
        ask.confirmButton.performClick();
        assertTrue(prefs().getBoolean("RegBioLogin", false));
        assertEquals(token, prefs().getString("BioToken", ""));
        assertEquals("인증 완료 문자", ShadowToast.getTextOfLatestToast());
        assertTrue(v.isFinishing());

        // back through the registration screen to the login screen, which now opens fingerprint login
        shadowOf(reg).receiveResult(toVerification, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        assertTrue(reg.isFinishing());
        shadowOf(login).receiveResult(toRegistration, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        ShadowActivity.IntentForResult finger = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(LoginFingerPrintActivity.class.getName(), finger.intent.getComponent().getClassName());
        assertEquals(9317, finger.requestCode);
    }

    @Test
    public void rules_noFingerprintWrongCodeSwitchOff() throws Exception {
        String phone = "01010020006";
        loggedIn(phone);
        // Without an enrolled fingerprint, tapping the switch shows a dialog instead, and both the
        // switch and `UseBioLogin` stay off.
        enrolled(false);
        SettingsActivity settings = tapSwitch();
        assertEquals(settings.getString(R.string.settings_36), words(dialog()));
        assertFalse(settings.findViewById(R.id.switchFingerPrintLogin).isSelected());
        assertFalse(prefs().getBoolean("UseBioLogin", false));

        enrolled(true);
        settings = tapSwitch();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SettingsBioActivity reg = openRegistration(login);
        // the phone has no fingerprint registered after all: offered the enrolment screen
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(11, "no fingerprints");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reg.getString(R.string.common_notice) + "\n" + reg.getString(R.string.settings_35), words(dialog()));
        assertNull(shadowOf(reg).getNextStartedActivity());

        reg = openRegistration(login);
        IdentityVerificationActivity v = verification(reg);
        sendCode(v, phone);
        String code = Backend.start().lastAuthCode(phone);
        ((EditText) v.findViewById(R.id.et_auth_number)).setText(code.equals("000000") ? "111111" : "000000");
        Backend.settle(600);
        // A wrong code shows the wrong-code message, keeps Next disabled and leaves `RegBioLogin`
        // unset.
        assertEquals(v.getString(R.string.signup_phone_6), ((TextView) v.findViewById(R.id.tv_input_error_text)).getText().toString());
        assertFalse(v.findViewById(R.id.btnNext).isEnabled());
        assertFalse(prefs().getBoolean("RegBioLogin", false));

        // the switch turned off again clears both settings
        settings.findViewById(R.id.switchFingerPrintLogin).performClick();
        assertFalse(settings.findViewById(R.id.switchFingerPrintLogin).isSelected());
        assertFalse(prefs().getBoolean("UseBioLogin", true));
        assertFalse(prefs().getBoolean("RegBioLogin", true));
    }
}
