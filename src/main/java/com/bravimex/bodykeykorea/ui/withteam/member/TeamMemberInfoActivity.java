/*
 * Shows one team member's daily activity counters, meal list and body-composition goals. onCreate
 * inflates the layout, reads the team and member from the intent extras, and sets section
 * visibility from the viewer's role and the team's program kind; it also wires the clicks and the
 * two-column meal grid. Each onResume requests the member's detail through Retrofit, and both
 * callbacks post message 100 to the WeakHandler so that handleMessage binds the data or shows an
 * error dialog. foodList is shared by reference with the adapter and is cleared and refilled on
 * each successful load.
 */
package com.bravimex.bodykeykorea.ui.withteam.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiFactory;
import app.ui.binding.TeamMemberInfoBinding;
import app.bodykey.program.BodyKeyProgram.ProgramKind;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.DetailResponse.DetailData;
import app.bodykey.program.DetailResponse.DrinkDetail;
import app.bodykey.program.DetailResponse.FoodDetail;
import app.bodykey.program.DetailResponse.FoodItemInfo;
import app.bodykey.program.DetailResponse.MealTime;
import app.bodykey.program.DetailResponse.MissionInfo;
import app.bodykey.program.DetailResponse.StepDetail;
import app.bodykey.program.TipItem;
import app.model.response.TeamHomeResponse.TeamInfo;
import app.model.response.TeamHomeResponse.TeamMember;
import app.team.adapter.TeamMenuAdapter;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.member.MemberPrefs;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.UnitConverter;
import app.util.WeakHandler;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamMemberInfoActivity extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Built with this activity as its listener; both network callbacks post here, so all binding
     * of response data happens in handleMessage.
     */
    public WeakHandler handler = new WeakHandler(this);

    public TeamInfo teamData;
    public TeamMember memberData;
    /**
     * Null until the first successful response; the InBody screen receives it as the
     * "activityData" extra, so it is still null there if that button is tapped before any load
     * finishes.
     */
    public DetailData memberInfo;

    /**
     * Set true on the first successful response and never reset; the error dialog closes the
     * screen only while this is false, so a failed refresh after a good load keeps the earlier
     * data shown.
     */
    public boolean dataLoaded = false;

    public TeamMemberInfoBinding binding;

    /**
     * Created in setupRecyclerView together with foodList; the adapter holds that same list, so
     * changes to foodList appear after notifyDataSetChanged.
     */
    public TeamMenuAdapter adapter;
    public ArrayList<FoodItemInfo> foodList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: it inflates binding and sets teamData, memberData and userInfo, all of
        // which updateViewVisibility reads.
        readIntentData();

        updateViewVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requesting on every resume rather than only in onCreate refreshes the data when the user
        // returns from the InBody screen.
        requestMemberInfo(memberData.UID);
    }

    public void updateViewVisibility() {
        // 본인이거나 팀장인 경우에만 목표와 인바디 결과 표시
        if (preferences.EncodedUID.equals(memberData.UID) || preferences.EncodedUID.equals(teamData.TeamLeaderUID)) {

            binding.divider.setVisibility(View.VISIBLE);
            binding.clGoal.setVisibility(View.VISIBLE);
            binding.llInbodyResult.setVisibility(View.VISIBLE);

        } else {

            binding.divider.setVisibility(View.GONE);
            binding.clGoal.setVisibility(View.GONE);
            binding.llInbodyResult.setVisibility(View.GONE);

        }

        // 바디키엠인 경우
        if (ProgramKind.fromProgramCode(teamData.ProgramType) == ProgramKind.BODYKEYM) {

            binding.clActivityProtein.setVisibility(View.VISIBLE);
            binding.clActivityMenu.setVisibility(View.GONE);

            // 프로운동이 아닌 경우
            if (!userInfo.IsProNorberio) {
                binding.clActivityNorberio.setVisibility(View.GONE);
            }

            // 프로운동인 경우
            else {
                binding.clActivityHomeTraining.setVisibility(View.GONE);
                binding.clActivityNorberio.setVisibility(View.VISIBLE);
            }

        }

        //바디키인경우
        else {

            binding.clActivityNorberio.setVisibility(View.GONE);
            binding.clActivityProtein.setVisibility(View.GONE);
            binding.clActivityMenu.setVisibility(View.VISIBLE);

        }

        // Both calls run only from here, so this method is meant to run once per instance; a
        // second call would add another spacing decoration and swap in a new list and adapter.
        setClickListeners();

        setupRecyclerView();
    }

    @Override
    public void handleMessage(Message msg) {

        // 100 is the only message code; onFailure posts it with no obj, so rsp is null and control
        // goes to the error dialog.
        if (msg.what == 100) {

            DetailResponse rsp = (DetailResponse) msg.obj;

            // Retrofit's body() is null for a non-2xx response, so HTTP errors end in the same
            // dialog as network failures and IsSuccess false.
            if (rsp != null && rsp.IsSuccess) {

                dataLoaded = true;

                // Cleared before rebinding because bindActivityData appends to the list; without
                // this each resume would duplicate every meal item.
                foodList.clear();

                memberInfo = rsp.Data;

                // The profile is bound before the activity data; both read memberInfo, which must
                // be assigned first.
                bindMemberProfile();

                bindActivityData();

            } else {
                // Closing the dialog leaves the screen only when nothing has loaded yet; otherwise
                // the user stays on the earlier data.
                DialogUtils.show(context, R.string.network_error_2, (dialog, which) -> {
                    if (!dataLoaded) {
                        onBackPressed();
                    }
                });

            }
        }
    }

    public final void setupRecyclerView() {

        // Each call creates a new list and adapter, so foodList must not be kept elsewhere across
        // calls.
        foodList = new ArrayList<>();

        adapter = new TeamMenuAdapter(this, foodList);

        // Two columns; the adapter lays the food items out left to right, row by row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // 3 dp converted to pixels for this screen, e.g. 6 px at density 2.0.
        int spacingDecoration = (int) AndroidUtils.dpToPx(this, 3.0F);

        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(spacingDecoration));

        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * <pre>
     * @method Name	: readIntentData
     * @explain : 초기 데이터 팀정보, 유저 정보 초기화
     * @return 	: void
     * </pre>
     */
    public void readIntentData() {

        //초기 셋팅
        binding = TeamMemberInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before updateViewVisibility, which reads IsProNorberio from it.
        userInfo = MemberPrefs.getInstance(context);

        //팀정보 가져옴
        teamData = (TeamInfo) getIntent().getSerializableExtra("teamData");

        //유저 정보 가져옴
        memberData = (TeamMember) getIntent().getSerializableExtra("memberData");

        // Either missing extra ends the activity, because later code reads fields of both.
        if (teamData == null || memberData == null) {
            finish();
        }
    }

    /**
     * @method Name	: requestMemberInfo
     * @explain : 팀맴버 활동내역, 인바디 내역 가져오기
     */
    public final void requestMemberInfo(String uid) {

        // When offline, only a dialog is shown; no message is posted, so handleMessage does not
        // run and dataLoaded is unchanged.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The same ApiUrl is passed to the factory and again as the first argument of
        // getMemberInfo.
        ApiFactory.withTeam(context, preferences.ApiUrl)
                .getMemberInfo(preferences.ApiUrl, uid)
                .enqueue(new Callback<DetailResponse>() {

                    @Override
                    public void onFailure(Call<DetailResponse> call, Throwable t) {

                        Logger.v(">>>", "requestMemberInfo - onFailure : " + t.getMessage());

                        // A failure hides the loader and reaches the error dialog through the
                        // handler; dataLoaded keeps its value.
                        hideLoading();

                        call.cancel();

                        // No obj is attached, which handleMessage treats as a failed response.
                        Message msg = new Message();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<DetailResponse> call, Response<DetailResponse> response) {

                        // The loader is hidden before posting, so it goes away even when the body
                        // is null.
                        hideLoading();

                        Message msg = new Message();
                        msg.obj = response.body();
                        msg.what = 100;
                        handler.sendMessage(msg);
                    }
                });
    }

    public final void setClickListeners() {

        // Method references keep the listener code in the private methods below.
        binding.llBack.setOnClickListener(this::onBackClick);

        binding.llInbodyResult.setOnClickListener(this::onInbodyResultClick);
    }

    /**
     * <pre>
     * @param v
     * @method Name	: onBackClick
     * @explain : 뒤로가기 클릭시
     * @return 	: void
     * </pre>
     */
    private void onBackClick(View v) {

        onBackPressed();
    }

    /**
     * <pre>
     * @param v
     * @method Name	: onInbodyResultClick
     * @explain : 입바디 버튼 클릭시
     * @return 	: void
     * </pre>
     */
    private void onInbodyResultClick(View v) {

        // 인바디 페이지로 전환
        Intent intent = new Intent(context, TeamMemberInBodyActivity.class);

        // CLEAR_TOP brings an existing InBody activity in the task to the front with the
        // activities above it removed, instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent.putExtra("memberData", memberData);
        intent.putExtra("teamData", teamData);
        intent.putExtra("activityData", memberInfo);

        startActivity(intent);
    }

    /**
     * <pre>
     * @method Name	: bindActivityData
     * @explain : 팀 멤버 활동 바인딩
     * @return 	: void
     * </pre>
     */
    public final void bindActivityData() {

        // The date label uses the device clock and default locale ("EE" is the short weekday
        // name), not a date from the response.
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy.MM.dd (EE)");
        binding.tvDate.setText(mFormat.format(new Date()));

        //3가지 미션 표시 하는 부분
        if (memberInfo.UserData.IsJoinProgram) {

            ///////////////////////////////특수 미션 시작////////////////////////////////////////

            //특수 미션이 없을때 영역 자체가 안보이도록 처리한다.
            int specialSize = memberInfo.SpecialMissionData.size();

            // With no special missions the whole mission section is hidden instead of showing
            // "0/0".
            if (specialSize > 0) {

                binding.clActivityMission.setVisibility(View.VISIBLE);

                int successCnt = 0;

                for (MissionInfo info : memberInfo.SpecialMissionData) {

                    if (info.IsAchieved) {
                        successCnt++;
                    }
                }

                //모두 달성한 경우
                if (successCnt >= specialSize) {

                    binding.tvCurrentMission.setVisibility(View.GONE);
                    binding.tvGoalMission.setVisibility(View.GONE);
                    binding.ivCompleteMission.setVisibility(View.VISIBLE);
                }
                //달성하지 못한 경우
                else {

                    binding.tvCurrentMission.setVisibility(View.VISIBLE);
                    binding.tvGoalMission.setVisibility(View.VISIBLE);
                    binding.ivCompleteMission.setVisibility(View.GONE);

                    binding.tvCurrentMission.setText(String.valueOf(successCnt));
                    binding.tvGoalMission.setText("/" + specialSize);
                }
            } else {
                binding.clActivityMission.setVisibility(View.GONE);
            }
            ///////////////////////////////특수 미션 끝////////////////////////////////////////

            ///////////////////////////////팁 시작////////////////////////////////////////

            int tipSize = memberInfo.LorviToData.size();

            // Tips follow the same rule as the missions: an empty list hides the section, and all
            // achieved shows the completion icon.
            if (tipSize > 0) {

                binding.clActivityTip.setVisibility(View.VISIBLE);

                int successCnt = 0;

                for (TipItem item : memberInfo.LorviToData) {

                    if (item.IsAchieved) {
                        successCnt++;
                    }
                }

                //모두 달성한 경우
                if (successCnt >= tipSize) {

                    binding.tvCurrentTip.setVisibility(View.GONE);
                    binding.tvGoalTip.setVisibility(View.GONE);
                    binding.ivCompleteTip.setVisibility(View.VISIBLE);
                }
                //달성하지 못한 경우
                else {

                    binding.tvCurrentTip.setVisibility(View.VISIBLE);
                    binding.tvGoalTip.setVisibility(View.VISIBLE);
                    binding.ivCompleteTip.setVisibility(View.GONE);

                    binding.tvCurrentTip.setText(String.valueOf(successCnt));
                    binding.tvGoalTip.setText("/" + tipSize);
                }
            } else {
                binding.clActivityTip.setVisibility(View.GONE);
            }
            ///////////////////////////////팁 끝////////////////////////////////////////

            ///////////////////////////////홈트 시작////////////////////////////////////////

            int videoCount = memberInfo.VideoData.GoalCount;

            // A GoalCount of 0 hides home training; the watch count comes straight from the server
            // rather than being counted here.
            if (videoCount > 0) {

                binding.clActivityHomeTraining.setVisibility(View.VISIBLE);

                int successCnt = memberInfo.VideoData.WatchCount;

                //모두 달성한 경우
                if (successCnt >= videoCount) {

                    binding.tvCurrentHomeTraining.setVisibility(View.GONE);
                    binding.tvGoalHomeTraining.setVisibility(View.GONE);
                    binding.ivCompleteHomeTraining.setVisibility(View.VISIBLE);
                }
                //달성하지 못한 경우
                else {

                    binding.tvCurrentHomeTraining.setVisibility(View.VISIBLE);
                    binding.tvGoalHomeTraining.setVisibility(View.VISIBLE);
                    binding.ivCompleteHomeTraining.setVisibility(View.GONE);

                    binding.tvCurrentHomeTraining.setText(String.valueOf(successCnt));
                    binding.tvGoalHomeTraining.setText("/" + videoCount);
                }
            } else {
                binding.clActivityHomeTraining.setVisibility(View.GONE);
            }


        }
        //프로그램 미참여인 경우 미션 영역을 모두 숨긴다.
        else {
            binding.clActivityMission.setVisibility(View.GONE);
            binding.clActivityTip.setVisibility(View.GONE);
            binding.clActivityHomeTraining.setVisibility(View.GONE);
        }

        ///////////////////////////////걸음 시작 ////////////////////////////////////////
        StepDetail stepData = memberInfo.StepData;

        // Steps are shown in thousands using integer division, e.g. 7890 shows "7K" and a goal of
        // 10000 shows "/10K"; the completion check below uses the raw counts.
        int stepCurrentCount = stepData.Step;
        int stepGoalCount = stepData.GoalStep;

        binding.tvCurrentWalk.setText((stepCurrentCount / 1000) + "K");

        binding.tvGoalWalk.setText("/" + (stepGoalCount / 1000 + "K"));

        // A goal of 0 always counts as complete, since any count is at least 0.
        if (stepCurrentCount >= stepGoalCount) {

            binding.tvCurrentWalk.setVisibility(View.GONE);
            binding.tvGoalWalk.setVisibility(View.GONE);
            binding.ivCompleteWalk.setVisibility(View.VISIBLE);
        } else {

            binding.tvCurrentWalk.setVisibility(View.VISIBLE);
            binding.tvGoalWalk.setVisibility(View.VISIBLE);
            binding.ivCompleteWalk.setVisibility(View.GONE);
        }
        ///////////////////////////////걸음 끝 ////////////////////////////////////////


        ///////////////////////////////물 시작////////////////////////////////////////
        DrinkDetail drinkData = memberInfo.DrinkWaterData;

        int drinkCurrentCount = drinkData.DrinkCount;
        int drinkGoalCount = drinkData.GoalDrinkCount;

        binding.tvCurrentWater.setText(String.valueOf(drinkCurrentCount));

        binding.tvGoalWater.setText("/" + drinkGoalCount);

        // As with steps, a water goal of 0 shows the completion icon at once.
        if (drinkCurrentCount >= drinkGoalCount) {

            binding.tvCurrentWater.setVisibility(View.GONE);
            binding.tvGoalWater.setVisibility(View.GONE);
            binding.ivCompleteWater.setVisibility(View.VISIBLE);
        } else {

            binding.tvCurrentWater.setVisibility(View.VISIBLE);
            binding.tvGoalWater.setVisibility(View.VISIBLE);
            binding.ivCompleteWater.setVisibility(View.GONE);
        }
        ///////////////////////////////물 끝////////////////////////////////////////

        //바디키엠경우
        if (ProgramKind.fromProgramCode(teamData.ProgramType) == ProgramKind.BODYKEYM) {

            // This branch follows the team's ProgramType, as updateViewVisibility does.
            binding.clActivityProtein.setVisibility(View.VISIBLE);

            //프로운동이면
            if (userInfo.IsProNorberio) {
                // Hidden again for pro users because the home-training block above may have made
                // it visible when GoalCount was above zero.
                binding.clActivityHomeTraining.setVisibility(View.GONE);
                binding.clActivityNorberio.setVisibility(View.VISIBLE);
            }

        } else {

            ///////////////////////////////식사 시작////////////////////////////////////////
            FoodDetail foodData = memberInfo.FoodData;

            // Only non-BODYKEYM teams get meal data bound; for BODYKEYM the menu section stays
            // hidden, as updateViewVisibility set it.
            int foodCurrentCount = foodData.MealCount;
            int foodGoalCount = foodData.GoalCount;

            binding.tvCurrentMenu.setText(String.valueOf(foodCurrentCount));
            binding.tvGoalMenu.setText("/" + foodGoalCount);

            if (foodCurrentCount >= foodGoalCount) {
                binding.tvCurrentMenu.setVisibility(View.GONE);
                binding.tvGoalMenu.setVisibility(View.GONE);
                binding.ivCompleteMenu.setVisibility(View.VISIBLE);
            } else {
                binding.tvCurrentMenu.setVisibility(View.VISIBLE);
                binding.tvGoalMenu.setVisibility(View.VISIBLE);
                binding.ivCompleteMenu.setVisibility(View.GONE);
            }

            String bmr = String.valueOf(memberInfo.FoodData.BMR);

            try {
                // If conversion throws, the unformatted String.valueOf of BMR is shown instead.
                bmr = UnitConverter.convertCurrency(bmr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            binding.tvCalorie.setText(bmr + "kcal");

            // Appended to the list that handleMessage cleared just before, so the grid shows only
            // this response's meals.
            for (FoodItemInfo itemInfo : memberInfo.FoodData.FoodList) {
                foodList.add(itemInfo);
            }

            //식사 시간 순으로 정렬
            Collections.sort(foodList, new Comparator<FoodItemInfo>() {
                @Override
                public int compare(FoodItemInfo o1, FoodItemInfo o2) {

                    //아침(B), 점심(L), 저녁(D) 순으로 앞에 위치
                    if (o1.MealTime == MealTime.B) {
                        return o2.MealTime == MealTime.B ? 0 : -1;
                    }
                    if (o2.MealTime == MealTime.B) {
                        return 1;
                    }

                    if (o1.MealTime == MealTime.L) {
                        return o2.MealTime == MealTime.L ? 0 : -1;
                    }
                    if (o2.MealTime == MealTime.L) {
                        return 1;
                    }

                    if (o1.MealTime == MealTime.D) {
                        return o2.MealTime == MealTime.D ? 0 : -1;
                    }
                    if (o2.MealTime == MealTime.D) {
                        return 1;
                    }

                    // Reached only when neither item is B, L or D, so such items count as equal
                    // and gather after the dinners.
                    return 0;
                }
            });

            // Notified once after sorting so the grid shows the final order.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * <pre>
     * @method Name	: bindMemberProfile
     * @explain : 팀 멤버의 기본 데이터 표시
     * @return 	: void
     * </pre>
     */
    public final void bindMemberProfile() {

        binding.tvTeamName.setText(teamData.TeamName);

        String photoURL = memberData.ProfileImage;

        //사진 초기화
        if (AndroidUtils.checkTextValidURL(photoURL)) {
            Glide.with(this)
                    .load(photoURL)
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.profile_default_40)
                    .skipMemoryCache(true)
                    .into(binding.ivPhoto);
        }
        // 사진이 없을때는 기본 이미지 표시
        else {
            binding.ivPhoto.setImageResource(R.drawable.profile_default_40);
        }

        // The nickname is inserted into a format string resource rather than shown alone.
        binding.tvName.setText(getString(R.string.with_team_main_98, memberData.NickName));

        // Members outside the program get a fixed label and no repetition badge or key count.
        if (!memberInfo.UserData.IsJoinProgram) {
            binding.tvTeamType.setText(R.string.with_team_main_21);

            binding.tvRepetition.setVisibility(View.GONE);
            binding.llKey.setVisibility(View.GONE);

        }
        //프로그램에 가입된 유저
        else {

            binding.tvTeamType.setText(memberInfo.UserData.ProgramName);

            boolean isReTake = memberInfo.UserData.IsRetake;
            boolean isReTry = memberInfo.UserData.IsRetry;


            //재 프로그램 참여자
            if (isReTake) {
                binding.tvRepetition.setVisibility(View.VISIBLE);
                binding.tvRepetition.setText(R.string.with_team_main_110);
            }
            //재 도전자
            else if (isReTry) {
                binding.tvRepetition.setVisibility(View.VISIBLE);
                binding.tvRepetition.setText(R.string.with_team_main_120);
            }
            else {
                binding.tvRepetition.setVisibility(View.GONE);
            }

            binding.llKey.setVisibility(View.VISIBLE);

            //열쇠 개수 표시
            int keyCount = memberInfo.UserData.TotalKey;

            // Groups thousands, e.g. 12345 shows "12,345" and 0 shows "0".
            DecimalFormat df = new DecimalFormat("###,###");
            binding.tvKey.setText(df.format(keyCount));
        }

        double bfmGoal;

        try {
            // A null, empty or non-numeric value throws and falls back to 0;
            // Double.parseDouble(null) throws NullPointerException, which this catch also handles.
            bfmGoal = Double.parseDouble(memberInfo.InBodyData.BFM_Goal);
        } catch (Exception e) {
            e.printStackTrace();
            bfmGoal = 0;
        }

        double bfmChange;

        try {
            bfmChange = Double.parseDouble(memberInfo.InBodyData.BFM_Change);
        } catch (Exception e) {
            e.printStackTrace();
            bfmChange = 0;
        }


        //체지방량 변화에 따른 표시
        String goalBFM;

        // Null or empty shows "-"; any other value gets an explicit sign, e.g. "2.5" gives "+2.5",
        // "-3" gives "-3.0", and a non-numeric string gives "+0.0" through the 0 fallback.
        if (memberInfo.InBodyData.BFM_Goal == null || memberInfo.InBodyData.BFM_Goal.equals("")) {
            goalBFM = "-";
        } else {
            if (bfmGoal >= 0) {
                goalBFM = "+" + bfmGoal;
            } else {
                goalBFM = String.valueOf(bfmGoal);
            }
        }

        String nowBFM;

        //얼마나 뺄지
        if (memberInfo.InBodyData.BFM_Change == null || memberInfo.InBodyData.BFM_Change.equals("")) {
            nowBFM = "-";
        } else {
            if (bfmChange >= 0) {
                nowBFM = "+" + bfmChange;
            } else {
                nowBFM = String.valueOf(bfmChange);
            }
        }

        //목표 뺄 지방
        binding.tvTargetFat.setText(getString(R.string.with_team_main_58, goalBFM));

        //현재 뺄 지방
        binding.tvCurrentFat.setText(getString(R.string.with_team_main_59, nowBFM));

        double smmGoal;

        try {
            smmGoal = Double.parseDouble(memberInfo.InBodyData.SMM_Goal);
        } catch (Exception e) {
            e.printStackTrace();
            smmGoal = 0;
        }

        double smmChange;

        try {
            smmChange = Double.parseDouble(memberInfo.InBodyData.SMM_Change);
        } catch (Exception e) {
            e.printStackTrace();
            smmChange = 0;
        }

        //골격근량 변화에 따른 표시
        String goalSMM;

        // Skeletal muscle uses the same rules as body fat: "-" for null or empty, otherwise a
        // signed decimal.
        if (memberInfo.InBodyData.SMM_Goal == null || memberInfo.InBodyData.SMM_Goal.equals("")) {
            goalSMM = "-";
        } else {
            if (smmGoal >= 0) {

                goalSMM = "+" + smmGoal;
            } else {

                goalSMM = String.valueOf(smmGoal);
            }
        }

        String nowSMM;

        if (memberInfo.InBodyData.SMM_Change == null || memberInfo.InBodyData.SMM_Change.equals("")) {
            nowSMM = "-";
        } else {
            if (smmChange >= 0) {
                nowSMM = "+" + smmChange;
            } else {
                nowSMM = String.valueOf(smmChange);
            }
        }

        //목표 늘릴 골격근
        binding.tvTargetMuscle.setText(getString(R.string.with_team_main_58, goalSMM));

        //현재 늘릴 골격근
        binding.tvCurrentMuscle.setText(getString(R.string.with_team_main_59, nowSMM));
    }

    /**
     * An inner class rather than a nested static one, so each instance keeps a reference to the
     * activity.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // is left
            outRect.left = spacing;
            // is right
            outRect.right = spacing;

            // Only the item at adapter position 0 gets a top offset; the second item in the first
            // row, at position 1, gets none.
            outRect.top = parent.getChildLayoutPosition(view) == 0 ? spacing : 0;
        }
    }
}
