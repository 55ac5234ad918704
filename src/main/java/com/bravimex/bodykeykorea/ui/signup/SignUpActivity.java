/*
 * Runs a multi-step sign-up wizard in one activity. Each step's fragment replaces the previous one
 * in a shared container, the current step is kept in joinStep, and all answers go into one
 * UserProfile. A Next press goes through onNextStep. That either runs a checker registered by the
 * current step or calls advanceStep, which lets the registered form filler write into the profile,
 * then increments the step, updates the progress row and shows the next fragment. Users who arrive
 * with a Kakao id start at step 3 with fields prefilled from the intent and skip the agreement
 * dialog. Server checks and the final sign-up are Retrofit calls whose responses pass through a
 * Handler before reaching caller-supplied consumers.
 */
package com.bravimex.bodykeykorea.ui.signup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.util.Logger;
import app.util.S3Uploader;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.bodykey.program.UserProfile;
import app.ui.binding.SignupBinding;
import app.signup.dialog.AboStepFragment;
import app.signup.dialog.AddressSearchDialog;
import app.signup.dialog.AgreementDialog;
import app.signup.dialog.BirthGenderStepFragment;
import app.signup.dialog.DebugToast;
import app.signup.dialog.HeightInputFragment;
import app.signup.dialog.SignUpProfileFragment;

import com.bravimex.base.util.security.SeedCBCEncryptor;
import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;
import com.kakao.usermgmt.response.model.Gender;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on inherited members (context, preferences, showLoading, hideLoading) for every network
 * call and dialog.
 */
public class SignUpActivity extends BaseActivity {

    public static final int REQUEST_CODE = 3243;

    /**
     * Intent extra keys read by loadKakaoIntentData; a non-empty KAKAO_ID is what puts the
     * activity on the Kakao path everywhere else.
     */
    public static final String KAKAO_ID = "KAKAO_ID";
    public static final String KAKAO_PHONE_NUMBER = "KAKAO_PHONE_NUMBER";
    public static final String KAKAO_EMAIL = "KAKAO_EMAIL";
    public static final String KAKAO_BIRTHDAY = "KAKAO_BIRTHDAY";
    public static final String KAKAO_GENDER = "KAKAO_GENDER";
    public static final String KAKAO_NICKNAME = "KAKAO_NICKNAME";
    public static final String KAKAO_PROFILE = "KAKAO_PROFILE";
    public static final String KAKAO_THUMBNAIL = "KAKAO_THUMBNAIL";
    public static final String KAKAO_SERVICE_TERMS = "KAKAO_SERVICE_TERMS";
    /**
     * Created in setUpViews; every step method and updateJoinProg read it, so setUpViews has to
     * run before initSignUpFlow.
     */
    public SignupBinding binding;
    /**
     * Current step, 1 to 8 once the flow has started; 0, or 2 for Kakao users, only before the
     * first advanceStep, which pre-increments it. advanceStep never raises it past 8.
     */
    public int joinStep = 0;
    /**
     * The one profile every step fills and requestSignUp sends; getLoginData and getSignUpData
     * both return this same object.
     */
    public UserProfile signUpData = new UserProfile();
    /**
     * Set through setFormFiller and invoked at the start of each advanceStep; nothing here clears
     * it, so the last registered filler stays in place until replaced.
     */
    public Consumer<UserProfile> formFiller;
    /**
     * When set, a Next press runs it instead of advancing. advanceStep and every show method reset
     * it to null, so a step that needs a check must register it after it is shown.
     */
    public Runnable stepOutChecker;

    private void onTitleClicked(View v) {
        goBack();
    }

    private void onNextButtonClicked(View v) {
        onNextStep();
    }

    /**
     * A successful result opens the completion screen; otherwise the result's message string id is
     * shown in a dialog and the user stays on the current step.
     */
    public final void handleSignUpResult(ApiResult result) {
        if (result.mIsSuccess) {
            openJoinComplete();
        } else {
            DialogUtils.show(this, result.mMsgCode.mMsgStrId);
        }
    }

