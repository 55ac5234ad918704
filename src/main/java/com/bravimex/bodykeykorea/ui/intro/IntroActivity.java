/*
 * Runs the app's intro screen: a five-page swipeable guide with dot indicators, then a chain of
 * startup steps and the sign-up entry points. onCreate builds the pager and runs runStartupChecks,
 * which either opens the permission screen or asks the server for the latest version. The
 * permission screen's result also leads to that version check, and checkVersion then runs
 * autoLogin and startKakaoLogin. Sign-up goes from SignUpChoiceDialog to PhoneAuthDialog, which
 * stores phoneNumber. Two Kakao callbacks each set a flag, and SignUpActivity opens only once both
 * have arrived, carrying the Kakao profile fields that match the entered phone number.
 */
package com.bravimex.bodykeykorea.ui.intro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.activity.BaseActivity;
import app.adapter.ContentPagerAdapter;
import app.dialog.DialogUtils;
import app.kakao.KakaoLogin;
import app.api.NetworkUtils;
import app.util.AndroidUtils;
import com.app.core.util.DeviceUtils;
import app.util.Logger;
import app.util.PermissionUtils;
import app.api2.ApiFactory;
import app.ui.binding.IntroBinding;
import app.model.response.AppVersionResponse;
import app.notification.AlarmScheduler;
import app.notification.NotificationHelper;
import app.intro.IntroPageFragment;
import app.intro.PhoneAuthDialog;
import app.net.RootDetector;
import app.intro.SignUpChoiceDialog;
import app.walk.WalkNotificationHelper;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.LoginActivity;
import com.bravimex.bodykeykorea.ui.signup.SignUpActivity;
import com.heapanalytics.android.Heap;
import com.heapanalytics.android.internal.HeapInternal;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.ServiceTermsResponse;
import com.kakao.usermgmt.response.model.Gender;
import com.kakao.usermgmt.response.model.Profile;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.helper.Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntroActivity extends BaseActivity {
    /**
     * Boolean extra that LoginActivity sets in its OK result; when true, onActivityResult starts
     * the phone-auth sign-up instead of closing the intro.
     */
    public static final String SIGN_UP_KAKAO = "SIGN_UP_KAKAO";

    public IntroBinding binding;
    public ContentPagerAdapter pagerAdapter;
    public List<Fragment> fragments;

    /**
     * One indicator view per pager page, filled in setupViewPager from ids indicator0 to
     * indicator4, so it has the same length as fragments.
     */
    public View[] indicators;
    public IntroPageFragment stepOne;
    public IntroPageFragment stepTwo;
    public IntroPageFragment stepThree;
    public IntroPageFragment stepFour;
    public IntroPageFragment stepFive;

    //오픈API
    public KakaoLogin kakaoLogin;
    /**
     * Number entered in PhoneAuthDialog; showAccountChoice resets it to "", so after that it is
     * never null and startSignUpActivity compares it against the Kakao account.
     */
    public String phoneNumber;
    public String kakaoID;
    public UserAccount userAccount;
    /**
     * Set by the terms callback and read by the login-success callback (loginSucceeded is the
     * mirror flag). Whichever callback runs second sees the other flag true and starts sign-up.
     */
    public boolean termsReceived = false;
    public boolean loginSucceeded = false;
    public boolean ccupiAgreed = false;

    /**
     * Digests each signing certificate with "SHA" and returns the Base64 form (NO_WRAP, so no line
     * breaks) of the first signature that digests. Returns null when package info is missing or no
     * signature can be digested.
     */
    public static String getKeyHash(final Context context) {
        PackageInfo packageInfo = Utility.getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (packageInfo == null)
            return null;

        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = android.util.Base64.encodeToString(md.digest(), android.util.Base64.NO_WRAP);
                Logger.d("HashKey", hash);
                return hash;
            } catch (NoSuchAlgorithmException e) {
                // A missing algorithm only skips this signature; the loop moves on to the next
                // one.
                Logger.w("Test", "Unable to get MessageDigest. signature=" + signature, e);
            }
        }
        return null;
    }

    //회원가입 클릭
    private void onSignUpClick(View v) {
        showJoinDialog();
    }

    //로그인 클릭
    private void onLoginClick(View v) {
        startLoginActivity("");
    }

    private void onJoinNormalClick(View v) {
        startSignUpWithoutAccount();
    }

    private void onCloseClick(View v) {
        hideJoinLayout();
    }

    /**
     * Compares the installed version name with the server's LastVer as floats; for example "1.2"
     * against "1.3" gives 1.2 < 1.3, so the update dialog appears.
     */
    public final void checkVersion(AppVersionResponse.AppVersionData Data) {
        String AppVerName = DeviceUtils.getAppVersionName(context);
        String LastVer = Data.LastVer;
        float CurVersion = Float.parseFloat(AppVerName);
        float LastVersion = 0;

        try {
            // If LastVer fails to parse (for example "1.2.3"), LastVersion stays 0, so no update
            // is offered and login proceeds.
            LastVersion = Float.parseFloat(LastVer);
        } catch (Exception e) {
        }
        if (CurVersion < LastVersion) {
            if (Data.IsForceUpdate) {
                // A forced update offers only the store button, and openStore finishes the
                // activity, so login is never reached on this path.
                DialogUtils.show(context, R.string.intro_23, (dialog, which) -> { openStore(); }, R.string.intro_24);
            } else {
                DialogUtils.show(context, R.string.intro_23,
                        (dialog, which) -> { openStore(); },
                        (dialog, which) -> { autoLogin(); startKakaoLogin(); }, R.string.intro_24, R.string.intro_25);
            }
        } else {
            autoLogin();
            startKakaoLogin();
        }
    }

    public final boolean openPermissionInfoIfNeeded() {
        // When the flag is unset, the permission screen opens and true is returned. The version
        // check then waits for AppPermissionActivity.REQUEST_CODE in onActivityResult.
        if (!preferences.getBooleanItem("GoPermissionInfo", false)) {
            //앱권한 안내 값
            openPermissionScreen();
            return true;
        }
        return false;
    }

    /**
     * A stored token, or a registered biometric login with a non-empty BioToken, counts as a saved
     * login and opens LoginActivity with no Kakao ID. checkVersion still calls startKakaoLogin
     * afterwards.
     */
    public final void autoLogin() {
        //자동 로그인
        if (!preferences.Token.isEmpty() || (preferences.RegBioLogin && !preferences.BioToken.isEmpty())) {
            startLoginActivity("");
        }
    }

    public final void hideJoinLayout() {
        binding.layoutJoin.setVisibility(View.GONE);
    }

    /** 앱권한 안내 **/
    public final void openPermissionScreen() {
        openActivityForResult(AppPermissionActivity.class, AppPermissionActivity.REQUEST_CODE);
    }

    public final void startLoginActivity(final String Id) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a second
        // one; its result returns to onActivityResult under LoginActivity.REQUEST_CODE.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("KAKAO_ID", Id);
        activity.startActivityForResult(intent, LoginActivity.REQUEST_CODE);
    }

    public final void openStore() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // The intro finishes after launching the store, so returning to the app restarts the
        // startup checks.
        finish();
    }

    public final void startSignUpActivity(final String kakaoID, final UserAccount userAccount) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("KAKAO_ID", kakaoID);
        // Kakao profile extras are added only when both a phone number and an account are present;
        // startSignUpWithoutAccount passes a null account, so only an empty KAKAO_ID is sent.
        if (phoneNumber != null && userAccount != null) {
            String phone = userAccount.getPhoneNumber();
            if (phone != null)
                phone = phone.replace("-", "").replace("+82", "").replace(" ", "");
            if (phone == null || phoneNumber.contains(phone) == false) {
                // On a mismatch, sign-up does not start; the user only sees the intro_16 dialog.
                DialogUtils.show(context, R.string.intro_16);
                return;
            }
            Logger.i("KAKAO_API", "phoneNumber: " + phone);
            intent.putExtra("KAKAO_PHONE_NUMBER", phoneNumber);
            String email = userAccount.getEmail();
            if (!TextUtils.isEmpty(email)) {
                Logger.i("KAKAO_API", "email: " + email);
                intent.putExtra("KAKAO_EMAIL", email);
            }

            // Birth year plus month-day, for example "1990" + "0115" = "19900115". It is sent only
            // if the result is exactly 8 characters.
            String birthday = (userAccount.getBirthyear() == null || userAccount.getBirthday() == null)
                    ? "" : userAccount.getBirthyear() + userAccount.getBirthday();
            if (!TextUtils.isEmpty(birthday) && birthday.length() == 8) {
                Logger.i("KAKAO_API", "birthday: " + birthday);
                intent.putExtra("KAKAO_BIRTHDAY", birthday);
            }

            Gender gender = userAccount.getGender();
            if (gender != null) {
                Logger.i("KAKAO_API", "gender: " + gender.getValue());
                // The extra carries the enum constant name, while the log shows getValue().
                intent.putExtra("KAKAO_GENDER", gender.name());
            }

            Profile profile = userAccount.getProfile();
            if (profile != null) {
                Logger.i("KAKAO_API", "nickname: " + profile.getNickname());
                intent.putExtra("KAKAO_NICKNAME", profile.getNickname());

                Logger.i("KAKAO_API", "image: " + profile.getProfileImageUrl());
                intent.putExtra("KAKAO_PROFILE", profile.getProfileImageUrl());

                Logger.i("KAKAO_API", "thumbnail: " + profile.getThumbnailImageUrl());
                intent.putExtra("KAKAO_THUMBNAIL", profile.getThumbnailImageUrl());
            }

            // Set from the terms callback when an allowed term's tag contains "CCUPI_C"; it stays
            // false if the terms never arrived.
            intent.putExtra("KAKAO_SERVICE_TERMS", ccupiAgreed);
        }
        activity.startActivityForResult(intent, SignUpActivity.REQUEST_CODE);
    }

    public final void showJoinDialog() {
        // Registers the Kakao callback again, so a login started from the choice dialog reaches
        // the listener built in startKakaoLogin.
        if (kakaoLogin != null)
            kakaoLogin.addCallback();
        SignUpChoiceDialog dlg = new SignUpChoiceDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountChoice();
            }
        });
        dlg.show();
    }

    public final void showAccountChoice() {
        phoneNumber = "";
        final PhoneAuthDialog dialog = new PhoneAuthDialog(activity, new PhoneAuthDialog.PhoneAuthListener() {
            @Override
            public void signUp(String phoneNumber) {
                // Stores the verified number on the activity, because the parameter shadows the
                // field of the same name.
                IntroActivity.this.phoneNumber = phoneNumber;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clicks loginButton from a main-thread Handler 100 ms later, after
                        // phoneNumber has already been stored.
                        binding.loginButton.performClick();
                    }
                }, 100);
            }

            @Override
            public void login() {
                startLoginActivity("");
            }
        });
        dialog.show();
    }

    public final void startKakaoLogin() {
        kakaoLogin = new KakaoLogin(activity, new KakaoLogin.LoginListener() {
            @Override
            public void onSessionOpenFailed() {
                // Only a failed session open is shown to the user; the other failure callbacks
                // below do nothing.
                DialogUtils.show(activity, R.string.common_notice_2, R.string.intro_17);
            }

            @Override
            public void onLoginSuccess(final String kakaoID, final UserAccount userAccount) {
                loginSucceeded = true;
                IntroActivity.this.kakaoID = kakaoID;
                IntroActivity.this.userAccount = userAccount;
                // The terms response may arrive before or after login; sign-up starts here only if
                // the terms are already in.
                if (termsReceived)
                    startSignUpActivity(IntroActivity.this.kakaoID, IntroActivity.this.userAccount);
            }

            @Override
            public void onLoginFailure(ErrorResult errorResult) {

            }

            @Override
            public void onLoginSessionClosed(ErrorResult errorResult) {

            }

            @Override
            public void login(String KakaoID) {
                // The Kakao helper chooses between login and signUp; login passes the Kakao ID
                // through to LoginActivity.
                startLoginActivity(KakaoID);
            }

            @Override
            public void signUp(String kakaoID, UserAccount userAccount) {
                startSignUpActivity(kakaoID, userAccount);
            }

            @Override
            public void setKakaoID() {

            }

            @Override
            public void setFailKakaoID() {

            }

            @Override
            public void onSuccess(String kakaoID) {

            }

            @Override
            public void onFailure(ErrorResult errorResult) {

            }

            @Override
            public void onServiceTermsSuccess(ServiceTermsResponse result) {
                for (int i = 0; i < result.getAllowedTerms().size(); i++) {
                    // Stops at the first allowed term whose tag contains "CCUPI_C"; an empty list
                    // leaves ccupiAgreed false but still marks terms as received.
                    if (result.getAllowedTerms().get(i).getTag().contains("CCUPI_C")) {
                        ccupiAgreed = true;
                        break;
                    }
                }
                termsReceived = true;
                if (loginSucceeded)
                    startSignUpActivity(kakaoID, userAccount);
            }

            @Override
            public void onServiceTermsSessionClosed(ErrorResult errorResult) {

            }

            @Override
            public void onWrongPhoneNumber() {

            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {

            }
        });
        // Registers the Kakao callback; onDestroy removes it.
        kakaoLogin.addCallback();
    }

    /** 이벤트 설정 */
    public void setupListeners() {
        // Buttons are wired before the pager is built; the clicks reach the private handlers above
        // through method references.
        binding.btnSignUp.setOnClickListener(this::onSignUpClick);
        binding.tvLogin.setOnClickListener(this::onLoginClick);
        binding.btnJoinNormal.setOnClickListener(this::onJoinNormalClick);
        binding.btnClose.setOnClickListener(this::onCloseClick);
        setupViewPager();
    }

    public final void setupViewPager() {
        //step_1 첫번째 페이지
        stepOne = IntroPageFragment.newInstance(0);
        stepTwo = IntroPageFragment.newInstance(1);
        stepThree = IntroPageFragment.newInstance(2);
        stepFour = IntroPageFragment.newInstance(3);
        stepFive = IntroPageFragment.newInstance(4);
        fragments = new ArrayList<>();
        fragments.add(stepOne);
        fragments.add(stepTwo);
        fragments.add(stepThree);
        fragments.add(stepFour);
        fragments.add(stepFive);
        pagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);

        // With a limit of size minus one (4 here), all five pages stay alive, so updateIndicators
        // can call play() on any page without it being recreated.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page change selects its dot, swaps both direction texts and starts that
                // page's playback.
                updateIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicators = new View[fragments.size()];
        for (int i = 0; i < indicators.length; i++) {
            String id = "indicator" + i;
            // The layout must contain ids indicator0 to indicator4; a missing id makes
            // getIdentifier return 0, findViewById return null, and setVisibility throw.
            indicators[i] = findViewById(getResources().getIdentifier(id, "id", getPackageName()));
            indicators[i].setVisibility(View.VISIBLE);
        }
        // The pager reports no selection for its first page, so page 0 is set up here.
        updateIndicators(0);
    }

    /** 앱 실행 초기 체크 */
    public void runStartupChecks() {
        //루팅 된 폰인가 체크
        if (RootDetector.isDeviceRooted()) {
            // On a device flagged by RootDetector, the dialog's button finishes the activity and
            // no other startup step runs.
            DialogUtils.show(context, "루팅이 되어 있으면, 앱을 사용하실 수 없습니다.", (dialog, which) -> { finish(); });
        } else {
            NotificationHelper.createNotificationChannel(context);
            AlarmScheduler.requestGetNotiMessage(context);
            // Notification setup runs before the permission or version check, whichever path
            // follows.
            WalkNotificationHelper.cancelNotificationWalk(context);

            //앱 권한 확인
            if (!openPermissionInfoIfNeeded()) {
                //앱버전 확인
                checkAppVersionOnServer();
            }
        }
    }

    public final void checkAppVersionOnServer() {
        // Without connectivity, the dialog's button restarts the app instead of retrying here.
        if (!NetworkUtils.isConnectable(activity)) {
            DialogUtils.show(activity, R.string.network_error_1, (dialog, which) -> AndroidUtils.forceRestartApp(context, "버전체크"));
            return;
        }
        showLoading();
        ApiFactory.user(context, this.preferences.ApiUrl).checkAppVersion(this.preferences.ApiUrl, "ANDROID").enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                // On a network failure the loading view is hidden and the flow stops; neither the
                // version check nor login runs.
                hideLoading();
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                // The Handler is created in the Retrofit callback, which on Android runs on the
                // main thread, so handleMessage also runs there.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<AppVersionResponse> response = (Response<AppVersionResponse>) msg.obj;
                            // The && stops before body() when the call is not successful; a
                            // response with IsSuccess false also ends the flow silently.
                            if (response.isSuccessful() && response.body().IsSuccess) {
                                checkVersion(response.body().Data);
                            }
                        }
                    }
                };
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Exactly one indicator, the one at position, is selected.
     */
    public final void updateIndicators(final int position) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == position) {
                indicators[i].setSelected(true);
            } else {
                indicators[i].setSelected(false);
            }
        }
        // Picks text by page number, for example position 2 loads intro_direction1_2 and
        // intro_direction2_2; each page 0 to 4 needs both strings.
        binding.tvDirection1.setText(getString(getResources().getIdentifier("intro_direction1_" + position, "string", getPackageName())));
        binding.tvDirection2.setText(getString(getResources().getIdentifier("intro_direction2_" + position, "string", getPackageName())));
        ((IntroPageFragment) fragments.get(position)).play();
    }

    //아무 계정으로 회원가입 선택
    public final void startSignUpWithoutAccount() {
        // Clicking btnClose runs onCloseClick, which hides the join layout before sign-up opens.
        binding.btnClose.performClick();
        startSignUpActivity("", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Kakao session results are consumed first; when the session handles one, the branches
        // below are skipped.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data))
            return;

        // If LoginActivity returns SIGN_UP_KAKAO, the phone-auth sign-up flow starts. Any other OK
        // result closes the intro.
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            //회원가입
            if (data.getBooleanExtra(SIGN_UP_KAKAO, false)) {
                // Registers the Kakao callback again before the phone-auth dialog so the following
                // Kakao login is received.
                kakaoLogin.addCallback();
                showAccountChoice();
            } else {
                finish();
            }
        } else if (requestCode == AppPermissionActivity.REQUEST_CODE) {
            // The permission screen's result is handled whatever its result code. Both answers
            // store the push choice in memory and in preferences, then continue to the version
            // check.
            DialogUtils.show(context, R.string.intro_19, R.string.intro_20,
                    (dialog, which) -> {
                        preferences.UsePushAlarm = true;
                        preferences.putBooleanItem("UsePushAlarm", true);
                        checkAppVersionOnServer();
                    },
                    (dialog, which) -> {
                        preferences.UsePushAlarm = false;
                        preferences.putBooleanItem("UsePushAlarm", false);
                        checkAppVersionOnServer();
                    }, R.string.intro_21, R.string.intro_22);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Heap auto-init runs before super.onCreate; init with the app id follows once the layout
        // is set.
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        this.binding = IntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final String appId = "YOUR_HEAP_APP_ID";
        Heap.init(getApplicationContext(), appId);

        // The pager and indicators are built before the startup checks, which can open dialogs or
        // other activities.
        setupListeners();
        runStartupChecks();

        final int ALARM_CODE = getIntent().getIntExtra("ALARM_CODE", -1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback added in startKakaoLogin or showJoinDialog, if Kakao login was ever
        // started.
        if (kakaoLogin != null) kakaoLogin.removeCallback();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 2312 are handled here; a denial shows a dialog that opens
        // the app's settings page.
        if (requestCode == 2312) {
            PermissionUtils.checkPermissionResult(context, permissions, grantResults, new PermissionUtils.PermissionCallback() {
                @Override
                public void permissionGranted() {
                }

                @Override
                public void permissionDenied() {
                    DialogUtils.show(context, R.string.permission_14, (dialog, which) -> PermissionUtils.goAppSettings(context));
                }
            });
        }
    }
}
