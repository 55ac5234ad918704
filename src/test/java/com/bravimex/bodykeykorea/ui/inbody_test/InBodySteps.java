package com.bravimex.bodykeykorea.ui.inbody_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.ble.InBodySdk;
import app.dialog.CustomAlertDialog;
import com.bravimex.bodykeykorea.Backend;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import stubs.scale.RobolectricScale;

/** What a user of the InBody jobs does: log in, switch the scale on, follow screens, read notices. */
public final class InBodySteps {
    private InBodySteps() {
    }

    /** A fresh account logged in on the login screen (the app's own session), the BLE SDK and its singletons reset. */
    public static void login(String phone) throws Exception {
        Backend.start();
        app.member.MemberPrefs.instance = null;
        InBodySdk.instance = null;
        InBodySdk.callback = null;
        app.ble.BleScanner.instance = null;
        app.ble.BleScanner.retryCount = 0;
        InBodySdk.retryCount = 0;
        app.ble.BleConnManager.sBleConnMgr = null;
        app.ble.BleConnManager.mBluetoothGatt = null;
        app.ble.PacketSender.instance = null;
        app.log.DebugLogger.instance = null;
        Backend.registerUser(phone, "abcd1234!", "jc" + phone.substring(7));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.etMobileNumber.setText(phone);
        login.binding.etPassword.setText("abcd1234!");
        login.binding.btnLogin.performClick();
        for (long end = System.currentTimeMillis() + 8000; shadowOf(login).peekNextStartedActivity() == null && System.currentTimeMillis() < end; ) Backend.settle(50);
        assertNotNull("login failed", shadowOf(login).getNextStartedActivity());
        // the device's sounds and image loader
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int id : new int[]{R.raw.last, R.raw.done}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + id), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, pkg + ".com.squareup.picasso");
    }

    /** The stand-in H20N scale, switched on, with location allowed as the pairing screen asks. */
    public static RobolectricScale scaleOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RobolectricScale scale = new RobolectricScale(RuntimeEnvironment.getApplication());
        scale.powerOn();
        return scale;
    }

    /** The screen that the last tap on {@code from} started, opened with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /** Lets real time pass (server answers) while the main looper's clock moves along. */
    public static void pass(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Device time only (BLE scan, delays), no waiting for the server. */
    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static CustomAlertDialog lastNotice() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof CustomAlertDialog && shown.get(i).isShowing()) return (CustomAlertDialog) shown.get(i);
        }
        return null;
    }

    /** The text of the notice on top, "" when none shows. */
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

    public static void confirm() {
        CustomAlertDialog d = lastNotice();
        assertNotNull("no notice shown", d);
        d.findViewById(R.id.tvConfirm).performClick();
    }

    /** Whether a visible text on the screen (or a view under it) reads exactly so. */
    public static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Records what the SDK hands to the app's current callback, and passes it on. */
    public static List<String> record(List<JSONObject> values) {
        List<String> names = new ArrayList<>();
        InBodySdk.SdkCallback app = InBodySdk.callback;
        InBodySdk.callback = (InBodySdk.SdkCallback) Proxy.newProxyInstance(InBodySdk.SdkCallback.class.getClassLoader(),
                new Class<?>[]{InBodySdk.SdkCallback.class}, (proxy, method, args) -> {
                    names.add(method.getName());
                    values.add((JSONObject) args[0]);
                    return method.invoke(app, args);
                });
        return names;
    }

    /** A POST to the server as the logged-in app (its stored token), e.g. to read what the server now holds. */
    public static String post(String path, String form) throws Exception {
        android.content.SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("smfactory", Context.MODE_PRIVATE);
        HttpURLConnection c = (HttpURLConnection) new URL(p.getString("ApiUrl", "") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", p.getString("token", ""));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /** A measurement the user already has on the server (a home scale or an InBody570 at a centre). */
    public static void measured(String datetimes, String equip, double wt, double pbf, double smm) throws Exception {
        String answer = post("ActivityAPI/SetInBodyHomeData", "InputHT=170&InputWT=" + wt + "&InputPBF=" + pbf + "&InputSMM=" + smm
                + "&InputLevel=7&Datetimes=" + datetimes + "&Type=" + equip + "&Etc=");
        assertEquals("{\"IsSuccess\":true}", answer);
    }
}
