package com.bravimex.bodykeykorea.ui.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import app.bodykey.main.BodyKeyMainFragment;
import app.bodykey.main.DateUtils;
import app.bodykey.main.HomeDashboardFragment;
import app.bodykey.main.TeamDashboardFragment;
import app.config.PreferenceStore;
import app.inbody.chart.TodayMeFragment;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.common_webview.CommonWebViewActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn; // what the sign-in screen stores the account through
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen after login and its background sync (steps, push token, notice badge). */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    public static final String PWD = "abcd1234!";
    /** The token of the user the last register / program / login call was for. */
    public static String token;

    /** A user made on the server (sign-up flow); remembers its token for {@link #api}. */
    public static void register(String phone) throws Exception {
        Backend.start();
        Backend.registerUser(phone, PWD, "jb" + phone.substring(3));
        token = JsonParser.parseString(Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + PWD + "&Type="))
                .getAsJsonObject().get("Token").getAsString();
    }

    /** A user whose programme has started: coupon, JoinProgram(_BodyKeyM) and a first measurement. */
    public static void programUser(String phone, String coupon, boolean bodyKeyM) throws Exception {
        register(phone);
        api("UserAPI/ValidationCouponNo", "CouponNo=" + coupon, false);
        api(bodyKeyM ? "UserAPI/JoinProgram_BodyKeyM" : "UserAPI/JoinProgram", "{\"CouponNo\":\"" + coupon + "\"}", true);
        measure(70, 30, 25);
    }

    /** A home-scale measurement as the scale job uploads it. */
    public static void measure(float wt, float pbf, float smm) throws Exception {
        JsonObject r = api("ActivityAPI/SetInBodyHomeData", "InputHT=165&InputWT=" + wt + "&InputPBF=" + pbf + "&InputSMM=" + smm
                + "&InputLevel=8&Type=H20N&Etc=&Datetimes=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), false);
        assertTrue(r.toString(), r.get("IsSuccess").getAsBoolean());
    }

    /** Logs in on the login screen as a user would and opens the MainActivity it starts. */
    public static ActivityController<MainActivity> loginToMain(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText(PWD);
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(2000);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup();
        Backend.settle(2500);
        return c;
    }

    /** A call to the server as the user (saved token in the Token header), form or JSON body. */
    public static JsonObject api(String path, String body, boolean json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(
                PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).ApiUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", token);
        c.setRequestProperty("Content-Type", json ? "application/json" : "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject();
    }

    /** Today's activity data of the user (UserAPI/GetActivityData). */
    public static JsonObject today() throws Exception {
        return api("UserAPI/GetActivityData", "Date=" + DateUtils.getTodayDateStr(), false).getAsJsonObject("Data");
    }

    /** Logs in and opens the My-Activity tab. */
    public static MainActivity openMyAct(String phone) throws Exception {
        return openMyActController(phone).get();
    }

    /** As openMyAct, keeping the controller that pauses, stops or resumes the screen. */
    public static ActivityController<MainActivity> openMyActController(String phone) throws Exception {
        ActivityController<MainActivity> c = loginToMain(phone);
        c.get().findViewById(R.id.tvMyAct).performClick();
        settle(2500); // and the done cards that show half a second after binding
        return c;
    }

    /** Lets the server answer, then lets the screen's short delays (≤ 0.6 s) run. */
    public static void settle(long millis) throws InterruptedException {
        Backend.settle(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The first card of a type on the My-Activity list. */
    public static <T> T card(MainActivity a, Class<T> type) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (type.isInstance(h)) return type.cast(h);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every text of the dialog shown last. */
    public static String dialogText() {
        StringBuilder b = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    public static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenSyncsFitStepsTabsBadgeAndLeavesOnSecondBack() throws Exception {
        System.setProperty("googlefit.steps.today", "4321");
        try {
            register("01010040001");
            ActivityController<MainActivity> c = loginToMain("01010040001");
            MainActivity a = c.get();
            assertTrue(a.getCurrentFragment() instanceof TodayMeFragment);
            assertEquals("1", text(a, R.id.tvNotiCount)); // the welcome notice
            // the push token that the instance-ID stand-in issued is the user's push info on the server
            assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(),
                    Backend.start().pushInfo("01010040001", "Devicetoken"));

            // Google Fit access is asked for (4097); the user signs in and allows it
            ShadowActivity.IntentForResult fit = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(4097, fit.requestCode);
            zbn.zbc(a).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, GoogleSignInAccount.fromAccount(new Account("jb1@example.com", "com.google")));
            shadowOf(a).receiveResult(fit.intent, Activity.RESULT_OK, null);

            // back in the app: the day's Fit total is stored, and the next check sends it (SetStepData)
            c.pause().resume();
            Backend.settle(1000);
            c.pause().resume();
            Backend.settle(1500);
            assertEquals(4321, today().getAsJsonObject("StepData").get("Step").getAsInt());
            assertEquals("4321", a.preferences.TodayWalkCount);

            // a new notice on the server shows in the badge on return (GetNoticeCount + broadcast)
            api("UserAPI/ValidationCouponNo", "CouponNo=BAS10044", false);
            api("UserAPI/JoinProgram", "{\"CouponNo\":\"BAS10044\"}", true);
            c.pause().resume();
            Backend.settle(1500);
            assertEquals("2", text(a, R.id.tvNotiCount));

            a.findViewById(R.id.tvComm).performClick();
            Backend.settle(1500);
            assertTrue(a.getCurrentFragment() instanceof TeamDashboardFragment);
            a.findViewById(R.id.tvMyBodyKey).performClick();
            Backend.settle(1500);
            assertTrue(a.getCurrentFragment() instanceof BodyKeyMainFragment);
            a.findViewById(R.id.tvMyAct).performClick();
            Backend.settle(1500);
            assertTrue(a.getCurrentFragment() instanceof HomeDashboardFragment);

            a.onBackPressed();
            assertEquals("이전 버튼을 한번더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            a.onBackPressed();
            assertTrue(a.isFinishing());
        } finally {
            System.clearProperty("googlefit.steps.today");
            zbn.zbc(RuntimeEnvironment.getApplication()).zbd(); // signed out again
        }
    }

    @Test
    public void landingBroadcasts() throws Exception {
        register("01010040002");
        MainActivity a = loginToMain("01010040002").get();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(a);
        shadowOf(a).clearNextStartedActivities();
        lbm.sendBroadcastSync(new Intent(MainActivity.BROADCAST_ACTION_LANDING)
                .putExtra(MainActivity.DATA_LANDING_CODE, "innerlink").putExtra(MainActivity.DATA_LINK, "https://service.example/UserView/Notice"));
        Intent in = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), in.getComponent().getClassName());
        assertEquals("https://service.example/UserView/Notice", in.getStringExtra(CommonWebViewActivity.DATA_URL));

        lbm.sendBroadcastSync(new Intent(MainActivity.BROADCAST_ACTION_LANDING)
                .putExtra(MainActivity.DATA_LANDING_CODE, "OUTLINK").putExtra(MainActivity.DATA_LINK, "https://www.shopmall.example"));
        Intent out = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://www.shopmall.example", out.getDataString());

        lbm.sendBroadcastSync(new Intent(MainActivity.BROADCAST_ACTION_LANDING)
                .putExtra(MainActivity.DATA_LANDING_CODE, "WELCOME_TUTORIAL").putExtra(MainActivity.DATA_LINK, ""));
        assertEquals(HelpActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // an unknown code does nothing
        lbm.sendBroadcastSync(new Intent(MainActivity.BROADCAST_ACTION_LANDING)
                .putExtra(MainActivity.DATA_LANDING_CODE, "OTHER").putExtra(MainActivity.DATA_LINK, ""));
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
