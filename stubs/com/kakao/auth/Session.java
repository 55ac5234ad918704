// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
// The session opens (LoginButton) for the account in the system property kakao.account.id, with a
// fresh access token; without that property it fails with a KakaoException. Callbacks run on the
// main looper, as the SDK's do.
package com.kakao.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.util.exception.KakaoException;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Session {
    private static final Session CURRENT = new Session();

    private final List<ISessionCallback> callbacks = new CopyOnWriteArrayList<>();
    private AccessToken tokenInfo = new AccessToken(null, 0, 0);
    private long userId;

    private Session() {
    }

    public static Session getCurrentSession() {
        return CURRENT;
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /** No sign-in activity is started by this stand-in, so no result belongs to the session. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public AccessToken getTokenInfo() {
        return tokenInfo;
    }

    public boolean isOpened() {
        return tokenInfo.getAccessToken() != null;
    }

    public long getUserId() {
        return userId;
    }

    /** Opens the session for the configured account (called by LoginButton). */
    public void open(AuthType authType) {
        String id = System.getProperty("kakao.account.id");
        long parsed = 0;
        try {
            if (id != null) parsed = Long.parseLong(id.trim());
        } catch (NumberFormatException ignored) {
        }
        if (parsed == 0) {
            close();
            KakaoException error = new KakaoException("no Kakao account is set (kakao.account.id)");
            for (ISessionCallback cb : callbacks) main().post(() -> cb.onSessionOpenFailed(error));
            return;
        }
        long now = System.currentTimeMillis();
        userId = parsed;
        tokenInfo = new AccessToken(UUID.randomUUID().toString().replace("-", ""),
                now + 12L * 3600_000L, now + 60L * 24 * 3600_000L);
        for (ISessionCallback cb : callbacks) main().post(cb::onSessionOpened);
    }

    public void close() {
        userId = 0;
        tokenInfo = new AccessToken(null, 0, 0);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /** The session's token: the access token and when it and the refresh token expire (ms). */
    public static final class AccessToken {
        private final String accessToken;
        private final long accessTokenExpiresAt;
        private final long refreshTokenExpiresAt;

        AccessToken(String accessToken, long accessTokenExpiresAt, long refreshTokenExpiresAt) {
            this.accessToken = accessToken;
            this.accessTokenExpiresAt = accessTokenExpiresAt;
            this.refreshTokenExpiresAt = refreshTokenExpiresAt;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public long accessTokenExpiresAt() {
            return accessTokenExpiresAt;
        }

        public long refreshTokenExpiresAt() {
            return refreshTokenExpiresAt;
        }
    }
}
