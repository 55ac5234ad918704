package com.bravimex.bodykeykorea.ui.settings_bio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.EditText;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: register fingerprint login, with identity verification by an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class BioJobsTest {

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE);
    }

    @Test
    public void registerFingerprintLogin() throws Exception {
        String phone = "01010020004";
        Backend.start();
        Backend.registerUser(phone, "abcd1234!", "지문등록");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("abcd1234!");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        System.out.println("MAIN6 " + shadowOf(login).getNextStartedActivity() + " token=" + prefs().getString("token", ""));

        ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Backend.settle(800);
        settings.findViewById(R.id.switchFingerPrintLogin).performClick();
        System.out.println("USEBIO " + prefs().getBoolean("UseBioLogin", false) + " sel=" + settings.findViewById(R.id.switchFingerPrintLogin).isSelected());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvBioLogin).performClick();
        ShadowActivity.IntentForResult bio = shadowOf(login).getNextStartedActivityForResult();
        System.out.println("BIO " + bio.intent + " " + bio.requestCode);
        SettingsBioActivity reg = Robolectric.buildActivity(SettingsBioActivity.class, bio.intent).setup().get();
        reg.findViewById(R.id.btnRegister).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        System.out.println("PROMPT " + ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult idv = shadowOf(reg).getNextStartedActivityForResult();
        System.out.println("IDV " + idv.intent + " " + idv.requestCode);
        IdentityVerificationActivity v = Robolectric.buildActivity(IdentityVerificationActivity.class, idv.intent).setup().get();
        ((EditText) v.findViewById(R.id.etMobileNumber)).setText(phone);
        v.findViewById(R.id.btnSendAuthNumber).performClick();
        Backend.settle(600);
        ((EditText) v.findViewById(R.id.et_auth_number)).setText(Backend.start().lastAuthCode(phone));
        Backend.settle(600);
        System.out.println("NEXTEN " + v.findViewById(R.id.btnNext).isEnabled());
        v.findViewById(R.id.btnNext).performClick();
        app.dialog.CustomAlertDialog d = (app.dialog.CustomAlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("DLG " + d.titleView.getText() + " / " + d.messageView.getText());
        d.confirmButton.performClick();
        System.out.println("REG " + prefs().getBoolean("RegBioLogin", false) + " bio=" + prefs().getString("BioToken", "") + " toast=" + ShadowToast.getTextOfLatestToast() + " vres=" + shadowOf(v).getResultCode());
        shadowOf(reg).receiveResult(idv.intent, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        System.out.println("REGRES " + reg.isFinishing() + " " + shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(bio.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        ShadowActivity.IntentForResult finger = shadowOf(login).getNextStartedActivityForResult();
        System.out.println("FINGER " + finger.intent + " " + finger.requestCode);
    }
}
