/*
 * A fragment that invites the user to book an ABC measurement. Its factory methods put two flags
 * and a site URL into the arguments bundle. onCreateView inflates the binding and then calls
 * setupViews, which reads those arguments back. With the no-data flag set, tapping the title opens
 * GIGActivity with the URL. Otherwise the title opens InBodyDetailActivity for a result with
 * request code 0, and when that result comes back, onActivityResult passes RESULT_OK on to the
 * target fragment, if one is set.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.ui.binding.NoInbodyDataBinding;

import com.bravimex.bodykeykorea.ui.login.InBodyDetailActivity;
import com.bravimex.bodykeykorea.ui.main_today_tip.GIGActivity;

/**
 * ABC 인바디 측정 안내 화면
 */
public class AbcMeasureDialog extends BaseFragment{

    public NoInbodyDataBinding binding;

    /**
     * Leaves postInbodyCheck false, so the description gets the challenge-start text rather than
     * the goal-check text.
     */
    public static AbcMeasureDialog newInstance(boolean noInbodyCheck, String abcSiteUrl) {
        return newInstance(noInbodyCheck, false, abcSiteUrl);
    }

    public static AbcMeasureDialog newInstance(boolean noInbodyCheck, boolean postInbodyCheck, String abcSiteUrl) {

        Bundle args = new Bundle();
        args.putBoolean("extra.noInbodyCheck", noInbodyCheck);
        args.putBoolean("extra.postInbodyCheck", postInbodyCheck);
        args.putString("extra.abcSiteUrl", abcSiteUrl);

        AbcMeasureDialog fragment = new AbcMeasureDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Sets both flags true, which selects the booking title and the goal-achievement description.
     */
    public static AbcMeasureDialog newInstance4PostAbcCheck(String abcSiteUrl) {

        return newInstance(true, true, abcSiteUrl);
    }

    public void setupViews() {

        // A missing arguments bundle reads as false, so the title then leads to the detail screen
        // instead.
        boolean noInbodyCheck = getArguments() != null && getArguments().getBoolean("extra.noInbodyCheck");
        if (noInbodyCheck) {

            // Read only inside this branch; it matters only for choosing the description text.
            boolean postInbodyCheck = getArguments() != null && getArguments().getBoolean("extra.postInbodyCheck");

            binding.tvTitle.setText("ABC 측정 예약하기");
            binding.tvDesc.setText(postInbodyCheck? "ABC에서 인바디 측정 후\n바디키 챌린지 목표 달성을 확인하세요!": "ABC에서 인바디 측정 후\n바디키 챌린지를 시작하세요");
            // getArguments() is non-null here, because noInbodyCheck can only be true when the
            // bundle exists.
            String abcSiteUrl = getArguments().getString("extra.abcSiteUrl");
            binding.tvTitle.setOnClickListener(view -> startGigActivity(abcSiteUrl, view));
        }
        else
            // 측정 여부 확인이 없으면 인바디 상세 화면으로 이동
            binding.tvTitle.setOnClickListener(this::onNoCheckTitleClick);
    }

    private void onNoCheckTitleClick(View pView) {

        startInbodyDetailActivity();
    }

    private void startGigActivity(String pAbcSiteUrl, View pView) {

        startActivity(GIGActivity.getIntent(context, pAbcSiteUrl));
    }

    public final void startInbodyDetailActivity() {

        Intent intent = new Intent(getContext(),InBodyDetailActivity.class);
        // Opens the detail screen on tab index 1. Request code 0 is the value onActivityResult
        // matches below.
        intent.putExtra("extra.initTab", 1);
        startActivityForResult(intent, 0);
    }

    public final void notifyTargetResult() {

        if (getTargetFragment() == null)
            return;

        Intent intent = new Intent();
        // Always sends RESULT_OK with an empty Intent, whatever the detail screen itself returned.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The result code and data are ignored, so any return from request 0 is forwarded.
        if (requestCode == 0)
            notifyTargetResult();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = NoInbodyDataBinding.inflate(getLayoutInflater(), container, false);

        // Must run after binding is assigned, because setupViews writes into its views.
        setupViews();

        return binding.getRoot();
    }
}
