/*
 * Runs the password-recovery screen in one of two modes, chosen from the launch Intent's action.
 * In reset mode the button opens ResetPasswordActivity for a result, and this screen finishes with
 * RESULT_OK when that one does. Otherwise the button requests a temporary password by SMS for the
 * phone number from phoneNumberFiller. Outside code wires the screen through setPhoneNumberFiller,
 * setStepOutChecker for the button's click, and notifyStepOut for its enabled state. Each network
 * method checks connectivity, shows loading and enqueues a Retrofit call, then hands the Response
 * to a Handler that hides loading and passes a converted result to the caller's consumer.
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
import app.api2.ApiFactory;
import app.api2.ApiResult;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Supplier;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.ui.binding.LoginFindPasswordBinding;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindPasswordActivity extends BaseActivity {
    /**
     * Request code for ResetPasswordActivity, which onActivityResult matches on.
     */
    public static final int REQUEST_CODE = 1;
    public static final String ACTION_RESET_PASSWORD = "action.resetPassword";

    public Supplier<String> phoneNumberFiller;

    public LoginFindPasswordBinding binding;

    /**
     * Set in initViews from the Intent action. It selects both the title and button text and the
     * branch reqNextStep takes.
     */
    public boolean resetMode;

    public void onInitComplete() {
    }

    public void reqNextStep() {
        if (resetMode) {
            openResetPassword();
        } else {
            sendTempPasswordRequest();
        }
    }

    public final void openResetPassword() {
        startActivityForResult(new Intent(this, ResetPasswordActivity.class), REQUEST_CODE);
    }

    /**
     * Does nothing when called before onCreate has set binding.
     */
    public void notifyStepOut(boolean stepOut) {
        if (binding != null) {
            binding.btnFindPassword.setEnabled(stepOut);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            // Only RESULT_OK from the reset screen is passed on: this activity then reports
            // RESULT_OK to its own caller and closes. A cancelled reset leaves this screen open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = LoginFindPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        onInitComplete();
    }

    public void initViews() {
        // The action is null-checked first because an Intent built without an action returns null.
        // Any other action leaves resetMode false.
        if (getIntent().getAction() != null && getIntent().getAction().equals(ACTION_RESET_PASSWORD)) {
            resetMode = true;
        }

        setTitle(resetMode ? R.string.login_reset_password_1 : R.string.login_find_password_1);
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onBackClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // The button text uses the same resource as the title for the current mode.
        HeapInternal.suppress_android_widget_TextView_setText(binding.btnFindPassword,
            resetMode ? R.string.login_reset_password_1 : R.string.login_find_password_1);
    }

    public void setPhoneNumberFiller(Supplier<String> newPhoneNumberFiller) {
        phoneNumberFiller = newPhoneNumberFiller;
    }

    /**
     * Must be called after onCreate because it reads binding. Each call replaces the earlier click
     * listener, so the latest checker is the one that runs.
     */
    public void setStepOutChecker(Runnable checker) {
        binding.btnFindPassword.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                runOnClick(checker, v);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public static void runOnClick(Runnable checker, View v) {
        checker.run();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public final void sendTempPasswordRequest() {
        // phoneNumberFiller must already be set through setPhoneNumberFiller, or this throws a
        // NullPointerException.
        String phoneNumber = phoneNumberFiller.get();
        requestTempPassword(phoneNumber);
    }

    public final void onFindPasswordResult(ApiResult result) {
        if (!result.mIsSuccess) {
            // A failure shows the server's message resource. A success shows a notice whose
            // positive button finishes the activity.
            DialogUtils.show(this, result.mMsgCode.mMsgStrId);
        } else {
            DialogUtils.show(
                this, R.string.common_notice_2, R.string.LOGIN_FIND_PASSWORD_02,
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                    finish();
                }, null, R.string.LOGIN_FIND_PASSWORD_03, -1);
        }

        // The button's enabled state follows the result: after a failure it stays disabled until
        // notifyStepOut enables it again.
        binding.btnFindPassword.setEnabled(result.mIsSuccess);
    }

    public void requestTempPassword(String phoneNumber) {
        requestTempPassword(phoneNumber, this::onFindPasswordResult);
    }

    public void requestTempPassword(String phoneNumber, Consumer<ApiResult> onResult) {
        // With no connectivity an error dialog is shown and the method returns before loading
        // starts, so onResult is never called.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The API base URL from preferences goes both to the factory and to the call, along with
        // the platform tag "ANDROID".
        ApiFactory.user(context, preferences.ApiUrl).sendTempPasswordViaSms(preferences.ApiUrl, phoneNumber, "ANDROID")
            .enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // On a transport failure loading is hidden and the call cancelled, and the
                    // consumer is not called on this path.
                    hideTempPasswordErrorLoading(FindPasswordActivity.this);
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The message carries the Response, tagged with what=100 as the handler
                    // expects. The no-argument Handler binds to the looper of the thread running
                    // onResponse, so handleMessage runs later on that same thread.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideTempPasswordLoading(FindPasswordActivity.this);

                                Response<BaseResponse> responseMsg = (Response<BaseResponse>) msg.obj;
                                // Only a 2xx response is converted with ApiResult.from and passed
                                // on.
                                if (responseMsg.isSuccessful()) {
                                    boolean isSuccess = responseMsg.body().IsSuccess;
                                    onResult.accept(ApiResult.from(responseMsg.body()));
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
    }

    public void requestAuthNumber(String phoneNumber) {
        // The default consumer shows the outcome through showFindResult.
        requestAuthNumber(phoneNumber, this::showFindResult);
    }

    public void requestAuthNumber(String phoneNumber, Consumer<ApiResult> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // Same flow as requestTempPassword, but it sends the purpose code "FINDPW" together with
        // the platform tag.
        ApiFactory.user(context, preferences.ApiUrl).sendPhoneAuthNumber(preferences.ApiUrl, phoneNumber, "FINDPW", "ANDROID")
            .enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideAuthNumberErrorLoading(FindPasswordActivity.this);
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideAuthNumberLoading(FindPasswordActivity.this);

                                Response<BaseResponse> responseMsg = (Response<BaseResponse>) msg.obj;
                                // Here a non-2xx response still reaches the consumer, as
                                // ApiResult.genericErr().
                                if (responseMsg.isSuccessful()) {
                                    onResult.accept(ApiResult.from(responseMsg.body()));
                                } else {
                                    onResult.accept(ApiResult.genericErr());
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
    }

    public final void showFindResult(ApiResult result) {
        // Success shows LOGIN_FIND_PASSWORD_01, and failure shows the string resource carried by
        // the result.
        DialogUtils.show(this, result.mIsSuccess ? R.string.LOGIN_FIND_PASSWORD_01
                                                 : result.mMsgCode.mMsgStrId);
    }

    public void requestAuthNoVerification(String phoneNumber, String authNumber, Consumer<Boolean> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // Checks the entered auth number for the phone. The consumer gets the body's IsSuccess as
        // a Boolean, and only for a 2xx response.
        ApiFactory.user(context, preferences.ApiUrl).checkPhoneAuthNumber(preferences.ApiUrl, phoneNumber, authNumber)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideAuthCheckErrorLoading(FindPasswordActivity.this);
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideAuthCheckLoading(FindPasswordActivity.this);

                                    Response<BaseResponse> responseMsg = (Response<BaseResponse>) msg.obj;
                                    if (responseMsg.isSuccessful()) {
                                        onResult.accept(responseMsg.body().IsSuccess ? Boolean.TRUE : Boolean.FALSE);
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Each of these static helpers only hides the loading indicator, one per request and outcome.
     */
    public static void hideTempPasswordLoading(FindPasswordActivity self) {
        self.hideLoading();
    }

    public static void hideTempPasswordErrorLoading(FindPasswordActivity self) {
        self.hideLoading();
    }

    public static void hideAuthNumberLoading(FindPasswordActivity self) {
        self.hideLoading();
    }

    public static void hideAuthNumberErrorLoading(FindPasswordActivity self) {
        self.hideLoading();
    }

    public static void hideAuthCheckLoading(FindPasswordActivity self) {
        self.hideLoading();
    }

    public static void hideAuthCheckErrorLoading(FindPasswordActivity self) {
        self.hideLoading();
    }
}
