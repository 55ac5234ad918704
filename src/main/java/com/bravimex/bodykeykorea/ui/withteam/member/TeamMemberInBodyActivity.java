/*
 * Shows one team member's body-composition screen. It reads the team and member objects from the
 * launching intent and hosts either a result fragment or a chart fragment, chosen by tab. Each
 * time the screen resumes it fetches the member's program and InBody detail from the server. The
 * network callbacks post a message with what = 100 to messageHandler, and handleMessage either
 * binds the data through bindMemberInfo or shows an error dialog. The loaded flag records whether
 * any detail has been bound, which decides whether dismissing that dialog leaves the screen.
 */
package com.bravimex.bodykeykorea.ui.withteam.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.base.BaseFragment;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.WeakHandler;
import app.api2.ApiFactory;
import app.ui.binding.TeamMemberInbodyBinding;
import app.bodykey.program.DetailResponse;
import app.model.response.TeamHomeResponse;
import app.inbody.result2.InBodyResultFragment;
import app.inbody.result2.InbodyChartFragment;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMemberInBodyActivity extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Receives the messages posted by the request callbacks and hands them to handleMessage
     * through the MessageListener interface this activity implements.
     */
    private WeakHandler messageHandler = new WeakHandler(this);

    private TeamMemberInbodyBinding binding;

    /**
     * Only checked for null; nothing else in this class reads it.
     */
    private TeamHomeResponse.TeamInfo teamData;
    /**
     * Supplies the UID used for every request and fragment, plus the nickname and photo shown in
     * the header.
     */
    private TeamHomeResponse.TeamMember memberData;
    /**
     * Set from the server response in handleMessage; bindMemberInfo reads it, so it must be
     * assigned before that call.
     */
    private DetailResponse.DetailData memberInfo;


    /**
     * Becomes true on the first successful bind and is never reset. After that, a failed refresh
     * keeps the screen and its older data instead of closing it.
     */
    boolean loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);

        initContent();
        // initContent finishes the screen when an extra is missing.
        if (isFinishing()) return;
        // Must follow initContent, since it uses binding and memberData, both set there.
        setupTabs();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the header is refetched after leaving and
        // coming back, not only once after onCreate.
        requestMemberInfo(memberData.UID);
    }

    public void setupTabs() {
        setupBackButton();
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Adding the listener does not report the tab that is already selected, so the tab-0
        // fragment is placed here directly.
        InBodyResultFragment result2 = InBodyResultFragment.newInstance("", memberData.UID);
        getSupportFragmentManager().beginTransaction().replace(binding.frameFrag.getId(), result2).commit();
    }

    public void initContent() {

        // The content view is set before the extras are checked, so it exists even when finish is
        // called.
        binding = TeamMemberInbodyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getSerializableExtra returns null when the extra is absent, which the check below turns
        // into finish().
        teamData = (TeamHomeResponse.TeamInfo) getIntent().getSerializableExtra("teamData");
        memberData = (TeamHomeResponse.TeamMember) getIntent().getSerializableExtra("memberData");

        if(teamData == null || memberData == null) {
            finish();
            return;
        }

    }

    /**
     * Index 0 shows the result fragment and 1 the chart fragment, each as a fresh instance
     * replacing the current one. Any other index returns early and leaves the current fragment in
     * place.
     */
    private void showTabFragment(int index) {
        BaseFragment fragment = null;
        switch(index) {
            case 0:
                fragment = InBodyResultFragment.newInstance("", memberData.UID);
                break;
            case 1:
                fragment = InbodyChartFragment.newInstance(memberData.UID);
                break;
            default:
                return;
        }
        getSupportFragmentManager().beginTransaction().replace(binding.frameFrag.getId(), fragment).commit();
    }

    private void requestMemberInfo(String uid) {
        // When offline, only a dialog is shown and no request is made, so nothing is bound and
        // loaded stays unchanged.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        ApiFactory.withTeam(context, preferences.ApiUrl)
                .getMemberInfo(preferences.ApiUrl, uid)
                .enqueue(new Callback<DetailResponse>() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {
                        hideLoading();

                        // the body is handled in handleMessage
                        Message msg = new Message();
                        // body() is null for an unsuccessful HTTP status, and handleMessage treats
                        // null the same as IsSuccess false.
                        msg.obj = response.body();
                        // 100 is the only code handleMessage acts on; both the success and the
                        // failure paths use it.
                        msg.what = 100;
                        messageHandler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<DetailResponse> call, Throwable t) {
                        Logger.v(">>>", "requestMemberInfo - onFailure : " + t.getMessage());
                        hideLoading();
                        // A failure also reaches the error dialog through the handler, and any
                        // data already bound stays as it is.
                        call.cancel();

                        Message msg = new Message();
                        msg.what = 100;
                        messageHandler.sendMessage(msg);
                    }
                });
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 100) {
            DetailResponse response = (DetailResponse) msg.obj;
            if (response != null && response.IsSuccess) {
                loaded = true;
                memberInfo = response.Data;

                bindMemberInfo();
            } else {
                // Tapping the dialog button closes the screen only if nothing has been loaded yet.
                DialogUtils.show(context, R.string.network_error_2, (dialog, which) -> {
                    if (!loaded)  {
                        onBackPressed();
                    }
                });
            }
        }
    }

    private void setupBackButton() {
        binding.llBack.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    private void bindMemberInfo() {
        // The photo and nickname come from the intent's member object, not from the fetched
        // detail.
        String thumb = memberData.ProfileImage;
        if (AndroidUtils.checkTextValidURL(thumb)) {
            // Glide skips both the disk and memory caches, so the image is fetched again on every
            // bind.
            Glide.with(this).load(thumb).centerCrop().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.profile_default_40).skipMemoryCache(true).into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageResource(R.drawable.profile_default_40);
        }

        binding.tvName.setText(getString(R.string.with_team_main_98, memberData.NickName));

        // For a member who has not joined a program, a fixed label is shown and the repetition and
        // key rows are hidden.
        if (!memberInfo.UserData.IsJoinProgram) {
            binding.tvTeamType.setText(R.string.with_team_main_21);
            binding.tvRepetition.setVisibility(View.GONE);
            binding.llKey.setVisibility(View.GONE);
        } else {
            String prgName = memberInfo.UserData.ProgramName;

            binding.tvTeamType.setText(prgName);

            boolean isRetake = memberInfo.UserData.IsRetake;
            boolean isRetry = memberInfo.UserData.IsRetry;

            // When both flags are true, the retake label wins over the retry label.
            if (isRetake) {
                binding.tvRepetition.setVisibility(View.VISIBLE);
                binding.tvRepetition.setText(R.string.with_team_main_110);
            } else if (isRetry) {
                binding.tvRepetition.setVisibility(View.VISIBLE);
                binding.tvRepetition.setText(R.string.with_team_main_120);
            } else {
                binding.tvRepetition.setVisibility(View.GONE);
            }

            binding.llKey.setVisibility(View.VISIBLE);

            int key = memberInfo.UserData.TotalKey;
            // Groups thousands with the default locale's separator, e.g. 12345 becomes "12,345"
            // where that separator is a comma.
            DecimalFormat formatter = new DecimalFormat("###,###");

            binding.tvKey.setText(formatter.format(key));

        }

        double tfmGoal = 0;
        // Double.parseDouble throws on null, empty or non-numeric text, and the catch turns any of
        // these into 0.
        try {
            tfmGoal = Double.parseDouble(memberInfo.InBodyData.BFM_Goal);
        } catch (Exception e) {
            e.printStackTrace();
            tfmGoal = 0;
        }

        double tfmCurrent = 0;
        try {
            tfmCurrent = Double.parseDouble(memberInfo.InBodyData.BFM_Change);
        } catch (Exception e) {
            e.printStackTrace();
            tfmCurrent = 0;
        }

        // The raw string, not the parsed number, decides between "-" and a number. Null or empty
        // shows "-". "2" gives "+2.0", "-1.5" gives "-1.5" and "0" gives "+0.0", because zero
        // takes the "+" branch.
        String targetFat = "-";
        if (memberInfo.InBodyData.BFM_Goal != null && !"".equals(memberInfo.InBodyData.BFM_Goal)) {
            if(tfmGoal >= 0)
                targetFat = "+" + String.valueOf(tfmGoal);
            else
                targetFat = String.valueOf(tfmGoal);
        }

        String currentFat = "-";
        if(memberInfo.InBodyData.BFM_Change != null && !"".equals(memberInfo.InBodyData.BFM_Change)) {
            if(tfmCurrent >= 0)
                currentFat = "+" + String.valueOf(tfmCurrent);
            else
                currentFat = String.valueOf(tfmCurrent);
        }

        // Fat and muscle share the same goal and change templates, 58 and 59.
        binding.tvTargetFat.setText(getString(R.string.with_team_main_58, targetFat));
        binding.tvCurrentFat.setText(getString(R.string.with_team_main_59, currentFat));

        // Muscle values follow exactly the same parse, fallback and sign rules as the fat values
        // above.
        double smmGoal = 0;
        try {
            smmGoal = Double.parseDouble(memberInfo.InBodyData.SMM_Goal);
        } catch (Exception e) {
            e.printStackTrace();
            smmGoal = 0;
        }

        double smmCurrent = 0;
        try {
            smmCurrent = Double.parseDouble(memberInfo.InBodyData.SMM_Change);
        } catch (Exception e) {
            e.printStackTrace();
            smmCurrent = 0;
        }

        String targetMuscle = "-";
        if(memberInfo.InBodyData.SMM_Goal != null && !"".equals(memberInfo.InBodyData.SMM_Goal)) {
            if (smmGoal >= 0)
                targetMuscle = "+" + String.valueOf(smmGoal);
            else
                targetMuscle = String.valueOf(smmGoal);
        }
        String currentMuscle = "-";
        if(memberInfo.InBodyData.SMM_Change != null && !"".equals(memberInfo.InBodyData.SMM_Change)) {
            if(smmCurrent >= 0)
                currentMuscle = "+" + String.valueOf(smmCurrent);
            else
                currentMuscle = String.valueOf(smmCurrent);
        }

        binding.tvTargetMuscle.setText(getString(R.string.with_team_main_58, targetMuscle));
        binding.tvCurrentMuscle.setText(getString(R.string.with_team_main_59, currentMuscle));
    }

}
