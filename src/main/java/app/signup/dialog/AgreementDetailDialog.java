/*
 * Shows one sign-up agreement in a full-screen bottom sheet: its title and its web page. The
 * agreement arrives as a serializable argument, so it is still there if the fragment is recreated.
 * Agree and Close each report back to the target fragment through onActivityResult, with RESULT_OK
 * or RESULT_CANCELED and the same agreement in an Intent extra, and then dismiss the sheet.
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

import app.ui.binding.SignupAgreementDetailBinding;

import com.bravimex.bodykeykorea.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AgreementDetailDialog extends BottomSheetDialogFragment {
    public static final String BUNDLE_AGREEMENT = "bundle.agreement";

    public static AgreementDetailDialog newInstance(AgreementDialog.Agreement agmt) {
        final AgreementDetailDialog dlg = new AgreementDetailDialog();
        final Bundle bun = new Bundle();
        // The enum is passed as a Serializable, so instances must come from newInstance for
        // setupViews to find it.
        bun.putSerializable(BUNDLE_AGREEMENT, agmt);
        dlg.setArguments(bun);
        return dlg;
    }

    public SignupAgreementDetailBinding binding;
    public AgreementDialog.Agreement agmt;

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public void setupViews() {
        agmt = (AgreementDialog.Agreement) getArguments().getSerializable(BUNDLE_AGREEMENT);
        binding.imgDetailClose.setOnClickListener(this::onCloseClick);
        binding.btnDetailAgree.setOnClickListener(this::onAgreeClick);

        binding.tvDetailTitle.setText(agmt.titleRes);
        binding.webviewDetail.loadUrl(agmt.url);
        binding.webviewDetail.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignupAgreementDetailBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRoot();
    }

    private void onCloseClick(View view) {
        finishWithResult(false);
    }

    private void onAgreeClick(View view) {
        finishWithResult(true);
    }

    public final void finishWithResult(boolean agree) {
        // With no target fragment both buttons return here, nothing is reported and the sheet
        // stays open.
        if (getTargetFragment() == null) {
            return;
        }
        final Intent i = new Intent();
        // The agreement is echoed back so the receiver knows which row the result is for.
        i.putExtra(AgreementDialog.EXTRA_AGREEMENT, agmt);
        // Agree sends RESULT_OK, which AgreementDialog turns into marking that agreement on; Close
        // sends RESULT_CANCELED, which leaves it unchanged.
        getTargetFragment().onActivityResult(getTargetRequestCode(), agree ? Activity.RESULT_OK : Activity.RESULT_CANCELED, i);
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // design_bottom_sheet is the Material library's sheet container. Its height is set to the
        // full display height in pixels so the sheet covers the screen.
        final FrameLayout sheetContainer = (FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet);
        final ViewGroup.LayoutParams layoutParams = sheetContainer.getLayoutParams();
        final int h = Resources.getSystem().getDisplayMetrics().heightPixels;
        if (layoutParams != null) {
            layoutParams.height = h;
        }
        sheetContainer.setLayoutParams(layoutParams);
        // Expanded state, a peek height of the full display and not being hideable keep the sheet
        // from being dragged down to hidden.
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetContainer);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        behavior.setHideable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized to fill the screen on every start.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
