/*
 * Sign-up step where the user picks a height on a ruler, whose value counts tenths of a centimetre
 * above 120 cm. For example, 155 cm is ruler value 350, and the maximum of 200 cm is 800.
 * initRuler registers fillSignUpData with SignUpActivity so the profile form can receive the
 * height. It then attaches the change listener and restores any saved height. Each accepted ruler
 * change refreshes the height and guide texts and calls notifyStepOut on the activity.
 */
package app.signup.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.ui.binding.SignupHeightBinding;
import app.bodykey.program.UserProfile;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;

/**
 * DESC : 키 입력 프래그먼트
 */
public class HeightInputFragment extends BaseFragment {

    public SignupHeightBinding binding;
    /**
     * The first value-change callback after the listener is attached only sets this flag; later
     * callbacks reach onHeightChanged.
     */
    public boolean rulerReady;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Static method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static HeightInputFragment newInstance() {
        HeightInputFragment fragment = new HeightInputFragment();
        return fragment;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Override method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SignupHeightBinding.inflate(getLayoutInflater(), container, false);
        initRuler();
        return binding.getRoot();
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI init
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void initRuler() {
        final SignUpActivity activity = getSignUpActivity();
        activity.setFormFiller(this::fillSignUpData);

        // The label starts at the 155 cm default; the guide text stays unset until a change or a
        // restore.
        updateHeightText(155.0F);
        // Zero selects the default, so the ruler starts at 155 cm (value 350).
        setRulerHeight(0.0F);

        binding.rulerHeight.setOnValueChangedListener(value -> {
            if (!rulerReady) {
                rulerReady = true;
                return;
            }

            onHeightChanged(value);
        });

        restoreSavedHeight();
    }


    public final float toHeightCm(float value) {
        // Example: a ruler value of 350 gives 350 / 10 + 120 = 155 cm.
        return value / 10f + 120;
    }

    public final float toRulerValue(float heightCm) {
        // Example: 200 cm gives (200 - 120) * 10 = 800, which setRulerHeight uses as the maximum.
        return (heightCm - 120.0f) * 10.0F;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Local method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public final void fillSignUpData(final UserProfile profileForm) {
        profileForm.heightCm = toHeightCm(binding.rulerHeight.getValue());
    }


    public final SignUpActivity getSignUpActivity() {
        return (SignUpActivity) getActivity();
    }


    public final void setRulerHeight(float value) {
        binding.rulerHeight.setUnitFactor(10);
        // The offset 1200 and factor 10 correspond to the 120 cm base and tenth-centimetre step of
        // the two conversion methods.
        binding.rulerHeight.setOffset(1200);
        binding.rulerHeight.setMaxValue((int) toRulerValue(200.0F));
        binding.rulerHeight.setValue(toRulerValue(value > 0 ? value : 155.0F));
    }


    public final void onHeightChanged(float value) {
        final float heightValue = toHeightCm(value);

        updateHeightText(heightValue);
        updateGuideText(heightValue);

        final SignUpActivity activityOfStep = getSignUpActivity();
        activityOfStep.notifyStepOut();
    }


    public final void restoreSavedHeight() {
        final SignUpActivity activity = getSignUpActivity();
        final UserProfile form = activity.getSignUpData();
        // A height of zero means nothing has been saved yet, so the default stays. Otherwise
        // onHeightChanged is called directly rather than through the listener, whose first
        // callback is dropped.
        if (form.heightCm > 0) {
            setRulerHeight(form.heightCm);
            onHeightChanged(toRulerValue(form.heightCm));
        }
    }


    public final void updateGuideText(float value) {
        // Without an attached context getString cannot resolve the resource, so the guide is left
        // unchanged.
        if (getContext() == null) {
            return;
        }

        final String guide = getString(R.string.SIGN_UP_STEP_05_03);
        final String nickName = getSignUpActivity().getSignUpData().nickName;
        // The format string receives the nickname and the height in centimetres as a float.
        final String html = String.format(guide, nickName, value);
        binding.tvGuide.setText(Html.fromHtml(html));
    }


    public final void updateHeightText(float value) {
        binding.tvHeight.setText(String.format("%.1f", value));
    }
}
