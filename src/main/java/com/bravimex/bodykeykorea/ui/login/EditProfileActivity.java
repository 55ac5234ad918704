/*
 * Lets a signed-in user edit profile fields in place: nickname, phone number, photo, postal
 * address and a linked member number, while other fields are shown read-only. Each editable field
 * runs its own small state machine, in which text watchers and click handlers keep rewiring the
 * same buttons. Profile API calls go through a fresh ImageSaver, and their callbacks update the
 * shared userInfo and the views; the photo itself is sent with S3Uploader first. The phone flow
 * runs send, SMS or typed code, verification, then change and app restart, all bounded by a
 * three-minute CountDownTimer. Addresses come from a reused WebView page shown in a dialog, which
 * returns the chosen address as JSON through a JavaScript bridge.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.activity.BaseActivity;
import app.bodykey.program.AddressInfo;
import app.bodykey.program.BodyKeyProgram;
import app.dialog.DialogUtils;
import app.api2.ApiResult;
import app.config.AppConstants;
import app.signup.dialog.AddAboMemberDialog;
import app.signup.dialog.BirthGenderStepFragment;
import app.signup.dialog.ImageSaver;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment;
import app.ui.binding.ActivityEditProfileBinding;
import app.util.AndroidUtils;
import app.util.CallbackTextWatcher;
import app.util.Logger;
import app.util.LocaleUtils;
import app.util.S3Uploader;
import app.util.ViewUtils;

import com.annimon.stream.function.Consumer;

import com.bravimex.base.signup.SmsReceiverNew;
import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.membership_withdrawal.MembershipWithdrawalActivity;
import com.bravimex.bodykeykorea.ui.my_bodykey_program.RegistrationProgramStep2Activity;
import com.annimon.stream.Stream;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import kotlin.Unit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uses preferences, userInfo, context, activity and the showLoading/hideLoading pair, none of
 * which are declared here.
 */
public class EditProfileActivity extends BaseActivity {
    public void cbCloseLoadingBar() {
        hideLoading();
    }

    public void cbOpenLoadingBar() {
        showLoading();
    }

    /**
     * Builds a new ImageSaver on every call, passing this activity, the preferences and the
     * loading-indicator callbacks. Each caller uses the result for a single request, so nothing
     * here keeps it.
     */
    public ImageSaver getStepManager() {
        return new ImageSaver(this, preferences, this::cbOpenLoadingBar, this::cbCloseLoadingBar);
    }

    public static final String DATA_MY_BODY_KEY = "DATA_MY_BODY_KEY";         // 내 바디키 프로그램 정보
    public static final int REQ_SHOW_POPUP_MENU = 1;
    public ActivityEditProfileBinding binding;
    /**
     * Built once in initData and reused for every address search, so its page and JavaScript
     * bridge outlive each dialog.
     */
    public WebView webView;
    /**
     * Holds the address-search dialog created by switchToAdressPage, so that onAddressSelected can
     * dismiss it.
     */
    public AlertDialog dialog;
    /**
     * True only from a successful duplication check until the nickname text next changes.
     * onFinishEditClick reads it to decide whether to save the nickname.
     */
    public  boolean nicknameVerified = false;
    public BodyKeyProgram.ProgramSummary programSummary;


    private void onChangeNickClick(View btnChkNickDuplication) {
        changeNick();
    }

    private void onTitleClick(View tvTitle) {
        onBackPressed();
    }

    private void onEditPicClick(View imgEditPic) {
        showPicMenu();
    }

    private void onSearchAddrClick(View btnSearchAddr1) {
        switchToAdressPage();
    }

    /**
     * The number sent here is the one captured when verification succeeded, not the field's text
     * at click time. On success the app restarts once the notice dialog's button is pressed; on
     * failure the server's message resource is shown.
     */
    private void onChangePhoneClick(String phone, View btnChangePhoneNo1) {
        getStepManager().changePhoneNo(phone, (ApiResult result) -> {
            if(result.mIsSuccess) {
                DialogUtils.show(this, "새로운 번호에 데이터가 연동되기 위해 자동 로그아웃 됩니다.", (dialog, which) -> {
                    restartApp();
                });
            } else {    //showError
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
            }
        });
    }

    /**
     * Reruns setupPhoneAuthUi, which binds a new SMS listener, asks for a fresh code and restarts
     * the three-minute timer.
     */
    private void onResendAuthClick(View btnChangePhoneNo) {
        setupPhoneAuthUi();
    }

    private void onNickCheckClick(View btnChkNickDuplication) {
        checkNickDuplication();
    }

    private void onPhoneResendClick(View btnChangePhoneNo) {
        setupPhoneAuthUi();
    }

