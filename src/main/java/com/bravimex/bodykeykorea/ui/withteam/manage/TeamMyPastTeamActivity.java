/*
 * Displays a finished team's summary, taken from the serialized TeamInfo passed under the "data"
 * intent extra, and keeps a notification badge current from a dashboard request. onCreate builds
 * the views and, when team data is present, bindTeamInfo fills the header, a row of member
 * circles, a detail card for the leader and a RecyclerView list of the other members. Every
 * onResume calls requestTeamDashboard, whose Retrofit callbacks post a message with what 100 to
 * the WeakHandler; handleMessage then updates the badge or shows a network error.
 * setupRecyclerView must run before the member list is filled, because it creates memberList.
 */
package com.bravimex.bodykeykorea.ui.withteam.manage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.model.response.TeamHomeResponse;
import app.team.adapter.PastMemberAdapter;
import app.team.status.TeamStatus;
import app.ui.binding.ActivityTeamPastTeamBinding;
import app.util.AndroidUtils;
import app.util.WeakHandler;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.notification.NotificationListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMyPastTeamActivity extends BaseActivity implements WeakHandler.MessageListener {

    public ActivityTeamPastTeamBinding binding;
    /**
     * Carries Retrofit results back to handleMessage. Both the success and failure callbacks post
     * what 100, so the badge code below is the only consumer.
     */
    public WeakHandler handler = new WeakHandler(this);

    public TeamHomeResponse.TeamInfo teamData;
    /**
     * Stays null until setupRecyclerView creates it. It then holds only current members who are
     * not the leader, sorted so the signed-in user comes first.
     */
    public ArrayList<TeamHomeResponse.TeamMember> memberList;
    public PastMemberAdapter adapter;

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onAlarmClick(View view) {
        startActivity(new Intent(context, NotificationListActivity.class));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                //알람정보
                TeamHomeResponse res = (TeamHomeResponse) msg.obj;
                if (res != null && res.IsSuccess) {
                    // An empty or "0" count hides the badge. It is made INVISIBLE rather than
                    // GONE, so the layout keeps its space.
                    if ("".equals(res.Data.NoticeCount) || "0".equals(res.Data.NoticeCount)) {
                        binding.tvNotiCount.setVisibility(View.INVISIBLE);
                    } else {
                        // Any count of three or more characters is capped, so "150" shows "99+"
                        // while "42" shows "42".
                        if(res.Data.NoticeCount.length() >= 3){
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText("99+");
                        }else{
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText(res.Data.NoticeCount);
                        }
                    }
                } else {
                    // Reached when the body is null, which the failure callback always sends and a
                    // non-successful response can also produce, or when the server reports
                    // IsSuccess false.
                    DialogUtils.show(context, R.string.network_error_2);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // finish() in initViews does not stop onCreate, so this return is what prevents
        // bindTeamInfo from dereferencing a null teamData.
        if (teamData == null) {
            return;
        }
        bindTeamInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badge reflects notifications read in
        // NotificationListActivity.
        requestTeamDashboard();
    }

    public void bindTeamInfo() {
        setClickListeners();
        setupRecyclerView();

        //우측버튼(종료된팀)
        if (teamData.TeamLeaderUID.equals(preferences.EncodedUID)) {
            binding.ivLeader.setVisibility(View.VISIBLE);
        } else {
            binding.ivLeader.setVisibility(View.GONE);
        }

        //팀 이름
        binding.tvTeamName.setText(teamData.TeamName);


        //팀 정보 이미지
        String url = teamData.TeamImage;
        // Invalid or empty URLs fall back to the default image. Caching is disabled, so the team
        // photo is reloaded each time.
        if (AndroidUtils.checkTextValidURL(url)) {
            Glide.with(this)
                    .load(url)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.ivPhoto);
        } else {
            binding.ivPhoto.setImageResource(R.drawable.profile_image);
        }

        //팀 종류(general or SMM)
        if ("GENERAL".equals(teamData.TeamType)) {
            binding.tvType.setText(R.string.with_team_main_15);
        } else {
            binding.tvType.setText(R.string.with_team_main_14);
        }

        // An unparseable rate, such as null or "12.5", leaves 0, so the text shows "0%".
        int teamProgressPer = 0;
        try {
            teamProgressPer = Integer.parseInt(teamData.TeamMissionRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //진행률
        binding.tvMissionProgressPer.setText(getString(R.string.with_team_main_8, teamProgressPer + "%"));

        //팀원리스트
        binding.llMemberList.removeAllViews();
        // Counts only rows that pass TeamStatus.isMember, so the member count and the circles
        // always agree.
        int memberCount = 0;
        for (TeamHomeResponse.TeamMember i : teamData.MemberList) {
            if (!TeamStatus.isMember(i.MemberStatus)) {
                continue;
            }
            memberCount++;

            // Inflated with attachToRoot false so the item takes the container's layout params,
            // and is then attached explicitly by addView below.
            View item = getLayoutInflater().inflate(R.layout.item_team_circle_member_list, binding.llMemberList, false);
            ImageView ivLeaderBackground = item.findViewById(R.id.ivLeaderBackground);
            ImageView ivPhoto = item.findViewById(R.id.ivPhoto);
            ImageView ivStar = item.findViewById(R.id.ivStar);

            if (teamData.TeamLeaderUID.equals(i.UID)) {
                ivStar.setVisibility(View.VISIBLE);
            } else {
                ivStar.setVisibility(View.INVISIBLE);
            }

            // The ring marks the signed-in user's own circle, while the star marks the leader. One
            // circle can show both.
            ivLeaderBackground.setBackgroundResource(R.drawable.shape_oval_profile_bg_past);
            if (i.UID.equals(preferences.EncodedUID)) {
                ivLeaderBackground.setVisibility(View.VISIBLE);
            } else {
                ivLeaderBackground.setVisibility(View.INVISIBLE);
            }

            ivStar.setBackgroundResource(R.drawable.icon_leader_p_2);

            String url2 = i.ProfileImage;
            if (AndroidUtils.checkTextValidURL(url2)) {
                Glide.with(this)
                        .load(url2)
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
        }

        //팀원 인원수
        binding.tvMemberCnt.setText(getString(R.string.with_team_main_19, memberCount));

        //팀원리스트(글로벌팀장 상세보기)
        binding.cvLeader.removeAllViews();
        // Builds the detail card for the leader alone. Non-members and every UID other than
        // TeamLeaderUID are skipped.
        for (TeamHomeResponse.TeamMember m : teamData.MemberList) {
            if (!TeamStatus.isMember(m.MemberStatus) || !m.UID.equals(teamData.TeamLeaderUID)) {
                continue;
            }
            boolean isMe = m.UID.equals(preferences.EncodedUID);
            // The open layout carries the fat and muscle progress views; only the signed-in leader
            // sees their own figures.
            int layout = isMe ? R.layout.item_team_past_member_list_open : R.layout.item_team_past_member_list_close;

            View item = getLayoutInflater().inflate(layout, binding.cvLeader, false);
            ImageView ivLeaderBackground = item.findViewById(R.id.ivLeaderBackground);
            ImageView ivPhoto = item.findViewById(R.id.ivPhoto);

            TextView tvName = item.findViewById(R.id.tvName);
            TextView tvResult = item.findViewById(R.id.tvResult);

            //본인여부
            if (m.UID.equals(preferences.EncodedUID)) {
                ivLeaderBackground.setVisibility(View.VISIBLE);
            } else {
                ivLeaderBackground.setVisibility(View.INVISIBLE);
            }
            String url2 = m.ProfileImage;
            if (AndroidUtils.checkTextValidURL(url2)) {
                Glide.with(this)
                        .load(url2)
                        .centerCrop()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.profile_default_40)
                        .skipMemoryCache(true)
                        .into(ivPhoto);
            } else {
                ivPhoto.setImageResource(R.drawable.profile_default_40);
            }

            // Both percentages default to 0 when missing or non-integer; for example, "-30" parses
            // to -30.
            int smmPer = 0;
            try {
                smmPer = Integer.parseInt(m.SMM_Per);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int bfmPer = 0;
            try {
                bfmPer = Integer.parseInt(m.BFM_Per);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //멤버 상세정보의 결과값
            if ("1".equals(m.Result)) {
                binding.ivResult.setImageResource(R.drawable.img_team_past_success);
            } else {
                binding.ivResult.setImageResource(R.drawable.img_team_past_fail);
            }

            binding.ivResult.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);

            // The IDs tvFat, tvMuscle, progressFat and progressMuscle are looked up only here,
            // because only the open layout is used in this branch.
            if (isMe) {
                TextView tvBodyNameFat = item.findViewById(R.id.tvFat);
                TextView tvBodyNameMuscle = item.findViewById(R.id.tvMuscle);
                ProgressBar progressFat = item.findViewById(R.id.progressFat);
                ProgressBar progressMuscle = item.findViewById(R.id.progressMuscle);


                tvName.setText(m.NickName);

                double myBfmGoal = 0;//지방량(나의 목표)
                try {
                    myBfmGoal = Double.parseDouble(m.BFM_Goal);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A goal of "-1.5" gives "-1.5kg" and "2" gives "+2.0kg". A null or empty goal
                // keeps "-kg", while a non-empty unparseable goal keeps 0 and shows "+0.0kg".
                String strFat = "-kg";
                if (m.BFM_Goal != null && !"".equals(m.BFM_Goal)) {
                    strFat = myBfmGoal < 0 ? myBfmGoal + "kg" : ("+" + myBfmGoal + "kg");
                }

                //[프로그래스바 방향]
                //수축 : (-)
                //팽창 : (0~100) (+)

                //프로그래스바에 음수 인식이 안되니 음수는 -확인후 180도 꺾어서 적용
                if (bfmPer >= 0) {
                    progressFat.setRotation(0f);
                    progressFat.setProgressDrawable(getDrawable(R.drawable.progressbar_bg_green));
                } else {
                    progressFat.setRotation(180f);
                    progressFat.setProgressDrawable(getDrawable(R.drawable.progressbar_bg_melon));
                }

                tvBodyNameFat.setText(strFat);
                progressFat.setProgress(Math.abs(bfmPer));

                double myMuscleGoal = 0;//골격근량(나의 목표)
                try {
                    myMuscleGoal = Double.parseDouble(m.SMM_Goal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String strMuscle = "-kg";
                if (m.SMM_Goal != null && !"".equals(m.SMM_Goal)) {
                    // Mirrors the fat label: zero counts as positive and gets "+", so "0" becomes
                    // "+0.0kg".
                    strMuscle = myMuscleGoal >= 0 ? "+" + myMuscleGoal + "kg" : myMuscleGoal + "kg";
                }
                //[프로그래스바 방향]
                //수축 : (-)
                //팽창 : (0~100) (+)

                //프로그래스바에 음수 인식이 안되니 음수는 180도 꺾어서 적용
                int Progress_4 = R.drawable.progressbar_bg_green;

                // The same sign-to-direction rule as the fat bar, applied to smmPer. The drawable
                // is set once after the choice is made.
                if (smmPer >= 0) {
                    progressMuscle.setRotation(0f);
                    Progress_4 = R.drawable.progressbar_bg_green;
                } else {
                    progressMuscle.setRotation(180f);
                    Progress_4 = R.drawable.progressbar_bg_melon;
                }

                progressMuscle.setProgressDrawable(getDrawable(Progress_4));
                tvBodyNameMuscle.setText(strMuscle);
                progressMuscle.setProgress(Math.abs(smmPer));
            } else {

                // Other users see only the first character followed by one asterisk per remaining
                // character, so a five-letter nickname becomes its first letter plus "****". A
                // one-character name stays unmasked.
                StringBuilder name = new StringBuilder(m.NickName.substring(0, 1));
                for (int j = 0, length = m.NickName.length(); j < length - 1; j++) {
                    name.append("*");
                }
                tvName.setText(name.toString());
            }

            binding.cvLeader.addView(item);
            // Stops after the first matching leader, so duplicate leader entries never add a
            // second card.
            break;
        }

        for (TeamHomeResponse.TeamMember m : teamData.MemberList) {
            // Collects every current member except the leader, who already has the card above.
            if (!TeamStatus.isMember(m.MemberStatus) || m.UID.equals(teamData.TeamLeaderUID)) {
                continue;
            }
            memberList.add(m);
        }

        // Collections.sort is stable, so moving the signed-in user to the front leaves the others
        // in their server order.
        Collections.sort(memberList, new Comparator<TeamHomeResponse.TeamMember>() {
            @Override
            public int compare(TeamHomeResponse.TeamMember o1, TeamHomeResponse.TeamMember o2) {
                if (o1.UID.equals(preferences.EncodedUID)) {
                    return -1;
                }
                if (o2.UID.equals(preferences.EncodedUID)) {
                    return +1;
                }
                return 0;
            }
        });

        // Refreshes the list only after it has been filled and sorted, so the list appears already
        // in its final order.
        adapter.notifyDataSetChanged();

        // Hides the card when the leader is the only current member.
        binding.cvMemberList.setVisibility(memberList.size() > 0 ? View.VISIBLE : View.GONE);

    }


    /**
     * Replaces memberList and the adapter on every call. bindTeamInfo calls it before adding rows,
     * so the list starts empty.
     */
    public final void setupRecyclerView() {
        memberList = new ArrayList<>();
        adapter = new PastMemberAdapter(this, memberList, preferences.EncodedUID);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        adapter.mSelectListItemListener = new PastMemberAdapter.PastMemberSelectListener() {
            @Override
            public void onSelectItem(int position, String type) {
                if ("detail".equals(type)) {
                    int total = memberList.size();
                }
            }
        };
    }

    public void initViews() {
        // Must run before anything touches binding; both onCreate and bindTeamInfo depend on it.
        binding = ActivityTeamPastTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The extra must be a serialized TeamHomeResponse.TeamInfo. A missing extra closes the
        // screen.
        teamData = (TeamHomeResponse.TeamInfo) getIntent().getSerializableExtra("data");
        if (teamData == null) {
            finish();
        }
    }

    public final void requestTeamDashboard() {
        // Offline, the method shows an error and returns before showLoading, so no loader is left
        // on screen.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // Both callbacks call hideLoading first, so the loader is cleared whatever the outcome.
        showLoading();

        ApiFactory.withTeam(context, preferences.ApiUrl).teamDashboard(preferences.ApiUrl, "").enqueue(new Callback<TeamHomeResponse>() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<TeamHomeResponse> call, Response<TeamHomeResponse> response) {
                hideLoading();

                // what 100 is the only code handleMessage reacts to; the response body, possibly
                // null, travels as obj.
                Message msg = new Message();
                msg.obj = response.body();
                msg.what = 100;
                handler.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<TeamHomeResponse> call, Throwable t) {
                hideLoading();

                call.cancel();

                // Sends a null obj so handleMessage takes its error branch.
                Message msg = new Message();
                msg.obj = null;
                msg.what = 100;
                handler.sendMessage(msg);
            }
        });
    }

    public final void setClickListeners() {
        // Called from bindTeamInfo, so back and alarm clicks are wired only when team data was
        // present.
        binding.llBack.setOnClickListener(this::onBackClick);
        binding.btnAlarm.setOnClickListener(this::onAlarmClick);

    }
}
