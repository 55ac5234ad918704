/*
 * Links a Kakao account to the member who signs in on this screen. The user types a mobile number
 * and password, and btnLogin checks them and runs the inherited login2; when that succeeds it taps
 * loginButton. The KakaoLogin helper built in onCreate reports back through its listener. Service
 * terms set the two term flags, and a successful Kakao login calls connectKakaoAccount. That
 * method checks the Kakao phone number against the typed one, saves the Kakao ID on the server and
 * returns it to the caller with RESULT_OK. Activity results go to the Kakao session before the
 * base class.
 */
package com.bravimex.bodykeykorea.ui.kakao_connect_login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.member.MemberPrefs;
import app.model.BaseResponse;
import app.ui.binding.ActivityKakaoConnectLoginBinding;
import app.util.Logger;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.FindPasswordActivity;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.UserAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 카카오로그인 화면
 * 이 화면은 카카오계정 로그인 + 내 계정 로그인전환을 처리합니다.
 */
public class KakaoConnectLoginActivity extends BaseActivity {

    public static final int REQUEST_CODE = 2292;

    /**
     * Inflated at the start of onCreate, before any listener or callback can read it; every
     * handler here reads views through it.
     */
    public ActivityKakaoConnectLoginBinding binding;

    /**
     * Built in setupKakaoSession; onDestroy checks it for null before removing its callback.
     */
    public KakaoLogin kakaoLogin;

