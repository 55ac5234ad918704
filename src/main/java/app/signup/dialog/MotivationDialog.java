/*
 * Shows a full-screen, transparent reward or result message, closes itself two seconds later and
 * reports back to the fragment that opened it. Each factory fills the argument bundle for one
 * variant: a serialized MotivationInfo, or the body-key flags with a nickname. onCreateView
 * inflates the binding, and loadContent reads the arguments to pick showFailure, showCompleted or
 * showResult. For the two success variants it also loads an animation with Glide, then arms the
 * dismiss timer. A Handler posts the one dismissTask, onStart re-arms it and onStop cancels it. On
 * dismiss, sendResult passes RESULT_OK and any RegDate to the target fragment.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.MissionCompleteBinding;
import app.bodykey.program.DetailResponse;
import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import app.ui.water.GlassImageTarget;

import com.bravimex.bodykeykorea.R;

public class MotivationDialog extends DialogFragment {

    /**
     * Keys for the argument bundle; EXTRA_MOTIVATION_DATE is instead the key of the extra in the
     * result intent.
     */
    private static final String EXTRA_MOTIVATION = "extra.motivation";
    private static final String EXTRA_FOR_MY_BODY_KEY = "extra.forMyBodyKey";
    private static final String EXTRA_FOR_MY_BODY_KEY_IS_ACHIEVED = "extra.forMyBodyKeyIsAchieved";
    private static final String EXTRA_FOR_MY_BODY_KEY_NICK_NAME = "extra.forMyBodyKeyNickName";
    private static final String EXTRA_MOTIVATION_DATE = "extra.motivationDate";

    /**
     * Set in onCreateView; every show method writes through it, so they can run only after
     * inflation.
     */
    public MissionCompleteBinding binding;
    /**
     * Stays null in the body-key variant, because loadContent assigns it only in the motivation
     * branch; sendResult depends on that.
     */
    public DetailResponse.MotivationInfo motivation;
    // Handler() binds to the calling thread's looper, the main thread that builds fragments.
    public final Handler dismissHandler = new Handler();
    /**
     * One shared Runnable instance, so removeCallbacks can find and cancel the pending post.
     */
    public final Runnable dismissTask = () -> dismiss();

    /**
     * The info travels as a Serializable and loadContent casts it back to MotivationInfo.
     */
    public static MotivationDialog newInstance(DetailResponse.MotivationInfo info) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_MOTIVATION, info);

        MotivationDialog fragment = new MotivationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EXTRA_FOR_MY_BODY_KEY set to true is the flag that sends loadContent down the body-key
     * branch.
     */
    public static MotivationDialog newInstanceForMyBodyKey(boolean isAchieved, String nickName) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FOR_MY_BODY_KEY, true);
        args.putBoolean(EXTRA_FOR_MY_BODY_KEY_IS_ACHIEVED, isAchieved);
        args.putString(EXTRA_FOR_MY_BODY_KEY_NICK_NAME, nickName);

        MotivationDialog fragment = new MotivationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; state
     * comes back from the arguments.
     */
    public MotivationDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here (false); the dialog adds the root view itself.
        binding = MissionCompleteBinding.inflate(getLayoutInflater(), container, false);

        loadContent();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart; a transparent background with MATCH_PARENT lets the
        // layout fill the screen.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A dialog brought back from the background gets its two seconds again.
        scheduleDismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once stopped, the state may be saved, and a dismiss then would throw.
        dismissHandler.removeCallbacks(dismissTask);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, from the timer, back or an outside touch, reports RESULT_OK, since this
        // is the only caller of sendResult.
        sendResult(true);
    }

    public final void scheduleDismiss() {
        // Only one timed dismiss is pending at a time.
        dismissHandler.removeCallbacks(dismissTask);
        dismissHandler.postDelayed(dismissTask, 2000);
    }

    public final void showFailure(String nickName) {
        binding.tvTitle.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.VISIBLE);
        binding.tvMsg.setText("아쉽네요.");
        binding.tvMsg2.setText("바디키 챌린지 목표 달성에\n실패하셨습니다.\n\n하지만 실망하지 마세요.\n" + nickName + "을 위한 \n또 다른 기회가 기다리고 있으니까요!");
        binding.tvMsg2.setVisibility(View.VISIBLE);
        binding.tvKey1.setVisibility(View.GONE);
        binding.tvKey2.setVisibility(View.GONE);
        binding.tvKey3.setVisibility(View.GONE);
        binding.imgComplete.setImageResource(R.drawable.img_new_program_fail);
        binding.groupViewMode.setVisibility(View.GONE);
    }


    /**
     * Requires motivation to be set first. The four reward types set the title, the message and
     * the text around the key count, while PROGRAM_4W shows two messages in canary and hides
     * groupViewMode. Any other type keeps the layout defaults.
     */
    public final void showResult() {
        switch (motivation.MotivationType) {
            case ACHIEVED_1:
                binding.tvTitle.setText("축하합니다 \uf04a");
                binding.tvMsg.setText("오늘의 활동\n100% 달성!");
                binding.tvKey1.setText("내일도 열심히 하시라고");
                binding.tvKey3.setText("를 지급해드렸어요.");
                break;
            case ACHIEVED_7:
                binding.tvTitle.setText("대단해요 \uf04a");
                binding.tvMsg.setText("오늘의 활동\n7일 연속 100% 달성!");
                binding.tvKey1.setText("응원하며");
                binding.tvKey3.setText("를 지급해드렸어요.");
                break;
            case ACHIEVED_4W:
                binding.tvTitle.setText("최고예요 \uf04a");
                binding.tvMsg.setText("오늘의 활동\n4주 연속 100% 달성!");
                binding.tvKey1.setText("정말 대단해요! 보상으로");
                binding.tvKey3.setText("를 지급해드렸어요.");
                break;
            case STEP_2000:
                binding.tvTitle.setText("오늘의 걸음 목표 대비");
                binding.tvMsg.setText("2,000 걸음\n더 걸으셨네요!");
                binding.tvKey1.setText("보상으로");
                binding.tvKey3.setText("를 지급해드렸어요.");
                break;

            case PROGRAM_4W:
                binding.tvMsg.setVisibility(View.VISIBLE);
                binding.tvMsg2.setVisibility(View.VISIBLE);
                binding.tvMsg.setText("벌써 4주가 지났네요!");
                binding.tvMsg.setTextColor(getContext().getColor(R.color.canary));
                binding.tvMsg2.setText("4주가 나를 되돌아보며\n성공적인 8주 바디키 진행을 위해\n중간 점검을 해보아요.");
                binding.groupViewMode.setVisibility(View.GONE);
                break;
        }

        // Runs after every case, PROGRAM_4W included; GainKey 3 gives "3KEY".
        binding.tvKey2.setText(String.format("%dKEY", motivation.GainKey));

    }

    /**
     * imgComplete is left alone here because loadContent loads the animation into it right after.
     */
    public final void showCompleted() {
        binding.tvTitle.setVisibility(View.GONE);
        binding.imgIcon.setVisibility(View.GONE);
        binding.tvMsg.setText("축하합니다.");
        binding.tvMsg2.setText("당신의 몸과 마음이\n더 건강해졌어요.\n당신이 자랑스럽습니다.");
        binding.tvMsg2.setVisibility(View.VISIBLE);
        binding.tvKey1.setVisibility(View.GONE);
        binding.tvKey2.setVisibility(View.GONE);
        binding.tvKey3.setVisibility(View.GONE);

        binding.groupViewMode.setVisibility(View.GONE);
    }

    public final String getDefaultNickname() {
        return "no name";
    }

    public void loadContent() {
        // With no arguments both flags default to false, so the dialog takes the motivation
        // branch.
        boolean forMyBodyKey = Optional.ofNullable(getArguments()).map(bundle -> bundle.getBoolean(EXTRA_FOR_MY_BODY_KEY)).orElseGet(() -> false);
        boolean isAchieved = Optional.ofNullable(getArguments()).map(bundle -> bundle.getBoolean(EXTRA_FOR_MY_BODY_KEY_IS_ACHIEVED)).orElseGet(() -> false);
        // The same raw resource serves both success variants; the failure variant shows a static
        // drawable set in showFailure.
        int umpaRes = R.raw.motivation;

        if (forMyBodyKey) {
            if (!isAchieved) {
                // When the lookup yields no value, getDefaultNickname supplies the name.
                String nickName = Optional.ofNullable(getArguments()).map(bundle -> bundle.getString(EXTRA_FOR_MY_BODY_KEY_NICK_NAME)).orElseGet(this::getDefaultNickname);
                showFailure(nickName);
            } else {
                showCompleted();
                Glide.with(getActivity())
                        .load(umpaRes)
                        .into(new GlassImageTarget(binding.imgComplete, 1));
            }
        } else {
            // Reads the MotivationInfo stored by newInstance; showResult dereferences it on the
            // next line.
            motivation = (DetailResponse.MotivationInfo) getArguments().getSerializable(EXTRA_MOTIVATION);

            showResult();
            Glide.with(getActivity())
                    .load(umpaRes)
                    .into(new GlassImageTarget(binding.imgComplete, 1));
        }

        // onStart calls scheduleDismiss again, but the remove before each post keeps a single
        // pending dismiss.
        scheduleDismiss();

    }

    /**
     * With no target fragment it returns at once, without dismissing. Otherwise it calls the
     * target's onActivityResult directly and synchronously, then dismisses.
     */
    public final void sendResult(boolean isOk) {
        if (getTargetFragment() == null) {
            return;
        }

        Intent intent = new Intent();
        // The result carries the motivation's RegDate under EXTRA_MOTIVATION_DATE. The body-key
        // variant has no motivation, so it carries none.
        if (motivation != null) {
            intent.putExtra(EXTRA_MOTIVATION_DATE, motivation.RegDate);
        }
        getTargetFragment().onActivityResult(getTargetRequestCode(), isOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        dismiss();
    }
}
