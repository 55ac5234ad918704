/*
 * Drives the profile-editing screens end to end under Robolectric against a replacement backend.
 * Each test registers a user through Backend and reaches the edit-profile screen with the shared
 * UserSteps helpers (log in, My-BodyKey tab, edit button). It then taps and types on the real
 * views and idles the main looper while server answers arrive. Outcomes are checked on screen,
 * through helper texts, notice dialogs and started activities, and again through userLogin, whose
 * answer shows what the server now stores. Each test registers its own phone numbers.
 */
package com.bravimex.bodykeykorea.ui.login;

import static com.bravimex.bodykeykorea.ui.login.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import app.signup.dialog.AddAboMemberDialog;
import app.signup.dialog.PermissionDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.membership_withdrawal.MembershipWithdrawalActivity;
import com.bravimex.bodykeykorea.ui.signup.PasswordFragmentJ;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import server.ReplacementServer;

/** From the My-BodyKey tab's "edit profile": password, profile fields, withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    /**
     * The backend for the current test, kept so tests can read server-side records such as the
     * last SMS auth code sent to a number or a stored upload object.
     */
    private ReplacementServer server;

    /**
     * Runs before each test, so every test works against the server returned by Backend.start().
     */
    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * Fires the field's editor action with id 0 (EditorInfo.IME_ACTION_UNSPECIFIED), the same
     * route as the keyboard's action key, so listeners that validate on submit run.
     */
    private static void enter(android.widget.EditText et) {
        et.onEditorAction(0);
    }

    /**
     * The current password must be confirmed by the server before a new one is accepted, and the
     * final login with the new password proves the server stored it.
     */
    @Test
    public void changePasswordFromProfile() throws Exception {
        Backend.registerUser("01010030031", "abcd123!", "비번변경");
        EditProfileActivity edit = editProfile("01010030031", "abcd123!");
        edit.binding.btnChangePassword.performClick();
        ChangePasswordActivity change = next(edit, ChangePasswordActivity.class);
        // The new-password fields sit in an embedded PasswordFragmentJ found by its container id,
        // not on the activity's own binding.
        PasswordFragmentJ pwd = (PasswordFragmentJ) change.getSupportFragmentManager().findFragmentById(R.id.fragPassword);

        change.binding.etPrevPassword.setText("abcd123!");
        enter(change.binding.etPrevPassword);
        // prevPasswordValid is set only once the server answers, so the helper text is read after
        // waiting on it.
        await(() -> change.prevPasswordValid);
        assertEquals("일치합니다.", change.binding.tilPrevPassword.getHelperText().toString());
        pwd.binding.etPassword1st.setText("next123!");
        enter(pwd.binding.etPassword1st);
        // The confirmation field gets no editor action; the next assertion expects the reset
        // button to be enabled from typing alone once both entries match.
        pwd.binding.etPassword2nd.setText("next123!");
        assertTrue(change.binding.btnResetPassword.isEnabled());
        change.binding.btnResetPassword.performClick();
        await(() -> notice().length() > 0);
        assertEquals("비밀번호가 변경되었습니다.", notice());
        // The test expects confirming the notice to finish the screen, so isFinishing is checked
        // only after this tap.
        confirm();
        assertTrue(change.isFinishing());
        assertTrue(userLogin("01010030031", "next123!").contains("\"IsSuccess\":true"));
    }

    /**
     * A wrong current password must leave prevPasswordValid false and keep the reset button
     * disabled even when both new entries match.
     */
    @Test
    public void wrongCurrentPasswordKeepsChangeOff() throws Exception {
        Backend.registerUser("01010030032", "abcd123!", "비번틀림");
        login("01010030032", "abcd123!");
        ChangePasswordActivity change = org.robolectric.Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        change.binding.etPrevPassword.setText("wrong123!");
        enter(change.binding.etPrevPassword);
        // Waits on the helper text rather than prevPasswordValid, because that flag stays false
        // for a wrong password and would never signal the answer.
        await(() -> change.binding.tilPrevPassword.getHelperText() != null && change.binding.tilPrevPassword.getHelperText().length() > 1);
        assertFalse(change.prevPasswordValid);
        assertEquals(change.getString(R.string.signup_password_3), change.binding.tilPrevPassword.getHelperText().toString());
        PasswordFragmentJ pwd = (PasswordFragmentJ) change.getSupportFragmentManager().findFragmentById(R.id.fragPassword);
        pwd.binding.etPassword1st.setText("next123!");
        enter(pwd.binding.etPassword1st);
        pwd.binding.etPassword2nd.setText("next123!");
        assertFalse(change.binding.btnResetPassword.isEnabled());
    }

    /**
     * Nickname rules: a one-letter name is below the 2 to 8 range and disables the check button, a
     * name another user holds is rejected, and only a free name sets nicknameVerified and can be
     * saved.
     */
    @Test
    public void changeNicknameAfterDuplicateCheck() throws Exception {
        Backend.registerUser("01010030041", "abcd123!", "옛이름");
        Backend.registerUser("01010030042", "abcd123!", "남의이름");
        EditProfileActivity edit = editProfile("01010030041", "abcd123!");
        assertEquals("옛이름", edit.binding.etNick.getText().toString());
        assertEquals("01010030041", edit.binding.etPhoneNumber.getText().toString());

        // The test expects the first tap on the check button to leave the nickname field editable.
        edit.binding.btnChkNickDuplication.performClick();
        assertTrue(edit.binding.etNick.isEnabled());
        edit.binding.etNick.setText("a");
        assertEquals("닉네임은 2~8자로 입력해 주세요.", edit.binding.tilNick.getHelperText().toString());
        assertFalse(edit.binding.btnChkNickDuplication.isEnabled());
        // This is the nickname registered for 01010030042 above, so the server reports it as
        // taken.
        edit.binding.etNick.setText("남의이름");
        edit.binding.btnChkNickDuplication.performClick();
        await(() -> edit.binding.tilNick.getHelperText().toString().contains("이미"));
        assertEquals("이미 사용 중인 닉네임입니다.", edit.binding.tilNick.getHelperText().toString());

        edit.binding.etNick.setText("새이름");
        edit.binding.btnChkNickDuplication.performClick();
        await(() -> edit.nicknameVerified);
        assertEquals("사용 가능한 닉네임입니다.", edit.binding.tilNick.getHelperText().toString());
        // Saving finishes the screen; the later login answer shows whether NickName changed on the
        // server.
        edit.binding.btnFinishEdit.performClick();
        await(edit::isFinishing);
        assertTrue(userLogin("01010030041", "abcd123!").contains("\"NickName\":\"새이름\""));
    }

    /**
     * The address search runs in a WebView, so the test calls the page's JavaScript bridge
     * directly with a search result.
     */
    @Test
    public void addressFromSearchPageIsSaved() throws Exception {
        Backend.registerUser("01010030043", "abcd123!", "주소변경");
        EditProfileActivity edit = editProfile("01010030043", "abcd123!");
        // Saving stays disabled while no address has been chosen.
        assertFalse(edit.binding.btnSaveAddr.isEnabled());
        edit.binding.btnSearchAddr.performClick();
        ShadowWebView page = shadowOf(edit.webView);
        assertEquals("https://address-search.example/UserView/SearchAddress", page.getLastLoadedUrl());
        // getJavascriptInterface returns the object the activity registered under this name;
        // callAndroid is invoked by reflection because the test holds it only as Object.
        Object bridge = page.getJavascriptInterface("BodyKeyKorea");
        // Zipcode is expected to fill etPostCode, and Address the main address line.
        bridge.getClass().getMethod("callAndroid", String.class).invoke(bridge, "{\"Zipcode\":\"06236\",\"Address\":\"서울 강남구 테헤란로 1\"}");
        // settle idles the main looper so the bridge's work reaches the views before they are
        // read.
        Backend.settle(100);
        assertEquals("06236", edit.binding.etPostCode.getText().toString());
        assertFalse("detail still empty", edit.binding.btnSaveAddr.isEnabled());
        edit.binding.etAddrSub.setText("101호");
        edit.binding.btnSaveAddr.performClick();
        await(() -> notice().length() > 0);
        assertEquals("알림 주소가 변경되었습니다.", notice());
        String data = userLogin("01010030043", "abcd123!");
        // The server's full answer is passed as the failure message so a mismatch shows what was
        // stored.
        assertTrue(data, data.contains("\"Zipcode\":\"06236\"") && data.contains("\"AddressDetail\":\"101호\""));
    }

    /**
     * A new number needs the SMS code first; the button label moves from sending a code to
     * changing, and the final confirmation restarts at IntroActivity with auto-login turned off.
     */
    @Test
    public void newPhoneNumberAfterSmsCodeRestartsTheApp() throws Exception {
        Backend.registerUser("01010030044", "abcd123!", "번호변경");
        EditProfileActivity edit = editProfile("01010030044", "abcd123!");
        edit.binding.etPhoneNumber.setText("01010030045");
        assertEquals("인증번호 전송", edit.binding.btnChangePhoneNo.getText().toString());
        edit.binding.btnChangePhoneNo.performClick();
        // The replacement server records each SMS code it sends, so the test reads the code from
        // there.
        await(() -> server.lastAuthCode("01010030045") != null);
        edit.binding.etAuthNumber.setText(server.lastAuthCode("01010030045"));
        enter(edit.binding.etAuthNumber);
        // The label switching to the change wording signals that the code was accepted;
        // contentEquals compares it with the CharSequence from getText.
        await(() -> "변경".contentEquals(edit.binding.btnChangePhoneNo.getText()));
        edit.binding.btnChangePhoneNo.performClick();
        await(() -> notice().length() > 0);
        assertTrue(notice(), notice().contains("자동 로그아웃"));
        confirm();
        Intent restart = shadowOf(edit).getNextStartedActivity();
        assertEquals(IntroActivityName(), restart.getComponent().getClassName());
        assertTrue(userLogin("01010030045", "abcd123!").contains("\"IsSuccess\":true"));
        assertFalse(edit.preferences.UseAutoLogin);
    }

    /**
     * Camera permission is granted and a capture activity registered so the camera option can
     * start ACTION_IMAGE_CAPTURE.
     */
    @Test
    public void photoFromCameraIsUploadedAndCanBeRemoved() throws Exception {
        Backend.registerUser("01010030046", "abcd123!", "사진변경");
        EditProfileActivity edit = editProfile("01010030046", "abcd123!");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers an activity for the capture intent in Robolectric's package manager so the
        // intent resolves.
        shadowOf(edit.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        edit.binding.imgEditPic.performClick();
        Backend.settle(100);
        PermissionDialog menu = (PermissionDialog) edit.getSupportFragmentManager().findFragmentByTag("popupMenuEditPic");
        menu.binding.tvMenuTakePic.performClick();
        Backend.settle(100);
        Intent capture = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Delivers the result the way a camera app returns a thumbnail: a Bitmap under the data
        // extra, here 40 by 40 ARGB_8888.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, photo);
        await(() -> notice().length() > 0, 60000); // the AWS SDK's upload to the replacement S3
        assertEquals("프로필 사진이 등록되었습니다.", notice());
        confirm();
        String data = userLogin("01010030046", "abcd123!");
        // Group 1 captures the stored key, e.g. profileImage/01010030046_123.jpg; the same key
        // under media-uploads/ must then exist as a server object.
        java.util.regex.Matcher key = java.util.regex.Pattern.compile("cdn.example/(profileImage/01010030046_\\d+\\.jpg)").matcher(data);
        assertTrue(data, key.find());
        assertNotNull("stored on S3", server.object("media-uploads/" + key.group(1)));

        edit.binding.imgEditPic.performClick();
        Backend.settle(100);
        ((PermissionDialog) edit.getSupportFragmentManager().findFragmentByTag("popupMenuEditPic")).binding.tvMenuClearPic.performClick();
        await(() -> notice().contains("삭제"));
        assertEquals("프로필 사진이 삭제되었습니다.", notice());
        // After clearing, the login answer must carry an empty ProfileImage.
        assertTrue(userLogin("01010030046", "abcd123!").contains("\"ProfileImage\":\"\""));
    }

    /**
     * An ABO number is checked together with its password: an empty ID shows a required message,
     * an invalid number is rejected, and a valid one is linked to the profile.
     */
    @Test
    public void aboNumberIsCheckedWithItsPasswordAndLinked() throws Exception {
        Backend.registerUser("01010030047", "abcd123!", "에이비오");
        EditProfileActivity edit = editProfile("01010030047", "abcd123!");
        edit.binding.btnRegAboMemberId.performClick();
        Backend.settle(100);
        AddAboMemberDialog abo = (AddAboMemberDialog) edit.getSupportFragmentManager().findFragmentByTag("EditAboMemberIdDlg");
        abo.binding.radioBtnAbo.performClick();
        assertFalse(abo.binding.btnReg.isEnabled());
        // Submitting the still-empty ID field shows the required-field helper; registering stays
        // off until both ID and password are filled.
        enter(abo.binding.etId);
        assertEquals("ABO 번호를 입력해주세요.", abo.binding.tilId.getHelperText().toString());
        abo.binding.etId.setText("12");
        abo.binding.etPassword.setText("amway1!");
        assertTrue(abo.binding.btnReg.isEnabled());
        abo.binding.btnReg.performClick();
        await(() -> abo.binding.tilId.getHelperText().length() > 1);
        assertEquals("유효하지 않은 ABO 번호입니다.", abo.binding.tilId.getHelperText().toString());

        // Only the ID changes; the password typed earlier is kept for this second attempt.
        abo.binding.etId.setText("3003047");
        abo.binding.btnReg.performClick();
        await(() -> "3003047".contentEquals(edit.binding.etAboNo.getText()));
        // Once a number is linked, the register button is hidden.
        assertEquals(android.view.View.GONE, edit.binding.btnRegAboMemberId.getVisibility());
        assertTrue(userLogin("01010030047", "abcd123!").contains("\"ABONo\":\"3003047\""));
    }

    /**
     * Ticking the agreement enables withdrawal; a confirmation notice comes first, then the
     * server's completion notice, after which the session preferences are cleared and the app
     * restarts at the intro screen.
     */
    @Test
    public void withdrawDeletesTheAccountAndRestarts() throws Exception {
        Backend.registerUser("01010030051", "abcd123!", "탈퇴회원");
        EditProfileActivity edit = editProfile("01010030051", "abcd123!");
        edit.binding.btnLeave.performClick();
        MembershipWithdrawalActivity leave = next(edit, MembershipWithdrawalActivity.class);
        assertFalse(leave.binding.btnWithDrawal.isEnabled());
        leave.binding.chkAgree.performClick();
        assertTrue(leave.binding.btnWithDrawal.isEnabled());
        leave.binding.btnWithDrawal.performClick();
        // Read without await, so this first prompt must appear directly on the tap.
        assertTrue(notice(), notice().startsWith("회원 탈퇴"));
        confirm();
        await(() -> notice().contains("탈퇴 처리"));
        assertTrue(notice(), notice().contains("그동안 이용해 주셔서 감사합니다."));
        assertEquals("", leave.preferences.Token);
        assertEquals("", leave.preferences.LoginID);
        confirm();
        assertEquals(IntroActivityName(), shadowOf(leave).getNextStartedActivity().getComponent().getClassName());
        // A login for the removed account must answer with MSGCODE1 instead of success.
        assertTrue(userLogin("01010030051", "abcd123!").contains("MSGCODE1"));
    }

    /**
     * The restart intents are compared against this fully qualified class name as a string.
     */
    private static String IntroActivityName() {
        return "com.bravimex.bodykeykorea.ui.intro.IntroActivity";
    }
}
