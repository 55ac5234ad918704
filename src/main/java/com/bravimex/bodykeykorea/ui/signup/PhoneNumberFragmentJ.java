/*
 * Runs phone verification for a signup, find-password or identity-verification host. An
 * 11-character number enables the request button; requestAuthNumber binds an SMS listener, asks
 * the host to send a code and starts authTimer, at once unless the host is signup, which starts it
 * only after onAuthNumberRequested reports success. A received SMS fills the code field, whose
 * watcher calls validateAuthNumber; a code of PHONE_AUTH_DIGITS characters lets the host pass the
 * step and, for signup and find-password, installs verifyAuthNumber to confirm the code with the
 * host before advancing. When the timer ends, onAuthTimeout locks the code field until a new
 * request.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.config.AppConstants;
import com.bravimex.base.signup.SmsReceiverNew;
import app.util.ViewUtils;
import app.dialog.DialogUtils;
import com.bravimex.bodykeykorea.R;
import app.bodykey.program.UserProfile;
import app.ui.binding.SignupPhoneNumberBinding;
import app.signup.dialog.LoginPromptDialog;
import com.bravimex.bodykeykorea.ui.login.FindPasswordActivity;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.settings_bio.IdentityVerificationActivity;
import com.annimon.stream.Optional;
import com.google.android.material.textfield.TextInputLayout;

public class PhoneNumberFragmentJ extends BaseFragment {
    public SignupPhoneNumberBinding binding;
    public long timeoutMillis = AppConstants.PHONE_AUTH_TIMEOUT_MS;
    public long intervalMillis = 1000; // 1 sec
    /**
     * Built during field initialization from the two values above, so changing timeoutMillis or
     * intervalMillis later does not affect this timer. It runs PHONE_AUTH_TIMEOUT_MS (3 minutes) and
     * ticks once a second.
     */
    public CountDownTimer authTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            updateTimerText(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            onAuthTimeout();
        }
    };

    public static PhoneNumberFragmentJ newInstance() {
        return new PhoneNumberFragmentJ();
    }

    public PhoneNumberFragmentJ() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from the duplicated phone number dialog
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            goToLogin();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignupPhoneNumberBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping here cancels the countdown, puts the code field in its timeout state and
        // unbinds the SMS listener as the view goes away.
        stopAuthNumberRequest();
    }

    private void onReqAuthNumberClick(View view) {
        resetAndRequestAuthNumber();
    }

    /**
     * The field is re-enabled because onAuthTimeout disables it; clearing the text fires the
     * watcher, so the code state is reset before the new request.
     */
    public final void resetAndRequestAuthNumber() {
        binding.etAuthNumber.setEnabled(true);
        binding.etAuthNumber.setText("");
        binding.btnReqAuthNumber.setText(R.string.signup_phone_5);
        requestAuthNumber();
    }

    /**
     * Invalid input is passed on as empty text, so the end icon shows only for a valid code.
     * Helper text: empty input shows signup_phone_7, a partial or valid code shows nothing. Each
     * host present is told whether the step may be left.
     */
    public final void validateAuthNumber(@NonNull String authNumber) {
        boolean valid = isValidAuthNumber(authNumber);

        updateInputStatus(binding.tilAuthNumber, !valid ? "" : authNumber, valid,
            authNumber.isEmpty() ? context.getString(R.string.signup_phone_7) : "");
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.notifyStepOut(valid));
        Optional.ofNullable(getFindPasswordActivity())
            .ifPresent(activity -> activity.notifyStepOut(valid));

        Optional.ofNullable(getIdentityVerificationActivity())
            .ifPresent(activity -> activity.notifyStepOut(valid));

        // The signup host gets verifyAuthNumber as its step-out check while the code is valid and
        // null otherwise; the find-password host is only given the check, on a valid code.
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> {
                if (valid) {
                    activity.setStepOutChecker(this::verifyAuthNumber);
                } else {
                    activity.setStepOutChecker(null);
                }
            });
        Optional.ofNullable(getFindPasswordActivity())
            .ifPresent(activity -> {
                if (valid) {
                    activity.setStepOutChecker(this::verifyAuthNumber);
                }
            });
    }

    public final void validatePhoneNumber(@NonNull String phoneNumber) {
        // The same length test drives the request button and the end icon, so the icon shows and
        // is activated exactly when a request is allowed.
        binding.btnReqAuthNumber.setEnabled(isValidPhoneNumber(phoneNumber));

        updatePhoneNumberEndIcon(binding.tilPhoneNumber, binding.etPhoneNumber.getText().toString(), isValidPhoneNumber(phoneNumber));
    }

    public final void fillAuthNumberFromSms(@NonNull String msg) {
        // parseAuthNo decides what in the message is the code; if it yields nothing the field is
        // left as is. Setting text fires the watcher, so a parsed code is validated as if typed.
        String authNo = SmsReceiverNew.parseAuthNo(msg);

        if (!TextUtils.isEmpty(authNo))
            binding.etAuthNumber.setText(authNo);
    }

    public final void onAuthTimeout() {
        // The text is set first because it fires validateAuthNumber, which rewrites the helper
        // text; the helper calls after it leave signup_phone_8 in place.
        binding.etAuthNumber.setText(" ");
        binding.tilAuthNumber.setHelperText(null);
        binding.tilAuthNumber.setHelperText(context.getString(R.string.signup_phone_8));
        binding.etAuthNumber.setEnabled(false);
        // Removes the right padding that updateAuthTimer(true) adds while the timer runs.
        binding.tilAuthNumber.setPadding(0, 0, 0, 0);
    }

    public final boolean isValidAuthNumber(@NonNull String authNumber) {
        // Only length is checked, exactly PHONE_AUTH_DIGITS characters; the content is not.
        return authNumber.length() == AppConstants.PHONE_AUTH_DIGITS;
    }

    /**
     * Only length is tested: any 11 characters pass, 10 or 12 do not.
     */
    public final boolean isValidPhoneNumber(@NonNull String phoneNumber) {
        return phoneNumber.length() == 11;
    }

    public final void requestAuthNumber() {
        // onTimeOut is left empty; expiry is handled by authTimer instead.
        SmsReceiverNew.bindListener(context, new SmsReceiverNew.MessageListener() {
            @Override
            public void onTimeOut() {}

            @Override
            public void messageReceived(@NonNull String msg) {
                // Unbinding on the first message means later messages are ignored until the next
                // request binds again.
                SmsReceiverNew.bindListener(contextOf(PhoneNumberFragmentJ.this), null);
                // The field update is posted to the main looper so it runs on the UI thread
                // whatever thread delivered the message.
                new Handler(Looper.getMainLooper())
                    .post(() -> handleSmsMessage(PhoneNumberFragmentJ.this, msg));
            }
        });

        String phoneNumber = binding.etPhoneNumber.getText().toString();

        // Only the signup host reports back, through onAuthNumberRequested; the other hosts get
        // just the number.
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.requestAuthNumber(phoneNumber, this::onAuthNumberRequested));
        Optional.ofNullable(getFindPasswordActivity())
            .ifPresent(activity -> activity.requestAuthNumber(phoneNumber));

        Optional.ofNullable(getIdentityVerificationActivity())
            .ifPresent(activity -> activity.requestAuthNumber(phoneNumber));

        // Without a signup host there is no callback, so the countdown starts straight away, even
        // if the request later fails.
        if (getSignUpActivity() == null) {
            updateAuthTimer(true);
        }
    }

    /**
     * Reads both fields at call time; on success the host advances, on failure the code field
     * shows signup_phone_6 with a visible but inactive end icon.
     */
    public final void verifyAuthNumber() {
        String phoneNumber = binding.etPhoneNumber.getText().toString();
        String authNumber = binding.etAuthNumber.getText().toString();

        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.requestAuthNoVerification(phoneNumber, authNumber, authenticated -> {
                if (authenticated) {
                    getSignUpActivity().reqNextStep();
                } else {
                    updateInputStatus(binding.tilAuthNumber, authNumber, false, getString(R.string.signup_phone_6));
                }
            }));

        Optional.ofNullable(getFindPasswordActivity())
            .ifPresent(activity -> activity.requestAuthNoVerification(phoneNumber, authNumber, authenticated -> {
                if (authenticated) {
                    getFindPasswordActivity().reqNextStep();
                } else {
                    updateInputStatus(binding.tilAuthNumber, authNumber, false, getString(R.string.signup_phone_6));
                }
            }));
    }

    /**
     * Blocks the signup step and blanks the stored number; with state saving off, the framework
     * does not restore old text into the fields.
     */
    public final void resetSignUpPhoneNumber() {
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.notifyStepOut(false));
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> Optional.ofNullable(activity.getSignUpData())
                .ifPresent(data -> data.phoneNumber = ""));

        binding.etPhoneNumber.setSaveEnabled(false);
        binding.etAuthNumber.setSaveEnabled(false);
    }

    /**
     * false cancels the countdown and applies the timeout state at once; true shows the timer and
     * restarts the countdown.
     */
    public final void updateAuthTimer(boolean reqed) {
        if (!reqed) {
            authTimer.cancel();
            onAuthTimeout();
            return;
        }

        binding.tilTimer.setVisibility(View.VISIBLE);
        // Adds right padding of 100 while the timer is visible; onAuthTimeout sets it back to
        // zero.
        binding.tilAuthNumber.setPadding(0, 0, 100, 0);

        // Validating an empty code blocks the step and, for signup, clears the step-out check
        // until a new code is entered.
        validateAuthNumber("");
        // cancel drops any pending tick of the current run before start begins a fresh full-length
        // run, so repeated requests never leave two countdowns going.
        authTimer.cancel();
        authTimer.start();
    }

    public final void showDuplicatedPhoneNumberDialog() {
        // Nothing is shown when the fragment has no fragment manager.
        Optional.ofNullable(getFragmentManager())
            .ifPresent(fm -> {
                LoginPromptDialog dialog = LoginPromptDialog.newInstance();

                dialog.setTargetFragment(this, 0);
                dialog.show(fm, "duplicatedPhoneNoDlg");
            });
    }

    /**
     * The helper becomes empty when valid and okHelperText otherwise, so callers pass their error
     * text in that parameter.
     */
    public final void updateInputStatus(@NonNull TextInputLayout textInput, @NonNull String textString, boolean valid, @NonNull String okHelperText) {
        updateEndIcon(textInput, textString, valid);
        textInput.setHelperText(null);
        textInput.setHelperText(valid ? "" : okHelperText);
    }

    public final void updateEndIcon(@NonNull TextInputLayout textInput, @NonNull String textString, boolean valid) {
        textInput.setEndIconVisible(!textString.isEmpty());
        textInput.setEndIconActivated(valid);
    }

    public final void setEndIcon(@NonNull TextInputLayout textInput, boolean visible, boolean activated) {
        textInput.setEndIconVisible(visible);
        textInput.setEndIconActivated(activated);
    }

    /**
     * textString is ignored: the icon is both shown and activated only for a valid number, and
     * hidden otherwise.
     */
    public final void updatePhoneNumberEndIcon(@NonNull TextInputLayout textInput, @NonNull String textString, boolean valid) {
        setEndIcon(textInput, valid, valid);
    }

    /**
     * Whole seconds, rounded down: 125000 ms gives 125 s and shows "02:05"; 999 ms shows "00:00".
     */
    public final void updateTimerText(long millisUntilFinished) {
        long sec = millisUntilFinished / 1000;

        binding.tvTimer.setText(String.format("%02d:%02d", sec / 60, sec % 60));
    }

    public static void onTimerTick(PhoneNumberFragmentJ fragment, long millisUntilFinished) {
        fragment.updateTimerText(millisUntilFinished);
    }

    public static void onTimerFinish(PhoneNumberFragmentJ fragment) {
        fragment.onAuthTimeout();
    }

    /**
     * contextOf and handleSmsMessage give the anonymous SMS listener in requestAuthNumber access
     * to this fragment.
     */
    public static Context contextOf(PhoneNumberFragmentJ fragment) {
        return fragment.context;
    }

    public static void handleSmsMessage(PhoneNumberFragmentJ fragment, String msg) {
        fragment.fillAuthNumberFromSms(msg);
    }

    public final void onAuthNumberRequested(@Nullable String errorMsg) {
        // A null message means the code was sent, which starts the countdown.
        if (errorMsg == null) {
            updateAuthTimer(true);
            return;
        }

        // "MSGCODE4" opens the duplicated-number dialog; any other error shows the network error message.
        if (!errorMsg.equals("MSGCODE4")) {
            DialogUtils.show(context, R.string.network_error_2);
        } else {
            showDuplicatedPhoneNumberDialog();
        }
    }

    public void stopAuthNumberRequest() {
        updateAuthTimer(false);
        SmsReceiverNew.bindListener(context, null);
    }

    public final void fillForm(@NonNull UserProfile data) {
        // Copies the raw field text; its length is not rechecked here.
        data.phoneNumber = binding.etPhoneNumber.getText().toString();
    }

    @NonNull
    public final String getPhoneNumber() {
        return binding.etPhoneNumber.getText().toString();
    }

    @Nullable
    public final SignUpActivity getSignUpActivity() {
        return ViewUtils.getActivityAs(getActivity(), SignUpActivity.class);
    }

    @Nullable
    public final FindPasswordActivity getFindPasswordActivity() {
        return ViewUtils.getActivityAs(getActivity(), FindPasswordActivity.class);
    }

    @Nullable
    public final IdentityVerificationActivity getIdentityVerificationActivity() {
        return ViewUtils.getActivityAs(getActivity(), IdentityVerificationActivity.class);
    }

    /**
     * Starts login, then finishes the host activity if the fragment is still attached.
     */
    public final void goToLogin() {
        startActivity(new Intent(context, LoginActivity.class));
        Optional.ofNullable(getActivity()).ifPresent(Activity::finish);
    }

    public void initViews() {
        // The signup host reads the number through fillForm and find-password through
        // getPhoneNumber; identity verification gets no reader here.
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.setFormFiller(this::fillForm));
        Optional.ofNullable(getFindPasswordActivity())
            .ifPresent(activity -> activity.setPhoneNumberFiller(this::getPhoneNumber));

        binding.btnReqAuthNumber.setOnClickListener(this::onReqAuthNumberClick);
        binding.etPhoneNumber.addTextChangedListener(new ViewUtils.ConsumerTextWatcher(this::validatePhoneNumber));
        binding.etAuthNumber.addTextChangedListener(new ViewUtils.ConsumerTextWatcher(this::validateAuthNumber));
        // Both end icons start hidden; the watchers show them once the text qualifies.
        binding.tilPhoneNumber.setEndIconVisible(false);
        binding.tilAuthNumber.setEndIconVisible(false);

        // Runs after the watchers are attached, so the step starts blocked and the stored number
        // blank.
        resetSignUpPhoneNumber();
    }
}
