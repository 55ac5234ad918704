/*
 * Lets a user set a new password. The reset button reads the password from a supplier set through
 * setPasswordFiller and sends it with changePassword in requestResetPassword, which checks
 * connectivity, shows loading and processes the reply through a Handler message. An
 * HTTP-successful reply becomes an ApiResult for handleResetResult. On success, a notice dialog
 * returns the password to the caller as the PASSWORD extra with RESULT_OK. On a server-reported
 * failure, the result's message is shown.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.ResetPasswordBinding;
import app.request.HttpTracer;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Supplier;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Intent extra key under which the new password goes back to the calling activity after a
     * successful reset.
     */
    public static final String PASSWORD = "PASSWORD";

    public ResetPasswordBinding binding;
    /**
     * Must be set through setPasswordFiller before the reset button is clicked, because
     * submitPasswordReset calls get on it without a null check.
     */
    public Supplier<String> passwordFiller;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onResetClick(View v) {
        submitPasswordReset();
    }

    public final void submitPasswordReset() {
        // Only replies that succeeded at the HTTP level reach handleResetResult; network and HTTP
        // errors are reported inside requestResetPassword instead.
        requestResetPassword(passwordFiller.get(), res -> handleResetResult(res));
    }

    public final void handleResetResult(ApiResult result) {
        if (result.mIsSuccess) {

            // Closing the screen waits for the dialog's button, so the user sees the notice before
            // the activity finishes.
            DialogUtils.show(context, R.string.common_notice, R.string.LOGIN_RESET_PASSWORD_04, (dialog, which) -> {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                Intent data = new Intent();
                // The supplier is read again when the dialog button is pressed, so the caller gets
                // whatever it yields at that moment.
                data.putExtra(PASSWORD, passwordFiller.get());
                setResult(RESULT_OK, data);
                finish();
            });
        } else {
            // The dialog text is the string resource id carried in the result's message code.
            DialogUtils.show(this, result.mMsgCode.mMsgStrId);
        }

        // The button is left enabled after success and disabled after a failed reset.
        binding.btnResetPassword.setEnabled(result.mIsSuccess);
    }

    public void notifyStepOut(boolean enabled) {
        // The null check makes this a no-op while binding is still unassigned, as it is before
        // onCreate inflates it.
        if (binding != null)
            binding.btnResetPassword.setEnabled(enabled);
    }

    public void initViews() {
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.LOGIN_RESET_PASSWORD_01);

        // analytics capture and click tracing around each handler
        binding.imgBack.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onBackClick(v);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = ResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        // Empty here; it runs after the views are wired, and subclasses can override it.
        setupExtra();
    }

    public void setupExtra() {
    }

    public void requestResetPassword(String newPass, final Consumer<ApiResult> callback) {

        // When offline, no request is sent, loading is never shown, and the callback is not
        // invoked.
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
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> resp) {
                        Message m = new Message();
                        m.obj = resp;
                        m.what = 100;

                        // The Handler binds to the looper of the thread running onResponse, so the
                        // reply is handled when that looper delivers message 100; any other what
                        // value is ignored.
                        new Handler() {
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;

                                    // The callback runs only for HTTP-successful replies. Any
                                    // other reply hides the loading indicator and shows an error.
                                    if (res.isSuccessful()) {
                                        boolean isSuccess = res.body().IsSuccess;

                                        ApiResult result = ApiResult.from(res.body());
                                        callback.accept(result);
                                    } else {
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                }
                            }
                        }.sendMessage(m);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On a transport failure the loading indicator is hidden and an error
                        // dialog is shown.
                        hideLoading();
                        DialogUtils.show(context, R.string.network_error_1);
                        call.cancel();
                    }
                });
    }

    public void setPasswordFiller(Supplier<String> filler) {
        passwordFiller = filler;
    }
}
