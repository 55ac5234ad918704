/*
 * Shows one team's detail screen: a header with team info, a leader card, a row of member circles,
 * a member list and a notification badge. bindLayout reads the team from the intent's "data"
 * extra, and onCreate wires listeners and the adapter, then renders that copy. onResume fetches
 * the dashboard with Retrofit, and the callbacks post the body to handleMessage through a
 * WeakHandler. On success handleMessage replaces teamDetail with the server copy and calls
 * refreshTeamInfo, which in turn calls renderLeaderCard and renderMemberList. Leaving the team
 * takes two confirm dialogs and then requestExitTeam, which posts message 200 and finishes on
 * success.
 */
package com.bravimex.bodykeykorea.ui.withteam.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.WeakHandler;
import app.api2.ApiFactory;
import app.ui.binding.TeamInfoBinding;
import app.model.response.MemberInfoResponse;
import app.model.response.TeamHomeResponse;
import app.team.adapter.TeamMemberAdapter;
import app.team.status.TeamStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.notification.NotificationListActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInfoActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WeakHandler.MessageListener so the Retrofit callbacks can hand response bodies to
 * handleMessage through the handler, tagged 100 for the dashboard and 200 for leaving the team.
 */
public class TeamInfoActivity extends BaseActivity implements WeakHandler.MessageListener {

    public TeamInfoBinding binding;
    /**
     * Created at field initialisation with this activity as its listener, so every message it
     * receives ends up in handleMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Becomes true after the first successful dashboard. Later failures then only show a dialog,
     * while a failure before any success also leaves the screen.
     */
    public boolean dashboardLoaded = false;

    /**
     * True while a dashboard request is in flight. It is cleared in onFailure and in handleMessage
     * case 100, and openManage ignores taps while it is set.
     */
    public boolean loading = false;
    /**
     * Starts as the intent copy and is replaced by the server copy on each successful dashboard.
     * Every render method reads it without a null check.
     */
    public TeamHomeResponse.TeamInfo teamDetail;
    /**
     * This exact instance is handed to the adapter in setupAdapter, so renderMemberList clears and
     * refills it in place; assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<TeamHomeResponse.TeamMember> memberList; // 팀원 리스트

    /**
     * UID of the member to open, set from the arrow's tag or the adapter selection just before
     * openMemberInfo runs.
     */
    public String selectedUid = "";


    private void goBack(View view) {
        onBackPressed();
    }


    // 팀 관리 및 상세정보 화면으로 이동
    private void openManage(View view) {
        // Ignores taps during a dashboard load, so the manage screen is not opened with a
        // teamDetail that is about to be replaced.
        if (loading)
            return;

        Intent intent = new Intent(context, TeamManageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("data", teamDetail);
        // Request code 10001 is matched in onActivityResult, where a returned type of "exit"
        // closes this screen as well.
        startActivityForResult(intent, 10001);
    }

    /**
     * 팀 탈퇴 Dialog
     */
    private void confirmExitTeam(View view) {
        // Two-step confirmation: the first dialog's positive button opens a second dialog, and
        // only that second positive button calls requestExitTeam with the current team ID. Both
        // negative buttons do nothing.
        DialogUtils.show(TeamInfoActivity.this, getString(R.string.with_team_main_86),
                (dialogInterface, i) -> {
                    DialogUtils.show(TeamInfoActivity.this, getString(R.string.with_team_main_78),
                            (dialogInterface1, i1) -> requestExitTeam(teamDetail.TeamID),
                            (dialogInterface1, i1) -> {
                            });

                }, (dialogInterface, i) -> {
        });
    }


    private void openNotifications(View view) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        startActivity(intent);
    }

