// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public void onFailure(ErrorResult errorResult) {
    }

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onSuccess(T result);
}
