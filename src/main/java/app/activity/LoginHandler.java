/*
 * Handles the login reply posted by LoginCallback, acting only on what 100, the code LoginCallback
 * uses. It first hides the loading overlay. On a successful HTTP response whose body reports
 * success, it stores the token, member data and login fields in preferences and notifies the
 * listener. On a body-level failure, it shows a message chosen by error code and calls isFail. On
 * a non-2xx response, it shows only a generic network dialog.
 */
package app.activity;

import android.os.Handler;
import android.os.Message;

import app.res2.StringResources;
import app.dialog.DialogUtils;
import app.member.MemberPrefs;
import app.model.LoginResponse;

import com.heapanalytics.android.internal.HeapInternal;

import retrofit2.Response;

public class LoginHandler
		extends
		Handler {

	public final LoginCallback callback;

	public LoginHandler( LoginCallback callback ) {
		super();
		this.callback = callback;
	}

	@Override
	public void handleMessage( Message msg ) {
		if ( msg.what == 100 ) {
			callback.activity.hideLoading();

			Response<LoginResponse> response = ( Response<LoginResponse> ) msg.obj;

			if ( response.isSuccessful() ) {
				if ( response.body().IsSuccess ) {
					// The token is kept in the in-memory field and also written under the key
					// "token".
					callback.activity.preferences.Token = response.body().Token;
					callback.activity.preferences.putStringItem( "token", callback.activity.preferences.Token );

					// Replaces the shared MemberPrefs instance with the response data before
					// userInfo.setPreference runs.
					MemberPrefs.instance = response.body().Data;

					callback.activity.userInfo.setPreference();

					callback.activity.preferences.IsJoinProgram = response.body().Data.IsJoinProgram;
					callback.activity.preferences.putBooleanItem( "IsJoinProgram", callback.activity.preferences.IsJoinProgram );

					// Compares against the LoginID saved before this login, since it is
					// overwritten below. If a different number logs in, isSuccess waits for the
					// dialog tap. Dialog.show returns at once, so the LoginID, ProgramType and
					// IsProNorberio writes finish first. On the direct path, isSuccess runs before
					// those writes.
					if ( !callback.activity.preferences.LoginID.isEmpty() && !callback.activity.preferences.LoginID.equals( response.body().Data.TelHp ) ) {
						DialogUtils.show( callback.activity.context, StringResources.common_login_error_3, ( dialog, which ) -> {
							HeapInternal.capture_android_content_DialogInterface_OnClickListener_onClick( dialog, which );
							callback.listener.isSuccess( response.body().Data );
						} );
					}
					else {
						callback.listener.isSuccess( response.body().Data );
					}

					callback.activity.preferences.LoginID = response.body().Data.TelHp;
					callback.activity.preferences.putStringItem( "LoginID", callback.activity.preferences.LoginID );

					callback.activity.userInfo.ProgramType = response.body().Data.ProgramType;
					callback.activity.userInfo.putStringItem( "ProgramType", callback.activity.userInfo.ProgramType );

					callback.activity.userInfo.IsProNorberio = response.body().Data.IsProNorberio;
					callback.activity.userInfo.putBooleanItem( "IsProNorberio", callback.activity.userInfo.IsProNorberio );
				}
				else {
					// Either of the first two codes also turns off auto login and Kakao login, so
					// they are not retried automatically.
					if ( "MSGCODE1".equals( response.body().ErrorMsg ) || "MSGCODE2".equals( response.body().ErrorMsg ) ) {
						DialogUtils.show( callback.activity.context, StringResources.common_notice, StringResources.common_login_error_1 );

						callback.activity.preferences.UseAutoLogin = false;
						callback.activity.preferences.putBooleanItem( "UseAutoLogin", false );

						callback.activity.preferences.IsKakaoLogin = false;
						callback.activity.preferences.putBooleanItem( "IsKakaoLogin", false );
					}
					else if ( "MSGCODE44".equals( response.body().ErrorMsg ) ) {
						DialogUtils.show( callback.activity.context, StringResources.common_notice, StringResources.common_login_error_2 );
					}
					else {
						DialogUtils.show( callback.activity.context, StringResources.network_error_2 );
					}

					// Called after the dialog is shown, whatever the error code.
					callback.listener.isFail( response.body().ErrorMsg );
				}
			}
			else {
				DialogUtils.show( callback.activity.context, StringResources.network_error_2 );
			}
		}
	}
}
