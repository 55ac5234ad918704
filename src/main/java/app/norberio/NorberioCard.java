/*
 * Binds a home-screen card for the day's exercise goal. It fills the title, count and key texts
 * and shows the exercise entries through a nested NorberioListItem, adding one blank entry when
 * there are fewer than three. Taps on the detail link or on any entry open ProNorberioActivity
 * with the bound ExerciseDetail. After each bind, refreshCardVisibility swaps the count for a done
 * mark once the goal is achieved. If the key has not yet been gained, it shows a done card after a
 * delay, and tapping that card requests completion of the exercise mission.
 */
package app.norberio;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.transition.TransitionManager;

import androidx.transition.AutoTransition;

import app.ui.binding.NorberioItemBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.main.HomeCardAdapter;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import app.request.HttpTracer;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;
import java.util.List;

public class NorberioCard extends HomeCardAdapter.BaseViewHolder<DetailResponse.ExerciseDetail>{
    public final NorberioItemBinding binding;
    public DetailResponse.ExerciseDetail cardData;

    /**
     * Indexed by the size of the shown exercise list; see bind.
     */
    public int[] illustrationIds = {R.drawable.pro_main_illust_01,R.drawable.pro_main_illust_02,R.drawable.pro_main_illust_03,R.drawable.pro_main_illust_04};

    public NorberioCard(boolean scheduler, NorberioItemBinding itemBinding) {
        super(itemBinding, scheduler);
        binding = itemBinding;
    }

    @Override
    public void bind(DetailResponse.ExerciseDetail data) {
        cardData = data;
        // Strips carriage returns so CRLF line breaks in the text show as single newlines.
        binding.tvTitle.setText(cardData.TodayExerciseText.replace("\r", ""));
        binding.tvExerciseCount.setText(cardData.ExerciseCount +"");

        // The key amount text is written only when the base holder reports the card as enabled.
        if(isEnabled()) {
            binding.tvKey.setText(String.format("%dKEY", cardData.GoalKey));
        }
        binding.tvExerciseTotal.setText(String.format("/%d", cardData.GoalCount));

        // The shown list is a copy with one blank item added, so cardData keeps only the user's
        // exercises however often it is bound. The illustration index follows the new size: with
        // two exercises the list becomes three and index 2 is used.
        List<DetailResponse.ExerciseItem> exerciseList = new ArrayList<>(cardData.ExerciseList);
        if(exerciseList.size() < 3){
            exerciseList.add(new DetailResponse.ExerciseItem());
            binding.imgNorberio.setImageResource(illustrationIds[exerciseList.size()-1]);
        }else{
            // With three or more exercises no blank entry is added and the index equals the size,
            // so three exercises use index 3.
            binding.imgNorberio.setImageResource(illustrationIds[exerciseList.size()]);
        }
        binding.tvShowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    // The return inside try still runs the finally block, so the tracer exit
                    // always follows the enter.
                    openNorberioScreen(NorberioCard.this);
                    return;
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            }
        });
        // List entries get the same action as the detail link, so a tap anywhere in the list opens
        // the detail screen.
        NorberioListItem norberioListItem = new NorberioListItem(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    openNorberioScreen(NorberioCard.this);
                    return;
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            }
        });
        norberioListItem.set(exerciseList);
        binding.rvNorberio.setAdapter(norberioListItem);
        norberioListItem.notifyDataSetChanged();

        // Runs last so the visibility reflects the cardData just bound.
        refreshCardVisibility();
    }


    public final boolean isAchieved(){
        return cardData.IsAchieved;
    }

    public final void launchNorberioActivity() {
        // The holder's context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        Intent intent = new Intent(context, ProNorberioActivity.class);
        intent.putExtra("data", cardData);
        activity.startActivity(intent);
    }

    private void onDoneCardClick(View view) {
        // Requests completion of the EXERCISE_M mission through the base holder.
        requestComplete(DetailResponse.MissionKind.EXERCISE_M, null);
    }

    /**
     * With transition true, the done overlay is shown over a 520 ms AutoTransition and gets a
     * click handler. With false, it becomes invisible over 330 ms and its click handler is
     * removed.
     */
    public void showDoneCard(boolean transition) {
        binding.clDone.getRoot().setBackgroundResource(R.drawable.shape_rounded_corner16_fill_light_green);
        binding.clDone.imgDoneFlag.setImageResource(R.drawable.icon_90_x_90_check_green);

        binding.clDone.tvDoneTitleCount.setText("오늘 나의 운동");
        binding.clDone.tvDoneTitleRest.setText("을 모두 기록했어요");

        bindDoneCard(binding.clDone, "카드를 눌러", cardData.GoalKey, "를 받으세요!", "");

        final AutoTransition vt = new AutoTransition();
        vt.setDuration(transition ? 520 : 330);
        // beginDelayedTransition is called before the visibility change so that change is animated
        // within cardView.
        TransitionManager.beginDelayedTransition(binding.cardView, vt);
        binding.clDone.getRoot().setVisibility(transition ? View.VISIBLE : View.INVISIBLE);
        binding.clDone.getRoot().setOnClickListener(transition ? new View.OnClickListener() {
            public void onClick(View view) {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onDoneCardClick(view);
                    return;
                } finally {
                    HttpTracer.onClick_EXIT();
                }
            }
        } : null);
    }

    public final void refreshCardVisibility() {
        final boolean achieved = isAchieved();
        // The done card is scheduled only when the goal is achieved and IsGainKey is false,
        // meaning the key has not been collected.
        final boolean showAchievedCard = achieved && !cardData.IsGainKey;
        binding.tvExerciseTotal.setVisibility(achieved ? View.INVISIBLE : View.VISIBLE);
        binding.tvExerciseCount.setVisibility(achieved ? View.INVISIBLE : View.VISIBLE);
        binding.imgDone.setVisibility(achieved ? View.VISIBLE : View.INVISIBLE);

        if (showAchievedCard) {
            // Handler() with no argument uses the calling thread's Looper, so this must run on a
            // thread that has one, such as the main thread during binding.
            new Handler().postDelayed(() -> showDoneCard(true), 500);

        }
    }

    public static void openNorberioScreen(NorberioCard view) {
        view.launchNorberioActivity();
    }
}
