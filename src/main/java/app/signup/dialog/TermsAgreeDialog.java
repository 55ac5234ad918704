/*
 * Bottom sheet where the user accepts sign-up terms before continuing. The agreements map holds
 * the state of each tracked agreement, and setAgreement is the one path that changes it. It keeps
 * the row highlight, the all-agree row and the next button in step with the two required items.
 * Row start icons toggle single items, end icons open a detail dialog whose RESULT_OK answer marks
 * that item agreed, and the all-agree icon sets every tracked item at once. The next button is
 * enabled only when both required items are agreed, and it hands off to the hosting LoginActivity.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.binding.SignupAgreementBinding2;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TermsAgreeDialog extends BottomSheetDialogFragment {
	/**
	 * Intent extra key under which a detail dialog's result carries the agreed Agreement.
	 */
	public static final String EXTRA_AGREEMENT = "extra.agreement";

	public static TermsAgreeDialog newInstance() {
		return new TermsAgreeDialog();
	}

	public SignupAgreementBinding2 binding;
	private void onCloseClick(View view) {
		dismiss();
	}

	private void onNextClick(View view) {
		notifyTermsAgreed();
	}

	private void onAllAgreeClick(View view) {
		toggleAllAgree();
	}

	private void onItemIconClick(TextInputLayout til, View view) {
		toggleAgreement(getAgreementType(til));
	}

	private void onItemEndIconClick(TextInputLayout til, View view) {
		showDetailDialog(getAgreementType(til));
	}


	/**
	 * Casts without checking, so the sheet must be shown from LoginActivity.
	 */
	public final void notifyTermsAgreed() {
		((LoginActivity)getActivity()).SetTermsAgree();
	}

	/**
	 * Skipped when no fragment manager is available. Request code 0 is the one onActivityResult
	 * matches.
	 */
	public final void showDetailDialog(AgreementDialog.Agreement type) {
		Optional.ofNullable(getFragmentManager())
				.ifPresent(fm -> {
						AgreementDetailDialog dialog = AgreementDetailDialog.newInstance(type);
						dialog.setTargetFragment(TermsAgreeDialog.this, 0);
						dialog.show(fm, "detailDlg");
				});
	}


	/**
	 * When agreed, the button is green with white text and enabled; otherwise it is grey with
	 * steel text and disabled.
	 */
	public final void updateNextButton(boolean agree) {
		binding.btnNext.setBackgroundColor(getContext().getColor(
				agree ? R.color.lightish_green : R.color.white_two)
		);
		binding.btnNext.setTextColor(getContext().getColor(
				agree ? R.color.white : R.color.steel_two)
		);
		binding.btnNext.setEnabled(agree);
	}


	/**
	 * 필수 조항 동의 여부
	 */
	public final boolean isRequiredAgreed() {
		// Only these two items gate progress.
		List<AgreementDialog.Agreement> requiredTypes = Stream.of(
				AgreementDialog.Agreement.PRIVATE_INFO_COLLECT_MANDATORY,
				AgreementDialog.Agreement.SENSITIVE_INFO_COLLECT)
				.toList();
		for (AgreementDialog.Agreement type : requiredTypes) {
			if (!agreements.get(type)) {
				// 필수 항목 중 하나라도 체크가 되어 있지 않으면 다음 단계로 진행할 수 없음
				return false;
			}
		}
		return true;
	}

	/**
	 * Every change goes through here. The switch maps only the two required types to rows. The
	 * all-agree row and the next button then follow isRequiredAgreed, not the value just set.
	 */
	public final void setAgreement(AgreementDialog.Agreement type, boolean agreed) {
		agreements.put(type, agreed);

		TextInputLayout til = null;
		switch (type) {
			case PRIVATE_INFO_COLLECT_MANDATORY:
				til = binding.tilPrivacyCollectMandatory;
				break;
			case SENSITIVE_INFO_COLLECT:
				til = binding.tilSensitiveCollect;
				break;
		}

		til.setSelected(agreed);

		boolean reqAgree = isRequiredAgreed();
		binding.tilAllAgree.setSelected(reqAgree);
		updateNextButton(reqAgree);
	}

	/**
	 * Precondition: type must already be a key of agreements, or unboxing the null value throws.
	 */
	public final void toggleAgreement(AgreementDialog.Agreement type) {
		boolean agreed = agreements.get(type);
		setAgreement(type, !agreed);
	}
	/**
	 * Decides from the required items only. If either is unchecked, every tracked item is set
	 * agreed; if both are checked, every tracked item is cleared.
	 */
	public final void toggleAllAgree() {
		boolean allAgreed = isRequiredAgreed();
		// 전체 동의 보기를 누르면 같이 동의 / 동의 해제 처리가 되어야 함
		Stream.of(EnumSet.complementOf(EnumSet.of(
				AgreementDialog.Agreement.TERMS,
				AgreementDialog.Agreement.SENSITIVE,
				AgreementDialog.Agreement.PRIVACY,
				AgreementDialog.Agreement.PRIVATE_INFO_COLLECT_OPTION)
		))
				.forEach(u -> {
					boolean iterAgree = !allAgreed;
					setAgreement(u, iterAgree);
				});


		// The setAgreement calls already set this row from isRequiredAgreed; this line sets it to
		// the flipped value after the loop.
		binding.tilAllAgree.setSelected(!allAgreed);
	}

	/**
	 * Reads back the enum stored as the row's tag in setupViews.
	 */
	public final AgreementDialog.Agreement getAgreementType(View view) {
		return (AgreementDialog.Agreement)view.getTag();
	}

	/**
	 * Built in setupViews with every tracked type set to false; the keys are every enum value
	 * except the four excluded there.
	 */
	public Map<AgreementDialog.Agreement, Boolean> agreements;
	public void setupViews() {
		binding.tilPrivacyCollectMandatory.setTag(AgreementDialog.Agreement.PRIVATE_INFO_COLLECT_MANDATORY);
		binding.tilSensitiveCollect.setTag(AgreementDialog.Agreement.SENSITIVE_INFO_COLLECT);

		binding.tilAllAgree.setStartIconOnClickListener(this::onAllAgreeClick);
		Stream.of(binding.tilPrivacyCollectMandatory, binding.tilSensitiveCollect)
					.peek(til -> {
						til.setStartIconOnClickListener(v -> onItemIconClick(til, v));
					})
					.forEach(til -> {
						til.setEndIconOnClickListener(v -> onItemEndIconClick(til, v));
					});

		// A null key listener stops typing, so these fields only display their text.
		Stream.of(binding.etPrivacyCollectMandatory, binding.etSensitiveCollect)
				.forEach(et -> {
					et.setKeyListener(null);
				});
		agreements = new HashMap<>();

		// Uses the same exclusion set as toggleAllAgree, so the all-agree action touches exactly
		// the keys created here.
		Stream.of(EnumSet.complementOf(EnumSet.of(
				AgreementDialog.Agreement.TERMS,
				AgreementDialog.Agreement.SENSITIVE,
				AgreementDialog.Agreement.PRIVACY,
				AgreementDialog.Agreement.PRIVATE_INFO_COLLECT_OPTION)
		)).forEach(t -> { agreements.put(t, false); });

		updateNextButton(false);

		binding.btnClose.setOnClickListener(this::onCloseClick);
		binding.btnNext.setOnClickListener(this::onNextClick);
	}

	@Override
	public int getTheme() {
		return R.style.BottomSheetDialogTheme;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Expands the sheet and sets its peek height to the full screen height so it opens fully.
		FrameLayout parent = getDialog().findViewById(R.id.design_bottom_sheet);
		BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(parent);
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 matches showDetailDialog. A RESULT_OK with data marks the agreement named
		// in EXTRA_AGREEMENT as agreed.
		switch (requestCode) {
			case 0: {
				if (resultCode == Activity.RESULT_OK && data != null) {
					AgreementDialog.Agreement read = (AgreementDialog.Agreement) data.getSerializableExtra(EXTRA_AGREEMENT);
					setAgreement(read, true);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = SignupAgreementBinding2.inflate(getLayoutInflater(), container, false);

		setupViews();

		return binding.getRoot();
	}
}
