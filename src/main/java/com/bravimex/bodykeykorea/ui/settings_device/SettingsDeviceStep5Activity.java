/*
 * Shows a paired body-composition band and drives the InBodySdk singleton through a chain of
 * callbacks. initSdk registers one SdkCallback and then starts the SDK with the user's height, age
 * and gender. Each callback that does work starts the next request: init leads to device
 * selection, a non-empty H20 result leads to connect or disconnect, a sync leads to BCA data, and
 * a complete BCA result leads to HR data. Both buttons clear the stored pairing, remove the device
 * and open an earlier setup step, passing the test-mode flag on. The SDK's registered callback is
 * state shared with other screens, which is why onDestroy checks it before clearing it.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.ble.InBodySdk;
import app.device.dialog.BleResponse;
import app.ui.binding.DeviceStep5Binding;
import app.util.Logger;
import app.util.ValidationUtils;
import com.google.gson.Gson;

import com.bravimex.bodykeykorea.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsDeviceStep5Activity extends BaseActivity {
    public static final int REQUEST_CODE = 2215;

    public DeviceStep5Binding binding;
    /**
     * Obtained once from InBodySdk.getInstance() in the constructor, so this screen works with the
     * same SDK object as any other caller of getInstance().
     */
    public final InBodySdk sdk;
    /**
     * Read from the TEST_MODE extra in initSdk and forwarded by both buttons, so test mode carries
     * into the step they open.
     */
    public boolean isTestMode;
    /**
     * Kept as a field so onDestroy can compare it by reference with InBodySdk.callback.
     */
    private InBodySdk.SdkCallback sdkCallback;

    public SettingsDeviceStep5Activity() {
        isTestMode = false;
        sdk = InBodySdk.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Cleared only while the SDK still holds this screen's callback: a next step, or the screen
        // resumed behind this one, may already have set its own and must keep it.
        if (InBodySdk.callback == sdkCallback) {
            sdk.SetCallback(null);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DeviceStep5Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are bound before initSdk, but the callbacks set in initSdk do not depend on
        // them.
        bindClickListeners();

        initSdk();
    }

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onTitleClick);
        binding.header.imgClose.setOnClickListener(this::onCloseClick);

        binding.tvConnectOther.setOnClickListener(this::onConnectOtherClick);
        binding.btnDisconnect.setOnClickListener(this::onDisconnectClick);
    }

    private void onTitleClick(View w) {
        finish();
    }

    private void onCloseClick(View w) {
        finish();
    }

    /**
     * Sets IsAlreadyPaired to false both in the in-memory preferences field and in stored
     * preferences, so the two copies agree. It then removes the device and reopens pairing at step
     * 2. Calling finish() keeps this screen off the back stack.
     */
    public final void onConnectOtherClick(View w) {
        preferences.IsAlreadyPaired = false;
        preferences.putBooleanItem("IsAlreadyPaired", false);
        sdk.RemoveDeviceWithCallback();
        Intent intent = new Intent();
        intent.putExtra("TEST_MODE", isTestMode);
        this.openActivity(SettingsDeviceStep2Activity.class, intent);
        finish();
    }

    /**
     * Same reset as onConnectOtherClick, but it returns to step 1 instead of step 2.
     */
    public final void onDisconnectClick(View w) {
        preferences.IsAlreadyPaired = false;
        preferences.putBooleanItem("IsAlreadyPaired", false);
        sdk.RemoveDeviceWithCallback();
        Intent intent = new Intent();
        intent.putExtra("TEST_MODE", isTestMode);
        this.openActivity(SettingsDeviceStep1Activity.class, intent);
        finish();
    }


    public void initSdk() {
        Intent intent = getIntent();
        isTestMode = intent.getBooleanExtra("TEST_MODE", false);
        // In test mode the header title changes and the close button is shown. Otherwise the
        // layout's defaults stay.
        if (isTestMode) {
            binding.header.setTitleText(R.string.inbody_test_1, false);
            binding.header.imgClose.setVisibility(View.VISIBLE);
        }

        sdkCallback = new InBodySdk.SdkCallback() {
            @Override
            public void CallbackInitSDK(JSONObject data) {
                // First link of the chain: once init reports back, the SDK is asked to select the
                // device.
                sdk.SelectDeviceWithCallback("InBodyH20New", true);
            }

            @Override
            public void CallbackSelectDevice(JSONObject data) {
                try {
                    int IsAlreadyPaired = data.getInt("IsAlreadyPaired");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallbackSetInBodyH20(JSONObject data) {
                try {
                    JSONObject jsonObject = data;
                    String Log = jsonObject.get("Log").toString();
                    String DetailLog = jsonObject.get("DetailLog").toString();
                    String JsonData = jsonObject.get("JsonData").toString();

                    // An empty JsonData string stops here. Any other text requests a connect or
                    // disconnect. A missing key throws JSONException, which is only printed.
                    if (!"".equals(JsonData)) {
                        sdk.ConnectDisconnectWithCallback();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallbackGetHRData(JSONObject data) {

            }

            @Override
            public void CallbackGetPPGHR(JSONObject data) {

            }

            @Override
            public void CallbackGetEcgRawDataCnt(JSONObject data) {

            }

            @Override
            public void CallbackGetEcgRawData(JSONObject data) {

            }

            @Override
            public void CallbackGetActivityData(JSONObject data) {

            }

            @Override
            public void CallbackSetSync(JSONObject data) {
                // After a sync, body-composition data is requested next.
                sdk.GetBcaDataWithCallback(false);
            }

            @Override
            public void CallbackSetProfileSync(JSONObject data) {

            }

            @Override
            public void CallbackGetBcaData(JSONObject data) {
                try {
                    // JsonData holds JSON as a string, so it is parsed a second time. Only
                    // IsComplete == 1 moves on to HR data; for example, 0 ends the chain here.
                    String JsonData = data.get("JsonData").toString();
                    JSONObject jsonObject = new JSONObject(JsonData);
                    int IsComplete = jsonObject.getInt("IsComplete");

                    if (IsComplete == 1) {
                        sdk.GetHRDataWithCallback(false);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallbackGetSleepData(JSONObject data) {

            }

            @Override
            public void CallbackSetBand1Setting(JSONObject data) {

            }

            @Override
            public void CallbackSetBandTimeAlarm(JSONObject data) {

            }

            @Override
            public void CallbackSetEZtraining(JSONObject data) {

            }

            @Override
            public void CallbackSetInBodyON(JSONObject data) {

            }

            @Override
            public void CallbackStartEcgPpg(JSONObject data) {

            }

            @Override
            public void CallbackSetWait(JSONObject data) {

            }

            @Override
            public void CallbackSetMobileNumber(JSONObject data) {

            }

            @Override
            public void CallbackStartBandHRTest(JSONObject data) {

            }

            @Override
            public void CallbackStartBandInBodyTest(JSONObject data) {

            }

            @Override
            public void CallbackSetBand2Setting(JSONObject data) {

            }

            @Override
            public void CallbackRemoveDevice(JSONObject data) {

            }

            @Override
            public void CallbackConnectDisconnect(JSONObject data) {
                Logger.d("DEVICE", "CallbackConnectDisconnect - " + data.toString());

                SettingsDeviceStep5Activity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Gson maps the callback JSON onto BleResponse by field name. BleState 6
                        // sends another connect/disconnect request, and every other state, 0
                        // included, goes no further here.
                        BleResponse bleResponse = (new Gson()).fromJson(data.toString(), BleResponse.class);
                        switch(bleResponse.BleState) {
                            case 0:
                                int ErrorCode = bleResponse.ErrorCode;
                                break;
                            case 6:
                                sdk.ConnectDisconnectWithCallback();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
        // Registered before InitSDKWithCallback so that CallbackInitSDK reaches this screen. It
        // replaces any callback another screen had set.
        sdk.SetCallback(sdkCallback);

        // Age stays 0 if getAgeFromBirthday throws.
        int Age = 0;
        try {
            Age = ValidationUtils.getAgeFromBirthday(userInfo.BirthDay); // Birthday
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Heights stays 0.0 when Height is not numeric. For example, "172.5" gives 172.5, but
        // "abc" is caught and passes 0.0 to the SDK.
        double Heights = 0.0;
        try {
            Heights = Double.parseDouble(userInfo.Height); // String to double
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        sdk.InitSDKWithCallback(Heights, 65, Age, userInfo.Gender, "InBodyH20New", true, activity); // WeightKG is fixed at 65
    }
}
