/*
 * Binds a home card with body-composition figures (body fat, muscle and weight) and a goal key.
 * bind stores the data, fills the texts, and wires the stats link and done image to open
 * InBodyDetailActivity. updateAchievedState then picks the done icon and shows the stat group only
 * when the goal is achieved. When the goal is achieved but the key is not yet gained, a done
 * overlay is shown after a delay, and tapping it reports INBODY_M completion through
 * requestComplete. showDoneCard reads the data field, so bind must run before it.
 */
package app.ui.home.inbody;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.ui.binding.InbodyItemBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.main.HomeCardAdapter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;

public class InBodyCardHolder extends HomeCardAdapter.BaseViewHolder<DetailResponse.InBodyDetail> {

    public final InbodyItemBinding binding;
    public DetailResponse.InBodyDetail data;

    public InBodyCardHolder(boolean isMainCard, InbodyItemBinding binding) {
        super(binding, isMainCard);
        this.binding = binding;
    }


    @Override
    public void bind(DetailResponse.InBodyDetail data) {
        this.data = data;
        applyVisibility(binding.tvKeyPoint);

        binding.tvTodayStepTitle.setText(this.data.TodayInBodyText);
        binding.tvKeyPoint.setText(this.data.GoalKey + "KEY");
        setMetricText(binding.tvBodyFatCount, data.BFM);
        setMetricText(binding.tvMuscleCount, data.SMM);
        setMetricText(binding.tvWeightCount, data.WT);
        binding.tvLinkSelraTix.setOnClickListener(this::onStatsClicked);
        binding.imgDone.setOnClickListener(this::onDoneClicked);

        boolean isAchieved = data.IsAchieved;
        // The overlay is wanted only when achieved and IsGainKey is false. For example, achieved
        // with the key already gained gives false, so no overlay appears.
        boolean showDoneCard = isAchieved && !data.IsGainKey;
        updateAchievedState(isAchieved, showDoneCard);
    }

    public final void updateAchievedState(boolean achieved, boolean showDoneCard) {

        // Update image
        binding.imgDone.setImageResource(achieved ? R.drawable.icon_ok_green : R.drawable.btn_inbody_add);

        // Update visibility
        final int visibility = achieved ? View.VISIBLE : View.GONE;
        binding.grpStat.setVisibility(visibility);

        // Achieved but the key has not been received yet
        if (showDoneCard) {
            // The 500 ms delay lets the card lay out before the overlay animates in. The
            // no-argument Handler posts to the calling thread's looper.
            new Handler().postDelayed(() -> showDoneCard(true), 500);
        }
    }


    public final void openInBodyDetail() {
        context.startActivity(new Intent(context, InBodyDetailActivity.class));
    }


    public void showDoneCard(boolean isShow) {
        int color = context.getColor(R.color.lightish_green);

        binding.clDone.getRoot().setBackgroundColor(color);
        binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_green);
        binding.clDone.tvDoneTitleCount.setText("오늘의 나의 변화");
        binding.clDone.tvDoneTitleRest.setText("를 기록했어요");

        bindDoneCard(
                binding.clDone, "카드를 눌러", data.GoalKey, "를 받으세요!",
                "카드를 누르면 기록을 확인할 수 있어요!"
        );

        // make a transition effect
        Transition transition = new AutoTransition();
        // Showing animates over 520 ms and hiding over 330 ms. The transition captures the
        // visibility change made after beginDelayedTransition.
        long duration = isShow ? 520 : 330;
        transition.setDuration(duration);

        TransitionManager.beginDelayedTransition(binding.cardView, transition);

        binding.clDone.getRoot().setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        // The completion listener is attached only while the overlay is shown, so a hidden overlay
        // cannot report completion.
        binding.clDone.getRoot().setOnClickListener(isShow ? this::onInBodyAddClicked : null);
    }


    private void onStatsClicked(View v) {
        openInBodyDetail();
    }


    private void onDoneClicked(View v) {
        openInBodyDetail();
    }


    private void onInBodyAddClicked(View v) {
        requestComplete(DetailResponse.MissionKind.INBODY_M, null);
    }


    public final void setMetricText(TextView textView, float metricValue) {
        // Zero and negative values both show the dash. For example, 23.456 is rounded to one
        // decimal and shown as 23.5kg.
        String valueText = (metricValue > 0) ? String.format("%.1fkg", metricValue) : "- kg";
        textView.setText(valueText);
    }
}
