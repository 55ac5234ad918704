/*
 * Shows a team invitation passed in the intent extra "data" and walks the user through answering
 * it by relabeling and rewiring the same reject/agree text views for each step: the leader prompt,
 * a reject confirmation (step A), and a consent and approval screen (step B). Answers go out
 * through Retrofit, and each callback posts a Message to a WeakHandler: what 100 for the
 * invitation answer, 200 for the info-sharing answer. handleMessage then picks the next step.
 * pendingAction and shareInfo are set before a request and read when its reply arrives, so they
 * must be assigned before the call is enqueued.
 */
package com.bravimex.bodykeykorea.ui.withteam.member;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.model.response.MemberInfoResponse;
import app.model.response.TeamHomeResponse;
import app.ui.binding.TeamMemberInvitationBinding;
import app.util.AndroidUtils;
import app.util.Logger;
import app.util.WeakHandler;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements WeakHandler.MessageListener so that network callbacks hand their results to
 * handleMessage through the handler.
 */
public class TeamMemberInvitationActivity extends BaseActivity implements WeakHandler.MessageListener {

    public TeamMemberInvitationBinding binding;
    /**
     * Read from the intent in initBinding; every step reads its team ID, name, image and leader
     * fields, so content is only populated when it is non-null.
     */
    public TeamHomeResponse.TeamInfo invitation;
    /**
     * Built with this activity as listener, so each sendMessage ends up in handleMessage.
     */
    public WeakHandler handler = new WeakHandler(this);
    /**
     * Holds the last action sent by respondToInvitation; while it is still empty, a code 100 reply
     * matches neither branch in handleMessage and does nothing.
     */
    public String pendingAction = "";
    /**
     * True from the approve button and false from the step B dialog confirm; handleMessage passes
     * it to shareMyInfo2 as isAgree after a successful APPROVAL.
     */
    public boolean shareInfo = false;

