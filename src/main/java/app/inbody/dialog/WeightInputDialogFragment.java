/*
 * Bottom sheet where the user types one body value for WT, SMM or BFM, checks it against a
 * per-type range and hands the float to the target fragment. newInstance packs the type and
 * default text into the arguments. onCreateView inflates the binding, attaches the text watcher
 * and then runs setupViews, which reads those arguments, sets type-specific texts and wires close,
 * save and keyboard actions. Typing enables Save for any non-empty text, the keyboard action
 * re-runs updateSaveState for range feedback, and Save parses and validates the value, then
 * delivers it through onActivityResult and dismisses.
 */
package app.inbody.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.FragmentInbodyInputValueBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeightInputDialogFragment extends BottomSheetDialogFragment {

    public static final int REQUEST_CODE = 1288;
    public static final String DATA_INPUT_VALUE = "DATA_INPUT_VALUE";

    public FragmentInbodyInputValueBinding binding;
    /**
     * Defaults to "WT" but setupViews overwrites it from the arguments, so a missing type argument
     * leaves it null and the later equals calls throw.
     */
    public String measureType = "WT";
    public Calendar calendar;

    /**
     * A defaultValue of "-" means there is no previous value to prefill.
     */
    public static WeightInputDialogFragment newInstance(String mType, String defaultValue){
        Bundle args = new Bundle();
        args.putString("extra.type", mType);
        args.putString("extra.value", defaultValue);

        WeightInputDialogFragment frg = new WeightInputDialogFragment();
        frg.setArguments(args);
        return frg;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetCustomTheme;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the dialog window background transparent; this relies on the dialog already
        // existing when the view is created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding = FragmentInbodyInputValueBinding.inflate(getLayoutInflater(), container, false);

        // Both steps use binding, so they must follow the inflate.
        setupInputWatcher();
        setupViews();
        return binding.getRoot();
    }

    public final void setupInputWatcher(){
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s; here any non-empty text, even out of range,
                // enables Save, and range checks happen only in updateSaveState and validateValue.
                String inputValue = binding.etInput.getText().toString();
                binding.btnSave.setEnabled(inputValue.length() > 0);
                binding.tvUnit.setTextColor(getContext().getColor(TextUtils.isEmpty(inputValue)? R.color.cool_grey_two : R.color.charcoal_grey));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    public void setupViews(){
        calendar = Calendar.getInstance();

        // Arguments from newInstance are required, since getArguments() is dereferenced without a
        // check.
        measureType = getArguments().getString("extra.type");
        String defaultValue = getArguments().getString("extra.value");

        // "-" marks no stored value, so the field stays empty.
        if (!"-".equals(defaultValue)) {
            binding.etInput.setText(defaultValue);
        }

        // Each known type sets its own title, guide and warning text; any other type keeps the
        // layout's text, yet validation still applies the 1 to 70 range.
        if(measureType.equals("WT")){
            binding.tvTitle.setText(R.string.inbody_weight_18);
            // The guide differs between a first entry (default "-" or empty) and an edit of an
            // existing value.
            if("-".equals(defaultValue) || TextUtils.isEmpty(defaultValue)) {
                binding.tvGuide.setText(R.string.inbody_weight_44);
            } else {
                binding.tvGuide.setText(R.string.inbody_weight_39);
            }
            binding.tvGuideWarn.setText(R.string.inbody_weight_42);
        } else if(measureType.equals("SMM")){
            binding.tvTitle.setText(R.string.inbody_weight_24);
            if("-".equals(defaultValue) || TextUtils.isEmpty(defaultValue)) {
                binding.tvGuide.setText(R.string.inbody_weight_45);
            } else {
                binding.tvGuide.setText(R.string.inbody_weight_40);
            }
            binding.tvGuideWarn.setText(R.string.inbody_weight_43);
        } else if(measureType.equals("BFM")){
            binding.tvTitle.setText(R.string.inbody_weight_21);
            if("-".equals(defaultValue) || TextUtils.isEmpty(defaultValue)) {
                binding.tvGuide.setText(R.string.inbody_weight_46);
            } else {
                binding.tvGuide.setText(R.string.inbody_weight_41);
            }
            binding.tvGuideWarn.setText(R.string.inbody_weight_47);
        }

        // Shows the time the sheet opened, formatted with the pattern held in the datetime_8
        // string resource.
        String mDate = new SimpleDateFormat(getString(R.string.datetime_8)).format(calendar.getTime());
        binding.tvDate.setText(mDate);

        binding.imgClose.setOnClickListener(this::onCancelClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
        // The keyboard action re-runs updateSaveState to refresh the warning and the Save state.
        binding.etInput.setOnEditorActionListener(((v, actionId, event) -> onEditorAction(actionId, event, this::updateSaveState)));
    }

    private void onCancelClicked(View v){
        dismiss();
    }

    private void onSaveClicked(View v){
        saveValue();
    }

    public final void saveValue(){
        // Trimmed so surrounding spaces don't break parsing; e.g. " 65.5 " parses to 65.5.
        String valueStr = binding.etInput.getText().toString().trim();
        float value;
        try {
            value = Float.parseFloat(valueStr);
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" shows the warning and returns without closing.
            binding.tvGuideWarn.requestFocus();
            binding.tvGuideWarn.setVisibility(View.VISIBLE);
            return;
        }

        boolean valid = validateValue(value);
        if(valid){
            Intent intent = new Intent();
            intent.putExtra(DATA_INPUT_VALUE, value);
            // Sends the float straight to the target fragment, so one must have been set; on an
            // out-of-range value the sheet stays open with the warning shown by validateValue.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        }
    }

    /**
     * Inclusive ranges: WT 10 to 200, SMM 1 to 99, anything else 1 to 70; e.g. WT 9.9 fails, WT 10
     * passes, BFM 70.5 fails. On failure it also reveals the warning.
     */
    public final boolean validateValue(float value){
        boolean valid = true;
        if(measureType.equals("WT")){
            if(value<10 || value >200){
                valid = false;
            }
        } else if(measureType.equals("SMM")){
            if(value <1 || value >99){
                valid = false;
            }
        } else{
            if(value <1 || value >70){
                valid = false;
            }
        }

        if(!valid){
            binding.tvGuideWarn.requestFocus();
            binding.tvGuideWarn.setVisibility(View.VISIBLE);
        }
        return valid;
    }

    /**
     * actionId and event are ignored; every editor action runs the given action, and returning
     * false leaves the action unconsumed so default handling continues.
     */
    public final boolean onEditorAction(int actionId, KeyEvent event, Runnable action){
        action.run();
        return false;
    }

    /**
     * Unlike onTextChanged this applies the range check: an empty field disables Save and leaves
     * the warning as it was, while non-empty text toggles the warning and enables Save only when
     * in range.
     */
    public final void updateSaveState(){
        String inputValue = binding.etInput.getText().toString().trim();
        boolean valid = false;
        boolean empty = TextUtils.isEmpty(inputValue);

        if(!empty){
            float value;
            try {
                value = Float.parseFloat(inputValue);
            } catch (NumberFormatException e) {
                // NaN fails every comparison below, so unparsable text counts as out of range and
                // shows the warning.
                value = Float.NaN;
            }
            if(measureType.equals("WT")){
                valid = value >= 10 && value <= 200;
            } else if(measureType.equals("SMM")){
                valid = value >= 1 && value <= 99;
            } else{
                valid = value >= 1 && value <= 70;
            }
            int warnVisible = valid ? View.GONE : View.VISIBLE;
            binding.tvGuideWarn.setVisibility(warnVisible);
        }

        boolean enable = empty? false : valid;
        binding.btnSave.setEnabled(enable);
    }
}
