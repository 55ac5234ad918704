/*
 * Runs the login screen, which signs in by phone number and password, by a stored token (auto
 * login or fingerprint), or through Kakao. Every path ends in performLogin, which hands the
 * credentials to login2 with a listener. On success the listener stores the login choices in
 * preferences and then opens the reset-password screen, the terms step, or MainActivity. onCreate
 * must inflate binding before bindClickListeners and initLoginScreen run, because both read it.
 * State shared across calls: loginInProgress guards the Kakao button, termsAgreeReturned picks the
 * terms step after login, and kakaoLoginManager holds a callback that is added in initKakaoLogin
 * and removed in onDestroy.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.activity.BaseActivity;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.member.MemberPrefs;
import app.model.BaseResponse;
import app.model.response.RegisterCheckResponse;
import app.signup.dialog.TermsAgreeDialog;
import app.ui.binding.LoginBinding;
import app.util.AndroidUtils;
import app.bodykey.main.DateUtils;
import app.util.Logger;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.kakao_connect_login.KakaoConnectLoginActivity;
import com.bravimex.bodykeykorea.ui.settings_bio.SettingsBioActivity;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.UserAccount;

import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    /**
     * Null until onCreate inflates it; every handler and callback below reads views through it.
     */
    public LoginBinding binding;

    public static final int REQUEST_CODE = 9494;
    /**
     * Extra key that onActivityResult reads from the Kakao connect result; its value becomes the
     * kakaoId of a KAKAO login.
     */
    public static final String KAKAO_ID = "KAKAO_ID";
    /**
     * Extra key for a boolean in the Kakao connect result; it overwrites termsAgreeReturned before
     * that login runs.
     */
    public static final String AGREE_TERMS_RE = "AGREE_TERMS_RE";

    /**
     * Closes the screen without setting a result.
     */
    private void onTitleClick(View v) {
        finish();
    }

    private void onLoginClick(View v) {
        attemptLogin();
    }

    private void onFindPasswordClick(View v) {
        startFindPassword();
    }

    private void onBioLoginClick(View v) {
        startBioLogin();
    }

    /**
     * The flag blocks repeated taps until a Kakao listener callback clears it. setKakaoID,
     * setFailKakaoID, onWrongPhoneNumber and the two service-terms callbacks leave it set.
     */
    private void onKakaoLoginClick(View v) {
        if (!loginInProgress) {
            loginInProgress = true;
            binding.loginButton.performClick();
        }
    }

    public boolean loginInProgress = false;

    /**
     * Created in initKakaoLogin. onDestroy calls removeCallback on it, so initKakaoLogin must have
     * run first.
     */
    public KakaoLogin kakaoLoginManager;
    /**
     * Set to true in onServiceTermsSuccess when an allowed term's tag contains "CCUPI_C"; nothing
     * in this class sets it back to false.
     */
    public boolean hasCcupiTerms;
    /**
     * When true, an account that has not agreed to terms is sent straight to SetTermsAgree after
     * login. When false, TermsAgreeDialog is shown instead.
     */
    public boolean termsAgreeReturned = false;

    /**
     * Records terms agreement on the server, then opens MainActivity. When offline it shows
     * network_error_1 and makes no request.
     */
    public void SetTermsAgree() {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // The spinner shown here is hidden in both onFailure and the response handler.
        showLoading();
        ApiFactory.user(context, preferences.ApiUrl)
                .SetTermsAgree(preferences.ApiUrl, "")
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable e) {
                        // A transport failure only hides the spinner; no message is shown, so the
                        // user stays on this screen.
                        hideLoading();
                        call.cancel();
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                        // The response is wrapped in a Message with what = 100 and passed to a
                        // Handler. The Handler is created in onResponse, so it is bound to that
                        // thread's Looper.
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();

                                    Response<? extends BaseResponse> res = (Response<? extends BaseResponse>) msg.obj;
                                    // An HTTP error and a body with IsSuccess false both show
                                    // network_error_2.
                                    if (res.isSuccessful()) {
                                        if (res.body().IsSuccess) {
                                            goMainActivity();
                                        } else {
                                            DialogUtils.show(context, R.string.network_error_2);
                                        }
                                    } else {
                                        DialogUtils.show(context, R.string.network_error_2);
                                    }
                                }
                            }
                        };
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Runs only when fingerprint login is not fully set up (UseBioLogin, RegBioLogin and a
     * non-empty Token). In that case it restores the save-ID state and may start a token auto
     * login.
     */
    public final void restoreSavedLoginState() {
        if (!(preferences.UseBioLogin && preferences.RegBioLogin && !preferences.Token.isEmpty())) {
            binding.ckbSaveID.setChecked(preferences.UseSaveID);
            if (preferences.UseSaveID) {
                binding.etMobileNumber.setText(preferences.LoginID);
            }

            // AutoLoginDate is parsed as a date at midnight. A stored value later than the current
            // moment is cleared, which turns auto login off below. Today's date parses to today's
            // midnight, which is already past, so it is kept.
            if (!preferences.AutoLoginDate.isEmpty()) {
                Calendar c = Calendar.getInstance();
                c.setTime(DateUtils.ConvertStringToDate(preferences.AutoLoginDate, "yyyy-MM-dd"));
                if (new Date().before(c.getTime())) {
                    preferences.AutoLoginDate = "";
                    preferences.putStringItem("AutoLoginDate", preferences.AutoLoginDate);
                }
            }

            // Token auto login is only for non-Kakao accounts. Kakao accounts auto-login through
            // requestAccessTokenInfo in initKakaoLogin, so at most one of the two paths fires.
            if (!preferences.IsKakaoLogin && preferences.UseAutoLogin && !preferences.AutoLoginDate.isEmpty() && !preferences.LoginID.isEmpty()) {
                binding.etMobileNumber.setText(preferences.LoginID);
                // performLogin returns at once when Token is empty, so no request is made in that
                // case.
                performLogin(preferences.LoginID, "", "TOKEN", "", preferences.Token);
            }
        }
    }

    /**
     * Writes the trimmed password back to the field, so the field shows exactly what is sent.
     */
    public final String getPasswordText() {
        String password = binding.etPassword.getText().toString().trim();
        binding.etPassword.setText(password);
        return password;
    }

    public final void attemptLogin() {
        String mobileNumber = binding.etMobileNumber.getText().toString();
        String password = binding.etPassword.getText().toString();

        // Validation sees the untrimmed text; the trimmed password is read only after it passes.
        if (!validateLoginInput(mobileNumber, password)) return;

        String cleanPassword = getPasswordText();

        performLogin(
                mobileNumber,
                cleanPassword,
                AndroidUtils.checkUseForceLogin() ? "NOPW" : "",
                "",
                ""
        );
    }

    /**
     * An empty number shows login_4 and returns false. An empty password shows login_5 and returns
     * false unless the force-login flag is set. Any other input returns true.
     */
    public final boolean validateLoginInput(String mobileNumber, String password) {
        if (TextUtils.isEmpty(mobileNumber)) {
            DialogUtils.show(context, R.string.common_notice_2, R.string.login_4);
            return false;
        }

        if (TextUtils.isEmpty(password) && !AndroidUtils.checkUseForceLogin()) {
            DialogUtils.show(context, R.string.common_notice_2, R.string.login_5);
            return false;
        }
        return true;
    }

    /**
     * Biometric off shows a notice. Not registered opens settings; registered opens fingerprint
     * login.
     */
    public final void startBioLogin() {
        if (!preferences.UseBioLogin) {
            DialogUtils.show(context, R.string.common_notice, R.string.login_11);
            return;
        }

        if (!preferences.RegBioLogin) {
            Intent it = new Intent(context, SettingsBioActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // On RESULT_OK, onActivityResult calls startBioLogin again, so after registering, the
            // user goes on to fingerprint login.
            activity.startActivityForResult(it, SettingsBioActivity.REQUEST_CODE);
        } else {
            Intent it = new Intent(context, LoginFingerPrintActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // onActivityResult handles this result: the "3TIME" extra shows a notice; otherwise it
            // logs in with BioToken.
            activity.startActivityForResult(it, LoginFingerPrintActivity.REQUEST_CODE);
        }
    }


    /**
     * The result comes back to onActivityResult with KAKAO_ID and AGREE_TERMS_RE.
     */
    public final void startKakaoConnectLogin() {
        Intent it = new Intent(context, KakaoConnectLoginActivity.class);
        startActivityForResult(it, KakaoConnectLoginActivity.REQUEST_CODE);
    }

    /**
     * Closes with RESULT_OK and SIGN_UP_KAKAO set to true, so the activity that started this
     * screen receives the sign-up flag.
     */
    public final void finishWithSignUpResult() {
        Intent intent = new Intent();
        intent.putExtra("SIGN_UP_KAKAO", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Request code 2 matches the onActivityResult branch that takes the new password and retries
     * login.
     */
    public final void openResetPassword() {
        openActivityForResult(ResetPasswordActivity.class, 2);
    }

    public void goMainActivity() {
        Intent it = new Intent(context, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back from MainActivity cannot
        // return to this screen.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public final void initKakaoLogin() {
        // Most callbacks only clear loginInProgress. onLoginSuccess and onSuccess continue the
        // login, and onServiceTermsSuccess records terms state.
        kakaoLoginManager = new KakaoLogin(activity, new KakaoLogin.LoginListener() {
            @Override
            public void setKakaoID() {
            }

            @Override
            public void setFailKakaoID() {
            }

            @Override
            public void onWrongPhoneNumber() {
            }

            @Override
            public void onSuccess(String accessToken) {
                loginInProgress = false;
                // IsKakaoLogin is set only by a successful KAKAO performLogin, so the token is
                // used only when the last login was by Kakao.
                if (preferences.IsKakaoLogin) {
                    performLogin("", "", "KAKAO", accessToken, "");
                }
            }

            @Override
            public void signUp(String kakaoId, UserAccount userAccount) {
                loginInProgress = false;
            }

            @Override
            public void login(String result) {
                loginInProgress = false;
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                loginInProgress = false;
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                // session closed callback
                loginInProgress = false;
            }

            @Override
            public void onLoginSuccess(String kakaoId, UserAccount userAccount) {
                // user login success
                loginInProgress = false;
                Logger.d("KAKAO_API", "onLoginSuccess");
                // kakaoId is passed as the accessToken argument of checkSignUpWithKakao, which
                // sends it on to checkSignUp and performLogin.
                checkSignUpWithKakao(kakaoId, userAccount);
            }

            @Override
            public void onLoginFailure(ErrorResult result) {
                loginInProgress = false;
                Logger.d("KAKAO_API", "onLoginFailure");
            }

            @Override
            public void onLoginSessionClosed(ErrorResult result) {
                loginInProgress = false;
                Logger.d("KAKAO_API", "onLoginSessionClosed");
            }

            @Override
            public void onServiceTermsSuccess(ServiceTermsResponse result) {
                // Stops at the first tag containing "CCUPI_C". termsAgreeReturned is set to true
                // whether or not a match is found, even for an empty list.
                for (int i = 0; i < result.getAllowedTerms().size(); i++) {
                    String serviceTermsId = result.getAllowedTerms().get(i).getTag();
                    if (serviceTermsId.contains("CCUPI_C")) {
                        hasCcupiTerms = true;
                        break;
                    }
                }
                termsAgreeReturned = true;
            }

            @Override
            public void onServiceTermsSessionClosed(ErrorResult result) {
            }

            @Override
            public void onSessionOpenFailed() {
                loginInProgress = false;
                // The Handler uses the current thread's Looper; the notice intro_17 appears 200 ms
                // later.
                Handler handler = new Handler();
                handler.postDelayed(
                        new Runnable() {
                            public void run() {
                                DialogUtils.show(activity, R.string.common_notice_2, R.string.intro_17);
                            }
                        },
                        200);
            }
        });

        // Paired with removeCallback in onDestroy.
        kakaoLoginManager.addCallback();

        // Runs only for Kakao accounts with auto login on; restoreSavedLoginState skips Kakao
        // accounts, so the two paths do not overlap.
        if (preferences.IsKakaoLogin && preferences.UseAutoLogin) {
            kakaoLoginManager.requestAccessTokenInfo();
        }
    }

    /**
     * The auto-login checkbox must be set before restoreSavedLoginState, because a token login it
     * starts copies that checkbox into UseAutoLogin on success. initKakaoLogin runs last and
     * creates kakaoLoginManager.
     */
    public void initLoginScreen() {
        binding.ckbAutoLogin.setChecked(preferences.UseAutoLogin);
        restoreSavedLoginState();
        initKakaoLogin();
    }

    /**
     * ActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Kakao session gets the result first; when it consumes it, nothing below runs.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled fingerprint or
        // settings screen and the find-password result (request code 1).
        if (resultCode != RESULT_OK) {
            return;
        }

        // 2. 비밀번호 초기화
        if (requestCode == 2) {
            // The old password is cleared first. If the reset screen returns a non-empty PASSWORD,
            // it is filled in and btnLogin is clicked, which runs attemptLogin.
            binding.etPassword.setText("");
            if (data != null) {
                String pw = data.getStringExtra("PASSWORD");
                if (!TextUtils.isEmpty(pw)) {
                    binding.etPassword.setText(pw);
                    binding.btnLogin.performClick();
                }
            }
        }
        // 생체 등록
        else if (requestCode == SettingsBioActivity.REQUEST_CODE) {
            // RegBioLogin is now expected to be set, so this call opens fingerprint login.
            startBioLogin();
        }

        // 생체 로그인
        else if (requestCode == LoginFingerPrintActivity.REQUEST_CODE) {
            // When the fingerprint screen returns "3TIME" as true, it shows login_15/login_16
            // instead of logging in.
            if (data != null && data.getBooleanExtra("3TIME", false)) {
                DialogUtils.show(context, R.string.login_15, R.string.login_16);
            } else {
                performLogin(preferences.LoginID, "", "TOKEN", "", preferences.BioToken);
            }
        }

        // 카카오 연동 로그인
        else if (requestCode == KakaoConnectLoginActivity.REQUEST_CODE) {
            String kakaoId = data.getStringExtra(LoginActivity.KAKAO_ID);
            // Set before performLogin, so this returned flag decides the terms step if the account
            // has not agreed.
            termsAgreeReturned = data.getBooleanExtra(LoginActivity.AGREE_TERMS_RE, false);
            if (!TextUtils.isEmpty(kakaoId)) {
                performLogin("", "", "KAKAO", kakaoId, "");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before bindClickListeners and initLoginScreen, which both use binding.
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindClickListeners();
        initLoginScreen();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        kakaoLoginManager.removeCallback();
    }

    /**
     * Nothing in onActivityResult handles request code 1 beyond the base class.
     */
    public final void startFindPassword() {
        Intent it = new Intent(context, FindPasswordActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(it, 1);
    }

    /**
     * The Kakao phone number is normalised to a local form: "+82 10-AAAA-BBBB" loses its dashes,
     * "+82 10" becomes "010", and spaces are removed, giving "010AAAABBBB". If reading the number
     * throws, an empty string is sent.
     */
    public final void checkSignUpWithKakao(String accessToken, UserAccount userAccount) {
        String phoneNumber = "";
        try {
            phoneNumber = userAccount.getPhoneNumber().replace("-", "").replace("+82 10", "010").replace(" ", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1);
            return;
        }

        // The spinner appears only after the network check passes, and both callbacks hide it.
        showLoading();
        ApiFactory.user(activity, preferences.ApiUrl)
                .checkSignUp(preferences.ApiUrl, accessToken, phoneNumber)
                .enqueue(new Callback<RegisterCheckResponse>() {

                    @Override
                    public void onFailure(Call<RegisterCheckResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @Override
                    @SuppressLint("HandlerLeak")
                    public void onResponse(Call<RegisterCheckResponse> call, Response<RegisterCheckResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        @SuppressLint("HandlerLeak") Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<? extends RegisterCheckResponse> res = (Response<? extends RegisterCheckResponse>) msg.obj;
                                    if (res.isSuccessful()) {
                                        if (res.body().IsSuccess) {
                                            // Three outcomes: a known Kakao id logs in with KAKAO;
                                            // a known phone number opens the connect screen;
                                            // neither case asks the user to sign up.
                                            if (res.body().Data.IsRegKakaoID) {
                                                // 정상로그인처리
                                                performLogin("", "", "KAKAO", accessToken, "");
                                            } else {
                                                if (res.body().Data.IsRegTelHP) {
                                                    // 휴대폰번호는 이미 가입이력이 있으므로 연동화면 띄워주면 끝
                                                    startKakaoConnectLogin();
                                                } else {
                                                    // 카카오 등록 실패 (최초가입자일 경우)...
                                                    showSignUpRequiredDialog(accessToken, userAccount);
                                                }
                                            }
                                        } else {
                                            DialogUtils.show(activity, R.string.network_error_2);
                                        }
                                    } else {
                                        DialogUtils.show(activity, R.string.network_error_2);
                                    }
                                }
                            }
                        };
                        handler.sendMessage(msg);
                    }

                });
    }

    /**
     * A TOKEN login with an empty token returns silently. Every other combination is passed to
     * login2 with a listener that handles the outcome.
     */
    public final void performLogin(String mobileNumber, String password, String loginType, String kakaoId, String deviceToken) {
        if (loginType.equals("TOKEN") && deviceToken.isEmpty()) return;
        login2(
                mobileNumber,
                password,
                loginType,
                kakaoId,
                deviceToken,
                new LoginListener() {
                    @Override
                    public void isSuccess(MemberPrefs data) {

                        // A temporary password sends the user to reset it; none of the preferences
                        // below are saved in that case.
                        if (data.IsTempPWD) {
                            openResetPassword();
                        } else {

                            // Recorded so that on the next launch the right auto-login path runs:
                            // token for phone accounts, Kakao token check for Kakao accounts.
                            if (loginType.equals("KAKAO")) {
                                preferences.IsKakaoLogin = true;
                                preferences.putBooleanItem("IsKakaoLogin", preferences.IsKakaoLogin);
                            } else {
                                preferences.IsKakaoLogin = false;
                                preferences.putBooleanItem("IsKakaoLogin", preferences.IsKakaoLogin);
                            }

                            preferences.UseAutoLogin = binding.ckbAutoLogin.isChecked();
                            preferences.putBooleanItem("UseAutoLogin", preferences.UseAutoLogin);

                            if (preferences.UseAutoLogin) {
                                // The date is stored only when empty, so the first auto-login date
                                // is kept across later logins until restoreSavedLoginState clears
                                // it.
                                if (preferences.AutoLoginDate.isEmpty()) {
                                    preferences.AutoLoginDate = DateUtils.getNow("yyyy-MM-dd");
                                    preferences.putStringItem("AutoLoginDate", preferences.AutoLoginDate);
                                }
                            }

                            preferences.UseSaveID = binding.ckbSaveID.isChecked();
                            preferences.putBooleanItem("UseSaveID", preferences.UseSaveID);

                            if (preferences.RegBioLogin) {
                                // BioToken is copied from Token only once, while it is empty;
                                // later logins do not refresh it.
                                if (preferences.BioToken.isEmpty()) {
                                    preferences.BioToken = preferences.Token;
                                    preferences.putStringItem("BioToken", preferences.Token);
                                }
                            }

                            // Without terms agreement, a true termsAgreeReturned goes straight to
                            // SetTermsAgree, which opens MainActivity on success. Otherwise
                            // TermsAgreeDialog is shown and this screen stays open.
                            if (!data.IsTermsAgree) {
                                if (termsAgreeReturned) {
                                    SetTermsAgree();
                                } else {
                                    TermsAgreeDialog agreeFragDlg = TermsAgreeDialog.newInstance();
                                    agreeFragDlg.show(getSupportFragmentManager(), "agreeFragDlg");
                                }
                            } else {
                                goMainActivity();
                            }
                        }
                    }

                    @Override
                    public void isFail(String message) {

                    }

                    @Override
                    public void isNotConnectable() {
                        // Shows network_error_1 when login2 reports no connection.
                        DialogUtils.show(context, R.string.network_error_1);
                    }
                }
        );
    }

    /**
     * Confirming the login_12 dialog closes this screen with the Kakao sign-up flag.
     */
    public final void showSignUpRequiredDialog(String accessToken, UserAccount userAccount) {
        DialogUtils.show(context, R.string.login_12,
                (dialog, id) -> finishWithSignUpResult()
        );
    }

    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onTitleClick);
        binding.btnLogin.setOnClickListener(this::onLoginClick);
        binding.tvFindPassword.setOnClickListener(this::onFindPasswordClick);
        binding.tvBioLogin.setOnClickListener(this::onBioLoginClick);
        // The Kakao text forwards its tap to binding.loginButton, guarded by loginInProgress.
        binding.tvKakaoLogin.setOnClickListener(this::onKakaoLoginClick);
    }
}
