package com.bravimex.bodykeykorea.ui.settings_device;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.scale.RobolectricScale;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    public static void login(String phone) throws Exception {
        Backend.start();
        app.member.MemberPrefs.instance = null;
        Backend.registerUser(phone, "abcd1234!", "jc" + phone.substring(7));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobileNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("abcd1234!");
        login.findViewById(R.id.btnLogin).performClick();
        Backend.settle(2000);
        assertNotNull(shadowOf(login).getNextStartedActivity());
    }

    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", i);
        try {
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }

    public static void idle(int s) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s)); }

    /** Lets real time pass (server answers, background threads) while the main looper's clock moves along with it. */
    public static void pass(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void dump(View v, String in) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try { if (v.getId() != View.NO_ID) id = "#" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { }
        System.out.println(in + v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }

    public static java.util.List<android.app.Dialog> dialogs() { return org.robolectric.shadows.ShadowDialog.getShownDialogs(); }

    @Test
    public void explore2() throws Exception {
        app.ble.InBodySdk.instance = null;
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int id : new int[]{R.raw.last, R.raw.done}) org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("android.resource://" + pkg + "/" + id), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        login("01010060002");
        RobolectricScale scale = new RobolectricScale(RuntimeEnvironment.getApplication());
        scale.powerOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity detail = Robolectric.buildActivity(com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity.class).setup().get();
        Backend.settle(1500);
        System.out.println("== detail"); dump(detail.getWindow().getDecorView(), "");
        for (android.app.Dialog d : dialogs()) { System.out.println("DIALOG " + d + d.isShowing()); dump(d.getWindow().getDecorView(), " "); }
        detail.findViewById(R.id.btnInBodyTest).performClick();
        Activity main = next(detail);
        System.out.println("== testmain"); dump(main.getWindow().getDecorView(), "");
        main.findViewById(R.id.btnConnect).performClick();
        Activity step1 = next(main);
        step1.findViewById(R.id.btnConnect).performClick();
        Activity step2 = next(step1);
        idle(8);
        Activity step3 = next(step2);
        System.out.println("== step3"); dump(step3.getWindow().getDecorView(), "");
        step3.findViewById(R.id.btnConfirm).performClick();
        idle(4);
        for (android.app.Dialog d : dialogs()) { System.out.println("DIALOG " + d + d.isShowing()); dump(d.getWindow().getDecorView(), " "); }
        scale.measure(72.5, 21.0, 31.4, 7);
        idle(2);
        Backend.settle(2000);
        for (android.app.Dialog d : dialogs()) { System.out.println("DIALOG " + d + d.isShowing()); dump(d.getWindow().getDecorView(), " "); }
        System.out.println("RESULT " + shadowOf(step3).getResultCode() + " " + shadowOf(step3).getResultCode());
        System.out.println("== testmain"); dump(main.getWindow().getDecorView(), "");
    }

    @Test
    public void explore() throws Exception {
        app.ble.InBodySdk.instance = null;
        login("01010060001");
        RobolectricScale scale = new RobolectricScale(RuntimeEnvironment.getApplication());
        scale.powerOn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Backend.settle(1000);
        settings.findViewById(R.id.layoutDeviceInfo).performClick();
        Activity step1 = next(settings);
        dump(step1.getWindow().getDecorView(), "");
        step1.findViewById(R.id.btnConnect).performClick();
        Activity step2 = next(step1);
        dump(step2.getWindow().getDecorView(), "");
        idle(8);
        Activity step3 = next(step2);
        dump(step3.getWindow().getDecorView(), "");
    }
}
