/*
 * Lets a user change their password by first confirming the current one and then submitting a new
 * one. The current password is checked remotely through an ImageSaver from getStepManager, and a
 * passing check locks the field and sets prevPasswordValid. The new password comes from a
 * passwordFiller supplier set from outside, and its validity is reported through
 * notifyNewPasswordStatus. updateResetButton enables the reset button only when both flags are
 * true and runs again after either flag changes. The button's click sends both passwords and shows
 * the outcome in a dialog.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import app.activity.BaseActivity;
import com.annimon.stream.function.Supplier;
import app.dialog.DialogUtils;
import app.signup.dialog.ImageSaver;
import app.api2.ApiResult;
import app.ui.binding.ChangePasswordBinding;
import app.util.CallbackTextWatcher;
import app.request.HttpTracer;

import com.bravimex.base.util.MuTextInputLayout;
import com.bravimex.bodykeykorea.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.heapanalytics.android.internal.HeapInternal;

import kotlin.Unit;

import java.util.regex.Pattern;

public class ChangePasswordActivity extends BaseActivity {
    public ChangePasswordBinding binding;

    /**
     * Builds a new ImageSaver on each call. Its loading indicator is tied to this activity.
     */
    public ImageSaver getStepManager() {
        return new ImageSaver(this, preferences, this::showLoading, this::hideLoading);
    }

    public void onInitComplete() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        onInitComplete();
    }

    public void initViews() {
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setTitle("비밀번호 재설정");
        binding.imgBack.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                goBack(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.btnResetPassword.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onResetClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });

        // The field starts activated with its end icon inactive. The text watcher, end-icon
        // toggle, editor action and focus loss set up below all act on this one field and its
        // validation state.
        binding.tilPrevPassword.setActivated(true);
        binding.tilPrevPassword.setEndIconActivated(false);
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etPrevPassword,
            new CallbackTextWatcher(this::onPrevPasswordTextChanged));
        binding.tilPrevPassword.setEndIconOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onVisibilityIconClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // Any editor action, whatever its actionId, validates the current password.
        // handleEditorAction returns true so the event is consumed.
        binding.etPrevPassword.setOnEditorActionListener((v1, actionId, event) -> handleEditorAction(actionId, event, this::validatePrevPassword));
        // Leaving the field also validates it, so a user who taps elsewhere instead of pressing
        // the keyboard action is still checked.
        binding.etPrevPassword.setOnFocusChangeListener((v1, hasFocus) -> {
            if (!hasFocus) {
                validatePrevPassword();
            }
        });

        binding.etPrevPassword.requestFocus();
    }

    /**
     * Becomes true once the remote check accepts the current password. Together with
     * newPasswordValid it gates the reset button.
     */
    public boolean prevPasswordValid;

    public final void validatePrevPassword() {
        // After acceptance no further request is sent, so repeated focus changes or editor actions
        // do not call the server again.
        if (prevPasswordValid) {
            return;
        }

        String prevPassword = binding.etPrevPassword.getText().toString();
        // The result arrives through a callback, and its mIsSuccess picks between the locked green
        // state and the orange failure state.
        getStepManager().validatePassword(prevPassword, result -> {
            prevPasswordValid = result.mIsSuccess;

            if (prevPasswordValid) {
                binding.tilPrevPassword.setEndIconDrawable(R.drawable.layer_input_password);
                binding.tilPrevPassword.setHelperTextColor(toColorStateList(R.color.algae_green));
                binding.tilPrevPassword.setHelperText(null);
                binding.tilPrevPassword.setHelperText("일치합니다.");
                binding.tilPrevPassword.setActivated(true);
                // The input is disabled so the accepted value cannot change after validation, then
                // the reset button is re-evaluated.
                binding.etPrevPassword.setEnabled(false);
                updateResetButton();
            } else {
                binding.tilPrevPassword.setEndIconDrawable(R.drawable.layer_input_password);
                binding.tilPrevPassword.setHelperTextColor(toColorStateList(R.color.orangey_red));
                // The failure path goes through setPrevPasswordValid, which clears the flag,
                // rewrites the helper text and disables the reset button.
                setPrevPasswordValid(false);
            }
        });
    }

    /**
     * Runs the action for every editor action and key event, ignoring both arguments, and returns
     * true to mark the event handled.
     */
    public final boolean handleEditorAction(int actionId, KeyEvent event, Runnable action) {
        action.run();
        return true;
    }

    public final void setPrevPasswordValid(boolean passed) {
        prevPasswordValid = passed;

        // signup_password_6 is passed as the invalid message and signup_password_3 as the valid
        // message.
        updateHelperText(binding.tilPrevPassword, binding.etPrevPassword.getText().toString(),
            passed, getString(R.string.signup_password_6), getString(R.string.signup_password_3));

        updateResetButton();
    }

    /**
     * Supplies the new password at submit time. It must be set through setPasswordFiller before
     * the reset button is pressed, or submitPasswordChange throws a NullPointerException.
     */
    public Supplier<String> passwordFiller;

    public void setPasswordFiller(Supplier<String> newPasswordFiller) {
        passwordFiller = newPasswordFiller;
    }

    private void onResetClicked(View view) {
        submitPasswordChange();
    }

    private void onVisibilityIconClicked(View view) {
        togglePasswordVisibility(binding.tilPrevPassword, binding.etPrevPassword);
    }

    /**
     * Runs on each text change and returns Unit.INSTANCE as the watcher's callback type requires.
     * Empty text shows signup_password_6 in white_nine, and non-empty text shows an empty helper
     * in algae_green.
     */
    public final Unit onPrevPasswordTextChanged(String prevPassword) {
        isValidPassword(prevPassword);
        binding.tilPrevPassword.setEndIconDrawable(prevPassword.isEmpty() ? R.drawable.layer_input_password_init : R.drawable.layer_input_password_init);
        binding.tilPrevPassword.setHelperTextColor(toColorStateList(prevPassword.isEmpty() ? R.color.white_nine : R.color.algae_green));
        binding.tilPrevPassword.setHelperText(" ");
        binding.tilPrevPassword.setHelperText(prevPassword.isEmpty() ? getString(R.string.signup_password_6) : "");

        return Unit.INSTANCE;
    }

    /**
     * Requires at least 8 characters with at least one ASCII letter in either case, one digit, and
     * one character that is none of these or a space. For example, "abc12345" fails for lacking a
     * special character, while "abc1234!" passes at exactly 8 characters. Non-ASCII letters count
     * as special.
     */
    public final boolean isValidPassword(String password) {
        // All three patterns are compiled again on every call.
        Pattern specialPattern = Pattern.compile("[^a-z0-9 ]", Pattern.CASE_INSENSITIVE);
        Pattern alphaPattern = Pattern.compile("[a-z]", Pattern.CASE_INSENSITIVE);
        Pattern digitPattern = Pattern.compile("[0-9]");

        boolean hasSpecial = specialPattern.matcher(password).find();
        boolean hasAlpha = alphaPattern.matcher(password).find();
        boolean hasDigit = digitPattern.matcher(password).find();

        return password.length() >= 8 && hasSpecial && hasAlpha && hasDigit;
    }

    /**
     * For empty or valid input the else branch runs: it shows a blank helper when valid or
     * invalidMessage otherwise, and leaves the layout activated.
     */
    public final void updateHelperText(TextInputLayout inputLayout, String password, boolean valid, String invalidMessage, String validMessage) {
        inputLayout.setActivated(valid);

        if (!password.isEmpty() && !valid) {
            inputLayout.setHelperText(" ");
            inputLayout.setHelperText(null);
            inputLayout.setHelperText(validMessage);
        } else {
            inputLayout.setHelperText(" ");
            inputLayout.setHelperText(valid ? " " : invalidMessage);
            inputLayout.setActivated(true);
        }
    }

    /**
     * Both passwords are read at click time, and the request's outcome goes to onChangeResult.
     */
    public final void submitPasswordChange() {
        String newPassword = passwordFiller.get();
        String prevPassword = binding.etPrevPassword.getText().toString();

        getStepManager().changePassword(prevPassword, newPassword, this::onChangeResult);
    }

    public final void onChangeResult(ApiResult result) {
        // A failure shows the message resource carried by the result and keeps the screen open. A
        // success shows a confirmation whose button closes the activity.
        if (!result.mIsSuccess) {
            DialogUtils.show(this, result.mMsgCode.mMsgStrId);
            return;
        }

        DialogUtils.show(this, "비밀번호가 변경되었습니다.", (dialog, which) -> {
            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
            finish();
        });
    }

    private void goBack(View view) {
        onBackPressed();
    }

    public boolean newPasswordValid;
    /**
     * Called from outside with the new password's validity, and recomputes the reset button from
     * both flags.
     */
    public void notifyNewPasswordStatus(boolean valid) {
        newPasswordValid = valid;
        updateResetButton();
    }

    public final void updateResetButton() {
        binding.btnResetPassword.setEnabled(prevPasswordValid && newPasswordValid);
    }

    /**
     * The layout's selected state tracks visibility: selected means plain text is shown. A
     * selected layout gets masking restored, an unselected one gets a null transformation that
     * reveals the text, and then the selected state flips.
     */
    public final void togglePasswordVisibility(MuTextInputLayout inputLayout, TextInputEditText editText) {
        boolean passwordVisible = inputLayout.isSelected();

        editText.setTransformationMethod(passwordVisible ? new PasswordTransformationMethod() : null);
        inputLayout.setSelected(!passwordVisible);
    }

    public final ColorStateList toColorStateList(int colorRes) {
        // The single empty state set matches every view state, so the color applies whatever the
        // focus or activation.
        return new ColorStateList(new int[][] { new int[0] }, new int[] { getColor(colorRes) });
    }
}
