/*
 * Shows the third step of a program sign-up as a five-question questionnaire, and then submits the
 * answers to the server. The ExerciseInfo passed in the launching intent carries data from the
 * earlier steps, receives the answers here, and is sent as the request body. Questions 1–3 use
 * CheckBoxes and questions 4–5 use the selected state of text views. Each click handler keeps only
 * one answer per question and then rechecks whether the save button may be enabled. Saving copies
 * the answers into joinInfo, checks the network, calls joinProgram, and on success returns
 * RESULT_OK to the caller after the user dismisses a dialog.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.ui.binding.RegistrationStep3Binding;
import app.model.request.ExerciseInfo;

import com.bravimex.bodykeykorea.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationProgramStep3Activity extends BaseActivity {

    /**
     * Inflated in onCreate before anything else runs; every handler and state check reads the
     * answer views through it.
     */
    public RegistrationStep3Binding binding;

    /**
     * Intent extra key for the ExerciseInfo that arrives with earlier steps' data, collects this
     * step's answers and becomes the joinProgram request body.
     */
    public static final String REQUEST_PROMOTION_JOIN = "REQUEST_PROMOTION_JOIN";
    public ExerciseInfo joinInfo;

    public static final String IS_EDIT_MODE = "IS_EDIT_MODE";
    /**
     * Set from the intent in updateTitleAndGuide; stays false when the extra is absent.
     */
    public boolean isEditMode = false;

    public static final int REQUEST_CODE = 4863;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RegistrationStep3Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields null, and the activity closes before any listener is bound, so no
        // handler can run against a null joinInfo.
        joinInfo = (ExerciseInfo) getIntent().getSerializableExtra(REQUEST_PROMOTION_JOIN);
        if (joinInfo == null) {
            finish();
            return;
        }

        // Must follow the null check because bindClickListeners and updateTitleAndGuide both read
        // joinInfo.isBodyKeyMCoupon.
        bindClickListeners();
        updateTitleAndGuide();
    }

    /**
     * ANDs one "any answer chosen" test per question, so one unanswered question keeps the button
     * disabled. Example: Q1–Q4 answered and no Q5 view selected gives false. It runs only from the
     * answer handlers, so the button's state before the first click comes from the layout.
     */
    public final void updateSaveButtonState() {
        boolean enableButton;

        enableButton = (binding.chkQ1A1.isChecked() || binding.chkQ1A2.isChecked() || binding.chkQ1A3.isChecked() || binding.chkQ1A4.isChecked());
        enableButton = enableButton && (binding.chkQ2A1.isChecked() || binding.chkQ2A2.isChecked() || binding.chkQ2A3.isChecked());
        enableButton = enableButton && (binding.chkQ3A1.isChecked() || binding.chkQ3A2.isChecked() || binding.chkQ3A3.isChecked() || binding.chkQ3A4.isChecked() || binding.chkQ3A5.isChecked());
        // Questions 4 and 5 are tracked through View selection rather than a checked state, so
        // they are read with isSelected.
        enableButton = enableButton && (binding.tvQ4A1.isSelected() || binding.tvQ4A2.isSelected() || binding.tvQ4A3.isSelected());
        enableButton = enableButton && (binding.tvQ5A1.isSelected() || binding.tvQ5A2.isSelected() || binding.tvQ5A3.isSelected() || binding.tvQ5A4.isSelected());

        binding.btnSave.setEnabled(enableButton);
    }

    /**
     * Each chain takes the first marked answer, which is the only one because the click handlers
     * clear the others. Questions 1–3 store the answer's position as a string: the third Q3 box
     * gives "3". Questions 4–5 store the view's displayed label text, so they follow whatever text
     * the layout shows. When a question has no answer, the field keeps the value it arrived with.
     */
    public final void collectAnswers() {
        if (binding.chkQ1A1.isChecked()) {
            joinInfo.LifeStyle_Q1 = "1";
        } else if (binding.chkQ1A2.isChecked()) {
            joinInfo.LifeStyle_Q1 = "2";
        } else if (binding.chkQ1A3.isChecked()) {
            joinInfo.LifeStyle_Q1 = "3";
        } else if (binding.chkQ1A4.isChecked()) {
            joinInfo.LifeStyle_Q1 = "4";
        }
        if (binding.chkQ2A1.isChecked()) {
            joinInfo.LifeStyle_Q2 = "1";
        } else if (binding.chkQ2A2.isChecked()) {
            joinInfo.LifeStyle_Q2 = "2";
        } else if (binding.chkQ2A3.isChecked()) {
            joinInfo.LifeStyle_Q2 = "3";
        }
        if (binding.chkQ3A1.isChecked()) {
            joinInfo.LifeStyle_Q3 = "1";
        } else if (binding.chkQ3A2.isChecked()) {
            joinInfo.LifeStyle_Q3 = "2";
        } else if (binding.chkQ3A3.isChecked()) {
            joinInfo.LifeStyle_Q3 = "3";
        } else if (binding.chkQ3A4.isChecked()) {
            joinInfo.LifeStyle_Q3 = "4";
        } else if (binding.chkQ3A5.isChecked()) {
            joinInfo.LifeStyle_Q3 = "5";
        }
        if (binding.tvQ4A1.isSelected()) {
            joinInfo.ExerciseLevel = binding.tvQ4A1.getText().toString();
        } else if (binding.tvQ4A2.isSelected()) {
            joinInfo.ExerciseLevel = binding.tvQ4A2.getText().toString();
        } else if (binding.tvQ4A3.isSelected()) {
            joinInfo.ExerciseLevel = binding.tvQ4A3.getText().toString();
        }
        if (binding.tvQ5A1.isSelected()) {
            joinInfo.ExercisePart = binding.tvQ5A1.getText().toString();
        } else if (binding.tvQ5A2.isSelected()) {
            joinInfo.ExercisePart = binding.tvQ5A2.getText().toString();
        } else if (binding.tvQ5A3.isSelected()) {
            joinInfo.ExercisePart = binding.tvQ5A3.getText().toString();
        } else if (binding.tvQ5A4.isSelected()) {
            joinInfo.ExercisePart = binding.tvQ5A4.getText().toString();
        }
    }

    /**
     * Besides wiring the handlers, it marks the step indicator as selected. One shared listener
     * per question lets each handler clear its whole group.
     */
    public void bindClickListeners() {
        // Tapping the header title closes the screen without setResult, so the caller receives
        // RESULT_CANCELED.
        binding.header.tvTitle.setOnClickListener(this::onHeaderBackClick);

        binding.imgStep3.setSelected(true);
        binding.line1.setSelected(true);

        View.OnClickListener q1Listener = this::onQ1AnswerClick;
        binding.chkQ1A1.setOnClickListener(q1Listener);
        binding.chkQ1A2.setOnClickListener(q1Listener);
        binding.chkQ1A3.setOnClickListener(q1Listener);
        binding.chkQ1A4.setOnClickListener(q1Listener);

        View.OnClickListener q2Listener = this::onQ2AnswerClick;
        binding.chkQ2A1.setOnClickListener(q2Listener);
        binding.chkQ2A2.setOnClickListener(q2Listener);
        binding.chkQ2A3.setOnClickListener(q2Listener);

        View.OnClickListener q3Listener = this::onQ3AnswerClick;
        binding.chkQ3A1.setOnClickListener(q3Listener);
        binding.chkQ3A2.setOnClickListener(q3Listener);
        binding.chkQ3A3.setOnClickListener(q3Listener);
        binding.chkQ3A4.setOnClickListener(q3Listener);
        binding.chkQ3A5.setOnClickListener(q3Listener);

        View.OnClickListener q4Listener = this::onQ4AnswerClick;
        binding.tvQ4A1.setOnClickListener(q4Listener);
        binding.tvQ4A2.setOnClickListener(q4Listener);
        binding.tvQ4A3.setOnClickListener(q4Listener);

        View.OnClickListener q5Listener = this::onQ5AnswerClick;
        binding.tvQ5A1.setOnClickListener(q5Listener);
        binding.tvQ5A2.setOnClickListener(q5Listener);
        binding.tvQ5A3.setOnClickListener(q5Listener);
        binding.tvQ5A4.setOnClickListener(q5Listener);

        binding.btnSave.setOnClickListener(this::onSaveClick);
        // Only the label depends on the coupon flag; the click goes to onSaveClick either way.
        binding.btnSave.setText(getString(joinInfo.isBodyKeyMCoupon ? R.string.common_next : R.string.common_save));
    }

    private void onHeaderBackClick(View view) {
        finish();
    }

    /**
     * Makes the group behave like radio buttons by unchecking and un-bolding every box, then
     * checking and bolding the tapped one. A CheckBox toggles itself before its click listener
     * runs, so forcing setChecked(true) keeps a re-tapped box checked instead of letting it clear.
     */
    private void onQ1AnswerClick(View view) {
        binding.chkQ1A1.setChecked(false);
        binding.chkQ1A2.setChecked(false);
        binding.chkQ1A3.setChecked(false);
        binding.chkQ1A4.setChecked(false);

        // Resources.getFont exists only from API 26, so older devices reset to the default
        // typeface instead of the bundled font.
        if (Build.VERSION.SDK_INT >= 26) {
            binding.chkQ1A1.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ1A2.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ1A3.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ1A4.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
        } else {
            binding.chkQ1A1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ1A2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ1A3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ1A4.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }

        // The cast holds because bindClickListeners registers this listener only on the Q1
        // CheckBoxes.
        CheckBox button = (CheckBox) view;
        button.setChecked(true);
        // The bold style is built on the typeface that was just reset to normal for this box.
        button.setTypeface(button.getTypeface(), Typeface.BOLD);

        updateSaveButtonState();
    }

    /**
     * Same single-choice routine as question 1, applied to its three boxes.
     */
    private void onQ2AnswerClick(View view) {
        binding.chkQ2A1.setChecked(false);
        binding.chkQ2A2.setChecked(false);
        binding.chkQ2A3.setChecked(false);

        if (Build.VERSION.SDK_INT >= 26) {
            binding.chkQ2A1.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ2A2.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ2A3.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
        } else {
            binding.chkQ2A1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ2A2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ2A3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }

        CheckBox button = (CheckBox) view;
        button.setChecked(true);
        button.setTypeface(button.getTypeface(), Typeface.BOLD);

        updateSaveButtonState();
    }

    /**
     * Same single-choice routine as question 1, applied to its five boxes.
     */
    private void onQ3AnswerClick(View view) {
        binding.chkQ3A1.setChecked(false);
        binding.chkQ3A2.setChecked(false);
        binding.chkQ3A3.setChecked(false);
        binding.chkQ3A4.setChecked(false);
        binding.chkQ3A5.setChecked(false);

        if (Build.VERSION.SDK_INT >= 26) {
            binding.chkQ3A1.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ3A2.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ3A3.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ3A4.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
            binding.chkQ3A5.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL));
        } else {
            binding.chkQ3A1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ3A2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ3A3.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ3A4.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            binding.chkQ3A5.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        }

        CheckBox button = (CheckBox) view;
        button.setChecked(true);
        button.setTypeface(button.getTypeface(), Typeface.BOLD);

        updateSaveButtonState();
    }

    /**
     * Uses selection on plain views instead of checking, so no typeface reset is needed. The
     * clicked view becomes the only selected answer for question 4.
     */
    private void onQ4AnswerClick(View view) {
        binding.tvQ4A1.setSelected(false);
        binding.tvQ4A2.setSelected(false);
        binding.tvQ4A3.setSelected(false);

        view.setSelected(true);

        updateSaveButtonState();
    }

    private void onQ5AnswerClick(View view) {
        binding.tvQ5A1.setSelected(false);
        binding.tvQ5A2.setSelected(false);
        binding.tvQ5A3.setSelected(false);
        binding.tvQ5A4.setSelected(false);

        view.setSelected(true);

        updateSaveButtonState();
    }

    /**
     * Answers are copied into joinInfo before the connectivity check, so they are already stored
     * even when the request never starts. The offline case returns before showLoading, so no
     * loading indicator is left showing.
     */
    public final void requestJoinProgram() {
        collectAnswers();

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();

        // The configured API URL is passed both to the factory and to the call itself.
        Call<BaseResponse> call = ApiFactory.user(context, preferences.ApiUrl).joinProgram(preferences.ApiUrl, joinInfo);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> baseResponse) {

                Message message = new Message();
                message.obj = baseResponse;
                // The what code 100 tags the message; handleMessage ignores any other code.
                message.what = 100;

                // A Handler made with the no-argument constructor posts to the looper of the
                // thread running onResponse. The response is handed over as msg.obj and cast back
                // inside.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            hideLoading();

                            Response<BaseResponse> response = (Response<BaseResponse>) msg.obj;

                            // Success needs both an HTTP success status and IsSuccess set in the
                            // body; every other outcome falls through to the generic error dialog.
                            if (response.isSuccessful()) {
                                if (response.body().IsSuccess) {
                                    // The result is set and the screen closed only when the user
                                    // acknowledges the success dialog.
                                    DialogUtils.show(context, R.string.my_bodykey_program_44, (dialog, which) -> {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    });
                                    return;
                                }
                            }
                            DialogUtils.show(context, R.string.network_error_2);
                        }
                    }
                };

                handler.sendMessage(message);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideLoading();
                // Cancels the failed call before hiding nothing further; the loading indicator is
                // already removed and an error dialog follows, so the user stays on this step to
                // retry.
                call.cancel();
                DialogUtils.show(context, R.string.network_error_2);
            }
        });
    }

    /**
     * Saving always goes through requestJoinProgram, whether the button reads next or save.
     */
    private void onSaveClick(View view) {
        joinInfo.isBodyKeyMCoupon.booleanValue();
        requestJoinProgram();
    }

    /**
     * Edit mode replaces the header, title and guide with fixed texts. Otherwise it only sets the
     * guide: the template is picked by the coupon flag and "#NAME#" is replaced with the user's
     * nickname. For example, a nickname "A" turns "#NAME#, choose…" into "A, choose…".
     */
    public void updateTitleAndGuide() {
        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra(IS_EDIT_MODE, false);
        if (isEditMode) {
            binding.header.tvTitle.setText(R.string.my_bodykey_program_45);
            binding.tvTextTitle.setText(R.string.my_bodykey_program_46);
            binding.tvTextGuide.setText("변경을 원하는 항목을 선택하면 이미 선택된 항목은 자동 해제됩니다.");
        } else {
            String nickName = getString(joinInfo.isBodyKeyMCoupon ? R.string.my_bodykey_program_18_1 : R.string.my_bodykey_program_18).replace("#NAME#", userInfo.NickName);
            binding.tvTextGuide.setText(nickName);
        }
    }
}
