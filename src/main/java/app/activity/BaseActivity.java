/*
 * Base class for the app's screens, holding the shared context, activity, preference and member
 * fields. onCreate plays the start animation, sets a white window background, fills those fields
 * through initState, runs checkLogin and clears notifications. onResume records the resumed class
 * name and calls initState again. login2 sends an asynchronous login request; LoginCallback and
 * LoginHandler take the reply back to the caller's LoginListener. The loading overlay opened by
 * login2 is closed by those classes or by onDestroy.
 */
package app.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.res2.AnimRes;
import app.res2.ColorRes;
import app.api.ApiFactory;
import app.api.NetworkUtils;
import app.config.PreferenceStore;
import app.member.MemberPrefs;
import app.model.LoginRequest;
import app.util.LocaleUtils;

import com.bravimex.base.BaseApplication;
import com.heapanalytics.android.internal.HeapInternal;

public abstract class BaseActivity
		extends
		AppCompatActivity {

	/**
	 * Set to this by initState unless a subclass assigned it earlier; the navigation and toast
	 * helpers read it, so they need onCreate to have run.
	 */
	public Context context;

	public Activity activity;

	public PreferenceStore preferences;

	public MemberPrefs userInfo;

	/**
	 * 알림 취소
	 */
	public final void cancelNotifications() {
		// getSystemService may return null, hence the check before cancelAll.
		var notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

		if ( notificationManager != null ) {
			notificationManager.cancelAll();
		}
	}

	/**
	 * 화면 로딩중 이미지 숨기기
	 */
	public void hideLoading() {
		BaseApplication.getInstance().closeLoading();
	}

	/**
	 * 화면 이동 요청. 결과값 받기
	 */
	public void openActivityForResult( Class<?> cls, int requestCode ) {
		Intent intent = new Intent( context, cls );
		// REORDER_TO_FRONT brings a running instance of cls to the front instead of stacking a new
		// one.
		intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
		activity.startActivityForResult( intent, requestCode );
	}

	/**
	 * 화면 이동 요청
	 */
	public void openActivity( Class<?> cls, Intent intent ) {
		// Changes the caller's own Intent object: its target class and flags are overwritten.
		intent.setClass( context, cls );
		intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
		// When context is this activity, this call also goes through the startActivity override
		// below, which adds the same flag again.
		context.startActivity( intent );
	}

	@Override
	public void finish() {
		super.finish();

		// Called right after super.finish so the end_enter/end_exit pair replaces the default
		// close transition.
		overridePendingTransition( AnimRes.end_enter, AnimRes.end_exit );
	}

	/**
	 * Activity 기초 세팅
	 */
	public final void initState() {
		LocaleUtils.setResources( this );

		if ( context == null )
			context = this;

		if ( activity == null )
			activity = this;

		if ( preferences == null ) {
			preferences = PreferenceStore.getInstance( this );
		}

		// Reloads not only when null but also when UID is empty, so every initState call retries
		// until a UID is present.
		if ( userInfo == null || TextUtils.isEmpty( userInfo.UID ) )
			userInfo = MemberPrefs.getInstance( this );
	}

	/**
	 * 로그인 여부
	 */
	public final void checkLogin() {
		if ( TextUtils.isEmpty( preferences.Token ) ) {
			if ( !isNotEmpty( preferences.LoginID ) ) {
			}
		}
	}

	/**
	 * 화면 로딩중 이미지 표시
	 */
	public void showLoading() {
		BaseApplication.getInstance().openLoading( BaseActivity.this, null );
	}

	public void login2( String telHp, String pwd, String type, String kakaoID, String token, LoginListener listener ) {
		// Returns before showLoading, so nothing needs hiding when the device is offline.
		if ( !NetworkUtils.isConnectable( context ) ) {
			listener.isNotConnectable();
			return;
		}

		showLoading();

		LoginRequest request = new LoginRequest();
		request.TelHp = telHp;
		request.Pwd = pwd;
		request.Type = type;
		request.KakaoID = kakaoID;
		request.Token = token;

		// enqueue returns at once; the reply arrives later in LoginCallback, which keeps this
		// activity so it can hide the overlay and update preferences.
		ApiFactory.user( context, preferences.ApiUrl ).login(
				preferences.ApiUrl, request
		).enqueue(
				new LoginCallback( this, listener )
		);
	}

	/**
	 * 문자열 검사 - 값 있는지
	 *
	 * @param value 검사 대상
	 *
	 * @return 값이 있으면 true
	 */
	public final boolean isNotEmpty( String value ) {
		return !TextUtils.isEmpty( value );
	}

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		HeapInternal.autoInit( this );

		super.onCreate( savedInstanceState );

		overridePendingTransition( AnimRes.start_enter, AnimRes.start_exit );

		getWindow().setBackgroundDrawableResource( ColorRes.white );

		// Must run before checkLogin, which reads preferences.
		initState(); // 화면 전역변수들 준비

		checkLogin(); // 로그인 여부 확인

		cancelNotifications(); // 푸시 알림 제거
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		hideLoading();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

		// getClass gives the runtime subclass, so the subclass's fully qualified name is stored,
		// in memory only.
		preferences.CurrentActivity = getClass().getName();

		initState(); // 화면 전역변수들 준비
	}

	@Override
	public void startActivity( Intent intent ) {
		// Every launch from this activity gets REORDER_TO_FRONT; the caller's Intent is changed in
		// place.
		intent.addFlags( Intent.FLAG_ACTIVITY_REORDER_TO_FRONT );
		super.startActivity( intent );
	}

	/**
	 * 메시지 토스트
	 */
	public void toast( CharSequence message ) {
		Toast.makeText( context, message, Toast.LENGTH_LONG ).show();
	}

	/**
	 * isSuccess gets the member data of a successful login, isFail the server's error message
	 * code, and isNotConnectable fires when no network is available before sending.
	 */
	public interface LoginListener {

		void isSuccess( MemberPrefs loginResponse );

		void isFail( String errorCode );

		void isNotConnectable();

	}

}
