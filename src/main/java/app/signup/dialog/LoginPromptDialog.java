/*
 * Bottom sheet offering close and login buttons. Login reports RESULT_OK with an empty intent to
 * the target fragment and then dismisses the sheet.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.AlreadyJoinedBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class LoginPromptDialog extends BottomSheetDialogFragment {
	/**
	 * Attaches an empty argument bundle.
	 */
	public static LoginPromptDialog newInstance() {
		LoginPromptDialog dialog = new LoginPromptDialog();

		Bundle args = new Bundle();
		dialog.setArguments(args);

		return dialog;
	}

	/**
	 * Created in onCreateView, before setupListeners reads it.
	 */
	public AlreadyJoinedBinding binding;
	public void setupListeners() {
		binding.btnClose.setOnClickListener(this::onCloseClick);
		binding.btnLogin.setOnClickListener(this::onLoginClick);
	}

	@Override
	public int getTheme() {
		return R.style.BottomSheetMsgBoxTheme;
	}

	/**
	 * With no target fragment the method returns before dismiss, so the sheet stays open.
	 * Otherwise the target's onActivityResult runs directly, before the dismiss call.
	 */
	public final void sendResultAndDismiss() {
		if (getTargetFragment() == null) {
			return;
		}
		Intent data = new Intent();
		getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
		dismiss();
	}


	private void onCloseClick(View view) {
		dismiss();
	}

	private void onLoginClick(View view) {
		sendResultAndDismiss();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = AlreadyJoinedBinding.inflate(getLayoutInflater(), container, false);

		setupListeners();

		return binding.getRoot();
	}
}
