/*
 * This sign-up step collects a nickname and a profile picture. picturePath and the nickname field
 * hold the state, and the host SignUpActivity reads them through fillSignUpData, registered as its
 * form filler. The picture flow runs a PermissionDialog under request code 0, then camera, gallery
 * or reset; camera and gallery results return through onActivityResult and set picturePath. Each
 * nickname edit is trimmed, validated locally and blocks step-out. Only a passing server duplicate
 * check through the activity lets step-out proceed.
 */
package app.signup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.dialog.DialogUtils;
import app.util.LocaleUtils;
import app.util.CallbackTextWatcher;
import app.ui.binding.SignupNickPicBinding;
import app.bodykey.program.UserProfile;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;

import kotlin.Unit;

import app.base.BaseFragment;
import com.annimon.stream.Optional;

public class SignUpProfileFragment extends BaseFragment {

    /**
     * These constants have two roles: request codes for the camera and gallery activities, and
     * result codes from the picture menu dialog asking for the manual permission prompt.
     */
    public static final int RESULT_PERM_MANUAL_GRANT_CAM = 1;
    public static final int RESULT_PERM_MANUAL_GRANT_STORAGE = 2;
    /**
     * Extra in the menu dialog's result; its value is compared with PicOption.mIdx.
     */
    public static final String EXTRA_MENU_IDX = "extra.menuIdx";

    public SignupNickPicBinding binding;
    /**
     * Null means the default picture; the camera sets a file in the app files dir and the gallery
     * sets a MediaStore DATA path.
     */
    public String picturePath;

    public static SignUpProfileFragment newInstance() {
        return new SignUpProfileFragment();
    }

    public SignUpProfileFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SignupNickPicBinding.inflate(getLayoutInflater(), container, false);

        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Camera and gallery results need RESULT_OK and data; a cancel falls through, and the
        // previous picture stays.
        if (requestCode == RESULT_PERM_MANUAL_GRANT_CAM && resultCode == Activity.RESULT_OK && data != null) {
            handleCameraResult(resultCode, data);
        } else if (requestCode == RESULT_PERM_MANUAL_GRANT_STORAGE && resultCode == Activity.RESULT_OK && data != null) {
            handleGalleryResult(resultCode, data);
        } else if (requestCode == 0) {
            // request code 0 comes back from the picture menu dialog
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra defaults to the TAKE_PIC index, which opens the camera.
                onPicOptionSelected(data.getIntExtra(EXTRA_MENU_IDX, PicOption.TAKE_PIC.mIdx));
            } else if (resultCode == RESULT_PERM_MANUAL_GRANT_CAM) {
                PermissionDialog.showPermManualGrantDlg(getContext(), "카메라 정보에 접근 할 수 없습니다.\n" +
                        "허용을 원하시면 설정 > 권한에서 '카메라'를 켜주세요.");
            } else if (resultCode == RESULT_PERM_MANUAL_GRANT_STORAGE) {
                PermissionDialog.showPermManualGrantDlg(getActivity(), "파일 정보에 접근 할 수 없습니다.\n" +
                        "허용을 원하시면 설정 > 권한에서 '저장'을 켜주세요.");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Length is checked before characters, so a 9-character string with bad characters is still
     * INVALID_LENGTH. length() counts UTF-16 units, so each Hangul syllable counts as one.
     */
    public final NicknameCheck validateNickname(String nickName) {
        if (nickName.length() < 2 || nickName.length() > 8) {
            return NicknameCheck.INVALID_LENGTH;
        }
        if (!LocaleUtils.isHangulAlphabetDigitWithSpace(nickName)) {
            return NicknameCheck.INVALID_CHARACTER;
        }

        return NicknameCheck.PASS;
    }

    /**
     * Constant true, so both restore methods always take their branch.
     */
    public final boolean isEditMode() {
        return true;
    }

    public final void restoreNickname() {
        if (isEditMode()) {
            String nickname = getSignUpActivity().getSignUpData().nickName;

            binding.etNick.setText(nickname);
        }
    }

    public final void restorePicture() {
        if (isEditMode()) {
            picturePath = getSignUpActivity().getSignUpData().picture;
            if (picturePath != null && !picturePath.isEmpty()) {
                showProfilePicture(Glide.with(activity).load(picturePath));
            }
        }
    }

    /**
     * Blocks step-out first, then reloads the same saved picture restorePicture used.
     */
    public final void loadSavedPicture() {
        getSignUpActivity().notifyStepOut(false);
        String uri = getSignUpActivity().getSignUpData().picture;
        if (!TextUtils.isEmpty(uri)) {
            showProfilePicture(Glide.with(activity).load(uri));
        }
    }

    /**
     * The text watcher is attached before the setText calls below, and the default picture loads
     * before the restores so a saved picture can replace it.
     */
    public void setupListeners() {
        getSignUpActivity().setFormFiller(this::fillSignUpData);

        binding.imgEditPic.setOnClickListener(this::onEditPicClicked);
        binding.btnChkDuplication.setOnClickListener(this::onCheckDuplicationClicked);
        binding.etNick.addTextChangedListener(new CallbackTextWatcher(this::onNicknameChanged));

        loadDefaultPicture();
        binding.etNick.setText("");
        restoreNickname();
        restorePicture();
        loadSavedPicture();
    }

    /**
     * The trimmed text is written back, so the field matches exactly what is checked.
     */
    public final void checkNicknameDuplication() {
        String nickname = binding.etNick.getText().toString().trim();
        binding.etNick.setText(nickname);

        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etNick.getWindowToken(), 0);

        getSignUpActivity().requestChkNickDuplication(nickname, this::onDuplicationChecked);
    }

