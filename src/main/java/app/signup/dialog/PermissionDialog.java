/*
 * A photo menu dialog with take, choose, remove and default-picture entries, run in one of four
 * modes chosen by which factory wrote a flag into the arguments. Taking or choosing a photo first
 * requests the camera or storage permission, using request codes 1 and 2. When the permission is
 * granted, selectPopMenu receives the matching PicOption. When it is denied, the dialog closes,
 * possibly after a settings prompt or a denial result sent to the target fragment. selectPopMenu
 * hands the option to the host activity in the food, profile, Norberio and team modes, and also
 * reports it to any target fragment as extra.menuIdx.
 */
package app.signup.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.dialog.DialogUtils;
import app.ui.binding.FragmentSignupPicMenuBinding;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import com.bravimex.bodykeykorea.ui.login.EditProfileActivity;
import com.bravimex.bodykeykorea.ui.login.FoodDetailActivity;
import com.bravimex.bodykeykorea.ui.withteam.maketeam.MakeTeamActivity;
import com.bravimex.bodykeykorea.ui.withteam.manage.TeamManageActivity;

/**
 * 사진 등록 메뉴 팝업 (촬영, 앨범 선택, 기본 사진)
 */
public class PermissionDialog extends DialogFragment{

    /**
     * Argument keys. Each factory sets only one of them true, and setupViews reads all four, with
     * missing keys reading as false.
     */
    public static final String EXTRA_FOOD_MODE             = "extra.foodMode";
    public static final String EXTRA_PROFILE_EDIT_MODE     = "extra.profileEditMode";
    public static final String EXTRA_TEAM_MODE             = "extra.teamEditMode";
    public static final String EXTRA_NORBERIO_MODE        = "extra.norberioMode";


    public FragmentSignupPicMenuBinding binding;

    /**
     * Mode flags assigned in setupViews from the arguments. selectPopMenu and
     * showPermissionDeniedMessage read them afterwards.
     */
    public Boolean foodMode;
    public Boolean profileEditMode;
    public Boolean teamEditMode;
    public Boolean norberioMode;

    /**
     * 프로필 수정 화면용
     */
    public static PermissionDialog newInstanceForProfileEdit() {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_PROFILE_EDIT_MODE, true);

        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * No mode flag ends up true, so a selected option reaches only the target fragment.
     */
    public static PermissionDialog newInstance() {
        return newInstance(false);
    }

