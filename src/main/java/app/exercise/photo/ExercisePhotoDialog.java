/*
 * Shows one exercise photo full screen and lets the user replace, save or delete it from a popup
 * menu. onCreateView inflates the binding, and initViews reads the arguments into exerciseItem and
 * imagePath and then loads the image with Glide. Menu choices go through a runtime permission
 * request whose result, under request code 1 (camera) or 2 (gallery), starts the matching picker;
 * the picker's result comes back to onActivityResult under the same code. Gallery picks, saves and
 * deletions cast the host activity to ProNorberioActivity and hand the work to it.
 */
package app.exercise.photo;

import android.app.Activity;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;

import app.dialog.DialogUtils;
import app.ui.binding.PicPreviewBinding;
import app.bodykey.program.DetailResponse.ExerciseItem;
import app.signup.dialog.PermissionDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.request.HttpTracer;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.inbody_pro_norberio.ProNorberioActivity;
import com.heapanalytics.android.internal.HeapInternal;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Full-screen preview of one exercise photo. The option menu offers picking a replacement from the
 * gallery, saving the photo and deleting it. These act on the exercise item, so they need the
 * dialog built with newInstance(ExerciseItem).
 */
public class ExercisePhotoDialog extends DialogFragment {

    /**
     * Path or URL currently shown; set from the arguments in initViews and overwritten by camera
     * saves and gallery results.
     */
    public String imagePath;
    /**
     * Argument keys: EXTRA_DATA carries the serialized ExerciseItem and EXTRA_PIC_FILE a plain
     * picture path; initViews checks for the item first.
     */
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_PIC_FILE = "extra.picFile";
    public PicPreviewBinding  binding;
    public ExerciseItem exerciseItem = null;

    public ExercisePhotoDialog() {
        super();

    }