    /**
     * Set to true by onServiceTermsSuccess only when an allowed term's tag contains CCUPI_C, and
     * never set back to false.
     */
    public boolean hasCcupiTerms;
    /**
     * Becomes true as soon as any service-terms response arrives, whatever terms it holds;
     * connectKakaoAccount returns this value, not hasCcupiTerms, as AGREE_TERMS_RE.
     */
    public boolean serviceTermsLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityKakaoConnectLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Both calls must follow inflate, because the listeners are set on binding's views and the
        // Kakao callbacks later read the typed mobile number from binding.
        setupClickListeners();
        setupKakaoSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the addCallback at the end of setupKakaoSession, so the helper stops calling
        // into a destroyed screen.
        if (kakaoLogin != null) kakaoLogin.removeCallback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session gets the first look at every result; when it reports the result as
        // handled, the base class never sees it.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 클릭 리스너 설정
     */
    public void setupClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onTitleClick);
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.tvFindPassword.setOnClickListener(this::onFindPasswordClick);
    }

    /**
     * 카카오 세션 설정
     */
    public void setupKakaoSession() {
        // Of these callbacks, only onLoginSuccess and onServiceTermsSuccess change state; the rest
        // only log or do nothing, so failures leave the screen as it was and show no message.
        kakaoLogin = new KakaoLogin(activity, new KakaoLogin.LoginListener() {
            @Override
            public void onLoginSuccess(String id, UserAccount kakaoAccount) {
                Logger.d("KAKAO_API", "onLoginSuccess");
                connectKakaoAccount(id, kakaoAccount);
            }

            @Override
            public void onLoginFailure(ErrorResult errorResult) {
                Logger.d("KAKAO_API", "onLoginFailure");
            }

            @Override
            public void onLoginSessionClosed(ErrorResult errorResult) {
                Logger.d("KAKAO_API", "onLoginSessionClosed");
            }

            @Override
            public void onServiceTermsSuccess(ServiceTermsResponse termsResponse) {
                // Stops at the first allowed term whose tag contains CCUPI_C; with no match, or an
                // empty list, hasCcupiTerms keeps its previous value.
                for (int i = 0; i < termsResponse.getAllowedTerms().size(); i++) {
                    if (termsResponse.getAllowedTerms().get(i).getTag().contains("CCUPI_C")) {
                        hasCcupiTerms = true;
                        break;
                    }
                }
                serviceTermsLoaded = true;
            }

            @Override
            public void onServiceTermsSessionClosed(ErrorResult errorResult) {
            }

            @Override
            public void login(String id) {
                Logger.d("KAKAO_API", "login");
            }

            @Override
            public void onSessionOpenFailed() {
                Logger.d("KAKAO_API", "onSessionOpenFailed");
            }

            @Override
            public void signUp(String id, UserAccount kakaoAccount) {
                Logger.d("KAKAO_API", "signUp");
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            }

            @Override
            public void onSuccess(String id) {
                Logger.d("KAKAO_API", "requestAccessTokenInfo");
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            }

            @Override
            public void setKakaoID() {
            }

            @Override
            public void setFailKakaoID() {
            }

            @Override
            public void onWrongPhoneNumber() {

            }
        });
        // Registration comes after construction, and onDestroy undoes it.
        kakaoLogin.addCallback();
    }

    /**
     * 타이틀 클릭
     */
    private void onTitleClick(View view) {
        finish();
    }

    /**
     * 로그인 클릭
     */
    private void onLoginClick(View view) {
        attemptLogin();
    }

    /**
     * 비밀번호 찾기 클릭
     */
    private void onFindPasswordClick(View view) {
        openFindPassword();
    }

    /**
     * 비밀번호 찾기 화면 열기
     */
    public final void openFindPassword() {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        // REORDER_TO_FRONT brings an already running FindPasswordActivity to the front instead of
        // starting a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The result of request code 1 comes back through onActivityResult, where the Kakao
        // session sees it first.
        startActivityForResult(intent, 1);
    }

    /**
     * 로그인 로직
     */
    @SuppressLint("HandlerLeak")
    public final void attemptLogin() {
        String id = binding.etMobileNumber.getText().toString();
        String pw = binding.etPassword.getText().toString();

        // Validation shows its own dialog, so an empty field just ends the attempt here.
        if (!validateLoginInput(id, pw)) return;

        // login2 is inherited; the three empty strings are passed to it as they stand.
        login2(id, pw, "", "", "", new LoginListener() {
            @Override
            public void isSuccess(MemberPrefs memberPrefs) {
                // A successful sign-in is followed by a simulated tap on loginButton, a different
                // view from btnLogin, which started this method.
                binding.loginButton.performClick();
            }

            @Override
            public void isFail(String errorCode) {
            }

            @Override
            public void isNotConnectable() {
                DialogUtils.show(context, R.string.network_error_1);
            }
        });
    }

    /**
     * 로그인 입력값 검증
     */
    public final boolean validateLoginInput(String id, String pw) {
        // The id is checked first, so when both fields are empty only the id dialog appears;
        // whitespace-only input is not empty and passes.
        if (TextUtils.isEmpty(id)) {
            DialogUtils.show(context, R.string.common_notice_2, R.string.login_4);
            return false;
        }
        if (TextUtils.isEmpty(pw)) {
            DialogUtils.show(context, R.string.common_notice_2, R.string.login_5);
            return false;
        }
        return true;
    }

    /**
     * 카카오계정 연결
     */
    public final void connectKakaoAccount(String kakaoId, UserAccount kakaoAccount) {
        String mobileNumber = binding.etMobileNumber.getText().toString();

        // The phone-number check runs only when Kakao returned an account; a null account falls
        // through to the dialog in the final else.
        if (kakaoAccount != null) {
            String kakaoPhoneNumber = kakaoAccount.getPhoneNumber();
            if (kakaoPhoneNumber == null) {
                DialogUtils.show(context, R.string.intro_16);
                return;
            }
            // Strips dashes, the +82 prefix and spaces. For example, "+82 10-1234-5678" becomes
            // "1012345678".
            kakaoPhoneNumber = kakaoPhoneNumber.replace("-", "").replace("+82", "").replace(" ", "");

            // Uses containment, not equality, so typed "01012345678" contains "1012345678" and
            // passes, while any typed number lacking those digits shows intro_16.
            if (!mobileNumber.contains(kakaoPhoneNumber)) {
                DialogUtils.show(context, R.string.intro_16);
                return;
            }
        }

        if (kakaoAccount != null) {
            // 카카오 계정 사용자 정보 가져오기 성공
            if (NetworkUtils.isConnectable(context)) {
                showLoading();
                // Sends the Kakao ID as the last argument under the "KakaoID" field, with every
                // other field empty or false.
                Call<BaseResponse> kakaoCall = ApiFactory.user(context, preferences.ApiUrl).setUserInfo(preferences.ApiUrl,
                        "KakaoID", "", "", "",
                        "", "", "", "",
                        "", "", "", false, kakaoId
                );
                kakaoCall.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse> call, Response<BaseResponse> response) {
                        // The response is posted to a new Handler, which uses the Looper of the
                        // thread running onResponse, so the UI work runs as a separate message on
                        // that thread.
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        @SuppressLint("HandlerLeak") Handler h = new Handler() {
                            @Override
                            public void handleMessage(@NonNull Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;
                                    if (res.isSuccessful()) {
                                        // An HTTP success is not enough; the body's IsSuccess flag
                                        // must also be true before the screen returns the Kakao
                                        // ID.
                                        if (res.body().IsSuccess) {
                                            Intent intent = new Intent();
                                            intent.putExtra("KAKAO_ID", kakaoId);
                                            // The caller receives both the Kakao ID and whether
                                            // service terms had loaded by the time the server
                                            // answered.
                                            intent.putExtra("AGREE_TERMS_RE", serviceTermsLoaded);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            DialogUtils.show(context, R.string.network_error_2);
                                        }
                                    } else {
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                }
                            }
                        };
                        h.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // On transport failure the loading indicator is cleared but no dialog is
                        // shown, so the user stays on this screen with no message.
                        hideLoading();
                        call.cancel();
                    }
                });
            } else {
                DialogUtils.show(context, R.string.network_error_1);
            }

        } else {
            DialogUtils.show(activity, R.string.common_notice_2, R.string.intro_17);
        }
    }

}
