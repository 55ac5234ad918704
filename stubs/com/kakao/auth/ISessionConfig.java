// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
