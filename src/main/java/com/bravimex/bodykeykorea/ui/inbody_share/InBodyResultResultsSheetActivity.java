/*
 * Shows one InBody results sheet image, chosen by the UID_DATETIMES extra, and lets the user save
 * it to the shared Pictures folder or share it. populateFromIntent feeds loadResultsSheet, which
 * sets the shared imageUrl, imageFileName, imageLoaded and retryCount fields. loadImage then shows
 * the copy cached in the app's files directory, or downloads it from the API and caches it, while
 * retryHandler calls loadImage again as long as imageLoaded is false. The download and share
 * buttons check the storage write permission and then call saveOrShareImage, which reads only the
 * cached file, so they succeed only after a load has written it.
 */
package com.bravimex.bodykeykorea.ui.inbody_share;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.ui.binding.ActivityInbodyResultResultsSheetBinding;
import app.util.BitmapUtils;
import app.bodykey.main.DateUtils;
import app.util.PermissionUtils;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.bravimex.bodykeykorea.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("HandlerLeak")
public class InBodyResultResultsSheetActivity extends BaseActivity {
    /**
     * Intent extra key for the value that is appended to the API URL and to the cache file name.
     */
    public static String UID_DATETIMES = "UID_DATETIMES";
    /**
     * Intent extra key for the measurement time, read as a yyyyMMddHHmmss string and used only for
     * the text in tvDatetimes.
     */
    public static String DATETIMES = "DATETIMES";
    public ActivityInbodyResultResultsSheetBinding binding;
    /**
     * Set by loadResultsSheet and read again on each retry.
     */
    public String imageUrl = "";
    /**
     * Cache file name inside files/InBody; saveOrShareImage treats an empty value as nothing to
     * save.
     */
    public String imageFileName = "";
    /**
     * Counts the retry messages handled since the last loadResultsSheet call.
     */
    public int retryCount = 0;
    /**
     * Set by either success path of loadImage, and checked by the retry handler before it loads
     * again.
     */
    public boolean imageLoaded = false;
    // Picasso holds a Target only weakly, so the one of the running load is kept here
    public Target pendingTarget;

