package com.bravimex.bodykeykorea;

import android.content.Context;
import androidx.core.content.FileProvider;
import app.config.PreferenceStore;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.ReplacementServer;

/**
 * The replacement API server from stubs/ on a free local port, and the app's own setting pointed at
 * it: SharedPreferences "smfactory", key "ApiUrl" (PreferenceStore), before any screen reads it.
 */
public final class Backend {
    private static ReplacementServer server;

    private Backend() {
    }

    public static synchronized ReplacementServer start() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
            server.useForAwsSdk(Files.createTempDirectory("aws-regions"));
        }
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("smfactory", Context.MODE_PRIVATE).edit()
                .putString("ApiUrl", server.url()).commit();
        // the store is a process-wide singleton: a new application context needs a new one
        PreferenceStore.instance = null;
        // FileProvider keeps each authority's folders for the process; every test has new folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        return server;
    }

    /** Runs the main looper until the app's background calls to the server have come back. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /**
     * A user made on the server the way the app's sign-up makes one (SendAuthNumber, the texted
     * code, CheckAuthNumber, Signup), for jobs that begin with an existing account.
     */
    public static void registerUser(String phone, String password, String nickName) throws Exception {
        post("UserAPI/SendAuthNumber", "TelHp=" + phone + "&Type=SIGNUP&OSType=ANDROID");
        post("UserAPI/CheckAuthNumber", "TelHp=" + phone + "&AuthNumber=" + server.lastAuthCode(phone));
        String answer = post("UserAPI/Signup", "TelHp=" + phone + "&Pwd=" + URLEncoder.encode(password, "UTF-8")
                + "&NickName=" + URLEncoder.encode(nickName, "UTF-8") + "&Gender=F&Height=165&BirthDay=1990-01-01"
                + "&PrivacyPolicy=true&TermsConditions=true&PersonalInformationMandatory=true&IsPushAgree=true");
        if (!answer.contains("\"IsSuccess\":true")) {
            throw new IllegalStateException("sign-up refused: " + answer);
        }
    }

    /** A form POST to the replacement server; returns its JSON answer. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = c.getInputStream()) {
            is.transferTo(out);
        }
        return out.toString("UTF-8");
    }
}
