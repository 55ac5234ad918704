/*
 * Retrofit callback for login2: on failure it hides the loading overlay and cancels the call, and
 * on any response it wraps the Response in a Message with what 100 and passes it to a new
 * LoginHandler, which does all result handling.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.os.Message;

import app.model.LoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback
		implements
		Callback<LoginResponse> {

	public final BaseActivity activity;

	public final BaseActivity.LoginListener listener;

	public LoginCallback( BaseActivity activity, BaseActivity.LoginListener listener ) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onFailure( Call<LoginResponse> call, Throwable t ) {
		activity.hideLoading();
		call.cancel();
	}

	@SuppressLint ( "HandlerLeak" )
	@Override
	public void onResponse( Call<LoginResponse> call, Response<LoginResponse> response ) {
		Message msg = new Message();
		msg.obj = response;
		msg.what = 100;
		// The no-argument Handler constructor binds to the Looper of the thread running
		// onResponse.
		new LoginHandler( this ).sendMessage( msg );
	}
}
