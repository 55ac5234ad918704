/*
 * Tests measuring on the simulated H20N scale, RobolectricScale, through the pairing steps, the
 * test screen and InBodyDialog, and checks what the app uploads. Each test logs in, turns the
 * scale on, and pairs it either through steps 1 and 2 or by building step 2 directly. Device-side
 * steps such as scanning and connecting advance with idle, which moves only the looper clock,
 * while server uploads need pass, which also waits real time. startMeasuring opens the dialog and
 * wraps InBodySdk.callback with record, so a test can read exactly what the SDK handed the app.
 */
package com.bravimex.bodykeykorea.ui.inbody_test;

import static com.bravimex.bodykeykorea.ui.inbody_test.InBodySteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.network.InBodyDialog;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep1Activity;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep2Activity;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep3Activity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import stubs.scale.RobolectricScale;

/** Measuring on the home scale (InBodyDialog through the app's InBodySdk) and uploading the result. */
@RunWith(RobolectricTestRunner.class)
public class MeasureJobsTest {

    /** Taps "measure" on step 3 and returns the open measuring dialog, with what the SDK hands it recorded. */
    static InBodyDialog startMeasuring(SettingsDeviceStep3Activity step3, List<String>[] calls, List<JSONObject> values) {
        // Confirm opens the InBodyDialog, which is then the latest dialog.
        step3.binding.btnConfirm.performClick();
        InBodyDialog dialog = (InBodyDialog) ShadowDialog.getLatestDialog();
        // record wraps whatever InBodySdk.callback holds at that moment, so it runs after the
        // dialog has set its callback; calls is an out-parameter because the method returns the
        // dialog.
        calls[0] = record(values);
        // Four seconds of looper time let the dialog find and connect to the scale before the test
        // measures.
        idle(4);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void measuresOnTheScaleAndUploadsTheResult() throws Exception {
        login("01010060011");
        RobolectricScale scale = scaleOn();
        InBodyDetailActivity detail = Robolectric.buildActivity(InBodyDetailActivity.class).setup().get();
        pass(800);
        assertTrue(shows(detail, "인바디 측정 기록이 없습니다."));
        detail.findViewById(R.id.btnInBodyTest).performClick();
        InBodyTestMainActivity main = next(detail, InBodyTestMainActivity.class);
        // With no scale paired, the main test screen offers connect, which leads through steps 1
        // to 3.
        main.binding.btnConnect.performClick();                     // first time: pair the scale
        SettingsDeviceStep1Activity step1 = next(main, SettingsDeviceStep1Activity.class);
        step1.binding.btnConnect.performClick();
        SettingsDeviceStep2Activity step2 = next(step1, SettingsDeviceStep2Activity.class);
        // Eight seconds of device time let step 2 find and pair the scale and move on to step 3.
        idle(8);
        SettingsDeviceStep3Activity step3 = next(step2, SettingsDeviceStep3Activity.class);
        assertTrue(shows(step3, "확인을 누른 뒤 인바디에 올라서 측정해 주세요."));

        List<String>[] calls = new List[1];
        List<JSONObject> values = new ArrayList<>();
        InBodyDialog dialog = startMeasuring(step3, calls, values);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "인바디에 올라서 주세요."));
        // The arguments reappear as WT 72.5, PBF 21.0, SMM 31.4 and VFALevel 7 in what the server
        // holds afterwards.
        scale.measure(72.5, 21.0, 31.4, 7);
        idle(1);
        // One second of device time delivers the result, and 1.5 s of real time lets the upload
        // finish.
        pass(1500);
        // the values the SDK handed to the app, then what the app sent on
        JSONObject data = new JSONObject(values.get(calls[0].indexOf("CallbackSetInBodyH20")).getString("JsonData"));
        assertEquals("72.5", data.getString("WT"));
        assertEquals("31.4", data.getString("SMM"));
        assertFalse(dialog.isShowing());
        assertEquals("측정 결과가 저장되었습니다.", notice());
        String held = post("ActivityAPI/GetInBodyData", "Datetimes=");
        assertTrue(held, held.contains("\"WT\":\"72.5\"") && held.contains("\"PBF\":\"21.0\"") && held.contains("\"SMM\":\"31.4\"")
                && held.contains("\"VFALevel\":\"7\"") && held.contains("\"EQUIP\":\"H20N\""));
        // Confirming the saved notice closes step 3.
        confirm();
        assertTrue(step3.isFinishing());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pairedScaleMeasuresFromTheTestScreenAndTheResultShows() throws Exception {
        login("01010060012");
        RobolectricScale scale = scaleOn();
        // Building step 2 on its own and idling 8 s leaves the scale paired, so the main screen
        // hides connect and offers test.
        Robolectric.buildActivity(SettingsDeviceStep2Activity.class).setup();   // paired before
        idle(8);
        InBodyDetailActivity detail = Robolectric.buildActivity(InBodyDetailActivity.class).setup().get();
        pass(800);
        detail.findViewById(R.id.btnInBodyTest).performClick();
        Intent toMain = shadowOf(detail).peekNextStartedActivity();
        InBodyTestMainActivity main = next(detail, InBodyTestMainActivity.class);
        assertEquals(View.GONE, main.binding.btnConnect.getVisibility());
        main.binding.btnTest.performClick();
        Intent toStep3 = shadowOf(main).peekNextStartedActivity();
        SettingsDeviceStep3Activity step3 = next(main, SettingsDeviceStep3Activity.class);
        assertTrue(shows(step3, "인바디를 측정해 주세요."));
        startMeasuring(step3, new List[1], new ArrayList<>());
        scale.measure(70.0, 20.0, 30.0, 6);
        idle(1);
        pass(1500);
        assertEquals("측정 결과가 저장되었습니다.", notice());
        // Step 3 finishes with RESULT_OK. The test hands that result to main, which finishes, and
        // then main's result to the detail screen, which reloads and shows the 70.0 kg H20N
        // result.
        assertEquals(Activity.RESULT_OK, shadowOf(step3).getResultCode());
        shadowOf(main).receiveResult(toStep3, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        shadowOf(detail).receiveResult(toMain, shadowOf(main).getResultCode(), null);
        pass(1000);
        assertTrue(shows(detail, "70.0"));                          // the result tab shows the new measurement
        assertTrue(shows(detail, "인바디다이얼"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void wrongValuesCancelledTestScaleOffAndDeletingTheDevice() throws Exception {
        login("01010060013");
        RobolectricScale scale = scaleOn();
        Robolectric.buildActivity(SettingsDeviceStep2Activity.class).setup();
        idle(8);
        // The FROM_TEST action with the TEST_MODE extra opens step 3 the way the test screen does.
        Intent fromTest = new Intent().setAction(SettingsDeviceStep3Activity.FROM_TEST).putExtra("TEST_MODE", true);
        SettingsDeviceStep3Activity step3 = Robolectric.buildActivity(SettingsDeviceStep3Activity.class, fromTest).setup().get();

        startMeasuring(step3, new List[1], new ArrayList<>());
        // A body fat of 0.0 is refused with inbody_test_18 and nothing is uploaded, so the
        // server's list stays empty.
        scale.measure(72.0, 0.0, 30.0, 5);                        // no body fat: the app refuses it (and posts its debug log)
        idle(1);
        pass(500);
        assertEquals(step3.getString(R.string.inbody_test_18), notice());
        assertTrue(post("ActivityAPI/GetInBodyDataList", "PageNo=1").contains("\"Data\":[]"));   // nothing uploaded
        confirm();

        startMeasuring(step3, new List[1], new ArrayList<>());
        // A cancel from the scale ends the test with inbody_test_19.
        scale.cancel();                                             // the user turned the dial: test cancelled
        idle(1);
        assertEquals(step3.getString(R.string.inbody_test_19), notice());
        confirm();

        scale.powerOff();
        InBodyDialog dialog = startMeasuring(step3, new List[1], new ArrayList<>());
        // With the scale off, 60 s of device time let the search give up; the notice shows, and
        // confirming it closes the dialog.
        idle(60);
        assertEquals("인바디를 찾을 수 없습니다.\n인바디가 켜졌는지 확인 후 측정해주세요.", notice());
        confirm();
        assertFalse(dialog.isShowing());

        InBodyTestMainActivity main = Robolectric.buildActivity(InBodyTestMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.binding.btnTest.getVisibility());
        // The find-a-centre button opens FindAbcCenterActivity, whose web view loads the store
        // finder page.
        main.binding.btnFindABC.performClick();                     // where to measure instead: the store finder page
        FindAbcCenterActivity finder = next(main, FindAbcCenterActivity.class);
        idle(1);
        assertEquals("https://www.store.example/store-finder", shadowOf(finder.binding.webView).getLastLoadedUrl());
        // Deleting the device, once confirmed, unbonds the scale, and the main screen goes back to
        // offering connect only.
        main.binding.btnDelete.performClick();
        confirm();
        idle(2);
        assertFalse(scale.isBonded());
        assertEquals(View.VISIBLE, main.binding.btnConnect.getVisibility());
        assertEquals(View.GONE, main.binding.btnTest.getVisibility());
    }
}
