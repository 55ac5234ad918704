/*
 * Shows a daily tip card and flips it to a reward "done" face when the tip is achieved but its key
 * is not yet collected. bind stores the tip, fills the title and key text, and passes the state to
 * updateStatus. updateStatus schedules showDoneState half a second later through the shared
 * doneHandler. Tapping the done face calls requestComplete with the tip's ID, while the detail
 * link opens LorviToDetailActivity for a result.
 */
package app.lorvito;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.Transition;

import app.bodykey.main.HomeCardAdapter;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.TipItem;
import app.ui.binding.LorviToItemBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.main_today_tip.LorviToDetailActivity;

public class LorviToViewHolder extends HomeCardAdapter.BaseViewHolder<TipItem> {

    public final LorviToItemBinding binding;

    public TipItem tip;

    /**
     * One handler and one runnable per holder let a pending flip be cancelled by identity when the
     * holder is rebound.
     */
    private final Handler doneHandler = new Handler();

    private final Runnable showDoneRunnable = () -> showDoneState( true);

    public LorviToViewHolder(boolean isAchieved, final LorviToItemBinding binding) {
        super(binding, isAchieved);
        this.binding = binding;
    }

    @Override
    public void bind(TipItem normalData) {
        tip = normalData;

        binding.tvTipTitle.setText( tip.TipName);
        // Example: GoalKey 3 shows "3KEY".
        binding.tvKeyPoint.setText( String.format("%dKEY", tip.GoalKey) );

        binding.tvLinkDetail.setOnClickListener(v -> onLinkClick(v));

        // 미션달성 -> isGainkey = false -> done 이벤트
        final boolean done = tip.IsAchieved && (tip.IsGainKey == false);

        // Example: IsAchieved true and IsGainKey false gives done true; once the key is gained,
        // done is false and the done face is hidden.
        updateStatus(tip.IsAchieved, done);
    }

    public final void updateStatus(boolean achieved, boolean doneEvent)
    {
        // 상태 표시 아이콘 변경
        binding.imgStatus.setImageResource( achieved ? R.drawable.icon_ok_green : R.drawable.icon_ok_gray );

        // 오늘의 팁 카드 Done event
        doneHandler.removeCallbacks(showDoneRunnable);
        // Any flip still pending from an earlier bind was removed just above, so a recycled holder
        // does not flip for the previous tip's state.
        if(doneEvent) {
            // Wait a bit...
            doneHandler.postDelayed(showDoneRunnable, 500 );
        } else {
            // Hiding also clears the click listener, so an invisible done face cannot still
            // trigger requestComplete.
            binding.clDone.getRoot().setVisibility(View.INVISIBLE);
            binding.clDone.getRoot().setOnClickListener(null);
        }
    }

    public void showDoneState(boolean showEvent)
    {
        binding.clDone.imgDoneFlag.setVisibility(View.GONE);

        binding.clDone.getRoot().setBackgroundColor( context.getColor(R.color.lightish_green) );

        binding.clDone.tvDoneTitleCount.setText("오늘의 팁");
        binding.clDone.tvDoneTitleRest.setText(" 클리어");

        bindDoneCard(binding.clDone, "카드를 눌러", tip.GoalKey, "를 받으세요!", "");

        Transition transition = new AutoTransition();

        // 카드 뒤집기 효과 추가
        transition.setDuration( showEvent?520:330 );
        // The transition must begin before the visibility change below so that the change
        // animates, over 520 ms when showing or 330 ms when hiding.
        TransitionManager.beginDelayedTransition(binding.cardView, transition);

        // Show/hide done event container
        binding.clDone.getRoot().setVisibility( showEvent ? View.VISIBLE : View.INVISIBLE );

        // Done 카드를 누르면 미션 완료를 요청한다.
        binding.clDone.getRoot().setOnClickListener(showEvent ? v -> onTipClick(v) : null);
    }

    public final void openTipDetail() {
        // The holder's context must be an Activity, since startActivityForResult is called on it;
        // request code 2 is what that activity's onActivityResult receives.
        Activity activity = (Activity) context;

        Intent intent = new Intent(context, LorviToDetailActivity.class);
        intent.putExtra("extra.tipData", (Parcelable) tip);

        activity.startActivityForResult(intent, 2);
    }

    // region 유저 액션

    private void onLinkClick(View view) {
        openTipDetail();
    }

    private void onTipClick(View view) {
        requestComplete(DetailResponse.MissionKind.LORVITO_M, tip.TipID);
    }

    // endregion
}
