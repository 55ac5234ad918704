/*
 * Connection screen of the setup flow, driven by callbacks from the shared SDK singleton. onCreate
 * registers a callback, then starts the SDK with the user's height, a fixed weight, age and
 * gender. When the init callback fires, it selects the device and starts a connect call one second
 * later. Each connect/disconnect callback is turned into a BleResponse, and dispatchDeviceState
 * routes it to step 3 on success or step 4 on the listed error codes. While the cancel dialog is
 * open, the latest response is only stored; cancelling the dialog replays it, and confirming
 * disconnects if needed and closes the screen.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.activity.BaseActivity;
import app.device.dialog.BleResponse;
import app.dialog.DialogUtils;
import app.ble.InBodySdk;
import app.ui.binding.SettingsDeviceStep2Binding;
import app.util.ValidationUtils;
import app.util.Logger;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import com.bravimex.bodykeykorea.R;

import org.json.JSONObject;

public class SettingsDeviceStep2Activity extends BaseActivity {

    public SettingsDeviceStep2Binding binding;
    /**
     * Shared singleton; this screen installs its callback in initSdk and removes it in onDestroy.
     */
    public final InBodySdk inbodySdk = InBodySdk.getInstance();
    /**
     * BleState from the most recent connect/disconnect callback, updated whether or not the dialog
     * is open; the dialog's confirm handler reads it.
     */
    public int bleState = 0;
    /**
     * Filled only while the cancel dialog is open, holding the response that dispatchDeviceState
     * will replay on cancel; null if nothing arrived.
     */
    public BleResponse deviceState;
    public boolean testMode = false;
    /**
     * True between showCancelConfirm and either dialog button. It makes connection callbacks store
     * their result instead of moving to another step.
     */
    public boolean dialogShowing = false;

    public static final String IS_CONNECTED = "IS_CONNECTED";
    public static final int REQUEST_CODE = 8765;

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onHeaderBackClick);
        binding.header.imgClose.setOnClickListener(this::onCloseClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    private void onHeaderBackClick(View view) {
        // In test mode a title tap does nothing; otherwise it asks before leaving.
        if (!testMode) showCancelConfirm();
    }

    private void onCloseClick(View view) {
        // Goes through onBackPressed, so closing always shows the cancel confirmation.
        onBackPressed();
    }

    /**
     * In normal mode, cancel skips the dialog: it calls ConnectDisconnectWithCallback and reopens
     * step 1, which was finished when this screen opened.
     */
    public final void onCancelClick(View view) {
        if (!testMode) {
            inbodySdk.ConnectDisconnectWithCallback();
            Intent intent = new Intent();
            intent.putExtra("TEST_MODE", testMode);
            openActivity(SettingsDeviceStep1Activity.class, intent);
            finish();
        } else {
            showCancelConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsDeviceStep2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        // initSdk writes to binding.imgDevice and binding.header, so it runs after inflation.
        initSdk();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this screen's callback from the shared SDK instance, which outlives the
        // activity.
        inbodySdk.SetCallback(null);
    }

    public void initSdk() {
        Glide.with(context).load(R.raw.loading).into(binding.imgDevice);
        inbodySdk.SetCallback(new InBodySdk.SdkCallback() {
            // Except for init and connect/disconnect, every callback here only logs its payload.
            @Override public void CallbackGetActivityData(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetHRData : " + jsonObject.toString()); }
            @Override public void CallbackSetProfileSync(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetProfileSync : " + jsonObject.toString()); }
            @Override public void CallbackSetSync(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetSync : " + jsonObject.toString()); }
            @Override public void CallbackSetWait(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetWait : " + jsonObject.toString()); }
            @Override public void CallbackSetBand1Setting(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetBand1Setting : " + jsonObject.toString()); }
            @Override public void CallbackSetBand2Setting(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetBand2Setting : " + jsonObject.toString()); }
            @Override public void CallbackSetBandTimeAlarm(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetBandTimeAlarm : " + jsonObject.toString()); }
            @Override public void CallbackStartBandHRTest(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackStartBandHRTest : " + jsonObject.toString()); }
            @Override public void CallbackStartBandInBodyTest(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackStartBandInBodyTest : " + jsonObject.toString()); }
            @Override public void CallbackStartEcgPpg(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackStartEcgPpg : " + jsonObject.toString()); }
            @Override public void CallbackGetPPGHR(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetPPGHR : " + jsonObject.toString()); }
            @Override public void CallbackGetEcgRawData(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetEcgRawData : " + jsonObject.toString()); }
            @Override public void CallbackGetEcgRawDataCnt(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetEcgRawDataCnt : " + jsonObject.toString()); }
            @Override public void CallbackGetBcaData(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetBcaData : " + jsonObject.toString()); }
            @Override public void CallbackGetHRData(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetHRData : " + jsonObject.toString()); }
            @Override public void CallbackGetSleepData(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackGetSleepData : " + jsonObject.toString()); }
            @Override public void CallbackInitSDK(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackInitSDK : " + jsonObject.toString());
                // The device name matches the one passed to InitSDKWithCallback.
                inbodySdk.SelectDeviceWithCallback("InBodyH20New", true);
                // Starts the connection 1000 ms after selection; its outcome arrives in
                // CallbackConnectDisconnect.
                new Handler().postDelayed(() -> inbodySdk.ConnectDisconnectWithCallback(), 1000);
            }
            @Override public void CallbackSetInBodyH20(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetInBodyH20 : " + jsonObject.toString()); }
            @Override public void CallbackSetMobileNumber(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetMobileNumber : " + jsonObject.toString()); }
            @Override public void CallbackSetInBodyON(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetInBodyON : " + jsonObject.toString()); }
            @Override public void CallbackSetEZtraining(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSetEZtraining : " + jsonObject.toString()); }
            @Override
            public void CallbackConnectDisconnect(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackConnectDisconnect : " + jsonObject.toString());
                if (!dialogShowing) {
                    // Parsing and dispatch run on the UI thread because dispatch opens activities
                    // and finishes this one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BleResponse response = new Gson().fromJson(jsonObject.toString(), BleResponse.class);
                            bleState = response.BleState;
                            dispatchDeviceState(response);
                        }
                    });
                } else {
                    // While the confirm dialog is open, only remember the latest state
                    deviceState = new Gson().fromJson(jsonObject.toString(), BleResponse.class);
                    bleState = deviceState.BleState;
                }
            }
            @Override public void CallbackRemoveDevice(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackRemoveDevice : " + jsonObject.toString()); }
            @Override public void CallbackSelectDevice(JSONObject jsonObject) { Logger.d("InBodySDK LOG", "CallbackSelectDevice : " + jsonObject.toString()); }
        });
        // Age stays 0 if the birthday cannot be turned into an age.
        int age = 0;
        try {
            age = ValidationUtils.getAgeFromBirthday(userInfo.BirthDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Height stays 0 when the stored text is not a number, e.g. "abc"; "172.5" gives 172.5.
        double height = 0;
        try {
            height = Double.parseDouble(userInfo.Height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Weight is always passed as 65.0. The SDK reports completion through CallbackInitSDK,
        // which then selects and connects.
        inbodySdk.InitSDKWithCallback(height, 65.0, age, userInfo.Gender, "InBodyH20New", true, activity);
        testMode = getIntent().getBooleanExtra("TEST_MODE", false);
        if (testMode) {
            binding.header.setTitleText(R.string.inbody_test_1, false);
            binding.header.imgClose.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null is ignored, which covers a dialog cancel when no response was stored. Only the BleState
     * and ErrorCode pairs listed below change screens; any other state, such as 1 or 3, leaves the
     * screen waiting.
     */
    public final void dispatchDeviceState(BleResponse deviceState) {
        if (deviceState == null) return;
        switch (deviceState.BleState) {
            case 2:
                // Only BleState 2 with IsSuccess 1 counts as success. It sets the paired flag both
                // in memory and in storage, so step 1 will later skip ahead to step 5.
                if (deviceState.IsSuccess == 1) {
                    inbodySdk.ConnectDisconnectWithCallback();
                    preferences.IsAlreadyPaired = true;
                    preferences.putBooleanItem("IsAlreadyPaired", true);
                    Intent intent = new Intent();
                    intent.putExtra("TEST_MODE", testMode);
                    openActivity(SettingsDeviceStep3Activity.class, intent);
                    finish();
                }
                break;
            case 0:
                // For BleState 0, only codes -3, -9 and 7 lead to step 4; for example, ErrorCode 0
                // leaves the screen as it is.
                if (deviceState.ErrorCode == -3
                        || deviceState.ErrorCode == -9
                        || deviceState.ErrorCode == 7)
                    try {
                        Intent intent = new Intent();
                        intent.putExtra("TEST_MODE", testMode);
                        openActivity(SettingsDeviceStep4Activity.class, intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                break;
            case 4:
                // For BleState 4, codes -1 to -5 and -9 open step 4; for example, -6 falls through
                // and nothing happens.
                switch (deviceState.ErrorCode) {
                    case -1:
                    case -2:
                    case -3:
                    case -4:
                    case -5:
                    case -9:
                        Intent intent = new Intent();
                        intent.putExtra("TEST_MODE", testMode);
                        openActivity(SettingsDeviceStep4Activity.class, intent);
                        finish();
                        int errorCode = deviceState.ErrorCode;
                        break;
                }
                break;
        }
    }

    public final void showCancelConfirm() {
        // Set before the dialog appears, so responses that arrive while it is open are stored in
        // deviceState rather than acted on.
        dialogShowing = true;
        DialogUtils.show(
                context,
                testMode ? R.string.inbody_test_13 : R.string.settings_device_8,
                (dialog, which) -> {
                    dialogShowing = false;
                    // If the last state was 1 or 3, or the stored response had BleState 2,
                    // confirming calls ConnectDisconnectWithCallback before finishing; any other
                    // state just finishes.
                    if (bleState == 1
                            || bleState == 3) {
                        inbodySdk.ConnectDisconnectWithCallback();
                    } else {
                        if (deviceState != null) {
                            if (deviceState.BleState == 2) {
                                inbodySdk.ConnectDisconnectWithCallback();
                            }
                        }
                    }
                    finish();
                },
                (dialog, which) -> {
                    // Replays a response that arrived while the dialog was open, so a success or
                    // error is not lost; a null value does nothing.
                    dispatchDeviceState(deviceState);
                    dialogShowing = false;
                },
                R.string.common_confirm,
                R.string.common_cancel);
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, in both normal and test mode.
        showCancelConfirm();
    }
}
