/*
 * Runs the sign-up step where the user enters either an ABO number or a member ID, chosen by a
 * radio group, plus a password. Text watchers validate each field as it changes and report to the
 * SignUpActivity host whether the step may be left. When both fields are filled, they register
 * submitAboCheck as the step-out checker. submitAboCheck asks the host to verify the credentials,
 * and onAboCheckResult either advances the step or shows the server's message code as a field's
 * helper text. The host reads the entered ID back through fillSignUpData, and skipStep advances
 * without any check.
 */
package app.signup.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import app.base.BaseFragment;
import app.ui.binding.SignupAboBinding;
import app.bodykey.program.UserProfile;
import app.api2.ApiResult;
import com.annimon.stream.Stream;
import app.util.CallbackTextWatcher;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;

public class AboStepFragment extends BaseFragment {
	public SignupAboBinding binding;

	public static AboStepFragment newInstance() {
		AboStepFragment fragment = new AboStepFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment framework attaches the returned root to the
		// container itself.
		binding = SignupAboBinding.inflate(getLayoutInflater(), container, false);
		initViews();
		return binding.getRoot();
	}

	public void initViews() {
		// A single space keeps the helper line enabled and holding its height, since an empty
		// helper text turns the helper line off; the same blank-then-text pair recurs wherever
		// helper text changes here.
		binding.tilAboNo.setHelperText(" ");
		binding.tilAboNo.setHelperText(getContext().getString(R.string.SIGN_UP_STEP_07_03));

		binding.tilAboPassword.setHelperText(" ");
		binding.tilAboPassword.setHelperText(getContext().getString(R.string.SIGN_UP_STEP_07_05));

		// Each field gets two watchers: this one updates the field's own error state, and the one
		// added below recomputes whether the whole step is complete.
		binding.etAboNo.addTextChangedListener(new CallbackTextWatcher(this::onIdTextChanged));
		binding.etAboPassword.addTextChangedListener(new CallbackTextWatcher(this::onPasswordTextChanged));

		binding.tvSkipStep.setOnClickListener(this::onSkipClick);
		binding.tilAboPassword.setEndIconOnClickListener(this::onPasswordIconClick);

		Stream.of(binding.etAboNo, binding.etAboPassword).forEach(et -> {
			et.addTextChangedListener(new CallbackTextWatcher(this::onInputChanged));
		});

		binding.radioGrp.setOnCheckedChangeListener((radioGroup, buttonId) -> {
			onRadioChanged(buttonId);
		});

		// set form filler to activity
		getSignUpActivity().setFormFiller(this::fillSignUpData);
	}

	/**
	 * Only a checked ABO button counts; with nothing checked the id is -1, so the fragment behaves
	 * as in member ID mode.
	 */
	public final boolean isAboSelected() {
		return binding.radioGrp.getCheckedRadioButtonId() == binding.btnAbo.getId();
	}

	/**
	 * Clearing both fields here fires the text watchers, so a mode switch also shows the mode's
	 * hint, withdraws the step-out checker and reports the step as not ready.
	 */
	public final void applyInputMode(boolean isAboMode) {
		binding.etAboNo.setHint(isAboMode ? "ABO 번호 입력" : "Member ID 입력");

		binding.tilAboNo.setHelperText(" ");
		binding.tilAboNo.setHelperText(getInputHint());

		binding.etAboNo.setText("");
		binding.etAboPassword.setText("");

		// ABO 모드에서만 숫자 전용키패드 사용
		binding.etAboNo.setInputType(
				isAboMode
						? InputType.TYPE_CLASS_NUMBER
						: InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
		);
	}

	public final void updateModeUi(boolean isAboMode) {

		// 텍스트 색상
		setButtonTextColor(binding.btnAbo,
				isAboMode ? R.color.lightish_green : R.color.cool_grey_two);
		setButtonTextColor(binding.btnMemberId,
				isAboMode ? R.color.cool_grey_two : R.color.lightish_green);
		// These direct calls run after setButtonTextColor, so their colors are the ones left on
		// the buttons.
		binding.btnAbo.setTextColor(getContext().getColor(isAboMode ? R.color.algae_green : R.color.slate_grey_three));
		binding.btnMemberId.setTextColor(getContext().getColor(isAboMode ? R.color.slate_grey_three : R.color.algae_green));

		// 입력 모드 UI
		applyInputMode(isAboMode);
	}

	public final void setButtonTextColor(CompoundButton btn, int colorRes) {
		btn.setTextColor(getContext().getColor(colorRes));
	}

	public final void onRadioChanged(int checkedId) {
		Stream.of(binding.tilAboNo, binding.tilAboPassword)
				.forEach(v -> v.setVisibility(View.VISIBLE)); // reset

		boolean isAbo = (checkedId == binding.btnAbo.getId());
		updateModeUi(isAbo);
	}

	private void onSkipClick(View v) {
		skipStep();
	}

