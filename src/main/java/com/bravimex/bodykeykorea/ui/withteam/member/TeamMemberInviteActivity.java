/*
 * Screen for inviting team members by phone number: existing members arrive in the launching
 * intent and are shown in a vertical list, and each search looks up one member on the server.
 * Lookup and invite responses are posted through the handler to handleMessage, where code 100
 * fills the search-result card and code 200 finishes the screen. The invite button moves the
 * looked-up member into a horizontal queue. The complete button sends the queued numbers in one
 * invite call. The shared isRequesting flag lets only one of the two API calls run at a time, and
 * the from value ("create" or not) changes which dialogs appear and whether a result is returned.
 */
package com.bravimex.bodykeykorea.ui.withteam.member;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import app.util.WeakHandler;
import app.api2.ApiFactory;
import app.model.response.SerialTextResponse;
import app.model.response.MemberInfoResponse;
import app.model.response.TeamHomeResponse;
import app.ui.binding.TeamMemberInviteBinding;
import app.team.adapter.InviteQueueAdapter;
import app.team.adapter.MemberInviteAdapter;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * [함께하기] 멤버 초대 화면
 */
public class TeamMemberInviteActivity extends BaseActivity implements WeakHandler.MessageListener {

    public TeamMemberInviteBinding binding;
    /**
     * Responses from both API callbacks are sent as messages through this handler to this
     * activity's handleMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Unchecked cast of the "data" extra; stays null when the extra is absent, which initList
     * tolerates.
     */
    public ArrayList<TeamHomeResponse.TeamMember> initialMembers;
    /**
     * Members already in the team; its size counts toward the five-member limit in
     * onCompleteClick.
     */
    public ArrayList<TeamHomeResponse.TeamMember> invitedMembers;
    /**
     * Members looked up and waiting to be invited; their Phone values become the invite request
     * body.
     */
    public ArrayList<MemberInfoResponse.MemberInfo> inviteQueue;

    public MemberInviteAdapter invitedAdapter;
    public InviteQueueAdapter inviteQueueAdapter;

    /**
     * from equal to "create" adds confirmation dialogs and suppresses setResult on a successful
     * invite.
     */
    public String teamId, teamType, programType, from;

