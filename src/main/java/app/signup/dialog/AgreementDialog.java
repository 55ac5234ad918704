/*
 * Collects the sign-up consents in a bottom sheet. Four rows, each tagged with its Agreement,
 * share click handlers: the start icon toggles that agreement, and the end icon opens
 * AgreementDetailDialog, whose agree result comes back through onActivityResult and marks it on.
 * State lives in the agreements map. Each change goes through setAgreement, which updates the row,
 * the "all" row and the Next button, and tells SignUpActivity whether every required consent is
 * given. Next asks the activity to submit the sign-up.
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
import android.widget.LinearLayout;

import app.ui.binding.SignupAgreementBinding;
import app.api2.ApiFactory;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class AgreementDialog extends BottomSheetDialogFragment {
    /**
     * The same key is used by AgreementDetailDialog to return the agreement it showed.
     */
    public static final String EXTRA_AGREEMENT = "extra.agreement";

    public static AgreementDialog newInstance() {
        return new AgreementDialog();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    public void setupViews() {
        // The tags let the shared icon handlers look up which agreement a row stands for.
        binding.tilTermsAgree.setTag(Agreement.TERMS);
        binding.tilSensitiveAgree.setTag(Agreement.SENSITIVE);
        binding.tilPrivacyCollectMandatory.setTag(Agreement.PRIVATE_INFO_COLLECT_MANDATORY);
        binding.tilSensitiveCollect.setTag(Agreement.SENSITIVE_INFO_COLLECT);

        binding.tilAllAgree.setStartIconOnClickListener(this::onAllAgreeClick);
        // peek attaches the start-icon listener and forEach attaches the end-icon listener to the
        // same rows.
        Stream.of(binding.tilTermsAgree, binding.tilSensitiveAgree, binding.tilPrivacyCollectMandatory, binding.tilSensitiveCollect)
                .peek(tl -> tl.setStartIconOnClickListener(v -> onStartIconClick(tl, v)))
                .forEach(tl -> tl.setEndIconOnClickListener(v -> onEndIconClick(tl, v)));

        // Removing the key listener makes the text fields read-only, so they work only as labels.
        Stream.of(binding.etAllAgree, binding.etTermsAgree, binding.etSensitiveAgree, binding.etPrivacyCollectMandatory, binding.etSensitiveCollect)
                .forEach(et -> et.setKeyListener(null));

        agreements = new HashMap<>();
        // complementOf drops PRIVACY and PRIVATE_INFO_COLLECT_OPTION from the six constants,
        // leaving the four rowed agreements, each starting false. Those two never enter the map.
        Stream.of(EnumSet.complementOf(EnumSet.of(Agreement.PRIVACY, Agreement.PRIVATE_INFO_COLLECT_OPTION)))
                .forEach(agmt -> {
                    agreements.put(agmt, false);
                });

        // Next stays disabled until all four agreements are on.
        setNextEnabled(false);

        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnNext.setOnClickListener(this::onNextClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignupAgreementBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRoot();
    }

    public SignupAgreementBinding binding;

    public Map<Agreement, Boolean> agreements;

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onStartIconClick(TextInputLayout view, View iconView) {
        final Agreement agr = getAgreementTag(view);
        toggleAgreement(agr);
    }

    private void onEndIconClick(TextInputLayout view, View iconView) {
        final Agreement agr = getAgreementTag(view);
        showDetail(agr);
    }

    private void onAllAgreeClick(View view) {
        toggleAll();
    }

    private void onNextClick(View view) {
        requestSignUp2();
    }

    public final void toggleAll() {
        // If all four are already on, every one is switched off; otherwise, e.g. with two of four
        // on, every one is switched on. The activity is notified once per setAgreement call.
        final boolean allOn = allRequiredAgreed();
        Stream.of(EnumSet.complementOf(EnumSet.of(Agreement.PRIVACY, Agreement.PRIVATE_INFO_COLLECT_OPTION)))
                .forEach(a -> setAgreement(a, !allOn));
        binding.tilAllAgree.setSelected(!allOn);
    }

    public final void requestSignUp2() {
        getSignUpActivity().requestSignUp();
    }

    public final void showDetail(Agreement agmt) {
        // With no fragment manager, for example once detached, nothing is shown.
        Optional.ofNullable(getFragmentManager()).ifPresent(fm -> {
            final AgreementDetailDialog dlg = AgreementDetailDialog.newInstance(agmt);
            // Request code 0 is the value onActivityResult checks to accept the result.
            dlg.setTargetFragment(this, 0);
            dlg.show(fm, "detailDlg");
        });
    }

    public final void toggleAgreement(Agreement agr) {
        // Reads the stored flag and flips it, so it only works for the four keys put in the map by
        // setupViews.
        boolean on = !agreements.get(agr);
        setAgreement(agr, on);
    }

    public final void setNextEnabled(boolean nextEnabled) {
        binding.btnNext.setEnabled(nextEnabled);
    }

    public final boolean allRequiredAgreed() {
        // This is the same set of four that setupViews put into the map.
        return Stream.of(Agreement.TERMS, Agreement.SENSITIVE, Agreement.PRIVATE_INFO_COLLECT_MANDATORY, Agreement.SENSITIVE_INFO_COLLECT)
                .allMatch(a -> agreements.get(a));
    }

    public final void setAgreement(Agreement agr, boolean on) {
        agreements.put(agr, on);
        LinearLayout tilAgr;
        switch (agr) {
            case TERMS:
                tilAgr = binding.tilTermsAgree;
                break;

            case SENSITIVE:
                tilAgr = binding.tilSensitiveAgree;
                break;

            case PRIVATE_INFO_COLLECT_MANDATORY:
                tilAgr = binding.tilPrivacyCollectMandatory;
                break;

            case SENSITIVE_INFO_COLLECT:
                tilAgr = binding.tilSensitiveCollect;
                break;

            default:
                tilAgr = null;
                break;
        }
        tilAgr.setSelected(on);

        // The overall state is recomputed after the map update, so the "all" row, Next and the
        // activity all see the new value.
        boolean allOn = allRequiredAgreed();
        binding.tilAllAgree.setSelected(allOn);
        setNextEnabled(allOn);
        getSignUpActivity().notifyStepOut(allOn);
    }

    public final SignUpActivity getSignUpActivity() {
        return (SignUpActivity) getActivity();
    }

    /**
     * Callers pass the row layout, not the icon, because the tag was set on the row in setupViews.
     */
    public final Agreement getAgreementTag(View iconView) {
        return (Agreement) iconView.getTag();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an agree result marks the agreement on. A cancel leaves its current state as it is,
        // even when it was on.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && data != null) {
            setAgreement((Agreement) data.getSerializableExtra(EXTRA_AGREEMENT), true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opening expanded, with a peek height of the full display, shows the whole sheet at once.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) getDialog().findViewById(R.id.design_bottom_sheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
    }

    /**
     * Each constant pairs a server agreement type with the title string resource and the page URL
     * that AgreementDetailDialog displays.
     */
    public enum Agreement {
        TERMS(ApiFactory.UserService.AgreementType.TermsConditions, R.string.SIGN_UP_STEP_08_06, "https://service.example/Terms/TermsConditions"),
        PRIVACY(ApiFactory.UserService.AgreementType.PrivacyPolicy, R.string.SIGN_UP_STEP_08_07, "https://service.example/Terms/PrivacyPolicy"),
        SENSITIVE(ApiFactory.UserService.AgreementType.SensitiveInformationOutsourcing, R.string.SIGN_UP_STEP_08_08, "https://service.example/Terms/SensitiveInformationOutsourcing"),
        PRIVATE_INFO_COLLECT_MANDATORY(ApiFactory.UserService.AgreementType.PersonalInformationMandatory, R.string.SIGN_UP_STEP_10_04, "https://service.example/Terms/PersonalInformationMandatory"),
        PRIVATE_INFO_COLLECT_OPTION(ApiFactory.UserService.AgreementType.PersonalInformationCondition, R.string.SIGN_UP_STEP_10_05, "https://service.example/Terms/PersonalInformationCondition"),
        SENSITIVE_INFO_COLLECT(ApiFactory.UserService.AgreementType.SensitiveInformation, R.string.SIGN_UP_STEP_10_06, "https://service.example/Terms/SensitiveInformation");

        public final ApiFactory.UserService.AgreementType type;
        public final int titleRes;
        public final String url;

        Agreement(ApiFactory.UserService.AgreementType type, int titleRes, String url) {
            this.type = type;
            this.titleRes = titleRes;
            this.url = url;
        }
    }
}