    /**
     * The first send also reveals the code field before taking the same request path as a resend.
     */
    private void onPhoneSendClick(View btnChangePhoneNo) {
        setupPhoneAuthButton();
    }


    /**
     * Needs the binding to exist. The life-pattern button appears only for a joined program whose
     * phase is neither START nor COMPLETE, and ProgramState must match a ProgramPhase constant
     * name, since valueOf throws otherwise. The address WebView is created and preloaded before
     * bindUserInfo fills the fields.
     */
    public void initData() {
        programSummary = (BodyKeyProgram.ProgramSummary) getIntent().getSerializableExtra(DATA_MY_BODY_KEY);
        if(programSummary != null && programSummary.IsJoinProgram) {
            BodyKeyProgram.ProgramPhase phase = BodyKeyProgram.ProgramPhase.valueOf(programSummary.ProgramState);
            if(phase != BodyKeyProgram.ProgramPhase.START && phase != BodyKeyProgram.ProgramPhase.COMPLETE)  binding.btnEditLifePattern.setVisibility(View.VISIBLE);
        }

        webView = createWebView();
        //addressSearch1
        loadAddressPage();
        bindUserInfo();
    }

    /**
     * isAbo picks the kind of link, and the same string goes to linkAbo or linkMemberId. The
     * result goes straight to the caller's callback.
     */
    public void addAboMemberId(boolean is_abo, String aboNo, Consumer<ApiResult> resultCallback) {
        if(is_abo) {
            getStepManager().linkAbo(aboNo, resultCallback);
        } else {    //useMemId
            getStepManager().linkMemberId(aboNo, resultCallback);
        }
    }

    /**
     * Same split as addAboMemberId, here for the confirmation request that also carries
     * confirmValue.
     */
    public void requestChkAbo(boolean isAbo, String aboNo, String confirmValue, Consumer<ApiResult> resultCallback) {
        if(isAbo) {
            getStepManager().requestChkAbo(aboNo, confirmValue, resultCallback);
        } else {
            getStepManager().requestChkMemberId(aboNo, confirmValue, resultCallback);
        }
    }

    /**
     * ACTION_IMAGE_CAPTURE started without an output URI returns only a small Bitmap under the
     * "data" extra. That Bitmap is written to a fixed file in app storage, replacing the previous
     * capture. A save failure shows the error and skips the upload.
     */
    public final void handleCameraResult(int resultCode, Intent data) {
        Bitmap originImgBitmap = (Bitmap) data.getExtras().get("data");
        String tmpPicFilePath = getFilesDir() + "/" + "tmpProfilePic_update" + ".jpg";
        try {
            ImageSaver.saveImage(this, originImgBitmap, tmpPicFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(this, "사진 저장 중 에러 : " + e);
            return;
        }
        uploadPicture(tmpPicFilePath);
    }

    /**
     * onBackPressed always passes false, so every exit through it reports RESULT_CANCELED,
     * including the one after a nickname change.
     */
    public final void finishWithResult(boolean isSucc) {
        setResult(isSucc ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    public final void resetPicture() {
        clearPicture();
    }

    /**
     * A null path makes uploadPicture skip the upload and send an empty image name to
     * changeProfileImg.
     */
    public final void clearPicture() {
        uploadPicture(null);
    }

    /**
     * This reads the file path from the MediaStore DATA column of the first row, or copies the image
     * to a local file when that column is empty, and the cursor is closed even if the read throws.
     */
    public final void handleGalleryResult(int resultCode, Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        if (selectedImage != null) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    String filePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                    if (filePath == null) {
                        try {
                            filePath = copyToTmpFile(selectedImage);
                        } catch (IOException e) {
                            e.printStackTrace();
                            DialogUtils.show(this, "사진 저장 중 에러 : " + e);
                            return;
                        }
                    }
                    uploadPicture(filePath);
                }
            } finally {
                if(cursor != null) cursor.close();
            }
        }
    }

