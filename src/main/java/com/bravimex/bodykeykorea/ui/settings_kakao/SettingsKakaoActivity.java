/*
 * Lets the user link or unlink a Kakao account and keeps one connect button in step with that
 * state. initKakao builds a KakaoLogin with a listener, registers its callback and asks for
 * access-token info. The listener results set isKakaoConnected and redraw the button. Pressing the
 * button either starts login through the layout's login view or, when connected, unlinks.
 * Unlinking goes ahead only if userInfo.IsResetPW is set; otherwise the user is sent to reset the
 * password first, and a successful reset unlinks and restarts the app.
 */
package com.bravimex.bodykeykorea.ui.settings_kakao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.ui.binding.SettingsKakaoBinding;
import app.util.AndroidUtils;
import app.util.Logger;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.SettingResetPasswordActivity;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.UserAccount;

public class SettingsKakaoActivity extends BaseActivity {

    public SettingsKakaoBinding binding;

    /**
     * The button's text and selected state come only from this flag. login, onSuccess and
     * setKakaoID set it to true; onSessionClosed and logoutAndUnlink set it to false.
     */
    public boolean isKakaoConnected;
    /**
     * Created in initKakao during onCreate. onDestroy calls removeCallback on it, to match the
     * addCallback made there.
     */
    public KakaoLogin kakaoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SettingsKakaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();

        initKakao();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        kakaoManager.removeCallback();
    }

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onBackClick);
        binding.btnConnectKakao.setOnClickListener(this::onConnectKakaoClick);
    }

    private void onBackClick(View w) {
        finish();
    }

    public final void onConnectKakaoClick(View w) {
        if (isKakaoConnected) {
            if (userInfo.IsResetPW) {
                logoutAndUnlink();
            } else {
                // The positive action opens password reset, and the negative action only closes
                // the dialog.
                DialogUtils.show(context, R.string.intro_18,
                        (dialog, which) -> openResetPassword(),
                        (dialog, which) -> {});
            }
        } else {
            // Not connected: the click is handed to binding.loginButton, so login starts from that
            // view's own handler.
            binding.loginButton.performClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session gets the first look at each result. Results it handles return before
        // super is called.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        // The same request code as openResetPassword uses.
        if (requestCode == SettingResetPasswordActivity.REQUEST_CODE) {
            // Only RESULT_OK unlinks and restarts the app; a cancelled reset leaves the link as it
            // was.
            if (resultCode == Activity.RESULT_OK) {
                logoutAndUnlink();
                AndroidUtils.forceRestartApp(context, "logout");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void openResetPassword() {
        this.openActivityForResult(SettingResetPasswordActivity.class, SettingResetPasswordActivity.REQUEST_CODE);
    }

    public final void logoutAndUnlink() {
        (new Handler()).post(this::showLoading);
        isKakaoConnected = false;
        updateConnectButton();

        KakaoLogin.requestLogout(context);
        KakaoLogin.requestUnlink(new KakaoLogin.UnlinkListener() {
            @Override
            public void onUnlinkSuccess(String kakaoId) {
                (new Handler()).postDelayed(() -> hideLoading(), 1000);
            }

            @Override
            public void onUnlinkFailure(ErrorResult errorResult) {
                hideLoading();
            }

            @Override
            public void onUnlinkSessionClosed(ErrorResult errorResult) {
                hideLoading();
            }
        });
    }

    /**
     * Connected gives settings_40 and a selected button; otherwise settings_39 and not selected.
     * The hideLoading call means every listener result that redraws the button also ends the
     * spinner shown in initKakao.
     */
    public final void updateConnectButton() {
        binding.btnConnectKakao.setText(isKakaoConnected ? R.string.settings_40 : R.string.settings_39);
        binding.btnConnectKakao.setSelected(isKakaoConnected);
        hideLoading();
    }

    public void initKakao() {
        showLoading();
        kakaoManager = new KakaoLogin(activity, new KakaoLogin.LoginListener() {
            @Override
            public void signUp(String kakaoId, UserAccount account) {
                Logger.d("KAKAO_API", "");
            }

            @Override
            public void login(String kakaoId) {
                // The Kakao-login flag is written both in memory and in stored preferences.
                preferences.IsKakaoLogin = true;
                preferences.putBooleanItem("IsKakaoLogin", true);
                isKakaoConnected = true;
                updateConnectButton();
            }

            @Override
            public void onSuccess(String kakaoId) {
                isKakaoConnected = true;
                updateConnectButton();
            }

            @Override
            public void onWrongPhoneNumber() {
                DialogUtils.show(activity, R.string.intro_16);
            }

            @Override
            public void onSessionOpenFailed() {
                DialogUtils.show(activity, R.string.common_notice_2, R.string.intro_17);
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                isKakaoConnected = false;
                updateConnectButton();
            }

            @Override
            public void onLoginSuccess(String kakaoId, UserAccount account) {
                // Only this path sends the cleaned number and Kakao ID on through
                // requestSetUserInfo.
                if (account != null && account.getPhoneNumber() != null) {
                    // The order of replacements matters. "+82 10-0000-0000" becomes "+82
                    // 1000000000", then " 1000000000", then "1000000000". A null account or
                    // phone number skips this.
                    String mobile = account.getPhoneNumber().replace("-", "").replace("+82", "").replace(" ", "");
                    kakaoManager.requestSetUserInfo(mobile, kakaoId, account);
                }
            }

            @Override
            public void onLoginFailure(ErrorResult errorResult) {
                Logger.d("KAKAO_API", "");
            }

            @Override
            public void onServiceTermsSuccess(ServiceTermsResponse response) {

            }

            @Override
            public void onServiceTermsSessionClosed(ErrorResult errorResult) {

            }

            @Override
            public void onLoginSessionClosed(ErrorResult errorResult) {
                Logger.d("KAKAO_API", "");
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.d("KAKAO_API", "");
            }

            @Override
            public void setKakaoID() {
                isKakaoConnected = true;
                updateConnectButton();
            }

            @Override
            public void setFailKakaoID() {
                DialogUtils.show(activity, R.string.common_notice_2, R.string.intro_17);
            }
        });
        // The callback is added before requestAccessTokenInfo so that the token result reaches the
        // listener above.
        kakaoManager.addCallback();
        kakaoManager.requestAccessTokenInfo();
    }

}
