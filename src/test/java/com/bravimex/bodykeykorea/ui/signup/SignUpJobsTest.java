/*
 * Drives both sign-up routes, normal and Kakao, from the intro screen through each numbered step
 * of `SignUpActivity` to the completion and main screens. Afterwards it reads the stored account
 * back through the server's Login answer. Static helpers each perform one user action or one step,
 * and tests chain them in the order the screens require; `joinStep` is asserted along the way to
 * pin where the flow stands. The Kakao account the app sees is supplied through "kakao.account.*"
 * system properties, which the @After method clears together with the Kakao session so no account
 * leaks into the next test. The "rules_" tests check each refusal a step can show, and that the
 * step stays where it was.
 */
package com.bravimex.bodykeykorea.ui.signup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.dialog.CustomAlertDialog;
import app.intro.SignUpChoiceDialog;
import app.signup.dialog.AboStepFragment;
import app.signup.dialog.AddressSearchDialog;
import app.signup.dialog.AgreementDetailDialog;
import app.signup.dialog.AgreementDialog;
import app.signup.dialog.BirthGenderStepFragment;
import app.signup.dialog.HeightInputFragment;
import app.signup.dialog.LoginPromptDialog;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.kakao.auth.Session;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sign up with phone and sign up with Kakao: from the intro screen, step by step
 * through SignUpActivity against the replacement server, to JoinComplete and the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * Satisfies the password rules checked below, with a special character and at least 8
     * characters. In Login forms it appears URL-encoded as "abcd1234%21".
     */
    static final String PW = "abcd1234!";
    /**
     * Property keys, in the same order as the value array built in `kakaoAccount`. The two arrays
     * are paired by index.
     */
    static final String[] KAKAO = {"id", "phoneNumber", "email", "birthyear", "birthday", "gender", "nickname", "profileImageUrl", "allowedTerms"};

    /**
     * Runs after each test and clears every Kakao property and the current session. A later test
     * that clears only the id therefore starts with no account.
     */
    @After
    public void forgetKakaoAccount() {
        for (String k : KAKAO) System.clearProperty("kakao.account." + k);
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().close();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void kakaoAccount(String id, String phone, String birthyear) {
        String[] v = {id, phone, "k" + id + "@example.com", birthyear, "0305", "FEMALE", "카카오" + id.substring(4), "https://kakao.example/" + id + ".jpg", "CCUPI_C"};
        for (int i = 0; i < KAKAO.length; i++) System.setProperty("kakao.account." + KAKAO[i], v[i]);
    }

    /** The intro screen once the start-up checks are through. */
    static IntroActivity intro() throws Exception {
        // Stored with `commit()` before the intro is built, so the flag is in place when the
        // activity starts.
        app().getSharedPreferences("smfactory", Context.MODE_PRIVATE).edit().putBoolean("GoPermissionInfo", true).commit();
        Backend.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Backend.settle(1000);
        return intro;
    }

    /**
     * Checks the target class first, so a wrong started activity fails with a clear message and is
     * never built.
     */
    static SignUpActivity open(Intent intent) throws Exception {
        assertEquals(SignUpActivity.class.getName(), intent.getComponent().getClassName());
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        Backend.settle(200);
        return a;
    }

    /**
     * Intro, then the sign-up button, then the normal choice in the dialog. The `SignUpActivity`
     * the intro starts is returned at step 1.
     */
    static SignUpActivity openSignUp() throws Exception {
        IntroActivity intro = intro();
        intro.findViewById(R.id.btnSignUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnJoinNormal).performClick();
        return open(shadowOf(intro).getNextStartedActivity());
    }

    /**
     * Picks the Kakao choice instead. The latest dialog is then the phone check dialog, which
     * `passPhoneCheck` fills in.
     */
    static Dialog openKakaoPhoneCheck(IntroActivity intro) {
        intro.findViewById(R.id.btnSignUp).performClick();
        ((SignUpChoiceDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnJoinKakao).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The phone check dialog: number, texted code, "다음" (which opens the Kakao login). */
    static void passPhoneCheck(Dialog auth, String phone) throws Exception {
        // The code is read back from the server after the send request has settled, so it is the
        // one just issued for this number.
        type(auth.findViewById(R.id.etMobileNumber), phone);
        auth.findViewById(R.id.btnSendAuthNumber).performClick();
        Backend.settle(600);
        type(auth.findViewById(R.id.et_auth_number), Backend.start().lastAuthCode(phone));
        Backend.settle(600);
        auth.findViewById(R.id.btnNext).performClick();
        // Advances the main looper by 100 ms so work posted by the Next click runs before the
        // backend settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Backend.settle(800);
    }

    /**
     * The fragment currently in the container. Callers cast it to the step they expect, and a
     * wrong step fails with a `ClassCastException`.
     */
    static Fragment step(SignUpActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer);
    }

    static void type(View et, String text) {
        ((TextView) et).setText(text);
    }

    /**
     * Reads a `TextView`'s text, or else a `TextInputLayout`'s helper text. Any other view fails
     * the cast. A null helper text becomes the string "null".
     */
    static String text(View v) {
        return String.valueOf(v instanceof TextView ? ((TextView) v).getText() : ((com.google.android.material.textfield.TextInputLayout) v).getHelperText());
    }

    /**
     * Fails with the current `joinStep` in the message if Next is disabled, then clicks it and
     * waits for the server.
     */
    static void next(SignUpActivity a) throws Exception {
        assertTrue("Next enabled at step " + a.joinStep, a.binding.btnNext.isEnabled());
        a.binding.btnNext.performClick();
        Backend.settle(600);
    }

    /**
     * The title, followed by a newline and the message only while the message view is visible. For
     * example, `common_notice_2` + "\n" + `intro_17` is matched below.
     */
    static String words(CustomAlertDialog d) {
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    /**
     * The latest dialog must be a `CustomAlertDialog` and still showing, or the cast or the
     * assertion fails.
     */
    static CustomAlertDialog dialog() {
        CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("dialog shown", d.isShowing());
        return d;
    }

    /** The SMS Retriever hands the app the text the server printed as sent. */
    static void smsArrives(String phone) throws Exception {
        // A successful-status broadcast whose text holds the latest code in brackets. The test
        // then expects the app to have filled the code field with it.
        app().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "[BodyKey] 인증번호 [" + Backend.start().lastAuthCode(phone) + "]"));
        Backend.settle(100);
    }

    /** Step 1 (phone and texted code) and step 2 (password twice). */
    static void phoneAndPassword(SignUpActivity a, String phone) throws Exception {
        // Moves `joinStep` from 1 to 3: the code is accepted, then both password fields are filled
        // with PW.
        PhoneNumberFragmentJ f = (PhoneNumberFragmentJ) step(a);
        type(f.binding.etPhoneNumber, phone);
        f.binding.btnReqAuthNumber.performClick();
        Backend.settle(600);
        type(f.binding.etAuthNumber, Backend.start().lastAuthCode(phone));
        next(a);
        password(a, PW, PW);
        next(a);
    }

    /**
     * Fires the first field's Next editor action, as the keyboard would, before the second field
     * is typed. It does not press the screen's Next button; callers do that.
     */
    static PasswordFragmentJ password(SignUpActivity a, String first, String second) {
        PasswordFragmentJ f = (PasswordFragmentJ) step(a);
        type(f.binding.etPassword1st, first);
        f.binding.etPassword1st.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        type(f.binding.etPassword2nd, second);
        return f;
    }

    /**
     * Clicks the duplicate check only when it is enabled. A one-character nickname such as "가"
     * leaves it disabled, and then no request is sent.
     */
    static SignUpProfileFragment nickname(SignUpActivity a, String nick) throws Exception {
        SignUpProfileFragment f = (SignUpProfileFragment) step(a);
        type(f.binding.etNick, nick);
        if (f.binding.btnChkDuplication.isEnabled()) {
            f.binding.btnChkDuplication.performClick();
            Backend.settle(600);
        }
        return f;
    }

    /** The photo menu -> "사진 촬영", camera permission allowed, a camera app returns a thumbnail. */
    static void takePicture(SignUpActivity a, SignUpProfileFragment f) throws Exception {
        // A camera activity with an IMAGE_CAPTURE filter in the DEFAULT category, so the capture
        // intent resolves to it.
        ComponentName cam = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cam);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cam, filter);
        f.binding.imgEditPic.performClick();
        Backend.settle(100);
        ((PermissionDialog) a.getSupportFragmentManager().findFragmentByTag("popupMenuDlg")).binding.tvMenuTakePic.performClick();
        // Choosing "take photo" must request only CAMERA. The grant is stored on the application
        // before the result is delivered, so a permission check afterwards also passes.
        ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, ask.requestedPermissions);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Backend.settle(100);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Clears the queue once the capture intent has been read, so `awaitStarted` later finds
        // only activities started after this point.
        shadowOf(a).clearNextStartedActivities();
        // A 32x32 solid bitmap returned in the "data" extra, where the app reads the thumbnail.
        // The test then expects it saved as `tmpProfilePic.jpg` and uploaded as a JPEG.
        Bitmap thumb = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(0xff3366cc);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        Backend.settle(100);
        assertEquals(a.getString(R.string.SIGN_UP_STEP_03_8), words(dialog()));
        dialog().confirmButton.performClick();
    }

    /** The height ruler dragged by the user (its first report after opening only arms it). */
    static void dragRuler(SignUpActivity a, int ticks) {
        // The drag length is ticks × tickSpacing. Moving the finger left from x=300 by that
        // distance, in two moves 50 ms apart, gives a full DOWN, MOVE, MOVE, UP gesture. Twenty
        // ticks in `birthHeightAddress` lead to the account's Height of "157.0".
        View ruler = ((HeightInputFragment) step(a)).binding.rulerHeight;
        float dx = ticks * ((InBodyHeightRuler) ruler).tickSpacing;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 - dx / 2, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300 - dx, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300 - dx, 20, 0));
    }

    /** Step 6: the address page answers through its JavaScript bridge; the user adds the detail. */
    static void address(SignUpActivity a, String zip, String addr, String detail) throws Exception {
        // Opens the search dialog, then calls the page's interface method directly with the JSON a
        // result would send. The dialog must close once that call settles.
        AddressSearchDialog f = (AddressSearchDialog) step(a);
        f.binding.btnSearchAddr.performClick();
        assertTrue(f.dialog.isShowing());
        Object bridge = shadowOf(f.webView).getJavascriptInterface("BodyKeyKorea");
        // `setAccessible` lets the reflective call go through even when the bridge class itself is
        // not public. The JSON is built by plain concatenation, so zip and address must contain no
        // quotes.
        Method call = bridge.getClass().getMethod("callAndroid", String.class);
        call.setAccessible(true);
        call.invoke(bridge, "{\"Zipcode\":\"" + zip + "\",\"Address\":\"" + addr + "\"}");
        Backend.settle(100);
        assertFalse(f.dialog.isShowing());
        type(f.binding.etAddrSub, detail);
    }

    /** Steps 4-6 with what the screens offer: birth and gender as shown, height +2 cm, an address. */
    static void birthHeightAddress(SignUpActivity a) throws Exception {
        // Starts at step 4: Next keeps the birth date and gender the step shows, then step 5 gets
        // the drag and step 6 the address.
        next(a);
        dragRuler(a, 20);
        next(a);
        address(a, "06236", "서울 강남구 테헤란로 1", "101동 202호");
        next(a);
        assertEquals(7, a.joinStep);
    }

    /**
     * Polls up to 30 times, settling 300 ms each time, which gives about 9 s for something to
     * start. It then takes the intent off the queue and fails if there is none.
     */
    static Intent awaitStarted(Activity a) throws Exception {
        for (int i = 0; i < 30 && shadowOf(a).peekNextStartedActivity() == null; i++) Backend.settle(300);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        return next;
    }

    /** JoinComplete greets the new member; "시작하기" logs in and opens the main screen. */
    static void joinCompleteOpensMain(SignUpActivity a, String nick) throws Exception {
        // The sign-up screen must finish when it starts JoinComplete. The header must be
        // `SIGN_UP_STEP_09_01` formatted with the nickname.
        Intent done = awaitStarted(a);
        assertEquals(JoinCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(a.isFinishing());
        JoinCompleteActivity join = Robolectric.buildActivity(JoinCompleteActivity.class, done).setup().get();
        assertEquals(String.format(join.getString(R.string.SIGN_UP_STEP_09_01), nick), join.binding.tvHeader.getText().toString());
        join.binding.btnStartToUse.performClick();
        Backend.settle(1500);
        assertEquals(MainActivity.class.getName(), awaitStarted(join).getComponent().getClassName());
    }

    /** The account as the server's Login answers it. */
    static String account(String form) throws Exception {
        // Returns the raw JSON text, so callers check fields with `contains` on their exact
        // serialized form.
        String answer = Backend.post("UserAPI/Login", form);
        assertTrue(answer, answer.contains("\"IsSuccess\":true"));
        return answer;
    }

    /**
     * The full phone route, with a photo, male gender, a member number and all agreements. The
     * stored account is then checked field by field.
     */
    @Test
    public void signUpWithPhoneFromIntroToMainScreen() throws Exception {
        String phone = "01010020001";
        SignUpActivity a = openSignUp();
        assertEquals(1, a.joinStep);
        phoneAndPassword(a, phone);
        assertEquals(3, a.joinStep);
        SignUpProfileFragment nick = nickname(a, "가입테스트");
        assertEquals(a.getString(R.string.SIGN_UP_STEP_03_10), text(nick.binding.tvGuide));
        takePicture(a, nick);
        assertEquals(app().getFilesDir() + "/tmpProfilePic.jpg", nick.picturePath);
        next(a);
        ((BirthGenderStepFragment) step(a)).binding.btnMale.performClick();
        // `birthHeightAddress` leaves the flow at `joinStep` 7, the member number step read just
        // below.
        birthHeightAddress(a);
        AboStepFragment abo = (AboStepFragment) step(a);
        abo.binding.btnAbo.performClick();
        type(abo.binding.etAboNo, "7001002");
        type(abo.binding.etAboPassword, "amway12!");
        next(a);
        // The agreement sheet keeps its Next disabled until the "all agree" row's start icon is
        // clicked.
        AgreementDialog agree = (AgreementDialog) a.getSupportFragmentManager().findFragmentByTag("agreeFragDlg");
        assertFalse(agree.binding.btnNext.isEnabled());
        agree.binding.tilAllAgree.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        agree.binding.btnNext.performClick();
        joinCompleteOpensMain(a, "가입테스트");

        String me = account("TelHp=" + phone + "&Pwd=abcd1234%21&Type=");
        // BirthDay "1980-06-15" is the date the birth step showed by default. Height "157.0" comes
        // from the 20-tick drag.
        for (String field : new String[] {"\"NickName\":\"가입테스트\"", "\"Gender\":\"M\"", "\"Height\":\"157.0\"", "\"BirthDay\":\"1980-06-15\"",
                "\"Zipcode\":\"06236\"", "\"Address\":\"서울 강남구 테헤란로 1\"", "\"AddressDetail\":\"101동 202호\"", "\"ABONo\":\"7001002\"", "\"IsTermsAgree\":true"}) {
            assertTrue(field + " in " + me, me.contains(field));
        }
        // the photo went up through the AWS SDK to the server's S3 and the account keeps its address
        String url = me.replaceAll(".*\"ProfileImage\":\"([^\"]*)\".*", "$1");
        assertTrue(url, url.matches("https://cdn\\.example/profileImage/" + phone + "_\\d{14}\\.jpg"));
        // The object key is "media-uploads/" followed by the URL's path after the host. Its first
        // two bytes must be FF D8, the JPEG start-of-image marker.
        byte[] jpeg = Backend.start().object("media-uploads/" + url.substring("https://cdn.example/".length()));
        assertNotNull("uploaded to S3", jpeg);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    /**
     * Checks each refusal the phone and password steps show, and that the flow stays on that step.
     */
    @Test
    public void rules_takenPhoneWrongCodeSmsAutofillPasswordRules() throws Exception {
        Backend.start();
        Backend.registerUser("01010020010", PW, "가입규칙");
        SignUpActivity a = openSignUp();
        PhoneNumberFragmentJ phone = (PhoneNumberFragmentJ) step(a);
        type(phone.binding.etPhoneNumber, "0101002001");
        // Ten digits keep the code request disabled; the eleventh enables it.
        assertFalse("10 digits", phone.binding.btnReqAuthNumber.isEnabled());
        type(phone.binding.etPhoneNumber, "01010020010");
        phone.binding.btnReqAuthNumber.performClick();
        Backend.settle(600);
        LoginPromptDialog taken = (LoginPromptDialog) a.getSupportFragmentManager().findFragmentByTag("duplicatedPhoneNoDlg");
        assertEquals(a.getString(R.string.MSGCODE4), text(taken.binding.tvTitle));
        taken.binding.btnLogin.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Choosing login from the duplicate sheet starts `LoginActivity` and finishes sign-up, so
        // a fresh sign-up is opened next.
        assertTrue(a.isFinishing());

        a = openSignUp();
        phone = (PhoneNumberFragmentJ) step(a);
        type(phone.binding.etPhoneNumber, "01010020011");
        phone.binding.btnReqAuthNumber.performClick();
        Backend.settle(600);
        String code = Backend.start().lastAuthCode("01010020011");
        // Same mismatch trick as in the phone-step test: "111111" only when the real code is
        // "000000".
        type(phone.binding.etAuthNumber, code.equals("000000") ? "111111" : "000000");
        next(a);
        assertEquals(1, a.joinStep);
        assertEquals(a.getString(R.string.signup_phone_6), text(phone.binding.tilAuthNumber));
        phone.binding.btnReqAuthNumber.performClick(); // "재전송": a new code, read from the SMS
        Backend.settle(600);
        smsArrives("01010020011");
        // The resent code arrives by SMS broadcast and fills the code field without typing.
        assertEquals(Backend.start().lastAuthCode("01010020011"), text(phone.binding.etAuthNumber));
        next(a);
        assertEquals(2, a.joinStep);

        // Goes through three refusals in turn: no special character, fewer than 8 characters
        // ("abc!1" has 5), and a second entry that differs. Only PW entered twice enables Next.
        PasswordFragmentJ pw = password(a, "abcd1234", "abcd1234");
        assertEquals("특수문자 포함해서 입력해주세요.", text(pw.binding.tilPassword1st));
        assertFalse(a.binding.btnNext.isEnabled());
        pw = password(a, "abc!1", "abc!1");
        assertEquals("8자리 이상 입력해주세요.", text(pw.binding.tilPassword1st));
        pw = password(a, PW, "abcd1234?");
        assertEquals(a.getString(R.string.signup_password_3), text(pw.binding.tilPassword2nd));
        assertFalse(a.binding.btnNext.isEnabled());
        password(a, PW, PW);
        next(a);
        assertEquals(3, a.joinStep);
    }

    /**
     * Covers the nickname rules, the member-number rules and the agreement detail screen, with no
     * photo taken.
     */
    @Test
    public void rules_nicknameMembershipAgreementWithoutPhoto() throws Exception {
        Backend.start();
        Backend.registerUser("01010020020", PW, "있는별명");
        String phone = "01010020021";
        SignUpActivity a = openSignUp();
        phoneAndPassword(a, phone);
        // Each nickname shows its own guide: one character, special characters, and a name another
        // account already holds. Only a new one lets Next through.
        SignUpProfileFragment nick = nickname(a, "가");
        assertEquals(a.getString(R.string.SIGN_UP_STEP_03_11), text(nick.binding.tvGuide));
        assertFalse(nick.binding.btnChkDuplication.isEnabled());
        nickname(a, "별명!!");
        assertEquals(a.getString(R.string.SIGN_UP_STEP_03_13), text(nick.binding.tvGuide));
        nickname(a, "있는별명");
        assertEquals(a.getString(R.string.SIGN_UP_STEP_03_12), text(nick.binding.tvGuide));
        assertFalse(a.binding.btnNext.isEnabled());
        nickname(a, "새별명");
        next(a);
        birthHeightAddress(a);

        AboStepFragment abo = (AboStepFragment) step(a);
        abo.binding.btnAbo.performClick();
        type(abo.binding.etAboNo, "12");
        type(abo.binding.etAboPassword, "amway12!");
        next(a);
        // The two-digit number "12" is refused with MSGCODE46 and the step stays.
        assertEquals(a.getString(R.string.MSGCODE46), text(abo.binding.tilAboNo));
        // Switching to member ID empties the number field. "ab" is then refused, and "member21"
        // passes with the password typed earlier.
        abo.binding.btnMemberId.performClick();
        assertEquals("", text(abo.binding.etAboNo));
        type(abo.binding.etAboNo, "ab");
        type(abo.binding.etAboPassword, "amway12!");
        next(a);
        assertEquals("유효하지 않은 Member ID 입니다.", text(abo.binding.tilAboNo));
        type(abo.binding.etAboNo, "member21");
        next(a);

        AgreementDialog agree = (AgreementDialog) a.getSupportFragmentManager().findFragmentByTag("agreeFragDlg");
        // The terms row's end icon opens the detail sheet with the terms page. Agreeing there
        // selects that row only.
        agree.binding.tilTermsAgree.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        Backend.settle(100);
        AgreementDetailDialog detail = (AgreementDetailDialog) a.getSupportFragmentManager().findFragmentByTag("detailDlg");
        assertEquals(a.getString(R.string.SIGN_UP_STEP_08_06), text(detail.binding.tvDetailTitle));
        assertEquals("https://service.example/Terms/TermsConditions", shadowOf(detail.binding.webviewDetail).getLastLoadedUrl());
        detail.binding.btnDetailAgree.performClick();
        assertTrue(agree.binding.tilTermsAgree.isSelected());
        assertFalse("three more required", agree.binding.btnNext.isEnabled());
        // The remaining three rows' start icons complete the required set, and "all agree" then
        // shows as selected on its own.
        for (View row : new View[] {agree.binding.tilSensitiveAgree, agree.binding.tilPrivacyCollectMandatory, agree.binding.tilSensitiveCollect}) {
            row.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        }
        assertTrue(agree.binding.tilAllAgree.isSelected());
        agree.binding.btnNext.performClick();
        joinCompleteOpensMain(a, "새별명");
        String me = account("TelHp=" + phone + "&Pwd=abcd1234%21&Type=");
        // With no photo, ProfileImage is stored empty. With member ID chosen, ABONo stays empty.
        assertTrue(me, me.contains("\"MemberID\":\"member21\",\"ProfileImage\":\"\""));
        assertTrue(me, me.contains("\"ABONo\":\"\""));
    }

    /**
     * The Kakao route: phone check, then the profile step filled from the Kakao account, birth and
     * gender taken from it, and the member step skipped.
     */
    @Test
    public void signUpWithKakaoFromIntroToMainScreen() throws Exception {
        String phone = "01010020002";
        kakaoAccount("90020002", "+82 10-1002-0002", "1991");
        IntroActivity intro = intro();
        passPhoneCheck(openKakaoPhoneCheck(intro), phone);
        SignUpActivity a = open(shadowOf(intro).getNextStartedActivity());
        // Kakao sign-up opens at the profile step, because the phone was already verified in the
        // dialog.
        assertEquals("Kakao sign-up starts at the profile step", 3, a.joinStep);
        SignUpProfileFragment nick = (SignUpProfileFragment) step(a);
        assertEquals("카카오0002", text(nick.binding.etNick));
        nick.binding.btnChkDuplication.performClick();
        Backend.settle(600);
        next(a);
        BirthGenderStepFragment birth = (BirthGenderStepFragment) step(a);
        // The three texts join to "1991년03월05일", built from birthyear "1991" and birthday "0305".
        // Gender FEMALE is preselected from the Kakao account.
        assertEquals("1991년03월05일", text(birth.binding.tvBirthYear) + text(birth.binding.tvBirthMonth) + text(birth.binding.tvBirthDay));
        assertEquals(BirthGenderStepFragment.GenderOption.FEMALE, birth.selectedGender);
        birthHeightAddress(a);
        ((AboStepFragment) step(a)).binding.tvSkipStep.performClick(); // no agreement sheet, no upload
        joinCompleteOpensMain(a, "카카오0002");
        // The Kakao flag is stored in the same "smfactory" preferences that the intro reads.
        assertTrue(app().getSharedPreferences("smfactory", Context.MODE_PRIVATE).getBoolean("IsKakaoLogin", false));

        String me = account("Type=KAKAO&KakaoID=90020002");
        // TelHp is the verified number. The profile image is the Kakao URL, since no photo was
        // uploaded.
        for (String field : new String[] {"\"TelHp\":\"" + phone + "\"", "\"NickName\":\"카카오0002\"", "\"Gender\":\"F\"", "\"BirthDay\":\"1991-03-05\"",
                "\"ProfileImage\":\"https://kakao.example/90020002.jpg\"", "\"ABONo\":\"\"", "\"MemberID\":\"\""}) {
            assertTrue(field + " in " + me, me.contains(field));
        }
    }

    /**
     * Covers each way the Kakao route refuses or reroutes, from the intro and from the login
     * screen.
     */
    @Test
    public void rules_otherKakaoPhoneTakenPhoneNoAccountAgeAndLoginRoute() throws Exception {
        Backend.start();
        Backend.registerUser("01010020030", PW, "카카오규칙");
        // the Kakao account's phone is not the one just verified
        kakaoAccount("90020031", "+82 10-9999-0031", "1990");
        IntroActivity intro = intro();
        passPhoneCheck(openKakaoPhoneCheck(intro), "01010020031");
        assertEquals(intro.getString(R.string.intro_16), words(dialog()));
        assertNull(shadowOf(intro).getNextStartedActivity());

        // a phone that already has an account: offered the login instead
        Dialog auth = openKakaoPhoneCheck(intro);
        // Requesting a code for a registered number shows `intro_13`. Confirm closes the phone
        // check and opens the login screen.
        type(auth.findViewById(R.id.etMobileNumber), "01010020030");
        auth.findViewById(R.id.btnSendAuthNumber).performClick();
        Backend.settle(600);
        CustomAlertDialog taken = dialog();
        assertEquals(intro.getString(R.string.intro_13), words(taken));
        taken.confirmButton.performClick();
        assertFalse(auth.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // no Kakao account on the phone
        System.clearProperty("kakao.account.id");
        // With the id property cleared there is no Kakao account. The dialog shows a notice title
        // and the `intro_17` message.
        intro = intro();
        passPhoneCheck(openKakaoPhoneCheck(intro), "01010020032");
        assertEquals(intro.getString(R.string.common_notice_2) + "\n" + intro.getString(R.string.intro_17), words(dialog()));

        // from the login screen: a Kakao account nobody registered -> back to the intro's phone check,
        // then a Kakao birthday under 19 is refused at the birth step
        kakaoAccount("90020033", "+82 10-1002-0033", String.valueOf(java.time.Year.now().getValue() - 15));
        // The birth year is set 15 years before the current year, for the under-19 refusal at the
        // end.
        intro = intro();
        intro.findViewById(R.id.tvLogin).performClick();
        Intent toLogin = shadowOf(intro).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.tvKakaoLogin).performClick();
        Backend.settle(1000);
        CustomAlertDialog notRegistered = dialog();
        assertEquals(login.getString(R.string.login_12), words(notRegistered));
        notRegistered.confirmButton.performClick();
        // Confirming `login_12` finishes login with SIGN_UP_KAKAO true in its result.
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra(IntroActivity.SIGN_UP_KAKAO, false));
        // Delivering that result to the intro opens the phone check dialog again, which is then
        // the latest dialog.
        shadowOf(intro).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        passPhoneCheck(ShadowDialog.getLatestDialog(), "01010020033");
        SignUpActivity a = open(shadowOf(intro).getNextStartedActivity());
        nickname(a, "카카오0033");
        next(a);
        // The first Next leaves the profile step and the second tries to leave the birth step. It
        // is refused with `SIGN_UP_STEP_04_08`, and `joinStep` stays at 4.
        next(a);
        assertEquals(a.getString(R.string.SIGN_UP_STEP_04_08), words(dialog()));
        assertEquals(4, a.joinStep);
    }
}
