/*
 * Robolectric tests of linking a Kakao account to an existing phone account at login. kakaoLogin
 * registers the phone account, sets the Kakao account through system properties and taps the Kakao
 * button, which must open KakaoConnectLoginActivity for result. logIn then builds that screen from
 * the same intent and submits a phone number and password. On success the test passes the result
 * back to LoginActivity by hand. forgetKakaoAccount clears the properties and the Kakao Session
 * after each test, so that one test's Kakao account does not carry into the next.
 */
package com.bravimex.bodykeykorea.ui.kakao_connect_login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FindPasswordActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.kakao.auth.Session;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Link a Kakao account to an existing phone account at login. */
@RunWith(RobolectricTestRunner.class)
public class KakaoConnectJobsTest {
    /**
     * Every account registered here uses this password.
     */
    static final String PW = "abcd1234!";

    @After
    public void forgetKakaoAccount() {
        System.clearProperty("kakao.account.id");
        System.clearProperty("kakao.account.phoneNumber");
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().close();
    }

    static String words(CustomAlertDialog d) {
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    /** The first activity of that class started since the last look (the started list is the app's). */
    static Intent started(android.app.Activity from, Class<?> cls) {
        // Each look takes intents off the started list, so intents of other classes that come
        // before the match are consumed; null means none matched.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** A phone account, a Kakao account (its phone given), and the login screen's Kakao button tapped. */
    static ShadowActivity.IntentForResult kakaoLogin(LoginActivity login, String phone, String kakaoId, String kakaoPhone) throws Exception {
        Backend.start();
        // The nickname ends in the phone's last four digits; for example, substring(7) of
        // "01010020003" gives "0003".
        Backend.registerUser(phone, PW, "연결" + phone.substring(7));
        // These are set before the tap, so the Kakao login reads this account id and phone number.
        System.setProperty("kakao.account.id", kakaoId);
        System.setProperty("kakao.account.phoneNumber", kakaoPhone);
        // Because this Kakao id is not linked yet, the tap must lead to KakaoConnectLoginActivity
        // rather than straight to the main screen.
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(1000);
        ShadowActivity.IntentForResult connect = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(KakaoConnectLoginActivity.class.getName(), connect.intent.getComponent().getClassName());
        assertEquals(KakaoConnectLoginActivity.REQUEST_CODE, connect.requestCode);
        return connect;
    }

    static KakaoConnectLoginActivity logIn(ShadowActivity.IntentForResult connect, String phone, String pw) throws Exception {
        // Each call builds a new screen from the same intent, so one test can retry with other
        // credentials.
        KakaoConnectLoginActivity c = Robolectric.buildActivity(KakaoConnectLoginActivity.class, connect.intent).setup().get();
        ((EditText) c.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) c.findViewById(R.id.etPassword)).setText(pw);
        c.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        return c;
    }

    @Test
    public void linkKakaoToPhoneAccountThenKakaoLogin() throws Exception {
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Kakao phone "+82 10-1002-0003" is the international form of 01010020003, the account
        // logged in with next.
        ShadowActivity.IntentForResult connect = kakaoLogin(login, "01010020003", "90020003", "+82 10-1002-0003");
        KakaoConnectLoginActivity c = logIn(connect, "01010020003", PW);
        assertTrue(c.isFinishing());
        assertEquals("90020003", shadowOf(c).getResultIntent().getStringExtra(LoginActivity.KAKAO_ID));
        // The activity result is not passed back by itself here, so the test feeds the connect
        // screen's result code and intent to LoginActivity.
        shadowOf(login).receiveResult(connect.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        Backend.settle(1500);
        assertNotNull("main screen opened", started(login, MainActivity.class));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE).getBoolean("IsKakaoLogin", false));
        // The server's Kakao login by this id now answers with the phone account, which shows the
        // link was stored.
        String linked = Backend.post("UserAPI/Login", "Type=KAKAO&KakaoID=90020003");
        assertTrue(linked, linked.contains("\"TelHp\":\"01010020003\""));
    }

    @Test
    public void rules_emptyOrWrongPasswordOtherAccountFindPassword() throws Exception {
        Backend.start();
        // This second account is registered so that valid credentials of another member can be
        // tried against the 0005 Kakao account.
        Backend.registerUser("01010020007", PW, "연결0007");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult connect = kakaoLogin(login, "01010020005", "90020005", "+82 10-1002-0005");
        KakaoConnectLoginActivity c = logIn(connect, "01010020005", "");
        // An empty password is rejected with the common_notice_2 and login_5 texts.
        assertEquals(c.getString(R.string.common_notice_2) + "\n" + c.getString(R.string.login_5), words((CustomAlertDialog) ShadowDialog.getLatestDialog()));
        c = logIn(connect, "01010020005", "wrong123!");
        assertEquals(c.getString(R.string.common_notice) + "\n" + c.getString(R.string.common_login_error_1), words((CustomAlertDialog) ShadowDialog.getLatestDialog()));
        assertFalse(c.isFinishing());
        // another member's phone and password: the Kakao account's phone differs, nothing is linked
        c = logIn(connect, "01010020007", PW);
        assertEquals(c.getString(R.string.intro_16), words((CustomAlertDialog) ShadowDialog.getLatestDialog()));
        assertFalse(c.isFinishing());
        // MSGCODE1 in the server's reply shows that the Kakao id is still unlinked.
        assertTrue(Backend.post("UserAPI/Login", "Type=KAKAO&KakaoID=90020005").contains("\"ErrorMsg\":\"MSGCODE1\""));
        c.findViewById(R.id.tvFindPassword).performClick();
        assertNotNull(started(c, FindPasswordActivity.class));
    }
}
