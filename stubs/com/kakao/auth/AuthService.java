// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.auth;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.network.response.AccessTokenInfoResponse;
import com.kakao.network.ErrorResult;

public final class AuthService {
    private static final AuthService INSTANCE = new AuthService();

    private AuthService() {
    }

    public static AuthService getInstance() {
        return INSTANCE;
    }

    /** Answers the open session's user id and the time left on its access token. */
    public void requestAccessTokenInfo(ApiResponseCallback<AccessTokenInfoResponse> callback) {
        Session session = Session.getCurrentSession();
        if (!session.isOpened()) {
            main().post(() -> callback.onSessionClosed(ErrorResult.sessionClosed()));
            return;
        }
        long left = session.getTokenInfo().accessTokenExpiresAt() - System.currentTimeMillis();
        AccessTokenInfoResponse info = new AccessTokenInfoResponse(session.getUserId(), Math.max(0, left));
        main().post(() -> callback.onSuccess(info));
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
