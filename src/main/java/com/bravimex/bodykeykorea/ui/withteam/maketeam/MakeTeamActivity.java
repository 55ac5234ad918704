/*
 * Runs the team-creation screen, where the user enters a team name and description, picks a mode
 * (general, or program with one of two program types) and optionally sets a team image, then
 * submits the team to the server. The name must pass a server duplicate check, which stores the
 * confirmed name in savedTeamName. updateMakeTeamButton enables creation only while the name field
 * still equals that saved name and the description is non-empty. Both network calls post their
 * results as Messages to the WeakHandler presenter, which hands them to handleMessage on this
 * activity. The image path runs from the popup through the camera or gallery results to a local
 * file, then S3Uploader, then loadTeamImage, which stores the URL in teamImageUrl for createTeam.
 */
package com.bravimex.bodykeykorea.ui.withteam.maketeam;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.model.response.MemberInfoResponse;
import app.model.response.TextDataResponse;
import app.signup.dialog.ImageSaver;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment;
import app.team.status.TeamStatus;
import app.ui.binding.ActivityMakeTeamBinding;
import app.util.AndroidUtils;
import app.util.LocaleUtils;
import app.util.Logger;
import app.util.S3Uploader;
import app.util.WeakHandler;
import com.annimon.stream.Optional;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.withteam.member.TeamMemberInviteActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.heapanalytics.android.internal.HeapInternal;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MakeTeamActivity extends BaseActivity implements WeakHandler.MessageListener {

    /**
     * Request code handed to PermissionDialog for the picture popup; the camera and gallery
     * activities instead use the literal codes 2 and 3 checked in onActivityResult.
     */
    public static final int REQ_SHOW_POPUP_MENU = 1;

    public ActivityMakeTeamBinding binding;
    /**
     * Network callbacks hand their results here as Messages, and the WeakHandler delivers them to
     * handleMessage, because this activity is its MessageListener.
     */
    public WeakHandler presenter = new WeakHandler(this);
    /**
     * Name confirmed by the last successful duplicate check, empty until then; createTeam sends
     * this value rather than the live text of the name field.
     */
    public String savedTeamName = "";
    /**
     * URL returned by the last image upload, or empty after a reset; createTeam sends it as the
     * picture URL.
     */
    public String teamImageUrl = "";

    /**
     * Attached to both the name and the description fields, so any edit to either re-evaluates
     * whether the create button is enabled.
     */
    public final TextWatcher commonTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateMakeTeamButton();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews runs, because every setup step reads views from
        // it.
        inflateLayout();
        setupViews();
    }

    public void inflateLayout() {
        binding = ActivityMakeTeamBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public void setupViews() {
        setupClickListeners();
        setupTextWatchers();

        // General mode is the default, which matches the program-type container being hidden in
        // setupClickListeners.
        binding.rbModeAlways.setChecked(true);
    }

    public final void setupClickListeners() {
        // Hidden at start because program types only apply in program mode.
        binding.clContainerProgramType.setVisibility(View.GONE);

        // Each listener follows the same wrapper: analytics capture, then tracer enter, then the
        // handler. The catch-and-rethrow makes onClick_EXIT run even when the handler throws, so
        // every enter is paired with an exit.
        binding.llBack.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onBackClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });

        binding.rbModeAlways.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onModeAlwaysClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });

        binding.rbModeProgram.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onModeProgramClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });

        binding.rbBodykey.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onBodykeyClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });

        binding.rbBodyKeyM.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onBodyKeyMClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });

        binding.ivEditTeamImage.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onEditImageClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });
        binding.tvCheckDup.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onCheckDupClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });
        binding.tvMakeTeamButton.setOnClickListener(v -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
            HttpTracer.onClick_ENTER(v);
            try {
                onMakeTeamClicked(v);
                HttpTracer.onClick_EXIT();
            } catch (Throwable t) {
                HttpTracer.onClick_EXIT();
                throw t;
            }
        });
    }

    public final void setupTextWatchers() {
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamName, commonTextWatcher);
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamExplain, commonTextWatcher);

        // A second watcher on the name field controls the duplicate-check button. It was added
        // after commonTextWatcher, so editing a confirmed name first disables the create button
        // and then updates this button. Example: "abc" is non-empty and validates as PASS, so the
        // alert is hidden and the button turns green and enabled.
        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Starts true only for non-empty text; a name that fails validation shows the
                // alert and forces the button off.
                boolean duplicateButtonEnable = !s.toString().isEmpty();
                if (duplicateButtonEnable) {
                    if (validateTeamName(s.toString()) == SignUpProfileFragment.NicknameCheck.PASS) {
                        binding.tvNickAlert.setVisibility(View.GONE);
                    } else {
                        binding.tvNickAlert.setVisibility(View.VISIBLE);
                        duplicateButtonEnable = false;
                    }
                }
                // Text made only of spaces disables the button even when validation passed; the
                // alert state is left as the validation step set it.
                if (s.toString().trim().isEmpty()) {
                    duplicateButtonEnable = false;
                }

                Logger.v(">>>", "duplicateButtonEnable : " + duplicateButtonEnable);

                TextView nickDupButton = binding.tvCheckDup;
                if (!duplicateButtonEnable) {
                    nickDupButton.setTextColor(getColor(R.color.white_nine));
                    binding.tvCheckDup.setBackgroundResource(R.drawable.shape_rounded_corner5_border1);
                    binding.tvCheckDup.setEnabled(false);
                } else {
                    nickDupButton.setTextColor(getColor(R.color.algae_green));
                    binding.tvCheckDup.setBackgroundResource(R.drawable.shape_rounded_corner5_border1_green);
                    binding.tvCheckDup.setEnabled(true);
                }
            }
        });

        HeapInternal.instrument_android_widget_TextView_addTextChangedListener(binding.etTeamExplain, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw character count, spaces included.
                HeapInternal.suppress_android_widget_TextView_setText(binding.tvExplainCnt,
                        String.valueOf(s.toString().length()));
            }
        });
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * The radio buttons are managed by hand: each handler sets every related button explicitly, so
     * they behave as one group. Switching to general mode also unchecks both program types and
     * hides their container.
     */
    private void onModeAlwaysClicked(View v) {
        binding.rbModeAlways.setChecked(true);
        binding.rbModeProgram.setChecked(false);
        binding.clContainerProgramType.setVisibility(View.GONE);
        binding.rbBodykey.setChecked(false);
        binding.rbBodyKeyM.setChecked(false);
    }

    /**
     * Program mode shows the program-type container and pre-selects rbBodykey, so a program type
     * is checked as soon as the mode is chosen.
     */
    private void onModeProgramClicked(View v) {
        binding.rbModeAlways.setChecked(false);
        binding.rbModeProgram.setChecked(true);
        binding.clContainerProgramType.setVisibility(View.VISIBLE);
        binding.rbBodykey.setChecked(true);
    }

    private void onBodykeyClicked(View v) {
        binding.rbBodykey.setChecked(true);
        binding.rbBodyKeyM.setChecked(false);
    }

    private void onBodyKeyMClicked(View v) {
        binding.rbBodykey.setChecked(false);
        binding.rbBodyKeyM.setChecked(true);
    }

    private void onEditImageClicked(View v) {
        showEditPicPopup();
    }

    private void onCheckDupClicked(View v) {
        checkTeamNameDuplicate();
    }

    private void onMakeTeamClicked(View v) {
        createTeam();
    }

    public final void showEditPicPopup() {
        // The Optional skips showing the dialog if there is no fragment manager. The user's choice
        // comes back through onSelectPopMenu.
        Optional.ofNullable(getSupportFragmentManager())
                .ifPresent(fragmentManager -> PermissionDialog.newInstance(REQ_SHOW_POPUP_MENU)
                        .show(fragmentManager, "popupMenuEditPic"));
    }

    /**
     * Reuses the nickname result type but returns only PASS or INVALID_CHARACTER, depending on the
     * character check.
     */
    public final SignUpProfileFragment.NicknameCheck validateTeamName(String teamName) {
        if (!LocaleUtils.isHangulAlphabetDigitWithSpace(teamName)) {
            return SignUpProfileFragment.NicknameCheck.INVALID_CHARACTER;
        } else {
            return SignUpProfileFragment.NicknameCheck.PASS;
        }
    }

    public final void checkTeamNameDuplicate() {
        // When offline, a dialog is shown and neither a request nor the loading indicator is
        // started.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // The name is read before the request and carried in the Message data. The name saved on
        // success is therefore the one the server checked, even if the field changed while
        // waiting.
        String name = binding.etTeamName.getText().toString();
        Callback<MemberInfoResponse> callback = new Callback<MemberInfoResponse>() {
            // A failure hides the loading indicator and shows an error message. savedTeamName
            // is left unchanged.
            @Override
            public void onFailure(Call<MemberInfoResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                DialogUtils.show(context, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<MemberInfoResponse> call, Response<MemberInfoResponse> response) {
                hideLoading();
                // response.body() can be null, for example on a non-2xx reply; handleMessage
                // reports a null obj as a network error.
                Message msg = new Message();
                msg.obj = response.body();
                msg.what = 200;
                msg.getData().putString("teamName", name);
                presenter.sendMessage(msg);
            }
        };

        // Loading is shown just before the enqueue, and both callback paths hide it again.
        showLoading();
        ApiFactory.withTeam(context, preferences.ApiUrl)
                .teamCheckMember(preferences.ApiUrl, name)
                .enqueue(callback);
    }

    public final void createTeam() {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            String teamType = binding.rbModeAlways.isChecked() ? "GENERAL" : "PROGRAM";
            // Uses the confirmed name, not the field text; the create button is only enabled while
            // the two are equal.
            String teamName = savedTeamName;
            String teamExplain = binding.etTeamExplain.getText().toString();
            String picUrl = teamImageUrl;
            // A program type is always sent, even in general mode. handleMessage computes its own
            // value, an empty string for general mode, for the next screen.
            String programType = binding.rbBodykey.isChecked() ? "PROGRAM" : "BODYKEYM";

            // Keeps the picture parameter non-null; with no image uploaded, the value sent is the
            // empty string that teamImageUrl starts with.
            if (picUrl == null) {
                picUrl = "";
            }

            Callback<TextDataResponse> callback = new Callback<TextDataResponse>() {
                @Override
                public void onFailure(Call<TextDataResponse> call, Throwable t) {
                    hideLoading();
                    call.cancel();
                    DialogUtils.show(context, R.string.network_error_2);
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<TextDataResponse> call, Response<TextDataResponse> response) {
                    hideLoading();
                    Message msg = new Message();
                    msg.obj = response.body();
                    // Unlike the duplicate check, no extra data is attached; handleMessage reads
                    // the team mode from the radio buttons when the reply arrives.
                    msg.what = 100;
                    presenter.sendMessage(msg);
                }
            };

            showLoading();
            ApiFactory.withTeam(context, preferences.ApiUrl)
                    .teamCreate(preferences.ApiUrl,
                            teamType,
                            teamName,
                            teamExplain,
                            picUrl,
                            programType)
                    .enqueue(callback);
        }
    }

    public final void uploadTeamImage(String profileImageURL) {
        // A null or empty path means the image is being reset. loadTeamImage("") shows its message
        // and the default picture without any upload; handlePopMenuItem's fallback option reaches
        // this path.
        if (profileImageURL == null || profileImageURL.isEmpty()) {
            loadTeamImage("");
            return;
        }

        File imageFile = new File(profileImageURL);

        showLoading();
        // Uploads under the "profileImage" key and the user's login ID. On success the returned
        // URL goes to loadTeamImage, which is the only place teamImageUrl is set.
        new S3Uploader(context).upload(
                "profileImage",
                imageFile,
                preferences.LoginID,
                new S3Uploader.UploadCallback() {
                    @Override
                    public void progress(long total, long loaded) {
                    }

                    @Override
                    public void success(boolean isSuccess, String url) {
                        hideLoading();
                        Logger.v(">>>", "ImageUpload Success : " + isSuccess + "/" + url);
                        loadTeamImage(url);
                    }

                    @Override
                    public void fail(Exception ex) {
                        hideLoading();
                        DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
                    }
                });
    }

    public final void loadTeamImage(String picUrl) {
        // The message depends only on whether the URL is empty: SIGN_UP_STEP_03_9 for empty,
        // SIGN_UP_STEP_03_8 otherwise.
        DialogUtils.show(this, TextUtils.isEmpty(picUrl)
                ? R.string.SIGN_UP_STEP_03_9
                : R.string.SIGN_UP_STEP_03_8);

        this.teamImageUrl = picUrl;

        // Glide loads only text that passes the URL check; anything else shows the default
        // drawable. Disk and memory caching are both off, so the view fetches the content at the
        // URL each time rather than a cached copy.
        if (AndroidUtils.checkTextValidURL(teamImageUrl)) {
            Glide.with(activity)
                    .load(teamImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.profile_image)
                    .centerCrop()
                    .into(binding.ivTeamImage);
        } else {
            binding.ivTeamImage.setImageResource(R.drawable.profile_image);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch outside the focused view hides the soft keyboard and clears focus. The event is
        // still passed on to super, so the touched view handles it normally.
        View v = getCurrentFocus();

        if (v != null) {
            Rect outRect = new Rect();
            v.getGlobalVisibleRect(outRect);

            if (!outRect.contains((int) event.getX(), (int) event.getY())) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                v.clearFocus();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final void updateMakeTeamButton() {
        // Example: savedTeamName "Runners", name field "Runners" and description "hi" enable the
        // button at full alpha. Changing the field to "Runners2" drops it to 0.5 alpha and
        // disables it until a new check succeeds.
        boolean makeTeamEnable = true;
        if (savedTeamName.isEmpty()) {
            makeTeamEnable = false;
        } else if (!savedTeamName.equals(binding.etTeamName.getText().toString())) {
            makeTeamEnable = false;
        }

        if (binding.etTeamExplain.getText().toString().isEmpty()) {
            makeTeamEnable = false;
        }

        binding.tvMakeTeamButton.setAlpha(makeTeamEnable ? 1.0f : 0.5f);
        binding.tvMakeTeamButton.setEnabled(makeTeamEnable);
    }

    @Override
    public void handleMessage(Message msg) {
        // 100: team creation result, 200: team name duplicate check result
        if (msg.what == 100) {
            // A null body from either network reply is reported as a network error.
            TextDataResponse teamResponse = (TextDataResponse) msg.obj;
            if (teamResponse == null) {
                DialogUtils.show(context, R.string.network_error_2);
                return;
            }

            if (teamResponse.IsSuccess) {
                // The label, team type and program type are read from the radio buttons at reply
                // time, not from the values that were sent.
                String teamTypeLabel = binding.rbModeAlways.isChecked()
                        ? getString(R.string.with_team_main_21)
                        : getString(R.string.with_team_main_22);

                String teamType = binding.rbModeAlways.isChecked() ? "GENERAL" : "PROGRAM";
                // General teams pass an empty program type to the invite screen; program teams
                // pass "PROGRAM" or "BODYKEYM" depending on the checked type.
                String programType = teamType.equals("GENERAL") ? "" : binding.rbBodykey.isChecked() ? "PROGRAM" : "BODYKEYM";

                DialogUtils.show(this,
                        getString(R.string.with_team_main_42, teamTypeLabel),
                        (dialog, which) -> {
                            HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                            Intent intent = new Intent(context, TeamMemberInviteActivity.class);
                            // The invite screen opens only after the user confirms the dialog.
                            // This activity then sets TeamStatus.isMakeTeam and finishes.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The response's Data field is forwarded as the new team's ID.
                            intent.putExtra("teamId", teamResponse.Data);
                            intent.putExtra("teamType", teamType);
                            intent.putExtra("programType", programType);
                            intent.putExtra("from", "create");
                            startActivity(intent);
                            TeamStatus.isMakeTeam = true;
                            finish();
                        });
                // Each handled case returns; any failure reply without a matched error code falls
                // through to the generic error at the end.
                return;
            } else if ("MSGCODE50".equals(teamResponse.ErrorMsg)) {
                DialogUtils.show(context, R.string.with_team_main_113);
                return;
            } else if ("MSGCODE58".equals(teamResponse.ErrorMsg)) {
                DialogUtils.show(context, R.string.with_team_main_121);
                return;
            }
        } else {
            // Message codes other than 100 and 200 are ignored without any dialog.
            if (msg.what != 200) {
                return;
            }

            MemberInfoResponse nickDupResponse = (MemberInfoResponse) msg.obj;
            if (nickDupResponse == null) {
                DialogUtils.show(context, R.string.network_error_2);
                return;
            }
            // A successful check saves the name that was sent with the request.
            if (nickDupResponse.IsSuccess) {
                DialogUtils.show(context, getString(R.string.with_team_main_54));
                // The name comes from the Message data, with empty as the default, so it is the
                // name that was checked.
                savedTeamName = msg.getData().getString("teamName", "");
                updateMakeTeamButton();
                return;
            } else if (nickDupResponse.ErrorMsg.equals("MSGCODE7")) {
                DialogUtils.show(context, getString(R.string.with_team_main_53));
                return;
            }
        }

        // Reached by any creation or duplicate-check failure whose error code has no dialog of its
        // own.
        DialogUtils.show(context, R.string.network_error_2);
    }

    public final void saveCapturedImage(int resultCode, Intent data) {
        // Reads the capture thumbnail Bitmap from the "data" extra and writes it to a fixed file
        // in the app's files directory, replacing the previous one. If the save fails, an error
        // dialog appears and nothing is uploaded.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        String saveFile = this.getFilesDir() + "/tmpTeamPic.jpg";
        try {
            ImageSaver.saveImage(this, photo, saveFile);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(this, "사진 저장 중 에러 : " + e);
            return;
        }
        uploadTeamImage(saveFile);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 2 and 3 come from launchCamera and openGallery. Cancelled results and other codes
        // are ignored.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            saveCapturedImage(resultCode, data);
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            handleGalleryResult(resultCode, data);
        }
    }

    /**
     * Receives the chosen popup option and forwards only its index.
     */
    public void onSelectPopMenu(SignUpProfileFragment.PicOption item) {
        handlePopMenuItem(item.mIdx);
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);
    }

    public final void handlePopMenuItem(int idx) {
        // Indexes are compared against the option enum: TAKE_PIC opens the camera, CHOOSE_PIC
        // opens the gallery, and any other index resets the image.
        if (idx == SignUpProfileFragment.PicOption.TAKE_PIC.mIdx) {
            launchCamera();
        } else if (idx == SignUpProfileFragment.PicOption.CHOOSE_PIC.mIdx) {
            openGallery();
        } else {
            uploadTeamImage(null);
        }
    }

    public final void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera is launched only if some activity can handle the capture intent; otherwise
        // the choice does nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 2);
        }
    }

    public final void handleGalleryResult(int resultCode, Intent data) {
        Uri selectedImage = data.getData();
        // The MediaStore DATA column is queried to turn the picked content URI into a file path
        // that uploadTeamImage can read.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        if (selectedImage == null) {
            return;
        }

        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                // With no usable path, the failure dialog appears and nothing is uploaded; the
                // finally block still closes the cursor after this return.
                if (picturePath == null || picturePath.isEmpty()) {
                    DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
                    return;
                }
                uploadTeamImage(picturePath);
            }
        } finally {
            // Closes the cursor on every exit path, including the early return and any exception
            // from the query or read.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
