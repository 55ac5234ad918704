/*
 * Plays a YouTube video full screen in landscape in one of two modes, chosen by the intent's
 * action. In home-train mode, from getIntent, the video id comes as an extra, and watch start and
 * finish are reported to the server with today's date. In special-mission mode, from getEtcIntent,
 * a mission date and kind come instead, and the mission is reported achieved once the player is
 * ready. The video actually played is the last path segment of the URL extra. One player listener
 * is added in onResume and removed in onPause, and it drives the reporting. Both server requests
 * check connectivity, show a loading view and pass an ApiResult to their callback, and callers
 * show a dialog on failure.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.bodykey.program.DetailResponse;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.ui.binding.ActivityHomeTrainViewBinding;

import com.bravimex.bodykeykorea.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.annimon.stream.function.Consumer;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeTrainViewActivity extends BaseActivity {

    /**
     * Set only in special-mission mode.
     */
    public String missionDate;
    public DetailResponse.MissionKind specialMissionType;
    /**
     * Id reported to the server in home-train mode, which can differ from the id that is played.
     */
    public String extraVideoId;
    /**
     * Last path segment of the URL, and null when the URL has no "http" in it.
     */
    public String urlVideoId;
    public boolean homeTrainMode;
    public ActivityHomeTrainViewBinding binding;
    /**
     * One instance is shared, so it can be removed in onPause with the same reference that was
     * added in onResume.
     */
    public AbstractYouTubePlayerListener playerListener = (new AbstractYouTubePlayerListener() {
        @Override
        public void onReady(@NotNull YouTubePlayer youTubePlayer){
            // Starts at 0 seconds and reports right away: watch start in home-train mode, the
            // achieved mission otherwise.
            youTubePlayer.loadVideo(urlVideoId, 0f);
            binding.player.enterFullScreen();
            if(homeTrainMode){
                updateVideoWatchStatus();
            }
            else{
                markSpecialMissionCompleted();
            }
        }

        @Override
        public void onStateChange(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerState playerState){
            // When the video ends, home-train mode reports completion and finishes only if that
            // succeeds, and mission mode closes at once.
            if (playerState == PlayerConstants.PlayerState.ENDED) {
                if(homeTrainMode){
                    markVideoCompleted();
                }
                else{
                    finish();
                }
            }
        }

        @Override
        public void onError(@NotNull YouTubePlayer youTubePlayer, @NotNull PlayerConstants.PlayerError playerError){

        }

        @Override
        public void onApiChange(@NotNull YouTubePlayer youTubePlayer){

        }

        @Override
        public void onCurrentSecond(@NotNull YouTubePlayer youTubePlayer, float v){

        }

        @Override
        public void onVideoDuration(@NotNull YouTubePlayer youTubePlayer, float v){

        }

        @Override
        public void onVideoId(@NotNull YouTubePlayer youTubePlayer, @NotNull String s){

        }

        @Override
        public void onVideoLoadedFraction(@NotNull YouTubePlayer youTubePlayer, float v){

        }
    });

    public static Intent getIntent(Context context, String url, String videoId){
        Intent intent
            = new Intent(context, HomeTrainViewActivity.class);
        // This action is what initViews checks to select home-train mode.
        intent.setAction("action.homeTrain");
        intent.putExtra("extra.url", url);
        intent.putExtra("extra.videoId", videoId);
        return intent;
    }

    public static Intent getEtcIntent(Context context, String missionDate, String url, DetailResponse.MissionKind missionType){
        Intent intent
            = new Intent(context, HomeTrainViewActivity.class);
        intent.putExtra("extra.url", url);
        intent.putExtra("extra.date", missionDate);
        // Stored by name() and rebuilt with valueOf in initViews, so the two must match a constant
        // exactly.
        intent.putExtra("extra.specialMissionType", missionType.name());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = ActivityHomeTrainViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        setupExtras();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Paired with onResume so that player callbacks, and the server reports they trigger,
        // happen only while the screen is resumed.
        unregisterPlayerListener();
    }

    @Override
    public void onResume(){
        super.onResume();
        registerPlayerListener(urlVideoId);
    }

    private void goBack(View v){
        onBackPressed();
    }

    public void initViews(){
        binding.imgBack.setOnClickListener(this::goBack);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        String action = getIntent().getAction();
        // The null check covers intents from getEtcIntent, which carry no action and so select
        // mission mode.
        homeTrainMode = action != null && action.equals("action.homeTrain");
        String url = getIntent().getStringExtra("extra.url");
        if(homeTrainMode){
            extraVideoId = getIntent().getStringExtra("extra.videoId");
        }
        else{
            missionDate = getIntent().getStringExtra("extra.date");
            // valueOf throws if the extra is missing or names no constant.
            specialMissionType = DetailResponse.MissionKind.valueOf(getIntent().getStringExtra("extra.specialMissionType"));
        }
        if(url.toLowerCase().contains("http")){
            urlVideoId = url.substring(url.lastIndexOf('/') + 1);
        }
    }

    public void setupExtras(){

    }

    /**
     * Success is silent, and a failure shows the server's message string in a dialog.
     */
    public final void markSpecialMissionCompleted(){
        requestUpdateSpecialMissionViewStatus(missionDate, specialMissionType, result -> {
            if(!result.mIsSuccess){
                DialogUtils.show(HomeTrainViewActivity.this, result.mMsgCode.mMsgStrId);
            }
        });
    }

    /**
     * Today's date is taken from the device clock and written as zero-padded year-month-day.
     * completed=true marks the video done, and the screen closes only on success.
     */
    public final void markVideoCompleted(){
        if(!homeTrainMode){
            return;
        }
        @SuppressLint("SimpleDateFormat")
        String activityDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        requestUpdateViewStatus(activityDate, extraVideoId, true, result -> {
            if(!result.mIsSuccess){
                DialogUtils.show(HomeTrainViewActivity.this, result.mMsgCode.mMsgStrId);
            }
            else{
                finish();
            }
        });
    }

    /**
     * Sent when the player is ready with completed=false, marking the video as started but not
     * finished.
     */
    public final void updateVideoWatchStatus(){
        if(!homeTrainMode){
            return;
        }
        @SuppressLint("SimpleDateFormat")
        String activityDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        requestUpdateViewStatus(activityDate, extraVideoId, false, result -> {
            if(!result.mIsSuccess){
                DialogUtils.show(HomeTrainViewActivity.this, result.mMsgCode.mMsgStrId);
            }
        });
    }

    public final void unregisterPlayerListener(){
        binding.player.removeYouTubePlayerListener(playerListener);
    }

    public final void registerPlayerListener(String urlVideoId){
        binding.player.addYouTubePlayerListener(playerListener);
    }

    /**
     * When offline it shows a dialog and returns without calling callback, so the caller gets no
     * result. The loading view shown here is hidden on both the failure and the response path.
     * preferences, context and the loading helpers are inherited from BaseActivity.
     */
    public void requestUpdateSpecialMissionViewStatus(String missionDate, DetailResponse.MissionKind missionType, Consumer<ApiResult> callback){
        if(!NetworkUtils.isConnectable(context)){
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.user(context, preferences.ApiUrl).SetMissionAchieved(preferences.ApiUrl, missionDate, missionType.name())
                .enqueue(new Callback<BaseResponse>(){
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t){
                        hideLoading();
                        call.cancel();
                        // A transport failure, such as no response, is reported as a generic error
                        // result.
                        callback.accept(ApiResult.genericErr());
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response){
                        // The response travels in a Message tagged with what=100, and the handler
                        // acts only on that tag.
                        Message message = new Message();
                        message.obj = response;
                        message.what = 100;
                        // hand the response over to a handler before reporting it
                        new Handler(){
                            @Override
                            public void handleMessage(Message msg){
                                if(msg.what == 100){
                                    hideLoading();
                                    Response result = (Response) msg.obj;
                                    // isSuccessful covers HTTP codes 200 to 299, and any other
                                    // code becomes a generic error rather than parsing the body.
                                    if(result.isSuccessful()){
                                        callback.accept(ApiResult.from((BaseResponse) result.body()));
                                    }
                                    else{
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        }.sendMessage(message);
                    }
                });
    }

    /**
     * The completed flag separates the watch-start report (false) from the finish report (true).
     * The offline, loading and result handling follow the same steps as the mission request.
     */
    public void requestUpdateViewStatus(String activityDate, String videoId, boolean completed, Consumer<ApiResult> callback){
        if(!NetworkUtils.isConnectable(context)){
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }
        showLoading();
        ApiFactory.user(context, preferences.ApiUrl).SetActivityVideoStatus(preferences.ApiUrl, activityDate, videoId, completed)
                .enqueue(new Callback<BaseResponse>(){
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t){
                        hideLoading();
                        call.cancel();
                        // A failed call reaches the callback as a generic error, so
                        // markVideoCompleted shows a dialog and keeps the screen open.
                        callback.accept(ApiResult.genericErr());
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response){
                        Message message = new Message();
                        message.obj = response;
                        message.what = 100;
                        // hand the response over to a handler before reporting it
                        new Handler(){
                            @Override
                            public void handleMessage(Message msg){
                                if(msg.what == 100){
                                    hideLoading();
                                    Response result = (Response) msg.obj;
                                    // Only a 2xx response is turned into a result from its body,
                                    // and a non-2xx code becomes a generic error.
                                    if(result.isSuccessful()){
                                        callback.accept(ApiResult.from((BaseResponse) result.body()));
                                    }
                                    else{
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        }.sendMessage(message);
                    }
                });
    }
}
