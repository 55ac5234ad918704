/*
 * Runs a phone-number identity check that must pass before biometric login is registered. The user
 * enters an 11-character number and requests a code, which starts a three-minute countdown. A code
 * typed to AppConstants.PHONE_AUTH_DIGITS length is sent for checking at once, and a match locks
 * the inputs and enables the next button. Confirming the notice dialog stores the biometric login
 * flags in preferences and finishes with RESULT_OK. Each network call that passes the connectivity
 * check shows a loading overlay and hands its response to a Handler before touching views; the
 * countdown fields and timer are shared state that applyAuthStepState and onDestroy cancel.
 */
package com.bravimex.bodykeykorea.ui.settings_bio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.util.Logger;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.config.AppConstants;
import app.ui.binding.ActivityIdentityVerificationBinding;
import com.annimon.stream.function.Consumer;
import app.request.HttpTracer;

import com.bravimex.base.BaseApplication;
import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentityVerificationActivity extends BaseActivity {
    /**
     * Request code a caller passes to startActivityForResult; SettingsBioActivity matches it in
     * onActivityResult to accept the RESULT_OK this screen sets.
     */
    public static final int REQUEST_CODE = 2292;

    public ActivityIdentityVerificationBinding binding;
    /**
     * Minutes and seconds shown by the countdown; startAuthCountdown resets them to 3 and 0, and
     * each onTick steps them down.
     */
    public int remainingMinutes;
    public int remainingSeconds;
    /**
     * The running countdown, or null; kept so that a new request, a text change or destruction can
     * cancel it before it updates views.
     */
    public CountDownTimer countDownTimer;
    /**
     * Cleared when the countdown runs out.
     */
    public boolean authVerified;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        this.binding = ActivityIdentityVerificationBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());

        this.setupListeners();
        this.setupOptionalViews();
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops onTick and onFinish from updating the views of a destroyed
        // activity.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Wires the back title, the two text watchers and the two buttons; the watchers drive the step
     * state, so editing the number at any point resets the flow.
     */
    public void setupListeners() {
        this.binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                this.onBackClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etMobileNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Exactly 11 characters unlocks the send button; any other length, including an
                // edit after a code was sent, clears the code field and hides its check mark.
                if (IdentityVerificationActivity.this.binding.etMobileNumber.getText().toString().length() == 11) {
                    IdentityVerificationActivity.this.binding.imgMobileValidationCheck.setVisibility(View.VISIBLE);
                    IdentityVerificationActivity.this.binding.btnSendAuthNumber.setEnabled(true);
                } else {
                    IdentityVerificationActivity.this.binding.imgMobileValidationCheck.setVisibility(View.GONE);
                    IdentityVerificationActivity.this.binding.btnSendAuthNumber.setEnabled(false);
                    HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.etAuthNumber, "");
                    IdentityVerificationActivity.this.binding.imgAuthValidationCheck.setVisibility(View.GONE);
                }
                // Runs on every edit: it cancels the countdown, hides the timer and error text and
                // disables next, so a changed number always needs a fresh code.
                IdentityVerificationActivity.this.applyAuthStepState(false);
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etAuthNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Verification fires as soon as the length equals the configured digit count, with
                // no button press; a paste that jumps past that length does not fire it.
                if (IdentityVerificationActivity.this.binding.etAuthNumber.getText().toString().length() == AppConstants.PHONE_AUTH_DIGITS) {
                    IdentityVerificationActivity.this.verifyAuthNumberRequest();
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {
            }
        });

        // The send button doubles as resend once startAuthCountdown relabels it; either way it
        // requests a code for whatever number is currently in the field.
        this.binding.btnSendAuthNumber.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                this.sendAuthNumberFromClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // The next button only becomes enabled through setNextButtonEnabled(true) after a matched
        // code, and it opens the confirmation dialog rather than finishing directly.
        this.binding.btnNext.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                this.onRegisterClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public void setupOptionalViews() {
        // No extra setup needed.
    }

    private void onBackClicked(final View view) {
        this.finish();
    }

    /**
     * Reads the number at click time; the button is only enabled while the field holds 11
     * characters.
     */
    public final void sendAuthNumberFromClick(final View view) {
        this.requestSendAuthNumber(this.binding.etMobileNumber.getText().toString());
    }

    /**
     * Checks the typed code against the number it was sent to. A match shows the selected check
     * mark and calls applyAuthStepState(true), which stops the timer and locks the inputs. A
     * rejected code shows the unselected mark and an error, leaving the countdown running. A
     * non-2xx reply only closes the loading overlay.
     */
    public final void verifyAuthNumberRequest() {
        final String phoneNumber = this.binding.etMobileNumber.getText().toString();
        final String authNumber = this.binding.etAuthNumber.getText().toString();
        // When offline, the dialog is shown before any loading overlay is opened, so there is
        // nothing to close.
        if (!NetworkUtils.isConnectable(IdentityVerificationActivity.this.activity)) {
            DialogUtils.show(IdentityVerificationActivity.this.activity, R.string.network_error_1);
            return;
        }
        BaseApplication.getInstance().openLoading(IdentityVerificationActivity.this.activity, null);
        ApiFactory.user(IdentityVerificationActivity.this.activity, IdentityVerificationActivity.this.preferences.ApiUrl)
                .checkPhoneAuthNumber(IdentityVerificationActivity.this.preferences.ApiUrl, phoneNumber, authNumber)
                .enqueue(new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onFailure(final Call<BaseResponse> call, final Throwable t) {
                        BaseApplication.getInstance().closeLoading();
                        // The overlay must be closed on transport failure too, otherwise it would
                        // stay open; the user then sees the generic network error.
                        call.cancel();
                        DialogUtils.show(IdentityVerificationActivity.this.activity, R.string.network_error_2);
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                        final Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        // A Handler built without a Looper binds to the calling thread's Looper;
                        // Retrofit delivers Android callbacks on the main thread, so the views are
                        // updated there, one message later.
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    BaseApplication.getInstance().closeLoading();
                                    final Response<BaseResponse> tempResponse = (Response<BaseResponse>) msg.obj;
                                    if (tempResponse.isSuccessful()) {
                                        // IsSuccess carries the server's verdict inside a 2xx
                                        // reply, so a wrong code still arrives as an HTTP success.
                                        if (tempResponse.body().IsSuccess) {
                                            IdentityVerificationActivity.this.updateAuthIndicator(true, true);
                                            IdentityVerificationActivity.this.applyAuthStepState(true);
                                        } else {
                                            IdentityVerificationActivity.this.updateAuthIndicator(true, false);
                                            // tvInputErrorText was made visible by
                                            // startAuthCountdown, so this replaces the validity
                                            // hint with the wrong-code message.
                                            HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.tvInputErrorText, R.string.signup_phone_6);
                                        }
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * visible shows or hides the check mark; selected sets its selected state, true for a matched
     * code and false for a wrong or not-yet-checked one.
     */
    public final void updateAuthIndicator(final boolean visible, final boolean selected) {
        this.binding.imgAuthValidationCheck.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.binding.imgAuthValidationCheck.setSelected(selected);
    }

    private void onRegisterClicked(final View view) {
        this.showBioRegistrationDialog();
    }

    /**
     * Only pressing the dialog's button records biometric login. That sets RegBioLogin both in
     * memory and in stored preferences, copies the session Token to BioToken, and finishes with
     * RESULT_OK, which SettingsBioActivity passes on.
     */
    public final void showBioRegistrationDialog() {
        DialogUtils.show(this.context, R.string.common_notice, R.string.identity_verification_7, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                IdentityVerificationActivity.this.preferences.RegBioLogin = true;
                IdentityVerificationActivity.this.preferences.putBooleanItem("RegBioLogin", true);

                // An empty Token leaves BioToken as it was.
                if(!IdentityVerificationActivity.this.preferences.Token.isEmpty()) {
                    IdentityVerificationActivity.this.preferences.BioToken = IdentityVerificationActivity.this.preferences.Token;
                    IdentityVerificationActivity.this.preferences.putStringItem("BioToken", IdentityVerificationActivity.this.preferences.Token);
                }

                IdentityVerificationActivity.this.setResult(Activity.RESULT_OK);
                IdentityVerificationActivity.this.finish();

                Toast.makeText(IdentityVerificationActivity.this.context, "인증 완료 문자", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * '완료' 버튼의 활성화 여부 결정
     */
    public final void setNextButtonEnabled(final boolean enable) {
        // Bold text marks the enabled state. Enabling also disables both inputs and the send
        // button so the verified number and code cannot change afterwards; disabling does not
        // re-enable them.
        IdentityVerificationActivity.this.binding.btnNext.setEnabled(enable);
        IdentityVerificationActivity.this.binding.btnNext.setTypeface(null, enable ? Typeface.BOLD : Typeface.NORMAL);

        if (enable) {
            IdentityVerificationActivity.this.binding.etAuthNumber.setEnabled(false);
            IdentityVerificationActivity.this.binding.etMobileNumber.setEnabled(false);
            IdentityVerificationActivity.this.binding.btnSendAuthNumber.setEnabled(false);
        }
    }

    /**
     * Called after the server accepts a code request. It relabels the button for resending, clears
     * and focuses the code field, and restarts the countdown from 3:00.
     */
    public final void startAuthCountdown() {
        // 버튼 -> 재발급
        HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.btnSendAuthNumber, R.string.signup_phone_5);
        // 인증확인 이미지 숨김
        this.updateAuthIndicator(false, false);
        // 인증번호 필드 활성화
        IdentityVerificationActivity.this.binding.etAuthNumber.setEnabled(true);
        // 인증번호 필드 txt 초기화
        HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.etAuthNumber, "");
        // 인증번호 필드 포커스
        IdentityVerificationActivity.this.binding.etAuthNumber.requestFocus();
        // 인증번호 유효시간 표시
        IdentityVerificationActivity.this.binding.tvInputErrorText.setVisibility(View.VISIBLE);
        HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.tvInputErrorText, R.string.signup_phone_7);

        final DecimalFormat formatter = new DecimalFormat("00"); // 초를 두 자리로 표시

        IdentityVerificationActivity.this.remainingMinutes = 3;
        IdentityVerificationActivity.this.remainingSeconds = 0;

        IdentityVerificationActivity.this.binding.tvCount.setVisibility(View.VISIBLE);

        // A resend cancels the earlier timer first, so two timers never decrement the same fields
        // and the display restarts cleanly.
        if (IdentityVerificationActivity.this.countDownTimer != null) {
            IdentityVerificationActivity.this.countDownTimer.cancel();
            IdentityVerificationActivity.this.countDownTimer = null;
        }

        // Length is 3 * 60 * 1000 = 180000 ms with a tick every 1000 ms.
        IdentityVerificationActivity.this.countDownTimer = new CountDownTimer(remainingMinutes * 60 * 1000, 1000) {

            @Override
            public void onFinish() {
                //시간이 다 되었을 경우
                IdentityVerificationActivity.this.binding.etAuthNumber.setEnabled(false);
                HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.tvInputErrorText, R.string.signup_phone_8);

                IdentityVerificationActivity.this.authVerified = false;
            }

            @Override
            public void onTick(final long millisecondsUntilDone) {
                // Trace from 3:00: the first tick takes seconds to -1, which wraps to 59 and drops
                // minutes to 2, showing "2:59"; the next shows "2:58", and each wrap at :00
                // borrows one minute.
                IdentityVerificationActivity.this.remainingSeconds--;

                if (IdentityVerificationActivity.this.remainingSeconds == -1) {
                    IdentityVerificationActivity.this.remainingSeconds = 59;
                    IdentityVerificationActivity.this.remainingMinutes--;
                }

                final String time = IdentityVerificationActivity.this.remainingMinutes + ":" + formatter.format(IdentityVerificationActivity.this.remainingSeconds);

                HeapInternal.suppress_android_widget_TextView_setText(IdentityVerificationActivity.this.binding.tvCount, time);
            }
        };
        IdentityVerificationActivity.this.countDownTimer.start();
    }

    /**
     * Resets the countdown display for both outcomes. The timer is cancelled but its reference is
     * kept; cancelling it again later in startAuthCountdown or onDestroy has no effect.
     */
    public final void applyAuthStepState(final boolean enable) {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        this.binding.tvCount.setVisibility(View.GONE);
        this.binding.tvInputErrorText.setVisibility(View.GONE);

        this.setNextButtonEnabled(enable);
    }

    /**
     * Touches only the next button, without the bold text and locking of setNextButtonEnabled; the
     * null check covers calls made before onCreate inflates the binding.
     */
    public void notifyStepOut(final boolean enable) {
        if (this.binding != null) {
            this.binding.btnNext.setEnabled(enable);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void requestAuthNumber(final String phone) {
        // Uses onAuthRequestResult as the consumer, so the outcome is reported in a dialog.
        this.requestAuthNumber(phone, this::onAuthRequestResult);
    }

    public final void onAuthRequestResult(@NonNull final ApiResult result) {
        // On success it shows a fixed string; otherwise it shows the message resource carried in
        // the result's message code.
        DialogUtils.show(this, result.mIsSuccess ? R.string.LOGIN_FIND_PASSWORD_01 : result.mMsgCode.mMsgStrId);
    }

    /**
     * Requests a code with the same FINDPW and ANDROID arguments as requestSendAuthNumber, but
     * reports through the consumer instead of starting the countdown. The consumer runs only on a
     * 2xx reply, after the toast or error dialog; a transport failure only hides the loading and a
     * non-2xx reply is only logged, so the consumer hears of neither.
     */
    public void requestAuthNumber(final String phone, final Consumer<ApiResult> result) {
        if (!NetworkUtils.isConnectable(this.context)) {
            DialogUtils.show(this.context, R.string.network_error_1);
            return;
        }
        // Uses the BaseActivity showLoading and hideLoading pair, not the application-wide
        // openLoading used by the other requests.
        this.showLoading();
        final Call<BaseResponse> req = ApiFactory.user(IdentityVerificationActivity.this.context, IdentityVerificationActivity.this.preferences.ApiUrl).sendPhoneAuthNumber(IdentityVerificationActivity.this.preferences.ApiUrl, phone, "FINDPW", "ANDROID");
        req.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(final Call<BaseResponse> call, final Throwable t) {
                IdentityVerificationActivity.this.hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                final Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        if (msg.what == 100) {
                            IdentityVerificationActivity.this.hideLoading();
                            final Response<BaseResponse> response2 = (Response<BaseResponse>) msg.obj;
                            if (response2.isSuccessful()) {
                                if (response2.body().IsSuccess) {
                                    Toast.makeText(IdentityVerificationActivity.this.context, "[debug]폰 인증 요청 성공", Toast.LENGTH_LONG).show();
                                } else {
                                    DialogUtils.show(IdentityVerificationActivity.this.context, R.string.network_error_2);
                                }
                                result.accept(ApiResult.from(response2.body()));
                            } else {
                                Logger.d("check", "error on " + response2.errorBody());
                            }
                        }

                    }

                }.sendMessage(msg);
            }
        });
    }

    /**
     * Success starts the countdown, a refusal shows the server's ErrorMsg text, and a transport
     * failure shows the generic network error.
     */
    public void requestSendAuthNumber(@NonNull final String mobileNumber) {
        if (!NetworkUtils.isConnectable(IdentityVerificationActivity.this.activity)) {
            DialogUtils.show(IdentityVerificationActivity.this.activity, R.string.network_error_1);
            return;
        }

        BaseApplication.getInstance().openLoading(IdentityVerificationActivity.this.activity, null);
        final Call<BaseResponse> req = ApiFactory
                .user(IdentityVerificationActivity.this.activity, IdentityVerificationActivity.this.preferences.ApiUrl)
                .sendPhoneAuthNumber(IdentityVerificationActivity.this.preferences.ApiUrl, mobileNumber, "FINDPW", "ANDROID");
        req.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(final Call<BaseResponse> call, final Throwable t) {
                BaseApplication.getInstance().closeLoading();
                call.cancel();
                DialogUtils.show(IdentityVerificationActivity.this.activity, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                final Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            BaseApplication.getInstance().closeLoading();
                            final Response<BaseResponse> tempResponse = (Response<BaseResponse>) msg.obj;
                            if (tempResponse.isSuccessful()) {
                                if (tempResponse.body().IsSuccess) {
                                    IdentityVerificationActivity.this.startAuthCountdown();
                                } else {
                                    DialogUtils.show(IdentityVerificationActivity.this.context, tempResponse.body().ErrorMsg);
                                }
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Asks the server to text a temporary password. The consumer receives ApiResult.from(body) for
     * any 2xx reply, whether IsSuccess is true or false; failures and non-2xx replies only hide
     * the loading.
     */
    public void requestTempPassword(final String phone, final Consumer<ApiResult> result) {
        if (!NetworkUtils.isConnectable(this.context)) {
            DialogUtils.show(this.context, R.string.network_error_1);
            return;
        }
        this.showLoading();

        ApiFactory.user(IdentityVerificationActivity.this.context, IdentityVerificationActivity.this.preferences.ApiUrl)
                .sendTempPasswordViaSms(IdentityVerificationActivity.this.preferences.ApiUrl, phone, "ANDROID")
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(final Call<BaseResponse> call, final Throwable t) {
                        IdentityVerificationActivity.this.hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(final Call<BaseResponse> call, final Response<BaseResponse> response) {
                        final Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(final Message msg) {
                                if (msg.what == 100) {
                                    IdentityVerificationActivity.this.hideLoading();
                                    final Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;
                                    if (response.isSuccessful()) {
                                        final BaseResponse rs = response.body();
                                        if (rs.IsSuccess) {
                                            Toast.makeText(IdentityVerificationActivity.this.context, "[debug]임시 비밀번호 발송 성공", Toast.LENGTH_LONG).show();
                                        }
                                        result.accept(ApiResult.from(rs));
                                    }
                                }
                            }
                        }
                                .sendMessage(msg);
                    }
                });
    }
}
