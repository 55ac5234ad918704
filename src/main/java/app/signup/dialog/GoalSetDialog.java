/*
 * A dialog that tells the named user their challenge goal has been set. newInstance stores the
 * nick in the arguments, onCreateView inflates the binding and fills the title, and onStart sizes
 * the window. Pressing OK dismisses the dialog and then reports RESULT_OK with an empty Intent to
 * the target fragment, when one is set.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.ui.binding.ProgramStartBinding;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

/**
 * 챌린지 목표 설정 완료 팝업
 */
public class GoalSetDialog extends DialogFragment{
    public ProgramStartBinding binding;

    public static GoalSetDialog newInstance(String nick) {

        Bundle args = new Bundle();
        args.putString("extra.nick", nick);

        GoalSetDialog fragment = new GoalSetDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public void setupViews() {

        // Assumes a non-null arguments bundle, so create this dialog through newInstance. A null
        // nick is formatted as the text "null".
        String nick = getArguments().getString("extra.nick");

        binding.tvTitle.setText(String.format("%s님\n챌린지 목표가 설정되었습니다!", nick));

        binding.btnOk.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View pView) {

        dismissWithResult();
    }

    /**
     * Runs the task at once on the calling thread, with no posting or delay.
     */
    public final void runNow(Runnable pRunnable) {

        pRunnable.run();
    }

    public final void dismissWithResult() {

        runNow(() -> {
            // Dismissal comes first, so the target receives its result after this dialog has been
            // asked to close.
            dismiss();
            notifyTargetResult();
        });
    }

    public final void notifyTargetResult() {

        if (getTargetFragment() == null)
            return;

        Intent intent = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = ProgramStartBinding.inflate(getLayoutInflater(), container, false);

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Takes 80dp worth of pixels off the full screen width, which leaves a side margin around
        // the dialog.
        int width = displayMetrics.widthPixels - (int) AndroidUtils.dpToPx(getContext(), 80);
        // A transparent window background lets only the layout's own background show behind the
        // content.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        // Fixes the width computed above and lets the height follow the content.
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