    /**
     * The only call that can pass true to notifyStepOut.
     */
    public final void onDuplicationChecked(boolean passed) {
        showValidationResult(passed ? NicknameCheck.PASS : NicknameCheck.DUPLICATED);
        getSignUpActivity().notifyStepOut(passed);
    }

    public final void onPicOptionSelected(int menuIdx) {
        if (menuIdx == PicOption.TAKE_PIC.mIdx) {
            startCaptureIntent();
        } else if (menuIdx == PicOption.CHOOSE_PIC.mIdx) {
            startPickIntent();
        } else {
            // REMOVE_PIC, DEFAULT_PIC and any unknown index all reset.
            resetPicture();
        }
    }

    /**
     * Clearing the path makes fillSignUpData send a null picture.
     */
    public final void resetPicture() {
        picturePath = null;
        loadDefaultPicture();
        DialogUtils.show(getContext(), R.string.SIGN_UP_STEP_03_9);
    }

    public final void loadDefaultPicture() {
        showProfilePicture(Glide.with(activity).load(getContext().getDrawable(R.drawable.profile_default_image)));
    }

    public final void showPicMenu() {
        Optional.ofNullable(getFragmentManager()).ifPresent(fragmentManager -> {
            PermissionDialog dialog = PermissionDialog.newInstance();
            // Request code 0 sends the dialog's result to the menu branch of onActivityResult.
            dialog.setTargetFragment(this, 0);
            dialog.show(fragmentManager, "popupMenuDlg");
        });
    }

