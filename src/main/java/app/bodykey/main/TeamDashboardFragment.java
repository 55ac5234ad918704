/*
 * Shows the team dashboard: a pager of the user's joined teams with indicator dots, a
 * pending-member list for teams the user leads, invited and past team lists, and a bar graph
 * comparing members' step counts or mission rates. onCreateView builds one adapter per list over
 * an empty ArrayList, and later code refills those same lists in place. Each onResume calls
 * loadTeamDashboard, whose Retrofit callback posts the response body to the WeakHandler as message
 * 100. handleMessage then stores the data, refills every list and picks a page. selectTeam and the
 * page-change callback rebuild teamMembers, and updateGraph draws the graph from it and from the
 * selected tab.
 */
package app.bodykey.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.base.BaseFragment;
import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.model.response.TeamHomeResponse;
import app.model.response.TeamHomeResponse.TeamMember;
import app.model.response.TeamHomeResponse.TeamHomeData;
import app.model.response.TeamHomeResponse.TeamInfo;
import app.team.adapter.MemberInviteAdapter;
import app.team.adapter.TeamLeaderAdapter;
import app.team.adapter.TeamLeaderAdapter.TeamLeaderListener;
import app.team.adapter.TeamListAdapter;
import app.team.adapter.TeamListAdapter.TeamSelectListener;
import app.team.adapter.TeamTypeAdapter;
import app.team.adapter.TeamTypeAdapter.TeamTypeListener;
import app.team.status.TeamStatus;
import app.ui.binding.FragmentTeamBinding;
import app.util.AndroidUtils;
import app.util.UnitConverter2;
import app.util.WeakHandler;
import app.util.WeakHandler.MessageListener;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.MainActivity;
import com.bravimex.bodykeykorea.ui.notification.NotificationListActivity;
import com.bravimex.bodykeykorea.ui.withteam.maketeam.MakeTeamActivity;
import com.bravimex.bodykeykorea.ui.withteam.manage.TeamInfoActivity;
import com.bravimex.bodykeykorea.ui.withteam.manage.TeamMyPastTeamActivity;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInvitationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamDashboardFragment extends BaseFragment implements MessageListener {
    /**
     * Argument key under which newInstance stores the value it is given.
     */
    private static final String BUNDLE_ABO = "abo";

    /**
     * Built with this fragment as listener, so messages sent through it reach handleMessage; the
     * network callback uses it to hand over the response as message 100.
     */
    public WeakHandler handler = new WeakHandler(this);

    public FragmentTeamBinding binding;
    /**
     * Data from the last successful response; null until then, and selectTeam skips rebuilding
     * invites, members and the graph while it is null.
     */
    public TeamHomeData dashboard;
    /**
     * Members of the selected team whose status counts as a member, leader excluded; their order
     * decides which graph slot (1 to 5) each one fills.
     */
    public ArrayList<TeamMember> teamMembers = new ArrayList<>();

    /**
     * This list and the three below are created once in the setup methods and shared by reference
     * with their adapters, so the code only clears and refills them and never replaces them.
     */
    public ArrayList<TeamInfo> joinedTeams;
    public ArrayList<TeamMember> invites;
    public ArrayList<TeamInfo> invitedTeams;
    public ArrayList<TeamInfo> pastTeams;

    public TeamListAdapter teamPagerAdapter;
    public TeamTypeAdapter invitedTeamAdapter;
    public TeamLeaderAdapter pastTeamAdapter;
    public MemberInviteAdapter inviteAdapter;

    /**
     * True while a dashboard request is in flight, so repeated onResume calls do not start a
     * second request; both callbacks reset it.
     */
    public boolean loading = false;
    /**
     * TeamID of the team on the current pager page, used to return to the same page after a
     * reload; when it matches no team, handleMessage falls back to the first team.
     */
    public String selectedTeamId = "";

    public static TeamDashboardFragment newInstance(String ABO) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_ABO, ABO);

        TeamDashboardFragment fragment = new TeamDashboardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setupViews touches binding views, so it must run only after binding has been assigned
        // here.
        binding = FragmentTeamBinding.inflate(getLayoutInflater(), container, false);

        setupViews();
        return binding.getRoot();
    }

    private void openNotificationList(View v) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        startActivity(intent);
    }

    private void onMakeTeamClick(View v) {
        onMakeTeam();
    }

    /**
     * Switches the graph to steps (type 0). A second tap on the already selected tab does nothing,
     * and with no members loaded the graph is left as it was.
     */
    private void onWalkTabClick(View view) {
        if (getContext() == null) {
            return;
        }

        if (view.isSelected()) {
            return;
        }
        binding.tvSelWalk.setTextColor(getContext().getColor(R.color.white));
        binding.tvSelMission.setTextColor(getContext().getColor(R.color.cool_grey_two));
        binding.tvSelWalk.setSelected(true);
        binding.tvSelMission.setSelected(false);

        // The right anchor is cleared before the left one is connected; if both anchors stayed,
        // ConstraintLayout would centre the highlight instead of pinning it to the left edge of
        // the background.
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clTeamGraph);
        set.clear(binding.llSelectButton.getId(), ConstraintSet.RIGHT);
        set.connect(binding.llSelectButton.getId(), ConstraintSet.LEFT, binding.viewButtonBackground.getId(), ConstraintSet.LEFT, 0);
        set.applyTo(binding.clTeamGraph);

        binding.tvTitle.setText(R.string.with_team_main_103);
        binding.tvWalkGuid.setText(R.string.with_team_main_107);
        if (teamMembers.size() > 0) {
            updateGraph(0);
        }
    }

    /**
     * Mirror of onWalkTabClick for mission rates (type 1): it pins the highlight to the right edge
     * and blanks the walk guide text.
     */
    private void onMissionTabClick(View view) {
        if (getContext() == null) {
            return;
        }

        if (view.isSelected()) {
            return;
        }
        binding.tvSelMission.setTextColor(getContext().getColor(R.color.white));
        binding.tvSelWalk.setTextColor(getContext().getColor(R.color.cool_grey_two));
        binding.tvSelWalk.setSelected(false);
        binding.tvSelMission.setSelected(true);

        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clTeamGraph);
        set.clear(binding.llSelectButton.getId(), ConstraintSet.LEFT);
        set.connect(binding.llSelectButton.getId(), ConstraintSet.RIGHT, binding.viewButtonBackground.getId(), ConstraintSet.RIGHT, 0);
        set.applyTo(binding.clTeamGraph);

        binding.tvTitle.setText(R.string.with_team_main_104);
        binding.tvWalkGuid.setText("");
        if (teamMembers.size() > 0) {
            updateGraph(1);
        }
    }

    /**
     * Three outcomes: with neither ABO number nor member ID stored, a dialog offers to send the
     * user to the profile screen through MainActivity. With a member ID but no ABO number, a plain
     * notice appears. With an ABO number, team creation opens only while fewer than 4 teams are
     * joined, so 3 teams opens MakeTeamActivity and 4 shows the limit message.
     */
    public final void onMakeTeam() {
        if (getActivity() == null) {
            return;
        }

        String abo = MemberPrefs.getInstance(getActivity()).ABONo;
        String uid = MemberPrefs.getInstance(getActivity()).MemberID;

        if (abo == null || "".equals(abo)) {
            if (uid == null || "".equals(uid)) {
                DialogUtils.show(getActivity(), R.string.with_team_main_112, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    if (getActivity() instanceof MainActivity) {
                        MainActivity.GO_TO_EDIT_PROFILE = true;
                        ((MainActivity) getActivity()).viewMyBodyKey();
                    }
                }, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }, R.string.common_submit, R.string.common_confirm);
            } else {
                DialogUtils.show(getActivity(), R.string.with_team_main_115);
            }
        } else {
            if (joinedTeams.size() < 4) {
                launchActivity(MakeTeamActivity.class);
            } else {
                DialogUtils.show(context, R.string.with_team_main_113);
            }
        }

    }

    /**
     * The host activity must be a MainActivity, because getMainActivity casts it; its scroll
     * listener and scroll-to-top action both work on this fragment's scroll view.
     */
    public void setupViews() {
        getMainActivity().setScrollChangeListener(binding.scrollView);
        getMainActivity().setScrollTopHandler(() -> {
            binding.scrollView.smoothScrollTo(0, 0);
        });

        setupJoinedTeamPager();
        setupInviteAdapters();

        bindClickListeners();

        // Only the selection state is set here and the text colours are untouched. selectTeam
        // reads tvSelWalk.isSelected(), which is false, so the first graph drawn after loading is
        // the mission graph.
        binding.tvSelMission.setSelected(true);

        binding.llMakeTeam.setOnClickListener(this::onMakeTeamClick);
    }

    /**
     * Binds the leader's pending-member list, the invited-team list and the past-team list, each
     * to a vertical RecyclerView. The two team lists open a detail activity on a "detail" event,
     * and the position check keeps a stale position from indexing past the current list.
     */
    public final void setupInviteAdapters() {
        if (getContext() == null) {
            return;
        }

        invites = new ArrayList<>();
        inviteAdapter = new MemberInviteAdapter(getContext(), invites);
        binding.rvInviteList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvInviteList.setAdapter(inviteAdapter);

        invitedTeams = new ArrayList<>();
        invitedTeamAdapter = new TeamTypeAdapter(getContext(), invitedTeams);
        binding.rvInviteTeam.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvInviteTeam.setAdapter(invitedTeamAdapter);
        // Shows a count of 0 until handleMessage refills invitedTeams and sets the label again.
        binding.tvInvitedTeamCnt.setText(getString(R.string.with_team_main_13, invitedTeams.size()));
        invitedTeamAdapter.mSelectListItemListener = new TeamTypeListener() {
            @Override
            public void onSelectItem(int position, String type) {
                if ("detail".equals(type)) {
                    if (position < invitedTeams.size()) {
                        if (getContext() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, TeamMemberInvitationActivity.class);
                        // The receiving activity gets the selected TeamInfo as a Serializable
                        // extra under the key "data"; the joined and past team handlers below use
                        // the same key.
                        intent.putExtra("data", (Serializable) invitedTeams.get(position));
                        getContext().startActivity(intent);
                    }
                }
            }
        };

        pastTeams = new ArrayList<>();
        pastTeamAdapter = new TeamLeaderAdapter(getContext(), pastTeams, preference.EncodedUID);
        binding.rvPastTeam.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.rvPastTeam.setAdapter(pastTeamAdapter);
        pastTeamAdapter.mSelectListItemListener = new TeamLeaderListener() {
            @Override
            public void onSelectItem(int position, String type) {
                if ("detail".equals(type)) {
                    if (position < pastTeams.size()) {
                        if (getContext() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, TeamMyPastTeamActivity.class);
                        intent.putExtra("data", (Serializable) pastTeams.get(position));
                        getContext().startActivity(intent);
                    }
                }
            }
        };
    }

    /**
     * Binds the horizontal pager over joinedTeams. Swiping to a page records that team's ID in
     * selectedTeamId and calls selectTeam, so the indicator, invite card and graph follow the
     * visible page.
     */
    public final void setupJoinedTeamPager() {
        if (getContext() == null) {
            return;
        }

        joinedTeams = new ArrayList<>();
        teamPagerAdapter = new TeamListAdapter(getContext(), joinedTeams, preference.EncodedUID);
        binding.vpTeamList.setAdapter(teamPagerAdapter);
        binding.vpTeamList.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        teamPagerAdapter.mSelectListItemListener = new TeamSelectListener() {
            @Override
            public void onSelectItem(int position, String type) {
                if ("detail".equals(type)) {
                    if (position < joinedTeams.size()) {
                        if (getContext() == null) {
                            return;
                        }
                        Intent intent = new Intent(context, TeamInfoActivity.class);
                        intent.putExtra("data", (Serializable) joinedTeams.get(position));
                        getContext().startActivity(intent);
                    }
                }
            }
        };
        binding.vpTeamList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The callback can fire while joinedTeams is being refilled, so positions past its
                // end are ignored.
                if (position < joinedTeams.size()) {
                    selectedTeamId = joinedTeams.get(position).TeamID;
                    selectTeam(position);
                }
            }
        });
    }

    public final void bindClickListeners() {
        binding.btnAlarm.setOnClickListener(this::openNotificationList);
        binding.tvSelWalk.setOnClickListener(this::onWalkTabClick);
        binding.tvSelMission.setOnClickListener(this::onMissionTabClick);
    }

    /**
     * Caller must pass a valid index into joinedTeams. It highlights the matching dot, then, once
     * dashboard is loaded, rebuilds invites (only when the user leads this team) and teamMembers
     * from the team with the same ID in dashboard.JoinTeamList, and redraws the graph for the
     * active tab. Finally it shows the waiting-challenge panel with a D-day count only for
     * non-GENERAL teams whose status is WAIT.
     */
    public final void selectTeam(int position) {
        int count = binding.llIndicator.getChildCount();
        for (int i = 0; i < count; i++) {
            binding.llIndicator.getChildAt(i).setSelected(false);
        }
        // When setCurrentItem fires this from onPageSelected, the dots may not have been rebuilt
        // yet, so the index is checked against the current child count.
        if (binding.llIndicator.getChildCount() > position) {
            binding.llIndicator.getChildAt(position).setSelected(true);
        }

        TeamInfo currentTeam = joinedTeams.get(position);
        if (dashboard != null) {
            String teamId = currentTeam.TeamID;

            // Leadership is judged by the UID that handleMessage stored in preference.EncodedUID;
            // for other members the pending-member card is hidden.
            if (joinedTeams.get(position).TeamLeaderUID.equals(preference.EncodedUID)) {
                invites.clear();
                for (TeamInfo team : dashboard.JoinTeamList) {
                    if (teamId.equals(team.TeamID)) {
                        for (TeamMember member : team.MemberList) {
                            if (!member.UID.equals(team.TeamLeaderUID) && !"REJECT".equals(member.MemberStatus)) { //본인 아닌 경우
                                invites.add(member);
                            }
                        }
                    }
                }

                inviteAdapter.notifyDataSetChanged();

                if (invites.size() > 0) {
                    binding.cvInviteList.setVisibility(View.VISIBLE);
                } else {
                    binding.cvInviteList.setVisibility(View.GONE);
                }
            } else {
                binding.cvInviteList.setVisibility(View.GONE);
            }

            // joinedTeams holds the same TeamInfo objects as dashboard.JoinTeamList, so the member
            // lists scanned here are the ones already sorted with the leader first, and the
            // remaining members keep the server's order.
            teamMembers.clear();
            for (TeamInfo team : dashboard.JoinTeamList) {
                if (teamId.equals(team.TeamID)) {
                    for (TeamMember member : team.MemberList) {
                        if (TeamStatus.isMember(member.MemberStatus)) {
                            if (member.UID.equals(team.TeamLeaderUID)) { //팀장인 경우
                            } else { //팀원에만 표시한다. 본인도 포함
                                teamMembers.add(member);
                            }
                        }
                    }
                }
            }

            // The graph type comes from the tab's selected state: 0 for steps when the walk tab is
            // selected, otherwise 1 for mission rate.
            updateGraph(binding.tvSelWalk.isSelected() ? 0 : 1);
        }

        if ("GENERAL".equals(currentTeam.TeamType) || !"WAIT".equals(currentTeam.TeamStatus)) {
            binding.clChallengeWait.setVisibility(View.GONE);
        } else {
            binding.clChallengeWait.setVisibility(View.VISIBLE);
            ((TextView) binding.getRoot().findViewById(R.id.tvDDay)).setText("D-" + currentTeam.ProgramDay);
            ((TextView) binding.getRoot().findViewById(R.id.tvDesc)).setText(getString(R.string.with_team_main_116));
        }
    }

    /**
     * Redraws the graph for type 0 (steps) or 1 (mission rate) from teamMembers. It takes the team
     * average from the team of the first member, finds the highest member value and its index,
     * sets the axis labels and bar scale, places the max and average markers, shows one slot per
     * member and animates each bar. Values that fail to parse count as 0 and are only printed to
     * the log.
     */
    public final void updateGraph(int type) {
        if (getContext() == null) {
            return;
        }

        int average = 0;
        if (teamMembers.size() > 0) {
            TeamInfo myTeam = null;
            for (TeamInfo team : joinedTeams) {
                // The team is found through the first member's TeamID; with no match, average
                // stays 0.
                if (team.TeamID.equals(teamMembers.get(0).TeamID)) {
                    myTeam = team;
                    break;
                }
            }

            if (myTeam != null) {
                try {
                    switch (type) {
                        case 0:
                            // Casting truncates the parsed value, so "75.9" gives 75.
                            average = (int) Double.parseDouble(myTeam.Step_Avg);
                            break;
                        case 1:
                            average = (int) Double.parseDouble(myTeam.MissionAchievedRate_Avg);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        int max = 0;
        int maxIndex = 0;
        int index = 0;
        for (TeamMember member : teamMembers) {
            switch (type) {
                case 0: {
                    int step = 0;
                    try {
                        step = (int) Double.parseDouble(member.StepCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The strict comparison keeps the first member on a tie, and when every value
                    // is 0 maxIndex stays 0.
                    if (max < step) {
                        max = step;
                        maxIndex = index;
                    }
                    break;
                }
                case 1: {
                    int missionPer = 0;
                    try {
                        missionPer = (int) Double.parseDouble(member.MissionAchievedRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (max < missionPer) {
                        max = missionPer;
                        maxIndex = index;
                    }
                    break;
                }
            }
            index++;
        }

        //걸음수 진행바의 기준값
        int scaleMax;
        switch (type) {
            case 0:
                // A top step count below 3 uses a fixed 0 to 12,500 axis. The max value is
                // rescaled against 12800, which gives 0 for such small counts (2 / 12800 × 100
                // truncates to 0).
                if (max < 3) {
                    max = (int) (max / 12800.0f * 100.0f);

                    binding.tvYaxis3.setText(UnitConverter2.getFormattedNumber(12500));
                    binding.tvYaxis2.setText(UnitConverter2.getFormattedNumber(7500));
                    binding.tvYaxis1.setText(UnitConverter2.getFormattedNumber(2500));
                    binding.tvYaxis0.setText(UnitConverter2.getFormattedNumber(0));

                    scaleMax = 12500;
                } else {
                    // Otherwise the top member sets the scale, so a max of 9000 labels the axis
                    // 9000, 6000, 3000 and 0; each bar is then the member's share of 9000, and max
                    // becomes 100 because the leader's bar is full.
                    binding.tvYaxis3.setText(UnitConverter2.getFormattedNumber(max));
                    binding.tvYaxis2.setText(UnitConverter2.getFormattedNumber(max * 2 / 3));
                    binding.tvYaxis1.setText(UnitConverter2.getFormattedNumber(max * 1 / 3));
                    binding.tvYaxis0.setText(UnitConverter2.getFormattedNumber(0));

                    scaleMax = max;
                    max = 100;
                }
                break;
            case 1:
                // Mission rates are already percentages, so the axis labels are fixed and each
                // member's rate is used directly as the bar value.
                binding.tvYaxis3.setText(String.valueOf(100));
                binding.tvYaxis2.setText(String.valueOf(60));
                binding.tvYaxis1.setText(String.valueOf(30));
                binding.tvYaxis0.setText(String.valueOf(0));
                scaleMax = max;
                break;
            default:
                scaleMax = max;
                max = 0;
                break;
        }

        // Both markers start hidden and back at rest; only the mission case animates them, and
        // animateLine makes them visible when its animation starts, so in walk mode they stay
        // hidden.
        binding.lineMax.setVisibility(View.GONE);
        binding.llMax.setVisibility(View.GONE);
        binding.llAverage.setVisibility(View.GONE);
        binding.lineAverage.setVisibility(View.GONE);

        binding.lineMax.setTranslationY(0);
        binding.lineAverage.setTranslationY(0);
        binding.llMax.setTranslationY(0);
        binding.llAverage.setTranslationY(0);

        int resId;
        // The badge background depends on how many digits the number has: 7 picks the one-digit
        // asset, 45 the two-digit one and 100 or more the three-digit one; the max badge below
        // uses the same thresholds.
        if (average < 10)
            resId = R.drawable.team_blue_0;
        else if (average < 100)
            resId = R.drawable.team_blue_00;
        else
            resId = R.drawable.team_blue_000;

        binding.llAverage.setBackgroundResource(resId);

        if (max < 10)
            resId = R.drawable.me_red_0;
        else if (max < 100)
            resId = R.drawable.me_red_00;
        else
            resId = R.drawable.me_red_000;

        binding.llMax.setBackgroundResource(resId);

        binding.tvMax.setText(max + " %");
        binding.tvAverage.setText(average + " %");

        ProgressBar progressMax;
        // Only five bars exist, so any index from 4 up anchors the marker to the fifth bar.
        switch (maxIndex) {
            case 0:
                progressMax = binding.progressBar1;
                break;
            case 1:
                progressMax = binding.progressBar2;
                break;
            case 2:
                progressMax = binding.progressBar3;
                break;
            case 3:
                progressMax = binding.progressBar4;
                break;
            default:
            case 4:
                progressMax = binding.progressBar5;
                break;
        }

        //최대값 표시를 최대 진행바 왼쪽에 붙인다
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.clGraph);
        set.clear(binding.llMax.getId(), ConstraintSet.RIGHT);
        set.connect(binding.llMax.getId(), ConstraintSet.RIGHT, progressMax.getId(), ConstraintSet.LEFT, 0);
        set.applyTo(binding.clGraph);

        if (teamMembers.size() > 0) {
            switch (type) {
                case 0:
                    break;
                case 1:
                    // Markers rise from the baseline by value percent of a 172dp graph height; a
                    // 50% average moves up 86dp, and the negative sign moves them upward.
                    float height = AndroidUtils.dpToPx(getContext(), 172.0f);
                    animateLine(binding.lineAverage, binding.llAverage, -average * height / 100);
                    animateLine(binding.lineMax, binding.llMax, -max * height / 100);
                    break;
            }
        }

        // Every slot is reset first, and then as many are shown as there are members: the first
        // slot for one or more, and each further slot along with its spacer for counts up to five.
        // A count above five matches no case, so only the first slot is shown.
        binding.marginA.setVisibility(View.INVISIBLE);
        binding.marginB.setVisibility(View.INVISIBLE);
        binding.marginC.setVisibility(View.GONE);
        binding.marginD.setVisibility(View.GONE);
        binding.marginE.setVisibility(View.GONE);
        binding.marginF.setVisibility(View.GONE);

        binding.ivUser1.setVisibility(View.INVISIBLE);
        binding.tvUser1.setVisibility(View.INVISIBLE);
        // Step labels stay hidden here; the member loop shows them only in walk mode.
        binding.tvStep1.setVisibility(View.GONE);
        binding.progressBar1.setVisibility(View.INVISIBLE);

        binding.ivUser2.setVisibility(View.GONE);
        binding.tvUser2.setVisibility(View.GONE);
        binding.tvStep2.setVisibility(View.GONE);
        binding.progressBar2.setVisibility(View.GONE);

        binding.ivUser3.setVisibility(View.GONE);
        binding.tvUser3.setVisibility(View.GONE);
        binding.tvStep3.setVisibility(View.GONE);
        binding.progressBar3.setVisibility(View.GONE);

        binding.ivUser4.setVisibility(View.GONE);
        binding.tvUser4.setVisibility(View.GONE);
        binding.tvStep4.setVisibility(View.GONE);
        binding.progressBar4.setVisibility(View.GONE);

        binding.ivUser5.setVisibility(View.GONE);
        binding.tvUser5.setVisibility(View.GONE);
        binding.tvStep5.setVisibility(View.GONE);
        binding.progressBar5.setVisibility(View.GONE);

        if (teamMembers.size() > 0) {
            binding.marginA.setVisibility(View.VISIBLE);
            binding.marginB.setVisibility(View.VISIBLE);

            binding.ivUser1.setVisibility(View.VISIBLE);
            binding.tvUser1.setVisibility(View.VISIBLE);
            binding.progressBar1.setVisibility(View.VISIBLE);
        }

        switch (teamMembers.size()) {
            case 5:
                binding.marginC.setVisibility(View.VISIBLE);
                binding.marginD.setVisibility(View.VISIBLE);
                binding.marginE.setVisibility(View.VISIBLE);
                binding.marginF.setVisibility(View.VISIBLE);

                binding.ivUser2.setVisibility(View.VISIBLE);
                binding.tvUser2.setVisibility(View.VISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);

                binding.ivUser3.setVisibility(View.VISIBLE);
                binding.tvUser3.setVisibility(View.VISIBLE);
                binding.progressBar3.setVisibility(View.VISIBLE);

                binding.ivUser4.setVisibility(View.VISIBLE);
                binding.tvUser4.setVisibility(View.VISIBLE);
                binding.progressBar4.setVisibility(View.VISIBLE);

                binding.ivUser5.setVisibility(View.VISIBLE);
                binding.tvUser5.setVisibility(View.VISIBLE);
                binding.progressBar5.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.marginC.setVisibility(View.VISIBLE);
                binding.marginD.setVisibility(View.VISIBLE);
                binding.marginE.setVisibility(View.VISIBLE);

                binding.ivUser2.setVisibility(View.VISIBLE);
                binding.tvUser2.setVisibility(View.VISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);

                binding.ivUser3.setVisibility(View.VISIBLE);
                binding.tvUser3.setVisibility(View.VISIBLE);
                binding.progressBar3.setVisibility(View.VISIBLE);

                binding.ivUser4.setVisibility(View.VISIBLE);
                binding.tvUser4.setVisibility(View.VISIBLE);
                binding.progressBar4.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.marginC.setVisibility(View.VISIBLE);
                binding.marginD.setVisibility(View.VISIBLE);

                binding.ivUser2.setVisibility(View.VISIBLE);
                binding.tvUser2.setVisibility(View.VISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);

                binding.ivUser3.setVisibility(View.VISIBLE);
                binding.tvUser3.setVisibility(View.VISIBLE);
                binding.progressBar3.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.marginC.setVisibility(View.VISIBLE);
                binding.ivUser2.setVisibility(View.VISIBLE);
                binding.tvUser2.setVisibility(View.VISIBLE);
                binding.progressBar2.setVisibility(View.VISIBLE);
                break;
        }

        index = 0;
        // Slots are filled in teamMembers order; every member from the fifth on is written to the
        // fifth slot, so the last of them is what remains there.
        for (TeamMember member : teamMembers) {
            ImageView profileImage;
            TextView teamnNick;
            TextView step;
            ProgressBar progressBar;
            switch (index) {
                case 0:
                    profileImage = binding.ivUser1;
                    teamnNick = binding.tvUser1;
                    step = binding.tvStep1;
                    progressBar = binding.progressBar1;
                    break;
                case 1:
                    profileImage = binding.ivUser2;
                    teamnNick = binding.tvUser2;
                    step = binding.tvStep2;
                    progressBar = binding.progressBar2;
                    break;
                case 2:
                    profileImage = binding.ivUser3;
                    teamnNick = binding.tvUser3;
                    step = binding.tvStep3;
                    progressBar = binding.progressBar3;
                    break;
                case 3:
                    profileImage = binding.ivUser4;
                    teamnNick = binding.tvUser4;
                    step = binding.tvStep4;
                    progressBar = binding.progressBar4;
                    break;
                default:
                case 4:
                    profileImage = binding.ivUser5;
                    teamnNick = binding.tvUser5;
                    step = binding.tvStep5;
                    progressBar = binding.progressBar5;
                    break;
            }

            String name = member.NickName;
            String picture = member.ProfileImage;

            teamnNick.setText(name);
            // Profile images skip both the disk and memory caches, so each redraw fetches the
            // picture again, showing the default placeholder until it loads.
            Glide.with(getContext())
                    .load(picture)
                    .centerCrop()
                    .circleCrop()
                    .placeholder(R.drawable.profile_default_40)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(profileImage);

            // The bar at maxIndex gets the highlighted drawable, matching the bar the max marker
            // is anchored to.
            progressBar.setProgressDrawable(getContext().getDrawable(index == maxIndex ? R.drawable.progressbar_team_main_max : R.drawable.progressbar_team_main_normal));

            switch (type) {
                case 0:
                    int s = 0;
                    try {
                        s = (int) Double.parseDouble(member.StepCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // With scaleMax 9000, a member with 4500 steps gets a bar of 50; on the fixed
                    // 12,500 scale, a count of 2 gives 0.
                    int prog = (int) (s / (float) scaleMax * 100.0f);
                    step.setText(String.valueOf(s));
                    step.setVisibility(View.VISIBLE);
                    animateProgress(progressBar, 100, 0, prog);
                    break;
                case 1:
                    int per = 0;
                    try {
                        per = (int) Double.parseDouble(member.MissionAchievedRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    step.setVisibility(View.GONE);
                    animateProgress(progressBar, 100, 0, per);
                    break;
            }
            index++;
        }
    }

    /**
     * Converts with the system display density rather than anything from the given context; at
     * density 3.0, 6dp becomes 18px, truncated toward zero.
     */
    public int dpToPx(Context context, int dp) {
        context.getResources();
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    /**
     * Starts and returns a one-second decelerating animation that moves both views from their
     * current position to offset v. Only the animated fraction is used, so the 1 to 100 range does
     * not affect the result. The views become visible as the animation starts.
     */
    public static ValueAnimator animateLine(View line, LinearLayout llView, float v) {

        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);

                line.setVisibility(View.VISIBLE);
                llView.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.addUpdateListener(animation -> {
            // The offset is truncated to whole pixels each frame; at fraction 0.5 with v = -300,
            // both views sit at -150.
            int translate = (int) (animation.getAnimatedFraction() * v);
            line.setTranslationY(translate);
            llView.setTranslationY(translate);
        });
        valueAnimator.start();

        return valueAnimator;
    }

    /**
     * Animates a bar from old to value over one second with max as its ceiling. The secondary
     * progress leads the main progress by 5% of max; with max 100 and value 60, it ends at 60 with
     * a secondary of 65. A value of 0 or less keeps both at 0.
     */
    public static ValueAnimator animateProgress(ProgressBar progressBar, int max, int old, int value) {
        int sec = (int) (max * 0.05f);
        progressBar.setMax(max);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.setStartDelay(0);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            int div = value - old;
            float v = animation.getAnimatedFraction();
            int translate = (int) (v * div);
            int percent = sec + (translate);

            if (value > 0) {
                progressBar.setProgress(translate);
                progressBar.setSecondaryProgress(percent);
            } else {
                progressBar.setProgress(0);
                progressBar.setSecondaryProgress(0);
            }
        });
        valueAnimator.start();

        return valueAnimator;
    }

    /**
     * Skips the request when there is no network, with an error dialog, or when one is already
     * running. On failure it only hides the spinner and clears the flag, so the current screen
     * stays unchanged. A response, even one without a body, is handed to handleMessage, which
     * treats a null or unsuccessful body as an error.
     */
    public final void loadTeamDashboard() {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        if (loading) {
            return;
        }

        loading = true;

        showLoading();
        ApiFactory.withTeam(context, preference.ApiUrl)
                .teamDashboard(preference.ApiUrl, "")
                .enqueue(new Callback<TeamHomeResponse>() {
                    @Override
                    public void onFailure(Call<TeamHomeResponse> call, Throwable t) {
                        hideLoading();

                        call.cancel();
                        loading = false;
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<TeamHomeResponse> call, Response<TeamHomeResponse> response) {
                        hideLoading();

                        Message msg = new Message();
                        // Retrofit leaves the body null for non-success HTTP codes, and
                        // handleMessage shows the error dialog for that case.
                        msg.obj = response.body();
                        msg.what = 100;
                        handler.sendMessage(msg);

                        loading = false;
                    }
                });
    }

    /**
     * Throws ClassCastException if the fragment is hosted by any other activity.
     */
    public final MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a team is created elsewhere and this flag is set, the saved page is cleared so the
        // reload starts on the first team, and the mission tab is marked selected again.
        if (TeamStatus.isMakeTeam) {
            TeamStatus.isMakeTeam = false;
            selectedTeamId = "";
            binding.tvSelWalk.setSelected(false);
            binding.tvSelMission.setSelected(true);
        }
        // The dashboard is reloaded on every resume, so changes made in the team, invitation and
        // creation screens appear when the user returns.
        loadTeamDashboard();
    }

    /**
     * Handles message 100 only and drops it if the fragment has no context. On success it saves
     * the user's UID for leader checks and refills the joined, invited and past team lists in
     * place. It updates the notice badge, counts and empty-state views, restores the previously
     * selected page and rebuilds the indicator dots, then calls selectTeam for the chosen team. A
     * missing or unsuccessful body shows an error dialog and leaves the screen unchanged.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                if (getContext() == null) {
                    return;
                }

                TeamHomeResponse res = (TeamHomeResponse) msg.obj;
                if (res != null && res.IsSuccess) {
                    // Stored before any list is refilled, because selectTeam compares team leaders
                    // against this value.
                    preference.EncodedUID = res.Data.UID;
                    dashboard = res.Data;

                    teamPagerAdapter.UID = dashboard.UID;

                    // An empty or "0" count hides the badge. Counts of three or more characters
                    // show "99+", so "120" shows 99+ while "45" shows as is.
                    if ("".equals(dashboard.NoticeCount) || "0".equals(res.Data.NoticeCount)) {
                        binding.tvNotiCount.setVisibility(View.INVISIBLE);
                    } else {
                        if (res.Data.NoticeCount.length() >= 3) {
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText("99+");
                        } else {
                            binding.tvNotiCount.setVisibility(View.VISIBLE);
                            binding.tvNotiCount.setText(res.Data.NoticeCount);
                        }
                    }

                    joinedTeams.clear();
                    joinedTeams.addAll(res.Data.JoinTeamList);

                    //팀장을 무조건 1위로 정렬한다.
                    for (TeamInfo team : joinedTeams) {
                        // Collections.sort is stable, so only the leader moves to the front and
                        // the other members keep the server's order.
                        Collections.sort(team.MemberList, new Comparator<TeamMember>() {
                            @Override
                            public int compare(TeamMember o1, TeamMember o2) {
                                if (o1.UID.equals(team.TeamLeaderUID)) {
                                    return -1;
                                } else if (o2.UID.equals(team.TeamLeaderUID)) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    }

                    if (joinedTeams.size() > 0) {
                        // Keeping as many offscreen pages as there are teams keeps every team card
                        // built instead of recreating it on swipe.
                        binding.vpTeamList.setOffscreenPageLimit(joinedTeams.size());
                        binding.ctNoTeam.setVisibility(View.GONE);
                        binding.llTeamList.setVisibility(View.VISIBLE);
                    } else {
                        binding.ctNoTeam.setVisibility(View.VISIBLE);
                        binding.llTeamList.setVisibility(View.GONE);
                    }
                    binding.tvTeamCnt.setText(getString(R.string.with_team_main_126, joinedTeams.size()));

                    teamPagerAdapter.notifyDataSetChanged();

                    // With teams A, B and C and selectedTeamId B, the loop stops at 1. When
                    // nothing matches (an empty ID or a team that was left), it runs to 3, which
                    // is then reset to 0.
                    int position = 0;
                    if (joinedTeams.size() > 0) { //포지션 체크
                        for (TeamInfo team : joinedTeams) {
                            if (team.TeamID.equals(selectedTeamId)) {
                                break;
                            }
                            position++;
                        }
                        // 선택된 팀이 없으면 첫 번째 팀
                        if (position >= joinedTeams.size()) {
                            position = 0;
                        }
                    }

                    // If the page changes, this fires onPageSelected, which updates selectedTeamId
                    // and calls selectTeam. If the page is unchanged, no callback fires, so
                    // selectTeam is called explicitly below.
                    binding.vpTeamList.setCurrentItem(position);

                    // One 6dp dot per team with 10dp between dots; the dot at the chosen position
                    // starts selected.
                    binding.llIndicator.removeAllViews();
                    if (getActivity() != null) {
                        int i = 0;
                        for (TeamInfo team : joinedTeams) {
                            View v = getActivity().getLayoutInflater().inflate(R.layout.view_indicator, binding.llIndicator, false);
                            if (i == position) {
                                v.setSelected(true);
                            } else {
                                v.setSelected(false);
                            }

                            LinearLayout.LayoutParams p = (new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            p.height = dpToPx(getContext(), 6);
                            p.width = dpToPx(getContext(), 6);
                            if (i != 0) {
                                p.leftMargin = dpToPx(getContext(), 10);
                            }

                            v.setLayoutParams(p);
                            binding.llIndicator.addView(v);

                            i++;
                        }
                    }

                    invitedTeams.clear();
                    invitedTeams.addAll(res.Data.InvitedTeamList);

                    if (invitedTeams.size() > 0) {
                        binding.incNoInvite.getRoot().setVisibility(View.GONE);
                        binding.rvInviteTeam.setVisibility(View.VISIBLE);
                    } else {
                        binding.incNoInvite.getRoot().setVisibility(View.VISIBLE);
                        binding.rvInviteTeam.setVisibility(View.GONE);
                    }
                    invitedTeamAdapter.notifyDataSetChanged();

                    binding.tvInvitedTeamCnt.setText(getString(R.string.with_team_main_13, invitedTeams.size()));

                    // Past teams get the same leader-first ordering as the joined teams.
                    pastTeams.clear();
                    pastTeams.addAll(res.Data.PastTeamList);
                    for (TeamInfo team : pastTeams) {
                        Collections.sort(team.MemberList, new Comparator<TeamMember>() {
                            @Override
                            public int compare(TeamMember o1, TeamMember o2) {
                                if (o1.UID.equals(team.TeamLeaderUID)) {
                                    return -1;
                                } else if (o2.UID.equals(team.TeamLeaderUID)) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                    }

                    if (pastTeams.size() > 0) {
                        binding.rvPastTeam.setVisibility(View.VISIBLE);
                        binding.incNoPast.getRoot().setVisibility(View.GONE);
                    } else {
                        binding.rvPastTeam.setVisibility(View.GONE);
                        binding.incNoPast.getRoot().setVisibility(View.VISIBLE);
                    }

                    pastTeamAdapter.notifyDataSetChanged();

                    // With no joined teams, selectTeam is never called, so the invite card and
                    // graph are hidden here instead.
                    if (joinedTeams.size() > 0) {
                        selectTeam(position);
                        binding.cvTeamGraph.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvInviteList.setVisibility(View.GONE);
                        binding.cvTeamGraph.setVisibility(View.GONE);
                    }
                } else {
                    DialogUtils.show(context, R.string.network_error_2);
                }

                break;
        }
    }
}
