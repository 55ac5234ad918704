/*
 * Shows the result of one program: it reads the program id and name from the launching intent,
 * requests that program's history from the server and fills the layout with the returned figures.
 * A failed network check shows a dialog and skips the request; otherwise a loading indicator stays
 * up until the callback, whose success path passes the data to bindHistory. bindHistory updates
 * the progress ring and the success texts, animates three goal values and formats the start and
 * end measurements and timestamps. Tapping the header title closes the screen.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program_history;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.dialog.DialogUtils;
import app.util.UnitConverter;
import app.ui.binding.MyBodykeyHistoryBinding;
import app.model.response.ProgramInfoResponse;
import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBodyKeyHistoryActivity extends BaseActivity {
    public MyBodykeyHistoryBinding binding;

    public String programId;

    /**
     * Stores the id and name under the same extra keys that loadIntentData reads back.
     */
    public static Intent getIntent(Context context, String programId, String programName) {
        Intent intent = new Intent(context, MyBodyKeyHistoryActivity.class);
        intent.putExtra("PROGRAM_ID", programId);
        intent.putExtra("PROGRAM_NAME", programName);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        // The binding must be assigned here, before the two calls below dereference it.
        setContentView((binding = MyBodykeyHistoryBinding.inflate(getLayoutInflater())).getRoot());

        bindClickListeners();
        loadIntentData();
    }

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            // The finally block makes the tracer exit run even if the click handler throws.
            HttpTracer.onClick_ENTER(view);
            try {
                onTitleClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void loadIntentData() {
        programId = getIntent().getStringExtra("PROGRAM_ID");

        // A missing or empty id closes the screen without sending a request.
        if(TextUtils.isEmpty(programId)) {
            finish();
            return;
        }

        String programName = getIntent().getStringExtra("PROGRAM_NAME");
        int length = programName.length();
        HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, programName);

        // Fills the two placeholders in the resource text with the user's nickname and the program
        // name.
        String result = getString(R.string.my_bodykey_history_2)
                .replace("#NAME#", userInfo.NickName)
                .replace("#PROGRAM#", programName);

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvTextResult1, result);

        requestHistory(programId);
    }

    @SuppressLint("SimpleDateFormat")
    public final void bindHistory(ProgramInfoResponse.ProgramInfo programInfo) {
        // Progress arrives as a string; a non-numeric value throws NumberFormatException, which
        // nothing here catches.
        updateProgress(Integer.parseInt(programInfo.Progress));

        // Dashes in the server dates become dots before the two dates are joined with " - ".
        String from = programInfo.ProgramStartDate.replace("-", ".");
        String to = programInfo.ProgramEndDate.replace("-", ".");
        String period = from + " - " + to;
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvProgramPeriod, period);

        // The gained amount goes through UnitConverter and then gets a KEY suffix.
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvGainKey, UnitConverter.convertCurrency(programInfo.GainKey) + "KEY");
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvReward, programInfo.Reward);

        // Each goal counts up from zero to its value over two seconds.
        animateValue(binding.tvGoalBFM, programInfo.BFM_Goal);
        animateValue(binding.tvGoalSMM, programInfo.SMM_Goal);
        animateValue(binding.tvGoalWT, programInfo.WT_Goal);

        // withUnit shows "-" plus the unit for any empty value.
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvStartWT, withUnit(programInfo.WT_ST, "kg"));
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvEndWT, withUnit(programInfo.WT_ED, "kg"));

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvStartBFM, withUnit(programInfo.BFM_ST, "kg"));
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvEndBFM, withUnit(programInfo.BFM_ED, "kg"));

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvStartSMM, withUnit(programInfo.SMM_ST, "kg"));
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvEndSMM, withUnit(programInfo.SMM_ED, "kg"));

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvStartPBF, withUnit(programInfo.PBF_ST, "%"));
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvEndPBF, withUnit(programInfo.PBF_ED, "%"));

        // Server timestamps use the 14-digit yyyyMMddHHmmss pattern, and the display pattern comes
        // from a string resource.
        SimpleDateFormat server_format = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat client_format = new SimpleDateFormat(getString(R.string.datetime_1));
        try {
            String datetime_st = client_format.format(server_format.parse(programInfo.Datetimes_ST));
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvStartDatetimes, datetime_st);
        } catch(Exception e) { e.printStackTrace(); }

        try {
            String datetime_ed = client_format.format(server_format.parse(programInfo.Datetimes_ED));
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvEndDatetimes, datetime_ed);
        } catch(Exception e) { e.printStackTrace(); }
    }

    public final void animateValue(TextView textView, String value) {
        // An empty value shows "-kg" without animating; a non-numeric value would throw from
        // parseFloat.
        if(TextUtils.isEmpty(value)) {
            HeapInternal.suppress_android_widget_TextView_setText(textView, "-kg");
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, Float.parseFloat(value));
        valueAnimator.setDuration(2000);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        // Each frame shows one decimal place, so an animated 12.34 shows as 12.3kg.
        valueAnimator.addUpdateListener(valueAnimator1 -> HeapInternal.suppress_android_widget_TextView_setText(textView, String.format("%.1fkg", (float) valueAnimator1.getAnimatedValue())));

        valueAnimator.start();
    }

    /**
     * For example, ("", "kg") gives "-kg" and ("70.5", "kg") gives "70.5kg".
     */
    public final String withUnit(String value, String unit) {
        if(TextUtils.isEmpty(value))
            value = "-";
        return value + unit;
    }

    public final void requestHistory(String programId) {
        // context and preferences are supplied by BaseActivity.
        if(!NetworkUtils.isConnectable(context)) {
            DialogUtils.show
                    (
                            context,
                            R.string.network_error_1
                    );
            return;
        }

        showLoading();

        // The API base URL is passed both to the factory and to the call itself.
        Call<ProgramInfoResponse> findCall = ApiFactory.myBodyKey(context, preferences.ApiUrl).getProgramHistoryInfo(preferences.ApiUrl, programId);

        findCall.enqueue(new Callback<ProgramInfoResponse>() {

            @Override
            public void onFailure(Call<ProgramInfoResponse> call, Throwable t) {
                // A failed call only hides the loading indicator and shows no dialog.
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<ProgramInfoResponse> call, Response<ProgramInfoResponse> response) {
                // The response is wrapped in a Message with what 100 and handed to a Handler on
                // the current thread's looper, where the binding runs.
                Message m = new Message();
                m.obj = response;
                m.what = 100;
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(msg.what == 100) {
                            hideLoading();

                            Response<ProgramInfoResponse> response = (Response<ProgramInfoResponse>) msg.obj;

                            Context context = null;
                            // A non-2xx reply and a reply with IsSuccess false both fall through
                            // to the same error dialog.
                            if(response.isSuccessful()) {
                                if(response.body().IsSuccess == true) {
                                    bindHistory(response.body().Data);
                                    return;
                                }

                                // error
                                context = MyBodyKeyHistoryActivity.this.context;
                            } else {
                                context = MyBodyKeyHistoryActivity.this.context;
                            }

                            DialogUtils.show
                                    (
                                            context,
                                            R.string.network_error_2
                                    );
                        }
                    }
                };
                handler.sendMessage(m);
            }
        });
    }
    public final void updateProgress(int progress) {
        // Below 100 the failure texts are shown; 100 or more shows the success texts and selects
        // the result view for its selected-state styling, the same threshold the ring uses for its
        // colour.
        if (progress < 100) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvTextResult2, R.string.my_bodykey_history_4);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvProgramResult, "실패");
        } else {
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvTextResult2, R.string.my_bodykey_history_3);
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvProgramResult, "성공");
            binding.tvTextResult2.setSelected(true);
        }

        // The ring animates from its current value to the new one.
        binding.progress.setProgress(progress);
    }

    private void onTitleClick(View view) {
        // Tapping the title simply closes the screen.
        finish();
    }

}