    /**
     * 화살표 Click Listener
     */
    private void onMemberArrowClick(View view) {
        // The tag holds the member UID set in renderLeaderCard, and only the leader card's arrow
        // uses this listener.
        selectedUid = view.getTag().toString();
        openMemberInfo();
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so backing out of the manage screen leaves this screen
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 10001:
                if (data != null) {
                    String type = data.getStringExtra("type");
                    // Calling equals on the constant handles a missing "type" extra without a null
                    // check.
                    if ("exit".equals(type)) {
                        finish();
                    }
                }
                break;

        }
    }

    /**
     * 팀 정보 요청
     */
    public final void requestDashboard () {
        // 서버로부터 데이터 받으면 handler에서 처리
        if (!NetworkUtils.isConnectable(context)) {
            // With no connection the method shows a dialog and returns before the spinner or the
            // loading flag is touched.
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        this.loading = true;
        // The response lists every team the user has joined; handleMessage picks this team out of
        // it by TeamID.
        Call<TeamHomeResponse> call = ApiFactory.withTeam(context, preferences.ApiUrl).teamDashboard(preferences.ApiUrl, "");
        call.enqueue (new Callback<TeamHomeResponse>() {
            @Override
            public void onFailure(Call<TeamHomeResponse> call, Throwable t) {
                loading = false;
                Logger.v(">>>", "requestDashboard - onFailure : " + t.getMessage());
                hideLoading();
                // A failure clears the flag and the spinner but posts no message, so the screen
                // keeps its last rendered data and shows no dialog.
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<TeamHomeResponse> call, Response<TeamHomeResponse> response) {
                Message msg = new Message();
                // Retrofit's body() is null for unsuccessful HTTP responses, and handleMessage
                // treats null as failure. The spinner stays up here and is hidden in handleMessage
                // after rendering.
                msg.obj = response.body();
                msg.what = 100;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 팀 탈퇴 요청
     * @param teamId
     */
    public final void requestExitTeam(String teamId) {
        // 서버로부터 데이터 받으면 handler에서 처리
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        // Unlike the dashboard request, this one does not set the loading flag.
        Call<MemberInfoResponse> call = ApiFactory.withTeam(context, preferences.ApiUrl).exitTeamMember(preferences.ApiUrl, teamId);
        call.enqueue (new Callback<MemberInfoResponse>() {
            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                Logger.v(">>>", "requestExitTeam - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                // The spinner is hidden here before posting, because handleMessage case 200 does
                // not hide it.
                hideLoading();
                Message msg = new Message();
                msg.obj = response.body();
                msg.what = 200;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 반드시 findView 보다 뒤에 호출
     */
    public final void bindClickListeners() {
        // Needs binding to exist, so it runs only after bindLayout, through setupUi.
        binding.llBack.setOnClickListener(this::goBack);
        binding.tvManage.setOnClickListener(this::openManage);
        binding.tvExit.setOnClickListener(this::confirmExitTeam);
        binding.btnAlarm.setOnClickListener(this::openNotifications);
    }

    /**
     * 리더
     */
    public final void renderLeaderCard() {

        // Cleared first so that repeated refreshes do not stack several leader cards.
        binding.cvLeader.removeAllViews();

        View item = null;
        // 리더정보 표시 (공개상태 | 비공개상태) - 내 리더의 정보만 가져옴.
        if (teamDetail.TeamLeaderUID.equals(preferences.EncodedUID)) {
            // 내가 팀장이며 공개된 항목
            for (TeamHomeResponse.TeamMember member : teamDetail.MemberList) {
                // Picks the first entry that is an active member and has the leader's UID. The
                // break at the end of this block stops after that single card.
                if (TeamStatus.isMember(member.MemberStatus) && member.UID.equals(teamDetail.TeamLeaderUID)) {
                    LayoutInflater layoutInflater = TeamInfoActivity.this.getLayoutInflater();
                    item = layoutInflater.inflate(R.layout.item_team_member_list_open, binding.cvLeader, false);
                    ImageView ivLeaderBackground = item.findViewById(R.id.ivLeaderBackground);
                    ImageView ivPhoto = item.findViewById(R.id.ivPhoto);
                    TextView tvName = item.findViewById(R.id.tvName);
                    ImageButton ibArrow = item.findViewById(R.id.ibArrow);
                    TextView tvFat = item.findViewById(R.id.tvFat);
                    TextView tvMuscule = item.findViewById(R.id.tvMuscle);
                    TextView tvTodayMissionRate = item.findViewById(R.id.tvTodayMissionRate);
                    TextView tvGoalRate = item.findViewById(R.id.tvGoalRate);
                    ProgressBar progressFat = item.findViewById(R.id.progressFat);
                    ProgressBar progressMuscle = item.findViewById(R.id.progressMuscle);
                    ImageView ivStar = item.findViewById(R.id.ivStar);

                    ivLeaderBackground.setVisibility(View.VISIBLE);
                    // A leader looking at their own card gets the highlight ring and no arrow,
                    // since there is no detail screen to open for yourself here.
                    ibArrow.setVisibility(View.GONE);

                    // user image
                    String imageUrl = member.ProfileImage;
                    // An invalid URL falls back to the default drawable. Glide's disk and memory
                    // caches are both skipped, so each render fetches the image again.
                    if (AndroidUtils.checkTextValidURL(imageUrl)) {
                        Glide.with(this).load(imageUrl)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.profile_default_40)
                                .skipMemoryCache(true)
                                .into(ivPhoto);
                    } else {
                        ivPhoto.setImageResource(R.drawable.profile_default_40);
                    }

                    // user name
                    tvName.setText(member.NickName);

                    // 프로그램 타입에 따른 이미지 변경

                    if ("GENERAL".equals(teamDetail.TeamType)) {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_general);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_b_2);
                    } else {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_program);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_g_2);
                    }

                    String missionRate = member.MissionAchievedRate;
                    String goalRate = member.GoalAchivedRate;
                    // Rates arrive as strings and are truncated to whole numbers, so "87.6"
                    // becomes "87". On a parse failure the original string stays: an empty or null
                    // value then shows "-", and other text is shown with "%".
                    try {
                        missionRate = String.valueOf((int)Double.parseDouble(missionRate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        goalRate = String.valueOf((int)Double.parseDouble(member.GoalAchivedRate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 오늘 미션 달성률
                    if (missionRate != null && !"".equals(missionRate)) {
                        tvTodayMissionRate.setText( missionRate + "%");
                    } else {
                        tvTodayMissionRate.setText( "-");
                    }

                    // 목표 달성률
                    if (goalRate != null && !"".equals(goalRate)) {
                        tvGoalRate.setText( goalRate + "%");
                    } else {
                        tvGoalRate.setText(  "-");
                    }

                    // BFM_Goal stays 0 when it is missing or not a number.
                    double bfmGoal = 0;
                    try {
                        bfmGoal = Double.parseDouble(member.BFM_Goal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int bfmPer = 0;
                    try {
                        // BFM_Per is parsed as an int, so a decimal such as "12.5" fails and
                        // leaves 0.
                        bfmPer = Integer.parseInt(member.BFM_Per);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 미션 Fat
                    String bfmText = "-kg";
                    if (member.BFM_Goal != null && !"".equals(member.BFM_Goal)) {
                        // Positive and zero goals get a "+" prefix: -1.5 gives "-1.5kg" and 2
                        // gives "+2.0kg". A non-empty value that is not a number gives "+0.0kg".
                        bfmText = (bfmGoal < 0 ? "" : "+") + bfmGoal + "kg";
                    }

                    int fatBg;
                    // A negative percent turns the bar 180 degrees and uses the melon drawable, so
                    // -30 draws 30 filled from the opposite end. setProgress always receives the
                    // absolute value.
                    if (bfmPer >= 0) {
                        progressFat.setRotation(0);
                        fatBg = R.drawable.progressbar_bg_green;
                    } else {
                        progressFat.setRotation(180);
                        fatBg = R.drawable.progressbar_bg_melon;
                    }

                    progressFat.setProgressDrawable(getDrawable(fatBg));
                    tvFat.setText(bfmText);
                    progressFat.setProgress(Math.abs(bfmPer));

                    double smmGoal = 0;
                    try {
                        smmGoal = Double.parseDouble(member.SMM_Goal);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    int smmPer = 0;
                    try {
                        smmPer = Integer.parseInt(member.SMM_Per);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String smmText = "-kg";
                    if (member.SMM_Goal != null && !"".equals(member.SMM_Goal)) {
                        // Same sign rule as the fat text, written as >= 0 rather than < 0, so 0
                        // still gets "+".
                        smmText = (smmGoal >= 0 ? "+" : "") + smmGoal + "kg";
                    }

                    // 미션 근육
                    int muscleBg;
                    if (smmPer >= 0) {
                        progressMuscle.setRotation(0);
                        muscleBg = R.drawable.progressbar_bg_green;
                    } else {
                        progressMuscle.setRotation(180);
                        muscleBg = R.drawable.progressbar_bg_melon;
                    }

                    progressMuscle.setProgressDrawable(getDrawable(muscleBg));
                    tvMuscule.setText(smmText);
                    progressMuscle.setProgress(Math.abs(smmPer));


                    break;
                }
            }
        } else {
            // 내가 팀장이 아닐때
            for(TeamHomeResponse.TeamMember member : teamDetail.MemberList) {
                if(TeamStatus.isMember(member.MemberStatus) && member.UID.equals(teamDetail.TeamLeaderUID) ) {
                    LayoutInflater layoutInflater = TeamInfoActivity.this.getLayoutInflater();
                    // A viewer who is not the leader gets the closed layout variant, where the
                    // arrow and the rates depend on the leader's IsShareAgree.
                    item = layoutInflater.inflate(R.layout.item_team_member_list_close, binding.cvLeader, false);
                    ImageView ivLeaderBackground = item.findViewById(R.id.ivLeaderBackground);
                    ImageView ivPhoto = item.findViewById(R.id.ivPhoto);
                    TextView tvName = item.findViewById(R.id.tvName);
                    ImageButton ibArrow = item.findViewById(R.id.ibArrow);
                    TextView tvTodayMissionRate = item.findViewById(R.id.tvTodayMissionRate);
                    TextView tvGoalRate = item.findViewById(R.id.tvGoalRate);
                    ImageView ivStar = item.findViewById(R.id.ivStar);
                    LinearLayout llRate = item.findViewById(R.id.llRate);
                    TextView tvClose = item.findViewById(R.id.tvClose);

                    // INVISIBLE keeps the ring's space in the layout, unlike GONE, so the photo
                    // stays in place.
                    ivLeaderBackground.setVisibility(View.INVISIBLE);

                    // Only when sharing is agreed does the arrow become visible and carry the UID
                    // that onMemberArrowClick reads.
                    if (member.IsShareAgree) {
                        ibArrow.setVisibility(View.VISIBLE);
                        ibArrow.setTag(member.UID);
                        ibArrow.setOnClickListener(this::onMemberArrowClick);
                    }

                    // user image
                    String imageUrl = member.ProfileImage;
                    if (AndroidUtils.checkTextValidURL(imageUrl)) {
                        Glide.with(this).load(imageUrl)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.profile_default_40)
                                .skipMemoryCache(true)
                                .into(ivPhoto);
                    } else {
                        ivPhoto.setImageResource(R.drawable.profile_default_40);
                    }

                    // user name
                    tvName.setText(member.NickName);

                    if ("GENERAL".equals(teamDetail.TeamType)) {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_general);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_b_2);
                    } else {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_program);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_g_2);
                    }

                    // When sharing is declined the rates are hidden, the tvClose text is shown,
                    // the name turns grey and the arrow is disabled.
                    if (member.IsShareAgree) {
                        String missionRate = member.MissionAchievedRate;
                        String goalRate = member.GoalAchivedRate;
                        try {
                            missionRate = String.valueOf((int)Double.parseDouble(missionRate));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            goalRate = String.valueOf((int)Double.parseDouble(member.GoalAchivedRate));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // 오늘 미션 달성률
                        if (missionRate != null && !"".equals(missionRate)) {
                            tvTodayMissionRate.setText(missionRate + "%");
                        } else {
                            tvTodayMissionRate.setText( "-");
                        }

                        // 목표 달성률
                        if (goalRate != null && !"".equals(goalRate)) {
                            tvGoalRate.setText( goalRate + "%");
                        } else {
                            tvGoalRate.setText(  "-");
                        }

                        tvClose.setVisibility(View.GONE);
                        llRate.setVisibility(View.VISIBLE);

                        tvName.setTextColor(getColor(R.color.charcoal_grey));
                        ibArrow.setImageResource(R.drawable.btn_my_arrow_2);
                        ibArrow.setEnabled(true);

                    } else {
                        tvClose.setVisibility(View.VISIBLE);
                        llRate.setVisibility(View.GONE);

                        tvName.setTextColor(getColor(R.color.steel_two));
                        ibArrow.setImageResource(R.drawable.btn_my_arrow_2_disable);
                        ibArrow.setEnabled(false);

                    }
                    break;

                }
            }

        }

        // 표시할 리더가 없으면 추가하지 않음
        if (item == null) {
            return;
        }
        binding.cvLeader.addView(item);

    }

    /**
     * 팀원
     */
    public final void renderMemberList() {
        // 팀원 정보 셋팅
        memberList.clear();
        for (TeamHomeResponse.TeamMember member : teamDetail.MemberList) {
            // The leader sees active and "INVITE" members, while others see only active members.
            // The leader is excluded in both cases because the leader card already shows them.
            if (teamDetail.TeamLeaderUID.equals(preferences.EncodedUID)) {
                if (TeamStatus.isMember(member.MemberStatus) || "INVITE".equals(member.MemberStatus)) {
                    if (!member.UID.equals(teamDetail.TeamLeaderUID)) {
                        memberList.add(member);
                    }
                }
            } else {
                if (TeamStatus.isMember(member.MemberStatus)) {
                    if (!member.UID.equals(teamDetail.TeamLeaderUID)) {
                        memberList.add(member);
                    }
                }
            }

        }

        // The adapter holds the same list instance, so this redraws it with the entries just
        // added.
        memberAdapter.notifyDataSetChanged();

        // 팀원 컨테이너 show, hide
        if (memberList.size() > 0) {
            binding.cvMemberList.setVisibility(View.VISIBLE);
        } else {
            binding.cvMemberList.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100: // dashboard
                TeamHomeResponse response = (TeamHomeResponse) msg.obj;
                // A null body or IsSuccess false goes to the error dialog branch.
                if (response != null && response.IsSuccess) {
                    boolean isContain = false;
                    // Finds this team in the joined list by TeamID and adopts the server copy,
                    // including its sorted-in-place MemberList.
                    for (TeamHomeResponse.TeamInfo team : response.Data.JoinTeamList) {
                        if (team.TeamID.equals(teamDetail.TeamID)) {
                            this.teamDetail = team;
                            isContain = true;
                            break;
                        }
                    }

                    // If the team is missing, for example after the user was removed, the screen
                    // finishes. Execution still continues through the badge update and refresh
                    // below.
                    if (!isContain) {
                        finish();
                    }

                    // Counts of three or more characters show "99+", so "150" gives "99+" and "7"
                    // shows "7". An empty string or "0" hides the badge.
                    if (!"".equals(response.Data.NoticeCount) && !"0".equals(response.Data.NoticeCount)) {
                        if (response.Data.NoticeCount.length() >= 3) {
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText("99+");
                        } else {
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText(response.Data.NoticeCount);
                        }
                    } else {
                        binding.tvNotiCount.setVisibility(View.INVISIBLE);
                    }
                    refreshTeamInfo();
                    dashboardLoaded = true;
                } else {
                    // If no dashboard has loaded yet, closing the dialog also leaves the screen.
                    // Otherwise the previously rendered data stays.
                    DialogUtils.show(context, R.string.network_error_2, (dialogInterface, i) -> {
                        if (!dashboardLoaded) {
                            onBackPressed();
                        }
                    });
                }
                // Runs for both success and error, ending the in-flight state that openManage
                // checks.
                this.loading = false;
                hideLoading();
                break;
            case 200: // exit
                MemberInfoResponse rsMember = (MemberInfoResponse) msg.obj;
                // Success closes the screen; a failure keeps it open with an error dialog.
                if (rsMember != null && rsMember.IsSuccess) {
                    finish();
                } else {
                    DialogUtils.show(context, R.string.network_error_2);
                }
                break;

        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout();
        // bindLayout has already called finish for a missing team. Returning here skips setup code
        // that would dereference teamDetail.
        if (teamDetail == null) {
            return;
        }
        setupUi();

        // The first render uses the intent copy; onResume then replaces it with server data.
        refreshTeamInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, so returning from the manage or member screens shows current
        // data.
        requestDashboard();
    }

    /**
     * 소재 업데이트
     */
    public final void refreshTeamInfo() {
        // The whole render is inside one try, so any exception stops drawing at that point and is
        // only printed.
        try {
            // The leader gets the manage button and leader icon, and everyone else gets the exit
            // button.
            if (teamDetail.TeamLeaderUID.equals(preferences.EncodedUID)) {
                binding.tvManage.setVisibility(View.VISIBLE);
                binding.tvExit.setVisibility(View.GONE);
                binding.ivLeader.setVisibility(View.VISIBLE);
            } else {
                binding.tvManage.setVisibility(View.GONE);
                binding.tvExit.setVisibility(View.VISIBLE);
                binding.ivLeader.setVisibility(View.GONE);
            }

            // team name
            binding.tvTeamName.setText(teamDetail.TeamName);

            // team image
            String imageUrl = teamDetail.TeamImage;
            if (AndroidUtils.checkTextValidURL(imageUrl)) {
                Glide.with(this).load(imageUrl)
                        .placeholder(R.drawable.profile_image)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .into(binding.ivPhoto);
            } else {
                binding.ivPhoto.setImageResource(R.drawable.profile_image);
            }


            // GENERAL teams use the blue styling and label. Any other type uses the green styling,
            // and its program label depends on whether ProgramType is "PROGRAM".
            if ("GENERAL".equals(teamDetail.TeamType)) {
                binding.tvType.setText(R.string.with_team_main_15);
                binding.tvType.setSelected(false);
                binding.ivLeader.setBackgroundResource(R.drawable.icon_leader_b_1);
                binding.tvTeamName.setTextColor(getColor(R.color.dodger_blue));
                binding.headerBackground.setBackgroundColor(getColor(R.color.sky_blue));
                binding.clToolbar.setBackgroundColor(getColor(R.color.sky_blue));
                binding.tvProgramName.setText(R.string.with_team_main_15);
                binding.tvProgramName.setBackgroundResource(R.drawable.shape_team_info_status_geneal);
                binding.tvProgramName.setTextColor(Color.parseColor("#44baf8"));
            } else {
                binding.tvProgramName.setBackgroundResource(R.drawable.shape_team_info_status);
                binding.tvProgramName.setTextColor(Color.parseColor("#28d046"));
                binding.tvType.setText(R.string.with_team_main_14);
                binding.tvType.setSelected(true);
                binding.ivLeader.setBackgroundResource(R.drawable.icon_leader_w);
                binding.tvTeamName.setTextColor(getColor(R.color.algae_green));
                binding.headerBackground.setBackgroundColor(getColor(R.color.shamrock_green_two));
                binding.clToolbar.setBackgroundColor(getColor(R.color.shamrock_green_two));

                if ("PROGRAM".equals(teamDetail.ProgramType)) {
                    binding.tvProgramName.setText("프로그램 > 바디키 마이핏");
                } else {
                    binding.tvProgramName.setText("프로그램 > 바디키M");
                }
            }

            int todayMissionRate = 0;
            try {
                // TeamMissionRate is parsed as an int, so a missing or decimal value such as
                // "45.5" shows 0%.
                todayMissionRate = (int) Integer.parseInt(teamDetail.TeamMissionRate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 팀의 오늘미션
            binding.tvMissionProgressPer.setText(getString(R.string.with_team_main_8, todayMissionRate + "%"));

            // 팀원 정보 표시
            binding.llMemberList.removeAllViews();

            // 팀원 정렬
            Collections.sort(teamDetail.MemberList, new Comparator<TeamHomeResponse.TeamMember>() {
                // Moves the leader to the front by sorting teamDetail.MemberList in place.
                // Collections.sort is stable, so the other members keep their order, and later
                // index lookups in openMemberInfo see this sorted order.
                @Override
                public int compare(TeamHomeResponse.TeamMember object1, TeamHomeResponse.TeamMember object2) {

                    if (object1.UID.equals(teamDetail.TeamLeaderUID)) {
                        return -1;
                    }

                    if (object2.UID.equals(teamDetail.TeamLeaderUID)) {
                        return 1;
                    }
                    return 0;
                }
            });

            // Counts only active members, including an active leader; invited entries are neither
            // drawn nor counted.
            int memberCnt = 0;
            for (TeamHomeResponse.TeamMember member : teamDetail.MemberList) {
                if (TeamStatus.isMember(member.MemberStatus)) {

                    LayoutInflater layoutInflater1 = TeamInfoActivity.this.getLayoutInflater();
                    View item = layoutInflater1.inflate(R.layout.item_team_circle_member_list, binding.llMemberList, false);
                    ImageView ivLeaderBackground = item.findViewById(R.id.ivLeaderBackground);
                    ImageView ivPhoto = item.findViewById(R.id.ivPhoto);
                    ImageView ivStar = item.findViewById(R.id.ivStar);


                    // A star marks the leader's circle.
                    if (teamDetail.TeamLeaderUID.equals(member.UID)) {
                        ivStar.setVisibility(View.VISIBLE);
                    } else {
                        ivStar.setVisibility(View.INVISIBLE);
                    }

                    // The ring marks the circle of the user viewing the screen.
                    if (member.UID.equals(preferences.EncodedUID)) {
                        ivLeaderBackground.setVisibility(View.VISIBLE);
                    } else {
                        ivLeaderBackground.setVisibility(View.INVISIBLE);
                    }

                    // 프로그램 타입에 따른 이미지 변경
                    if ("GENERAL".equals(teamDetail.TeamType)) {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_general);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_b_3);
                    } else {
                        ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_program);
                        ivStar.setBackgroundResource(R.drawable.icon_leader_small);
                    }

                    // user image
                    String memberImageUrl = member.ProfileImage;

                    if (AndroidUtils.checkTextValidURL(memberImageUrl)) {
                        Glide.with(this).load(memberImageUrl)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.profile_default_40)
                                .skipMemoryCache(true)
                                .into(ivPhoto);
                    } else {
                        ivPhoto.setImageResource(R.drawable.profile_default_40);
                    }

                    binding.llMemberList.addView(item);
                    memberCnt++;
                }
            }

            // 팀원 총 수
            binding.tvMemberCnt.setText(getString(R.string.with_team_main_19, memberCnt));


            // isProgram is true for any status other than "WAIT". A non-GENERAL team in "WAIT"
            // shows a countdown instead of data, so ProgramDay "5" gives "D-5" and the leader card
            // and member list are not rendered.
            boolean isProgram = !"WAIT".equals(teamDetail.TeamStatus);
            if (!"GENERAL".equals(teamDetail.TeamType) && !isProgram) {
                String dDay = teamDetail.ProgramDay;

                binding.llWaitChallenge.setVisibility(View.VISIBLE);
                binding.llDataArea.setVisibility(View.GONE);

                // These views are looked up with findViewById rather than through binding.
                TextView tvDDay = findViewById(R.id.tvDDay);
                tvDDay.setText("D-" + dDay);

                TextView tvDesc = findViewById(R.id.tvDesc);
                tvDesc.setText(getString(R.string.with_team_main_116));

            } else {
                binding.llWaitChallenge.setVisibility(View.GONE);
                binding.llDataArea.setVisibility(View.VISIBLE);

                Logger.v(">>>", "init");
                // 리더 정보 표시
                renderLeaderCard();

                // 팀원 정보 표시
                renderMemberList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openMemberInfo() {
        Intent intent = new Intent(context, TeamMemberInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // Counts the entries before the first one whose UID matches selectedUid. This indexes the
        // sorted teamDetail.MemberList, not the filtered memberList.
        int position = 0;
        for (TeamHomeResponse.TeamMember member : teamDetail.MemberList) {
            if (member.UID.equals(selectedUid)) {
                break;
            } else {
                position++;
            }
        }

        // The chosen member and the whole team are passed as extras; the team is Serializable, as
        // its getSerializableExtra cast in bindLayout shows.
        intent.putExtra("memberData", teamDetail.MemberList.get(position));
        intent.putExtra("teamData", teamDetail);
        startActivity(intent);
    }

    /**
     * Needs binding and a non-null teamDetail, which is why onCreate calls it only after
     * bindLayout succeeds.
     */
    public void setupUi() {
        bindClickListeners();
        setupAdapter();
    }

    public TeamMemberAdapter memberAdapter;

    /**
     * 팀원 리스트 Adapter
     */
    public final void setupAdapter() {

        memberList = new ArrayList<>();
        // The viewer UID, team type and leader UID are captured once, from the intent copy, when
        // the adapter is created.
        memberAdapter = new TeamMemberAdapter(this, memberList, preferences.EncodedUID,teamDetail.TeamType,teamDetail.TeamLeaderUID);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(memberAdapter);

        memberAdapter.mSelectListItemListener = new TeamMemberAdapter.OnItemSelectListener() {
            @Override
            public void onSelectItem(int position, String data) {
               // Only "detail" selections are handled. The bounds check skips a position that no
               // longer exists after the list was refilled.
               if ("detail".equals(data)) {
                   if (position < memberList.size()) {
                       selectedUid = memberList.get(position).UID;
                       openMemberInfo();
                   }
               }
            }
        };
    }

    public void bindLayout() {
        // The binding is inflated and set as the content view before anything else uses binding.
        binding = TeamInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The team arrives as the serialized "data" extra. Without it the activity finishes and
        // onCreate returns early.
        teamDetail = (TeamHomeResponse.TeamInfo) getIntent().getSerializableExtra("data");
        if(teamDetail == null) {
            finish();
        }
    }

}
