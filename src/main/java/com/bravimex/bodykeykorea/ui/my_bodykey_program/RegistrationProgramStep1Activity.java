/*
 * First step of program registration: the user types a coupon, and the screen checks it with the
 * server before moving on. Each edit leaves only uppercase letters and digits, and once the text
 * reaches 8 characters, validateCoupon sends a request. A successful answer enables the next
 * button and sets isBodyKeyMProgram, which goToStep2 later reads to choose the program kind passed
 * to step 2. When a later step reports RESULT_OK, this screen passes RESULT_OK on and closes.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.ui.binding.RegistrationStep1Binding;
import app.bodykey.program.BodyKeyProgram;
import app.bodykey.program.ProgramTypeResponse;
import app.model.request.ExerciseInfo;

import com.bravimex.bodykeykorea.R;

import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationProgramStep1Activity extends BaseActivity {
    /**
     * Intent extra key for the BodyKeyProgram.ProgramKind value; step 2 reads it with the same
     * constant.
     */
    public static final String BUNDLEKEY_PROGRAM_TYPE = "BUNDLEKEY_PROGRAM_TYPE";

    public RegistrationStep1Binding binding;
    /**
     * Set only by a successful validation and read by goToStep2; while false, step 2 receives
     * BASIC.
     */
    public boolean isBodyKeyMProgram = false;

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        goToStep2();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registration finished in a later step: close this step as well
        if (requestCode == RegistrationProgramStep2Activity.REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RegistrationStep1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindListeners();
        setupExtra();
    }

    public final void goToStep2() {
        // The coupon is trimmed here but not in updateNextButtonState, so the request and the
        // saved value can differ only by surrounding spaces.
        String coupon = binding.etInputCoupon.getText().toString().trim();
        ExerciseInfo promotionJoin = new ExerciseInfo();
        promotionJoin.CouponNo = coupon;
        promotionJoin.isBodyKeyMCoupon = this.isBodyKeyMProgram;

        Intent intent = new Intent(context, RegistrationProgramStep2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("REQUEST_PROMOTION_JOIN", promotionJoin);
        // Step 2 uses this kind to pick its step 3 screen and to show or hide alarm rows.
        intent.putExtra(BUNDLEKEY_PROGRAM_TYPE, this.isBodyKeyMProgram ? BodyKeyProgram.ProgramKind.BODYKEYM : BodyKeyProgram.ProgramKind.BASIC);
        // onActivityResult needs this code to close step 1 once the later steps report RESULT_OK.
        activity.startActivityForResult(intent, RegistrationProgramStep2Activity.REQUEST_CODE);
    }

    public final void validateCoupon(final String coupon) {
        // With no connection, the call returns early, so the next button and the validation icon
        // keep their previous state.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        ApiFactory.user(context, preferences.ApiUrl).validationCouponNo(preferences.ApiUrl, coupon).enqueue(new Callback<ProgramTypeResponse>() {
            @Override
            public void onFailure(Call<ProgramTypeResponse> call, Throwable t) {
                hideLoading();
                call.cancel();
                // A failed request clears any earlier success, so a previously valid coupon can no
                // longer be submitted.
                binding.btnNextStep.setEnabled(false);
                binding.imgValidation.setSelected(false);
                DialogUtils.show(context, R.string.network_error_2);
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<ProgramTypeResponse> call, final Response<ProgramTypeResponse> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                // The UI update is sent as a message to a Handler on the looper of the thread that
                // delivered onResponse, so it runs later, on that same thread.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();
                            Response<ProgramTypeResponse> response = (Response<ProgramTypeResponse>) msg.obj;

                            if (response.isSuccessful()) {
                                if (response.body().IsSuccess) {
                                    // The check is exact and case-sensitive: a ProgramType of
                                    // "BODYKEYM" gives true, and any other value gives false.
                                    isBodyKeyMProgram = BodyKeyProgram.ProgramKind.BODYKEYM.name().contentEquals(response.body().Data.ProgramType);

                                    binding.imgValidation.setVisibility(View.VISIBLE);
                                    binding.imgValidation.setSelected(true);
                                    binding.btnNextStep.setEnabled(true);
                                    binding.tvWarning.setVisibility(View.GONE);

                                    String programName = response.body().Data.ProgramName;
                                    // The Korean dialog text is built inline from the user's
                                    // nickname, the program name from the server and the entered
                                    // coupon.
                                    String title = userInfo.NickName + "님이 등록하신 쿠폰은 " + programName + " 프로그램 입니다.";
                                    String content = "(쿠폰번호 : " + coupon + ")\n";
                                    String action = "다음 정보를 입력하여,\n프로그램 등록을 완료해 주세요.";

                                    DialogUtils.show(context,
                                            title, content, action,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                                    // Confirming the dialog only hides the keyboard; the
                                                    // user still has to press next.
                                                    imm.hideSoftInputFromWindow(binding.etInputCoupon.getWindowToken(), 0);
                                                }
                                            },
                                            null,
                                            getString(R.string.common_confirm),
                                            "");
                                } else {
                                    binding.imgValidation.setVisibility(View.VISIBLE);
                                    binding.imgValidation.setSelected(false);
                                    binding.btnNextStep.setEnabled(false);
                                    binding.tvWarning.setVisibility(View.VISIBLE);
                                    // Two known server codes select specific warning strings, and
                                    // any other failure falls back to the general warning.
                                    if (response.body().ErrorMsg.equals("MSGCODE33"))
                                        binding.tvWarning.setText(R.string.my_bodykey_program_6);
                                    else if (response.body().ErrorMsg.equals("MSGCODE49"))
                                        binding.tvWarning.setText(R.string.my_bodykey_program_49);
                                    else
                                        binding.tvWarning.setText(R.string.my_bodykey_program_5);
                                }
                            } else {
                                // A non-2xx HTTP answer shows the network error dialog but leaves
                                // the button and icon as they were.
                                DialogUtils.show(context, R.string.network_error_2);
                            }
                        }
                    }
                }.sendMessage(msg);
            }
        });
    }

    /**
     * Runs on every text change. Because LengthFilter(8) caps the input, the length > 7 test is
     * true only at exactly 8 characters, and each change that leaves 8 characters sends a new
     * request.
     */
    public final void updateNextButtonState() {
        String coupon = binding.etInputCoupon.getText().toString();
        if (coupon.length() > 7) {
            validateCoupon(coupon);
        } else {
            binding.btnNextStep.setEnabled(false);
            binding.imgValidation.setSelected(false);
        }
    }

    public void bindListeners() {
        // The header title acts as the back control.
        binding.header.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        // Step indicators: step 1 is highlighted and later steps are disabled. Next stays disabled
        // until a validation succeeds.
        binding.imgStep1.setSelected(true);
        binding.imgStep2.setEnabled(false);
        binding.imgStep3.setEnabled(false);
        binding.btnNextStep.setEnabled(false);
        binding.btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick(v);
            }
        });

        // Accept only letters and digits
        InputFilter filter_ALPHA_NUMBER = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // The whole inserted chunk must match. A paste such as "AB-12" is rejected in
                // full, while typing "ab" passes here and AllCaps then turns it into "AB".
                Pattern ps = Pattern.compile("^[a-zA-Z0-9]+$");
                if (!ps.matcher(source).matches()) {
                    return "";
                }
                return null;
            }

        };
        // Filters run in array order: the character check, then uppercasing, then the 8-character
        // cap.
        binding.etInputCoupon.setFilters(new InputFilter[]{filter_ALPHA_NUMBER, new InputFilter.AllCaps(), new InputFilter.LengthFilter(8)});
        binding.etInputCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setupExtra() {

    }
}
