// Stand-in for the Kakao SDK v1 (com.kakao.sdk:auth/usermgmt), which no registry serves.
// A plain button: a click opens the Kakao session (see com.kakao.auth.Session for the account).
package com.kakao.usermgmt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.kakao.auth.AuthType;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) setText("카카오 로그인");
        setOnClickListener(v -> {
            KakaoAdapter adapter = KakaoSDK.getAdapter();
            AuthType[] types = adapter != null ? adapter.getSessionConfig().getAuthTypes() : null;
            Session.getCurrentSession().open(types != null && types.length > 0 ? types[0] : AuthType.KAKAO_TALK);
        });
    }
}
