/*
 * Receives the asynchronous result of the push-consent update. A failed call turns the push switch
 * off on screen, hides the loading indicator and cancels the call. Any response, successful or
 * not, is passed to a new PushUpdateHandler as message 100 with the response attached.
 */
package com.bravimex.bodykeykorea.ui.notification_settings;

import android.annotation.SuppressLint;
import android.os.Message;

import app.model.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushUpdateCallback implements Callback< BaseResponse > {

    public final NotificationSettingsActivity activity;
    public final boolean enabled;

    public PushUpdateCallback( NotificationSettingsActivity activity, boolean enabled ) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void onFailure( Call< BaseResponse > call, Throwable t ) {
        NotificationSettingsActivity.getBinding( activity ).switchPush.setSelected( false );

        NotificationSettingsActivity.cancelLoading( activity );
        call.cancel();
    }

    @SuppressLint( "HandlerLeak" )
    @Override
    public void onResponse( Call< BaseResponse > call, Response< BaseResponse > response ) {
        Message msg = new Message();
        msg.obj = response;
        msg.what = 100;
        new PushUpdateHandler( this ).sendMessage( msg );
    }
}
