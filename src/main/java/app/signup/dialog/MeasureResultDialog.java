/*
 * A dialog telling the named user they cannot join the challenge. One flag chooses between two
 * explanations: no initial body-composition measurement, or body fat already below standard.
 * newInstance stores the nick and the flag, onCreateView inflates the binding and fills the texts,
 * and onStart sizes the window. Pressing OK reports RESULT_OK with an empty Intent to the target
 * fragment and then dismisses.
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

import app.ui.binding.InbodyCheckDialogBinding;
import app.util.AndroidUtils;

import com.bravimex.bodykeykorea.R;

/**
 * 챌린지 참여 불가 안내 팝업
 */
public class MeasureResultDialog extends DialogFragment{
    public InbodyCheckDialogBinding binding;

    /**
     * Defaults outOfInbodyTest to false, which selects the below-standard body-fat message.
     */
    public static MeasureResultDialog newInstance(String nick) {
        return newInstance(nick, false);
    }

    public static MeasureResultDialog newInstance(String nick, boolean outOfInbodyTest) {

        Bundle args = new Bundle();
        args.putString("extra.nick", nick);
        args.putBoolean("extra.outOfInbodyTest", outOfInbodyTest);

        MeasureResultDialog fragment = new MeasureResultDialog();
        fragment.setArguments(args);

        return fragment;
    }

    public void setupViews() {

        String nick = getArguments().getString("extra.nick");
        // The explicit default of false also covers a bundle built without this key.
        boolean outOfInbodyTest = getArguments().getBoolean("extra.outOfInbodyTest", false);

        binding.textView50.setText(String.format("%s님, 죄송합니다.", nick));
        // true selects the missed-first-measurement text; false selects the body-fat text.
        binding.textView67.setText(String.format(outOfInbodyTest
                ?"최초 측정 기간에 ABC 인바디 570을 통한 체성분 측정이 이루어지지 않아 목표 세팅이 불가능합니다.\n\n" +
                "안타깝게도 이번 챌린지에는 참여가 어려우며, 다음 기회에 도전 부탁 드립니다":"체지방량이 표준 이하로 확인되어 추가적인 체지방 감량을 권장하지 않아 프로그램 참가가 어렵습니다. 다음 기회에 참여 부탁드립니다."
                , nick));

        binding.btnOk.setOnClickListener(this::onOkClick);
    }

    private void onOkClick(View pView) {

        dismissWithResult();
    }

    public final void runNow(Runnable pRunnable) {

        pRunnable.run();
    }

    public final void dismissWithResult() {

        // Unlike GoalSetDialog, the target fragment is notified before dismiss() is called.
        runNow(() -> {
            if (getTargetFragment() == null)
                return;

            Intent intent = new Intent();
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
            dismiss();
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = InbodyCheckDialogBinding.inflate(getLayoutInflater(), container, false);

        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Takes 50dp off the screen width, so this dialog is wider than GoalSetDialog, which takes
        // off 80dp.
        int width = displayMetrics.widthPixels - (int) AndroidUtils.dpToPx(getContext(), 50);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent_color);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
