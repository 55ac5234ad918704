/*
 * Lets the user pick up to five of seven InBody measurement items and hands the choice back to the
 * calling screen. Every checkbox shares one click handler that recounts the checked boxes, and the
 * next button returns one boolean extra per item key with RESULT_OK.
 */
package com.bravimex.bodykeykorea.ui.inbody_share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.ui.binding.ActivityInbodyShareBinding;

import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;

public class InBodyShareActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1232;
    public ActivityInbodyShareBinding binding;
    /**
     * Keys of the result extras, matched in order to the boxes: chkShare1 to WT through chkShare7
     * to BMR.
     */
    public static final String WT = "WT"; //체중
    public static final String SMM = "SMM"; //골격근량
    public static final String BFM = "BFM"; //체지방량
    public static final String BMI = "BMI"; //체질량지수
    public static final String PBF = "PBF"; //체지방률
    public static final String VFL = "VFL"; //복부지방률
    public static final String BMR = "BMR"; //기초대사량

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInbodyShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setUpListeners();
        initViews();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    // Allows at most five checked items
    private void onCheckboxChanged(View view) {

        // Runs after the tap has already toggled the box, so the count includes the box just
        // clicked.
        int countChk = (int) Stream.of(binding.chkShare1, binding.chkShare2, binding.chkShare3, binding.chkShare4
                        , binding.chkShare5, binding.chkShare6, binding.chkShare7)
                .filter(CompoundButton::isChecked).count();
        // Next is enabled only while at least one box is checked. It is set before the undo below,
        // and after that undo five boxes are still checked.
        binding.btnNext.setEnabled(countChk != 0);

        // Example: with five checked, tapping a sixth gives 6, so that box is unchecked again and
        // the label keeps showing 5/5. setChecked does not fire click listeners, so this handler
        // does not run a second time.
        if (countChk > 5) {
            CheckBox chk = (CheckBox) view;
            chk.setChecked(false);
            DialogUtils.show(context, R.string.inbody_share_3);
        } else {
            binding.tvValueSelectedItem.setText(countChk + "/5");
        }
    }

    public void setUpListeners() {
        binding.header.imgClose.setOnClickListener(this::onCloseClicked);
        // These are click listeners, not change listeners, so only user taps reach the handler.
        View.OnClickListener checkBox_click = this::onCheckboxChanged;
        binding.chkShare1.setOnClickListener(checkBox_click);
        binding.chkShare2.setOnClickListener(checkBox_click);
        binding.chkShare3.setOnClickListener(checkBox_click);
        binding.chkShare4.setOnClickListener(checkBox_click);
        binding.chkShare5.setOnClickListener(checkBox_click);
        binding.chkShare6.setOnClickListener(checkBox_click);
        binding.chkShare7.setOnClickListener(checkBox_click);
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key is written as true or false, so the caller always receives all seven
                // values.
                Intent i = new Intent();
                i.putExtra(WT, binding.chkShare1.isChecked());
                i.putExtra(SMM, binding.chkShare2.isChecked());
                i.putExtra(BFM, binding.chkShare3.isChecked());
                i.putExtra(BMI, binding.chkShare4.isChecked());
                i.putExtra(PBF, binding.chkShare5.isChecked());
                i.putExtra(VFL, binding.chkShare6.isChecked());
                i.putExtra(BMR, binding.chkShare7.isChecked());
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    public void initViews() {

    }

}
