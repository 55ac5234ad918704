/*
 * Shows the last step of joining a body-key program: it reads the chosen plan from the launching
 * intent, fills in its name, image and description, and sends it to the server when the user
 * saves. A successful join ends the screen with RESULT_OK after a confirmation dialog. "Test
 * again" ends it with RESULT_CANCELED after the user confirms. The network reply is handed to a
 * Handler, which hides the loading indicator and picks the dialog to show.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.ui.binding.RegistrationStep4Binding;
import app.model.request.ExerciseInfo;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationProgramStep4Activity extends BaseActivity {
    public static final String IS_EDIT_MODE = "IS_EDIT_MODE";
    public static final String REQUEST_PROMOTION_JOIN = "REQUEST_PROMOTION_JOIN";
    public static final int REQUEST_CODE = 4863;

    public RegistrationStep4Binding binding;
    /**
     * The plan the user picked, taken from the REQUEST_PROMOTION_JOIN extra and sent unchanged as
     * the body of the join request.
     */
    public ExerciseInfo programJoin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        binding = RegistrationStep4Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        programJoin = (ExerciseInfo) getIntent().getSerializableExtra(REQUEST_PROMOTION_JOIN);
        // finish() only schedules the close and onCreate keeps running, so the binding methods
        // below still run with a null plan; bindPlanView checks for that itself.
        if (programJoin == null) {
            finish();
        }

        bindPlanView();
        bindTestAgainButton();
    }

    public void bindPlanView() {
        if (programJoin != null) {
            // The header title acts as a close control and finishes the screen with no result set.
            binding.header.tvTitle.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                // Every click handler here opens a trace with onClick_ENTER and closes it with
                // onClick_EXIT on both the normal and the throwing path before rethrowing, so each
                // enter is matched by an exit.
                HttpTracer.onClick_ENTER(view);
                try {
                    onHeaderCloseClicked(view);
                    HttpTracer.onClick_EXIT();
                } catch (Throwable e) {
                    HttpTracer.onClick_EXIT();
                    throw e;
                }
            });
            // The plan name is shown wrapped in single quotes, e.g. 'Plan A'.
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvTextTitle,
                    "'" + programJoin.ExercisePlanVo.ExercisePlanName + "'");
            // The string resource holds a #NAME# placeholder that is replaced with the signed-in
            // user's nickname.
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvText01,
                    getString(R.string.my_bodykey_program_71).replace("#NAME#", userInfo.NickName));
            // The plan code from the server picks the plan type, and that type supplies the
            // drawable shown.
            ExerciseInfo.ExercisePlanType programType = ExerciseInfo.ExercisePlanType.fromCode(programJoin.ExercisePlanVo.ExercisePlan);
            binding.ivPlan.setImageResource(programType.getDrawable());
            HeapInternal.suppress_android_widget_TextView_setText(binding.tvText02,
                    programJoin.ExercisePlanVo.ExercisePlanDescription);

            binding.btnSave.setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onSaveClicked(view);
                    HttpTracer.onClick_EXIT();
                } catch (Throwable e) {
                    HttpTracer.onClick_EXIT();
                    throw e;
                }
            });
        }
    }

    public void bindTestAgainButton() {
        binding.btnTestAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                HttpTracer.onClick_ENTER(v);
                try {
                    // Confirming returns RESULT_CANCELED and closes the screen so the caller can
                    // run the test again; cancelling only records the dialog click and leaves the
                    // screen open.
                    DialogUtils.show(context, R.string.my_bodykey_program_73, (dialog, which) -> {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        RegistrationProgramStep4Activity.this.setResult(RESULT_CANCELED);
                        RegistrationProgramStep4Activity.this.finish();
                    }, (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which),
                            R.string.common_confirm, R.string.common_cancel);
                    HttpTracer.onClick_EXIT();
                } catch (Throwable e) {
                    HttpTracer.onClick_EXIT();
                    throw e;
                }
            }
        });
    }

    private void onHeaderCloseClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        joinProgram();
    }

    public final void joinProgram() {
        // With no usable connection it shows an error dialog and returns before the loading
        // indicator is shown, so nothing is left to hide.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl)
                .JoinProgram_BodyKeyM(preferences.ApiUrl, programJoin);

        // The request runs asynchronously; every path of both callbacks hides the loading
        // indicator shown just above.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failed call only hides the loading indicator and cancels the call; the user
                // sees no error dialog and stays on this screen.
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                // The Handler is created inside the callback, so it binds to the looper of the
                // thread delivering the response, and the message with code 100 runs the UI work
                // there.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;

                            Context context;
                            // Both an HTTP success and IsSuccess in the body are needed for the
                            // success dialog; any other reply falls through to the generic error
                            // dialog, and the screen stays open.
                            if (res.isSuccessful()) {
                                if (res.body().IsSuccess) {
                                    DialogUtils.show(RegistrationProgramStep4Activity.this.context, R.string.my_bodykey_program_44, (dialog, which) -> {
                                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                        RegistrationProgramStep4Activity.this.setResult(RESULT_OK);
                                        RegistrationProgramStep4Activity.this.finish();
                                    });
                                    return;
                                }
                                context = RegistrationProgramStep4Activity.this.context;
                            } else {
                                context = RegistrationProgramStep4Activity.this.context;
                            }
                            DialogUtils.show(context, R.string.network_error_2);
                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }
}
