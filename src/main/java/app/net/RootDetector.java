/*
 * Guesses whether the device is rooted from three independent checks: build tags containing
 * test-keys, a Superuser APK at a fixed system path, and whether running which su prints any
 * output. Each check catches its own failures and answers false, so isDeviceRooted returns true
 * only on positive evidence.
 */
package app.net;

import android.os.Build;

import app.net.util.AgentUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class RootDetector {

    public static final String TAG = AgentConfig.LOG_PREFIX + "RootDetector";

    public static final File SU_APK = new File("/system/app/Superuser.apk");

    // Command that looks up the su binary
    public static final String[] SU_COMMANDS = {
            "/system/xbin/which",
            "su"
    };

    public static boolean isDeviceRooted() {
        // Short-circuits with the cheap build-tag read first, the file check next and starting a
        // process last.
        return hasTestKeys() || hasSuApk() || hasSuBinary();
    }

    public static boolean hasSuBinary() {
        Process process = null;
        try {
            // If the command cannot be started, there is no su evidence and the answer is false.
            process = Runtime.getRuntime().exec(SU_COMMANDS);
        } catch (Exception e) {
            return false;
        }

        // read the response of the command
        BufferedReader reader = null;
        try {
            List<String> outputBuffer = new ArrayList<String>();
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Read data from process
            while ((line = reader.readLine()) != null)
                outputBuffer.add(line);

            // Any line of output counts as found; no output means which printed nothing.
            return outputBuffer.size() > 0;
        } catch (Exception ioe) {
            if (AgentConfig.DEBUG)
                AgentUtils.zlogE(TAG, "unable to read response from 'which' command", ioe);
            return false;
        } finally {
            // clean up
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    if (AgentConfig.DEBUG)
                        AgentUtils.zlogE(TAG, "unable to close stream", e);
                }
            }
            // Runs even after a read failure; process is non-null here because a failed exec
            // already returned.
            process.destroy();
        }
    }

    public static boolean hasSuApk() {
        try {
            // A security or other failure from the file check is treated as not found.
            return SU_APK.exists(); // Do a file check
        } catch (Exception e) {
            if (AgentConfig.DEBUG)
                AgentUtils.zlogE(TAG, SU_APK.toString(), e);
            return false;
        }
    }

    /**
     * Checks if the build tags contain "test-keys".
     *
     * @return true if the build tags contain "test-keys", false if not.
     */
    public static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }
}
