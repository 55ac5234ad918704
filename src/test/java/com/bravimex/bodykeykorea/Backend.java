package com.bravimex.bodykeykorea;

import android.content.Context;
import app.config.PreferenceStore;
import java.nio.file.Files;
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
}
