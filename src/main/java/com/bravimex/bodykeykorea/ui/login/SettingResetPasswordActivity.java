/*
 * Sets a new password from the settings flow. The reset button reads the password from an injected
 * supplier and sends it with changePassword. requestResetPassword checks connectivity, shows
 * loading and handles the reply on a Handler message, using one error dialog for both HTTP errors
 * and server-reported failures. On success, a notice dialog calls preferences.initSettings(0),
 * sets RESULT_OK without data and finishes. Back presses and the close icon only show a notice, so
 * within this class finish is called only after a successful reset.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api2.ApiFactory;
import app.ui.binding.ResetPasswordBinding2;
import app.request.HttpTracer;
import com.annimon.stream.function.Supplier;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingResetPasswordActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1299;
    public ResetPasswordBinding2 binding;
    /**
     * Must be set through setPasswordFiller before the reset button is clicked, since
     * submitPasswordReset reads it without a null check.
     */
    public Supplier<String> passwordFiller;

    private void onCloseClick(View view) {
        showNoticeDialog();
    }

    private void onResetClick(View view) {
        submitPasswordReset();
    }

    public void notifyNewPasswordStatus(boolean canReset) {
        // Unlike notifyStepOut, this has no null check and needs binding to be inflated first.
        binding.btnResetPassword.setEnabled(canReset);
    }

    public void notifyStepOut(boolean enable) {
        if (binding != null)
            binding.btnResetPassword.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back action shows the notice instead of closing the
        // screen.
        showNoticeDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = ResetPasswordBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initListeners();
        setupExtra();
    }

    public void initListeners() {
        // analytics capture and click tracing around each handler
        binding.header.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCloseClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.btnResetPassword.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onResetClick(v);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void setupExtra() {
    }

    public void requestResetPassword(String newPass) {

        // When offline, no request is sent and the loading indicator never appears.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.user(context, preferences.ApiUrl)
                .changePassword(preferences.ApiUrl, newPass)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        Message m = new Message();
                        m.obj = response;
                        m.what = 100;

                        // The Handler uses the looper of the thread running onResponse; only
                        // messages tagged 100 are processed, and each processed message hides
                        // loading first.
                        new Handler() {
                            public void handleMessage(Message msg) {
                                if (msg.what != 100)
                                    return;

                                hideLoading();
                                Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;
                                if (!res.isSuccessful()) {
                                    DialogUtils.show(context, R.string.network_error_2);
                                } else if (!res.body().IsSuccess) {
                                    DialogUtils.show(context, R.string.network_error_2);
                                } else {
                                    DialogUtils.show(context, R.string.common_notice_2, R.string.LOGIN_RESET_PASSWORD_04, (dialog, which) -> {
                                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                        // Runs only when the user confirms the success dialog,
                                        // before the result is set and the activity finishes.
                                        preferences.initSettings(0);

                                        setResult(RESULT_OK);
                                        finish();
                                    });
                                }
                            }
                        }.sendMessage(m);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        // A transport failure hides loading and shows the network error dialog.
                        hideLoading();
                        call.cancel();
                        DialogUtils.show(context, R.string.network_error_1);
                    }
                });
    }

    public void setPasswordFiller(Supplier<String> filler) {
        passwordFiller = filler;
    }

    public final void submitPasswordReset() {
        requestResetPassword(passwordFiller.get());
    }

    public final void showNoticeDialog() {
        // No click listener is passed, so this only shows the notice and does not finish the
        // activity itself.
        DialogUtils.show(context, R.string.common_notice_2, R.string.login_reset_password_3);
    }

}