    /**
     * Only the food flag is written. Passing false gives the same plain mode as newInstance().
     */
    public static PermissionDialog newInstance(boolean pFoodMode) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FOOD_MODE, pFoodMode);

        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    // 팀 사진 편집 모드 (인자는 사용하지 않음)
    public static PermissionDialog newInstance(int hack) {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_TEAM_MODE, true);

        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Norberio mode routes selections to ProNorberioActivity and shows the default-picture entry.
     */
    public static PermissionDialog newNorberioInstance() {

        Bundle args = new Bundle();
        args.putBoolean(EXTRA_NORBERIO_MODE, true);

        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getTheme() {
        // Every mode uses this rounded dialog style.
        return R.style.MuRoundDialog;
    }

    public void setupViews() {

        binding.imgClose.setOnClickListener(this::onCloseClick);
        binding.tvMenuTakePic.setOnClickListener(this::onTakePicClick);
        binding.tvMenuChoosePic.setOnClickListener(this::onChoosePicClick);
        binding.tvMenuClearPic.setOnClickListener(this::onClearPicClick);
        binding.tvDefaultImage.setOnClickListener(this::onDefaultPicClick);


        // A null bundle makes every mode false.
        foodMode = getArguments()!= null &&getArguments().getBoolean(EXTRA_FOOD_MODE);
        profileEditMode = getArguments()!= null &&getArguments().getBoolean(EXTRA_PROFILE_EDIT_MODE);
        teamEditMode = getArguments()!= null &&getArguments().getBoolean(EXTRA_TEAM_MODE);
        norberioMode = getArguments()!= null &&getArguments().getBoolean(EXTRA_NORBERIO_MODE);

        // Food mode hides the remove entry and its divider, and sets its own title.
        if (foodMode) {

            binding.divider2.setVisibility(View.GONE);
            binding.tvMenuClearPic.setVisibility(View.GONE);

            binding.tvTitle.setText("식단 사진 등록");
        }

        // Team mode keeps the remove entry but relabels it and the title from string resources.
        if (teamEditMode) {

            binding.tvTitle.setText(getString(R.string.with_team_main_41));
            binding.tvMenuClearPic.setText(getString(R.string.with_team_main_40));
        }

        // Norberio mode hides the remove entry and shows the default-picture entry with its
        // divider in its place.
        if (norberioMode) {

            binding.tvTitle.setText(getString(R.string.PRO_NORBERIO_ACTIVITY_POPUP2_01));
            binding.divider2.setVisibility(View.GONE);
            binding.tvMenuClearPic.setVisibility(View.GONE);
            binding.divider3.setVisibility(View.VISIBLE);
            binding.tvDefaultImage.setVisibility(View.VISIBLE);
        }
    }

    private void onCloseClick(View pView) {
        dismiss();
    }

    private void onTakePicClick(View pView) {

        // Request codes 1 and 2 are matched again in onRequestPermissionsResult and
        // showPermissionDeniedMessage.
        requestPermission(Manifest.permission.CAMERA, 1);
    }

    private void onChoosePicClick(View pView) {

        // Storage read permission is requested before choosing an existing picture.
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 2);
    }

    private void onClearPicClick(View pView) {

        // 기본이미지로 변경
        selectPopMenu(SignUpProfileFragment.PicOption.REMOVE_PIC);
    }

    private void onDefaultPicClick(View pView) {

        // 기본이미지로 변경
        selectPopMenu(SignUpProfileFragment.PicOption.DEFAULT_PIC);
    }

    public final void requestPermission(String pPermission, int pRequestCode) {
        requestPermissions(new String[]{pPermission}, pRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // A cancelled request can deliver empty arrays. Returning here ensures the index-0 reads
        // below have an element.
        if (permissions.length == 0 || grantResults.length == 0)
            return;

        // 1: 카메라, 2: 파일
        switch (requestCode) {
            case 1:
                // Only one permission is requested at a time, so checking the first entry decides
                // the outcome.
                handlePermissionResult(requestCode, permissions[0], grantResults[0],
                        () -> selectPopMenu(SignUpProfileFragment.PicOption.TAKE_PIC));
                break;
            case 2:
                handlePermissionResult(requestCode, permissions[0], grantResults[0],
                        () -> selectPopMenu(SignUpProfileFragment.PicOption.CHOOSE_PIC));
                break;
        }
    }

    public final void handlePermissionResult(int requestCode, String permission, int grantResult, Runnable pRunnable) {

        // On grant, the deferred menu selection runs; the dialog is not dismissed here.
        if (grantResult == PackageManager.PERMISSION_GRANTED)
            pRunnable.run();
        else {
            // shouldShowRequestPermissionRationale returns false after a permanent denial, such as
            // "don't ask again", and only then is the denial message shown. The dialog closes in
            // every denial case.
            if (!shouldShowRequestPermissionRationale(permission))
                showPermissionDeniedMessage(requestCode);

            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width with content height, applied when the dialog becomes visible.
        getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void showPermissionDeniedMessage(int requestCode) {

        // Only these three modes can prompt the user to open settings. Team and plain modes fall
        // to the branch below.
        if (foodMode || profileEditMode || norberioMode) {

            String message;
            switch (requestCode) {
                case 1:
                    message = "카메라 정보에 접근 할 수 없습니다.\n허용을 원하시면 설정 > 권한에서 '카메라'를 켜주세요.";
                    showPermManualGrantDlg(getContext(), message);
                    break;
                case 2:
                    message = "파일 정보에 접근 할 수 없습니다.\n허용을 원하시면 설정 > 권한에서 '저장'을 켜주세요.";
                    showPermManualGrantDlg(getContext(), message);
                    break;
            }
        }
        else {

            // 그 외 모드는 대상 프래그먼트에 거부 결과만 전달
            if (getTargetFragment() == null)
                return;

            // Result code 1 means camera denied and 2 means storage denied, sent with null data.
            // Both differ from RESULT_OK, which is -1.
            getTargetFragment().onActivityResult(getTargetRequestCode(),
                    requestCode == 1 ? 1 : 2,
                    null);
        }
    }

    public static void showPermManualGrantDlg(Context context, String message) {

        // The first listener opens the app's settings page; the second does nothing beyond
        // closing.
        DialogUtils.show(context,
                message,
                (dialog, which) -> showPermSettingPage(context),
                (dialog, which) -> {},
                "설정",
                "확인"
        );
    }

    public static void showPermSettingPage(Context context) {

        // Opens this app's details screen in system settings, where the permission can be granted
        // by hand.
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.bravimex.bodykeykorea"));

        i.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(i);
    }

    public final void selectPopMenu(SignUpProfileFragment.PicOption pItem) {

        // Each mode casts getActivity() to its expected host, so the dialog must be shown from
        // that activity or the cast throws ClassCastException.
        if (foodMode) {
            // 사진등록 팝업전용..
            FoodDetailActivity fda = (FoodDetailActivity) getActivity();
            fda.onSelectPopMenu(pItem);
            dismiss();
        }

        if (profileEditMode) {
            // 사진등록 팝업전용..
            EditProfileActivity epa = (EditProfileActivity) getActivity();
            epa.onSelectPopMenu(pItem);
            dismiss();
        }

        if (norberioMode) {
            // 사진등록 팝업전용 - 프로페셔널 운동자 설정
            ProNorberioActivity epa = (ProNorberioActivity) getActivity();
            epa.onSelectPopMenu(pItem);
            dismiss();
        }

        // Team mode accepts two hosts and checks the type first. With any other host, nothing is
        // called, but the dialog still closes.
        if (teamEditMode) {
            // 사진등록 팝업전용 - 위드 팀용
            if (getActivity() instanceof MakeTeamActivity) {

                MakeTeamActivity epa = (MakeTeamActivity) getActivity();
                epa.onSelectPopMenu(pItem);
            }
            else if (getActivity() instanceof TeamManageActivity) {

                TeamManageActivity epa = (TeamManageActivity) getActivity();
                epa.onSelectPopMenu(pItem);
            }

            dismiss();
        }

        // Runs after every mode branch, so a target fragment set in any mode also receives the
        // option.
        if (getTargetFragment() == null)
            return;

        Intent intent = new Intent();
        // The target reads the option back from extra.menuIdx using the option's mIdx value.
        intent.putExtra("extra.menuIdx", pItem.mIdx);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);

        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSignupPicMenuBinding.inflate(getLayoutInflater(), container, false);

        // setupViews needs the binding and also sets the mode flags that later clicks depend on.
        setupViews();

        return binding.getRoot();
    }
}
