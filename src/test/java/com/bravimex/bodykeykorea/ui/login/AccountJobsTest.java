/*
 * Robolectric tests of account jobs against the replacement server: agreeing to changed terms at
 * login, finding a password by SMS, and setting a new password after logging in with a temporary
 * one. setUp keeps the server so tests can read the last auth code and the stored password
 * directly. Accounts are made through UserAPI posts, either Backend.registerUser or
 * registerWithoutTerms. The UserSteps helpers then drive the screens; their await and notice wait
 * for and read dialogs, and confirm closes them.
 */
package com.bravimex.bodykeykorea.ui.login;

import static com.bravimex.bodykeykorea.ui.login.UserSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.signup.dialog.TermsAgreeDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.PasswordFragmentJ;
import com.bravimex.bodykeykorea.ui.signup.PhoneNumberFragmentJ;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ReplacementServer;

/** Accept changed terms, find the password by SMS, set a new one after a temporary one. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** An account whose required terms are not agreed (as after a change of terms). */
    private void registerWithoutTerms(String phone, String pwd, String nick) throws Exception {
        // The account is made through the API instead of the sign-up screen, so
        // TermsConditions=false can be sent and the account starts with IsTermsAgree false.
        Backend.post("UserAPI/SendAuthNumber", "TelHp=" + phone + "&Type=SIGNUP&OSType=ANDROID");
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=" + phone + "&AuthNumber=" + server.lastAuthCode(phone));
        Backend.post("UserAPI/Signup", "TelHp=" + phone + "&Pwd=" + pwd + "&NickName=" + nick
                + "&Gender=M&Height=170&BirthDay=1985-03-03&PrivacyPolicy=true&TermsConditions=false");
    }

    /**
     * Tapping a term's start icon toggles that term, which updates the selected state and the Next
     * button.
     */
    private static void tapStartIcon(com.google.android.material.textfield.TextInputLayout til) {
        til.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
    }

    @Test
    public void loginWithUnagreedTermsShowsTermsAndAgreeingOpensMain() throws Exception {
        registerWithoutTerms("01010030001", "abcd123!", "약관미동의");
        assertTrue(userLogin("01010030001", "abcd123!").contains("\"IsTermsAgree\":false"));

        LoginActivity login = login("01010030001", "abcd123!");
        // With unagreed terms, login shows the TermsAgreeDialog under the tag "agreeFragDlg"
        // instead of opening the main screen.
        TermsAgreeDialog terms = (TermsAgreeDialog) login.getSupportFragmentManager().findFragmentByTag("agreeFragDlg");
        assertNotNull("terms sheet shown", terms);
        assertFalse(terms.binding.btnNext.isEnabled());
        tapStartIcon(terms.binding.tilPrivacyCollectMandatory);
        // Next stays disabled until both required terms are agreed.
        assertFalse("one required term is not enough", terms.binding.btnNext.isEnabled());
        tapStartIcon(terms.binding.tilSensitiveCollect);
        assertTrue(terms.binding.btnNext.isEnabled());
        terms.binding.btnNext.performClick();
        // Starting the main screen follows a server call, so the test waits until an activity is
        // started.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(userLogin("01010030001", "abcd123!").contains("\"IsTermsAgree\":true"));
    }

    @Test
    public void allAgreeTogglesBothRequiredTermsAndCloseStaysOnLogin() throws Exception {
        registerWithoutTerms("01010030002", "abcd123!", "약관닫기");
        LoginActivity login = login("01010030002", "abcd123!");
        TermsAgreeDialog terms = (TermsAgreeDialog) login.getSupportFragmentManager().findFragmentByTag("agreeFragDlg");
        // Agree-all selects both required terms at once, and a second tap clears them and disables
        // Next again.
        tapStartIcon(terms.binding.tilAllAgree);
        assertTrue(terms.binding.tilPrivacyCollectMandatory.isSelected() && terms.binding.tilSensitiveCollect.isSelected());
        assertTrue(terms.binding.btnNext.isEnabled());
        tapStartIcon(terms.binding.tilAllAgree);
        assertFalse(terms.binding.btnNext.isEnabled());
        terms.binding.btnClose.performClick();
        Backend.settle(200);
        // Closing the sheet starts no activity and leaves the terms unagreed on the server.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(userLogin("01010030002", "abcd123!").contains("\"IsTermsAgree\":false"));
    }

    @Test
    public void findPasswordTextsATemporaryPasswordThatLogsIn() throws Exception {
        Backend.registerUser("01010030011", "abcd123!", "비번찾기");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.tvFindPassword.performClick();
        FindPasswordActivity find = next(login, FindPasswordActivity.class);
        PhoneNumberFragmentJ phone = (PhoneNumberFragmentJ) find.getSupportFragmentManager().findFragmentById(R.id.fragPhoneNumber);
        assertEquals("비밀번호 찾기", find.binding.btnFindPassword.getText().toString());
        // The find button stays disabled until an auth code is entered.
        assertFalse(find.binding.btnFindPassword.isEnabled());

        phone.binding.etPhoneNumber.setText("01010030011");
        phone.binding.btnReqAuthNumber.performClick();
        await(() -> notice().length() > 0);
        assertEquals("인증번호가 발송되었습니다.", notice());
        confirm();
        // The code is read from the server, the same one sent to the phone, and entering it
        // enables the find button.
        phone.binding.etAuthNumber.setText(server.lastAuthCode("01010030011"));
        assertTrue(find.binding.btnFindPassword.isEnabled());
        find.binding.btnFindPassword.performClick();
        await(() -> notice().contains("임시"));
        assertTrue(notice(), notice().contains("임시 비밀번호가 문자로 발송되었습니다."));
        confirm();
        // The find screen closes once the temporary-password notice is confirmed.
        assertTrue(find.isFinishing());

        // The temporary password is read from the server's stored value and must differ from the
        // old one.
        String temp = server.password("01010030011");
        assertNotEquals("abcd123!", temp);
        LoginActivity again = login("01010030011", temp);
        // Logging in with a temporary password leads to ResetPasswordActivity, not the main
        // screen.
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownNumberAndWrongCodeGiveTheirMessages() throws Exception {
        Backend.registerUser("01010030012", "abcd123!", "코드틀림");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        PhoneNumberFragmentJ phone = (PhoneNumberFragmentJ) find.getSupportFragmentManager().findFragmentById(R.id.fragPhoneNumber);
        // This number was never registered, so the server refuses to send a code.
        phone.binding.etPhoneNumber.setText("01010039999");
        phone.binding.btnReqAuthNumber.performClick();
        await(() -> notice().length() > 0);
        assertEquals("등록되지 않은 휴대폰 번호입니다.", notice());
        confirm();

        phone.binding.etPhoneNumber.setText("01010030012");
        phone.binding.btnReqAuthNumber.performClick();
        await(() -> notice().contains("발송"));
        confirm();
        String code = server.lastAuthCode("01010030012");
        // The entered code is chosen to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        phone.binding.etAuthNumber.setText(code.equals("000000") ? "111111" : "000000");
        find.binding.btnFindPassword.performClick();
        // The wait needs helper text longer than one character, so a blank or one-character
        // placeholder does not count as the error.
        await(() -> phone.binding.tilAuthNumber.getHelperText() != null && phone.binding.tilAuthNumber.getHelperText().length() > 1);
        assertEquals(find.getString(R.string.signup_phone_6), phone.binding.tilAuthNumber.getHelperText().toString());
        // A wrong code must leave the stored password unchanged.
        assertEquals("abcd123!", server.password("01010030012"));
    }

    @Test
    public void newPasswordAfterTemporaryOneLogsInToMain() throws Exception {
        Backend.registerUser("01010030021", "abcd123!", "새비번");
        // The temporary password is issued through the API in the FINDPW flow, without the find
        // screen.
        Backend.post("UserAPI/SendAuthNumber", "TelHp=01010030021&Type=FINDPW&OSType=ANDROID");
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=01010030021&AuthNumber=" + server.lastAuthCode("01010030021"));
        Backend.post("UserAPI/SendSMSTempPW", "TelHp=01010030021&OSType=ANDROID");

        LoginActivity login = login("01010030021", server.password("01010030021"));
        ResetPasswordActivity reset = next(login, ResetPasswordActivity.class);
        PasswordFragmentJ pwd = (PasswordFragmentJ) reset.getSupportFragmentManager().findFragmentById(R.id.fragPassword);
        pwd.binding.etPassword1st.setText("new1234!");
        // The editor action runs the check on the first field; the button is enabled only after it
        // passes and the confirmation matches.
        pwd.binding.etPassword1st.onEditorAction(0);
        pwd.binding.etPassword2nd.setText("new1234!");
        assertTrue(reset.binding.btnResetPassword.isEnabled());
        reset.binding.btnResetPassword.performClick();
        await(() -> notice().length() > 0);
        assertTrue(notice(), notice().contains("비밀번호가 변경되었습니다."));
        confirm();
        Intent result = shadowOf(reset).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The new password goes back in the PASSWORD extra, and LoginActivity logs in again with
        // it.
        assertEquals("new1234!", result.getStringExtra(ResetPasswordActivity.PASSWORD));

        // The result is not passed back by itself here, so the test feeds it to LoginActivity,
        // which must then open the main screen.
        shadowOf(login).receiveResult(new Intent(login, ResetPasswordActivity.class), Activity.RESULT_OK, result);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // After the change the server no longer flags the password as temporary.
        assertTrue(userLogin("01010030021", "new1234!").contains("\"IsTempPWD\":false"));
    }

    @Test
    public void passwordRulesKeepTheButtonOff() throws Exception {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        PasswordFragmentJ pwd = (PasswordFragmentJ) reset.getSupportFragmentManager().findFragmentById(R.id.fragPassword);
        assertFalse(reset.binding.btnResetPassword.isEnabled());
        pwd.binding.etPassword1st.setText("abcd1234");
        pwd.binding.etPassword1st.onEditorAction(0);
        // A password with no special character fails the check with this message.
        assertEquals("특수문자 포함해서 입력해주세요.", pwd.binding.tilPassword1st.getHelperText().toString());
        pwd.binding.etPassword1st.setText("ab1!");
        pwd.binding.etPassword1st.onEditorAction(0);
        // "ab1!" has a special character but only four characters, so the length message is shown
        // instead.
        assertEquals("8자리 이상 입력해주세요.", pwd.binding.tilPassword1st.getHelperText().toString());
        pwd.binding.etPassword1st.setText("abcd123!");
        pwd.binding.etPassword1st.onEditorAction(0);
        pwd.binding.etPassword2nd.setText("abcd123?");
        assertFalse("confirmation differs", reset.binding.btnResetPassword.isEnabled());
        pwd.binding.etPassword2nd.setText("abcd123!");
        assertTrue(reset.binding.btnResetPassword.isEnabled());
        pwd.binding.etPassword1st.setText("abcd124!");
        // Changing the first password after the check disables the button again, even though the
        // confirmation still matches the old value.
        assertFalse("first password edited after the check", reset.binding.btnResetPassword.isEnabled());
    }
}
