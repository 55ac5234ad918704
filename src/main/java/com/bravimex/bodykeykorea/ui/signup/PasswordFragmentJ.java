/*
 * Collects a new password and its confirmation for whichever host activity holds the fragment:
 * signup, reset, change or settings reset password. initViews gives the host a way to read the
 * password, then wires the fields so the first entry is checked by validatePassword1st and the
 * confirmation by validatePassword2nd. Each check stores its result in password1stValid or
 * password2ndValid, updates that field's helper text and end icon, and calls notifyPasswordStatus,
 * which sends the two flags ANDed together to the host.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.base.BaseFragment;
import app.util.AndroidUtils;
import app.util.ViewUtils;
import com.bravimex.bodykeykorea.R;
import app.bodykey.program.UserProfile;
import app.ui.binding.SignupPasswordBinding;
import com.bravimex.bodykeykorea.ui.login.ChangePasswordActivity;
import com.bravimex.bodykeykorea.ui.login.ResetPasswordActivity;
import com.bravimex.bodykeykorea.ui.login.SettingResetPasswordActivity;
import com.annimon.stream.Optional;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.Regex;

public class PasswordFragmentJ extends BaseFragment {
    public SignupPasswordBinding binding;
    /**
     * Both flags start false, and the host only ever sees them combined, so the step stays blocked
     * until each field has passed its check.
     */
    public boolean password1stValid;
    public boolean password2ndValid;

    public static PasswordFragmentJ newInstance() {
        return new PasswordFragmentJ();
    }

    public PasswordFragmentJ() {}

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignupPasswordBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    private void togglePassword1stVisibility(View view) {
        togglePasswordVisibility(binding.tilPassword1st, binding.etPassword1st);
    }

    private void togglePassword2ndVisibility(View view) {
        togglePasswordVisibility(binding.tilPassword2nd, binding.etPassword2nd);
    }

    /**
     * The layout's selected state tracks whether the text is shown: when selected, the mask is put
     * back and the flag cleared; when not, the mask is removed and the flag set. A layout that
     * starts unselected reveals the text on the first tap.
     */
    public final void togglePasswordVisibility(@NonNull TextInputLayout textInput, @NonNull TextInputEditText editText) {
        boolean selected = textInput.isSelected();

        editText.setTransformationMethod(selected ? new PasswordTransformationMethod() : null);
        textInput.setSelected(!selected);
    }

    /**
     * Runs the action for every action id and key event, both ignored, and returns true so the
     * edit text treats the action as consumed.
     */
    public final boolean handleEditorAction(int actionId, KeyEvent keyEvent, @NonNull Runnable action) {
        action.run();
        return true;
    }

    /**
     * Checks run in order and only the first failure is reported, so length is judged last:
     * "abcdefgh" fails on the digit, "abc12345" on the special character, "ab1!" on length, and
     * "abcdefg1!" passes. An empty string fails the first check, so an empty password is never
     * valid.
     */
    public final void validatePassword1st(@NonNull String password1st) {
        String validationError = "";

        if (!new Regex("[a-zA-Z]").containsMatchIn(password1st)) {
            validationError = "영문 포함해서 입력해주세요.";
        } else if (!new Regex("[0-9]").containsMatchIn(password1st)) {
            validationError = "숫자 포함해서 입력해주세요.";
        } else if (!new Regex("[^a-zA-Z\\d\\s:]").containsMatchIn(password1st)) {
            validationError = "특수문자 포함해서 입력해주세요.";
        } else if (password1st.length() < 8) {
            validationError = "8자리 이상 입력해주세요.";
        }

        boolean valid = validationError.isEmpty();

        // An empty field gets the initial end icon drawable; any other text, valid or not, gets
        // the regular one.
        binding.tilPassword1st.setEndIconDrawable(password1st.isEmpty() ?
                R.drawable.layer_input_password_init :
                R.drawable.layer_input_password);
        updatePassword1stStatus(valid, validationError);

        // The confirmation is compared against the first password, so it is rechecked here;
        // otherwise password2ndValid would still reflect the old first entry.
        String password2nd = binding.etPassword2nd.getText().toString();
        validatePassword2nd(password2nd);

        // Focus moves on only after a pass, leaving the cursor in the first field while it shows
        // an error.
        if (valid) {
            binding.etPassword2nd.requestFocus();
        }
    }

    public final void validatePassword2nd(@NonNull String password2nd) {
        // Only exact, case-sensitive equality counts, so an empty confirmation matches only an
        // empty first field.
        boolean matched = isMatched(password2nd, binding.etPassword1st.getText().toString());

        binding.tilPassword2nd.setEndIconDrawable(password2nd.isEmpty() ?
                R.drawable.layer_input_password_init :
                R.drawable.layer_input_password);
        updatePassword2ndStatus(matched);
    }

    /**
     * Blocks the signup step and blanks the stored password in the signup data; with state saving
     * off, the framework does not restore old text into the fields either.
     */
    public final void resetSignUpPassword() {
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.notifyStepOut(false));
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> Optional.ofNullable(activity.getSignUpData())
                .ifPresent(data -> data.password = ""));
        binding.etPassword1st.setSaveEnabled(false);
        binding.etPassword2nd.setSaveEnabled(false);
    }

    public final void updatePassword1stStatus(boolean valid, @NonNull String helperText) {
        password1stValid = valid;

        // When valid or empty the field shows signup_password_6 as guidance; otherwise the rule
        // message from validatePassword1st.
        updateHelperText(binding.tilPassword1st, binding.etPassword1st.getText().toString(), valid, getString(R.string.signup_password_6), helperText);
        notifyPasswordStatus();
    }

    public final void updatePassword2ndStatus(boolean valid) {
        password2ndValid = valid;

        // A match shows no helper text and a mismatch shows signup_password_3; an empty
        // confirmation is styled as fine but still leaves password2ndValid false unless the first
        // field is empty too.
        updateHelperText(binding.tilPassword2nd, binding.etPassword2nd.getText().toString(), valid, "", getString(R.string.signup_password_3));
        notifyPasswordStatus();
    }

    /**
     * Activation follows valid, but empty text forces it on, so an untouched field is not styled
     * as an error. Example: "abc" with valid false stays inactive and shows helperText; "" with
     * valid false ends active with okHelperText.
     */
    public final void updateHelperText(@NonNull TextInputLayout textInput, @NonNull String textString, boolean valid, @NonNull String okHelperText, @NonNull String helperText) {
        textInput.setActivated(valid);

        if (TextUtils.isEmpty(textInput.getHelperText())) {
            textInput.setHelperText(null);
        }

        if (textString.isEmpty() || valid) {
            textInput.setActivated(true);
            textInput.setHelperText(okHelperText);
        } else {
            textInput.setHelperText(helperText);
        }
    }

    public final boolean isMatched(@NonNull String password2nd, @NonNull String password1st) {
        return password2nd.equals(password1st);
    }

    /**
     * Each host getter may return null; callers wrap it in Optional so only the host type actually
     * present is called.
     */
    @Nullable
    public final SignUpActivity getSignUpActivity() {
        return ViewUtils.getActivityAs(getActivity(), SignUpActivity.class);
    }

    @Nullable
    public final ResetPasswordActivity getResetPasswordActivity() {
        return ViewUtils.getActivityAs(getActivity(), ResetPasswordActivity.class);
    }

    @Nullable
    public final ChangePasswordActivity getChangePasswordActivity() {
        return ViewUtils.getActivityAs(getActivity(), ChangePasswordActivity.class);
    }

    @Nullable
    public final SettingResetPasswordActivity getSettingResetPasswordActivity() {
        return ViewUtils.getActivityAs(getActivity(), SettingResetPasswordActivity.class);
    }

    /**
     * Signup and reset hosts take the combined result as step permission, change and
     * settings-reset hosts as new-password status.
     */
    public final void notifyPasswordStatus() {
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.notifyStepOut(password1stValid && password2ndValid));
        Optional.ofNullable(getResetPasswordActivity())
            .ifPresent(activity -> activity.notifyStepOut(password1stValid && password2ndValid));

        Optional.ofNullable(getChangePasswordActivity())
            .ifPresent(activity -> activity.notifyNewPasswordStatus(password1stValid && password2ndValid));
        Optional.ofNullable(getSettingResetPasswordActivity())
            .ifPresent(activity -> activity.notifyNewPasswordStatus(password1stValid && password2ndValid));
    }

    public final void fillForm(@NonNull UserProfile data) {
        // Copies the first field, not the confirmation; the two are equal only when
        // password2ndValid is true.
        data.password = binding.etPassword1st.getText().toString();
    }

    @NonNull
    public final String getPassword() {
        return binding.etPassword1st.getText().toString();
    }

    /**
     * Hosts get their password reader first, then listeners are attached, and resetSignUpPassword
     * runs last.
     */
    public final void initViews() {
        Optional.ofNullable(getSignUpActivity())
            .ifPresent(activity -> activity.setFormFiller(this::fillForm));

        Optional.ofNullable(getResetPasswordActivity())
            .ifPresent(activity -> activity.setPasswordFiller(this::getPassword));
        Optional.ofNullable(getChangePasswordActivity())
            .ifPresent(activity -> activity.setPasswordFiller(this::getPassword));
        Optional.ofNullable(getSettingResetPasswordActivity())
            .ifPresent(activity -> activity.setPasswordFiller(this::getPassword));

        binding.etPassword2nd.addTextChangedListener(new ViewUtils.ConsumerTextWatcher(this::validatePassword2nd));
        // The first password is validated on an editor action or when it loses focus, not per
        // keystroke, and any edit clears its valid flag until then; the confirmation is validated
        // on every change.
        binding.etPassword1st.addTextChangedListener(new ViewUtils.ConsumerTextWatcher(text -> { password1stValid = false; notifyPasswordStatus(); }));
        binding.etPassword1st.setOnEditorActionListener((view, actionId, keyEvent) -> handleEditorAction(actionId, keyEvent, () -> validatePassword1st(view.getText().toString())));
        binding.etPassword1st.setOnFocusChangeListener((view, hasFocus) -> { if (!hasFocus) validatePassword1st(binding.etPassword1st.getText().toString()); });
        // Both layouts start activated so empty fields are not shown in error style before any
        // input.
        binding.tilPassword1st.setActivated(true);
        binding.tilPassword2nd.setActivated(true);
        binding.tilPassword1st.setEndIconOnClickListener(view -> togglePassword1stVisibility(view));
        binding.tilPassword2nd.setEndIconOnClickListener(view -> togglePassword2ndVisibility(view));

        // Remove the ripple effect from the end icons.
        AndroidUtils.disableTextViewLayoutRipple(context, binding.tilPassword1st);
        AndroidUtils.disableTextViewLayoutRipple(context, binding.tilPassword2nd);

        ViewUtils.showSoftKeyboard(binding.etPassword1st);

        resetSignUpPassword();
    }
}