    /**
     * Returns at once when KAKAO_ID is missing or empty, leaving the profile at its defaults. Each
     * field is read in its own try block, so one failure, such as an unparseable birthday, is
     * printed and skipped without stopping the rest.
     */
    @SuppressLint("SimpleDateFormat")
    public final void loadKakaoIntentData() {
        signUpData.kakaoId = getIntent().getStringExtra(KAKAO_ID);

        if (TextUtils.isEmpty(signUpData.kakaoId)) {
            return;
        }

        try {
            signUpData.phoneNumber = getIntent().getStringExtra(KAKAO_PHONE_NUMBER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            signUpData.email = getIntent().getStringExtra(KAKAO_EMAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String dateString = getIntent().getStringExtra(KAKAO_BIRTHDAY);
            // The extra must be in yyyyMMdd form, so "19900115" parses to 15 January 1990; a
            // missing extra makes parse throw and birth keeps its previous value.
            signUpData.birth = new SimpleDateFormat("yyyyMMdd").parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Converts the extra by name to Kakao's Gender constant and then maps that to the
            // app's GenderType; a null or unknown name throws and is caught below.
            Gender gender = Gender.valueOf(getIntent().getStringExtra(KAKAO_GENDER));
            signUpData.gender = UserProfile.GenderType.valueOf(gender);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            signUpData.nickName = getIntent().getStringExtra(KAKAO_NICKNAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            signUpData.picture = getIntent().getStringExtra(KAKAO_PROFILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getIntent().getStringExtra(KAKAO_THUMBNAIL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An absent extra gives false.
            signUpData.agreeServiceTerms = getIntent().getBooleanExtra(KAKAO_SERVICE_TERMS, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads only when there is a local path and the user is not on the Kakao path; otherwise
     * onNext runs at once with picture unchanged. On success the returned URL replaces the path in
     * signUpData.picture. On failure the picture is set to an empty string and onNext still runs,
     * so sign-up continues either way.
     */
    public final void uploadProfilePicture(String id, String filePath, Runnable onNext) {
        if (!TextUtils.isEmpty(filePath) && !hasKakaoId()) {
            File file = new File(filePath);
            showLoading();
            // The profile image is stored under the given id; the loading indicator shown just
            // above is hidden in both callbacks.
            new S3Uploader(context).upload("profileImage", file, id, new S3Uploader.UploadCallback() {
                @Override
                public void progress(long current, long total) {
                }

                @Override
                public void success(boolean ssl, String url) {
                    hideLoading();
                    Logger.d("Test", "success : " + ssl + "/" + url);
                    signUpData.picture = url;
                    onNext.run();
                }

                @Override
                public void fail(Exception e) {
                    hideLoading();
                    DialogUtils.show(context, "[Debug] AWS \uc774\ubbf8\uc9c0 \uc804\uc1a1\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.\n" + e);
                    signUpData.picture = "";
                    onNext.run();
                }
            });
        } else {
            onNext.run();
        }
    }

    public void setUpViews() {
        binding = SignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Tapping the header title acts as Back, and Next goes through onNextStep so a registered
        // checker gets the first say.
        binding.header.tvTitle.setOnClickListener(this::onTitleClicked);
        binding.btnNext.setOnClickListener(this::onNextButtonClicked);
    }

    public final void setInitialStep() {
        // Kakao users start at 2 so the first advanceStep lands on step 3, skipping the phone and
        // password steps.
        joinStep = hasKakaoId() ? 2 : 0;
    }

    public void initSignUpFlow() {
        // Intent data must load first because setInitialStep decides the start step from the
        // kakaoId it sets.
        loadKakaoIntentData();
        setInitialStep();
        advanceStep();
    }

    public final boolean hasKakaoId() {
        return !TextUtils.isEmpty(signUpData.kakaoId);
    }

    public final void goBack() {
        onBackPressed();
    }

    /**
     * joinStep <= 8 holds for every value advanceStep produces, so without a checker Next always
     * calls advanceStep.
     */
    public final void onNextStep() {
        if (stepOutChecker != null) {
            stepOutChecker.run();
        } else if (joinStep <= 8) {
            advanceStep();
        }
    }

    /**
     * Like the other show methods: clears the checker, puts the step's fragment in the container
     * on the back stack so Back can pop it, sets the guide with the nickname, and disables Next
     * until the step calls notifyStepOut.
     */
    public final void showStep07Fragment() {
        stepOutChecker = null;

        AboStepFragment fragment = AboStepFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), fragment)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(String.format(getString(R.string.SIGN_UP_STEP_07_01), signUpData.nickName));
        binding.tvGuideDesc.setVisibility(View.VISIBLE);
        binding.tvGuideDesc.setText(getString(R.string.SIGN_UP_STEP_07_10));
        binding.btnNext.setEnabled(false);
    }

    /**
     * Leaves tvGuideDesc as advanceStep set it, which is hidden for step 6.
     */
    public final void showStep06Fragment() {
        stepOutChecker = null;

        AddressSearchDialog f6 = AddressSearchDialog.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f6)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(String.format(getString(R.string.SIGN_UP_STEP_06_01), signUpData.nickName));
        binding.btnNext.setEnabled(false);
    }

    /**
     * Kakao users skip the agreement dialog and go straight to requestSignUp. Others get
     * AgreementDialog, shown as a dialog under the tag "agreeFragDlg" rather than as a back-stack
     * entry in the container.
     */
    public final void showAgreementOrSignUp() {
        if (hasKakaoId()) {
            requestSignUp();
        } else {
            stepOutChecker = null;

            AgreementDialog agreementDialog = AgreementDialog.newInstance();
            agreementDialog.show(getSupportFragmentManager(), "agreeFragDlg");
        }
    }

    public final void showStep04Fragment() {
        stepOutChecker = null;

        BirthGenderStepFragment f4 = BirthGenderStepFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f4)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(String.format(getString(R.string.SIGN_UP_STEP_04_01), signUpData.nickName));
        binding.btnNext.setEnabled(false);
    }

    public final void showStep05Fragment() {
        stepOutChecker = null;

        HeightInputFragment f5 = HeightInputFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f5)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(String.format(getString(R.string.SIGN_UP_STEP_05_01), signUpData.nickName));
        binding.tvGuideDesc.setVisibility(View.VISIBLE);
        binding.tvGuideDesc.setText(getString(R.string.SIGN_UP_STEP_05_04));
        binding.btnNext.setEnabled(false);
    }

    /**
     * Example: from joinStep 4, the filler writes the step-4 answers, joinStep becomes 5, progress
     * index 4 is marked in progress, the description is shown and step 5's fragment appears. At 8
     * it does not increment or touch the progress row; it only calls showAgreementOrSignUp again.
     */
    public final void advanceStep() {
        // Let the current step write its input into the sign-up data first
        Optional.ofNullable(formFiller).ifPresent(f -> f.accept(signUpData));
        if (joinStep == 8) {
            showAgreementOrSignUp();
        } else {
            // Pre-increment means the progress row and the switch below both see the new step.
            updateJoinProg(++joinStep);
            stepOutChecker = null;

            // The description is visible on steps 5, 7 and 8 and hidden otherwise; the step 5 and
            // 7 show methods fill in its text.
            binding.tvGuideDesc.setVisibility(joinStep == 5 || joinStep >= 7 ? View.VISIBLE : View.GONE);
            switch (joinStep) {
                case 1:
                    showPhoneStep();
                    break;
                case 2:
                    showPasswordStep();
                    break;
                case 3:
                    showStep03Fragment();
                    break;
                case 4:
                    showStep04Fragment();
                    break;
                case 5:
                    showStep05Fragment();
                    break;
                case 6:
                    showStep06Fragment();
                    break;
                case 7:
                    showStep07Fragment();
                    break;
                case 8:
                    showAgreementOrSignUp();
                    break;
                default:
                    break;
            }
        }
    }

    public final void showStep03Fragment() {
        stepOutChecker = null;

        SignUpProfileFragment f3 = SignUpProfileFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f3)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(R.string.SIGN_UP_STEP_03_1);
        binding.btnNext.setEnabled(false);
    }

    public final void showPasswordStep() {
        stepOutChecker = null;

        PasswordFragmentJ f2 = PasswordFragmentJ.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f2)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(R.string.signup_password_1);
        binding.btnNext.setEnabled(false);
    }

    public final void showPhoneStep() {
        stepOutChecker = null;

        PhoneNumberFragmentJ f1 = PhoneNumberFragmentJ.newInstance();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.frameFragContainer.getId(), f1)
                .addToBackStack(null)
                .commit();

        binding.tvGuide.setText(R.string.signup_phone_1);
        binding.btnNext.setEnabled(false);
    }

