/*
 * Shows one day's exercise records and their photos. The user can add a record through a picker
 * dialog, delete one, or attach a photo to the first record that has none. Records arrive in the
 * intent extra and in every server response. Each set is passed through setExerciseLists into two
 * LiveData lists, whose observers refresh the list adapter and the photo pager. A photo comes from
 * the camera, the gallery or a bundled default image and reaches onActivityResult or
 * processAndUploadImage. There it is rotated by EXIF, cropped to a square, watermarked, written to
 * one shared internal temp file, uploaded, and its key is registered against the record.
 */
package com.bravimex.bodykeykorea.ui.inbody_pro_norberio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.util.Logger;
import app.util.S3Uploader;
import app.api2.ApiFactory;
import app.ui.binding.DialogSelectNorberioBinding;
import app.ui.binding.ProNorberioBinding;
import app.bodykey.program.DetailResponse;
import app.bodykey.program.ExerciseResponse;
import app.exercise.photo.ExercisePhotoDialog;
import app.exercise.photo.ExercisePhotoPagerAdapter;
import app.exercise.photo.ProNorberioAdapter;
import app.exercise.photo.SelectNorberioAdapter;
import app.bodykey.main.DateUtils;
import app.signup.dialog.PermissionDialog;
import app.signup.dialog.SignUpProfileFragment;

