/*
 * Connects the Kakao SDK session to the app's own user API and reports outcomes through a
 * LoginListener. addCallback registers sessionCallback; when the session opens, it requests the
 * service terms and the user profile, and the profile's id and account go to onLoginSuccess.
 * requestGetCheckID sends an id to the server, and CheckIdCallback with CheckIdHandler turn the
 * reply into signUp or login. requestSetUserInfo checks the Kakao phone number against the id
 * before saving, and logout and unlink are static.
 */
package app.kakao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.api.ApiFactory;
import app.api.NetworkUtils;
import app.config.PreferenceStore;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.res2.StringResources;
import app.util.Logger;

import com.bravimex.base.BaseApplication;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.AuthService;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.exception.KakaoException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KakaoLogin {
    /**
     * Public so that CheckIdHandler can reach the listener and activity through CheckIdCallback;
     * all three fields are set in the constructor.
     */
    public LoginListener listener;
    public Activity mActivity;
    public PreferenceStore mSettings;

    public KakaoLogin(Activity activity, LoginListener listener){
        mActivity = activity;
        mSettings = PreferenceStore.getInstance(mActivity);
        this.listener = listener;
    }

    /**
     * Kept as one field so that addCallback and removeCallback pass the same instance;
     * removeCallback can only take off the object that addCallback put on.
     */
    public ISessionCallback sessionCallback = new ISessionCallback() {
        @Override
        public void onSessionOpened() {
            Logger.i("KAKAO_SESSION", "로그인 성공");

            String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
            long ExpiresAt = Session.getCurrentSession().getTokenInfo().refreshTokenExpiresAt();

            // The service-terms and profile requests are started back to back without waiting, so
            // nothing here orders their callbacks relative to each other.
            UserManagement.getInstance().serviceTerms(new ApiResponseCallback<ServiceTermsResponse>() {
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    listener.onServiceTermsSessionClosed(errorResult);
                }
                @Override
                public void onSuccess(ServiceTermsResponse response) {
                    listener.onServiceTermsSuccess(response);
                }
            });

            UserManagement.getInstance().me(new MeV2ResponseCallback() {
                @Override
                public void onFailure(ErrorResult errorResult) {
                    // Both failure paths of the profile request notify the listener and then show
                    // the same toast asking the user to check their Kakao account.
                    Logger.e("KAKAO_API", "사용자 정보 요청 실패: " + errorResult);
                    listener.onLoginFailure(errorResult);

                    Toast.makeText(mActivity, "카카오 계정을 확인해주세요.", Toast.LENGTH_LONG).show();
                }
                @Override
                public void onSessionClosed(ErrorResult errorResult) {
                    Logger.i("KAKAO_API", "세션이 닫혀 있음" + errorResult);
                    listener.onLoginSessionClosed(errorResult);

                    Toast.makeText(mActivity, "카카오 계정을 확인해주세요.", Toast.LENGTH_LONG).show();
                }
                @Override
                public void onSuccess(MeV2Response result) {
                    Logger.i("KAKAO_API", "사용자 아이디: " + result.getId());

                    UserAccount kakaoAccount = result.getKakaoAccount();
                    // The numeric id is turned into decimal text, so an id of 12345 reaches the
                    // listener as "12345".
                    listener.onLoginSuccess("" + result.getId(), kakaoAccount);
                }
            });
        }

        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // A failure to open the session reaches the listener without the exception.
            listener.onSessionOpenFailed();
        }
    };

    public void getUserInfo() {
    }

    /**
     * 로그아웃
     */
    public static void requestLogout(Context mContext){
        // Logout is sent only when the stored preferences mark the user as logged in through
        // Kakao; otherwise the call does nothing.
        if(PreferenceStore.getInstance(mContext).IsKakaoLogin){
            UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    Logger.i("KAKAO_API", "로그아웃 완료");
                }
            });
        }
    }

    /**
     * 연결 끊기
     */
    public static void requestUnlink(UnlinkListener listener) {

        // Unlink reports to its own UnlinkListener rather than a LoginListener, so it can be
        // called without constructing a KakaoLogin.
        UserManagement.getInstance().requestUnlink(new UnLinkResponseCallback() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.e("KAKAO_API", "연결 끊기 실패: " + errorResult);
                listener.onUnlinkFailure(errorResult);
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                Logger.e("KAKAO_API", "세션이 닫혀 있음: " + errorResult);
                listener.onUnlinkSessionClosed(errorResult);
            }

            @Override
            public void onSuccess(Long result) {
                Logger.i("KAKAO_API", "연결 끊기 성공. id: " + result);
                // The unlinked user id arrives as a Long and is passed on as text.
                listener.onUnlinkSuccess("" + result);
            }
        });
    }




    /**
     * 현재 세션의 유효한 토큰 정보로 확인한다.
     */
    public void requestAccessTokenInfo() {
        // Reports through onSuccess, onFailure and onSessionClosed, the three LoginListener
        // methods that no other request in this class uses.
        AuthService.getInstance().requestAccessTokenInfo(new ApiResponseCallback<AccessTokenInfoResponse>() {
            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.e("KAKAO_API", "토큰 정보 요청 실패: " + errorResult);
                listener.onFailure(errorResult);
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                Logger.e("KAKAO_API", "세션이 닫혀 있음: " + errorResult);
                listener.onSessionClosed(errorResult);
            }

            @Override
            public void onSuccess(AccessTokenInfoResponse result) {
                long userId = result.getUserId();
                Logger.i("KAKAO_API", "사용자 아이디: " + userId);

                Logger.i("KAKAO_API", "남은 시간 (ms): " + result.getExpiresInMillis());

                listener.onSuccess("" + userId);

                String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                long ExpiresAt = Session.getCurrentSession().getTokenInfo().refreshTokenExpiresAt();
            }
        });
    }

    /**
     * 세션 콜백 추가
     */
    public void addCallback(){
        // Clearing first drops every callback already on the session, including ones from other
        // KakaoLogin instances. After this call only this sessionCallback remains, and calling it
        // twice does not register it twice.
        Session.getCurrentSession().clearCallbacks();
        Session.getCurrentSession().addCallback(sessionCallback);
    }

    /**
     * 세션 콜백 삭제
     */
    public void removeCallback(){
        Session.getCurrentSession().removeCallback(sessionCallback);
    }



    public void requestGetCheckID(String id, UserAccount userAccount){
        // Without a connection, no request is made and network_error_1 is shown instead.
        if (NetworkUtils.isConnectable(mActivity)) {
            // The loading indicator opened here is closed either by CheckIdCallback on a transport
            // failure or by CheckIdHandler once a reply is handled.
            BaseApplication.getInstance().openLoading(mActivity, null);

            // The id and account travel inside CheckIdCallback so that a successful reply can hand
            // both straight to signUp without another profile request.
            ApiFactory.user(mActivity, mSettings.ApiUrl).getCheckID(mSettings.ApiUrl,"KAKAO", id).enqueue(new CheckIdCallback(this, id, userAccount));

        } else {
            DialogUtils.show(mActivity, StringResources.network_error_1);
        }
    }

    public void requestSetUserInfo(String id, String pwd, UserAccount userAccount){
        // A missing Kakao account ends the flow through setFailKakaoID before any phone check or
        // network call.
        if(userAccount == null){
            //카카오 계정정보가 없습니다..
            listener.setFailKakaoID();
            return;
        }
        String phoneNum = userAccount.getPhoneNumber();
        // Strips dashes, the +82 prefix and spaces in that order; "+82 10-1234-5678" becomes "
        // 1012345678" after the first two steps and "1012345678" at the end.
        phoneNum = phoneNum.replace("-","").replace("+82","").replace(" ","");

        // The normalized number must appear somewhere in the id: an id of "01012345678" contains
        // "1012345678" and passes, while any other id calls onWrongPhoneNumber and stops.
        if(!id.contains(phoneNum)){
            listener.onWrongPhoneNumber();
            return;
        }

        if (NetworkUtils.isConnectable(mActivity)) {
            BaseApplication.getInstance().openLoading(mActivity, null);

            // Sends the password with the fixed "KakaoID" value and empty strings for the other
            // fields. The reply is handled inline in the same code-100 message pattern as
            // CheckIdHandler.
            ApiFactory.user(mActivity, mSettings.ApiUrl).setUserInfo(mSettings.ApiUrl,"KakaoID", "", "", "", "", "", "", "", "", "", "", false,pwd).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // A transport failure only closes the loading indicator; the listener is not
                    // notified.
                    BaseApplication.getInstance().closeLoading();
                    call.cancel();
                }

                @Override
                @SuppressLint("HandlerLeak")
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;

                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                BaseApplication.getInstance().closeLoading();
                                Response<BaseResponse> r = (Response<BaseResponse>) msg.obj;
                                if (r.isSuccessful()) {
                                    // An unsuccessful HTTP status and a body with IsSuccess false
                                    // both end in the network_error_2 dialog; only a successful
                                    // body calls setKakaoID.
                                    if(r.body().IsSuccess){
                                        listener.setKakaoID();
                                    }else{
                                        DialogUtils.show(mActivity, StringResources.network_error_2);
                                    }
                                } else {
                                    DialogUtils.show(mActivity, StringResources.network_error_2);
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
        } else {
            DialogUtils.show(mActivity, StringResources.network_error_1);
        }
    }

    /**
     * Static accessor that returns the listener of the given instance, the same value as its
     * public field.
     */
    public static LoginListener getListener(KakaoLogin kakaoLogin) {
        return kakaoLogin.listener;
    }


    /**
     * Callbacks are grouped by request: token info, profile, service terms, the server ID check,
     * the phone-checked user update and session opening.
     */
    public interface LoginListener {
        void onSuccess(String id);
        void onFailure(ErrorResult result);
        void onSessionClosed(ErrorResult result);

        void onLoginSuccess(String id, UserAccount kakaoAccount);
        void onLoginFailure(ErrorResult result);
        void onLoginSessionClosed(ErrorResult result);

        void onServiceTermsSuccess(ServiceTermsResponse response);
        void onServiceTermsSessionClosed(ErrorResult result);

        void signUp(String id, UserAccount kakaoAccount);

        void login(String id);

        void setFailKakaoID();
        void onWrongPhoneNumber();
        void setKakaoID();

        void onSessionOpenFailed();
    }

    /**
     * Reports the three outcomes of requestUnlink.
     */
    public interface UnlinkListener {
        void onUnlinkFailure(ErrorResult result);
        void onUnlinkSessionClosed(ErrorResult result);
        void onUnlinkSuccess(String result);
    }
}
