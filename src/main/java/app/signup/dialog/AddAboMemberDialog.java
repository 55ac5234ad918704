/*
 * Shows a dialog where the user adds an ABO number or member ID, picked by a radio group, together
 * with a password, to the profile held by an EditProfileActivity host. Registration runs in two
 * stages: onRegisterClick asks the host to verify the credentials, and on success onCheckResult
 * asks it to add the ID. onAddMemberResult then notifies the host and dismisses. Fields are
 * validated while typing, on editor actions and on focus loss, and the register button is enabled
 * only while both fields are non-empty. Join mode, set through the arguments, hides the register
 * button and title and keeps the dialog's default window size.
 */
package app.signup.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import app.util.CallbackTextWatcher;
import app.ui.binding.AboMemberIdBinding;
import app.api2.ApiResult;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.EditProfileActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.dialog.DialogUtils;
import com.annimon.stream.Stream;

import kotlin.Unit;

public class AddAboMemberDialog extends DialogFragment {
    public static final String EXTRA_JOIN_MODE = "extra.joinMode";

    public AboMemberIdBinding binding;
    /**
     * Read from the arguments in initViews and used again in onStart, which the fragment lifecycle
     * runs after the view is created.
     */
    public boolean joinMode = false;

    public static AddAboMemberDialog newInstance() {
        return newInstance(false);
    }

    /**
     * Passes the mode through the arguments bundle, so it is read back when the view is created
     * rather than held only in a field.
     */
    public static AddAboMemberDialog newInstance(boolean isJoinMode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_JOIN_MODE, isJoinMode);