	/**
	 * Blanks both IDs in the shared sign-up data so no earlier entry survives the skip; clearing
	 * the field fires the watchers, which withdraw the step-out checker before the activity moves
	 * on.
	 */
	public final void skipStep() {
		getSignUpActivity().getSignUpData().aboNumber = "";
		getSignUpActivity().getSignUpData().memberId = "";
		binding.etAboNo.setText("");
		getSignUpActivity().reqNextStep();
	}

	private void onPasswordIconClick(View v) {
		togglePasswordVisibility(binding.tilAboPassword, binding.etAboPassword);
	}

	/**
	 * The layout's selected state records whether the password is shown: when unselected, the
	 * transformation is removed to show plain text and the layout becomes selected; the next call
	 * masks it again.
	 */
	public final void togglePasswordVisibility(TextInputLayout til, TextInputEditText et) {
		boolean selected = til.isSelected();
		et.setTransformationMethod(
				selected ? new PasswordTransformationMethod() : null);

		til.setSelected(!selected);
	}

	/**
	 * Returns Unit so the method fits the Kotlin function type the watcher takes. A non-empty ID
	 * blanks the helper text; an empty one shows the mode's input hint.
	 */
	public final Unit onIdTextChanged(String s) {
		boolean isValid = _isIdValid(s);
		binding.tilAboNo.setActivated(isValid);
		binding.tilAboNo.setHelperText(" ");
		binding.tilAboNo.setHelperText(!isValid ? getInputHint() : " ");
		return Unit.INSTANCE;
	}

	public final Unit onPasswordTextChanged(String s) {
		boolean isValid = _isPasswordValid(s);
		binding.tilAboPassword.setActivated(isValid);
		binding.tilAboPassword.setHelperText(" ");
		binding.tilAboPassword.setHelperText(!isValid ? getContext().getString(R.string.SIGN_UP_STEP_07_05) : " ");
		return Unit.INSTANCE;
	}

	/**
	 * Only emptiness is checked; any non-empty text passes whatever its format, and the server
	 * check reports the rest.
	 */
	public final boolean _isIdValid(String s) {
		return !s.isEmpty();
	}

	public final boolean _isPasswordValid(String s) {
		return !s.isEmpty();
	}

	// StepFragment --> Activity
	public final Unit onInputChanged(String s) {
		// The step is ready only when both fields hold at least one character; otherwise the
		// checker is set to null, so an incomplete form never has a submit action attached.
		boolean isValid = Stream.of(binding.etAboNo, binding.etAboPassword)
				.allMatch(et -> et.length() > 0);
		getSignUpActivity().notifyStepOut(isValid);
		getSignUpActivity().setStepOutChecker(isValid ? this::submitAboCheck : null);

		return Unit.INSTANCE;
	}

	public final void submitAboCheck() {
		final boolean isAbo = isAboSelected();
		String id = binding.etAboNo.getText().toString();
		String passWd = binding.etAboPassword.getText().toString();

		SignUpActivity activity = getSignUpActivity();
		activity.requestChkAbo(isAbo, id, passWd, this::onAboCheckResult);
	}

	public final void onAboCheckResult(ApiResult res) {
		// Success advances the step; on failure only the codes matched below change the UI, and
		// any other code leaves it as it is.
		if (res.mIsSuccess) {
			getSignUpActivity().reqNextStep();
		}
		else {
			String errMsg = getContext().getString(res.mMsgCode.mMsgStrId);

			switch (res.mMsgCode) {
				// These three codes share one message whose resource is picked by the current
				// mode, not by which code arrived.
				case MSGCODE46:
				case MSGCODE47:
				case MSGCODE39:
					binding.tilAboNo.setHelperText(" ");
					binding.tilAboNo.setHelperText(
							getString(isAboSelected() ? R.string.MSGCODE46 : R.string.MSGCODE47));
					break;

				case MSGCODE26:
					binding.tilAboPassword.setHelperText(" ");
					binding.tilAboPassword.setHelperText("비밀번호가 일치하지 않습니다.");
					break;

				case MSGCODE43:
					binding.tilAboNo.setHelperText(" ");
					binding.tilAboNo.setHelperText("유효하지 않은 Member ID 입니다.");
					break;

				case MSGCODE25:
					binding.tilAboNo.setHelperText(" ");
					binding.tilAboNo.setHelperText(isAboSelected() ? "유효하지 않은 ABO 번호입니다." : "유효하지 않은 Member ID 입니다.");
					break;

				default:
					break;
			}
		}
	}

	public final void fillSignUpData(UserProfile userProfile) {
		// The single ID field lands in exactly one of the two profile fields by mode; for example,
		// ABO mode with 12345 gives aboNumber 12345 and an empty memberId.
		userProfile.aboNumber = isAboSelected() ? binding.etAboNo.getText().toString() : "";
		userProfile.memberId = isAboSelected() == false ? binding.etAboNo.getText().toString() : "";
	}

	public final SignUpActivity getSignUpActivity() {
		// The cast holds only while the fragment is hosted by SignUpActivity; any other host makes
		// it throw ClassCastException.
		return (SignUpActivity) getActivity();
	}

	public final String getInputHint() {
		return isAboSelected() ? "ABO 번호를 입력해주세요." : "Member ID를 입력해주세요.";
	}
}
