/*
 * Finishes a push-consent update on the looper of the thread that created it, which is the thread
 * that ran PushUpdateCallback.onResponse. It acts only on message 100 carrying the response. It
 * hides the loading indicator, then shows a success dialog only when the HTTP status is successful
 * and the body's IsSuccess is true. Otherwise it turns the push switch off and shows an error
 * dialog.
 */
package com.bravimex.bodykeykorea.ui.notification_settings;

import android.os.Handler;
import android.os.Message;

import app.dialog.DialogUtils;
import app.model.BaseResponse;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Response;

public class PushUpdateHandler extends Handler {
    public final PushUpdateCallback outer;

    public PushUpdateHandler( PushUpdateCallback outer ) {
        this.outer = outer;
    }

    @Override
    public void handleMessage( Message msg ){
        if( msg.what != 100 ) return;

        NotificationSettingsActivity.dismissLoading( outer.activity );

        Response< BaseResponse > response = (Response< BaseResponse >)msg.obj;
        if( response.isSuccessful() ){
            if( response.body().IsSuccess ){

                // For the enabled case, the success text has #DATE# replaced by the current time,
                // formatted with the pattern from R.string.datetime_5.
                SimpleDateFormat formatter = new SimpleDateFormat( outer.activity.getString( R.string.datetime_5 ) );

                if( outer.enabled ){
                    DialogUtils.show( NotificationSettingsActivity.getSettingsContext( outer.activity ), outer.activity.getString( R.string.settings_37 ).replace( "#DATE#", formatter.format( new Date() ) ) );
                }
                else{
                    DialogUtils.show( NotificationSettingsActivity.getSuccessContext( outer.activity ), outer.activity.getString( R.string.settings_38 ) );
                }
            }
            else{
                NotificationSettingsActivity.getBinding( outer.activity ).switchPush.setSelected( false );

                DialogUtils.show( NotificationSettingsActivity.getFailureContext( outer.activity ), R.string.network_error_2 );
            }
        }
        else{
            NotificationSettingsActivity.getBinding( outer.activity ).switchPush.setSelected( false );

            DialogUtils.show( NotificationSettingsActivity.getErrorContext( outer.activity ), R.string.network_error_2 );
        }

        // Saves whatever the push switch now shows through applySwitchState: the user's choice
        // after a success, or false after any failure.
        NotificationSettingsActivity.applySwitchState( outer.activity, NotificationSettingsActivity.getBinding( outer.activity ).switchPush.getId(), NotificationSettingsActivity.getBinding( outer.activity ).switchPush.isSelected() );
    }
}