    /**
     * Values go into the arguments bundle rather than fields, so they survive when the framework
     * re-creates the fragment through the empty constructor.
     */
    public static ExercisePhotoDialog newInstance(ExerciseItem data){
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_DATA, data);
        ExercisePhotoDialog dialog = new ExercisePhotoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    /**
     * Path-only variant; initViews finds no item and falls back to EXTRA_PIC_FILE.
     */
    public static ExercisePhotoDialog newInstance(String picPath){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PIC_FILE, picPath);
        ExercisePhotoDialog dialog = new ExercisePhotoDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullScrDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the fragment's own inflater rather than the one passed in; initViews must run after
        // this because it wires listeners onto the binding.
        binding = PicPreviewBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes match those passed by openCamera (1) and openGallery (2); cancelled results are
        // ignored, and only the gallery branch checks data for null.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            handleCameraResult(resultCode, data);
        }else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            handleGalleryResult(resultCode, data);
        }
    }

    public final void handleCameraResult(int resultCode, @Nullable Intent data) {

        // A capture intent started without an output URI returns a small Bitmap in the "data"
        // extra.
        Bitmap image = (Bitmap) data.getExtras().get("data");
        // Scaling to its own width and height yields a same-size, filtered copy.
        image = Bitmap.createScaledBitmap(image, image.getWidth(), image.getHeight(), true);
        String savedPath = getImagePath(getContext(), image);
        // A null path means writing the temp file failed, and getImagePath has already shown the
        // error.
        if (savedPath == null) {
            return;
        }
        imagePath = savedPath;
        onImagePathReady(imagePath);
    }

    /**
     * The path lookup only checks that the picked image has a file path; the host activity gets
     * the original intent and the item and returns the path kept in imagePath.
     */
    public final void handleGalleryResult(int resultCode, @NonNull Intent data) {
        Uri selectedImageUri = data.getData();
        //Cursor를 사용하여 파일의 경로를 찾아내는 작업
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        if (selectedImageUri != null) {
            Cursor c = null;

            try {
                c = getContext().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);

                if (c != null) {
                    // Only the first row is read, since one URI names one image.
                    c.moveToFirst();

                    int columnIndex = c.getColumnIndex(filePathColumn[0]);
                    String picturePath = c.getString(columnIndex);
                    // A missing path aborts with a failure message and leaves imagePath unchanged.
                    if (picturePath == null || picturePath.isEmpty()) {
                        DialogUtils.show(requireActivity(), "이미지 전송에 실패하였습니다.");
                        return;
                    }
                    imagePath = ((ProNorberioActivity) requireActivity()).handleGalleryChoice(resultCode, data, exerciseItem);

                    // Confirmation dialog; tapping its button also closes this preview.
                    DialogUtils.show(requireActivity(), R.string.ACTIVITY_NORBERIO_13, (dialog, which) -> {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                        dismiss();
                    });
                }
            } finally {
                // The finally block also runs on the early return above, so the cursor is closed
                // on every path.
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        // An empty result means the request was interrupted, so nothing is indexed.
        if (grantResults.length == 0) {
            return;
        }
        // requestPermission asks for a single permission, so index 0 holds the whole answer.
        switch (requestCode){
            case 1:
                handlePermissionResult(requestCode, permissions[0], grantResults[0], this::openCamera);
                break;
            case 2:
                handlePermissionResult(requestCode, permissions[0], grantResults[0], this::openGallery);
                break;
        }
    }

    /**
     * On a grant the picker runs; after a denial, a false rationale flag means the system will not
     * prompt again, so the user is pointed to the settings screen instead.
     */
    public final void handlePermissionResult (int requestCode, String permission, int action, Runnable runnable) {
        switch (action) {
            case PackageManager.PERMISSION_GRANTED:
                runnable.run();
                break;
            default:
                if (!shouldShowRequestPermissionRationale(permission)) {
                    showPermissionDeniedMessage(requestCode);
                }
                break;
        }
    }

    public final void showPermissionDeniedMessage(int requestCode) {

        // Only codes 1 and 2 have a message; any other code shows nothing.
        switch (requestCode){
            case 1:     // 카메라 접근
                PermissionDialog.showPermManualGrantDlg(getContext(), "카메라 정보에 접근 할 수 없습니다.\n허용을 원하시면 설정 > 권한에서 '카메라'를 켜주세요.");
                break;
            case 2:     // 갤러리 접근
                PermissionDialog.showPermManualGrantDlg(getContext(), "파일 정보에 접근 할 수 없습니다.\n허용을 원하시면 설정 > 권한에서 '저장'을 켜주세요.");
                break;
        }
    }

    public void initViews() {
        binding.imgOptMenu.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                showOptionMenu(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // imagePath starts as the stored image, or as the picture path when the dialog was built
        // with newInstance(String).
        exerciseItem = (ExerciseItem) getArguments().getSerializable(EXTRA_DATA);

        imagePath = exerciseItem != null ? exerciseItem.ExerciseImage : getArguments().getString(EXTRA_PIC_FILE);

        binding.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onCloseClick(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
        // Loaded last, once imagePath has been resolved from the arguments.
        loadImage(imagePath);
    }

    /**
     * Both Glide caches are skipped so a photo rewritten under the same path, such as the fixed
     * temp file, is reloaded rather than served stale.
     */
    public final void loadImage(String path) {
        Glide.with(getActivity())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.imgFood)
        ;
    }
    private void onCloseClick(View view){
        dismiss();
    }
    private void showOptionMenu(View view){
        showOptionMenu();
    }
    public final void showOptionMenu(){
        // Item ids 0, 1 and 2 are what onOptionMenuItemClick switches on, and getItem indexes
        // follow insertion order.
        final PopupMenu popupMenu = new PopupMenu(getContext(), binding.imgOptMenu);

        popupMenu.getMenu().add(0, 0, 0, getString(R.string.ACTIVITY_NORBERIO_08));
        popupMenu.getMenu().add(0, 1, 0, getString(R.string.ACTIVITY_NORBERIO_09));
        popupMenu.getMenu().add(0, 2, 0, getString(R.string.ACTIVITY_NORBERIO_10));

        popupMenu.getMenu().getItem(0).setIcon(R.drawable.profile_icon_camera);
        popupMenu.getMenu().getItem(1).setIcon(R.drawable.icon_edit);
        popupMenu.getMenu().getItem(2).setIcon(R.drawable.icon_delete);

        popupMenu.show();

        popupMenu.setOnMenuItemClickListener(this::onOptionMenuItemClick);
    }

    public final boolean onOptionMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()){
            case 0:
                // Storage read permission under code 2, so a grant reaches openGallery through
                // onRequestPermissionsResult.
                requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, 2);
                return true;
            case 1:
                // The file name is the date, an underscore and the lower-cased exercise code; Date
                // "d1" and code "PushUp" give "d1_pushup".
                saveImageFile(exerciseItem.ExerciseImage, exerciseItem.Date + "_" + exerciseItem.ExerciseCode.toLowerCase());
                return true;
            case 2:
                // An empty path is the deletion signal handled by onImagePathReady.
                onImagePathReady("");
                return true;
            default:
                return false;
        }
    }

    public final void requestPermission(String permStr, int requestCode) {
        // The fragment-level request sends the result to this fragment's
        // onRequestPermissionsResult rather than to the activity's.
        requestPermissions(new String[]{permStr}, requestCode);
    }


    /**
     * A non-empty path only refreshes the preview; an empty path asks for confirmation, then has
     * the host activity store an empty image for this item's date and id, and its callback shows a
     * notice whose button closes this fragment and the confirmation dialog.
     */
    public final void onImagePathReady(String picPath) {
        if (!picPath.isEmpty()) {
            loadImage(picPath);
        }else{
            DialogUtils.show(requireActivity(), R.string.ACTIVITY_NORBERIO_07, (dialog, which) -> {
                HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which);
                ((ProNorberioActivity) getActivity()).onChangeFromgPreview(exerciseItem.Date, exerciseItem.ExerciseID, "",
                    (String valid) -> DialogUtils.show(getContext(), "운동 사진이 삭제되었습니다.", (dialog1, which1) -> {
                        HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog1, which1);
                        dismiss();
                        dialog.dismiss();
                    })
                );
            }, (dialog, which) -> HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick(dialog, which));

        }
    }

    /* Galley ---------------------------------------- */

    public final void saveImageFile(String imagePath, String saveFileName) {
        ((ProNorberioActivity) requireActivity()).makeImageFile(imagePath, saveFileName, (String filename) -> {
        });
    }

    /**
     * 사진 촬영으로 얻은 Bitmap 이미지를 tmp 이름의 파일로 저장한다.
     *
     * @param context Context
     * @param image   Bitmap
     * @return Path, or null when saving fails
     */
    public String getImagePath(Context context, Bitmap image) {
        // The image is compressed into memory first at quality 100, so the old file can be removed
        // before the new bytes are written.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // A fixed name in app-private storage, so each capture replaces the previous one.
        File storage = new File(context.getFilesDir() + "/tmpExercisePic.jpg");      // 임시 파일명
        if (storage.exists()) {
            //noinspection ResultOfMethodCallIgnored
            storage.delete();
        }

        try (FileOutputStream fo = new FileOutputStream(storage)) {
            bytes.writeTo(fo);
            // Sets the field as well as returning the path; handleCameraResult assigns the
            // returned value again.
            imagePath = storage.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.show(getContext(), "사진 저장 중 에러 " + e);
            return null;
        }

        return storage.getPath();
    }

    /**
     * URI to Path
     *
     * @param contentUri Uri
     * @return Path
     */
    public String getRealPathFromURI(Uri contentUri) {
        if (getContext().getContentResolver() != null) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Queries all columns, reads the DATA column of the first row and closes the cursor;
            // when there is no resolver or cursor, an empty string is returned.
            Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(filePathColumn[0]);
                String o = cursor.getString(idx);
                cursor.close();
                return o;
            }
        }
        return "";
    }

    public final void openCamera() {
        //카메라 인텐트 열어주는 코드
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera starts only when some activity can handle the intent; otherwise the tap does
        // nothing.
        if (cameraIntent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 1);
        }
    }


    public final void openGallery() {
        // Picks from external image content; the result arrives under code 2 with a content URI in
        // getData.
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
    }
}
