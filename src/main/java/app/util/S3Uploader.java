/*
 * Uploads a local file to an Amazon S3 bucket with TransferUtility, signing requests through a
 * Cognito credentials provider in the AP_NORTHEAST_2 region. Progress, completion and errors go to
 * an UploadCallback. Each call to upload builds its own credentials provider, client and transfer
 * utility. The object is stored under path/identity_timestamp.jpg, and the URL passed to success
 * is DOWNLOAD_URL followed by that key.
 */
package app.util;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class S3Uploader {

    /**
     * progress receives byte counts as the transfer reports them, success is only ever called with
     * true, and fail receives the transfer's exception.
     */
    public interface UploadCallback{
        void progress(long current, long total);
        void success(boolean isSuccess, String imageAddress);
        void fail(Exception ex);
    }

    public static final String HOST = "https://storage.example";

    public static final String DOWNLOAD_URL = "https://cdn.example/";

    public static final String PROFILE_PATH = "profileImage";
    public static final String TEAM_PROFILE_PATH = "TeamProfile";
    public static final String EXERCISE_PATH = "exerciseImage";
    public static final String FOOD_PATH = "foodImage";


    public Context context;
    public UploadCallback uploadListener;

    public S3Uploader(Context context) {
        this.context = context;
    }

    public void setUploadListener(UploadCallback uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void upload(String path, File file, String identity, UploadCallback listener){
        // This replaces any listener given to setUploadListener. Each upload reports to the
        // listener passed with it.
        uploadListener = listener;

        // The timestamp has one-second resolution, so two uploads with the same identity and path
        // in the same second get the same key. ".jpg" is appended whatever the file holds. For
        // identity "42", the name is 42_ followed by the 14-digit yyyyMMddHHmmss time and .jpg.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        fileName = identity+"_"+fileName;
        String imgUrl =  HOST+"/"+path+"/" + fileName;
        String downUrl =  DOWNLOAD_URL+path+"/" + fileName;

        CognitoCachingCredentialsProvider mCredentialsProvider = new CognitoCachingCredentialsProvider(
                context,
                "IDENTITY_POOL_ID",
                Regions.AP_NORTHEAST_2);
        AmazonS3 s3 = new AmazonS3Client(mCredentialsProvider);

        s3.setRegion(Region.getRegion(Regions.AP_NORTHEAST_2));

        TransferUtility transferUtility = new TransferUtility(s3, context);
        // PublicRead lets anyone fetch the object by its URL without credentials.
        TransferObserver observer = transferUtility.upload(
                "media-uploads",     /* The bucket to upload to */
                path + "/" + fileName,    /* The key for the uploaded object */
                file,        /* The file where the data to upload exists */
                CannedAccessControlList.PublicRead
        );

        observer.setTransferListener(new TransferListener(){
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED triggers success. Other states such as CANCELED are not forwarded
                // here, and errors arrive through onError.
                if(TransferState.COMPLETED == state){
                    if(listener != null)
                        listener.success(true, downUrl);

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                if(listener != null)
                    listener.progress(bytesCurrent, bytesTotal);
            }

            @Override
            public void onError(int id, Exception ex) {
                if(listener != null)
                    listener.fail(ex);
            }
        });

    }
 }
