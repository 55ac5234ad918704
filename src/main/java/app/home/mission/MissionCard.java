/*
 * Renders one home-screen mission card from an ExerciseMission and handles its taps. bind picks
 * one of three layouts: the basic block for ordinary missions, the extra block for a GX mission
 * still running, or the "over" block once GX is all over. It then hands the completion flags to
 * bindCompletion, which may post updateDoneCard to slide in a done overlay. model and isGxMission
 * are written only by bind and read by every later handler, so no click can be handled correctly
 * before the first bind.
 */
package app.home.mission;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import androidx.transition.AutoTransition;

import app.bodykey.main.HomeCardAdapter;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ExerciseMission;
import app.ui.binding.ItemMainSpecialMissionBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.HomeTrainViewActivity;
import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MissionCard extends HomeCardAdapter.BaseViewHolder<ExerciseMission> {
    public final ItemMainSpecialMissionBinding binding;

    /**
     * Current mission, replaced on every bind; the click handlers read it at click time rather
     * than capturing it.
     */
    public ExerciseMission model;
    public boolean isGxMission;

    public MissionCard(boolean done, ItemMainSpecialMissionBinding binding) {
        super(binding, done);
        this.binding = binding;
    }

    private void onPlayClick(View v) {
        openDetail(model);
    }

    private void onTitleClick(View v) {
        openDetail(model);
    }

    /**
     * A tap on the done overlay hands the mission kind to the base class's requestComplete.
     */
    private void onDoneClick(View v) {
        requestComplete(model.missionType, null);
    }

    private void onDescClick(View v) {
        openDetail(model);
    }

    @Override
    public void bind(ExerciseMission item) {
        model = item;
        isGxMission = model.missionType == DetailResponse.MissionKind.GX;
        boolean gxAllOver = model.isGxAllOver;

        // Basic block visibility, e.g. non-GX, completed and confirmed (isNotConfirmed false):
        // first VISIBLE, then overridden to GONE; non-GX completed but not confirmed stays
        // VISIBLE.
        binding.clBasic.setVisibility(isGxMission ? View.GONE : View.VISIBLE);
        if (item.isCompleted && !item.isNotConfirmed)
            binding.clBasic.setVisibility(View.GONE);

        // Exactly one of clExtra and clExtraOver is VISIBLE for a GX mission, chosen by
        // isGxAllOver; both are GONE otherwise.
        binding.clExtra.setVisibility(!isGxMission || gxAllOver ? View.GONE : View.VISIBLE);
        binding.clExtraOver.setVisibility(isGxMission && gxAllOver ? View.VISIBLE : View.GONE);

        if (isGxMission) {
            if (!model.isGxAllOver) {
                binding.tvTitleExtra.setText(model.title);
                binding.tvKeyExtra.setText(String.format("+%d KEY", model.key));
                binding.tvDescExtra.setText(model.desc);
                binding.tvVideoTitle.setText(model.gxVideoTitle);
                binding.tvTime.setText(model.gxTime);
                binding.tvGuideExtra.setText(model.guide);
                binding.imgPlay.setImageResource(model.isAvailableNow ? R.drawable.btn_play : R.drawable.icon_clock);
                // Clearing the listener while the mission is not available makes the clock icon
                // inert.
                binding.imgPlay.setOnClickListener(model.isAvailableNow ? (this::onPlayClick) : null);
            }
        } else {
            binding.clBasic.setAlpha(item.isAvailableNow ? 1.0f : 0.5f);
            boolean isLinkable = isLinkable(model.missionType);
            binding.tvTitle.setText(model.title);
            // The trailing space is added here because appendArrow replaces the text's last
            // character with the arrow image.
            binding.tvTitle.setText(isLinkable ? appendArrow(model.title + " ") : model.title);
            binding.imgLink.setVisibility(View.GONE);
            binding.tvKey.setVisibility(View.VISIBLE);
            // STEP missions show a multiplier from walkKeyMultiply; every other kind shows a flat
            // "+key" amount.
            binding.tvKey.setText(model.missionType == DetailResponse.MissionKind.STEP ? String.format("KEY x %d배", model.walkKeyMultiply) : String.format("+%d KEY", model.key));
            binding.tvDesc.setText(model.desc);
            binding.tvTitle.setOnClickListener(isLinkable && item.isAvailableNow ? this::onTitleClick : null);
        }

        boolean completed = item.isCompleted;
        // The overlay is requested only when completed and not flagged as unconfirmed; this value
        // arrives in bindCompletion's confirmed parameter.
        boolean goDone = completed && !item.isNotConfirmed;
        bindCompletion(completed, goDone);
    }

    /**
     * Example: title "Run" arrives as "Run " (length 4); the spannable is "Run  " (length 5) and
     * the image covers index 3 to 4, i.e. the first space, leaving one plain space after the
     * arrow.
     */
    public final SpannableString appendArrow(CharSequence text) {
        ImageSpan imageSpan = new ImageSpan(context, R.drawable.arrow_18_x_18_white, ImageSpan.ALIGN_BASELINE);
        SpannableString spannableString = new SpannableString(text + " ");

        spannableString.setSpan(imageSpan, text.length() - 1, text.length(), 0);
        return spannableString;
    }

    /**
     * For completed non-GX missions it swaps the title for the formatted string with "완료" stripped
     * from the title, hides the key label and gives the description an arrow and tap target only
     * when isLinkable.
     */
    public final void bindCompletion(boolean completed, boolean confirmed) {
        if (completed && !isGxMission) {
            String str = String.format(context.getString(R.string.TODO_1), model.title.replace("완료", ""));
            binding.tvTitle.setText(Html.fromHtml(str));

            boolean isLinkable = isLinkable(model.missionType);
            binding.tvDesc.setText(model.desc);
            Drawable d = context.getDrawable(R.drawable.arrow_14_x_14_white);
            binding.tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, !isLinkable ? null : d, null);
            binding.tvDesc.setOnClickListener(isLinkable ? this::onDescClick : null);

            binding.tvKey.setVisibility(View.GONE);
        }

        if (confirmed) {
            // A zero delay still defers updateDoneCard to a later pass of this thread's message
            // loop, after bind has returned.
            new Handler().postDelayed(() -> updateDoneCard(true), 0);
        } else {
            binding.clDone.getRoot().setVisibility(View.GONE);
            // Clearing the listener matters because holders are rebound; a stale overlay tap would
            // otherwise complete the wrong mission.
            binding.clDone.getRoot().setOnClickListener(null);
        }
    }

    /**
     * Four kinds open a detail screen; the rest, e.g. STEP, render as plain text with no arrow or
     * click.
     */
    public final boolean isLinkable(DetailResponse.MissionKind missionType) {
        switch (missionType) {
            case INBODY:
            case VIDEO_EVENING:
            case VIDEO_MORNING:
            case GX:
                return true;

            default:
                return false;
        }
    }

    /**
     * GX missions get the blue flag and fixed title text; others reuse the mission title minus
     * "완료" plus getDoneSuffix.
     */
    public void updateDoneCard(boolean done) {
        binding.clDone.imgDoneFlag.setVisibility(isGxMission ? View.VISIBLE : View.GONE);
        binding.clDone.getRoot().setBackgroundColor(context.getColor(isGxMission ? R.color.sky_blue : R.color.lightish_green));
        binding.clDone.tvDoneTitleCount.setText(isGxMission ? "GX the Live 참여" : model.title.replace("완료", ""));
        binding.clDone.tvDoneTitleRest.setText(isGxMission ? " 완료" : getDoneSuffix());
        if (isGxMission) binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_blue);

        bindDoneCard(binding.clDone, "카드를 눌러", model.key, "를 받으세요!", "");

        Transition tr = new AutoTransition();
        tr.setDuration(done ? 520L : 330L);
        // The delayed transition must begin before the visibility change below so AutoTransition
        // animates it; 520 ms when showing, 330 ms when hiding.
        TransitionManager.beginDelayedTransition(binding.cardView, tr);

        binding.clDone.getRoot().setVisibility(done ? View.VISIBLE : View.GONE);
        binding.clDone.getRoot().setOnClickListener(done ? this::onDoneClick : null);
    }

    /**
     * GX never reaches this, because updateDoneCard supplies its own suffix; kinds outside the
     * five listed get no suffix.
     */
    public final String getDoneSuffix() {
        switch (model.missionType) {
            case INBODY:
            case VIDEO_MORNING:
            case VIDEO_EVENING:
            case STEP_LUNCH:
            case STEP:
                return " 완료";
            default:
                return "";
        }
    }

    /**
     * The INBODY kind opens its screen without needing a link; any other kind returns silently
     * when link is null or "".
     */
    public final void openDetail(ExerciseMission item) {
        if (item.missionType == DetailResponse.MissionKind.INBODY) {
            context.startActivity(new Intent(context, InBodyDetailActivity.class));
        } else {
            if (TextUtils.isEmpty(item.link))
                return;

            // The date is formatted with the device's default locale and time zone, e.g.
            // "2024-03-05" style yyyy-MM-dd.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            String selectDate = sf.format(new Date());
            Intent intent = HomeTrainViewActivity.getEtcIntent(context, selectDate,
                    item.link, item.missionType);
            context.startActivity(intent);
        }
    }
}
