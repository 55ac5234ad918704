/*
 * Bottom sheet for entering a numeric goal: body fat for type 0, skeletal muscle for type 1, and
 * weight for any other type. setupViews sets the title, guide text, allowed range and today's
 * date. Input is checked by updateSaveButton when an editor action fires and again on save. That
 * check enables the save button and toggles the range warning. submitValue hands the value
 * directly to the target fragment's onActivityResult, with the target request code, then
 * dismisses. The ranges are written out twice, in setupViews and in updateSaveButton, and both
 * must stay equal.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.util.CallbackTextWatcher;
import app.ui.binding.InBodyInputWeightBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.bravimex.bodykeykorea.R;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DESC : 목표 입력 다이얼로그
 */
public class GoalInputDialog extends BottomSheetDialogFragment {

    public InBodyInputWeightBinding binding;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Static method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static GoalInputDialog newInstance(int inputType) {
        Bundle args = new Bundle();
        // This type is read again in setupViews and in updateSaveButton.
        args.putInt("extra.type", inputType);
        GoalInputDialog fragment = new GoalInputDialog();
        fragment.setArguments(args);
        return fragment;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Override method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        binding = InBodyInputWeightBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRoot();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetMsgBoxTheme;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void setupViews() {

        Bundle args = getArguments();
        final int inputType = args.getInt("extra.type");

        String title;
        if (inputType == 0) {
            title = "목표 체지방";
        } else if (inputType == 1) {
            title = "목표 골격근";
        } else {
            title = "목표 체중량";
        }
        binding.tvTitle.setText(title);

        String guideTitle;
        if (inputType == 0) {
            guideTitle = "목표 체지방을 입력해주세요";
        } else if (inputType == 1) {
            guideTitle = "목표 골격근을 입력해주세요";
        } else {
            guideTitle = "목표 체중량을 입력해주세요";
        }
        binding.tvGuide.setText(guideTitle);

        // Bounds per type: 0 gives 1.0 to 70.0, 1 gives 1.0 to 99.0, and any other type gives 10.0
        // to 200.0, matching the checks in updateSaveButton.
        float inputMin;
        if (inputType == 0 || inputType == 1) {
            inputMin = 1.0f;
        } else {
            inputMin = 10.0f;
        }
        float inputMax;
        if (inputType == 0) {
            inputMax = 70.0f;
        } else if (inputType == 1) {
            inputMax = 99.0f;
        } else {
            inputMax = 200.0f;
        }

        // For example, type 2 shows "* 10.0~200.0 ..."; %.1f formats with the default locale.
        binding.tvGuideWarn.setText(
                String.format("* %.1f~%.1f 사이의 숫자를 입력해주세요", inputMin, inputMax));

        // The date is only displayed and is not part of the submitted result.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년 MM월 dd일");
        Date date = new Date();
        binding.tvDate.setText(simpleDateFormat.format(date));

        binding.imgClose.setOnClickListener(this::onCloseClick);
        binding.btnSave.setOnClickListener(this::onSaveClick);

        // Keystrokes only change the unit label color: grey when empty, darker once something is
        // typed.
        binding.etInput.addTextChangedListener(new CallbackTextWatcher(this::updateUnitColor));
        // Validity and the save button are recomputed on an editor action and on submit, not on
        // every keystroke. Returning false lets the default handling of the action continue.
        binding.etInput.setOnEditorActionListener(
                (v, actionId, event) -> handleEditorAction(actionId, event, this::updateSaveButton));
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Events handling
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private void onCloseClick(View v) {
        dismiss();
    }


    private void onSaveClick(View v) {
        submitValue();
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Local method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public final void submitValue() {
        final String value = binding.etInput.getText().toString();
        // The range is checked again here through updateSaveButton. Empty text yields
        // RESULT_CANCELED with no extra. Text that is out of range or not a number is not submitted.
        final boolean isSuccess = !TextUtils.isEmpty(value);
        updateSaveButton();
        if (isSuccess && !binding.btnSave.isEnabled()) return;
        // parseFloat is reached only with text that updateSaveButton parsed successfully. Text
        // such as "abc" becomes NaN there, fails every bound, disables the button and returns
        // above.
        final float floatValue = isSuccess ? Float.parseFloat(value) : 0.0f;

        final Fragment fragment = getTargetFragment();
        // Without a target fragment nothing is reported and the sheet stays open.
        if (fragment == null) return;

        final Intent intent = new Intent();

        if (isSuccess) {
            intent.putExtra("extra.goalValue", floatValue);
        }

        fragment.onActivityResult(
                getTargetRequestCode(), isSuccess ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        dismiss();
    }


    /**
     * Runs the check for every action id and event, and returns false.
     */
    public final boolean handleEditorAction(int actionId, KeyEvent event, Runnable runnable) {
        runnable.run();
        return false;
    }


    public final Unit updateUnitColor(String value) {
        final boolean isInputted = !TextUtils.isEmpty(value);
        int unitColor;
        if (isInputted) {
            unitColor = getContext().getColor(R.color.charcoal_grey);
        } else {
            unitColor = getContext().getColor(R.color.cool_grey_two);
        }
        binding.tvUnit.setTextColor(unitColor);
        return Unit.INSTANCE;
    }


    public final void updateSaveButton() {
        final String value = binding.etInput.getText().toString();
        final boolean isInputted = !TextUtils.isEmpty(value);
        boolean isValid = false;

        if (isInputted) {
            Bundle args = getArguments();
            final int inputType = args.getInt("extra.type");

            float inputNum;
            try {
                inputNum = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                // NaN makes every comparison below false, so text like "1.2.3" counts as invalid
                // without a separate branch.
                inputNum = Float.NaN;
            }
            boolean isInputValid;
            if (inputType == 0) {
                isInputValid = inputNum >= 1.0f && inputNum <= 70.0f;
            } else if (inputType == 1) {
                isInputValid = inputNum >= 1.0f && inputNum <= 99.0f;
            } else {
                isInputValid = inputNum >= 10.0f && inputNum <= 200.0f;
            }
            isValid = isInputValid;

            // With empty input this block is skipped, so the warning keeps whatever visibility it
            // had before.
            binding.tvGuideWarn.setVisibility(isValid ? View.GONE : View.VISIBLE);
        }

        binding.btnSave.setEnabled(isInputted && isValid);
    }
}
