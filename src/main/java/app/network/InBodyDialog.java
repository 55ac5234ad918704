/*
 * Shows a modal, non-cancelable dialog that drives one body-composition measurement through the
 * shared InBodySdk instance and reports the result to an InBodyCallback. onCreate sets up the
 * window and binding, and then initSdk registers the SDK callback and starts initialization. The
 * init callback selects the device and, one second later, connects. Connection callbacks update
 * the UI or show an alert, and CallbackSetInBodyH20 ends the session with success or fail and
 * dismisses the dialog.
 */
package app.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.ble.InBodySdk;
import app.config.PreferenceStore;
import app.device.dialog.BleResponse;
import app.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.ui.binding.InbodyTestDialogBinding;
import app.util.Logger;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import org.json.JSONException;
import org.json.JSONObject;

public class InBodyDialog extends Dialog {
    /**
     * A shared instance; onBackPressed clears its callback with SetCallback(null).
     */
    public final InBodySdk sdk = InBodySdk.getInstance();
    public Activity activity;
    public double height;
    public int weight;
    public String sex;
    public InbodyTestDialogBinding binding;
    public MediaPlayer mediaPlayer;

    public interface InBodyCallback {
        void success(JSONObject obj);

        void fail();
    }

    public InBodyCallback callback;

    public InBodyDialog(Activity activity, double height, int weight, String sex, InBodyCallback callback) {
        super(activity);
        this.activity = activity;
        PreferenceStore.getInstance(activity);
        // A zero height or weight and an empty sex are kept as given here and replaced with
        // defaults in initSdk.
        this.height = height;
        this.weight = weight;
        this.sex = sex;
        this.callback = callback;
    }

    private void initViews() {
    }

