/*
 * Runs the team management screen, where the user edits a team's name, description and image,
 * switches their own info sharing, removes or invites members, and leaves the team. onCreate reads
 * a TeamInfo from the intent and shows it, and onResume reloads the dashboard so that the member
 * list and team data come from the server. Each request method hands its response body to
 * messageHandler with a fixed what code, and handleMessage updates the views on that code. The
 * teamName field holds the name the user may save, and the save button stays enabled only while
 * the name field matches it and the description is not empty. A new image goes from the camera or
 * gallery to a file, is uploaded to S3, and is stored as a URL in teamImage, which the save
 * request sends.
 */
package com.bravimex.bodykeykorea.ui.withteam.manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.Logger;
import app.util.S3Uploader;
import app.util.LocaleUtils;
import app.util.AndroidUtils;
import app.util.WeakHandler;
import app.api2.ApiFactory;
import app.ui.binding.TeamManageBinding;
import app.model.response.MemberInfoResponse;
import app.model.response.TeamHomeResponse;
import app.model.response.TeamHomeResponse.TeamInfo;
import app.model.response.TeamHomeResponse.TeamMember;
import app.signup.dialog.ImageSaver;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment.NicknameCheck;
import app.signup.dialog.SignUpProfileFragment.PicOption;
import app.team.adapter.MemberListAdapter;
import app.team.status.TeamStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInviteActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;

/**
 * 위드팀 - 팀관리 화면
 */
