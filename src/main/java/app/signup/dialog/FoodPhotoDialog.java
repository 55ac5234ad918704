/*
 * Shows a meal photo full screen from a file path passed in the arguments, and lets the user
 * replace it with a camera capture or a gallery pick. The option menu leads to a permission
 * request, and the grant result starts the matching activity. Request code 1 is used for the
 * camera and 2 for storage, both when asking permission and when starting the activity. The camera
 * result is saved to a file by getImagePath and the gallery result is resolved to a path.
 * applyPhoto then reloads the preview and, once the user confirms, passes the path to the hosting
 * FoodDetailActivity. picPath holds the current path across these steps.
 */
package app.signup.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;

import app.ui.binding.FoodPicPreviewBinding;
import app.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FoodDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * DESC : 식단 사진 미리보기 및 수정
 */
public class FoodPhotoDialog extends DialogFragment {

    /**
     * Key under which newInstance stores the photo path; initViews reads it back into picPath.
     */
    public static final String EXTRA_PIC_FILE = "extra.picFile";
    public FoodPicPreviewBinding binding;
    /**
     * Set from the arguments in initViews, then replaced by the saved capture path or the picked
     * gallery path before applyPhoto runs.
     */
    public String picPath;


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Static method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public static FoodPhotoDialog newInstance(String picFile) {
        Bundle args = new Bundle();
        args.putString(EXTRA_PIC_FILE, picFile);
        FoodPhotoDialog fragment = new FoodPhotoDialog();
        fragment.setArguments(args);

        return fragment;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Override method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before initViews, which attaches listeners and loads the preview
        // into its views.
        binding = FoodPicPreviewBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // An interrupted request can deliver empty arrays; returning early keeps the index-0 reads
        // below in bounds.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }
        // Only the first entry is read because requestPermission always asks for exactly one
        // permission.
        switch (requestCode) {
            case 1:
                handlePermissionResult(
                        requestCode, permissions[0], grantResults[0], this::launchCamera);
                break;
            case 2:
                handlePermissionResult(
                        requestCode, permissions[0], grantResults[0], this::launchGallery);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through both branches, so the preview and picPath stay
        // as they were.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            handleCameraResult(resultCode, data);

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                readGalleryImage(resultCode, data);
            }
        }
    }

    @Override
    public int getTheme() {
        return R.style.FullScrDialog;
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // UI init
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void initViews() {
        binding.imgOptMenu.setOnClickListener(this::onOptMenuClick);

        Bundle args = getArguments();
        // Expects the dialog to be created through newInstance, which supplies the arguments
        // bundle.
        picPath = args.getString(EXTRA_PIC_FILE);

        binding.imgClose.setOnClickListener(this::onCloseClick);
        loadPreview(picPath);
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Event callback
    ///////////////////////////////////////////////////////////////////////////////////////////////
    private void onCloseClick(View v) {
        dismiss();
    }

    private void onOptMenuClick(View v) {
        showPhotoOptionsMenu();
    }


    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Local method
    ///////////////////////////////////////////////////////////////////////////////////////////////
    public final void showPhotoOptionsMenu() {
        PopupMenu popup = new PopupMenu(getContext(), binding.imgOptMenu);
        // The item ids 0 and 1 given here are the ones onMenuItemSelected switches on; getItem(0)
        // and getItem(1) below rely on this add order.
        popup.getMenu().add(0, 0, 0, "식단 사진 촬영");
        popup.getMenu().add(0, 1, 0, "식단 사진 수정");

        popup.getMenu().getItem(0).setIcon(R.drawable.profile_icon_camera);
        popup.getMenu().getItem(1).setIcon(R.drawable.icon_edit);

        popup.show();
        popup.setOnMenuItemClickListener(this::onMenuItemSelected);
    }


    /**
     * Returns true to consume a click on either known item; any other id is left unhandled.
     */
    public final boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                requestPermission(Manifest.permission.CAMERA, 1);
                return true;
            case 1:
                requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                return true;
        }
        return false;
    }


    public final void requestPermission(String perm, int reqCode) {
        // Asking through the fragment routes the answer to this fragment's
        // onRequestPermissionsResult with the same request code.
        requestPermissions(new String[]{perm}, reqCode);
    }

    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity is null when no app can take the picture, in which case nothing happens.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            // No output URI is supplied, so the camera app returns only a small bitmap in the
            // "data" extra, which handleCameraResult reads.
            startActivityForResult(takePictureIntent, 1);
        }
    }


    public final void launchGallery() {
        // The picker returns a content URI in the result intent's data, which readGalleryImage
        // resolves to a file path.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickIntent, 2);
    }


    public final void handlePermissionResult(
            int reqCode, String perm, int grantResult, Runnable runnable) {
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            runnable.run();

        } else {
            // After a denial, a false rationale flag means the system will no longer show the
            // prompt, so the user is pointed to the settings screen. When it is true nothing is
            // shown, and the user can ask again from the menu.
            if (!shouldShowRequestPermissionRationale(perm)) {
                showPermissionDenied(reqCode);
            }
        }
    }


    public final void showPermissionDenied(int reqCode) {
        String denyMsg;
        switch (reqCode) {
            case 2:
                denyMsg = "파일 정보에 접근 할 수 없습니다.\n"
                        + "허용을 원하시면 설정 > 권한에서 '저장'을 켜주세요.";

                PermissionDialog.showPermManualGrantDlg(getContext(), denyMsg);
                break;
            case 1:
                denyMsg = "카메라 정보에 접근 할 수 없습니다.\n"
                        + "허용을 원하시면 설정 > 권한에서 '카메라'를 켜주세요.";

                PermissionDialog.showPermManualGrantDlg(getContext(), denyMsg);
                break;
        }
    }

    public final void loadPreview(String migPathPath) {
        // Caching is turned off because captures always overwrite the same tmpFoodPic.jpg, so a
        // cached copy would show the previous photo under an unchanged path.
        Glide
                .with(getActivity())
                .load(migPathPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imgFood);
    }


    public final void handleCameraResult(final int resultCode, final Intent data) {
        final Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        final String savedPath = getImagePath(getContext(), bitmap);
        // A null path means writing failed and getImagePath has already shown the error dialog.
        if (savedPath == null) {
            return;
        }
        picPath = savedPath;

        applyPhoto(picPath);
    }


    public final void readGalleryImage(int resultCode, final Intent data) {
        final Uri selectedImageUri = data.getData();
        // The DATA column holds the file path of the media row behind the picked URI.
        final String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        if (selectedImageUri != null) {
            try {
                cursor = getContext().getContentResolver().query(
                        selectedImageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    final String path = cursor.getString(
                            cursor.getColumnIndex(filePathColumn[0]));
                    // On a missing path an error dialog is shown and picPath is left unchanged;
                    // the finally block still closes the cursor on this return.
                    if (path == null || path.isEmpty()) {
                        DialogUtils.show(getContext(), "이미지 전송에 실패하였습니다.");
                        return;
                    }
                    picPath = path;
                    applyPhoto(picPath);
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    public final void applyPhoto(final String photoPath) {
        loadPreview(photoPath);

        // The host activity receives the path only when the user confirms this dialog; the cast
        // requires this dialog to be hosted by FoodDetailActivity.
        DialogUtils.show(getContext(), "식단 사진이 변경되었습니다.", (DialogInterface dialog, int which) -> {
            final FoodDetailActivity activity = (FoodDetailActivity) getActivity();
            activity.onChangeFromgPreview(photoPath);
            dismiss();
        });
    }


    /**
     * Compresses the bitmap to JPEG at quality 100 and writes it to filesDir/tmpFoodPic.jpg,
     * replacing any earlier capture. On IOException an error dialog is shown and null is returned.
     */
    public String getImagePath(final Context context, final Bitmap bitmap) {
        final String name = "tmpFoodPic";
        final Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        final String extension = ".jpg";
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(compressFormat, 100, bytes);
        final File file = new File(context.getFilesDir() + "/" + name + extension);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }

        try (FileOutputStream fo = new FileOutputStream(file)) {
            bytes.writeTo(fo);
            // picPath is updated here as well as by handleCameraResult, which assigns the same
            // returned path.
            picPath = file.getPath();

        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.show(getContext(), "사진 저장 중 에러 " + e);
            return null;
        }
        return file.getPath();
    }

    /**
     * Queries every column for the URI and returns the DATA value of the first row. It returns an
     * empty string when there is no content resolver or no cursor.
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getContext().getContentResolver() != null) {
            Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String realPath = cursor.getString(idx);
                cursor.close();
                return realPath;
            }
        }
        return "";
    }
}
