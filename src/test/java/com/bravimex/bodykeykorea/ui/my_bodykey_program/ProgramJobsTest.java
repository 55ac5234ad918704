/*
 * Walks programme registration and life-pattern editing through the real screens, and holds
 * helpers that the other job tests import statically. user makes an account with the same sign-up
 * calls the app uses, and login drives the login screen. open turns the next matching queued start
 * into a built activity, so each flow is a chain of click, open, act and back. call posts to the
 * server with the token the app stored in the smfactory preferences. It is used for setup, in join
 * and measure, and for checking server state afterwards. Steps share the server, those
 * preferences, Robolectric's queue of started activities and its latest-dialog record.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.aigestudio.wheelpicker.WheelPicker;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.EditProfileActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ReplacementServer;

/** Registering for a programme from the My-BodyKey tab, and editing the life pattern. */
@RunWith(RobolectricTestRunner.class)
public class ProgramJobsTest {

    // ---------------------------------------------------------------- helpers (shared with the other job tests)

    /** An account made on the server as sign-up makes it, with an ABO number when abo is not empty. */
    public static ReplacementServer user(String phone, String abo) throws Exception {
        // The server object returned here supplies lastAuthCode, the code sent to the phone, so
        // the verification step can pass without reading a message.
        ReplacementServer s = Backend.start();
        Backend.post("UserAPI/SendAuthNumber", "TelHp=" + phone + "&Type=SIGNUP&OSType=ANDROID");
        Backend.post("UserAPI/CheckAuthNumber", "TelHp=" + phone + "&AuthNumber=" + s.lastAuthCode(phone));
        // The nickname is jc plus the phone number from index 8, so 01010070001 gives jc001, which
        // later shows in dialogs. The password is the fixed abcd1234! that login types. An empty
        // abo sends ABONo= with no value.
        String a = Backend.post("UserAPI/Signup", "TelHp=" + phone + "&Pwd=abcd1234!&NickName=jc" + phone.substring(8)
                + "&Gender=F&Height=165&BirthDay=1990-01-01&ABONo=" + abo + "&PrivacyPolicy=true&TermsConditions=true"
                + "&PersonalInformationMandatory=true&IsPushAgree=true");
        // The response itself is the assertion message, so a refused sign-up shows the server's
        // reason.
        assertTrue(a, a.contains("\"IsSuccess\":true"));
        return s;
    }