public class TeamManageActivity extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Passed to PermissionDialog as its request code.
     */
    public static final int REQ_SHOW_POPUP_MENU = 1;

    /**
     * Inflated in initLayoutAndData. Every view access goes through it, so it must be set before
     * showTeamInfo or either bind method runs.
     */
    public TeamManageBinding binding;

    // WeakHandler
    public WeakHandler messageHandler = new WeakHandler(this);

    // 리사이클러뷰 어댑터
    public MemberListAdapter adapter;
    /**
     * Members other than the team leader. The adapter holds this same list instance, so every
     * change to it is followed by a notify call. It stays null until setupMemberList runs, and
     * each dashboard response rebuilds it.
     */
    public ArrayList<TeamMember> memberList;

    // 관리 중인 팀 정보
    public TeamInfo teamInfo;

    /**
     * Row index confirmed in the delete dialog and read by case 100 when the delete response
     * arrives. It holds one position at a time. -1 means no row has been chosen.
     */
    public int selectedPosition = -1;

    /**
     * Becomes true after the first successful dashboard load. A failed reload closes the screen
     * only while this is still false.
     */
    public boolean teamLoaded = false;

    /**
     * The name a save will send. It starts as the current team name, and case 500 replaces it with
     * a name that passed the duplicate check. The save button compares it with the name field.
     */
    public String teamName = "";
    /**
     * URL of the team image. It starts from teamInfo.TeamImage and is replaced by showTeamImage.
     * An empty string means the image is cleared.
     */
    public String teamImage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Heap 분석 시작
        HeapInternal.autoInit(this);
        // Analytics is set up before super.onCreate so that it sees the activity from its first
        // callback.
        super.onCreate(savedInstanceState);

        // initLayoutAndData calls finish when the extra is missing, but finish does not end
        // onCreate. This guard returns before showTeamInfo dereferences the null teamInfo.
        initLayoutAndData();
        if (teamInfo == null) {
            return;
        }
        showTeamInfo();
    }

    @Override
    public void onResume() {
        // Runs after onCreate and again each time the screen comes back to the front, for example
        // from the invite screen, so the members and team data are reloaded every time.
        super.onResume();

        // 화면 진입 후에 한번 더 업데이트
        loadDashboard();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example: a focused field covers (0,100)-(1080,200). A touch at y=500 falls outside it,
        // so the keyboard hides and the field loses focus. A touch inside leaves both alone.
        View view = getCurrentFocus();
        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);

            int x = (int) ev.getX(), y = (int) ev.getY();

            // 포커스된 뷰 바깥을 터치하면 키보드를 숨기고 포커스 해제
            if (!rect.contains(x, y)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

                view.clearFocus();
            }
        }
        // The event is forwarded in every case, so a tap that dismisses the keyboard still reaches
        // the view under it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 카메라 권한 허용하고 사진 촬영 케이스
        if (requestCode == 2 && resultCode == RESULT_OK) {
            handleCameraResult(resultCode, data);
        }
        // 갤러리를 선택한 케이스
        else if (requestCode == 3 && resultCode == RESULT_OK) {

            // A gallery result with no Intent returns here, before handleGalleryResult reads its
            // data.
            if (data == null) {
                return;
            }

            handleGalleryResult(resultCode, data);
        }
    }

    // 사진 편집 팝업 메뉴 선택 처리
    public void onSelectPopMenu(PicOption popMenu) {
        // handlePopupMenuChoice matches mIdx against the PicOption indices to decide between
        // camera, gallery and clearing the image.
        handlePopupMenuChoice(popMenu.mIdx);
    }

    public void initLayoutAndData() {
        // The layout is set here, before the extra is read, so even a screen that is about to
        // finish has a content view.
        binding = TeamManageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        // 여기는 최초에 넘어오는 데이터
        teamInfo = (TeamInfo) intent.getSerializableExtra("data");

        if (teamInfo == null) {
            finish();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onInviteClick(View view) {

        // memberList excludes the leader, so this blocks inviting once five other members are
        // listed. With 5 listed the dialog shows and the invite screen does not open. With 4 it
        // opens.
        if (memberList.size() >= 5) {
            DialogUtils.show(this, getString(R.string.with_team_main_79));
            return;
        }

        Intent intent = new Intent(context, TeamMemberInviteActivity.class);
        // The invite screen receives the team's ID, type and program type, a "from" marker, and
        // the current member list under "data".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("teamId", teamInfo.TeamID);
        intent.putExtra("teamType", teamInfo.TeamType);
        intent.putExtra("programType", teamInfo.ProgramType);
        intent.putExtra("from", "manage");
        intent.putExtra("data", memberList);
        startActivity(intent);
    }

    private void onEditImageClick(View view) {
        showEditPicMenu();
    }

    private void onCheckDuplicateClick(View view) {
        requestCheckTeamName();
    }

    // 팀 내 정보 보여주기 활성화
    private void onShareToggleClick(View view) {
        // isSelected is the state before this tap. Confirming sends the opposite of the old state:
        // true turns sharing off, false turns it on. The toggle flips once the server accepts it.
        boolean isSelected = view.isSelected();

        // The date format pattern comes from a string resource. The formatted current time goes
        // into the dialog title.
        String datetimeCurrent = new SimpleDateFormat(getString(R.string.datetime_5)).format(new Date());

        String strPopupTitle;
        String strPopupButton;
        DialogInterface.OnClickListener onPositiveClick;

        if (isSelected) {
            strPopupTitle = getString(R.string.with_team_main_83, datetimeCurrent);
            strPopupButton = getString(R.string.with_team_main_131);

            onPositiveClick = (dialog, which) -> {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                requestShareMyInfo(teamInfo.TeamID, false);
            };
        } else {
            strPopupTitle = getString(R.string.with_team_main_82, datetimeCurrent);
            strPopupButton = getString(R.string.with_team_main_84);

            onPositiveClick = (dialog, which) -> {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                requestShareMyInfo(teamInfo.TeamID, true);
            };
        }

        // Nothing is sent until the user confirms. Dismissing the dialog leaves both the toggle
        // and the server unchanged.
        DialogUtils.show(this, strPopupTitle, strPopupButton, onPositiveClick);
    }

    private void onSaveClick(View view) {
        requestModifyTeamInfo();
    }

    // 팀에서 나가기
    private void onExitTeamClick(View view) {
        // Leaving takes two confirmations. Only the positive button of the second dialog calls
        // requestExitTeam. Each negative button only records the click for analytics.
        DialogUtils.show(this,
                getString(R.string.with_team_main_77),
                (dialog, which) -> {
                    HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);

                    DialogUtils.show(this,
                            getString(R.string.with_team_main_78),
                            (dialog1, which1) -> {
                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog1, which1);
                                requestExitTeam(teamInfo.TeamID);
                            },
                            (dialog1, which1) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog1, which1));

                }, (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which));
    }

    /**
     * Each listener reports the click to analytics and wraps the handler in HttpTracer enter and
     * exit calls. The finally block runs EXIT even when the handler throws, so the calls stay
     * paired. showTeamInfo calls this once.
     */
    public final void bindClickListeners() {
        binding.llBack.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onBackClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.ibToggle.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onShareToggleClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.ivEditTeamImage.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onEditImageClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvCheckDup.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCheckDuplicateClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvInvite.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onInviteClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvExit.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onExitTeamClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        binding.tvSave.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onSaveClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    // 팀명/설명 변경 시 저장 버튼 상태 갱신
    public final TextWatcher saveButtonWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSaveButton();
        }
    };

    /**
     * addTextChangedListener adds a listener rather than replacing one, so this must run only
     * once; showTeamInfo calls it once. It runs before showTeamInfo sets the field text, so that
     * setText fires these watchers too.
     */
    public final void bindTextWatchers() {
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamName, saveButtonWatcher);
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamExplain, saveButtonWatcher);

        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // enabled controls the duplicate-check button. Empty text disables it through the
                // trim check below. Text with disallowed characters shows the alert and disables
                // it. A valid name equal to the current team name disables it. Any other valid
                // name enables it.
                boolean enabled = true;

                if (!s.toString().isEmpty()) {
                    if (validateTeamName(s.toString()) == NicknameCheck.PASS) {
                        binding.tvNickAlert.setVisibility(View.GONE);
                    } else {
                        binding.tvNickAlert.setVisibility(View.VISIBLE);
                        enabled = false;
                    }

                    if (enabled) {
                        // Going back to the original name needs no check, so teamName is reset to
                        // it and the save button can be enabled again right away.
                        if (teamInfo.TeamName.equals(s.toString())) {
                            enabled = false;
                            teamName = teamInfo.TeamName;
                            updateSaveButton();
                        } else {
                            enabled = true;
                        }
                    }
                }

                // Blank or whitespace-only input disables the check button even if the earlier
                // checks passed.
                if (s.toString().trim().isEmpty()) {
                    enabled = false;
                }

                if (!enabled) {
                    binding.tvCheckDup.setTextColor(getColor(R.color.white_nine));
                    binding.tvCheckDup.setBackgroundResource(R.drawable.shape_rounded_corner5_border1);
                    binding.tvCheckDup.setEnabled(false);
                } else {
                    binding.tvCheckDup.setTextColor(getColor(R.color.algae_green));
                    binding.tvCheckDup.setBackgroundResource(R.drawable.shape_rounded_corner5_border1_green);
                    binding.tvCheckDup.setEnabled(true);
                }
            }
        });
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamExplain, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length, spaces included. For example, "Hi team" shows 7.
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvExplainCnt,String.valueOf(s.toString().length()));
            }
        });
    }

    // 기본 팀 정보 로딩
    public void showTeamInfo() {
        // Listeners, watchers and the adapter are set up before any text is filled in. The setText
        // calls below then update the counter, the check button and the save state through the
        // watchers. memberList exists before the dashboard response fills it.
        bindClickListeners();
        bindTextWatchers();
        setupMemberList();

        HeapInternal.suppress_android_widget_TextView_setText(binding.etTeamName,teamInfo.TeamName);
        HeapInternal.suppress_android_widget_TextView_setText(binding.tvTeamName,teamInfo.TeamName);
        HeapInternal.suppress_android_widget_TextView_setText(binding.etTeamExplain,teamInfo.TeamDescription);

        // The team type cannot be changed here. Only the radio button for the current mode is
        // enabled, so the user cannot pick the other one.
        boolean isGeneral = "GENERAL".equals(teamInfo.TeamType);

        // 프로그램 모드 → 고정
        binding.rbModeAlways.setChecked(isGeneral);
        binding.rbModeProgram.setChecked(!isGeneral);

        binding.rbModeAlways.setEnabled(isGeneral);
        binding.rbModeProgram.setEnabled(!isGeneral);

        // 프로그램 선택 모드 활성화 || 비활성화
        if (!isGeneral) {
            // ProgramType "PROGRAM" selects rbBodykey, and any other value selects rbBodyKeyM. As
            // with the mode, only the current choice is enabled.
            boolean isBodyKey = "PROGRAM".equals(teamInfo.ProgramType);

            binding.clContainerProgramType.setVisibility(View.VISIBLE);
            binding.rbBodykey.setChecked(isBodyKey);
            binding.rbBodyKeyM.setChecked(!isBodyKey);
            binding.rbBodykey.setEnabled(isBodyKey);
            binding.rbBodyKeyM.setEnabled(!isBodyKey);
        } else {
            binding.clContainerProgramType.setVisibility(View.GONE);
        }

        // 이미지 가져오기
        teamImage = teamInfo.TeamImage;

        // An empty or invalid URL shows the default drawable. With no disk or memory caching, an
        // image replaced at the same URL is loaded again rather than served from cache.
        if (AndroidUtils.checkTextValidURL(teamImage)) {
            Glide.with(this)
                    .load(teamImage)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.ivTeamImage);
        } else {
            binding.ivTeamImage.setImageResource(R.drawable.profile_image);
        }

        // 내 정보 공유 토글 버튼
        boolean isMyInfoShared = true;

        // The toggle starts from the IsShareAgree of the member whose UID matches TeamLeaderUID.
        // It stays true if no member matches.
        for (TeamMember member : teamInfo.MemberList) {
            if (member.UID.equals(teamInfo.TeamLeaderUID)) {
                isMyInfoShared = member.IsShareAgree;
                break;
            }
        }

        binding.ibToggle.setSelected(isMyInfoShared);

        // 팀명 기록
        teamName = teamInfo.TeamName;

        updateSaveButton();
    }

    // 저장 버튼 활성화 여부 : 중복 확인된 팀명과 입력값이 같고 설명이 있을 때만 활성화
    public final void updateSaveButton() {
        // Example: teamName "Runners", name field "Runners", description "morning" gives enabled
        // and alpha 1. A name field of "Runners2" that has not been checked, or an empty
        // description, gives disabled and alpha 0.5.
        boolean enabled = true;

        if (teamName.isEmpty()) {
            enabled = false;
        }

        if (enabled) {
            if (teamName.equals(binding.etTeamName.getText().toString())) {
                enabled = true;
            } else {
                enabled = false;
            }
        }

        if (binding.etTeamExplain.getText().toString().isEmpty()) {
            enabled = false;
        }

        binding.tvSave.setAlpha(enabled ? 1f : 0.5f);
        binding.tvSave.setEnabled(enabled);
    }

    // 팀원 목록
    public final void setupMemberList() {
        // A fresh list on each call. The adapter below shares this same instance.
        memberList = new ArrayList<>();

        adapter = new MemberListAdapter(TeamManageActivity.this, memberList);
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(TeamManageActivity.this,LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // 리사이클러뷰 버튼 반응
        adapter.mSelectListItemListener = new MemberListAdapter.MemberSelectListener() {
            @Override
            public void onSelectItem(int position, String method) {

                if ("delete".equals(method)) {

                    if (position < memberList.size()) {

                        String popupMessage;
                        DialogInterface.OnClickListener onPositiveClick, onNegativeClick;

                        // Both branches send the same delete request. They differ only in the
                        // confirmation message, which TeamStatus.isMember chooses from the
                        // member's status.
                        if (TeamStatus.isMember(memberList.get(position).MemberStatus)) {
                            popupMessage = getString(R.string.with_team_main_80);
                            onPositiveClick = (dialog, which) -> {
                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);

                                // Saved when the user confirms, because case 100 needs the row
                                // index when the response comes back later.
                                selectedPosition = position;

                                // The server identifies the member to remove by phone number and
                                // team ID.
                                requestDeleteTeamMember(memberList.get(position).Phone, memberList.get(position).TeamID);
                            };
                            onNegativeClick = (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        } else {
                            popupMessage = getString(R.string.with_team_main_81);
                            onPositiveClick = (dialog, which) -> {
                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);

                                selectedPosition = position;

                                requestDeleteTeamMember(memberList.get(position).Phone, memberList.get(position).TeamID);
                            };
                            onNegativeClick = (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        }

                        DialogUtils.show(TeamManageActivity.this, popupMessage, onPositiveClick, onNegativeClick);
                    }
                }
            }
        };

    }

    // WeakHandler - MessageListener ------------------------------------------------------------------

    @Override
    public void handleMessage(Message msg) {
        // The codes match the request methods: 100 delete, 200 exit, 300 share, 400 save, 500 name
        // check, 600 dashboard. msg.obj is the response body and may be null.
        switch (msg.what) {
            case 100: // 팀원 삭제
                MemberInfoResponse MemberDeleteResponse = (MemberInfoResponse) msg.obj;
                if (MemberDeleteResponse != null && MemberDeleteResponse.IsSuccess) {
                    // After the row is removed, notifyItemRangeChanged rebinds the rows that moved
                    // up. Example: 4 members, delete position 1, and 3 remain, so the range is (1,
                    // 2).
                    memberList.remove(selectedPosition);

                    adapter.notifyItemRemoved(selectedPosition);
                    adapter.notifyItemRangeChanged(selectedPosition, memberList.size() - selectedPosition);

                    // Counts memberList, which excludes the leader. This matches the size-1 count
                    // set in case 600.
                    HeapInternal.suppress_android_widget_TextView_setText(binding.tvMemberCnt, getString(R.string.with_team_main_9, memberList.size()));

                    if (memberList.size() > 0) {
                        binding.cvMemberList.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvMemberList.setVisibility(View.GONE);
                    }

                    return;
                }

                break;
            case 200: // 팀 탈퇴 (팀 리더가 팀 나가기)
                MemberInfoResponse TeamExitResponse = (MemberInfoResponse) msg.obj;
                if (TeamExitResponse != null && TeamExitResponse.IsSuccess) {
                    Intent intent = new Intent();
                    // The caller receives RESULT_OK with type "exit" to show that the team was
                    // left.
                    intent.putExtra("type", "exit");
                    setResult(RESULT_OK, intent);
                    finish();

                    return;
                }
                break;
            case 300: // 내 정보 토글 on/off
                MemberInfoResponse toggleResponse = (MemberInfoResponse) msg.obj;
                if (toggleResponse != null && toggleResponse.IsSuccess) {
                    // A successful share change flips the toggle to the state that was sent.
                    binding.ibToggle.setSelected(!binding.ibToggle.isSelected());
                    Logger.v(">>>", "requestShareMyInfo success");
                    return;
                }
                break;
            case 400: // 팀 정보 저장
                BaseResponse ModifyTeamInfoResponse = (BaseResponse) msg.obj;
                if (ModifyTeamInfoResponse != null && ModifyTeamInfoResponse.IsSuccess) {

                    // The screen closes only when the user dismisses the saved dialog.
                    DialogUtils.show(TeamManageActivity.this, getString(R.string.with_team_main_76),
                            (dialog, which) -> {
                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                finish();
                            });

                    return;
                }
                break;
            case 500: // 팀명 중복 확인
                MemberInfoResponse teamNameCheckResponse = (MemberInfoResponse) msg.obj;
                if (teamNameCheckResponse != null && teamNameCheckResponse.IsSuccess) {
                    DialogUtils.show(context, getString(R.string.with_team_main_54));

                    // teamName now holds the name that passed the duplicate check, the one sent.
                    // updateSaveButton compares it with the edit text, so any later edit to the
                    // name disables save until it is checked again.
                    teamName = msg.getData().getString("teamName", "");

                    updateSaveButton();

                    return;
                }
                else if (teamNameCheckResponse != null && teamNameCheckResponse.ErrorMsg.equals("MSGCODE7")) {
                    DialogUtils.show(context, getString(R.string.with_team_main_53));

                    return;
                }
                break;

            case 600: // 대시보드 - 팀 리스트
                TeamHomeResponse dashboardTeamResponse = (TeamHomeResponse) msg.obj;
                if (dashboardTeamResponse != null && dashboardTeamResponse.IsSuccess) {
                    boolean isHasTeam = false;

                    // 팀 정보 업데이트
                    for (TeamInfo item : dashboardTeamResponse.Data.JoinTeamList) {
                        if (item.TeamID.equals(teamInfo.TeamID)) {  // 리스트에서 팀 ID가 일치하는 데이터 가져오기
                            teamInfo = item;

                            isHasTeam = true;

                            break;
                        }
                    }

                    // If the team is missing, finish is called, but the code below still runs and
                    // refreshes the list from the old snapshot before the screen closes.
                    if (!isHasTeam) {
                        finish();
                    }

                    memberList.clear();

                    // Subtracts one for the leader. Example: 4 entries in MemberList show a count
                    // of 3.
                    HeapInternal.suppress_android_widget_TextView_setText(binding.tvMemberCnt,
                            getString(R.string.with_team_main_9, teamInfo.MemberList.size() - 1));

                    // The leader is left out by comparing each UID with TeamLeaderUID.
                    for (TeamMember teamMember : teamInfo.MemberList) {
                        if (!teamMember.UID.equals(teamInfo.TeamLeaderUID)) {
                            memberList.add(teamMember);
                        }
                    }

                    if (memberList.size() > 0) {
                        binding.cvMemberList.setVisibility(View.VISIBLE);
                    } else {
                        binding.cvMemberList.setVisibility(View.GONE);
                    }

                    // The whole list was replaced, so every row is refreshed instead of single
                    // items.
                    adapter.notifyDataSetChanged();

                    teamLoaded = true;

                    return;
                } else {
                    // A null body or IsSuccess false shows the error. Pressing OK goes back only
                    // if no load has ever succeeded, so a failed refresh of a loaded screen keeps
                    // it open.
                    DialogUtils.show(context, R.string.network_error_2,
                            (dialog, which) -> {
                                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                                if (!teamLoaded) onBackPressed();
                            });
                }
                return;

            default:
                return;
        }

        // Reached by cases 100 to 500 when there is no body or IsSuccess is false; every successful branch returns
        // first. Case 600 and unknown codes return before this point and never show this dialog.
        DialogUtils.show(context, R.string.network_error_2);
    }

    // API 요청 -------------------------------------------------

    // 대시보드에서 팀 정보 다시 가져오기
    public final void loadDashboard() {
        // Each response, successful or not, is handed to case 600. A transport failure only hides
        // the loading view and shows no dialog.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The dashboard is requested with an empty string as its second argument.
        ApiFactory.withTeam(context, preferences.ApiUrl).teamDashboard(preferences.ApiUrl, "").enqueue(new retrofit2.Callback<TeamHomeResponse>() {
            @Override
            public void onFailure(Call<TeamHomeResponse> call, Throwable t) {
                Logger.v(">>>", "requestDashboard - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<TeamHomeResponse> call, retrofit2.Response<TeamHomeResponse> response) {
                hideLoading();
                // On a non-2xx HTTP status, response.body() is null, and handleMessage treats a
                // null body as a failure.
                Message message = new Message();
                message.obj = response.body();
                message.what = 600;
                messageHandler.sendMessage(message);
            }
        });
    }

    // 팀원 삭제
    public final void requestDeleteTeamMember(String phoneNumber, String teamID) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // Like loadDashboard, a transport failure only hides the loading view. Any response goes
        // to case 100.
        ApiFactory.withTeam(context, preferences.ApiUrl).deleteTeamMember(preferences.ApiUrl, phoneNumber, teamID).enqueue(new retrofit2.Callback<MemberInfoResponse>() {
            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                Logger.v(">>>", "requestDeleteTeamMember - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, retrofit2.Response<MemberInfoResponse> response) {
                hideLoading();
                Message message = new Message();
                message.obj = response.body();
                message.what = 100;
                messageHandler.sendMessage(message);
            }
        });
    }

    // 팀 탈퇴 (팀 리더가 팀 나가기)
    public final void requestExitTeam(String teamID) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The response goes to case 200, which finishes the screen with an exit result if it
        // succeeds.
        ApiFactory.withTeam(context, preferences.ApiUrl).exitTeamMember(preferences.ApiUrl, teamID).enqueue(new retrofit2.Callback<MemberInfoResponse>() {

            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                Logger.v(">>>", "requestExitTeam - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, retrofit2.Response<MemberInfoResponse> response) {
                hideLoading();
                Message message = new Message();
                message.obj = response.body();
                message.what = 200;
                messageHandler.sendMessage(message);
            }
        });
    }

    // 팀 정보 저장하기
    public final void requestModifyTeamInfo() {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The name sent is teamName, not the name field. When save is enabled, updateSaveButton
        // has already confirmed that the two are equal.
        String inputName = teamName;
        String inputExplain = binding.etTeamExplain.getText().toString();
        // A null image is sent as an empty string.
        String inputImage = teamImage == null ? "" : teamImage; // 이미지가 없으면 빈 문자열

        ApiFactory.withTeam(context, preferences.ApiUrl).modifyTeamInfo(preferences.ApiUrl,
                teamInfo.TeamID, teamInfo.TeamType, inputName, inputExplain, inputImage).enqueue(new retrofit2.Callback<BaseResponse>() {

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Logger.v(">>>", "requestModifyTeamInfo - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                hideLoading();
                Message message = new Message();
                message.obj = response.body();
                message.what = 400;
                messageHandler.sendMessage(message);
            }
        });
    }

    // 팀원 내 정보 공유 설정
    public final void requestShareMyInfo(String teamID, boolean isShare) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // isShare is the new sharing state. Case 300 flips the toggle only after the server
        // accepts it.
        ApiFactory.withTeam(context, preferences.ApiUrl)
                .shareMyInfo(preferences.ApiUrl, isShare, teamID)
                .enqueue(new retrofit2.Callback<MemberInfoResponse>() {
                    @Override
                    public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                        Logger.v(">>>", "requestShareMyInfo - onFailure : " + t.getMessage());
                        hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<MemberInfoResponse> call, retrofit2.Response<MemberInfoResponse> response) {
                        hideLoading();
                        Message message = new Message();
                        message.obj = response.body();
                        message.what = 300;
                        messageHandler.sendMessage(message);
                    }
                });
    }

    // 팀 이미지 선택 / 촬영 ----------------------------
    public final void pickImageFromGallery() {
        // The result comes back to onActivityResult with request code 3.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);
    }

    public final void handlePopupMenuChoice(int menuIndex) {

        // TAKE_PIC opens the camera and CHOOSE_PIC opens the gallery. Any other index clears the
        // image through showTeamImage("").
        if (menuIndex == PicOption.TAKE_PIC.mIdx) {
            launchCamera();
        } else if (menuIndex == PicOption.CHOOSE_PIC.mIdx) {
            pickImageFromGallery();
        } else {
            showTeamImage("");
        }
    }

    public final void showEditPicMenu() {
        FragmentManager fm = getSupportFragmentManager();
        // The popup's choice comes back through onSelectPopMenu.
        PermissionDialog popup = PermissionDialog.newInstance(REQ_SHOW_POPUP_MENU);
        popup.show(fm, "popupMenuEditPic");
    }

    public final void launchCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing happens and no message is shown.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(captureIntent, 2);
        }
    }

    public final void uploadTeamImage(String photoPath) {

        // An empty or null path clears the image instead of uploading.
        if (photoPath == null || photoPath.isEmpty()) {
            showTeamImage("");
            return;
        }

        File file = new File(photoPath);

        showLoading();

        // 팀 이미지 업로드
        new S3Uploader(context)
                .upload("profileImage", file, preferences.LoginID, new S3Uploader.UploadCallback() {
                    @Override
                    public void progress(long progress, long total) {

                    }

                    @Override
                    public void success(boolean isSuccessed, String attachUrl) {
                        hideLoading();
                        Logger.v(">>>", "ImageUpload Success : " + isSuccessed + "/" + attachUrl);
                        showTeamImage(attachUrl);
                    }

                    @Override
                    public void fail(Exception e) {
                        hideLoading();
                        DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
                    }
                });
    }

    public final void showTeamImage(String url) {
        // The message depends on whether the URL is empty. The new URL is only stored locally, and
        // it reaches the server only on the next save.
        DialogUtils.show(this, TextUtils.isEmpty(url) ? R.string.SIGN_UP_STEP_03_9 : R.string.SIGN_UP_STEP_03_8);

        teamImage = url;

        if (AndroidUtils.checkTextValidURL(teamImage)) {
            Glide.with(activity)
                    .load(teamImage)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.profile_image)
                    .centerCrop()
                    .centerCrop()
                    .into(binding.ivTeamImage);
        } else {
            binding.ivTeamImage.setImageResource(R.drawable.profile_image);
        }
    }

    // 팀 이름 허용 문자 검사
    public final NicknameCheck validateTeamName(String nickname) {
        // One rule only: text that LocaleUtils rejects returns INVALID_CHARACTER, and anything
        // else returns PASS.
        if (!LocaleUtils.isHangulAlphabetDigitWithSpace(nickname)) {
            return NicknameCheck.INVALID_CHARACTER;
        }
        return NicknameCheck.PASS;
    }

    // 팀 이름 중복 확인
    public final void requestCheckTeamName() {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // The name is captured before the request and returned in the message data, so case 500
        // stores the name that was checked even if the field changes in the meantime.
        String inputName = binding.etTeamName.getText().toString();

        showLoading();

        ApiFactory.withTeam(context, preferences.ApiUrl).teamCheckMember(preferences.ApiUrl, inputName).enqueue(new retrofit2.Callback<MemberInfoResponse>() {

            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                Logger.v(">>>", "requestCheckTeamName - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
                // Unlike the other requests, a transport failure here shows the network error
                // dialog.
                DialogUtils.show(context, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, retrofit2.Response<MemberInfoResponse> response) {
                hideLoading();

                Message message = new Message();
                message.obj = response.body();
                message.what = 500;
                message.getData().putString("teamName", inputName);
                messageHandler.sendMessage(message);
            }
        });
    }

    public final void handleCameraResult(int resultCode, Intent data) {
        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap under
        // "data". Each capture overwrites the same file in the app's files directory.
        Bitmap cameraThumbnail = (Bitmap) data.getExtras().get("data"); // get thumbnail

        String imgPathForUser = getFilesDir() + "/tmpTeamPic.jpg";
        try {
            ImageSaver.saveImage(TeamManageActivity.this, cameraThumbnail, imgPathForUser);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(TeamManageActivity.this, "사진 저장 중 에러 : " + e);
            return;
        }

        uploadTeamImage(imgPathForUser);
    }

    public final void handleGalleryResult(int resultCode, Intent data) {
        Uri selectedImageUri = data.getData();
        // The MediaStore DATA column is queried to turn the content URI into a file path.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor imageCursor = null;

        if (selectedImageUri == null) {
            return;
        }

        try {
            //Uri를 이용하여 Cursor 변환한다.
            imageCursor = this.getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);

            if (imageCursor != null) {
                // Only the first row is read, since the query targets a single picked image.
                imageCursor.moveToFirst();

                // 실제 파일 processing
                int columnIndex = imageCursor.getColumnIndex(filePathColumn[0]);
                String imgPathForUser = imageCursor.getString(columnIndex);
                // A missing path shows the failure dialog. The finally block still closes the
                // cursor.
                if (imgPathForUser == null || imgPathForUser.isEmpty()) {
                    DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
                    return;
                }
                uploadTeamImage(imgPathForUser);
            }
        } finally {
            // Runs on every path, including the early return, so the cursor is closed.
            if (imageCursor != null) {
                imageCursor.close();
            }
        }
    }
}
