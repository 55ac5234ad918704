/*
 * Covers the settings screen reached from the gear: terms and agreements, the version and update
 * link, auto-login, log-out, and linking or unlinking a Kakao account. Each test starts a fresh
 * `ReplacementServer` and keeps its handle, so it can change the reported app version or read the
 * last SMS code. The Kakao account is given through `kakao.account.*` system properties.
 * `tearDown` clears them and closes the Kakao session, because both are shared by the whole
 * process and would otherwise carry over into the next test.
 */
package com.bravimex.bodykeykorea.ui.settings;

import static com.bravimex.bodykeykorea.ui.login.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.signup.dialog.TermsDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.SettingResetPasswordActivity;
import com.bravimex.bodykeykorea.ui.settings_kakao.SettingsKakaoActivity;
import com.bravimex.bodykeykorea.ui.signup.PasswordFragmentJ;
import com.kakao.auth.Session;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;
import server.ReplacementServer;

/** From the My-BodyKey tab's gear: Kakao link, log out, the settings page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * The intro screen is compared by its class name as a string.
     */
    private static final String INTRO = "com.bravimex.bodykeykorea.ui.intro.IntroActivity";
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        for (String k : new String[]{"id", "phoneNumber", "nickname"}) System.clearProperty("kakao.account." + k);
        Session.getCurrentSession().close();
    }

    /**
     * Turns a local number into the international form: "01010030081" becomes "+82 10-1003-0081"
     * from the slices (1,3), (3,7) and (7).
     */
    private static void kakaoAccount(String id, String phone) {
        System.setProperty("kakao.account.id", id);
        System.setProperty("kakao.account.phoneNumber", "+82 " + phone.substring(1, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7));
        System.setProperty("kakao.account.nickname", "카카오");
    }

    /**
     * Reads the title in the i-th laid-out term row, so the RecyclerView must be measured and laid
     * out first.
     */
    private static String row(SettingsActivity s, int i) {
        return ((TextView) s.binding.recyclerView.getChildAt(i).findViewById(R.id.tvTermTitle)).getText().toString();
    }

    @Test
    public void settingsShowTermsTeamAgreementsAndVersion() throws Exception {
        Backend.registerUser("01010030061", "abcd123!", "설정화면");
        SettingsActivity s = settings("01010030061", "abcd123!");
        // A layout pass creates the term rows. The checks then expect six terms, the first titled
        // with its version, the app version shown, no update link, and the team-leader agreement
        // row visible but off.
        s.binding.recyclerView.measure(0, 0);
        s.binding.recyclerView.layout(0, 0, 1080, 2000);
        assertEquals(6, s.termsAdapter.getItemCount());
        assertEquals("개인정보 처리방침 (v 1.0)", row(s, 0));
        assertEquals("v2.06", s.binding.tvAppVersion.getText().toString());
        assertEquals(View.GONE, s.binding.tvUpdate.getVisibility());
        assertEquals(View.VISIBLE, s.binding.layoutAgreeInfoTeamLeader.getVisibility());
        assertFalse(s.binding.switchAgreeInfoTeamLeader.isSelected());

        // The switch is stored on the server: a newly created settings screen, loading its state
        // again, shows it on, while the team-member agreement stays off.
        s.binding.switchAgreeInfoTeamLeader.performClick();
        await(s.binding.switchAgreeInfoTeamLeader::isSelected);
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        await(() -> again.binding.layoutAgreeInfoTeamLeader.getVisibility() == View.VISIBLE);
        assertTrue("kept on the server", again.binding.switchAgreeInfoTeamLeader.isSelected());
        assertFalse(again.binding.switchAgreeInfoTeamMember.isSelected());

        // The second term row opens a `TermsDialog` tagged `termsDlg`, which loads that term's
        // page. Its version button is filled only after a later server answer, hence the wait.
        s.binding.recyclerView.getChildAt(1).performClick();
        Backend.settle(100);
        TermsDialog terms = (TermsDialog) s.getSupportFragmentManager().findFragmentByTag("termsDlg");
        assertEquals("서비스 이용약관", terms.binding.tvDetailTitle.getText().toString());
        assertEquals("https://service.example/Terms/TermsConditions", ((ShadowWebView) shadowOf(terms.binding.webviewDetail)).getLastLoadedUrl());
        await(() -> terms.binding.btnVersion.getText().length() > 0);
        assertEquals("서비스 이용약관 v1.0 (2020.01.01)", terms.binding.btnVersion.getText().toString());
    }

    @Test
    public void newerVersionShowsUpdateToStoreAndAutoLoginToggles() throws Exception {
        Backend.registerUser("01010030062", "abcd123!", "업데이트");
        login("01010030062", "abcd123!");
        // The server reports a version above the app's own 2.06, which makes the update link
        // appear. The `finally` puts back 2.06 even if the wait fails.
        server.appVersion("2.10", false);
        SettingsActivity s;
        try {
            s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            await(() -> s.binding.tvUpdate.getVisibility() == View.VISIBLE);
        } finally {
            server.appVersion("2.06", false);
        }
        // The update link starts an activity whose data URI is the app's store page.
        s.binding.tvUpdate.performClick();
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.bravimex.bodykeykorea", store.getDataString());

        // Turning auto-login on stores the flag and a non-empty date; turning it off clears the
        // date back to "".
        assertFalse(s.binding.switchAutoLogin.isSelected());
        s.binding.switchAutoLogin.performClick();
        assertTrue(s.preferences.UseAutoLogin);
        assertFalse(s.preferences.AutoLoginDate.isEmpty());
        s.binding.switchAutoLogin.performClick();
        assertFalse(s.preferences.UseAutoLogin);
        assertEquals("", s.preferences.AutoLoginDate);
    }

    @Test
    public void logoutClearsTheSessionAndRestarts() throws Exception {
        Backend.registerUser("01010030071", "abcd123!", "로그아웃");
        SettingsActivity s = settings("01010030071", "abcd123!");
        assertFalse(s.preferences.Token.isEmpty());
        // Log-out clears the token, the UID and auto-login but keeps `LoginID` for the next login.
        // It then starts the intro screen and finishes.
        s.binding.tvLogoutTitle.performClick();
        assertEquals("", s.preferences.Token);
        assertEquals("", s.preferences.UID);
        assertFalse(s.preferences.UseAutoLogin);
        assertEquals("01010030071", s.preferences.LoginID);
        assertEquals(INTRO, shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
    }

    @Test
    public void connectThenDisconnectKakao() throws Exception {
        // The faked Kakao account's id is the one the server later reports as linked.
        Backend.registerUser("01010030081", "abcd123!", "카톡연결");
        kakaoAccount("3003081", "01010030081");
        SettingsActivity s = settings("01010030081", "abcd123!");
        s.binding.layoutAccountInfo.performClick();
        SettingsKakaoActivity kakao = next(s, SettingsKakaoActivity.class);
        Backend.settle(200);
        assertEquals("카카오 계정 연결", kakao.binding.btnConnectKakao.getText().toString());

        // Linking is asynchronous, so the test waits for `isKakaoConnected`. The button then shows
        // the unlink label, and `CheckSignup` confirms on the server that the Kakao id is
        // registered.
        kakao.binding.btnConnectKakao.performClick();
        await(() -> kakao.isKakaoConnected);
        assertEquals("카카오 계정 연결 해제", kakao.binding.btnConnectKakao.getText().toString());
        assertTrue(Backend.post("UserAPI/CheckSignup", "KakaoID=3003081&TelHP=").contains("\"IsRegKakaoID\":true"));

        // A second tap unlinks, closing the Kakao session and restoring the link label.
        kakao.binding.btnConnectKakao.performClick();
        Backend.settle(300);
        assertFalse(kakao.isKakaoConnected);
        assertFalse(Session.getCurrentSession().isOpened());
        assertEquals("카카오 계정 연결", kakao.binding.btnConnectKakao.getText().toString());
    }

    @Test
    public void kakaoOnlyAccountSetsAPasswordBeforeDisconnecting() throws Exception {
        // Builds a member who has a Kakao id but no password, through the SMS code steps: the code
        // just sent is read back from the server.
        Backend.post("UserAPI/SendAuthNumber", "TelHp=01010030082&Type=SIGNUP&OSType=ANDROID");
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=01010030082&AuthNumber=" + server.lastAuthCode("01010030082"));
        Backend.post("UserAPI/Signup", "TelHp=01010030082&KakaoID=3003082&NickName=카톡만&Gender=F&Height=160&BirthDay=1990-02-02");
        kakaoAccount("3003082", "01010030082");
        // Logs in through Kakao; any started activity means the login finished and a session
        // exists.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvKakaoLogin.performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        SettingsKakaoActivity kakao = Robolectric.buildActivity(SettingsKakaoActivity.class).setup().get();
        await(() -> kakao.isKakaoConnected);
        // A member without a password cannot unlink, so the screen first asks for a new password
        // and, once confirmed, opens the reset screen.
        kakao.binding.btnConnectKakao.performClick();
        assertEquals("비밀번호를 재설정해 주세요.", notice());
        confirm();
        SettingResetPasswordActivity reset = next(kakao, SettingResetPasswordActivity.class);
        PasswordFragmentJ pwd = (PasswordFragmentJ) reset.getSupportFragmentManager().findFragmentById(R.id.fragPassword);
        pwd.binding.etPassword1st.setText("kakao12!");
        // The first field's editor action is fired before the second field is filled, as a user
        // pressing the keyboard action would.
        pwd.binding.etPassword1st.onEditorAction(0);
        pwd.binding.etPassword2nd.setText("kakao12!");
        reset.binding.btnResetPassword.performClick();
        await(() -> notice().contains("변경"));
        confirm();
        // A successful reset returns `RESULT_OK` and clears the stored token.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertEquals("", reset.preferences.Token);

        // Delivering that result to the Kakao screen makes it close the Kakao session and restart
        // at the intro screen. Afterwards the member can log in with the new password.
        shadowOf(kakao).receiveResult(new Intent(kakao, SettingResetPasswordActivity.class), Activity.RESULT_OK, null);
        Backend.settle(300);
        assertFalse(Session.getCurrentSession().isOpened());
        assertEquals(INTRO, shadowOf(kakao).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userLogin("01010030082", "kakao12!").contains("\"IsSuccess\":true"));
    }
}
