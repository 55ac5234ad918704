package com.bravimex.bodykeykorea.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.bodykey.main.BodyKeyMainFragment;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the account, profile and settings screens: log in, follow the screen a tap opens, read and confirm a notice. */
public final class UserSteps {
    private UserSteps() {
    }

    /** Idles the main looper until the condition holds (answers from the server come back), at most 8 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 8000);
    }

    public static void await(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) Backend.settle(50);
        Backend.settle(100);
    }

    /** The login screen with phone and password typed and "log in" tapped, after the server answered. */
    public static LoginActivity login(String phone, String pwd) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.binding.etMobileNumber.setText(phone);
        a.binding.etPassword.setText(pwd);
        a.binding.btnLogin.performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null || !notice().isEmpty()
                || a.getSupportFragmentManager().findFragmentByTag("agreeFragDlg") != null);
        return a;
    }

    /** The main screen a user reaches by logging in. */
    public static MainActivity main(String phone, String pwd) throws Exception {
        MainActivity m = next(login(phone, pwd), MainActivity.class);
        Backend.settle(300);
        return m;
    }

    /** The My-BodyKey tab of the main screen after logging in. */
    public static BodyKeyMainFragment myBodyKeyTab(MainActivity main) throws InterruptedException {
        main.binding.tvMyBodyKey.performClick();
        await(() -> main.getCurrentFragment() instanceof BodyKeyMainFragment && ((BodyKeyMainFragment) main.getCurrentFragment()).binding != null);
        Backend.settle(500);
        return (BodyKeyMainFragment) main.getCurrentFragment();
    }

    /** Log in, My-BodyKey tab, "edit profile". */
    public static EditProfileActivity editProfile(String phone, String pwd) throws Exception {
        MainActivity main = main(phone, pwd);
        myBodyKeyTab(main).binding.btnEditProfile.performClick();
        return next(main, EditProfileActivity.class);
    }

    /** Log in, My-BodyKey tab, the gear. */
    public static SettingsActivity settings(String phone, String pwd) throws Exception {
        MainActivity main = main(phone, pwd);
        myBodyKeyTab(main).binding.imgCfg.performClick();
        SettingsActivity s = next(main, SettingsActivity.class);
        Backend.settle(500);
        return s;
    }

    /** The screen that the last tap on {@code from} started, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName() + "; notice: " + notice(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static CustomAlertDialog lastNotice() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CustomAlertDialog && shown.get(i).isShowing()) return (CustomAlertDialog) shown.get(i);
        }
        return null;
    }

    /** The visible title and message of the notice on top, "" when none shows. */
    public static String notice() {
        CustomAlertDialog d = lastNotice();
        if (d == null) return "";
        StringBuilder b = new StringBuilder();
        for (int id : new int[]{R.id.tvTitle, R.id.tvMessage, R.id.tvSubMessage}) {
            TextView t = d.findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE) b.append(t.getText()).append(' ');
        }
        return b.toString().trim();
    }

    /** Taps "confirm" on the notice on top. */
    public static void confirm() {
        CustomAlertDialog d = lastNotice();
        assertNotNull("no notice shown", d);
        d.findViewById(R.id.tvConfirm).performClick();
    }

    /** The server's login answer for phone + password (its Data shows what the server now holds). */
    public static String userLogin(String phone, String pwd) throws Exception {
        return Backend.post("UserAPI/Login", "TelHp=" + phone + "&Pwd=" + java.net.URLEncoder.encode(pwd, "UTF-8") + "&Type=&KakaoID=&Token=");
    }
}
