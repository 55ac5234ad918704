package com.bravimex.bodykeykorea.ui.signup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.dialog.CustomAlertDialog;
import app.intro.SignUpChoiceDialog;
import app.signup.dialog.AboStepFragment;
import app.signup.dialog.AddressSearchDialog;
import app.signup.dialog.AgreementDialog;
import app.signup.dialog.BirthGenderStepFragment;
import app.signup.dialog.HeightInputFragment;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

/** Job 8 (sign up with phone) from the intro screen through the replacement server to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intro screen after the start-up checks (permissions already seen). */
    static IntroActivity intro() throws Exception {
        app().getSharedPreferences("smfactory", Context.MODE_PRIVATE).edit().putBoolean("GoPermissionInfo", true).commit();
        Backend.start();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Backend.settle(1000);
        return intro;
    }

    /** Intro "회원가입" -> "일반 회원가입": the sign-up screen at its first step. */
    static SignUpActivity openSignUp() throws Exception {
        IntroActivity intro = intro();
        intro.findViewById(R.id.btnSignUp).performClick();
        SignUpChoiceDialog choice = (SignUpChoiceDialog) ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.btnJoinNormal).performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        Backend.settle(200);
        return a;
    }

    static Fragment step(SignUpActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.frameFragContainer);
    }

    static void type(View et, String text) {
        ((TextView) et).setText(text);
    }

    static void next(SignUpActivity a) throws Exception {
        assertTrue("Next enabled at step " + a.joinStep, a.binding.btnNext.isEnabled());
        a.binding.btnNext.performClick();
        Backend.settle(600);
    }

    static String words(CustomAlertDialog d) {
        return d.titleView.getText() + (d.messageView.getVisibility() == View.VISIBLE ? "\n" + d.messageView.getText() : "");
    }

    static CustomAlertDialog dialog() {
        CustomAlertDialog d = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** Step 1: phone and the texted code. */
    static void phoneStep(SignUpActivity a, String phone) throws Exception {
        PhoneNumberFragmentJ f = (PhoneNumberFragmentJ) step(a);
        type(f.binding.etPhoneNumber, phone);
        f.binding.btnReqAuthNumber.performClick();
        Backend.settle(600);
        type(f.binding.etAuthNumber, server().lastAuthCode(phone));
        next(a);
    }

    /** Step 2: the password twice. */
    static void passwordStep(SignUpActivity a, String pwd) throws Exception {
        PasswordFragmentJ f = (PasswordFragmentJ) step(a);
        type(f.binding.etPassword1st, pwd);
        f.binding.etPassword1st.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        type(f.binding.etPassword2nd, pwd);
    }

    /** Step 3: nickname and its duplication check. */
    static SignUpProfileFragment nickStep(SignUpActivity a, String nick) throws Exception {
        SignUpProfileFragment f = (SignUpProfileFragment) step(a);
        type(f.binding.etNick, nick);
        f.binding.btnChkDuplication.performClick();
        Backend.settle(600);
        return f;
    }

    /** A camera app on the device that answers ACTION_IMAGE_CAPTURE with a thumbnail. */
    static void takePicture(SignUpActivity a, SignUpProfileFragment f) throws Exception {
        ComponentName cam = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(cam);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(cam, filter);

        f.binding.imgEditPic.performClick();
        Backend.settle(100);
        PermissionDialog menu = (PermissionDialog) a.getSupportFragmentManager().findFragmentByTag("popupMenuDlg");
        menu.binding.tvMenuTakePic.performClick();
        // the system asks for the camera permission and the user allows it
        org.robolectric.shadows.ShadowActivity.PermissionsRequest ask = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, ask.requestedPermissions);
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        a.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Backend.settle(100);
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        while (shadowOf(a).getNextStartedActivity() != null) { }
        Bitmap thumb = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(0xff3366cc);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        Backend.settle(100);
    }

    /** Step 5: the height ruler dragged by the user. */
    static void dragRuler(View ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300 - dx / 2, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300 - dx, 20, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300 - dx, 20, 0));
    }

    /** Step 6: the address page answers through its JavaScript bridge, then the detail address. */
    static void addressStep(SignUpActivity a, String json, String detail) throws Exception {
        AddressSearchDialog f = (AddressSearchDialog) step(a);
        f.binding.btnSearchAddr.performClick();
        assertTrue(f.dialog.isShowing());
        Object bridge = shadowOf(f.webView).getJavascriptInterface("BodyKeyKorea");
        java.lang.reflect.Method call = bridge.getClass().getMethod("callAndroid", String.class);
        call.setAccessible(true);
        call.invoke(bridge, json);
        Backend.settle(100);
        type(f.binding.etAddrSub, detail);
    }

    static ReplacementServer server() throws Exception {
        return Backend.start();
    }

    @Test
    public void signUpWithPhoneEndsOnMainScreen() throws Exception {
        String phone = "01010020001";
        SignUpActivity a = openSignUp();
        assertEquals(1, a.joinStep);
        phoneStep(a, phone);
        assertEquals(2, a.joinStep);
        passwordStep(a, "abcd1234!");
        next(a);
        SignUpProfileFragment nick = nickStep(a, "가입테스트");
        takePicture(a, nick);
        assertEquals(app().getFilesDir() + "/tmpProfilePic.jpg", nick.picturePath);
        dialog().confirmButton.performClick();
        next(a);
        assertEquals(4, a.joinStep);
        BirthGenderStepFragment birth = (BirthGenderStepFragment) step(a);
        birth.binding.btnMale.performClick();
        next(a);
        assertEquals(5, a.joinStep);
        HeightInputFragment height = (HeightInputFragment) step(a);
        dragRuler(height.binding.rulerHeight, 0);
        dragRuler(height.binding.rulerHeight, 20 * height.binding.rulerHeight.tickSpacing);
        System.out.println("HEIGHT " + height.binding.tvHeight.getText() + " next=" + a.binding.btnNext.isEnabled());
        next(a);
        assertEquals(6, a.joinStep);
        addressStep(a, "{\"Zipcode\":\"06236\",\"Address\":\"서울 강남구 테헤란로 1\"}", "101동 202호");
        next(a);
        assertEquals(7, a.joinStep);
        AboStepFragment abo = (AboStepFragment) step(a);
        abo.binding.btnAbo.performClick();
        type(abo.binding.etAboNo, "7001002");
        type(abo.binding.etAboPassword, "amway12!");
        next(a);
        AgreementDialog agree = (AgreementDialog) a.getSupportFragmentManager().findFragmentByTag("agreeFragDlg");
        assertNotNull("agreement sheet shown", agree);
        assertFalse(agree.binding.btnNext.isEnabled());
        agree.binding.tilAllAgree.findViewById(com.google.android.material.R.id.text_input_start_icon).performClick();
        agree.binding.btnNext.performClick();
        for (int i = 0; i < 20 && shadowOf(a).peekNextStartedActivity() == null; i++) Backend.settle(500);
        Intent done = shadowOf(a).getNextStartedActivity();
        System.out.println("DONE " + done + " / " + shadowOf(a).getNextStartedActivity() + " dlg=" + (ShadowDialog.getLatestDialog() instanceof CustomAlertDialog ? words(dialog()) : ShadowDialog.getLatestDialog()));
        assertEquals(JoinCompleteActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(a.isFinishing());

        JoinCompleteActivity join = Robolectric.buildActivity(JoinCompleteActivity.class, done).setup().get();
        assertTrue(join.binding.tvHeader.getText().toString().contains("가입테스트"));
        join.binding.btnStartToUse.performClick();
        Backend.settle(1500);
        assertEquals(MainActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        String me = Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=abcd1234%21&Type=");
        System.out.println("ME " + me);
    }

    static final String[] KAKAO = {"id", "phoneNumber", "email", "birthyear", "birthday", "gender", "nickname", "profileImageUrl", "allowedTerms"};

    @org.junit.After
    public void forgetKakaoAccount() {
        for (String k : KAKAO) System.clearProperty("kakao.account." + k);
        com.kakao.auth.Session.getCurrentSession().clearCallbacks();
        com.kakao.auth.Session.getCurrentSession().close();
    }

    @Test
    public void signUpWithKakaoEndsOnMainScreen() throws Exception {
        String phone = "01010020002";
        String[] v = {"90020002", "+82 10-1002-0002", "kakao2@example.com", "1991", "0305", "FEMALE", "카카오가입", "https://kakao.example/p2.jpg", "CCUPI_C"};
        for (int i = 0; i < KAKAO.length; i++) System.setProperty("kakao.account." + KAKAO[i], v[i]);
        IntroActivity intro = intro();
        intro.findViewById(R.id.btnSignUp).performClick();
        ((SignUpChoiceDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnJoinKakao).performClick();
        android.app.Dialog auth = ShadowDialog.getLatestDialog();
        System.out.println("AUTH " + auth);
        type(auth.findViewById(R.id.etMobileNumber), phone);
        auth.findViewById(R.id.btnSendAuthNumber).performClick();
        Backend.settle(600);
        type(auth.findViewById(R.id.et_auth_number), server().lastAuthCode(phone));
        Backend.settle(600);
        assertTrue(auth.findViewById(R.id.btnNext).isEnabled());
        auth.findViewById(R.id.btnNext).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Backend.settle(800);
        Intent next = shadowOf(intro).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + (next == null ? "" : next.getExtras()));
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        Backend.settle(200);
        assertEquals(3, a.joinStep);
        SignUpProfileFragment nick = (SignUpProfileFragment) step(a);
        assertEquals("카카오가입", nick.binding.etNick.getText().toString());
        nick.binding.btnChkDuplication.performClick();
        Backend.settle(600);
        next(a);
        BirthGenderStepFragment birth = (BirthGenderStepFragment) step(a);
        System.out.println("BIRTH " + birth.binding.tvBirthYear.getText() + birth.binding.tvBirthMonth.getText() + birth.binding.tvBirthDay.getText() + " " + birth.selectedGender);
        next(a);
        HeightInputFragment height = (HeightInputFragment) step(a);
        dragRuler(height.binding.rulerHeight, -50 * height.binding.rulerHeight.tickSpacing);
        next(a);
        addressStep(a, "{\"Zipcode\":\"48058\",\"Address\":\"부산 해운대구 해운대로 2\"}", "3층");
        next(a);
        ((AboStepFragment) step(a)).binding.tvSkipStep.performClick();
        for (int i = 0; i < 10 && shadowOf(a).peekNextStartedActivity() == null; i++) Backend.settle(300);
        Intent done = shadowOf(a).getNextStartedActivity();
        System.out.println("DONE9 " + done);
        JoinCompleteActivity join = Robolectric.buildActivity(JoinCompleteActivity.class, done).setup().get();
        join.binding.btnStartToUse.performClick();
        Backend.settle(1500);
        System.out.println("MAIN9 " + shadowOf(join).getNextStartedActivity());
        System.out.println("ME9 " + Backend.post("UserAPI/Login", "Type=KAKAO&KakaoID=90020002"));
    }
}
