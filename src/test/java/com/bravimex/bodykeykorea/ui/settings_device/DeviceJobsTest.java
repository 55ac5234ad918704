/*
 * Drives the scale pairing flow end to end under Robolectric and checks each screen, the scale's
 * bond state and the stored pairing flag. The first test goes settings, step 1, step 2, step 3,
 * then through step 1 again to step 5, and disconnects back to step 1. The second test covers a
 * refused location permission, a scan that finds nothing, a retry once the scale is on, and
 * "connect another" from step 5. The shared helpers record the SDK's callbacks as two lists, call
 * names and JSON values, which must stay index-aligned for `lastReady` and the error check to read
 * matching entries.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import app.config.PreferenceStore;
import app.util.PermissionUtils;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.settings.SettingsActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.scale.RobolectricScale;

/** Pairing the home InBody scale (settings -> device steps 1..5) through the app's InBodySdk and the stand-in scale. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Reads the "IsAlreadyPaired" flag from the app's preference store, with false as the default.
     * Each pairing and unpairing step is asserted through this flag, so it must turn true once
     * pairing succeeds and false after a disconnect or "connect another".
     */
    static boolean paired() {
        return PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).getBooleanItem("IsAlreadyPaired", false);
    }

    /**
     * Pairs from the settings screen, checks the state the SDK reported and the bonded scale, then
     * unpairs from step 5.
     */
    @Test
    public void pairsTheScaleFromSettingsAndUnpairsIt() throws Exception {
        login("01010060001");
        RobolectricScale scale = scaleOn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        pass(500);
        settings.findViewById(R.id.layoutDeviceInfo).performClick();
        SettingsDeviceStep1Activity step1 = next(settings, SettingsDeviceStep1Activity.class);
        step1.binding.btnConnect.performClick();
        SettingsDeviceStep2Activity step2 = next(step1, SettingsDeviceStep2Activity.class);
        List<JSONObject> values = new ArrayList<>();
        List<String> calls = record(values);
        idle(8);
        // what the SDK handed to the app: connected and ready
        JSONObject ready = values.get(lastReady(calls, values));
        // The last connect/disconnect callback with BleState 2 must also report IsSuccess 1. Only
        // then does the flow move on to step 3 below.
        assertEquals(2, ready.getInt("BleState"));
        assertEquals(1, ready.getInt("IsSuccess"));
        SettingsDeviceStep3Activity step3 = next(step2, SettingsDeviceStep3Activity.class);
        assertTrue(shows(step3, "인바디가 연결되었습니다."));
        assertTrue(scale.isBonded());
        assertTrue(paired());

        step3.binding.btnConfirm.performClick();                    // done: back to the device settings, now paired
        step1 = next(step3, SettingsDeviceStep1Activity.class);
        SettingsDeviceStep5Activity step5 = next(step1, SettingsDeviceStep5Activity.class);
        assertTrue(shows(step5, "연결된 기기"));
        idle(2);
        // opened for a test while paired, step 1 hands the test mode on to step 5
        step1 = Robolectric.buildActivity(SettingsDeviceStep1Activity.class,
                new android.content.Intent().putExtra(SettingsDeviceStep1Activity.TEST_MODE, true)).setup().get();
        // The newly built step 1 skips straight on because the app is paired. The activity it
        // starts must carry TEST_MODE true on to the next screen.
        assertTrue(shadowOf(step1).getNextStartedActivity().getBooleanExtra(SettingsDeviceStep1Activity.TEST_MODE, false));
        step5.binding.btnDisconnect.performClick();
        idle(2);
        // Disconnecting must both drop the scale's bond and clear the stored flag. The app then
        // returns to step 1.
        assertFalse(scale.isBonded());
        assertFalse(paired());
        next(step5, SettingsDeviceStep1Activity.class);
    }

    /**
     * Walks the callbacks from newest to oldest and returns the index of the last
     * "CallbackConnectDisconnect" whose BleState is 2. `optInt` gives 0 when the key is missing,
     * so such entries never match. An empty list, or no match, returns -1. `calls` must be at
     * least as long as `values`, because the same index is read from both.
     */
    static int lastReady(List<String> calls, List<JSONObject> values) throws Exception {
        for (int i = values.size() - 1; i >= 0; i--) {
            if (calls.get(i).equals("CallbackConnectDisconnect") && values.get(i).optInt("BleState") == 2) return i;
        }
        return -1;
    }

    /**
     * Follows the unhappy paths of the connect flow: a refused permission, a scan that finds
     * nothing, a retry, and a cancel after "connect another".
     */
    @Test
    public void refusedLocationScaleNotFoundRetryAndCancel() throws Exception {
        login("01010060002");
        // location refused: the screen stays and says why
        SettingsDeviceStep1Activity step1 = Robolectric.buildActivity(SettingsDeviceStep1Activity.class).setup().get();
        step1.binding.btnConnect.performClick();
        // With no location permission granted yet, Connect asks for it with
        // `PermissionUtils.REQUEST_CODE` instead of opening step 2.
        assertEquals(PermissionUtils.REQUEST_CODE, shadowOf(step1).getLastRequestedPermission().requestCode);
        step1.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(step1.getString(R.string.permission_14), notice());
        assertFalse(step1.isFinishing());
        shadowOf(step1).getNextStartedActivity();                   // (the system's permission screen)

        // allowed, but the scale is off: not found -> step 4, retry -> step 2 finds it once it is on
        step1.onRequestPermissionsResult(PermissionUtils.REQUEST_CODE, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The scale is powered off before step 2 starts scanning, so the scan has nothing to find.
        RobolectricScale scale = scaleOn();
        scale.powerOff();
        SettingsDeviceStep2Activity step2 = next(step1, SettingsDeviceStep2Activity.class);
        List<JSONObject> values = new ArrayList<>();
        List<String> calls = record(values);
        idle(50);                                                    // two rounds of scanning (42 s)
        // The newest callback is read as `values.get(calls.size() - 1)`, which again relies on the
        // two lists having the same length. Its ErrorCode must be -4 before the flow moves on to
        // step 4.
        assertEquals(-4, values.get(calls.size() - 1).getInt("ErrorCode"));
        SettingsDeviceStep4Activity step4 = next(step2, SettingsDeviceStep4Activity.class);
        assertTrue(shows(step4, "인바디를 찾지 못했습니다."));
        // Powering the scale on before Retry lets the second search succeed, and the flow reaches
        // step 3 with the flag set.
        scale.powerOn();
        step4.binding.btnRetry.performClick();
        step2 = next(step4, SettingsDeviceStep2Activity.class);
        idle(8);
        next(step2, SettingsDeviceStep3Activity.class);
        assertTrue(paired());

        // paired: "connect another" unpairs and searches again; cancel there goes back to step 1
        SettingsDeviceStep5Activity step5 = Robolectric.buildActivity(SettingsDeviceStep5Activity.class).setup().get();
        // Step 5 is built directly here, since the app is already paired from the retry above.
        idle(2);
        step5.binding.tvConnectOther.performClick();
        idle(2);
        assertFalse(paired());
        step2 = next(step5, SettingsDeviceStep2Activity.class);
        step2.binding.btnCancel.performClick();
        // Cancel on step 2 finishes that screen and starts step 1 again.
        assertTrue(step2.isFinishing());
        next(step2, SettingsDeviceStep1Activity.class);
    }
}
