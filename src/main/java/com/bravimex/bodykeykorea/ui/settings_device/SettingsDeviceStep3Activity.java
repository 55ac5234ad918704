/*
 * Runs the third device-setup step and, when opened in test mode, the measurement test. Outside
 * test mode the confirm button reopens step 1 and this screen closes. In test mode, confirm opens
 * an InBodyDialog built from the user's profile, and the reading it returns is parsed,
 * range-checked and uploaded through ApiFactory. A successful upload plays a sound, sets RESULT_OK
 * and shows a dialog that closes the screen. An invalid reading or a dialog failure shows an error
 * dialog and posts the debug log. The testMode flag, read in onCreate, decides how the title,
 * close, back and confirm controls behave.
 */
package com.bravimex.bodykeykorea.ui.settings_device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.bodykey.main.DateUtils;
import app.util.ValidationUtils;
import app.api2.ApiFactory;
import app.ui.binding.DeviceStep3Binding;
import app.device.dialog.DeviceStep3DialogListener;
import app.device.dialog.DeviceStep3DialogListenerA;
import app.network.ApiResponse;
import app.network.HttpRequest;
import app.network.InBodyDialog;
import app.log.DebugLogger;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsDeviceStep3Activity extends BaseActivity {

    /**
     * Intent action that, in test mode, changes the main title text instead of revealing the
     * direction text.
     */
    public final static String FROM_TEST = "FROM_TEST";
    public final static int REQUEST_CODE = 1253;

    public DeviceStep3Binding binding;

    /**
     * Set from the TEST_MODE extra in setupTestMode; false means the plain setup flow.
     */
    public boolean testMode = false;

    /**
     * In test mode the title does nothing, so the screen can only be left through the exit
     * confirmation.
     */
    private void onTitleClicked(View v) {
        if (!testMode) {
            finish();
        }
    }

    /**
     * Delegates to onBackPressed so the close icon gets the same test-mode confirmation as the
     * back key.
     */
    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * Builds the flat record that sendErrorLog wraps and posts. The parameter names do not match
     * the keys they fill: response goes under "Url", rawRequest under "Data" and rawResponse under
     * "ErrorMsg".
     */
    public static JSONObject buildLogJson(Context context, String uid, String logCategory, String subcategory, String response, String rawRequest, String rawResponse) {
        JSONObject jsonObject = new JSONObject();
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        Calendar cal = Calendar.getInstance();

        // Second-precision timestamp in the device's default time zone.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(cal.getTime());

        try {
            jsonObject.putOpt("UID", uid);
            jsonObject.putOpt("AppName", "InBody");
            // If the package lookup throws, every key after UID and AppName is skipped and the
            // partial object is still returned.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The version name and version code are joined by an underscore.
            jsonObject.putOpt("AppVersion", pi.versionName + "_" + pi.versionCode);
            jsonObject.putOpt("OSType", "Android");
            jsonObject.putOpt("OSVersion", Build.VERSION.RELEASE);
            jsonObject.putOpt("OSDatetimes", now);
            jsonObject.putOpt("NowView", logCategory);
            jsonObject.putOpt("State", subcategory);
            jsonObject.putOpt("Url", response);
            jsonObject.putOpt("Data", rawRequest);
            jsonObject.putOpt("ErrorMsg", rawResponse);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Outside test mode, confirming restarts setup at step 1 with TEST_MODE false and closes this
     * screen; in test mode it starts the measurement instead.
     */
    public final void onConfirmClicked(View view) {
        if (!testMode) {
            Intent intent = new Intent();
            intent.putExtra("TEST_MODE", testMode);
            openActivity(SettingsDeviceStep1Activity.class, intent);
            finish();
        } else {
            showMeasurementDialog();
        }
    }

    /**
     * 측정 결과를 파싱해 서버로 전송한다.
     */
    public final void uploadTestResult(JSONObject result) {
        JSONObject data = null;

        try {
            // The dialog result carries the reading as a JSON string under "JsonData", so it is
            // parsed a second time. Any parse error leaves data null and ends in the failure
            // dialog.
            data = new JSONObject(result.getString("JsonData"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (data == null) {
            DialogUtils.show(context, "전송에 실패하였습니다.");
            return;
        }

        // Each value starts empty, and a missing key stops the reads that follow it. For example,
        // if "SMM" is absent, HT, WT, PBF and BFM are filled but SMM, VFL and Etc stay empty.
        String weight = "";
        String bodyFat = "";
        String bfm = "";
        String height = "";
        String smm = "";
        String vfl = "";
        String measureTime = "";

        try {
            height = data.getString("HT");
            weight = data.getString("WT");
            bodyFat = data.getString("PBF");
            bfm = data.getString("BFM");
            smm = data.getString("SMM");
            vfl = data.getString("VFL");
            measureTime = data.getString("Etc");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Upload timestamp, separate from measureTime, which is read from "Etc".
        String now = DateUtils.getNow("yyyyMMddHHmmss");
        // Connectivity is checked before validation, so an offline user sees the network message
        // and no error log is sent.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // Only weight and body fat mass are checked. An empty weight left by a missing key fails
        // to parse and ends up here.
        if (!isValidInput(weight, bfm)) {
            // Posted through runOnUiThread so the dialog appears on the main thread whichever
            // thread calls this method.
            runOnUiThread(() -> {
                DialogUtils.show(
                        context,
                        R.string.inbody_test_18,
                        new DeviceStep3DialogListener(this)
                );
            });
            sendErrorLog();
            return;
        }

        showLoading();
        // Sends height, weight, body fat percentage, skeletal muscle, VFL, the upload time, the
        // fixed string "H20N" and the measure time. bfm is only used for validation and is not
        // sent.
        ApiFactory
                .activity(context, preferences.ApiUrl)
                .setInBodyHomeData(
                        preferences.ApiUrl,
                        height,
                        weight,
                        bodyFat,
                        smm,
                        vfl,
                        now,
                        "H20N",
                        measureTime
                )
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Wraps the response in a Message with what 100 and hands it to a Handler
                        // bound to the calling thread's looper, so the UI work runs from that
                        // queue.
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak")
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response res = (Response) msg.obj;

                                    // A response that is not successful only hides the loading
                                    // indicator and shows no dialog.
                                    if (res.isSuccessful()) {
                                        // The body's IsSuccess flag separates a server-side
                                        // rejection, which shows network_error_2, from an accepted
                                        // upload.
                                        if (((BaseResponse) res.body()).IsSuccess) {
                                            DialogUtils.show(context, R.string.inbody_test_17, (dialog, which) -> {
                                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                                finish();
                                            });
                                            // The player releases itself on completion, so each
                                            // success creates and frees exactly one MediaPlayer.
                                            MediaPlayer player = MediaPlayer.create(context, R.raw.done);
                                            player.setOnCompletionListener(MediaPlayer::release);
                                            player.start();
                                            // RESULT_OK is set before the user taps the dialog, so
                                            // it is already in place when that tap finishes the
                                            // activity.
                                            setResult(RESULT_OK);
                                        } else {
                                            DialogUtils.show(context, R.string.network_error_2);
                                        }
                                    }
                                }
                            }
                        };

                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a transport failure only the loading indicator is hidden; no message
                        // is shown.
                        hideLoading();
                        call.cancel();
                    }
                });
    }

    // 측정 실패 시 디버그 로그를 로그 서버로 전송
    public final void sendErrorLog() {
        // Reads the accumulated debug log and records it under state "InBodyTestError" with the
        // login id. "0" goes under Url and the log text goes under ErrorMsg.
        JSONObject json = null;
        String msg = DebugLogger.getInstance(context, null).getDebugLog();
        json = buildLogJson(context, preferences.LoginID, "BodykeyKorea", "InBodyTestError", "0", "", msg);
        HttpRequest httpRequest = new HttpRequest();
        // Runs on the main looper and reads the ApiResponse, but takes no action on the outcome.
        Handler resultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ApiResponse response = (ApiResponse) msg.obj;
                response.isSuccess();
            }
        };

        // Outer envelope: the whole record is serialized to a string under "LogString", next to a
        // storage name.
        JSONObject jsonLog = new JSONObject();
        try {
            jsonLog.putOpt("LogString", json.toString());
            jsonLog.putOpt("StorageName", "AppDebugBravimexKor");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Starts the POST of the envelope; the reply reaches resultHandler as an ApiResponse.
        httpRequest.byPost(context, resultHandler, "https://logs.example/LogServer/DebugWriteLogString", new StringBuilder(jsonLog.toString())).start();
    }

    // 체중과 체지방량이 유효 범위 안에 있는지 확인
    public final boolean isValidInput(String weight, String bfm) {
        // Accepts a weight below 1000 and a body fat mass strictly between 0 and 1000; weight has
        // no lower bound. For example, "72.5" with "15.3" passes, "72.5" with "0" fails, and an
        // empty or non-numeric string fails.
        float weightFloat;
        float bfmFloat;
        try {
            weightFloat = Float.parseFloat(weight);
            bfmFloat = Float.parseFloat(bfm);
        } catch (NumberFormatException e) {
            return false;
        }

        if (weightFloat >= 1000 || bfmFloat <= 0 || bfmFloat >= 1000) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the measurement dialog from the profile. If age or height cannot be derived, it falls
     * back to 0 and the dialog still opens.
     */
    public final void showMeasurementDialog() {
        int age = 0;

        try {
            // Any exception from the birthday conversion is caught, not only parse errors.
            age = ValidationUtils.getAgeFromBirthday(userInfo.BirthDay);
        } catch (Exception e) {
            e.printStackTrace();
        }

        double height = 0;
        try {
            height = Double.parseDouble(userInfo.Height);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        new InBodyDialog(activity, height, age, userInfo.Gender, new InBodyDialog.InBodyCallback() {
            @Override
            public void success(JSONObject jsonObject) {
                // Hands the full result to uploadTestResult, which expects the reading under
                // "JsonData".
                uploadTestResult(jsonObject);
            }

            @Override
            public void fail() {
                // A failed measurement shows the inbody_test_19 dialog with
                // DeviceStep3DialogListenerA and also posts the debug log.
                runOnUiThread(() -> {
                    DialogUtils.show(
                            context,
                            R.string.inbody_test_19,
                            new DeviceStep3DialogListenerA(this)
                    );
                });
                sendErrorLog();
            }
        }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Heap is initialised before super.onCreate runs.
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = DeviceStep3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are bound before setupTestMode sets the flag. This order works because each
        // handler reads testMode at click time.
        bindClickListeners();
        setupTestMode();
    }

    @Override
    public void onBackPressed() {
        // Test mode asks before leaving; otherwise back simply closes this step.
        if (testMode) {
            showExitConfirm();
        } else {
            finish();
        }
    }

    /**
     * Confirm finishes the activity; cancel only records the click and lets the dialog close.
     */
    public final void showExitConfirm() {
        DialogUtils.show(context,
                R.string.inbody_test_13,
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                    finish();
                },
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                }, R.string.common_confirm, R.string.common_cancel);
    }

    /**
     * Each listener records the click with Heap and brackets its handler with HttpTracer enter and
     * exit calls. The finally block makes sure the exit call runs even if the handler throws.
     */
    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onTitleClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.header.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCloseClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        binding.btnConfirm.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onConfirmClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void setupTestMode() {
        // A missing extra means the normal setup flow.
        testMode = getIntent().getBooleanExtra("TEST_MODE", false);

        if (testMode) {
            binding.header.setTitleText(R.string.inbody_test_1, false);
            binding.header.imgClose.setVisibility(View.VISIBLE);
            HeapInternal.suppress_android_widget_TextView_setText(binding.btnConfirm, R.string.settings_device_20);

            // The FROM_TEST action changes the main title; any other action shows the direction
            // text instead.
            if (FROM_TEST.equals(getIntent().getAction())) {
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvMainTitle, R.string.inbody_test_12);
            } else {
                binding.tvDirection.setVisibility(View.VISIBLE);
            }
        }
    }
}