    // Retries loading the results sheet every 5 seconds, at most twice more
    public Handler retryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // With one message every 5 seconds, retryCount reaches 1 and then 2 with loads still
            // allowed; at 3 the chain ends without rescheduling.
            retryCount += 1;
            if (!imageLoaded && retryCount < 3) {
                loadImage(context, imageFileName, imageUrl, binding.imgResultsSheet);
                // Uses the same what-code 1222 that the success callbacks in loadImage remove.
                retryHandler.sendEmptyMessageDelayed(1222, 1000 * 5);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInbodyResultResultsSheetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        // Must come after inflation, since populateFromIntent writes to binding views and starts
        // the load.
        populateFromIntent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading indicator still showing when the screen comes back to the front.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Returns the absolute path of Pictures/InBody in shared external storage, with a trailing
     * slash so a file name can be appended directly. mkdir is called for each level only when it
     * is missing, and its result is not checked.
     */
    public final String getSaveDirectory(){
        String externalPrivateDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File file = new File(externalPrivateDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // The parent is handled first because mkdir creates only one level.
        externalPrivateDir += "/InBody/";
        File dir = new File(externalPrivateDir);
        if (!dir.exists()) {
            dir.mkdir();
        }

        return externalPrivateDir;
    }

    @SuppressLint("SimpleDateFormat")
    public final void saveOrShareImage(boolean share){

        // An empty name means loadResultsSheet has not run yet.
        if (imageFileName == null || imageFileName.isEmpty())  {
            Toast.makeText(context, "No Image", Toast.LENGTH_LONG).show();
            return;
        }

        String mDirectory = getSaveDirectory();

        Calendar c = Calendar.getInstance();
        // Gives a fourteen-digit name, so two saves within the same second get the same path and
        // the second overwrites the first.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String datePath = df.format(c.getTime());

        // Reads the copy that loadImage cached in the app's files directory, not the server.
        String imagePath = context.getFilesDir() + "/InBody/" + imageFileName;
        File imageFile = new File(imagePath);
        String savePath = mDirectory + datePath + ".png";
        if (imageFile.exists()) {
            // Decoding is asynchronous; the sharing or saving happens in onBitmapLoaded, which
            // Picasso calls on the main thread.
            Picasso.get().load(imageFile)
                    .into(pendingTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (share) {
                                BitmapUtils.shareViewWithSns(context, bitmap);
                            } else {

                                boolean result = saveBitmapToFile(context, bitmap, savePath);
                                if (result) {
                                    // Broadcast the file as being saved
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(savePath))));
                                    hideLoading();
                                    // Alert the User
                                    DialogUtils.show(context, R.string.inbody_share_5);
                                } else {
                                    hideLoading();
                                    DialogUtils.show(context, R.string.inbody_share_6);
                                }
                            }
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            hideLoading();
                            DialogUtils.show(context, R.string.inbody_share_6);
                        }
                    });
        } else {
            hideLoading();
            // Reached when the sheet was never cached, for example after its download failed.
            DialogUtils.show(context, "저장에 실패하였습니다.");
        }
    }

    /**
     * Writes the bitmap as a PNG to savePath and returns true once the stream has opened. A null
     * bitmap returns false without touching the file, and a path that cannot be opened, such as
     * one in a missing folder, also returns false. The quality value 100 has no effect because PNG
     * is lossless, and the stream is closed in finally on every path.
     */
    public final boolean saveBitmapToFile(Context context, Bitmap bitmap, String savePath) {
        if (bitmap == null) return false;
        boolean result = false;
        FileOutputStream fos = null;
        File fileToSave = new File(savePath);
        try {
            fos = new FileOutputStream(fileToSave);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            result = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    /**
     * Close finishes the screen, and both share and download pass through the permission check
     * before saveOrShareImage.
     */
    public void bindClickListeners() {
        binding.header.imgClose.setOnClickListener(this::onCloseClicked);
        binding.layoutShare.setOnClickListener(this::onShareClicked);
        binding.layoutDownload.setOnClickListener(this::onDownloadClicked);
    }

    public void populateFromIntent() {
        String uidDATETIMES = getIntent().getStringExtra(UID_DATETIMES);
        String DATETIME = getIntent().getStringExtra(DATETIMES);
        // Converts the yyyyMMddHHmmss extra to the display pattern in R.string.datetime_9, using
        // the user's language locale.
        binding.tvDatetimes.setText(DateUtils.ConvertDateToFormat(DATETIME,
                "yyyyMMddHHmmss", getString(R.string.datetime_9), preferences.LanguageLocale));
        loadResultsSheet(uidDATETIMES);
    }

    /**
     * Without the permission it only requests it, and the save then continues from
     * onRequestPermissionsResult under REQUEST_CODE.
     */
    public final void onDownloadClicked(View view) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            //권한이 없을때
            PermissionUtils.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionUtils.REQUEST_CODE);

        } else {
            // Loading is shown first, and the save runs 100 ms later on the main thread through a
            // new Handler.
            showLoading();
            //권한이 있을때
            new Handler().postDelayed(() -> {
                saveOrShareImage(false);
            }, 100);
        }
    }

    /**
     * Same flow as onDownloadClicked, but it uses REQUEST_CODE2, which onRequestPermissionsResult
     * maps back to sharing.
     */
    public final void onShareClicked(View view) {
        if (!PermissionUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //권한이 없을때
            PermissionUtils.requestPermission(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionUtils.REQUEST_CODE2);
        } else {
            //권한이 있을때
            showLoading();
            new Handler().postDelayed(() -> {
                saveOrShareImage(true);
            }, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code picks the action the user started: REQUEST_CODE continues a download
        // and REQUEST_CODE2 continues a share.
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            PermissionUtils.checkPermissionResult(context, permissions, grantResults, new PermissionUtils.PermissionCallback() {
                @Override
                public void permissionDenied() {
                    // On denial, the dialog's button opens the app settings page, where the
                    // permission can be granted.
                    DialogUtils.show(context, R.string.permission_14, (dialog, which) -> {
                        PermissionUtils.goAppSettings(context);
                    });
                }

                @Override
                public void permissionGranted() {
                    showLoading();
                    //권한이 있을때
                    new Handler().postDelayed(() -> {
                        saveOrShareImage(false);
                    }, 100);

                }
            });
        } else if (requestCode == PermissionUtils.REQUEST_CODE2) {
            PermissionUtils.checkPermissionResult(context, permissions, grantResults, new PermissionUtils.PermissionCallback() {
                @Override
                public void permissionDenied() {
                    DialogUtils.show(context, R.string.permission_14, (dialog, which) -> {
                        PermissionUtils.goAppSettings(context);
                    });
                }

                @Override
                public void permissionGranted() {
                    showLoading();
                    //권한이 있을때
                    new Handler().postDelayed(() -> {
                        saveOrShareImage(true);
                    }, 100);

                }
            });
        }
    }

    // -------------------------------------------------------------------------------------------
    // API Methods
    // -------------------------------------------------------------------------------------------
    public final void loadResultsSheet(String UID_DATETIMES ){
        // The parameter shadows the static UID_DATETIMES key and holds the extra's value, which is
        // appended unencoded to the URL and the cache name, so a value V gives InBody_V.png.
        imageUrl = preferences.ApiUrl + "ActivityView/GetResultsSheetImage?UID_DATETIMES=" + UID_DATETIMES;
        imageFileName = "InBody_" + UID_DATETIMES + ".png";
        // Resetting the flag and the counter lets a later call start a full cycle of one load plus
        // two retries.
        imageLoaded = false;
        retryCount = 0;
        showLoading();
        // The first load runs after 100 ms, and the first retry is queued for 5 seconds from now,
        // so a load that has not succeeded by then is started again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadImage(context, imageFileName, imageUrl, binding.imgResultsSheet);
            }
        }, 100);
        retryHandler.sendEmptyMessageDelayed(1222, 1000 * 5);
    }

    /**
     * Shows fileName from files/InBody if the file exists; otherwise it downloads imageUrl, shows
     * it, and caches it at that path so later loads and saveOrShareImage read it from disk. Both
     * success paths set imageLoaded and cancel pending retries. A failed download shows a dialog
     * that closes the screen, and every other failure only hides loading.
     */
    public final void loadImage(Context context, String fileName,String imageUrl, ImageView imageView){
        try {
            String dirPath = context.getFilesDir() + "/InBody";
            File dir = new File(dirPath);
            // Created here so that the later saveBitmapToFile into this folder can open its
            // stream.
            if (!dir.exists()) {
                dir.mkdir();
            }

            String filePath = dirPath + "/" + fileName;
            File imageFile = new File(filePath);
            imageFile.exists();
            if (imageFile.exists()) {
                //Image Exist
                try {
                    Picasso.get().load(imageFile).into(imageView, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            // The cached file is left in place on a decode error, so a retry reads
                            // the same file again.
                            hideLoading();
                        }

                        @Override
                        public void onSuccess() {
                            hideLoading();
                            retryHandler.removeMessages(1222);
                            imageLoaded = true;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //Image No Exist
                try {
                    // Each download replaces pendingTarget, the same field saveOrShareImage
                    // assigns.
                    Picasso.get().load(imageUrl).placeholder(R.drawable.main_ui_chat_noimage).into(pendingTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            imageLoaded = true;
                            retryHandler.removeMessages(1222);
                            imageView.setImageBitmap(bitmap);
                            // Caches the downloaded sheet for saveOrShareImage and for later
                            // loads; the boolean result is ignored.
                            saveBitmapToFile(context, bitmap, filePath);

                            hideLoading();
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            hideLoading();
                            // The qualified name reaches the activity's field, because the method
                            // parameter also named context is in scope here.
                            DialogUtils.show(InBodyResultResultsSheetActivity.this.context, R.string.inbody_share_7, (dialog, which) -> finish());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }
}