import com.bravimex.bodykeykorea.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProNorberioActivity extends BaseActivity {
    /**
     * Unit suffix for exercise durations, used both in the picker's time label and in the time
     * text drawn onto the photo watermark.
     */
    static public final String EXECISE_UNIT = "min";
    /**
     * Indexed by ExerciseType.ordinal(), so the order and count (seven) of these icons must match
     * the enum's declaration order; adding an enum constant without an icon here makes
     * getResourceId index past the end.
     */
    static public int UnSelectedList[] = {
            R.drawable.icon_upperbody_dim,    //상체
            R.drawable.icon_lowerbody_dim,    //하체
            R.drawable.icon_core_dim,  //코어
            R.drawable.icon_fullbody_dim,  //전신
            R.drawable.icon_aerobic_dim,  //유산소
            R.drawable.icon_stretching_dim, //스트레칭
            R.drawable.icon_etc_dim //그외
    };

    /**
     * Highlighted counterpart of UnSelectedList, indexed the same way by ordinal, so both arrays
     * and the enum must stay in the same order.
     */
    static public int SelectedList[] = {
            R.drawable.icon_upperbody_00,  //상체
            R.drawable.icon_lowerbody_00,  //하체
            R.drawable.icon_core_00,  //코어
            R.drawable.icon_fullbody_00,  //전신
            R.drawable.icon_aerobic_00,  //유산소
            R.drawable.icon_stretching_00, //스트레칭
            R.drawable.icon_etc_00 //그외
    };

    /**
     * Exercise categories; name() is the code sent to the server as ExerciseCode, and mName is the
     * human-readable label drawn on the picker and on photos.
     */
    public enum ExerciseType {
        UPPER("상체 근력"),  //상체
        LOWER("하체 근력"),  //하체
        CORE("코어 근력"),  //코어
        WHOLE("전신 근력"),  //전신
        AEROBIC("유산소 운동"),  //유산소
        STRETCHING("스트레칭"),
        ETC("기타");

        /**
         * Display label given at construction; fromExerciseName matches against this, not against
         * name().
         */
        public final String mName;

        ExerciseType(String t) {
            mName = t;
        }

        /**
         * Linear search by display label; returns null when no constant matches, so callers must
         * handle null, and ex must be non-null because contentEquals dereferences it.
         */
        static public ExerciseType fromExerciseName(String ex) {
            for (ExerciseType item : values()) {
                if (item.mName.contentEquals(ex)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * Matches ExerciseName against the enum constant name (e.g. "CORE"), not the label, then
         * picks the icon at that ordinal; "CORE" with isSelect true yields SelectedList[2].
         */
        static public int getResourceId(boolean isSelect, String ExerciseName) {
            for (ExerciseType item : values()) {
                if (item.name().contentEquals(ExerciseName)) {
                    if (isSelect) {
                        return SelectedList[item.ordinal()];
                    } else {
                        return UnSelectedList[item.ordinal()];
                    }
                }
            }
            // Unknown codes fall back to the first entry (the UPPER icon) instead of failing, so a
            // mismatched server code still shows an icon.
            if (isSelect) {
                return SelectedList[0];
            } else {
                return UnSelectedList[0];
            }
        }
    }

    ProNorberioBinding binding;
    /**
     * Read from the launching intent in initViews; loadExerciseData dereferences it, so the
     * activity must be started with a "data" extra.
     */
    DetailResponse.ExerciseDetail exerciseData = null;

    /**
     * Holds the records shown in the list and searched by getNoImageExecise; replaced wholesale by
     * setExerciseLists after each load or server response.
     */
    MutableLiveData<ArrayList<DetailResponse.ExerciseItem>> exerciseList = new MutableLiveData<ArrayList<DetailResponse.ExerciseItem>>();
    /**
     * Same items as exerciseList in the same order, so a pager position and a list position refer
     * to the same record.
     */
    MutableLiveData<ArrayList<DetailResponse.ExerciseItem>> photoList = new MutableLiveData<ArrayList<DetailResponse.ExerciseItem>>();
    /**
     * The currently open add-exercise dialog, shared so the close button and a successful
     * setExercise response can dismiss it; reset to null after dismissing.
     */
    AlertDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProNorberioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must run first because it attaches the LiveData observers and reads
        // exerciseData, both needed by loadExerciseData.
        initViews();
        loadExerciseData();
    }

    public void initViews() {
        exerciseData = (DetailResponse.ExerciseDetail) getIntent().getSerializableExtra("data");
        binding.header.tvTitle.setOnClickListener(this::onBackClick);

        ProNorberioAdapter norberioAdapter = new ProNorberioAdapter(this::onActionClick);
        binding.rvNorberio.setAdapter(norberioAdapter);
        binding.tvNorberioAppend.setOnClickListener(this::onAppendClick);
        binding.tvPhotoAppend.setOnClickListener(this::onActionClick);

        ExercisePhotoPagerAdapter photoPagerAdapter = new ExercisePhotoPagerAdapter(this, this::onPhotoClick);
        binding.viewPager.setAdapter(photoPagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Runs on every setValue; the append button disappears only when exactly three records are
        // listed.
        exerciseList.observe(this, list -> {
            //추가버튼 보여주기 여부
            binding.tvNorberioAppend.setVisibility(list.size() != 3 ? View.VISIBLE : View.GONE);
            //어댑터 갱신
            norberioAdapter.set(list);
            norberioAdapter.notifyDataSetChanged();
        });

        // An empty list swaps the pager for both empty-state layouts; otherwise the pager is
        // shown. The adapter is updated in both cases, so an empty list also clears old pages.
        photoList.observe(this, list -> {
            if(list.size()==0){
                binding.layoutExerciseEmpty.setVisibility(View.VISIBLE);
                binding.layoutPhotoEmpty.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.GONE);
            }else{
                binding.layoutExerciseEmpty.setVisibility(View.GONE);
                binding.layoutPhotoEmpty.setVisibility(View.GONE);
                binding.viewPager.setVisibility(View.VISIBLE);
            }

            photoPagerAdapter.setItems(list);
            photoPagerAdapter.notifyDataSetChanged();
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Seeds both lists from the intent data; later refreshes come from server responses through
     * the same method.
     */
    public void loadExerciseData() {
        setExerciseLists(exerciseData.ExerciseList);
    }

    /**
     * Builds fresh lists rather than mutating the existing ones, so observers always receive a new
     * ArrayList. Records with ExerciseID -1 are dropped from both lists; all others go to both in
     * their original order.
     */
    public final void setExerciseLists(List<DetailResponse.ExerciseItem> items) {
        ArrayList<DetailResponse.ExerciseItem> exerciseResult = new ArrayList<>();
        ArrayList<DetailResponse.ExerciseItem> photoResult = new ArrayList<>();

        for (DetailResponse.ExerciseItem item : items) {
            if (item.ExerciseID != -1) {
                exerciseResult.add(item);
                photoResult.add(item);
            }
        }

        exerciseList.setValue(exerciseResult);
        photoList.setValue(photoResult);
    }

    /**
     * Shared click handler for the row delete buttons (from the adapter) and the photo-append
     * button.
     */
    private void onActionClick(View v) {
        int id = v.getId();
        if (id == R.id.ibDelete) {
            DialogUtils.show(context, R.string.ACTIVITY_NORBERIO_07, (dialog, which) -> {
                // The row's tag holds its position in exerciseList; it is read when the confirm
                // callback runs, after the user accepts.
                int pos = (int) v.getTag();
                ArrayList<DetailResponse.ExerciseItem> array = exerciseList.getValue();
                DetailResponse.ExerciseItem item = array.get(pos);
                deleteExercise(item.Date, item.ExerciseID);
            }, (dialog, which) -> {});
        } else if (id == R.id.tvPhotoAppend) {
            // The photo menu opens only when some record still lacks an image, because every photo
            // path later attaches the photo to getNoImageExecise().
            if(exerciseList.getValue().size()==0 || getNoImageExecise()==null){
                DialogUtils.show(context,R.string.ACTIVITY_NORBERIO_11,(dialog, which) -> {});
                return ;
            }
            //popup "직접촬영/앨범에서선택/기본이미지"
            showEditPicMenu();
        }
    }

    public final void showEditPicMenu() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PermissionDialog popup = PermissionDialog.newNorberioInstance();
        popup.show(fragmentManager, "popupMenuEditPic");
    }

    /**
     * The close listener dismisses and forgets the dialog stored by showExerciseDialog; confirming
     * instead is handled in setExercise's response.
     */
    private void onAppendClick(View v) {
        showExerciseDialog(this,new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * The page's tag is its position in photoList, which mirrors exerciseList.
     */
    private void onPhotoClick(View v) {
        int pos = (int) v.getTag();
        ArrayList<DetailResponse.ExerciseItem> array = photoList.getValue();
        DetailResponse.ExerciseItem item = array.get(pos);

        showDetailDialog(item);
    }

    /**
     * getSupportFragmentManager is wrapped in an Optional, so the dialog is shown only when a
     * manager is returned.
     */
    public final void showDetailDialog(DetailResponse.ExerciseItem item) {
        com.annimon.stream.Optional.ofNullable(getSupportFragmentManager()).ifPresent(fragmentManager -> {
            ExercisePhotoDialog detailDialog = ExercisePhotoDialog.newInstance(item);
            detailDialog.show(fragmentManager, "detailDlg");
        });
    }

    /**
     * Last EXIF orientation read by rotateBitmapByExif.
     */
    int orientation = 0;
    /**
     * Chooses the camera mode: true writes a full-size photo to a file made by createImageFile;
     * false asks the camera for the small thumbnail returned in the result extras.
     */
    boolean isCameraCapture = true;
    private final static int RC_CAMERA_DIRECT = 1;
    private final static int RC_GALLERY_SELECT = 2;

    /**
     * Both camera modes share RC_CAMERA_DIRECT, so isCameraCapture must keep the value it had at
     * launch for the result to be routed correctly. Cancelled results and gallery results without
     * data are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_CAMERA_DIRECT && resultCode == RESULT_OK) {
            if (isCameraCapture) {
                handleCameraResult(resultCode, data);
            } else {
                handleThumbnailResult(resultCode, data);
            }
        } else if (requestCode == RC_GALLERY_SELECT && resultCode == RESULT_OK && data != null) {
            // The target record is looked up again here, at result time, as the first record still
            // without an image.
            handleGalleryChoice(resultCode, data, getNoImageExecise());
        }
    }


    /**
     * index is a PicOption.mIdx value; any other index does nothing.
     */
    public final void handlePictureChoice(int index) {
        if (index == SignUpProfileFragment.PicOption.TAKE_PIC.mIdx) {//직접촬영모드.
            if (isCameraCapture) {
                launchCameraWithFile();
            } else {
                launchCameraIntent();
            }
        } else if (index == SignUpProfileFragment.PicOption.CHOOSE_PIC.mIdx) { //앨범에서 선택
            pickFromGallery();
        } else if (index == SignUpProfileFragment.PicOption.DEFAULT_PIC.mIdx) { //기본이미지
            useDefaultImage();
        }
    }




    /**
     * Without a camera app that resolves the intent, nothing starts and no feedback is given.
     * Without EXTRA_OUTPUT, the camera returns only a thumbnail bitmap in the "data" extra.
     */
    public final void launchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, RC_CAMERA_DIRECT);
        }
    }

    /**
     * Capture mode decodes the file whose path createImageFile stored before launch, and passes
     * its file URI so EXIF rotation is read from the original. The other branch only writes the
     * thumbnail to the temp file.
     */
    public final void handleCameraResult(int resultCode, Intent data) {
        try {
            if (isCameraCapture) {
                File file = new File(currentPhotoPath);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(file));
                processAndUploadImage(getNoImageExecise(), bitmap, Uri.fromFile(file));
            } else {
                _getImagePath(this,(Bitmap) data.getExtras().get("data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(this, "사진 저장 중 에러 : " + e);
        }
    }

    /**
     * Thumbnail path: crop to a square, watermark for the first imageless record, write to the
     * temp file, then upload and register. A null path from a failed write stops here, after
     * _getImagePath has already shown the error.
     */
    public final void handleThumbnailResult(int resultCode, Intent data) {
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        bitmap = resizeBitmap(bitmap);
        DetailResponse.ExerciseItem item = getNoImageExecise();
        bitmap = drawWaterMarkToBitmap(bitmap,item);
        String pathName = _getImagePath(this, bitmap);
        if (pathName == null) return;

        // No callback is passed, so uploadImage goes on to register the uploaded key with the
        // server.
        uploadImage(item.Date,""+item.ExerciseID,pathName,null);
    }

    /**
     * Set by createImageFile just before the camera starts and read back in handleCameraResult.
     */
    private String currentPhotoPath = "";

    /**
     * The file must exist before launch so the camera can write into it through the content URI.
     * If creating it fails, an error dialog is shown and the camera is not started.
     */
    public final void launchCameraWithFile() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                DialogUtils.show(this, "사진 저장 중 에러 : " + ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // FileProvider builds a content URI that the camera app can write to; the
                // authority string must match the app's declared provider, or getUriForFile
                // throws.
                Uri photoURI = FileProvider.getUriForFile(this, "com.bravimex.bodykeykorea.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, RC_CAMERA_DIRECT);
            }
        }
    }

    /**
     * createTempFile adds a unique part between the prefix and ".jpg", so two captures in the same
     * second still get distinct files in the app's external Pictures directory.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Save a file: path for use with ACTION_VIEW intents
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The chosen image's content URI comes back in the result data under RC_GALLERY_SELECT.
     */
    public final void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, RC_GALLERY_SELECT);
    }

    /**
     * Resolves the picked URI to a file path through the MediaStore DATA column, decodes it, and
     * applies EXIF rotation read from the URI itself. It then crops, watermarks, saves and
     * uploads. Returns the temp path on success and "" when the URI, cursor or processing fails;
     * processing errors are shown as a toast.
     */
    public String handleGalleryChoice(int resultCode, Intent data, DetailResponse.ExerciseItem item) {
        Uri selectedImage = data.getData();
        String[] filePath = {MediaStore.Images.Media.DATA};

        if (selectedImage != null) {
            Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
            if (c != null) {
                try {
                    c.moveToFirst();
                    // Assumes the cursor has a first row; the path comes from the DATA column
                    // requested in filePath.
                    String picturePath = c.getString(c.getColumnIndex(filePath[0]));
                    try {
                        Bitmap bmp = BitmapFactory.decodeFile(picturePath);
                        // Rotation must come before resizeBitmap because the square crop is
                        // centred on the upright image.
                        Bitmap copy = rotateBitmapByExif(selectedImage, bmp);
                        copy = resizeBitmap(copy);
                        // The same fixed internal file is used by _getImagePath, saveTempBitmap
                        // and processAndUploadImage, so each new photo overwrites the previous
                        // one.
                        final String tempFileName = getFilesDir() + "/tmpExercisePic_update.jpg";
                        saveImage(this, copy, tempFileName, item);
                        uploadImage(item.Date,""+item.ExerciseID,tempFileName, null);
                        return tempFileName;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "handleGalleryChoice : " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } finally {
                    if (c != null) c.close();
                }
            }
        }
        return "";
    }


    /**
     * Uses the bundled default image for the first record without a photo, through the same
     * rotate, crop, watermark and upload path as camera photos.
     */
    public final void useDefaultImage() {
        saveDefaultImage(getNoImageExecise());
    }

    /**
     * Returns the first record whose ExerciseImage is null or empty, in list order, or null when
     * every record has one. This is why photos fill records one at a time.
     */
    public DetailResponse.ExerciseItem getNoImageExecise(){
        for(DetailResponse.ExerciseItem item:exerciseList.getValue()){
            if(item.ExerciseImage==null||item.ExerciseImage.isEmpty()){
                return item;
            }
        }
        return null;
    }

    public void dtoast(Context c, CharSequence txt) {
    }

    /**
     * Returns true whenever it does not throw. Write errors surface as IOException and are not
     * turned into false.
     */
    public boolean saveImage(Context context, Bitmap bitmap, String filename, DetailResponse.ExerciseItem item) throws IOException {
        // Canvas needs a mutable bitmap, so a mutable copy is drawn on instead of the caller's
        // bitmap.
        bitmap = bitmap.copy(bitmap.getConfig(), true);
        bitmap = drawWaterMarkToBitmap(bitmap, item);

        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        File file = new File(filename);
        // Any earlier temp file at this path is removed first, so the new JPEG (quality 100) fully
        // replaces it.
        if (file.exists()) {
            file.delete();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            outStream.writeTo(fos);
        }

        return true;
    }


    /**
     * Positions are given in dp on a 330dp design square and measured from the bottom edge. Each
     * value is converted to px and divided by the design-to-bitmap ratio. Example at density 3:
     * the design width is 990px; a 990px bitmap gives a weight of 1.0, so a 17dp size becomes
     * 51px. A 495px bitmap gives a weight of 2.0 and a 25px text.
     */
    public void drawText(Canvas canvas, int height, float widthWeight, float heightWeight,
                         int dsize, Paint.Align alignment, int dx, int dy, String text,
                         int fontRscFile) {
        int textSize = (int) (dpToPx(dsize) / widthWeight);
        int pos_x = (int) (dpToPx(dx) / widthWeight);
        int pos_y = (int) (dpToPx(dy) / heightWeight);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(255, 255, 255));
        paint.setTextSize(textSize);
        paint.setTypeface(ResourcesCompat.getFont(this, fontRscFile));
        paint.setTextAlign(alignment);

        // The baseline is placed pos_y pixels above the bottom, so a larger dy draws higher.
        canvas.drawText(text, pos_x, height - pos_y, paint);
    }

    /**
     * Writes onto the given bitmap in place: the record name at bottom left, the duration at
     * bottom right and a string resource just above it, plus a logo image. Returns the same
     * bitmap, or null after a toast if anything throws. After resizeBitmap the bitmap is about
     * dpToPx(330) square, so both weights are close to 1.
     */
    public Bitmap drawWaterMarkToBitmap(Bitmap bitmap, DetailResponse.ExerciseItem item) {
        try {
            int uiWidth = 330;
            int uiHeight = 330;

            int width = dpToPx(uiWidth);
            int height = dpToPx(uiHeight);

            // Weights compare the 330dp design size with the actual bitmap, so text stays in
            // proportion on smaller or larger bitmaps.
            float widthWeight = width * 1.0f / bitmap.getWidth();
            float heightWeight = height * 1.0f / bitmap.getHeight();

            Canvas canvas = new Canvas(bitmap);

            drawText(canvas, bitmap.getHeight(), widthWeight, heightWeight, 17, Paint.Align.LEFT, 16, 15, item.ExerciseName, R.font.nanum_barun_gothic_roboto);
            // 120 minutes, the picker's top value, is shown with a "+" prefix, e.g. "+120min"; any
            // other value, such as 40, shows as "40min".
            drawText(canvas, bitmap.getHeight(), widthWeight, heightWeight, 12, Paint.Align.RIGHT, 310, 14, (item.ExerciseTime == 120? "+" : "") +item.ExerciseTime + EXECISE_UNIT, R.font.nanum_barun_gothic_roboto);
            // At 29dp from the bottom this line sits above the duration line drawn at 14dp.
            drawText(canvas, bitmap.getHeight(), widthWeight, heightWeight, 12, Paint.Align.RIGHT, 310, 29, getString(R.string.ACTIVITY_NORBERIO_05), R.font.nanum_barun_gothic_roboto);

            Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.bk_watermark);

            // The logo is placed against the right edge of the design width, not the bitmap width.
            // Its top is 2.5 logo-heights above the middle: with a height of 990px and a 60px
            // logo, y = 495 - 150 = 345.
            int margin = width - watermark.getWidth();
            canvas.drawBitmap(watermark, margin, (int) (height / 2 - watermark.getHeight() * 2.5), new Paint());
            Log.e("margin", margin + "");

            return bitmap;
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "drawWaterMarkToBitmap : "+e.getMessage() , Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    /**
     * Reads the EXIF orientation from the content at the URI and rotates the given bitmap to
     * match. Only the 90, 180 and 270 degree tags rotate; any other value leaves the matrix as
     * identity. A new bitmap is always built from the matrix.
     */
    public final Bitmap rotateBitmapByExif(Uri selectedImage, Bitmap bmp) throws IOException {
        InputStream imageStream = getContentResolver().openInputStream(selectedImage);
        ExifInterface ei = new ExifInterface(imageStream);
        imageStream.close();
        // A missing tag counts as ORIENTATION_NORMAL, so the image is left unrotated.
        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        Matrix matrix = new Matrix();
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }

        Log.d("dev", "rotate : " + orientation);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     * Default target is a 330dp square, the same design size the watermark layout assumes.
     */
    public Bitmap resizeBitmap(Bitmap rbmp) {
        return resizeBitmap(rbmp, 330, 330);
    }

    /**
     * Scales so the shorter side becomes the target, then centre-crops a square. At density 3, the
     * target is 990px: a 4000x3000 image scales by 0.33 to 1320x990. The crop then starts at x =
     * 660 - 495 = 165 and gives 990x990. The nheight argument does not affect the result.
     */
    public Bitmap resizeBitmap(Bitmap rbmp, int nwidth, int nheight) {
        int target = dpToPx(nwidth); // 만들고싶은 사이즈
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1; // 1이면 원본, 2면 1/2 크기, 4면 1/4 크기...
        float bwidth = rbmp.getWidth();
        float bheight = rbmp.getHeight();

        // The shorter side decides the scale, so the longer side ends up at least as long as the
        // target and the crop always fits.
        float scale = (bwidth <= bheight) ? (target * 1.0f) / bwidth : (target * 1.0f) / bheight;

        Log.d("dev", "scale : " + scale);
        // 새로 만들고 싶은 가로,세로길이 지정
        int bmWidth = (int) (bwidth * scale);
        int bmHeight = (int) (bheight * scale);
        // bitmap을 resize
        bitmap = Bitmap.createScaledBitmap(rbmp, bmWidth, bmHeight, true);
        // Landscape or square images are cropped horizontally around their centre; portrait images
        // are cropped vertically.
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth() / 2 - bitmap.getHeight() / 2, 0, bitmap.getHeight(), bitmap.getHeight());

        } else {
            bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 2 - bitmap.getWidth() / 2, bitmap.getWidth(), bitmap.getWidth());
        }

        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG to the shared internal temp file and returns its path. On a
     * write error it shows a dialog and returns null, which handleThumbnailResult checks.
     */
    public String _getImagePath(Context context, Bitmap bitmap) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        File file = new File(context.getFilesDir() + "/tmpExercisePic_update.jpg");
        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            outStream.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtils.show(this, "사진 저장 중 에러 " + e);
            return null;
        }

        return file.getPath();
    }

    // Creates the public Pictures/InBody/ folder if needed and returns its path
    public final String getPicturesDir() {
        // mkdir creates one level only, so the Pictures folder is made first and the InBody folder
        // inside it afterwards.
        String picturesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File picturesDir = new File(picturesPath);
        if (!picturesDir.exists()) {
            picturesDir.mkdir();
        }
        // The returned path ends with a slash, so makeImageFile can append a file name directly.
        String inBodyPath = picturesPath + "/InBody/";
        File inBodyDir = new File(inBodyPath);
        if (!inBodyDir.exists()) {
            inBodyDir.mkdir();
        }
        return inBodyPath;
    }

    /**
     * Returns false for a null bitmap or when the file cannot be opened. The stream is closed in
     * finally on both paths.
     */
    public final boolean saveBitmapToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "makeImageFile : " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return false;
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Downloads the image at imageUrl into Pictures/InBody/<fileName>.jpg and reports success or
     * failure in a dialog. A null or empty name only shows a toast; the cb argument is not
     * invoked.
     */
    @SuppressLint("SimpleDateFormat")
    public void makeImageFile(String imageUrl, String fileName, com.annimon.stream.function.Consumer<String> cb) {
        if (fileName != null && !fileName.isEmpty()) {
            String path = getPicturesDir() + fileName + ".jpg";
            // DiskCacheStrategy.NONE makes Glide fetch the image instead of taking it from its
            // disk cache; the bitmap arrives in onResourceReady.
            Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // On success the media scanner broadcast makes the new file visible to
                            // gallery apps. The loading indicator is hidden on both outcomes.
                            if (saveBitmapToFile(resource, path)) {
                                // let the media scanner pick up the saved image
                                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                                hideLoading();
                                DialogUtils.show(context, R.string.inbody_share_5);
                            } else {
                                hideLoading();
                                DialogUtils.show(context, R.string.inbody_share_6);
                            }
                        }
                    });
            return;
        }
        Toast.makeText(context, "No Image", Toast.LENGTH_LONG).show();
    }

    /**
     * item must be non-null, since its Date and ExerciseID are read. A null uri means the bitmap
     * has no source file, so saveTempBitmap writes one to get a URI for reading EXIF; the default
     * image takes this path.
     */
    public final void processAndUploadImage(DetailResponse.ExerciseItem item, Bitmap bitmap, Uri uri) throws IOException {
        // EXIF is read before saveImage overwrites the same temp file, so this order must be kept.
        bitmap = rotateBitmapByExif(uri==null?saveTempBitmap(bitmap):uri, bitmap);
        bitmap = resizeBitmap(bitmap);

        // The watermarked result replaces the temp file and is uploaded without a callback, so the
        // key is then registered for the record.
        final String tempFileName = getFilesDir() + "/tmpExercisePic_update.jpg";
        saveImage(this, bitmap, tempFileName, item);
        uploadImage(item.Date,""+item.ExerciseID,tempFileName, null);
    }

    /**
     * Any failure while decoding, processing or saving is shown in an error dialog instead of
     * propagating.
     */
    public final void saveDefaultImage(DetailResponse.ExerciseItem item) {
        try {
            processAndUploadImage(item,BitmapFactory.decodeResource(getResources(),R.drawable.img_default_image),null);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.show(this, "사진 저장 중 에러 : " + e);
        }
    }

    /**
     * Writes the bitmap to the shared temp file and returns its file URI, or null when anything
     * throws.
     */
    public final Uri saveTempBitmap(Bitmap bitmap) {
        try {
            String fileName = getFilesDir() + "/tmpExercisePic_update.jpg";
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            File tempFile = new File(fileName);
            if (tempFile.exists()) {
                tempFile.delete();
            }

            try (FileOutputStream fos = new FileOutputStream(tempFile)) {
                outStream.writeTo(fos);
            }
            return Uri.fromFile(tempFile);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The result is truncated toward zero: 330dp at density 2.75 is 907.5px and becomes 907.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // Dialog for picking an exercise type and time (10 to 120 min) to add
    public final void showExerciseDialog(Context context, View.OnClickListener onClose){
        // This local binding is the dialog's own layout and hides the activity's binding field
        // inside this method.
        DialogSelectNorberioBinding binding = DialogSelectNorberioBinding.inflate(getLayoutInflater());
        // The dialog is stored in the shared field so onAppendClick's close listener and
        // setExercise's response can dismiss it.
        dialog = new AlertDialog.Builder(this.context)
                .setView(binding.getRoot())
                .show();

        // Dims the screen behind at 0.8, centres the dialog and makes it full width; the
        // transparent background lets the layout draw its own shape.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.80f;
        lpWindow.gravity = Gravity.CENTER;
        lpWindow.width = WindowManager.LayoutParams.MATCH_PARENT;
        lpWindow.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lpWindow);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        SelectNorberioAdapter adapter = new SelectNorberioAdapter((View v) -> {
        });

        // One entry per ExerciseType in declaration order. ExerciseCode holds the enum name that
        // getResourceId later matches, and the placeholder ID 1 keeps the entry clear of the -1
        // value that setExerciseLists filters out.
        List<DetailResponse.ExerciseItem> tmp = new ArrayList();
        for (ExerciseType t : ExerciseType.values()) {
            DetailResponse.ExerciseItem item = new DetailResponse.ExerciseItem();
            item.ExerciseID = 1;
            item.ExerciseCode = t.name();
            item.ExerciseName = t.mName;
            tmp.add(item);
       }

        //---------------------------------------------default select------------------
        DetailResponse.ExerciseItem maybeDefaultItem = tmp.get(0);
        // The first category (UPPER) starts selected, so getSelectItem has a choice even if the
        // user taps none.
        maybeDefaultItem.isSelected = true;
        //-----------------------------------------------------------------------------

        adapter.set(tmp);
        binding.recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Close only dismisses; nothing is sent to the server.
        binding.imgClose.setOnClickListener(onClose);

        // The adapter's execiseTime holds the chosen duration, changed in steps of 10; it stops
        // lowering at 10.
        binding.imgMinus.setOnClickListener(new View.OnClickListener(){  //start 10 -> min 10 ->adapter 처리
            @Override
            public void onClick(View v) {
                if(adapter.execiseTime !=10){
                    adapter.execiseTime -= 10;
                }
                binding.tvTime.setText(adapter.execiseTime + EXECISE_UNIT);
            }
        });

        // Stops raising at 120, which is labelled "+120min" to match the watermark text.
        binding.imgPlus.setOnClickListener(new View.OnClickListener(){  //max 120 ->adapter 처리
            @Override
            public void onClick(View v) {
                if(adapter.execiseTime !=120){
                    adapter.execiseTime += 10;
                }
                binding.tvTime.setText(adapter.execiseTime == 120 ? "+" + adapter.execiseTime + EXECISE_UNIT : adapter.execiseTime + EXECISE_UNIT);

            }
        });

        binding.tvConfirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Sends today's date, the selected enum code and the chosen minutes as a string;
                // the dialog stays open until a response arrives.
                DetailResponse.ExerciseItem selectItem = adapter.getSelectItem();
                setExercise(DateUtils.getTodayDateStr(), selectItem.ExerciseCode, adapter.execiseTime + "");
            }
        });
    }

    /**
     * Checks the network first and shows an error without calling the server when offline. On a
     * successful response both lists are rebuilt from the returned records and the add dialog is
     * dismissed. On a network failure only the loading indicator is hidden, so the dialog stays
     * open.
     */
    public final void setExercise(String today, String exercCode, String seconds) {
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.activity(activity,preferences.ApiUrl)
                .SetActivityExercise(preferences.ApiUrl, today, exercCode, seconds)
                .enqueue(new Callback<ExerciseResponse>() {
                    @Override
                    public void onFailure(Call<ExerciseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<ExerciseResponse> call, Response<ExerciseResponse> o) {
                        // The response is wrapped in a message with what 100 and handled by a
                        // Handler bound to the current thread's looper, so the UI update runs as a
                        // posted message.
                        Message msg = new Message();
                        msg.obj = o;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<ExerciseResponse> o = (Response<ExerciseResponse>) msg.obj;
                                    // An unsuccessful HTTP response leaves the lists unchanged but
                                    // still dismisses the dialog below.
                                    if(o.isSuccessful()){
                                        ExerciseResponse rst = o.body();
                                        setExerciseLists(rst.Data.ExerciseData.ExerciseList);
                                    }
                                    if (dialog != null) {
                                        dialog.dismiss();
                                        dialog = null;
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Deletes one record by date and ID, then replaces both lists with the server's returned set.
     * Offline use shows an error and skips the call.
     */
    public final void deleteExercise(String today, int exerciceId) {
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.activity(activity,preferences.ApiUrl)
                .DeleteActivityExercise(preferences.ApiUrl, today, ""+exerciceId)
                .enqueue(new Callback<ExerciseResponse>() {
                    @Override
                    public void onFailure(Call<ExerciseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<ExerciseResponse> call, Response<ExerciseResponse> o) {
                        Message msg = new Message();
                        msg.obj = o;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<ExerciseResponse> o = (Response<ExerciseResponse>) msg.obj;
                                    if(o.isSuccessful()){
                                        ExerciseResponse rst = o.body();
                                        setExerciseLists(rst.Data.ExerciseData.ExerciseList);
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Maps the chosen menu option to its index for handlePictureChoice.
     */
    public void onSelectPopMenu(SignUpProfileFragment.PicOption item) {
        handlePictureChoice(item.mIdx);
    }

    /**
     * Uploads a replacement image with a callback. uploadImage therefore hands the uploaded key
     * back here instead of registering it, and the key is passed on to cb when one is given.
     */
    public void onChangeFromgPreview(String ExerciseDate, int ExerciseId, String filePath, com.annimon.stream.function.Consumer<String> cb) {
        uploadImage(ExerciseDate,""+ExerciseId,filePath,(String updateUrl)->{
            if(updateUrl==null){
                DialogUtils.show(context,"이미지 전송에 실패하였습니다.");
                return ;
            }
            if(cb!=null){
                cb.accept(updateUrl);
            }
        });
    }

    /**
     * Uploads the image file and then registers it for the exercise,
     * or hands the uploaded key to the callback when one is given.
     */
    public final void uploadImage(String execiseDate, String execiseId, String filePath, com.annimon.stream.function.Consumer<String> cb) {
        // With no file, nothing is uploaded and an empty key is registered for the record
        // directly.
        if(filePath == null||filePath.isEmpty()){
            uploadExerciseImage(execiseDate,execiseId,"",cb);
            return ;
        }

        File f = new File(filePath);
        showLoading();
        // Upload progress callbacks are ignored. The loading indicator shown here is hidden in
        // success and in fail.
        S3Uploader uploader = new S3Uploader(context);
        uploader.upload("profileImage", f, preferences.LoginID, new S3Uploader.UploadCallback() {
            @Override
            public void progress(long uploaded, long fileSize) {

            }

            @Override
            public void success(boolean success, String key) {
                hideLoading();
                Logger.d("Test","success : "+success+"/"+key );
                // The key goes on regardless of the success flag, which is only logged. Without a
                // callback the key is registered for the record, which refreshes the lists.
                if(cb==null){
                    uploadExerciseImage(execiseDate, execiseId, key,cb);
                }else{
                    cb.accept(key);
                }
            }

            @Override
            public void fail(Exception e) {
                // On failure nothing is registered and the record keeps its current image state.
                hideLoading();
                DialogUtils.show(context,"이미지 전송에 실패하였습니다.");
            }
        });
    }

    /**
     * Registers an image key for a record by date and ID. When the response succeeds, both lists
     * are rebuilt from the returned records. Because the record now has an image,
     * getNoImageExecise moves on to the next record without one.
     */
    public final void uploadExerciseImage(String today, String exerciceId, String key,com.annimon.stream.function.Consumer<String> cb) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.activity(context,preferences.ApiUrl)
                .setActivityExerciseImage(preferences.ApiUrl, today, exerciceId, key)
                .enqueue(new Callback<ExerciseResponse>() {
                    @Override
                    public void onFailure(Call<ExerciseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<ExerciseResponse> call, Response<ExerciseResponse> o) {
                        Message msg = new Message();
                        msg.obj = o;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<ExerciseResponse> o = (Response<ExerciseResponse>) msg.obj;
                                    if(o.isSuccessful()){
                                        ExerciseResponse rst = o.body();
                                        setExerciseLists(rst.Data.ExerciseData.ExerciseList);
                                        // The callback runs only after a successful registration
                                        // and the list refresh; failed responses never call it.
                                        if(cb!=null){
                                            cb.accept(key);
                                        }
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

}