    /**
     * Called only when the media row has no DATA path. try-with-resources closes both streams even
     * when the copy fails, and the 8 KB loop stops once read returns -1. A null stream from the
     * resolver becomes an IOException, which handleGalleryResult reports. The fixed file name
     * means each pick overwrites the last.
     */
    private String copyToTmpFile(Uri uri) throws IOException {
        String path = getFilesDir() + "/" + "tmpProfilePic_gallery" + ".jpg";
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            if (in == null) throw new IOException("no input stream");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        }
        return path;
    }

    /**
     * Writing the trimmed text back fires onNickTextChanged, which clears nicknameVerified and
     * rewires the button before the asynchronous result reaches onDuplicationChecked. For example,
     * " abc " becomes "abc" both in the field and in the request.
     */
    public final void checkNickDuplication() {
        String nick = binding.etNick.getText().toString().trim();
        binding.etNick.setText(nick);       //name 자체 trim
        getStepManager().requestChkNickDuplication(nick, this::onDuplicationChecked);
    }

    /**
     * Clearing the detail line keeps the save button disabled until the user types one, because
     * onAddressTextChanged requires a non-empty detail.
     */
    public final void enableAddressFields() {
        Stream.of(binding.etPostCode, binding.etAddrMain, binding.etAddrSub).forEach(et -> et.setEnabled(true));
        binding.etAddrSub.setText("");
        binding.etAddrSub.requestFocus();
    }

    /**
     * REORDER_TO_FRONT brings an existing instance of the step-2 screen forward instead of
     * stacking a new one. The program kind comes from the stored ProgramType code.
     */
    public final void onEditLifePatternClick(View v) {
        Intent intent = new Intent(this, RegistrationProgramStep2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("IS_EDIT_MODE", true);
        intent.putExtra("BUNDLEKEY_PROGRAM_TYPE", BodyKeyProgram.ProgramKind.fromProgramCode(userInfo.ProgramType));
        startActivity(intent);
    }

    /**
     * Runs before initData, so the texts set by bindUserInfo pass through these watchers. The
     * nickname and phone watchers return early because the text equals the stored value, and the
     * address watcher leaves the save button disabled.
     */
    public void setupListeners() {
        binding.header.tvTitle.setOnClickListener(this::onTitleClick);
        binding.imgEditPic.setOnClickListener(this::onEditPicClick);
        binding.etNick.addTextChangedListener(new CallbackTextWatcher(this::onNickTextChanged));
        binding.etPhoneNumber.addTextChangedListener(new CallbackTextWatcher(this::onPhoneTextChanged));
        binding.etAuthNumber.addTextChangedListener(new CallbackTextWatcher(this::onAuthTextChanged));

        //닉네임변경
        //state00
        binding.etNick.setEnabled(false);
        // Starting state: the nickname field is locked and the button is enabled but styled
        // inactive. Its first click only unlocks and clears the field; typing then rewires the
        // button in onNickTextChanged.
        binding.btnChkNickDuplication.setEnabled(true);
        setButtonStyle(binding.btnChkNickDuplication, false);
        binding.btnChkNickDuplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //state03
                binding.etNick.setEnabled(true);
                binding.etNick.setText("");
                binding.etNick.requestFocus();
                ViewUtils.showSoftKeyboard(binding.etNick);
            }
        });

        Stream.of(binding.tilNick, binding.tilPhoneNumber, binding.tilAuthNumber, binding.tilAboNo, binding.tilNick, binding.tilPassword1st, binding.tilSexAndBirth, binding.tilHeight).forEach(til -> {
            til.setActivated(true);
            til.setEndIconVisible(false);
        });

        binding.btnRegAboMemberId.setOnClickListener(this::onRegAboClick);
        binding.btnChangePassword.setOnClickListener(this::onChangePasswordClick);

        binding.tilPassword1st.setHelperText(" ");
        // Password, height and sex/birth are display-only here; password changes go through a
        // separate screen.
        Stream.of(binding.tilPassword1st, binding.tilHeight, binding.tilSexAndBirth).forEach(etPassword1st -> etPassword1st.setEnabled(false));


        //주소변경
        binding.btnSearchAddr.setOnClickListener(this::onSearchAddrClick);
        binding.btnSaveAddr.setOnClickListener(this::onSaveAddrClick);
        // All three address fields share one watcher, so every keystroke compares the whole
        // address with the stored one.
        binding.etPostCode.addTextChangedListener(new CallbackTextWatcher(this::onAddressTextChanged));
        binding.etAddrMain.addTextChangedListener(new CallbackTextWatcher(this::onAddressTextChanged));
        binding.etAddrSub.addTextChangedListener(new CallbackTextWatcher(this::onAddressTextChanged));

        //TODO 버튼 활성 영역관력.
        binding.etHeight.setEnabled(false);
        binding.btnEditLifePattern.setOnClickListener(this::onEditLifePatternClick);
        binding.btnLeave.setOnClickListener(this::onLeaveClick);
        binding.btnFinishEdit.setOnClickListener(this::onFinishEditClick);

        // Any editor action on the code field runs verification, and so does losing focus, so one
        // code can be checked more than once.
        binding.etAuthNumber.setOnEditorActionListener((v, id, event) -> handleEditorAction(id, event, this::verifyAuthNumber));

        binding.etAuthNumber.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                verifyAuthNumber();
            }
        });
    }

    /**
     * The action id and key event are ignored: every editor action runs the action and is reported
     * as handled.
     */
    public final boolean handleEditorAction(int id, KeyEvent event, Runnable action) {
        action.run();
        return true;
    }

    /**
     * Updates only the userInfo field that matches isAbo, then shows the number and hides the
     * register button.
     */
    public void notifyAboMemberIdAdded(boolean isAbo, String aboNo) {
        if(isAbo) {
            userInfo.ABONo = aboNo;
        } else {
            userInfo.MemberID = aboNo;
        }
        updateAboMemberId(aboNo);
    }





    /**
     * Request code 2 is matched in onActivityResult. Nothing starts when no app can handle the
     * capture intent.
     */
    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Request code 3 pairs with the gallery branch of onActivityResult.
     */
    public final void openGallery() {
        Intent intent = new Intent( Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
        startActivityForResult(intent, 3);
    }

    /**
     * Values are read at click time and copied into userInfo only after success, so
     * onAddressTextChanged always compares against the last saved address. Disabling the button
     * afterwards blocks resaving the same values.
     */
    public final void onSaveAddrClick(View btnSaveAddr) {
        String postCode = binding.etPostCode.getText().toString();
        String addr1 = binding.etAddrMain.getText().toString();
        String addr2 = binding.etAddrSub.getText().toString();
        getStepManager().changeProfileAddr(postCode, addr1, addr2, (ApiResult result) -> {
            if(result.mIsSuccess) {
                DialogUtils.show(this, "알림", "주소가 변경되었습니다.");
                userInfo.Zipcode = postCode;
                userInfo.Address = addr1;
                userInfo.AddressDetail = addr2;
                binding.btnSaveAddr.setEnabled(false);
            } else {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
            }
        });
    }

    /**
     * Any index other than the take-photo and choose-photo options is treated as removing the
     * photo.
     */
    public final void onPicOptionSelected(int idx) {
        if(idx == SignUpProfileFragment.PicOption.TAKE_PIC.mIdx) {
            openCamera();
        } else if(idx == SignUpProfileFragment.PicOption.CHOOSE_PIC.mIdx) {
            openGallery();
        } else {
            resetPicture();
        }
    }


    /**
     * The listener unbinds itself on the first message, so later messages do not overwrite the
     * code. It posts onSmsReceived through a Handler, so the field update runs as a separate
     * message. The code request and the timer start right after binding, and request failures
     * arrive in onAuthRequestFail.
     */
    public final void startSmsListener() {
        SmsReceiverNew.bindListener(context, new SmsReceiverNew.MessageListener() {
            @Override
            public void messageReceived(String message) {
                SmsReceiverNew.bindListener(EditProfileActivity.this.context, null);
                new Handler().post(() -> onSmsReceived(message));
            }

            @Override
            public void onTimeOut() {
                //error
            }
        });
        String phoneNum = binding.etPhoneNumber.getText().toString();
        getStepManager().requestAuthNumber(phoneNum, this::onAuthRequestFail);
        setAuthTimer(true);
    }

    /**
     * Three minutes (180000 ms) with one-second ticks. When it finishes, the code field is reset
     * and disabled, so the user has to resend. This one instance is created with the activity and
     * reused for every run.
     */
    public CountDownTimer timer = new CountDownTimer(1000*60*3, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            updateTimer(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            resetAuthUi();
        }
    };

    public final void setupPhoneAuthUi() {
        binding.etAuthNumber.setEnabled(true);
        binding.btnChangePhoneNo.setText(R.string.signup_phone_5);
        startSmsListener();
    }

    /**
     * Success locks the phone field and turns the button into the change action, capturing
     * phoneNum as it was at this call. Failure shows the mismatch guide on the code layout.
     */
    public final void verifyAuthNumber() {
        String phoneNum = binding.etPhoneNumber.getText().toString();
        String authCode = binding.etAuthNumber.getText().toString();
        getStepManager().requestAuthNoVerification(phoneNum, authCode, isVerified -> {
            if(isVerified) {    //authSuccess
                binding.etPhoneNumber.setEnabled(false);
                binding.btnChangePhoneNo.setText("변경");
                binding.btnChangePhoneNo.setEnabled(true);
                binding.btnChangePhoneNo.setOnClickListener(v -> onChangePhoneClick(phoneNum, v));
            } else {
                String hint = getString(R.string.signup_phone_6);
                setAuthHelper(binding.tilAuthNumber, authCode, false, hint);
            }
        });
    }

    /**
     * Only the first send comes through here; after it, the button points to onResendAuthClick.
     */
    public final void setupPhoneAuthButton() {
        binding.tilAuthNumber.setVisibility(View.VISIBLE);
        binding.btnChangePhoneNo.setOnClickListener(this::onResendAuthClick);

        setupPhoneAuthUi();
    }

    /**
     * Re-enables the phone field. Filling in the code then fires onAuthTextChanged, which locks
     * the field again if the code has the required length. An empty parse leaves the code field as
     * it was.
     */
    public final void onSmsReceived(String message) {
        binding.etPhoneNumber.setEnabled(true);
        String authNo = SmsReceiverNew.parseAuthNo(message);
        if (!TextUtils.isEmpty(authNo)) {
            binding.etAuthNumber.setText(authNo);
        }
    }

    /**
     * Stopping also resets the code UI. Starting cancels first, so a resend restarts the countdown
     * from three minutes. The 100-pixel right padding applies only while the timer is visible, and
     * resetAuthUi removes it.
     */
    public final void setAuthTimer(boolean isStart) {
        if(!isStart) {
            timer.cancel();
            resetAuthUi();
        } else {
            binding.tilAuthNumber.setHelperText(" ");
            binding.tilTimer.setVisibility(View.VISIBLE);
            binding.tilAuthNumber.setPadding(0, 0, 100, 0);
            timer.cancel();
            timer.start();
        }
    }

    /**
     * For example, 125000 ms is 125 s, which gives 2 minutes and 5 seconds, shown as "02:05".
     * Integer division drops the leftover milliseconds.
     */
    public final void updateTimer(long millisUntilFinished) {
        long leftTimeInMilliSeconds = millisUntilFinished;
        long minutes = leftTimeInMilliSeconds / 1000 / 60;
        long seconds = leftTimeInMilliSeconds / 1000 % 60;
        String timeLeftFormatted = String.format("%02d:%02d", minutes, seconds);
        binding.tvTimer.setText(timeLeftFormatted);
    }

    /**
     * Setting the code text to a space fires onAuthTextChanged first, which turns the phone button
     * into resend. The helper text written after it replaces whatever that watcher set.
     */
    public final void resetAuthUi() {
        binding.etAuthNumber.setText(" ");
        binding.tilAuthNumber.setHelperText(" ");
        binding.tilAuthNumber.setHelperText(getString(R.string.signup_phone_8));
        binding.etAuthNumber.setEnabled(false);
        binding.tilTimer.setVisibility(View.GONE);
        binding.tilAuthNumber.setPadding(0, 0, 0, 0);
    }

    /**
     * Sends the field text as it stands. Along the nicknameVerified path that text was already
     * trimmed by checkNickDuplication, and any later edit clears the flag. On success the stored
     * nickname updates and the screen closes.
     */
    public final void changeNick() {
        String nick = binding.etNick.getText().toString();
        getStepManager().changeNick(nick, (ApiResult result) -> {
            if(result.mIsSuccess) {
                userInfo.NickName = nick;
                onBackPressed();
            } else {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
            }
        });
    }

    //TODO restructuring
    public final Unit onNickTextChanged(String nick) {        //TODO max byte, auto trim, valid chars
        nicknameVerified = false;
        //trim
        String trimmed = nick.trim();
        if(TextUtils.isEmpty(trimmed)) {
            if(!nick.equals(trimmed)) {
                binding.etNick.setText(trimmed);
            }
            return Unit.INSTANCE;
        }

        //check orig nick
        boolean isOrig = trimmed.equals(userInfo.NickName);
        if(isOrig) {
            return Unit.INSTANCE;
        }

        //check chars
        SignUpProfileFragment.NicknameCheck nicknameCheck = validateNickname(trimmed);
        if(nicknameCheck == SignUpProfileFragment.NicknameCheck.PASS) {
            binding.tilNick.setHelperText(" ");
            binding.tilNick.setEndIconVisible(false);
        } else {
            showNickStatus(nicknameCheck);
        }

        setButtonStyle(binding.btnChkNickDuplication, nicknameCheck.isValid());
        binding.btnChkNickDuplication.setVisibility(View.VISIBLE);
        binding.btnChkNickDuplication.setEnabled(nicknameCheck.isValid());
        binding.btnChkNickDuplication.setText("중복확인");
        binding.btnChkNickDuplication.setOnClickListener(this::onNickCheckClick);
        return Unit.INSTANCE;
    }

    /**
     * A ColorStateList with one empty state set applies to every state, so PASS is shown in the
     * green color, while other results use the guide color list. The layout stays activated while
     * it is empty or valid, and the end icon appears once there is text.
     */
    public final void showNickStatus(SignUpProfileFragment.NicknameCheck nicknameCheck) {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{}
                },
                new int[]{
                        getColor(R.color.algae_green)
                }
        );
        binding.tilNick.setHelperTextColor(nicknameCheck == SignUpProfileFragment.NicknameCheck.PASS ? colorStateList : getColorStateList(R.color.mu_input_password_guide));
        binding.tilNick.setHelperText(" ");
        binding.tilNick.setHelperText(getString(nicknameCheck.mGuideStrId));
        binding.tilNick.setActivated(binding.etNick.length() == 0 || nicknameCheck.isValid());
        binding.tilNick.setEndIconVisible(binding.etNick.length() > 0);
    }

    /**
     * Length is tested first, in UTF-16 chars, so a 1- or 9-character name gives INVALID_LENGTH
     * whatever its characters. Within 2 to 8, the LocaleUtils check decides between PASS and
     * INVALID_CHARACTER.
     */
    public final SignUpProfileFragment.NicknameCheck validateNickname(String nick) {
        if(nick.length() >= 2 && nick.length() <= 8) {
            if (!LocaleUtils.isHangulAlphabetDigitWithSpace(nick)) {
                return SignUpProfileFragment.NicknameCheck.INVALID_CHARACTER;
            } else {
                return SignUpProfileFragment.NicknameCheck.PASS;
            }
        } else {
            return SignUpProfileFragment.NicknameCheck.INVALID_LENGTH;
        }
    }

    /**
     * A code of the required length shows an activated end icon and locks the phone field.
     * Otherwise "" is passed, which hides the icon, and the request guide appears only when the
     * field is empty. Every change also turns the phone button into resend.
     */
    public final Unit onAuthTextChanged(String authCode) {
        boolean isAuthCodeValidFormat = isAuthCodeValid(authCode);
        String authReqGuide = authCode.isEmpty() ? getString(R.string.signup_phone_7) : "";
        if(isAuthCodeValidFormat) {
            setAuthHelper(binding.tilAuthNumber, authCode, isAuthCodeValidFormat, authReqGuide);
            binding.etPhoneNumber.setEnabled(false);
        } else {
            setAuthHelper(binding.tilAuthNumber, "", isAuthCodeValidFormat, authReqGuide);
        }
        binding.btnChangePhoneNo.setText("재발송");
        binding.btnChangePhoneNo.setOnClickListener(this::onPhoneResendClick);
        return Unit.INSTANCE;
    }

    /**
     * The helper text is blank for a valid code and shows the given guide otherwise.
     */
    public final void setAuthHelper(TextInputLayout tilAuth, String val, boolean isAuthCodeValidFormat, String authReqGuide) {
        //focus auth number, 일치하지 않습니다. 6자리 미만입니다.
        setEndIconState(tilAuth, val, isAuthCodeValidFormat);
        tilAuth.setHelperText(" ");
        tilAuth.setHelperText(isAuthCodeValidFormat ? " " : authReqGuide);
    }

    /**
     * Only the length is checked: exactly PHONE_AUTH_DIGITS characters, with no check that they
     * are digits.
     */
    public final Boolean isAuthCodeValid(String authCode) {
        return authCode.length() == AppConstants.PHONE_AUTH_DIGITS;
    }

    /**
     * Typing the stored number back does nothing. Any other value enables the button only at 11
     * characters and points it at the first send.
     */
    public final Unit onPhoneTextChanged(String phoneNum) {
        boolean isOrig = phoneNum.equals(userInfo.TelHp);
        if(isOrig) {
            return Unit.INSTANCE;
        }
        binding.btnChangePhoneNo.setEnabled(isPhoneValid(phoneNum));
        setPhoneState(binding.tilPhoneNumber, phoneNum, isPhoneValid(phoneNum));
        binding.btnChangePhoneNo.setText("인증번호 전송");
        binding.btnChangePhoneNo.setOnClickListener(this::onPhoneSendClick);
        return Unit.INSTANCE;
    }

    /**
     * Saving needs both a difference from the stored address and a non-empty detail line. For
     * example, changing only the post code while the detail is empty keeps the button disabled.
     */
    public final Unit onAddressTextChanged(String val) {
        String postCode = binding.etPostCode.getText().toString();
        String addr1 = binding.etAddrMain.getText().toString();
        String addr2 = binding.etAddrSub.getText().toString();
        boolean addrChanged = !(postCode.equals(userInfo.Zipcode) && addr1.equals(userInfo.Address) && addr2.equals(userInfo.AddressDetail));
        binding.btnSaveAddr.setEnabled(addrChanged && !addr2.isEmpty());
        return Unit.INSTANCE;
    }

    /**
     * For the phone field, both icon visibility and activation follow validity.
     */
    public final void setPhoneState(TextInputLayout tilPhoneNumber, String val, boolean isValid) {
        setEndIconStateFlags(tilPhoneNumber, isValid, isValid);
    }

    public final void setEndIconStateFlags(TextInputLayout layout, boolean visible, boolean activated) {
        layout.setEndIconVisible(visible);
        layout.setEndIconActivated(activated);
    }

    /**
     * The icon shows whenever there is text and is activated only when the value is valid.
     */
    public final void setEndIconState(TextInputLayout tilPhoneNumber, String val, boolean isValid) {
        setEndIconStateFlags(tilPhoneNumber, !val.isEmpty(), isValid);
    }

    /**
     * Only the length is checked, so 11 characters pass and 10 fail.
     */
    public final boolean isPhoneValid(String number) {
        return number.length() == 11;
    }

    /**
     * Resets settings through preferences before forcing the restart.
     */
    public final void restartApp() {
        preferences.initSettings(3);
        AndroidUtils.forceRestartApp(context, "onClickFinishEdit");
    }

    /**
     * A null or empty path skips the upload. Otherwise the loading indicator stays up until
     * S3Uploader's success or fail callback, and success passes the returned object name to
     * changeProfileImg. Progress reports are ignored.
     */
    public final void uploadPicture(String photoPath) {
        if(photoPath != null && !photoPath.isEmpty()) {
            File imgFile = new File(photoPath);
            showLoading();
            new S3Uploader(context).upload("profileImage", imgFile, preferences.LoginID,
                    new S3Uploader.UploadCallback() {
                @Override
                public void fail(Exception ex) {
                    hideLoading();
                    DialogUtils.show(context, "이미지 전송에 실패하였습니다.");
                }

                @Override
                public void progress(long current, long total) {}

                @Override
                public void success(boolean isFile, String name) {
                    hideLoading();
                    Logger.d("Test", "success : " + isFile + "/" + name);
                    changeProfileImg(name);
                }
            });
        } else {
            changeProfileImg("");
        }
    }

    /**
     * An empty name picks the removal message and a non-empty one the update message. On success,
     * userInfo and the displayed image both switch to the new name.
     */
    public final void changeProfileImg(String s3objectName) {
        getStepManager().changeProfileImg(s3objectName, (ApiResult apiResult) -> {
            if(apiResult.mIsSuccess) {
                DialogUtils.show(this, TextUtils.isEmpty(s3objectName) ? R.string.SIGN_UP_STEP_03_9 : R.string.SIGN_UP_STEP_03_8);
                userInfo.ProfileImage = s3objectName;
                loadProfileImage(Glide.with(activity).load(s3objectName));
            } else {
                DialogUtils.show(this, apiResult.mMsgCode.mMsgStrId);
            }
        });
    }

    /**
     * Passes the chosen menu entry's index to onPicOptionSelected.
     */
    public void onSelectPopMenu(SignUpProfileFragment.PicOption menuItem) {
        onPicOptionSelected(menuItem.mIdx);
    }

    /**
     * Results are handled only with RESULT_OK, and the gallery branch also needs a non-null
     * intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK){
                handleCameraResult(resultCode, imageReturnedIntent);
            }
        } else if(requestCode == 3) {
            if (resultCode == RESULT_OK && imageReturnedIntent != null){
                handleGalleryResult(resultCode, imageReturnedIntent);
            }
        }
    }

    /**
     * Height must parse as a float; for example, "172" is shown as "172.0 cm", formatted with the
     * default locale. ABONo and then MemberID go to the same field, so when both are set, MemberID
     * is the one shown.
     */
    public final void bindUserInfo() {
        loadProfileImage(Glide.with(activity).load(userInfo.ProfileImage));
        binding.etNick.setText(userInfo.NickName);
        binding.etPhoneNumber.setText(userInfo.TelHp);
        binding.etPassword1st.setText("************");
        String sex = getString(BirthGenderStepFragment.GenderOption.from(userInfo.Gender).mStrRscId);
        String birth = userInfo.BirthDay;
        binding.etSexAndBirth.setText(sex + " | " + birth);
        binding.etHeight.setText(String.format("%.1f cm", Float.parseFloat(userInfo.Height)));
        binding.etPostCode.setText(userInfo.Zipcode);
        binding.etAddrMain.setText(userInfo.Address);
        binding.etAddrSub.setText(userInfo.AddressDetail);

        updateAboMemberId(userInfo.ABONo);
        updateAboMemberId(userInfo.MemberID);
    }

    /**
     * An empty or null value leaves both the field and the register button unchanged.
     */
    public void updateAboMemberId(String s) {
        if(!TextUtils.isEmpty(s)) {
            binding.etAboNo.setText(s);
            binding.btnRegAboMemberId.setVisibility(View.GONE);
        }
    }

    /**
     * Gives every profile image request the same crop and placeholder.
     */
    public final void loadProfileImage(RequestBuilder<Drawable> load) {
        load
                .centerCrop()
                .circleCrop()
                .placeholder(R.drawable.profile_default_image)
                .into(binding.imgProfile);
    }

    /**
     * Inflate and set the content first, then wire listeners, then initData; the last two both use
     * the binding.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupListeners();
        initData();
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    /**
     * Cancels the timer, resets the code UI and clears the SMS listener, so it no longer calls
     * into this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        setAuthTimer(false);
        SmsReceiverNew.bindListener(context, null);
    }

    /**
     * The active state uses the green color for both text and stroke, and the inactive state uses
     * the grey one.
     */
    public final void setButtonStyle(MaterialButton target, boolean isActive) {
        target.setTextColor(ContextCompat.getColor(this.context, (isActive ? R.color.algae_green : R.color.slate_grey_30)));
        target.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this.context,  (isActive ? R.color.algae_green : R.color.slate_grey_30))));
    }


    public final void showPicMenu() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PermissionDialog dialog = PermissionDialog.newInstanceForProfileEdit();
        dialog.show(fragmentManager, "popupMenuEditPic");
    }

    /**
     * The subclass reports itself as a text editor so the soft keyboard can attach to the page
     * inside the dialog. Page JavaScript calls callAndroid on the injected object, and content
     * debugging is switched off for the whole process.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final WebView createWebView() {    //addressWebView
        final String jsObjName = "BodyKeyKorea";
        WebView.setWebContentsDebuggingEnabled(false);

        WebView newWebView = new WebView(this) {
            @Override
            public boolean onCheckIsTextEditor() {
                return true;
            }
        };
        WebSettings webSettings = newWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        newWebView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callAndroid(String json) {
                onAddressSelected(json);
            }
        }, jsObjName);
        return newWebView;
    }

    /**
     * Bridge calls arrive off the UI thread, so the JSON is parsed here and the view updates go
     * through runOnUiThread. The fields are enabled first, which clears the detail line. The
     * dialog is then dismissed and the page reloaded for the next search.
     */
    public final void onAddressSelected(String json) {
        AddressInfo parsed = new Gson().fromJson(json, AddressInfo.class);
        runOnUiThread(() -> {
            enableAddressFields();
            binding.etPostCode.setText(parsed.Zipcode);
            binding.etAddrMain.setText(parsed.Address);
            dialog.dismiss();
            loadAddressPage();
        });
    }

    /**
     * Reloading after each selection returns the page to its starting search state.
     */
    public final void loadAddressPage() {
        webView.loadUrl("https://address-search.example/UserView/SearchAddress");
    }

    public final void onChangePasswordClick(View v) {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    public final void onLeaveClick(View v) {
        // MembershipWithdrawalActivity 를 띄운다.
        Intent intent = new Intent(this, MembershipWithdrawalActivity.class);
        // Brings an existing withdrawal screen forward if one is already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public final void onRegAboClick(View v) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AddAboMemberDialog.newInstance().show(fragmentManager, "EditAboMemberIdDlg");
    }

    /**
     * A View can have only one parent, so the reused WebView is detached from the previous dialog
     * before it is set again. The width is changed after show(), once the dialog window exists.
     * Dismissing the dialog moves focus to the detail line.
     */
    public final void switchToAdressPage() {
        if(webView.getParent() != null) {
            ((ViewGroup)webView.getParent()).removeView(webView);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setView(webView)
                    .setOnDismissListener(dialog -> binding.etAddrSub.requestFocus());
        dialog = alertDialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * With a verified nickname, the save goes through changeNick, which closes the screen on
     * success; otherwise the screen just closes.
     */
    public final void onFinishEditClick(View v) {
        if(nicknameVerified) changeNick();
        else onBackPressed();
    }

    /**
     * A free nickname wires the button to changeNick but hides it and clears focus, so the save
     * happens through the finish button. A taken nickname keeps the button visible. notifyStepOut
     * receives the same outcome.
     */
    public final void onDuplicationChecked(boolean isNotDuplicated) {
        showNickStatus(isNotDuplicated ? SignUpProfileFragment.NicknameCheck.PASS : SignUpProfileFragment.NicknameCheck.DUPLICATED);
        MaterialButton btnChkNickDuplication = binding.btnChkNickDuplication;
        if (isNotDuplicated) {
            setButtonStyle(btnChkNickDuplication, true);
            binding.btnChkNickDuplication.setText("변경");
            binding.btnChkNickDuplication.setOnClickListener(this::onChangeNickClick);
            binding.btnChkNickDuplication.setVisibility(View.GONE);
            binding.etNick.clearFocus();
        } else {
            btnChkNickDuplication.setVisibility(View.VISIBLE);
        }
        nicknameVerified = isNotDuplicated;
        getStepManager().notifyStepOut(isNotDuplicated);
    }

    /**
     * A null argument shows nothing, and any non-null value shows the generic network error
     * resource.
     */
    public final void onAuthRequestFail(String s) {
        if(s != null) {
            DialogUtils.show(this, R.string.network_error_2);
        }
    }
}
