/*
 * Gives the Kakao SDK its session and application settings through anonymous implementations.
 * Login is offered through KakaoTalk with individual approval, secure mode is off, the webview
 * timer is on and form data is saved. The application context is the BaseApplication singleton.
 */
package app.kakao;

import android.content.Context;

import com.bravimex.base.BaseApplication;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;

public class KakaoConfigAdapter extends KakaoAdapter {
    @Override
    public ISessionConfig getSessionConfig() {
        return new ISessionConfig() {
            @Override
            public AuthType[] getAuthTypes() {
                // The array holds a single type, so KakaoTalk is the only auth route this
                // configuration enables.
                return new AuthType[]{AuthType.KAKAO_TALK};
            }


            @Override
            public boolean isUsingWebviewTimer() {
                return true;
            }

            @Override
            public boolean isSecureMode() {
                return false;
            }

            @Override
            public ApprovalType getApprovalType() {
                return ApprovalType.INDIVIDUAL;
            }

            @Override
            public boolean isSaveFormData() {
                return true;
            }
        };
    }

    @Override
    public IApplicationConfig getApplicationConfig() {
        return new IApplicationConfig() {
            @Override
            public Context getApplicationContext() {
                return BaseApplication.getInstance();
            }
        };
    }
}