    /**
     * Same object as getSignUpData; openJoinComplete reads the credentials through this one.
     */
    public UserProfile getLoginData() {
        return signUpData;
    }

    public UserProfile getSignUpData() {
        return signUpData;
    }

    /**
     * Passes phone number, password and nickname to the completion screen; finish() removes the
     * wizard so Back from there does not return to it.
     */
    public final void openJoinComplete() {
        startActivity(JoinCompleteActivity.getNickIntent(this, getLoginData().phoneNumber, getLoginData().password, getLoginData().nickName));
        finish();
    }

    /**
     * Rebuilds the guide text after a Back press; steps 4 to 7 insert the nickname, and any step
     * outside 1 to 7 gives an empty guide.
     */
    public final void updateGuideText(int step) {
        String text = "";
        switch (step) {
            case 1:
                text = getString(R.string.signup_phone_1);
                break;
            case 2:
                text = getString(R.string.signup_password_1);
                break;
            case 3:
                text = getString(R.string.SIGN_UP_STEP_03_1);
                break;
            case 4:
                text = String.format(getString(R.string.SIGN_UP_STEP_04_01), signUpData.nickName);
                break;
            case 5:
                text = String.format(getString(R.string.SIGN_UP_STEP_05_01), signUpData.nickName);
                break;
            case 6:
                text = String.format(getString(R.string.SIGN_UP_STEP_06_01), signUpData.nickName);
                break;
            case 7:
                text = String.format(getString(R.string.SIGN_UP_STEP_07_01), signUpData.nickName);
                break;
        }
        binding.tvGuide.setText(text);
    }

