// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
// me, serviceTerms and unlink answer from the account of the open session (system properties
// kakao.account.*, see com.kakao.auth.KakaoSDK); a closed session gets onSessionClosed. Callbacks
// run on the main looper.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.UserAccount;

public final class UserManagement {
    private static final UserManagement INSTANCE = new UserManagement();

    private UserManagement() {
    }

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    /**
     * No request is sent: the profile comes from system properties read at call time, and
     * onFailure is never called, whereas the SDK can report network or server errors through it.
     */
    public void me(MeV2ResponseCallback callback) {
        Session session = Session.getCurrentSession();
        if (!session.isOpened()) {
            main().post(() -> callback.onSessionClosed(ErrorResult.sessionClosed()));
            return;
        }
        MeV2Response response = new MeV2Response(session.getUserId(), UserAccount.fromSettings());
        main().post(() -> callback.onSuccess(response));
    }

    public void serviceTerms(ApiResponseCallback<ServiceTermsResponse> callback) {
        if (!Session.getCurrentSession().isOpened()) {
            main().post(() -> callback.onSessionClosed(ErrorResult.sessionClosed()));
            return;
        }
        ServiceTermsResponse response = new ServiceTermsResponse(System.getProperty("kakao.account.allowedTerms", ""));
        main().post(() -> callback.onSuccess(response));
    }

    public void requestLogout(LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        main().post(callback::onCompleteLogout);
    }

    public void requestUnlink(UnLinkResponseCallback callback) {
        Session session = Session.getCurrentSession();
        if (!session.isOpened()) {
            main().post(() -> callback.onSessionClosed(ErrorResult.sessionClosed()));
            return;
        }
        long id = session.getUserId();
        // Unlink only clears the local session here; the SDK also unlinks the app from the account
        // on Kakao's server.
        session.close();
        main().post(() -> callback.onSuccess(id));
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