    /** Logs in on the login screen and opens the MainActivity it starts. */
    public static MainActivity login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("abcd1234!");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(1500);
        // Logging in as a different account from the previous one shows a notice first, which is
        // confirmed. A dialog left from earlier that is no longer showing is ignored.
        Dialog other = ShadowDialog.getLatestDialog();                   // another account than before: a notice first
        if (other != null && other.isShowing()) confirm();
        // open fails with an assertion if no MainActivity start was queued, for example when the
        // login was refused.
        MainActivity main = open(login, MainActivity.class);
        Backend.settle(1500);
        return main;
    }

    /** The My-BodyKey tab, loaded. */
    public static MainActivity myBodyKey(MainActivity main) throws Exception {
        main.findViewById(R.id.tvMyBodyKey).performClick();
        Backend.settle(1500);
        return main;
    }

    /** The screen that the activity started last, created as Android would (its intent: intentOf). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next;                                     // (the queue of started screens is shared: skip others, e.g. Google sign-in)
        do next = shadowOf(from).getNextStartedActivity();
        while (next != null && (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName())));
        assertNotNull(type.getSimpleName() + " not started from " + from.getClass().getSimpleName(), next);
        // setup runs create, start and resume on the activity built from the started intent, so
        // its extras and action reach it as they would in the app.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    public static void back(Activity to, Activity finished) throws Exception {
        // The finished screen must already have called finish. Its result code and data go to the
        // starting screen, with the finished screen's own intent as the request.
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // 1000 ms lets any server reload that the result triggers finish before the caller
        // asserts.
        Backend.settle(1000);
    }

    /**
     * Throws ClassCastException if the view with that id isn't a TextView.
     */
    public static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /** All texts of the dialog shown last. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        StringBuilder b = new StringBuilder();
        // Collects the texts in depth-first order, each followed by '|'; callers check the joined
        // string with contains.
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        // Buttons and EditTexts extend TextView, so their labels and contents are collected too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Taps the confirm word of the dialog shown last. */
    public static void confirm() throws Exception {
        // Needs the latest dialog to contain a tvConfirm view; 500 ms of settling follows, for
        // whatever the tap starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        Backend.settle(500);
    }

    /** A request to the server in the logged-in user's name (the "Token" header the app sends). */
    public static String call(String path, String body, boolean json) throws Exception {
        // The token the app stored at login; it is empty when no login has happened yet.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE).getString("token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", token);
        // json selects the body format: join sends a JSON object, while measure and the
        // GetMyBodyKey checks send a form string.
        c.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) { os.write(body.getBytes(StandardCharsets.UTF_8)); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // getInputStream throws IOException for an HTTP error status, so a failing request fails
        // the test here.
        try (InputStream is = c.getInputStream()) { is.transferTo(out); }
        return out.toString("UTF-8");
    }

    /** Joins the logged-in user to the coupon's programme, as the last registration step does. */
    public static void join(String coupon) throws Exception {
        // Coupons starting with BKM, such as BKM10073, go to JoinProgram_BodyKeyM; others, such as
        // BAS10072, go to JoinProgram.
        String path = coupon.startsWith("BKM") ? "UserAPI/JoinProgram_BodyKeyM" : "UserAPI/JoinProgram";
        assertTrue(call(path, "{\"CouponNo\":\"" + coupon + "\"}", true).contains("\"IsSuccess\":true"));
    }

    /** A home InBody measurement, daysAgo days back. */
    public static void measure(int daysAgo, float wt, float pbf) throws Exception {
        // The measurement time is the current clock time minus daysAgo days, formatted as
        // yyyyMMddHHmmss with no separators.
        String when = LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // InputSMM is always 25; wt and pbf are written in the form with Java's float formatting,
        // so 60.5f is sent as 60.5.
        assertTrue(call("ActivityAPI/SetInBodyHomeData", "Datetimes=" + when + "&InputWT=" + wt + "&InputPBF=" + pbf + "&InputSMM=25", false)
                .contains("\"IsSuccess\":true"));
    }

    /** Drags a wheel up by rows, as a finger would. */
    static void drag(WheelPicker w, int rows) {
        // The wheel is treated as five rows tall. The finger goes down on row 4 and moves up by
        // rows × row height: with a height of 500, rows 2 drags from y=400 to y=200. A negative
        // rows value drags down.
        float row = w.getHeight() / 5f;
        w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row * 4, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, row * 4 - row * rows, 0));
        w.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, row * 4 - row * rows, 0));
    }

    // ---------------------------------------------------------------- register for a programme

    @Test
    public void registerBasicProgrammeFromMyBodyKey() throws Exception {
        user("01010070001", "700001");
        MainActivity main = myBodyKey(login("01010070001"));
        assertEquals("프로그램 등록하기", text(main, R.id.btnTodo));
        main.findViewById(R.id.btnTodo).performClick();
        RegistrationProgramStep1Activity step1 = open(main, RegistrationProgramStep1Activity.class);
        ((EditText) step1.findViewById(R.id.etInputCoupon)).setText("bas10071");          // typed small, shown capital
        // After the text change, an eight-character coupon is checked on the server, and the
        // answer appears in a dialog naming the nickname and programme.
        Backend.settle(1000);
        assertTrue(dialogText(), dialogText().contains("jc001님이 등록하신 쿠폰은 바디키 마이핏 프로그램 입니다."));
        confirm();
        // Confirming the dialog for a valid coupon leaves the next button enabled.
        assertTrue(step1.findViewById(R.id.btnNextStep).isEnabled());
        step1.findViewById(R.id.btnNextStep).performClick();

        RegistrationProgramStep2Activity step2 = open(step1, RegistrationProgramStep2Activity.class);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.layoutTime5).getVisibility());   // snack: BASIC only
        assertEquals(View.GONE, step2.findViewById(R.id.layoutTime7).getVisibility());
        // Tapping the wake-up row opens the time-and-weekday picker for that alarm.
        step2.findViewById(R.id.layoutTime1).performClick();                                // wake-up alarm
        SetTimeWeekActivity time = open(step2, SetTimeWeekActivity.class);
        Backend.settle(700);                                                                 // the picker shows the stored time
        WheelPicker hour = time.findViewById(R.id.pickerHour);
        // The rows to drag are the target minus the current position. With hour 8 shown, rows is
        // -2, and the wheel ends on index 6, which is 06 AM.
        drag(hour, 6 - hour.getCurrentItemPosition());                                        // 06 (AM)
        // Tapping all seven day toggles turns every day off; tvWeek0 is Monday and tvWeek2
        // Wednesday.
        for (int id : new int[]{R.id.tvWeek0, R.id.tvWeek1, R.id.tvWeek2, R.id.tvWeek3, R.id.tvWeek4, R.id.tvWeek5, R.id.tvWeek6})
            time.findViewById(id).performClick();                                            // every day off ...
        time.findViewById(R.id.tvWeek0).performClick();                                      // ... but Monday
        time.findViewById(R.id.tvWeek2).performClick();                                      // and Wednesday
        time.findViewById(R.id.btnSave).performClick();
        back(step2, time);
        // Only the hour was dragged, so any minutes match; the days follow the time as 월 수.
        assertTrue(text(step2, R.id.tvValueTime1), text(step2, R.id.tvValueTime1).matches(".*6:\\d\\d - 월\\s+수"));

        step2.findViewById(R.id.btnNextStep).performClick();
        RegistrationProgramStep3Activity step3 = open(step2, RegistrationProgramStep3Activity.class);
        // Save stays disabled until each of the five questions has an answer.
        assertFalse(step3.findViewById(R.id.btnSave).isEnabled());
        for (int id : new int[]{R.id.chkQ1A2, R.id.chkQ2A1, R.id.chkQ3A3, R.id.tvQ4A1, R.id.tvQ5A4})
            step3.findViewById(id).performClick();
        assertTrue(step3.findViewById(R.id.btnSave).isEnabled());
        step3.findViewById(R.id.btnSave).performClick();
        Backend.settle(1000);
        assertTrue(dialogText().contains("프로그램 신청이 완료되었습니다."));
        confirm();
        // Results go back in reverse order of opening, and each back asserts that the returning
        // screen has finished.
        back(step2, step3);
        back(step1, step2);
        back(main, step1);                                                                   // the tab reloads from the server
        assertEquals("바디키 마이핏", text(main, R.id.tvModeType));
        assertEquals("ABC 측정 예약하기", text(main, R.id.btnTodo));
        // The server, not just the screen, must now hold a BASIC programme for this user.
        assertTrue(call("MyBodyKeyAPI/GetMyBodyKey", "dummyForPost=", false).contains("\"ProgramType\":\"BASIC\""));
    }

    @Test
    public void bodyKeyMCouponTakesTheExercisePlanSteps() throws Exception {
        user("01010070002", "700002");
        login("01010070002");
        // Step 1 is built directly, without the My-BodyKey tab; login has already stored the token
        // the screen uses.
        RegistrationProgramStep1Activity step1 = Robolectric.buildActivity(RegistrationProgramStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.etInputCoupon)).setText("BKM10071");
        Backend.settle(1000);
        confirm();
        step1.findViewById(R.id.btnNextStep).performClick();
        RegistrationProgramStep2Activity step2 = open(step1, RegistrationProgramStep2Activity.class);
        // A BKM coupon swaps the snack time for exercise days and leads to the two-part
        // questionnaire.
        assertEquals(View.GONE, step2.findViewById(R.id.layoutTime5).getVisibility());
        assertEquals(View.VISIBLE, step2.findViewById(R.id.layoutTime7).getVisibility());   // exercise days
        step2.findViewById(R.id.btnNextStep).performClick();

        RegistrationProgramStep3M1Activity m1 = open(step2, RegistrationProgramStep3M1Activity.class);
        for (int id : new int[]{R.id.chkQ1A1, R.id.chkQ2A3, R.id.chkQ3A2}) m1.findViewById(id).performClick();
        // Next stays disabled until all four questions on this page are answered.
        assertFalse(m1.findViewById(R.id.btnNext).isEnabled());
        m1.findViewById(R.id.chkQ4A5).performClick();
        m1.findViewById(R.id.btnNext).performClick();
        RegistrationProgramStep3M2Activity m2 = open(m1, RegistrationProgramStep3M2Activity.class);
        m2.findViewById(R.id.chkQ5A1).performClick();                                        // exercising: how often, how long
        // Once Q5 says the user exercises, Q6 and Q7 must also be answered before save is enabled.
        assertFalse(m2.findViewById(R.id.btnSave).isEnabled());
        m2.findViewById(R.id.chkQ6A2).performClick();
        assertEquals("30분~1시간", text(m2, R.id.chkQ7A2));
        m2.findViewById(R.id.chkQ7A2).performClick();
        m2.findViewById(R.id.btnSave).performClick();
        Backend.settle(1000);
        RegistrationProgramStep4Activity step4 = open(m2, RegistrationProgramStep4Activity.class);
        assertEquals("'기본바디키플랜(중)'", text(step4, R.id.tvTextTitle));                     // Q1=1, Q2=2
        assertEquals("주 4회, 근력 30분과 유산소 20분", text(step4, R.id.tvText02));
        step4.findViewById(R.id.btnSave).performClick();
        Backend.settle(1000);
        assertTrue(dialogText().contains("프로그램 신청이 완료되었습니다."));
        confirm();
        back(m2, step4);
        // After the final confirm, both step 4 and m2 have finished.
        assertTrue(m2.isFinishing());
        String mine = call("MyBodyKeyAPI/GetMyBodyKey", "dummyForPost=", false);
        // A BodyKey M registration is stored with state WAIT rather than started.
        assertTrue(mine, mine.contains("\"ProgramType\":\"BODYKEYM\"") && mine.contains("\"ProgramState\":\"WAIT\""));
    }

    @Test
    public void couponRulesAndMembershipCheck() throws Exception {
        user("01010070003", "");                                                            // no ABO number, no member ID
        MainActivity main = myBodyKey(login("01010070003"));
        main.findViewById(R.id.btnTodo).performClick();
        assertTrue(dialogText().contains("ABO 번호 또는 Member ID를 등록해야 신청할 수 있습니다."));
        confirm();
        open(main, EditProfileActivity.class);

        RegistrationProgramStep1Activity step1 = Robolectric.buildActivity(RegistrationProgramStep1Activity.class).setup().get();
        EditText coupon = step1.findViewById(R.id.etInputCoupon);
        // The input filter rejects the whole text when it contains '-', leaving the field empty.
        coupon.setText("BAS-1007");                                                         // '-' is refused whole
        assertEquals("", coupon.getText().toString());
        coupon.setText("BAS1007");                                                          // 7 characters: not checked
        Backend.settle(500);
        // Below eight characters no server check runs, so next stays disabled.
        assertFalse(step1.findViewById(R.id.btnNextStep).isEnabled());
        coupon.setText("ZZZ99999");                                                         // no such coupon
        Backend.settle(1000);
        assertEquals("프로그램을 신청할 수 없습니다.", text(step1, R.id.tvWarning));
        assertFalse(step1.findViewById(R.id.btnNextStep).isEnabled());

        // join uses the logged-in user's token, so the coupon becomes this user's, and the
        // programme is joined.
        join("BAS10076");
        coupon.setText("BAS10076");                                                         // own coupon, programme already joined
        Backend.settle(1000);
        assertEquals("이미 신청한 프로그램이 있습니다.", text(step1, R.id.tvWarning));

        // A second account is made and logs in. The notice for a changed account is handled inside
        // login.
        user("01010070004", "700004");
        login("01010070004");
        step1 = Robolectric.buildActivity(RegistrationProgramStep1Activity.class).setup().get();
        ((EditText) step1.findViewById(R.id.etInputCoupon)).setText("BAS10076");            // someone else's coupon
        Backend.settle(1000);
        // Another user's coupon gets the same warning as a coupon that doesn't exist.
        assertEquals("프로그램을 신청할 수 없습니다.", text(step1, R.id.tvWarning));
        assertFalse(step1.findViewById(R.id.btnNextStep).isEnabled());
    }

    // ---------------------------------------------------------------- edit the life pattern

    @Test
    public void editLifePatternFromEditProfile() throws Exception {
        user("01010070005", "700005");
        login("01010070005");
        // The second login builds a fresh MainActivity, so the tab loads with the programme
        // already joined.
        join("BAS10072");
        MainActivity main = myBodyKey(login("01010070005"));
        main.findViewById(R.id.btnEditProfile).performClick();
        EditProfileActivity edit = open(main, EditProfileActivity.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btnEditLifePattern).getVisibility()); // joined, not started
        edit.findViewById(R.id.btnEditLifePattern).performClick();
        RegistrationProgramStep2Activity step2 = open(edit, RegistrationProgramStep2Activity.class);
        // Opened from profile editing, step 2 runs in edit mode with its own header and title
        // texts.
        assertEquals("프로그램 정보 변경", ((TextView) step2.findViewById(R.id.header).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("알람 시간 변경", text(step2, R.id.tvTextTitle));
        step2.findViewById(R.id.layoutTime3).performClick();                                // lunch
        SetTimeWeekActivity time = open(step2, SetTimeWeekActivity.class);
        Backend.settle(700);
        WheelPicker hour = time.findViewById(R.id.pickerHour);
        drag(hour, 13 - hour.getCurrentItemPosition());                                       // 13 = 01 PM
        time.findViewById(R.id.tvWeek5).performClick();                                      // Saturday and Sunday off
        time.findViewById(R.id.tvWeek6).performClick();
        time.findViewById(R.id.btnSave).performClick();
        back(step2, time);
        assertTrue(text(step2, R.id.tvValueTime3), text(step2, R.id.tvValueTime3).matches(".*1:\\d\\d - 평일"));
        // Days are stored as seven ';'-separated slots. Here slots one to five are set and the two
        // weekend slots are empty, which step 2 shows as 평일.
        assertEquals("1;2;3;4;5;;", RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE)
                .getString("AlarmWeek3", ""));
        // The alarm time is stored in 24-hour form, so the 01 PM chosen on the wheel starts with
        // 13:.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE)
                .getString("AlarmTime3", "").startsWith("13:"));
        step2.findViewById(R.id.btnNextStep).performClick();                                 // "save" closes in edit mode
        assertTrue(step2.isFinishing());
    }
}