    /**
     * Shared by requestMemberInfo and requestInviteMembers, so a second call of either kind is
     * ignored until the first callback clears it.
     */
    public boolean isRequesting = false;
    /**
     * Set only by a successful lookup in handleMessage and read when the invite button is tapped.
     */
    public MemberInfoResponse.MemberInfo selectedMember;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Data must load before initView, because initList reads initialMembers.
        initData();
        initView();
    }

    public void initData() {
        binding = TeamMemberInviteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        teamType = getIntent().getStringExtra("teamType"); //팀 타입
        teamId = getIntent().getStringExtra("teamId");  //팀ID
        from = getIntent().getStringExtra("from"); //진입 화면
        programType = getIntent().getStringExtra("programType");

        //초대된 멤버 데이터
        initialMembers = (ArrayList<TeamHomeResponse.TeamMember>) getIntent().getSerializableExtra("data");
    }

    public void initView() {
        initList();
        setClickListeners();
        setTextWatcher();

        // Any teamType other than "GENERAL", including null, selects with_team_main_14; the label
        // is wrapped in quotes with a trailing space.
        int typeRes = "GENERAL".equals(teamType) ? R.string.with_team_main_15 : R.string.with_team_main_14;
        String type = getString(typeRes);
        binding.tvType.setText("‘" + type + "’ ");

        binding.tvSearch.setOnClickListener(this::onSearchClick);
    }

    public final void initList() {

        // A new list is filled from initialMembers, so the adapter works on its own list and a
        // missing extra just yields an empty one.
        invitedMembers = new ArrayList<>();

        if (initialMembers != null)
            invitedMembers.addAll(initialMembers);

        //초대된 팀원 리스트
        invitedAdapter = new MemberInviteAdapter(this, invitedMembers);
        binding.rvInvitedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvInvitedList.setAdapter(invitedAdapter);
        binding.rvInvitedList.setNestedScrollingEnabled(false);

        inviteQueue = new ArrayList<>();
        inviteQueueAdapter = new InviteQueueAdapter(this, inviteQueue);
        binding.rvInviteQue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvInviteQue.setAdapter(inviteQueueAdapter);
        inviteQueueAdapter.mSelectListItemListener = new InviteQueueAdapter.InviteQueueListener() {
            @Override
            public void onSelectItem(int index, String flag) {
                if ("delete".equals(flag)) {
                    // Guards against an index that no longer matches the list, so remove cannot
                    // throw.
                    if (index < inviteQueue.size()) {
                        inviteQueue.remove(index);

                        inviteQueueAdapter.notifyItemRemoved(index);
                        // Rebinds every remaining item, not only those after the removed one.
                        inviteQueueAdapter.notifyItemRangeChanged(0, inviteQueue.size());
                    }
                }
            }
        };

        // The empty placeholder and the list are swapped once here from the initial count; the
        // count text below is also set only at this point.
        if (invitedMembers.size() > 0) {
            binding.llNoMember.setVisibility(View.GONE);
            binding.rvInvitedList.setVisibility(View.VISIBLE);
        } else {
            binding.llNoMember.setVisibility(View.VISIBLE);
            binding.rvInvitedList.setVisibility(View.GONE);
        }

        //초대된 팀원 수
        String memberCnt = getString(R.string.with_team_main_9, invitedMembers.size());
        binding.tvInvitedTeamCnt.setText(memberCnt);
    }


    //region ===================================== 공통
    public final void setClickListeners() {
        binding.ibClose.setOnClickListener(this::onCloseClick);
        binding.ibClear.setOnClickListener(this::onClearClick);
        binding.tvInvite.setOnClickListener(this::onInviteClick);
        binding.tvComplete.setOnClickListener(this::onCompleteClick);
    }

    public final void setTextWatcher() {

        // Only afterTextChanged does work: any edit hides the previous error message.
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.tvError.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tapping outside the focused view hides the keyboard and clears focus; the event is still
        // passed to super, so the tap also reaches its target.
        View view = this.getCurrentFocus();

        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null)
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                view.clearFocus();
            }
        }

        return super.dispatchTouchEvent(event);
    }
    //endregion

    //region ===================================== 이벤트 (입력, 삭제, 초대, 완료, X 닫기)

    //핸드폰번호로 회원 검색
    private void onSearchClick(View v) {
        binding.tvError.setVisibility(View.GONE);
        String phoneNumber = binding.etSearch.getText().toString();

        // Empty input does nothing; other input is compared as typed, so a number entered with
        // different formatting from the stored Phone is not caught as a duplicate.
        if (!binding.etSearch.getText().toString().isEmpty()) {
            boolean invitedMemberValidate = false;
            boolean isExistsInviteQueue = false;

            //초대된 회원 인지 검사
            for (TeamHomeResponse.TeamMember m: invitedMembers) {
                if (m.Phone.equals(phoneNumber)) {
                    invitedMemberValidate = true;
                    break;
                }
            }

            //초대 대기열 존재 여부 검사
            for(MemberInfoResponse.MemberInfo m: inviteQueue) {
                if (m.Phone.equals(phoneNumber)) {
                    isExistsInviteQueue = true;
                    break;
                }
            }


            if (!invitedMemberValidate && !isExistsInviteQueue) {
                requestMemberInfo(phoneNumber);
            } else {
                DialogUtils.show(context, R.string.with_team_main_114);
            }
        }
    }

    //화면 닫기
    private void onCloseClick(View v) {
        onBackPressed();
    }

    //입력 전체 삭제
    private void onClearClick(View v) {
        binding.etSearch.setText("");
    }

    //초대 대기열에 추가
    private void onInviteClick(View v) {
        binding.cvSearchResult.setVisibility(View.GONE);
        // Adds whatever member the last successful lookup left in selectedMember; addInviteQueue
        // drops it if the same phone is already queued.
        addInviteQueue(selectedMember);
    }

    //팀원 추가 종료
    private void onCompleteClick(View v) {

        ArrayList<String> smsSendNumList = new ArrayList<>();
        for(MemberInfoResponse.MemberInfo member: inviteQueue) {
            smsSendNumList.add(member.Phone);
        }

        // With nothing queued, the dialog depends on whether the team already has members and on
        // the entry screen; only the non-create path closes the screen after with_team_main_74.
        if (smsSendNumList.size() == 0 && invitedMembers.size() == 0) {

            if ("create".equals(from)) {
                DialogUtils.show(this, getString(R.string.with_team_main_74));
            } else {
                DialogUtils.show(this, getString(R.string.with_team_main_74), (DialogInterface dialog, int which) -> onBackPressed());
            }

        } else if (smsSendNumList.size() == 0 && invitedMembers.size() > 0) {

            DialogUtils.show(this, getString(R.string.with_team_main_73), (DialogInterface dialog, int which) -> onBackPressed());

        } else {

            // Existing plus queued members may total at most five: 2 members with 3 queued is 5
            // and proceeds, while 2 with 4 queued is 6 and shows with_team_main_79.
            if (smsSendNumList.size() + invitedMembers.size() <= 5) {
                // From the create flow the invite is sent only after the user confirms
                // with_team_main_73; the second listener is empty, so dismissing sends nothing.
                if ("create".equals(from)) {
                    DialogUtils.show(this,
                            getString(R.string.with_team_main_73),
                            (DialogInterface dialog, int which) -> requestInviteMembers(smsSendNumList),
                            (dialog, which) -> {});
                } else {
                    requestInviteMembers(smsSendNumList);
                }
            } else {
                DialogUtils.show(this, getString(R.string.with_team_main_79));
            }
        }
    }
    //endregion

    //region ===================================== API

    /**
     * 핸드폰 번호로 초대할 회원 정보 조회
     */
    public final void requestMemberInfo(String phone) {
        // The connectivity check comes first, so an offline tap shows network_error_1 and never
        // touches isRequesting.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        if (isRequesting)
            return;

        isRequesting = true;

        // Hides the previous result card so an old member is not shown while the new lookup runs.
        binding.cvSearchResult.setVisibility(View.GONE);

        ApiFactory.withTeam(context, preferences.ApiUrl)
                .teamMemberInfo(preferences.ApiUrl, phone, teamType, programType)
                .enqueue(new Callback<MemberInfoResponse>() {
            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                isRequesting = false;
                DialogUtils.show(context, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                hideLoading();
                // The response body goes to handleMessage as what 100; Retrofit leaves the body
                // null for an unsuccessful HTTP status, which handleMessage reports as
                // network_error_2.
                Message message = new Message();
                message.obj = response.body();
                message.what = 100;
                handler.sendMessage(message);
                isRequesting = false;
            }
        });
    }

    /**
     * 초대 대기열 멤버 초대
     */
    public final void requestInviteMembers(ArrayList<String> smsSendNumList) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        if (isRequesting)
            return;

        isRequesting = true;

        // teamId is passed through String.valueOf, so a null teamId is sent as the text "null".
        ApiFactory.withTeam(context, preferences.ApiUrl)
                .teamInviteMember(preferences.ApiUrl, smsSendNumList, String.valueOf(teamId))
                .enqueue(new Callback<SerialTextResponse>() {
            @Override
            public void onFailure(Call<SerialTextResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                isRequesting = false;
                DialogUtils.show(context, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<SerialTextResponse> call, Response<SerialTextResponse> response) {
                hideLoading();
                Message message = new Message();
                message.obj = response.body();
                // Code 200 routes the invite result to the second case of handleMessage.
                message.what = 200;
                handler.sendMessage(message);
                isRequesting = false;
            }
        });
    }
    //endregion

    //멤버 초대 대기열 추가
    public final void addInviteQueue(MemberInfoResponse.MemberInfo member) {

        // A member whose phone is already queued is ignored, so repeated invite taps do not
        // duplicate entries.
        for (MemberInfoResponse.MemberInfo m: inviteQueue) {
            if (m.Phone.equals(member.Phone))
                return;
        }

        // The size taken before add is the position of the new item, used for the insert
        // notification.
        int index = inviteQueue.size();
        inviteQueue.add(member);
        inviteQueueAdapter.notifyItemInserted(index);
        inviteQueueAdapter.notifyItemRangeChanged(0, inviteQueue.size());
    }

    @Override
    public void onBackPressed() {

        ArrayList<String> smsSendNumList = new ArrayList<>();
        for(MemberInfoResponse.MemberInfo member: inviteQueue) {
            smsSendNumList.add(member.Phone);
        }

        // With an empty queue the screen closes at once, except in the create flow, where
        // with_team_main_74 is shown first and closing happens in its listener.
        if (smsSendNumList.size() <= 0) {

            if ("create".equals(from)) {
                DialogUtils.show(this, getString(R.string.with_team_main_74), (DialogInterface.OnClickListener)(dialog, which) -> {
                    dialog.dismiss();
                    // super skips this override, so leaving from the dialog does not re-run the
                    // queue check.
                    super.onBackPressed();
                });
            } else {
                super.onBackPressed();
            }

        } else {
            // With a non-empty queue, the first listener only dismisses and keeps the user here;
            // the second shows with_team_main_74 and then leaves through super, discarding the
            // queue.
            DialogUtils.show(this, getString(R.string.with_team_main_127), (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                dialog.dismiss();

                DialogUtils.show(this, getString(R.string.with_team_main_74),
                        (DialogInterface.OnClickListener) (exitDialog, exitWhich) -> super.onBackPressed());
            }, getString(R.string.common_confirm), getString(R.string.close));
        }
    }

    // super.onBackPressed() for the exit dialog's listener: ComponentActivity hands it to the dispatcher.
    public static void exitFromConfirm(TeamMemberInviteActivity activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 100: //초대 멤버 확인

                MemberInfoResponse memberInfo = (MemberInfoResponse) msg.obj;

                // A null body, from a failed HTTP status or an empty response, gets the generic
                // error dialog.
                if (memberInfo == null) {
                    DialogUtils.show(context, R.string.network_error_2);
                    break;
                }

                if (memberInfo.IsSuccess) {
                    binding.cvSearchResult.setVisibility(View.VISIBLE);

                    binding.tvMemberNickName.setText(memberInfo.Data.NickName);
                    binding.tvMemberPhoneNumber.setText(memberInfo.Data.Phone);


                    //프로필 이미지 설정
                    String profileImgUrl = memberInfo.Data.ProfileImage;
                    // A profile URL that fails the validity check falls back to the default image;
                    // valid ones load with both Glide caches bypassed, so each lookup fetches the
                    // image again.
                    if (AndroidUtils.checkTextValidURL(profileImgUrl)) {
                        Glide.with(activity)
                                .load(profileImgUrl)
                                .centerCrop()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.profile_default_50)
                                .into(binding.ivMemberProfile);
                    } else {//프로필 이미지 없음
                        binding.ivMemberProfile.setImageResource(R.drawable.profile_default_50);
                    }
                    selectedMember = memberInfo.Data;

                } else {

                    // Known server codes map to inline error texts under the search field; any
                    // other code, such as MSGCODE58, shows the generic dialog and returns before
                    // the error view is made visible.
                    if (memberInfo.ErrorMsg.equals("MSGCODE51")) {

                        binding.tvError.setText(R.string.with_team_main_47);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE52")) {

                        binding.tvError.setText(R.string.with_team_main_57);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE53")) {

                        binding.tvError.setText(R.string.with_team_main_46);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE54")) {

                        binding.tvError.setText(R.string.with_team_main_48);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE55")) {

                        binding.tvError.setText(R.string.with_team_main_117);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE56")) {

                        binding.tvError.setText(R.string.with_team_main_118);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE57")) {

                        binding.tvError.setText(R.string.with_team_main_119);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE59")) {

                        binding.tvError.setText(R.string.with_team_main_122);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE60")) {

                        binding.tvError.setText(R.string.with_team_main_123);

                    } else if (memberInfo.ErrorMsg.equals("MSGCODE61")) {

                        binding.tvError.setText(R.string.with_team_main_128);

                    } else {

                        DialogUtils.show(context, R.string.network_error_2);
                        return;

                    }

                    binding.tvError.setVisibility(View.VISIBLE);
                }
                break;

            case 200: //초대하기

                SerialTextResponse inviteInfo = (SerialTextResponse) msg.obj;

                if (inviteInfo == null) {
                    DialogUtils.show(context, R.string.network_error_2);
                    break;
                }

                if (inviteInfo.IsSuccess) {
                    Intent intent = new Intent();
                    // The queued members are returned as the "data" extra, but only to a caller
                    // outside the create flow, since setResult is skipped there.
                    intent.putExtra("data", inviteQueue);

                    if (!"create".equals(from)) {
                        setResult(RESULT_OK, intent);
                    }

                    // Calls the superclass directly, so the confirmation dialogs in this class's
                    // onBackPressed are skipped after a successful invite.
                    super.onBackPressed();
                } else {
                    // MSGCODE59 formats the server's Data into with_team_main_124; every other
                    // failure code gets the generic dialog.
                    if (inviteInfo.ErrorMsg.equals("MSGCODE59")) {
                        DialogUtils.show(context, getString(R.string.with_team_main_124, inviteInfo.Data));
                        return;
                    }
                    DialogUtils.show(context, R.string.network_error_2);
                }
                break;
        }
    }

}
