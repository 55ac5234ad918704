/*
 * Runs the account withdrawal screen. It shows the remaining key points, enables the withdraw
 * button only while the agree checkbox is checked, and after confirmation asks the server to
 * delete the user by phone number. Control passes from the button click to the confirmWithdrawal
 * dialog, then to requestWithdrawal, and the server reply is handled through a Handler. On
 * success, local settings, the walk notification and the Kakao session are cleared before a guide
 * dialog whose button restarts the app. Failures show network_error_2, and a missing phone number
 * forces a restart without contacting the server.
 */
package com.bravimex.bodykeykorea.ui.membership_withdrawal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.request.HttpTracer;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.UnitConverter;
import app.api2.ApiFactory;
import app.ui.binding.MembershipWithdrawalBinding;
import app.walk.WalkNotificationHelper;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;
import com.kakao.network.ErrorResult;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipWithdrawalActivity extends BaseActivity {
    public MembershipWithdrawalBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        binding = MembershipWithdrawalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Listeners are attached first; then the remaining key, taken from preferences.KeyPoint,
        // is displayed.
        setupListeners();
        showRemainKey();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onWithdrawClick(View v) {
        confirmWithdrawal();
    }

    private void onAgreeCheckChanged(View v) {
        // The button mirrors the checkbox on each click; its initial enabled state comes from the
        // layout, since onCreate never sets it.
        binding.btnWithDrawal.setEnabled(binding.chkAgree.isChecked());
    }

    /**
     * A null or empty phone number shows membership_withdrawal_13, whose button force-restarts the
     * app, and no request is sent. With no connection it shows network_error_1 and returns.
     * Otherwise the loading indicator stays up until one of the callbacks hides it.
     */
    public final void requestWithdrawal(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            DialogUtils.show(context, R.string.membership_withdrawal_13,
                    (dialog, which) -> {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        AndroidUtils.forceRestartApp(getDialogContext(), "requestWithdrawal");
                    });
            return;
        }
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        ApiFactory.user(context, preferences.ApiUrl).deleteUser(preferences.ApiUrl, phoneNumber).enqueue(new Callback<BaseResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // As on the tip screen, the response travels as a Handler message tagged 100 and
                // is processed only for that tag.
                Message message = new Message();
                message.obj = response;
                message.what = 100;

                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<BaseResponse> response = (Response) msg.obj;
                            Context context;
                            // There are three outcomes. HTTP success with IsSuccess true clears
                            // data, shows the guide and returns. HTTP success with IsSuccess
                            // false, or an HTTP error, falls through to the shared network_error_2
                            // dialog, using getFailureContext or getErrorContext respectively.
                            if (response.isSuccessful()) {
                                if (response.body().IsSuccess) {
                                    // The #DATETIMES# placeholder in the guide text is replaced by
                                    // the current time, formatted with the pattern from
                                    // datetime_4.
                                    final String guideString = getString(R.string.membership_withdrawal_11)
                                            .replace("#DATETIMES#", new SimpleDateFormat(getString(R.string.datetime_4)).format(new Date()));
                                    // Local data is cleared before the dialog is built, so it is
                                    // already gone when the user sees the completion message.
                                    clearUserData();
                                    DialogUtils.show(
                                            getConfirmContext(),
                                            guideString,
                                            getString(R.string.membership_withdrawal_12),
                                            (dialog, which) -> {
                                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                                AndroidUtils.forceRestartApp(getRestartContext(), "completeWithdrawal");
                                            });
                                    return;
                                } else {
                                    context = getFailureContext();
                                }
                            } else {
                                context = getErrorContext();
                            }
                            DialogUtils.show(context, R.string.network_error_2);
                        }
                    }
                }.sendMessage(message);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On transport failure the loading indicator is hidden and network_error_2 is shown.
                hideLoading();
                call.cancel();
                DialogUtils.show(getErrorContext(), R.string.network_error_2);
            }
        });
    }

    /**
     * Calls preferences.initSettings with 2, cancels the walk notification and requests a Kakao
     * logout and unlink, and sets userInfo to null last. The unlink listener ignores all three
     * outcomes, so a failed unlink does not stop the flow.
     */
    public final void clearUserData() {
        preferences.initSettings(2);
        WalkNotificationHelper.cancelNotificationWalk(context);

        // KAKAO LOGOUT / UNLINK
        KakaoLogin.requestLogout(context);
        KakaoLogin.requestUnlink(new KakaoLogin.UnlinkListener() {
            @Override
            public void onUnlinkSuccess(String userID) { }

            @Override
            public void onUnlinkSessionClosed(ErrorResult errorResult) {}

            @Override
            public void onUnlinkFailure(ErrorResult errorResult) {
            }
        });
        userInfo = null;
    }

    /**
     * The positive button sends userInfo.TelHp to requestWithdrawal; the negative button only
     * records the click for analytics.
     */
    public final void confirmWithdrawal() {
        DialogUtils.show(context,
                R.string.membership_withdrawal_9,
                R.string.membership_withdrawal_10,
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                    requestWithdrawal(userInfo.TelHp);
                },
                (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which));
    }

    public void setupListeners() {
        // Tapping the header title acts as a back action and finishes the screen.
        binding.header.tvTitle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onBackClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.btnWithDrawal.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onWithdrawClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // The checkbox has already toggled when its click listener runs, so onAgreeCheckChanged
        // reads the new checked state.
        binding.chkAgree.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onAgreeCheckChanged(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    /**
     * A KeyPoint that is null or not a whole number is logged and counted as 0. The text is always
     * set to the convertCurrency form of the value followed by " KEY", but the layout is only made
     * visible for a non-zero value and is never hidden here.
     */
    public void showRemainKey() {
        int remainKey = 0;
        try {
            remainKey = Integer.parseInt(preferences.KeyPoint);
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvRemainKey, UnitConverter.convertCurrency(remainKey) + " KEY");
        if (remainKey != 0)
            binding.layoutRemainKey.setVisibility(View.VISIBLE);
    }

    /**
     * These helpers all return the activity's context field; each one is named after the dialog or
     * restart it serves.
     */
    private Context getDialogContext() {
        return context;
    }

    private Context getConfirmContext() {
        return context;
    }

    private Context getFailureContext() {
        return context;
    }

    private Context getErrorContext() {
        return context;
    }

    private Context getRestartContext() {
        return context;
    }
}
