/*
 * Manages the pairing of an InBody device through the shared InBodySdk singleton. setupViews picks
 * between a Connect button and a connected group from preferences.IsAlreadyPaired. From this
 * screen the user can start pairing, run a test, remove the device or open the center-finder page.
 * onResume redraws the views, registers the SDK callback and initializes the SDK, and onPause
 * clears the callback. Removal runs showRemoveConfirm, then RemoveDeviceWithCallback, then
 * CallbackRemoveDevice, then onRemoveSuccess and clearPairing, and the views redraw.
 */
package com.bravimex.bodykeykorea.ui.inbody_test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.ble.InBodySdk;
import app.dialog.DialogUtils;
import app.ui.binding.InbodyTestMainBinding;
import app.util.Logger;
import app.util.ValidationUtils;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep1Activity;
import com.bravimex.bodykeykorea.ui.settings_device.SettingsDeviceStep3Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class InBodyTestMainActivity extends BaseActivity {

    public final static int REQUEST_CODE = 1233;
    /**
     * Fetched in the constructor, so the same instance is used by every callback registration and
     * removal on this screen.
     */
    public final InBodySdk inBodySdk;
    public InbodyTestMainBinding binding;

    public InBodyTestMainActivity() {
        super();
        inBodySdk = InBodySdk.getInstance();
    }

    private void onDeleteClicked(View view) {
        showRemoveConfirm();
    }

    private void onFindAbcClicked(View view) {
        openFindAbcCenter();
    }

    public static void onRemoveSuccess(InBodyTestMainActivity activity) {
        activity.clearPairing();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Starts pairing at step 1 with TEST_MODE set; no result is awaited here, and the new state is
     * read again in onResume.
     */
    public final void onConnectClicked(View view) {
        Intent intent = new Intent();
        intent.putExtra("TEST_MODE", true);
        openActivity(SettingsDeviceStep1Activity.class, intent);
    }

    /**
     * Skips straight to step 3 with the FROM_TEST action and starts it for a result, so
     * onActivityResult can close this screen on success.
     */
    public final void onTestClicked(View view) {
        Intent intent = new Intent(context, SettingsDeviceStep3Activity.class);
        intent.setAction("FROM_TEST");
        intent.putExtra("TEST_MODE", true);
        activity.startActivityForResult(intent, SettingsDeviceStep3Activity.REQUEST_CODE);
    }

    /**
     * Clears both the in-memory flag and the stored value under the same key, then redraws so the
     * Connect button shows again.
     */
    public final void clearPairing() {
        preferences.IsAlreadyPaired = false;
        preferences.putBooleanItem("IsAlreadyPaired", false);
        setupViews();
    }

    /**
     * The outcome is not returned here; it arrives later in CallbackRemoveDevice.
     */
    public final void removeDevice() {
        inBodySdk.RemoveDeviceWithCallback();
    }

    public final void showRemoveConfirm() {
        // The positive listener starts removal; the negative listener is empty, so declining
        // changes nothing.
        DialogUtils.show(
                context
                , R.string.inbody_test_11
                , (dialog, which) -> removeDevice()
                , (dialog, which) -> {
                }
        );
    }

    public final void openFindAbcCenter() {
        Intent intent = new Intent(context, FindAbcCenterActivity.class);
        // REORDER_TO_FRONT brings an existing FindAbcCenterActivity forward instead of stacking
        // another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the step-3 request counts; a cancel or any other request leaves
        // this screen open.
        if (requestCode == SettingsDeviceStep3Activity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // Passes the success on to whoever started this screen before closing.
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InbodyTestMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // onSetupComplete is an empty hook; the views are drawn in onResume, not here.
        onSetupComplete();
    }

    public void onSetupComplete() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume reflects pairing changes made in the settings screens launched
        // from here.
        setupViews();
        registerSdkCallback();
    }

    @Override
    public void onPause() {
        // The callback is cleared before super.onPause, so SDK events that arrive while the screen
        // is in the background cannot reach this activity.
        inBodySdk.SetCallback(null);
        super.onPause();
    }

    /**
     * Runs on every resume: it replaces the SDK callback and then starts SDK initialization with
     * the user's profile values.
     */
    public final void registerSdkCallback() {
        inBodySdk.SetCallback(new InBodySdk.SdkCallback() {

            @Override
            public void CallbackConnectDisconnect(JSONObject IsSucces) {
                // Every callback except CallbackRemoveDevice only logs its raw JSON.
                Logger.d("InBodySDK LOG", "CallbackConnectDisconnect : " + IsSucces.toString());
            }

            @Override
            public void CallbackGetActivityData(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetHRData : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetBcaData(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetBcaData : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetEcgRawData(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetEcgRawData : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetEcgRawDataCnt(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetEcgRawDataCnt : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetHRData(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetHRData : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetPPGHR(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetPPGHR : " + ReturnValue.toString());
            }

            @Override
            public void CallbackGetSleepData(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackGetSleepData : " + ReturnValue.toString());
            }

            @Override
            public void CallbackInitSDK(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackInitSDK : " + ReturnValue.toString());
            }

            @Override
            public void CallbackRemoveDevice(JSONObject IsSucces) {
                Logger.d("InBodySDK LOG", "CallbackRemoveDevice : " + IsSucces.toString());
                try {
                    // The pairing is cleared only when IsSuccess equals 1. A missing or
                    // non-integer value makes getInt throw JSONException, which is caught and
                    // printed, and the pairing stays as it was.
                    if (IsSucces.getInt("IsSuccess") == 1) {
                        onRemoveSuccess(InBodyTestMainActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallbackSelectDevice(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSelectDevice : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetBand1Setting(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetBand1Setting : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetBand2Setting(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetBand2Setting : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetBandTimeAlarm(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetBandTimeAlarm : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetEZtraining(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetEZtraining : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetInBodyH20(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetInBodyH20 : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetInBodyON(JSONObject IsSucces) {
                Logger.d("InBodySDK LOG", "CallbackSetInBodyON : " + IsSucces.toString());
            }

            @Override
            public void CallbackSetMobileNumber(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetMobileNumber : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetProfileSync(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetProfileSync : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetSync(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetSync : " + ReturnValue.toString());
            }

            @Override
            public void CallbackSetWait(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackSetWait : " + ReturnValue.toString());
            }

            @Override
            public void CallbackStartBandHRTest(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackStartBandHRTest : " + ReturnValue.toString());
            }

            @Override
            public void CallbackStartBandInBodyTest(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackStartBandInBodyTest : " + ReturnValue.toString());
            }

            @Override
            public void CallbackStartEcgPpg(JSONObject ReturnValue) {
                Logger.d("InBodySDK LOG", "CallbackStartEcgPpg : " + ReturnValue.toString());
            }
        });

        // Age stays 0 if computing it from BirthDay throws.
        int age = 0;
        try {
            age = ValidationUtils.getAgeFromBirthday(userInfo.BirthDay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Height stays 0.0 when the text is not a number, e.g. "170.5" gives 170.5 while "" raises
        // NumberFormatException and leaves 0.0.
        double height = 0d;
        try {
            height = Double.parseDouble(userInfo.Height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The callback set above is already registered when this call runs. The second argument is
        // the literal 65.0, not a value read from userInfo.
        inBodySdk.InitSDKWithCallback(
                height,
                65d,
                age,
                userInfo.Gender,
                "InBodyH20New",
                true,
                activity
        );
    }

    public void setupViews() {
        binding.header.imgClose.setOnClickListener(view -> onCloseClicked(view));

        // When paired, the Connect button is hidden and the connected group is shown; otherwise
        // the reverse. Listeners are reattached on each call.
        if (preferences.IsAlreadyPaired) {
            binding.btnConnect.setVisibility(View.GONE);
            binding.groupConnected.setVisibility(View.VISIBLE);
        } else {
            binding.btnConnect.setVisibility(View.VISIBLE);
            binding.groupConnected.setVisibility(View.GONE);
        }

        binding.btnDelete.setOnClickListener(view -> onDeleteClicked(view));
        binding.btnFindABC.setOnClickListener(view -> onFindAbcClicked(view));

        binding.btnConnect.setOnClickListener(view -> onConnectClicked(view));
        binding.btnTest.setOnClickListener(view -> onTestClicked(view));
    }

}