        AddAboMemberDialog fragment = new AddAboMemberDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AboMemberIdBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    public final void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.MuRoundDialog;
    }

    public void initViews() {
        // Missing arguments count as false, so both the no-argument factory and a bare constructor
        // give the normal mode.
        joinMode = getArguments() != null && getArguments().getBoolean(EXTRA_JOIN_MODE);

        binding.imgClose.setOnClickListener(this::onCloseClick);

        // Both layouts start in the activated state, the same state the watchers assign to valid
        // input.
        binding.tilId.setActivated(true);
        binding.tilPassword.setActivated(true);
        binding.tilId.setEndIconVisible(false);

        binding.tilId.setHelperText(" ");
        binding.tilPassword.setHelperText(" ");

        binding.radioGroup.setOnCheckedChangeListener((radioGroup, buttonId) -> {
            onRadioChanged(buttonId);
        });

        binding.etId.addTextChangedListener(new CallbackTextWatcher(this::onIdTextChanged));
        binding.etPassword.addTextChangedListener(new CallbackTextWatcher(this::onPasswordTextChanged));
        binding.tilPassword.setEndIconOnClickListener(this::onPasswordIconClick);

        // Starts disabled. Its state is recomputed only in updateRegisterButton, which both text
        // watchers call.
        binding.btnReg.setEnabled(false);
        binding.btnReg.setOnClickListener(this::onRegisterClick);

        // In join mode the register button is gone, so onRegisterClick cannot be reached from this
        // layout.
        binding.btnReg.setVisibility(joinMode ? View.GONE : View.VISIBLE);
        binding.tvTitle.setVisibility(joinMode ? View.GONE : View.VISIBLE);

        // the editor action validates the field and consumes the event
        binding.etId.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(actionId, event, this::validateId);
        });

        // Leaving the field runs the same check as the editor action, which shows the hint when
        // the field is empty.
        binding.etId.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validateId();
        });

        binding.etPassword.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(actionId, event, this::validatePassword);
        });

        binding.etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) validatePassword();
        });
    }

    /**
     * Outside join mode the window is stretched to full width with content height; in join mode
     * the size the theme gives is kept.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        final int width = ViewGroup.LayoutParams.MATCH_PARENT;
        final int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        if (!joinMode)
            dialog.getWindow().setLayout(width, height);
    }

    private void onPasswordIconClick(View v) {
        togglePasswordVisibility(binding.tilPassword, binding.etPassword);
    }

    public final void onRegisterClick(View v) {
        String id = binding.etId.getText().toString();
        String passWd = binding.etPassword.getText().toString();

        // Stage one only checks the credentials; adding happens in onCheckResult.
        getEditProfileActivity().requestChkAbo(isAboSelected(), id, passWd, this::onCheckResult);
    }

    public final boolean isIdValid(String s) {
        return !s.isEmpty();
    }

    public final boolean isPasswordValid(String s) {
        return !s.isEmpty();
    }

    /**
     * actionId and event are ignored, so every editor action, key events included, runs the
     * validator and is consumed.
     */
    public final boolean handleEditorAction(int actionId, KeyEvent event, Runnable validator) {
        validator.run();
        return true;
    }

    /**
     * Unlike the text watcher, which only blanks the helper text, this shows the mode's input hint
     * when the field is empty.
     */
    public final void validateId() {
        boolean isValid = isIdValid(binding.etId.getText().toString());

        binding.tilId.setActivated(isValid);
        binding.tilId.setHelperText(" ");
        binding.tilId.setHelperText(!isValid ? getIdHint() : " ");
    }

    public final void validatePassword() {
        // Uses the same non-empty rule that isPasswordValid applies.
        boolean isValid = isIdValid(binding.etPassword.getText().toString());

        binding.tilPassword.setActivated(isValid);
        binding.tilPassword.setHelperText(" ");
        binding.tilPassword.setHelperText(!isValid ? "비밀번호를 입력해주세요." : " ");
    }

    /**
     * Selected state tracks visibility: unselected means masked, so a click removes the
     * transformation and marks the layout selected; the next click masks again.
     */
    public final void togglePasswordVisibility(TextInputLayout til, TextInputEditText et) {
        boolean selected = til.isSelected();
        et.setTransformationMethod(
                selected ? new PasswordTransformationMethod() : null);

        til.setSelected(!selected);
    }

    /**
     * While typing, no error hint is shown; the helper is only blanked, and the hint waits for
     * validateId.
     */
    public final Unit onIdTextChanged(String s) {
        boolean isValid = isIdValid(s);
        binding.tilId.setActivated(isValid);
        binding.tilId.setHelperText(" ");

        updateRegisterButton();
        return Unit.INSTANCE;
    }

    public final Unit onPasswordTextChanged(String s) {
        boolean isValid = isPasswordValid(s);
        binding.tilPassword.setActivated(isValid);
        binding.tilPassword.setHelperText(" ");

        updateRegisterButton();
        return Unit.INSTANCE;
    }

    public final void onRadioChanged(int checkedId) {
        Stream.of(binding.tilId, binding.tilPassword)
                .forEach(v -> v.setVisibility(View.VISIBLE)); // reset

        boolean isAbo = (checkedId == binding.radioBtnAbo.getId());
        updateModeUi(isAbo);
    }

    public final void updateModeUi(boolean isAboMode) {
        // 텍스트 색상
        setButtonTextColor(binding.radioBtnAbo,
                isAboMode ? R.color.lightish_green : R.color.cool_grey_two);
        setButtonTextColor(binding.radioBtnMemberId,
                isAboMode ? R.color.cool_grey_two : R.color.lightish_green);
        // These direct calls run after setButtonTextColor, so their colors are the ones that stay.
        binding.radioBtnAbo.setTextColor(getContext().getColor(isAboMode ? R.color.algae_green : R.color.slate_grey_three));
        binding.radioBtnMemberId.setTextColor(getContext().getColor(isAboMode ? R.color.slate_grey_three : R.color.algae_green));

        // 입력 모드 UI
        updateHints(isAboMode);
    }

    public final void setButtonTextColor(CompoundButton btn, int colorRes) {
        btn.setTextColor(getContext().getColor(colorRes));
    }

    /**
     * Clearing both fields fires the text watchers, which disable the register button until both
     * are filled again in the new mode.
     */
    public final void updateHints(boolean isAboMode) {
        binding.tilId.setHelperText(" ");
        binding.tilPassword.setHelperText(" ");

        binding.etId.setHint(isAboMode ? "ABO 번호 입력" : "Member ID 입력");

        binding.etId.setText("");
        binding.etPassword.setText("");

        binding.etId.setInputType(
                isAboMode
                        ? InputType.TYPE_CLASS_NUMBER
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        );
    }

    /**
     * Recomputes enablement and colors together from the current text. For example, id 1234 with
     * an empty password gives a disabled button with a white_two background and steel_three text.
     * Both fields non-empty give lightish_green with white text.
     */
    public final void updateRegisterButton() {
        boolean idValid = isIdValid(binding.etId.getText().toString());
        boolean passwordValid = isIdValid(binding.etPassword.getText().toString());
        boolean allValid = idValid && passwordValid;

        binding.btnReg.setEnabled(allValid);

        binding.btnReg.setBackgroundColor(
                getContext().getColor(allValid
                        ? R.color.lightish_green
                        : R.color.white_two)
        );
        binding.btnReg.setTextColor(
                getContext().getColor(allValid
                        ? R.color.white
                        : R.color.steel_three)
        );
    }

    /**
     * Only a checked ABO button counts; with nothing checked the id is -1 and the dialog acts in
     * member ID mode.
     */
    public final boolean isAboSelected() {
        return binding.radioGroup.getCheckedRadioButtonId() == binding.radioBtnAbo.getId();
    }

    /**
     * The ID is read from the field again when the add result arrives, so it reflects the field at
     * that moment, not at click time. Failures show the resolved message in a separate dialog
     * rather than under a field.
     */
    public final void onAddMemberResult(ApiResult res) {
        if (res.mIsSuccess) {
            String id = binding.etId.getText().toString();
            getEditProfileActivity().notifyAboMemberIdAdded(isAboSelected(), id);
            dismiss();
        }
        else {
            String errMsg = getContext().getString(res.mMsgCode.mMsgStrId);
            DialogUtils.show(getContext(), errMsg);
        }
    }

    /**
     * Stage two starts only after a successful check; a failed check shows known codes as helper
     * text under the matching field and leaves the UI unchanged for any other code.
     */
    public final void onCheckResult(ApiResult res) {
        if (res.mIsSuccess) {
            String id = binding.etId.getText().toString();
            getEditProfileActivity().addAboMemberId(isAboSelected(), id, this::onAddMemberResult);
        }
        else {
            String errMsg = getContext().getString(res.mMsgCode.mMsgStrId);

            switch (res.mMsgCode) {
                case MSGCODE46:
                case MSGCODE39:
                case MSGCODE47:
                    binding.tilId.setHelperText(" ");
                    binding.tilId.setHelperText(
                            getString(isAboSelected() ? R.string.MSGCODE46 : R.string.MSGCODE47));
                    break;

                case MSGCODE26:
                    binding.tilPassword.setHelperText(" ");
                    binding.tilPassword.setHelperText("비밀번호가 일치하지 않습니다.");
                    break;

                case MSGCODE43:
                    binding.tilId.setHelperText(" ");
                    binding.tilId.setHelperText("유효하지 않은 Member ID 입니다.");
                    break;

                case MSGCODE25:
                    binding.tilId.setHelperText(" ");
                    // This text is fixed and does not depend on the selected mode.
                    binding.tilId.setHelperText("유효하지 않은 ABO 번호입니다.");
                    break;

                default:
                    break;
            }
        }
    }

    public final String getIdHint() {
        return isAboSelected() ? "ABO 번호를 입력해주세요." : "Member ID를 입력해주세요.";
    }

    public final EditProfileActivity getEditProfileActivity() {
        // Valid only while hosted by EditProfileActivity; another host makes the cast throw
        // ClassCastException.
        return (EditProfileActivity) getActivity();
    }
}