    private void initSdk() {
        // The player sounds once the device is ready. onStop releases it and sets it to null,
        // which is why every later use checks for null.
        mediaPlayer = MediaPlayer.create(activity, R.raw.last);
        // Glide animates the loading image in imgDevice while the SDK connects.
        Glide.with(activity).load(R.raw.loading).into(binding.imgDevice);
        sdk.SetCallback(new InBodySdk.SdkCallback() {
            @Override
            public void CallbackConnectDisconnect(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackConnectDisconnect : " + jsonObject.toString());
                // Parsing and all dialog and view changes go through runOnUiThread, so they run on
                // the UI thread whatever thread delivers this callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Gson maps the callback JSON onto BleResponse, whose BleState, ErrorCode
                        // and IsSuccess fields choose the branch below.
                        BleResponse bleResponse = new Gson().fromJson(jsonObject.toString(), BleResponse.class);
                        // States not listed here, and listed states with other error codes, are
                        // ignored.
                        switch (bleResponse.BleState) {
                            case 0:
                                // For these codes an alert is shown, and pressing its button
                                // dismisses this dialog as well.
                                if (bleResponse.ErrorCode == -3 || bleResponse.ErrorCode == -9 || bleResponse.ErrorCode == 7) {
                                    DialogUtils.show(activity, "인바디를 찾을 수 없습니다.\n인바디가 켜졌는지 확인 후 측정해주세요.", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, i);
                                            dismiss();
                                        }
                                    });
                                }
                                break;
                            // Only a successful state-2 report moves the UI to the ready view.
                            case 2:
                                if (bleResponse.IsSuccess == 1) {
                                    showReadyState();
                                }
                                break;
                            case 4:
                                // State 4 shows the same alert as state 0, but for a wider set of
                                // codes.
                                if (bleResponse.ErrorCode == -1 || bleResponse.ErrorCode == -2 || bleResponse.ErrorCode == -3 || bleResponse.ErrorCode == -4 || bleResponse.ErrorCode == -5 || bleResponse.ErrorCode == -9) {
                                    DialogUtils.show(activity, "인바디를 찾을 수 없습니다.\n인바디가 켜졌는지 확인 후 측정해주세요.", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialogInterface, i);
                                            dismiss();
                                        }
                                    });
                                }
                                break;
                            case 6:
                                sdk.ConnectDisconnectWithCallback();
                                break;
                        }
                    }
                });
            }

            @Override
            public void CallbackGetActivityData(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetHRData : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetBcaData(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetBcaData : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetEcgRawData(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetEcgRawData : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetEcgRawDataCnt(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetEcgRawDataCnt : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetHRData(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetHRData : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetPPGHR(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetPPGHR : " + jsonObject.toString());
            }

            @Override
            public void CallbackGetSleepData(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackGetSleepData : " + jsonObject.toString());
            }

            @Override
            public void CallbackInitSDK(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackInitSDK : " + jsonObject.toString());
                // Device selection follows initialization, and 1000 ms later a connect request is
                // made; new Handler() binds to the looper of the thread running this callback.
                sdk.SelectDeviceWithCallback("InBodyH20New", true);
                new Handler().postDelayed(() -> sdk.ConnectDisconnectWithCallback(), 1000);
            }

            @Override
            public void CallbackRemoveDevice(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackRemoveDevice : " + jsonObject.toString());
            }

            @Override
            public void CallbackSelectDevice(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSelectDevice : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetBand1Setting(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetBand1Setting : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetBand2Setting(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetBand2Setting : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetBandTimeAlarm(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetBandTimeAlarm : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetEZtraining(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetEZtraining : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetInBodyH20(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetInBodyH20 : " + jsonObject.toString());
                try {
                    // The values are discarded, but get throws JSONException when Log or DetailLog
                    // is missing, which jumps to the catch and ends the callback without success
                    // or fail.
                    jsonObject.get("Log").toString();
                    jsonObject.get("DetailLog").toString();
                    // A non-empty JsonData means a finished measurement: the device is
                    // disconnected, the sound stopped, the whole JSON object passed to success and
                    // the dialog dismissed.
                    if (!"".equals(jsonObject.get("JsonData").toString())) {
                        sdk.ConnectDisconnectWithCallback();
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        callback.success(jsonObject);
                        dismiss();
                    }
                    // getInt also throws when ErrorCode is missing; error code -7 disconnects,
                    // calls fail and dismisses.
                    int errorCode = jsonObject.getInt("ErrorCode");
                    if (errorCode == -7) {
                        sdk.ConnectDisconnectWithCallback();
                        callback.fail();
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void CallbackSetInBodyON(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetInBodyON : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetMobileNumber(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetMobileNumber : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetProfileSync(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetProfileSync : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetSync(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetSync : " + jsonObject.toString());
            }

            @Override
            public void CallbackSetWait(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackSetWait : " + jsonObject.toString());
            }

            @Override
            public void CallbackStartBandHRTest(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackStartBandHRTest : " + jsonObject.toString());
            }

            @Override
            public void CallbackStartBandInBodyTest(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackStartBandInBodyTest : " + jsonObject.toString());
            }

            @Override
            public void CallbackStartEcgPpg(JSONObject jsonObject) {
                Logger.d("InBodySDK LOG", "CallbackStartEcgPpg : " + jsonObject.toString());
            }
        });

        // The device protocol name, the same string that CallbackInitSDK passes to
        // SelectDeviceWithCallback.
        final String protocolName = "InBodyH20New";     // 프로토콜 문서 참조

        // A zero height or weight falls back to 175 or 20, and an empty sex to "M", before the
        // values reach the SDK.
        if (height == 0) {
            height = 175;
        }

        if (weight == 0) {
            weight = 20;
        }

        if (TextUtils.isEmpty(sex)) {
            sex = "M";      // M or F 로 전달
        }

        // Starts SDK initialization; its completion arrives in CallbackInitSDK, which continues
        // the connection sequence.
        sdk.InitSDKWithCallback(height, 65.0, weight, sex, protocolName, true, activity);
    }

    /**
     * Plays the ready sound if the player still exists, hides the state text and shows the ready
     * group.
     */
    private void showReadyState() {
        // 준비 애니매이션 영역
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
        binding.tvState.setVisibility(View.GONE);
        binding.groupReady.setVisibility(View.VISIBLE);
    }

    /**
     * Because setCancelable(false) is used, super.onBackPressed() does not close the dialog. Back
     * therefore unregisters the SDK callback and then dismisses the dialog itself.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        sdk.SetCallback(null);
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing here frees the player when the dialog stops, and setting it to null keeps
        // later SDK callbacks from touching a released player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window attributes, so only the dim flag and the 0.8
        // dim amount are set here; the transparent background removes the default dialog
        // background colour.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.8f;
        getWindow().setAttributes(lpWindow);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Keeps the screen on for the length of the measurement.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Touches outside and Back cannot cancel the dialog; onBackPressed handles Back.
        setCancelable(false);
        binding = InbodyTestDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The binding must exist before initSdk, which loads an image into binding.imgDevice.
        initViews();
        initSdk();
    }
}
