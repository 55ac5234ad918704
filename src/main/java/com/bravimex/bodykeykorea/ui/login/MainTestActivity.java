/*
 * Drives a step-goal test screen. A checkbox registers or unregisters this activity as a step
 * counter listener, and each reading becomes a delta added to a step total that is kept only as
 * the text of tvCurrentSteps. After each addition the progress label is redrawn until the total
 * reaches STEP_GOAL. From that point a goal request is sent, and at STEP_OVER_GOAL an over-goal
 * request too, each at most once. A successful answer carries a key total that is added to the
 * header counter. Two buttons add a full goal's worth of steps directly, and the three request
 * helpers share one pattern of network check, loading indicator and callback.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.ActivityMainTestBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ListResponse;
import app.bodykey.program.TotalKeyResponse;

import com.annimon.stream.function.Consumer;

import com.bravimex.bodykeykorea.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainTestActivity extends BaseActivity implements SensorEventListener {
    public ActivityMainTestBinding binding;

    /**
     * Thresholds in steps that updateStepProgress compares the running total against.
     */
    public static final int STEP_GOAL = 10000;
    public static final int STEP_OVER_GOAL = 12000;
    /**
     * These flags limit each goal request to once per activity instance. They are set before the
     * request is sent, so a failed or rejected call is not sent again by later steps.
     */
    public boolean goalReached;  // 상태 추적 변수
    public boolean overGoalReached;
    /**
     * Sensor reading used as the zero point, where 0 means not yet captured. If the first reading
     * is 0, the next reading becomes the baseline instead.
     */
    public int initialSteps;
    /**
     * Steps since the baseline that have already been passed to addSteps. The difference between
     * this and a new count is what gets added next.
     */
    private int countedSteps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        setupListeners();
        initData();
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    public void initData() {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only the step counter is registered in this class, so any other sensor type throws
        // IllegalStateException.
        if (sensor.getType() != Sensor.TYPE_STEP_COUNTER) {
            throw new IllegalStateException("Unexpected value: " + sensor.getType());
        }
        binding.tvStatusCountSensorChange.setText(
                "changed : " + sensor.getName() + " with accurary " + accuracy
        );
        fadeInView(binding.tvStatusCountSensorChange);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            int steps;
            // The first event sets the baseline, so it yields 0 steps and adds nothing.
            if (initialSteps == 0) {
                initialSteps = (int) sensorEvent.values[0];
            }
            // This counts steps since the baseline, not since the previous event. With a baseline
            // of 5000 and a reading of 5030, steps is 30, and only the part not yet added goes to
            // addSteps.
            steps = (int) (sensorEvent.values[0] - initialSteps);
            binding.tvStatusCount.setText("step counted : " + steps);
            // Adding only the difference avoids counting steps twice. With countedSteps at 30 and
            // a new count of 45, 15 is added.
            addSteps(steps - countedSteps);
            countedSteps = steps;
            fadeInView(binding.tvStatusCount);
        }
    }

    private void onLinkSelraTixClick(View view) {
        openSelraTix();
    }

    private void onGoalAchievedClick(View view) {
        addGoalSteps();
    }

    private void onOverGoalAchievedClick(View view) {
        addOverGoalSteps();
    }
    public void setupListeners() {
        // The checkbox is the only place the sensor gets registered, so no steps arrive until it
        // is checked.
        binding.checkStep.setOnCheckedChangeListener(this::toggleStepSensor);
        binding.tvLinkSelraTix.setOnClickListener(this::onLinkSelraTixClick);

        binding.btnGoalAchieved.setOnClickListener(this::onGoalAchievedClick);
        binding.btnOverGoalAchieved.setOnClickListener(this::onOverGoalAchievedClick);
    }
    public final void requestDailyGoalUpdate() {
        if (goalReached) { return; }
        goalReached = true;

        String date = "2020-04-28";
        requestGoalAchieved(date, this::onDailyGoalResult);
    }

    public final void requestOverGoalUpdate() {
        if (overGoalReached) { return; }
        overGoalReached = true;

        String date = "2020-04-28";
        requestGoalAchieved(date, this::onOverGoalResult);
    }

    /**
     * When checked, registers with SENSOR_DELAY_NORMAL. When unchecked, removes every registration
     * of this listener. The label shows ON or OFF to match.
     */
    public final void toggleStepSensor(CompoundButton buttonView, boolean isChecked) {
        Context ctx = this;
        SensorManager sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        if (isChecked) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            sensorManager.unregisterListener(this);
        }
        binding.checkStep.setText(isChecked ? "ON" : "OFF");
    }

    public final void addGoalSteps() {
        // Adds a whole goal on top of the current total, so a total of 0 reaches 10000 and sends
        // the daily goal request.
        addSteps(STEP_GOAL);
    }

    public final void addOverGoalSteps() {
        // A total of 0 reaches 12000 here, which sends both the goal request and the over-goal
        // request from one updateStepProgress call.
        addSteps(STEP_OVER_GOAL);
    }
    public final void addHeaderKeyCount(int keyCount) {
        // The header text is the only store of the key count, so it must hold a plain integer or
        // parseInt throws NumberFormatException.
        int currentKeys = Integer.parseInt(binding.tvHeaderKeyCount.getText().toString());
        binding.tvHeaderKeyCount.setText(String.valueOf(currentKeys + keyCount));
    }

    public final void addSteps(int steps) {
        // The running total is read back from the TextView, so the view must hold an integer
        // string. The argument is added as is, so a negative value lowers the total.
        int currentSteps = Integer.parseInt(binding.tvCurrentSteps.getText().toString());
        int updatedSteps = currentSteps + steps;
        binding.tvCurrentSteps.setText(String.valueOf(updatedSteps));
        updateStepProgress(updatedSteps);
    }

    public final void updateStepProgress(int updatedSteps) {
        // Below the goal the label shows shortened values, so 4500 gives "4K / 10K". Once the goal
        // is reached this method stops rewriting the label, and it only changes to "V" when the
        // daily request succeeds.
        if (updatedSteps < STEP_GOAL) {
            binding.tvStepProgress.setText(
                    String.format("%s / %s",
                            formatSteps(updatedSteps),
                            formatSteps(STEP_GOAL)
                    )
            );
        } else {
            // 목표 도달 시 1회만 요청
            requestDailyGoalUpdate();
            if (updatedSteps >= STEP_OVER_GOAL) {
                // 목표 초과 달성에 따른 key 개수 업데이트
                requestOverGoalUpdate();
            }
        }
    }

    public final void fadeInView(View view) {
        // A new 200 ms fade from transparent to opaque, played once, marks that the view's text
        // has just changed.
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(200);
        anim.setRepeatCount(0);
        view.startAnimation(anim);
    }

    // 일일 목표 달성 콜백
    public final void onDailyGoalResult(ApiResult result) {
        // On failure a debug toast is built from the result's message string resource, and the
        // header and progress label are left unchanged.
        if (!result.mIsSuccess) {
            Toast.makeText(
                    context,
                    "[debug]걸음목표 업데이트 에러 - " + getString(result.mMsgCode.mMsgStrId),
                    Toast.LENGTH_LONG
            ).show();
            return;
        }
        TotalKeyResponse data = (TotalKeyResponse)result.mData;
        // TotalKey arrives as a string and is added to the header count, so a non-numeric value
        // throws NumberFormatException.
        addHeaderKeyCount(Integer.parseInt(data.Data.TotalKey));
        binding.tvStepProgress.setText("V");
    }

    // 목표 초과 달성 콜백
    public final void onOverGoalResult(ApiResult result) {
        if (!result.mIsSuccess) {
            Toast.makeText(
                    context,
                    "[debug]걸음 초과목표 업데이트 에러 - " + getString(result.mMsgCode.mMsgStrId),
                    Toast.LENGTH_LONG
            ).show();
            return;
        }

        TotalKeyResponse data = (TotalKeyResponse)result.mData;
        // Applies the same key update as the daily result, then shows a notice dialog instead of
        // the progress mark.
        addHeaderKeyCount(Integer.parseInt(data.Data.TotalKey));
        DialogUtils.show(this, "걸음 목표 초과 달성 !!");
    }

    public final String formatSteps(int steps) {
        // Integer division truncates, so 999 gives "999", 1999 gives "1K" and 12000 gives "12K".
        return steps < 1_000 ? String.valueOf(steps) : steps / 1_000 + "K";
    }

    public final void openSelraTix() {
        startActivity(new Intent(context, SelraTixActivity.class));
    }

    public void requestGoalAchieved(String date, Consumer<ApiResult> callback) {

        // Without a connection a dialog is shown and the callback is never called, while the goal
        // flag already set by the caller stays set.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        // 걸음 목표 달성 갯수 업데이트 API
        Call<TotalKeyResponse> call =
                ApiFactory.user(context, preferences.ApiUrl).setExceedGoalKey(preferences.ApiUrl, date);
        // A transport failure only hides the loading indicator and never reaches the callback.
        call.enqueue(new Callback<TotalKeyResponse>() {
            @Override
            public void onFailure(Call<TotalKeyResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<TotalKeyResponse> call, Response<TotalKeyResponse> response) {
                // The response is wrapped in a Message with what = 100 and handed to a Handler
                // created on the callback's thread. handleMessage ignores any other what value.
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                @SuppressLint("HandlerLeak") Handler localHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message message) {
                        if (message.what == 100) {
                            //로딩창 끄기
                            hideLoading();

                            Response<TotalKeyResponse> resp = (Response<TotalKeyResponse>) message.obj;
                            // Only HTTP 2xx responses reach the callback, after conversion by
                            // ApiResult.from. Any other status only shows a debug toast.
                            if (resp.isSuccessful()) {
                                boolean success = resp.body().IsSuccess;
                                ApiResult result = ApiResult.from(resp.body());
                                callback.accept(result);
                            } else {
                                Toast.makeText(context, "[debug]걸음 목표 업데이트 실패", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };
                localHandler.sendMessage(message);
            }
        });
    }
    /**
     * Uses the same connection check, loading indicator, Message hand-off and 2xx filtering as
     * requestGoalAchieved, here for the activity data of one target date.
     */
    public void requestMyActivityData(String targetDate, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        // 나의 활동 조회 API
        Call<DetailResponse> call =
                ApiFactory.user(context, preferences.ApiUrl).getActivityData(preferences.ApiUrl, targetDate);
        call.enqueue(new Callback<DetailResponse>() {
            @Override
            public void onFailure(Call<DetailResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                @SuppressLint("HandlerLeak") Handler localHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message message) {
                        if (message.what == 100) {
                            //로딩창 끄기
                            hideLoading();

                            Response<DetailResponse> resp = (Response<DetailResponse>) message.obj;
                            if (resp.isSuccessful()) {
                                boolean success = resp.body().IsSuccess;
                                ApiResult result = ApiResult.from(resp.body());
                                callback.accept(result);
                            } else {
                                Toast.makeText(context, "[debug]나의 활동 데이터 실패", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };
                localHandler.sendMessage(message);
            }
        });
    }
    /**
     * Uses the same pattern again for step data between startDate and endDate, which are passed to
     * the API as given.
     */
    public void requestStepData(String startDate, String endDate, Consumer<ApiResult> callback) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();

        // 해당 걸음 데이터 조회 API
        Call<ListResponse> call =
                ApiFactory.user(context, preferences.ApiUrl).getStepData(preferences.ApiUrl, startDate, endDate);
        call.enqueue(new Callback<ListResponse>() {
            @Override
            public void onFailure(Call<ListResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<ListResponse> call, Response<ListResponse> response) {
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                @SuppressLint("HandlerLeak") Handler localHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message message) {
                        if (message.what == 100) {
                            //로딩창 끄기
                            hideLoading();

                            Response<ListResponse> resp = (Response<ListResponse>) message.obj;
                            if (resp.isSuccessful()) {
                                boolean success = resp.body().IsSuccess;
                                ApiResult result = ApiResult.from(resp.body());
                                callback.accept(result);
                            } else {
                                Toast.makeText(context, "[debug]걸음 데이터 실패", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                };
                localHandler.sendMessage(message);
            }
        });
    }


}