    public final void startPickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RESULT_PERM_MANUAL_GRANT_STORAGE);
    }

    public final void startCaptureIntent() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // With no camera app, nothing starts and the user gets no message.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(intent, RESULT_PERM_MANUAL_GRANT_CAM);
        }
    }

    private void onEditPicClicked(View v) {
        showPicMenu();
    }

    private void onCheckDuplicationClicked(View v) {
        checkNicknameDuplication();
    }

    public final void handleCameraResult(int resultCode, @Nullable Intent data) {
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap in the
        // "data" extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // The fixed name means each capture overwrites the previous one.
        String path = getContext().getFilesDir() + "/tmpProfilePic.jpg";
        try {
            ImageSaver.saveImage(getContext(), bitmap, path);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(getContext(), "사진 임시저장 중 에러\n" + e);
            // On failure picturePath keeps its earlier value.
            return;
        }

        // The path is set only after the save succeeds; the preview uses the in-memory bitmap.
        picturePath = path;
        showProfilePicture(Glide.with(activity).load(bitmap));
        DialogUtils.show(getContext(), R.string.SIGN_UP_STEP_03_8);

    }

    public final void handleGalleryResult(int resultCode, @Nullable Intent data) {
        Uri uri = data.getData();
        String[] FIELDS = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        if (uri != null) {
            try {
                cursor = getContext().getContentResolver().query(uri, FIELDS, null, null, null);
                if (cursor != null) {
                    // Only the first row is read.
                    cursor.moveToFirst();
                    String path = cursor.getString(cursor.getColumnIndex(FIELDS[0]));
                    // This early return still closes the cursor in finally, and picturePath is
                    // left unchanged.
                    if (path == null || path.isEmpty()) {
                        DialogUtils.show(getContext(), "이미지 전송에 실패하였습니다.");
                        return;
                    }
                    picturePath = path;
                    showProfilePicture(Glide.with(activity).load(picturePath));
                    DialogUtils.show(getContext(), R.string.SIGN_UP_STEP_03_8);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * centerCrop and then circleCrop give a round thumbnail, with the default image shown while it
     * loads.
     */
    public final void showProfilePicture(RequestBuilder<Drawable> load) {
        load.centerCrop()
                .circleCrop()
                .placeholder(R.drawable.profile_default_image)
                .into(binding.imgUserPic);
    }

    /**
     * Returns Unit to fit the callback CallbackTextWatcher takes. Input of only spaces, such as "
     * ", clears the field and returns without validating.
     */
    public final Unit onNicknameChanged(String nick) {
        String trimmedNickname = nick.trim();

        if (TextUtils.isEmpty(trimmedNickname)) {
            if (!nick.equals(trimmedNickname)) {
                binding.etNick.setText(trimmedNickname);
            }

            return Unit.INSTANCE;
        }

        NicknameCheck checkResult = validateNickname(trimmedNickname);

        // " ab " trims to "ab" and passes, so the guide and check icon are cleared; the button
        // enables only on PASS.
        if (checkResult == NicknameCheck.PASS) {
            binding.tvGuide.setText("");
            binding.imgCheck.setVisibility(View.GONE);
        } else {
            showValidationResult(checkResult);
        }
        binding.btnChkDuplication.setEnabled(checkResult.isValid());
        // Any non-empty edit blocks step-out until a new duplicate check passes.
        getSignUpActivity().notifyStepOut(false);

        return Unit.INSTANCE;
    }

    public final void showValidationResult(NicknameCheck checkResult) {
        // One empty state set matches every state, so the green applies unconditionally.
        ColorStateList guideColorPass = new ColorStateList(new int[][]{
                new int[]{},
        }, new int[]{
                getContext().getColor(R.color.algae_green),
        });

        binding.tvGuide.setTextColor(checkResult == NicknameCheck.PASS ? guideColorPass : getContext().getColorStateList(R.color.mu_input_password_guide));
        binding.tvGuide.setText(getString(checkResult.mGuideStrId));
        // activated is true when the field is empty or the check is PASS.
        binding.tvGuide.setActivated(binding.etNick.length() == 0 || checkResult.isValid());

        binding.imgCheck.setSelected(checkResult == NicknameCheck.PASS);
        binding.imgCheck.setVisibility(binding.etNick.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void fillSignUpData(UserProfile userProfile) {
        userProfile.picture = picturePath;
        // Copies the field as it stands; checkNicknameDuplication already trimmed it.
        userProfile.nickName = binding.etNick.getText().toString();
    }

    public final SignUpActivity getSignUpActivity() {
        // The cast requires the host activity to be a SignUpActivity.
        return (SignUpActivity) getActivity();
    }


    /**
     * mIdx values match the menu indices the picture dialog returns under EXTRA_MENU_IDX.
     */
    public enum PicOption {
        TAKE_PIC(0),
        CHOOSE_PIC(1),
        REMOVE_PIC(2),
        DEFAULT_PIC(3),
        ;

        public final int mIdx;

        PicOption(int idx) {
            mIdx = idx;
        }
    }

    /**
     * Each value carries its guide text, and only PASS counts as valid.
     */
    public enum NicknameCheck {
        PASS(R.string.SIGN_UP_STEP_03_10),
        INVALID_LENGTH(R.string.SIGN_UP_STEP_03_11),
        INVALID_CHARACTER(R.string.SIGN_UP_STEP_03_13),
        DUPLICATED(R.string.SIGN_UP_STEP_03_12),
        ;

        public final int mGuideStrId;

        NicknameCheck(@StringRes int guideStrId) {
            this.mGuideStrId = guideStrId;
        }

        public boolean isValid() {
            return this == PASS;
        }
    }
}
