/*
 * Shows a summary menu where each item opens a detail screen, with the listeners wired in
 * setupViews after the binding's layout is set. The in-body, weight, fat and muscle items all open
 * InBodyDetailActivity and differ only in the "extra.initTab" and "extra.initGraphContent" values
 * they pass. The protein item is visible and clickable only when the user's program type maps to
 * BODYKEYM.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.BaseActivity;
import app.ui.binding.MyActivitySummaryBinding;
import app.bodykey.program.BodyKeyProgram;

import com.bravimex.bodykeykorea.R;

public class MyActSummaryActivity extends BaseActivity {
    public MyActivitySummaryBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MyActivitySummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        initData();
    }

    public void initData() {

    }

    public void setupViews() {
        setSupportActionBar(binding.toolbar);
        setTitle(R.string.MY_ACTIVITY_SUMMARY_01);

        // 뒤로 눌러
        binding.imgBack.setOnClickListener(this::onBackClick);

        // 물
        binding.tvWater.setOnClickListener(this::onWaterClick);

        // 걸음
        binding.tvWalk.setOnClickListener(this::onWalkClick);

        // 인바디 측정
        binding.tvInBody.setOnClickListener(this::onInBodyClick);

        // 체중
        binding.tvWeight.setOnClickListener(this::onWeightClick);

        // 체지방
        binding.tvFat.setOnClickListener(this::onFatClick);

        // 근육량
        binding.tvMuscle.setOnClickListener(this::onMuscleClick);

        // 단백질
        // bodykey M 이 아닐때 gone 으로 처리한다
        if (BodyKeyProgram.ProgramKind.fromProgramCode(userInfo.ProgramType) == BodyKeyProgram.ProgramKind.BODYKEYM) {
            binding.tvProtein.setVisibility(View.VISIBLE);
            binding.tvProtein.setOnClickListener(this::onProteinClick);
        } else {
            // GONE removes the item from the layout entirely, and this branch attaches no click
            // handler.
            binding.tvProtein.setVisibility(View.GONE);
        }

    }

    private void onBackClick(View view) {
        goBack();
    }

    private void onWaterClick(View view) {
        openWaterStats();
    }

    private void onWalkClick(View view) {
        openSelraTix();
    }

    private void onInBodyClick(View view) {
        openInBodyTab();
    }

    private void onWeightClick(View view) {
        openInBodyWeightTab();
    }

    private void onFatClick(View view) {
        openInBodyFatTab();
    }

    private void onMuscleClick(View view) {
        openInBodyMuscleTab();
    }

    private void onProteinClick(View view) {
        openProteinIntake();
    }


    public final void goBack() {
        // Delegates to onBackPressed, so the back arrow behaves like the system back key.
        onBackPressed();
    }

    public final void openWaterStats() {
        startActivity(new Intent(this, WaterStatsActivity.class));
    }

    public final void openSelraTix() {
        startActivity(new Intent(this, SelraTixActivity.class));
    }

    public final void openInBodyTab() {
        // Only the tab is set for this entry, and no graph extra is passed.
        Intent intent = new Intent(this, InBodyDetailActivity.class);
        intent.putExtra("extra.initTab", 0);
        startActivity(intent);
    }

    public final void openInBodyWeightTab() {
        // The three body-measure entries share tab 1 and choose the graph through
        // initGraphContent: weight passes 2, fat passes 0 and muscle passes 1.
        Intent intent = new Intent(this, InBodyDetailActivity.class);
        intent.putExtra("extra.initTab", 1);
        intent.putExtra("extra.initGraphContent", 2);
        startActivity(intent);
    }

    public final void openInBodyFatTab() {
        Intent intent = new Intent(this, InBodyDetailActivity.class);
        intent.putExtra("extra.initTab", 1);
        intent.putExtra("extra.initGraphContent", 0);
        startActivity(intent);
    }

    public final void openInBodyMuscleTab() {
        Intent intent = new Intent(this, InBodyDetailActivity.class);
        intent.putExtra("extra.initTab", 1);
        intent.putExtra("extra.initGraphContent", 1);
        startActivity(intent);
    }

    public final void openProteinIntake() {
        startActivity(new Intent(this, ProteinIntakeActivity.class));
    }
}
