package com.bravimex.bodykeykorea.ui.kakao_connect_login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.kakao.auth.Session;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: link a Kakao account to an existing phone account at login. */
@RunWith(RobolectricTestRunner.class)
public class KakaoConnectJobsTest {

    @After
    public void forgetKakaoAccount() {
        System.clearProperty("kakao.account.id");
        System.clearProperty("kakao.account.phoneNumber");
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().close();
    }

    @Test
    public void linkKakaoToPhoneAccountAndLogIn() throws Exception {
        Backend.start();
        Backend.registerUser("01010020003", "abcd1234!", "연결테스트");
        System.setProperty("kakao.account.id", "90020003");
        System.setProperty("kakao.account.phoneNumber", "+82 10-1002-0003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(1000);
        ShadowActivity.IntentForResult connect = shadowOf(login).getNextStartedActivityForResult();
        System.out.println("CONNECT " + (connect == null ? null : connect.intent + " " + connect.requestCode) + " dlg " + ShadowDialog.getLatestDialog());
        KakaoConnectLoginActivity c = Robolectric.buildActivity(KakaoConnectLoginActivity.class, connect.intent).setup().get();
        ((EditText) c.findViewById(R.id.etMobileNumber)).setText("01010020003");
        ((EditText) c.findViewById(R.id.etPassword)).setText("abcd1234!");
        c.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        System.out.println("CFIN " + c.isFinishing() + " " + shadowOf(c).getResultCode() + " " + (shadowOf(c).getResultIntent() == null ? null : shadowOf(c).getResultIntent().getExtras()));
        shadowOf(login).receiveResult(connect.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Backend.settle(1500);
        Intent main = shadowOf(login).getNextStartedActivity();
        System.out.println("MAIN7 " + main);
        System.out.println("ME7 " + Backend.post("UserAPI/Login", "Type=KAKAO&KakaoID=90020003"));
    }
}
