/*
 * Checks how the sign-up phone step shows two server rules: a wrong texted code and a number that
 * already has an account. `phoneStep` opens the intro, picks normal sign-up, types the number and
 * requests a code. It also stores the running server in `server`, so tests read `lastAuthCode`
 * from it only after calling `phoneStep`. The second test also posts a raw Signup request to show
 * that the server itself refuses the duplicate, not just the screen.
 */
package com.bravimex.bodykeykorea.ui.signup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import app.intro.SignUpChoiceDialog;
import app.signup.dialog.LoginPromptDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

/** The server's sign-up rules as the phone step of sign-up shows them. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStepRulesTest {

    /**
     * Set only inside `phoneStep`, so it is null until that method has run.
     */
    ReplacementServer server;

    /** Intro "회원가입" -> "일반 회원가입", the number typed and its code requested. */
    SignUpActivity phoneStep(String phone) throws Exception {
        // `commit()` writes the flag synchronously, so it is already stored when `IntroActivity`
        // is created just below.
        RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE).edit()
                .putBoolean("GoPermissionInfo", true).commit();
        server = Backend.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Backend.settle(1000);
        intro.findViewById(R.id.btnSignUp).performClick();
        ((SignUpChoiceDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnJoinNormal).performClick();
        // The sign-up screen is built from the intent the intro actually started, so it gets the
        // same extras as the real flow.
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        Backend.settle(200);
        PhoneNumberFragmentJ f = step(a);
        f.binding.etPhoneNumber.setText(phone);
        f.binding.btnReqAuthNumber.performClick();
        Backend.settle(800);
        return a;
    }

    /**
     * Returns the fragment now in the sign-up container. The cast fails once the flow has moved
     * past the phone step.
     */
    static PhoneNumberFragmentJ step(SignUpActivity a) {
        return (PhoneNumberFragmentJ) a.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer);
    }

    /** A wrong code is refused with the step's message and the step stays; the texted code then passes. */
    @Test
    public void aWrongAuthCodeIsRefused() throws Exception {
        // Types a code that is certainly wrong, submits it, and then submits the real code.
        SignUpActivity a = phoneStep("01010100041");
        PhoneNumberFragmentJ f = step(a);
        String code = server.lastAuthCode("01010100041");
        // Guarantees a mismatch. If the real code happens to be "000000", "111111" is typed
        // instead; otherwise "000000" is typed.
        f.binding.etAuthNumber.setText(code.equals("000000") ? "111111" : "000000");
        a.binding.btnNext.performClick();
        Backend.settle(800);
        assertEquals(a.getString(R.string.signup_phone_6), String.valueOf(f.binding.tilAuthNumber.getHelperText()));
        // The same fragment instance is still in the container, so the refusal did not advance the
        // flow.
        assertSame(f, step(a));

        f.binding.etAuthNumber.setText(code);
        a.binding.btnNext.performClick();
        Backend.settle(800);
        // With the right code, Next replaces the phone fragment with the password step.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer) instanceof PasswordFragmentJ);
    }

    /** A number that has an account gets MSGCODE4: the step shows its message and offers the login screen; the server refuses a second Signup too. */
    @Test
    public void aSecondSignUpWithTheSamePhoneGetsMsgCode4() throws Exception {
        // Registers the number before `phoneStep`, so the code request below hits an existing
        // account.
        Backend.start();
        Backend.registerUser("01010100042", "abcd123!", "두번가입");
        SignUpActivity a = phoneStep("01010100042");
        // No code is issued for a number that already has an account.
        assertNull(server.lastAuthCode("01010100042"));
        LoginPromptDialog sheet = (LoginPromptDialog) a.getSupportFragmentManager().findFragmentByTag("duplicatedPhoneNoDlg");
        assertNotNull(sheet);
        assertEquals(a.getString(R.string.MSGCODE4), ((TextView) sheet.getView().findViewById(R.id.tvTitle)).getText().toString());
        // Pins the resource text as well, so a change to the wording shows up here.
        assertEquals("이미 가입된 휴대폰 번호입니다.", a.getString(R.string.MSGCODE4));
        sheet.binding.btnLogin.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // Posts Signup directly with a URL-encoded nickname. The reply must carry MSGCODE4 as its
        // ErrorMsg.
        String again = Backend.post("UserAPI/Signup", "TelHp=01010100042&Pwd=other123!&NickName=%EB%91%90%EB%B2%88%EC%A7%B8&Gender=F");
        assertTrue(again, again.contains("\"ErrorMsg\":\"MSGCODE4\""));
    }
}