    public void notifyStepOut() {
        notifyStepOut(true);
    }

    /**
     * Each show method disables Next, so a step stays blocked until it calls this with true; the
     * no-argument overload enables Next.
     */
    public void notifyStepOut(boolean enable) {
        binding.btnNext.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and pops the current step's fragment before the counter
        // is adjusted.
        super.onBackPressed();
        // A step of 8 is first clamped to 7, so Back from the last step goes 8 to 7 to 6 and shows
        // step 6's text. A non-Kakao user on step 1 drops to 0 and the screen finishes.
        if (joinStep >= 8) {
            joinStep = 7;
        }
        // Kakao users start at step 3, so going back past it leaves the screen
        if (--joinStep > 0) {
            if (!hasKakaoId() || joinStep > 2) {
                stepOutChecker = null;
                updateJoinProg(joinStep);
                updateGuideText(joinStep);

                binding.tvGuideDesc.setVisibility(joinStep == 5 || joinStep >= 7 ? View.VISIBLE : View.GONE);
                // The text is set even when the description is hidden; only steps 5 and 7 ever
                // show it with this text.
                binding.tvGuideDesc.setText(getString(joinStep == 5 ? R.string.SIGN_UP_STEP_05_04 : R.string.SIGN_UP_STEP_07_10));
                return;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The analytics auto-init call is made before super.onCreate, and views are set up before
        // the flow starts because advanceStep writes into the binding.
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        setUpViews();
        initSignUpFlow();
    }

    /**
     * Unlike onNextStep, this ignores stepOutChecker and advances directly.
     */
    public void reqNextStep() {
        advanceStep();
    }

    /**
     * Checks the code the user typed for the phone number. onResult gets true when the server
     * reports IsSuccess and false otherwise. Offline, on transport failure or on a non-2xx
     * response, onResult is never called.
     */
    public void requestAuthNoVerification(String phoneNumber, String authCode, Consumer<Boolean> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();
            Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).checkPhoneAuthNumber(preferences.ApiUrl, phoneNumber, authCode);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideLoading();
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // The response is wrapped in a message with what 100 and handled by a new
                    // Handler bound to the looper of the thread running onResponse; only what 100
                    // is acted on.
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideLoading();
                                Response<BaseResponse> res = (Response) msg.obj;
                                // Non-2xx responses only hide the loading indicator; onResult is
                                // not called.
                                if (res.isSuccessful()) {
                                    if (res.body().IsSuccess) {
                                        DebugToast.dtoast(context, "[debug]\ud3f0 \uc778\uc99d \uc131\uacf5");
                                        onResult.accept(true);
                                    } else {
                                        onResult.accept(false);
                                    }
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Asks the server to send a code for the purpose "SIGNUP" from platform "ANDROID". onResult
     * gets null on success or the server's ErrorMsg otherwise. Offline, failed or non-2xx requests
     * report nothing.
     */
    public void requestAuthNumber(String phoneNumber, Consumer<String> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();
            Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).sendPhoneAuthNumber(preferences.ApiUrl, phoneNumber, "SIGNUP", "ANDROID");
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideLoading();
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideLoading();
                                Response<BaseResponse> res = (Response) msg.obj;
                                if (res.isSuccessful()) {
                                    if (res.body().IsSuccess) {
                                        DebugToast.dtoast(context, "[debug]\ud3f0 \uc778\uc99d \uc694\uccad \uc131\uacf5");

                                        // 인증 요청 성공
                                        onResult.accept(null);
                                    } else {
                                        onResult.accept(res.body().ErrorMsg);
                                    }
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
        }
    }

    /**
     * isAbo chooses the ABO check or the member id check. Both send the id with the encrypted
     * phone number and hand any 2xx body to onResult as an ApiResult, whether IsSuccess is true or
     * false.
     */
    public void requestChkAbo(boolean isAbo, String id, String phoneNumber, Consumer<ApiResult> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();

            // The phone number is sent SEED-encrypted
            String encryptPhoneNumber = SeedCBCEncryptor.encode(phoneNumber);

            Call<BaseResponse> call = null;
            if (isAbo) {
                call = ApiFactory.user(context, preferences.ApiUrl).checkAbo(preferences.ApiUrl, id, encryptPhoneNumber);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<BaseResponse> res = (Response) msg.obj;
                                    if (res.isSuccessful()) {
                                        if (res.body().IsSuccess) {
                                            DebugToast.dtoast(context, "[debug]ABO \uccb4\ud06c \uc131\uacf5");
                                        }
                                        // Called for both server outcomes; the caller reads
                                        // success from the ApiResult.
                                        onResult.accept(ApiResult.from(res.body()));
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
            } else {
                call = ApiFactory.user(context, preferences.ApiUrl).checkMemberId(preferences.ApiUrl, id, encryptPhoneNumber);
                call.enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        hideLoading();
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    hideLoading();
                                    Response<BaseResponse> res = (Response) msg.obj;
                                    if (res.isSuccessful()) {
                                        if (res.body().IsSuccess) {
                                            DebugToast.dtoast(context, "[debug]MemberID \uccb4\ud06c \uc131\uacf5");
                                        }
                                        onResult.accept(ApiResult.from(res.body()));
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
            }
        }
    }

    /**
     * onResult gets true when the server reports IsSuccess for the nickname and false otherwise.
     * Offline, failed or non-2xx requests never reach onResult.
     */
    public void requestChkNickDuplication(String nickName, Consumer<Boolean> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();
            Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).checkNickName(preferences.ApiUrl, nickName);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    hideLoading();
                    call.cancel();
                }

                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideLoading();
                                Response<BaseResponse> res = (Response) msg.obj;
                                if (res.isSuccessful()) {
                                    if (res.body().IsSuccess) {
                                        DebugToast.dtoast(context, "[debug]\ub2c9 \uccb4\ud06c \uc131\uacf5");
                                        onResult.accept(true);
                                    } else {
                                        onResult.accept(false);
                                    }
                                }
                            }
                        }
                    }.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Called by showAgreementOrSignUp on the Kakao path; the result goes to handleSignUpResult.
     */
    public void requestSignUp() {
        // The service-terms flag is sent as already set, for example from KAKAO_SERVICE_TERMS by
        // loadKakaoIntentData().
        // The phone number is used as the upload id. The sign-up request is sent only from the
        // upload callback, whether the upload succeeded or not.
        uploadProfilePicture(signUpData.phoneNumber, signUpData.picture, () -> requestSignUp(signUpData, this::handleSignUpResult));
    }

    /**
     * Sends every collected field in one request. birth is formatted as yyyy-MM-dd in the default
     * locale, so 15 January 1990 becomes "1990-01-15", and height is sent as its string form. Five
     * agreement flags are fixed to true; agreeServiceTerms comes from the profile and the push
     * setting from preferences.
     */
    public void requestSignUp(UserProfile loginData, Consumer<ApiResult> onResult) {
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
        } else {
            showLoading();
            String birth = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(loginData.birth);
            Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl)
                    .signUp(preferences.ApiUrl, loginData.phoneNumber, loginData.password, loginData.nickName, loginData.gender.mCode, String.valueOf(loginData.heightCm), birth, loginData.zipcode, loginData.addressMain, loginData.addressSub, loginData.aboNumber, loginData.memberId, loginData.picture, loginData.kakaoId, true, true, true, loginData.agreeServiceTerms, true, true, preferences.UsePushAlarm);

            call.enqueue(new Callback<BaseResponse>() {
                @SuppressLint("HandlerLeak")
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    Message msg = new Message();
                    msg.obj = response;
                    msg.what = 100;
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            if (msg.what == 100) {
                                hideLoading();
                                Response<BaseResponse> res = (Response) msg.obj;
                                if (res.isSuccessful()) {
                                    if (res.body().IsSuccess) {
                                        // Checks signUpData rather than loginData, then sets both
                                        // the IsKakaoLogin field and the stored "IsKakaoLogin"
                                        // item.
                                        if (!TextUtils.isEmpty(signUpData.kakaoId)) {
                                            preferences.IsKakaoLogin = true;
                                            preferences.putBooleanItem("IsKakaoLogin", true);
                                        }
                                        DebugToast.dtoast(context, "[debug]\uac00\uc785 \uc131\uacf5");
                                    }
                                    // Called for server-side failures as well as successes.
                                    // Non-2xx responses never reach onResult; only the loading
                                    // indicator is hidden.
                                    onResult.accept(ApiResult.from(res.body()));
                                }
                            }
                        }
                    }.sendMessage(msg);
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // onResult is never called on a transport failure; a network error dialog is
                    // shown instead.
                    hideLoading();
                    call.cancel();
                    DialogUtils.show(context, R.string.network_error_1);
                }
            });
        }
    }

    /**
     * The registered filler runs at the next advanceStep, whichever step triggers it.
     */
    public void setFormFiller(Consumer<UserProfile> formFiller) {
        this.formFiller = formFiller;
    }

    /**
     * The runnable replaces plain advancing on Next until the next advanceStep or show method
     * clears it.
     */
    public void setStepOutChecker(Runnable runnable) {
        stepOutChecker = runnable;
    }

    /**
     * Turns a 1-based step into a zero-based index after clamping 8 to 7. For step 3 the index is
     * 2: children 0 and 1 show the done image, child 2 the in-progress image, the rest the off
     * image.
     */
    public void updateJoinProg(int joinProg) {
        if (joinProg >= 8) {
            joinProg = 7;
        }
        joinProg--;
        for (int i = 0; i < binding.llProg.getChildCount(); i++) {
            ((ImageView) binding.llProg.getChildAt(i)).setImageResource(joinProg == i ? R.drawable.join_step_ing : i < joinProg ? R.drawable.join_step_on : R.drawable.join_step_off);
        }
        // The bar gets the same zero-based value, so step 1 gives 0 and steps 7 and 8 both give 6.
        binding.progSignup.setProgress(joinProg);
    }
}