    /**
     * With no connection it only shows a dialog and sends nothing; otherwise it stores the action
     * first so the reply can be matched to it.
     */
    public final void respondToInvitation(String action) {
        if(!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        pendingAction = action;
        showLoading();
        ApiFactory.withTeam(context, preferences.ApiUrl).acceptInvitation(preferences.ApiUrl, pendingAction, invitation.TeamID).enqueue(new Callback<MemberInfoResponse>() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                hideLoading();
                Message message = new Message();
                // body() can be null when the response is not successful; handleMessage treats a
                // null body like a failed answer.
                message.obj = response.body();
                message.what = 100;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                // On failure the loading indicator is cleared and an error dialog is shown;
                // pendingAction keeps its value.
                hideLoading();
                call.cancel();
                DialogUtils.show(context, R.string.network_error_2);
            }
        });
    }

    /**
     * Only shows a message dialog and sends no request.
     */
    private void onRejectConfirmClicked(View v) {
        DialogUtils.show(this.context, R.string.with_team_main_87);

    }

    /**
     * Sends REJECT; a successful reply closes the screen in handleMessage.
     */
    private void onRejectClicked(View v) {
        respondToInvitation("REJECT");
    }

    /**
     * Goes back from the step A confirmation to the leader prompt.
     */
    private  void onTitleRejectClicked(View v) {
        setupLeaderStep();
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * Rejecting from the leader prompt does not send anything yet; it first moves to the step A
     * confirmation.
     */
    private void onLeaderRejectClicked(View v) {
         setupStepAButtons();
    }

    private void onLeaderAgreeClicked(View v){
        showStepB();
    }

    /**
     * Second request in the approval path, called from handleMessage after the APPROVAL answer
     * succeeds; its reply is posted as what 200.
     */
    public final void shareMyInfo2(String teamId, boolean isAgree) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(this.context, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.withTeam(context, preferences.ApiUrl).shareMyInfo(preferences.ApiUrl, isAgree, teamId).enqueue(new Callback<MemberInfoResponse>() {
            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                hideLoading();
                Message message = new Message();
                message.obj = response.body();
                message.what = 200;
                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                Logger.v(">>>", "requestShareMyInfo - onFailure : " + t.getMessage());
                hideLoading();
                call.cancel();
                DialogUtils.show(context, R.string.network_error_2);
            }
        });
    }

    private void onStepBAgreeClicked(View v) {
        setupStepBApproval();
    }

    /**
     * Approving with consent: shareInfo is set before the request so the follow-up share call
     * sends true.
     */
    private void onApproveClicked(View v) {
        shareInfo = true;
        respondToInvitation("APPROVAL");
    }

    /**
     * Opens a confirm dialog whose message includes the current date, formatted with the
     * datetime_5 pattern. Confirming still sends APPROVAL but with shareInfo false, so the
     * invitation is accepted and then false is sent as the sharing choice; cancelling only
     * dismisses the dialog.
     */
    private void onStepBRejectClicked(View v) {
        DialogUtils.show(this
                , getString(
                        R.string.with_team_main_83
                        ,(new SimpleDateFormat(this.getString(R.string.datetime_5)))
                                .format(new Date())
                )
                , this.getString(R.string.with_team_main_85)
                , (dialog, which) -> {
                    dialog.dismiss();
                    shareInfo = false;
                    respondToInvitation("APPROVAL");
                }
                , (dialog, which) -> {
                    dialog.dismiss();
                }
                , this.getString(R.string.common_confirm)
                , this.getString(R.string.common_cancel)
        );
    }


    public final void bindCloseButton() {
        binding.ibClose.setOnClickListener(v -> {
            onCloseClicked(v);
        });
    }

    /**
     * Step A reuses the leader prompt's views. setOnClickListener replaces the earlier listeners,
     * so cancel returns to the leader step and the agree view now sends REJECT.
     */
    public final void setupStepAButtons() {
        binding.tvTeamName.setText(getString(R.string.with_team_main_68));
        binding.tvTitle.setText(getString(R.string.with_team_main_69));
        binding.tvReject.setText(getString(R.string.common_cancel));
        binding.tvReject.setOnClickListener(v -> {
            onTitleRejectClicked(v);
        });
        binding.tvAgree.setText(getString(R.string.with_team_main_64));
        binding.tvAgree.setOnClickListener(v -> {
            onRejectClicked(v);
        });
    }

    /**
     * Starting state, also restored from step A. It shows the team name and names the leader by
     * nickname, or by UID when the nickname is null or empty.
     */
    public final void setupLeaderStep() {
        binding.tvTeamName.setText(invitation.TeamName);
        // Fall back to the leader's UID when no nickname is set
        if (invitation.TeamLeaderNickName != null && !invitation.TeamLeaderNickName.isEmpty()) {
            binding.tvTitle.setText(getString(R.string.with_team_main_66, invitation.TeamLeaderNickName));
        } else {
            binding.tvTitle.setText(getString(R.string.with_team_main_66, invitation.TeamLeaderUID));
        }
        binding.tvReject.setText(getString(R.string.with_team_main_64));
        binding.tvReject.setOnClickListener(v -> {
            onLeaderRejectClicked(v);
        });
        binding.tvAgree.setText(getString(R.string.with_team_main_65));
        binding.tvAgree.setOnClickListener(v -> {
            onLeaderAgreeClicked(v);
        });
    }

    /**
     * Hides the step A layout and shows step B. The shared reject/agree views are rewired here:
     * reject only shows a dialog, and agree moves on to setupStepBApproval.
     */
    public final void showStepB() {
        binding.llStepA.setVisibility(View.GONE);
        binding.llStepB.setVisibility(View.VISIBLE);
        binding.tvHeaderTitle.setText(R.string.with_team_main_60);
        binding.tvStepBTitle.setText(getString(R.string.with_team_main_88));
        binding.tvReject.setText(getString(R.string.with_team_main_61));
        binding.tvAgree.setText(getString(R.string.with_team_main_62));
        binding.tvReject.setOnClickListener(v -> {
            onRejectConfirmClicked(v);
        });
        binding.tvAgree.setOnClickListener(v -> {
            onStepBAgreeClicked(v);
        });
    }

    /**
     * Final step B state: reject opens the confirm dialog that declines sharing, and agree
     * approves with sharing.
     */
    public final void setupStepBApproval() {
        binding.tvHeaderTitle.setText(R.string.with_team_main_60);
        binding.tvStepBTitle.setText(getString(R.string.with_team_main_71));
        binding.tvReject.setText(getString(R.string.with_team_main_61));
        binding.tvAgree.setText(getString(R.string.with_team_main_70));
        binding.tvReject.setOnClickListener(v -> {
            onStepBRejectClicked(v);
        });
        binding.tvAgree.setOnClickListener(v -> {
            onApproveClicked(v);
        });
    }

    /**
     * Example trace: approve sends APPROVAL, a successful 100 reply calls shareMyInfo2(TeamID,
     * true), and a successful 200 reply closes the screen. Any null or unsuccessful body shows the
     * network error dialog and leaves the current step in place.
     */
    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 100 :
                MemberInfoResponse response = (MemberInfoResponse)msg.obj;
                if(response != null && response.IsSuccess) {
                    if("APPROVAL".equals(pendingAction)) {
                        shareMyInfo2(invitation.TeamID, shareInfo);
                    } else if("REJECT".equals(pendingAction)) {
                        onBackPressed();
                    }
                } else {
                    DialogUtils.show(context, R.string.network_error_2);
                }

                break;
            case 200 :
                MemberInfoResponse shareResponse = (MemberInfoResponse)msg.obj;
                if(shareResponse != null && shareResponse.IsSuccess) {
                    Logger.v(">>>", "requestShareMyInfo success");
                    onBackPressed();
                } else {
                    DialogUtils.show(context, R.string.network_error_2);
                }
                break;
        }
    }

    /**
     * finish() inside initBinding does not stop this method from running, so the null check is
     * needed to avoid populating views from a missing invitation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        if(invitation == null) {
            return;
        }

        populateContent();
    }

    /**
     * Fills the views for both steps up front, then shows the leader prompt.
     */
    public void populateContent(){
        // 닫기 버튼 처리
        bindCloseButton();

        // 프로필 사진
        String path = invitation.TeamImage;
        // Glide runs with both disk and memory caching off, so the image is fetched again on every
        // load. A path that fails the URL check gets the placeholder drawable directly.
        if(AndroidUtils.checkTextValidURL(path)) {
            Glide.with(TeamMemberInvitationActivity.this)
                    .load(path)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.ivPhoto);
        }else {
            binding.ivPhoto.setImageResource(R.drawable.profile_image);
        }

        // The same team image goes into the step B photo view.
        path = invitation.TeamImage;
        if(AndroidUtils.checkTextValidURL(path)) {
            Glide.with(TeamMemberInvitationActivity.this)
                    .load(path)
                    .placeholder(R.drawable.profile_image)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(binding.ivPhotoB);
        }else {
            binding.ivPhotoB.setImageResource(R.drawable.profile_image);
        }

        binding.tvTeamName.setText(invitation.TeamName);
        binding.tvTeamNameB.setText(invitation.TeamName);
        binding.tvDescription.setText(invitation.TeamDescription);

        binding.webView.loadUrl("https://app.example//Terms/PersonalInformationProvision");

        // Also sets tvTeamName again, to the same team name as above, along with the leader title
        // and the first button listeners.
        setupLeaderStep();
    }

    public void initBinding() {
        binding = TeamMemberInvitationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The extra is read as a Serializable TeamInfo; if it is absent, the activity finishes and
        // onCreate returns early.
        invitation = (TeamHomeResponse.TeamInfo)getIntent().getSerializableExtra("data");
        if(invitation == null) {
            finish();
        }
    }
}
