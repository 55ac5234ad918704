/*
 * Shows a four-question lifestyle questionnaire, lets the user pick exactly one answer per
 * question, and forwards the answers to the next registration step. The ExerciseInfo from the
 * launching intent is the shared state: onCreate reads it, collectAnswers writes answer numbers
 * into it, and goToNextStep sends it on with the edit-mode flag. setupGuideText sets editMode,
 * which goToNextStep later reads. A successful next step closes this screen with OK; a cancelled
 * one resets every answer and scrolls back to the top.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import app.activity.BaseActivity;
import app.model.request.ExerciseInfo;
import app.ui.binding.ActivityRegistrationProgramStep3m1Binding;
import com.annimon.stream.Stream;

import com.bravimex.bodykeykorea.R;

public class RegistrationProgramStep3M1Activity extends BaseActivity {
    public ActivityRegistrationProgramStep3m1Binding binding;
    /**
     * Request object received from the previous step; collectAnswers mutates it in place before it
     * is passed to the next step.
     */
    public ExerciseInfo promotionJoin;
    /**
     * Stays false until setupGuideText reads the intent extra.
     */
    public boolean editMode = false;

    /**
     * The same key is used to receive the ExerciseInfo and to send it to the next step.
     */
    public static final String REQUEST_PROMOTION_JOIN = "REQUEST_PROMOTION_JOIN";
    public static final String IS_EDIT_MODE = "IS_EDIT_MODE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistrationProgramStep3m1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        promotionJoin = (ExerciseInfo) getIntent().getSerializableExtra(REQUEST_PROMOTION_JOIN);
        // finish() only schedules the close, so onCreate returns right after it instead of going
        // on to initViews and setupGuideText below.
        if(promotionJoin==null) {
            finish();
            return;
        }

        initViews();

        setupGuideText();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onNextClicked(View view) {
        goToNextStep();
    }

    public void initViews() {
        // The header title doubles as the back control.
        binding.header.tvTitle.setOnClickListener(this::onBackClicked);
        binding.imgStep3.setSelected(true);
        binding.line1.setSelected(true);

        // Each question gets its own group. setupOptionGroup also unchecks every option, so a
        // second call to initViews, as onActivityResult makes on cancel, wipes all visible
        // answers.
        setupOptionGroup(new CheckBox[]{
                binding.chkQ1A1,
                binding.chkQ1A2,
                binding.chkQ1A3,
                binding.chkQ1A4
        });

        setupOptionGroup(new CheckBox[]{
                binding.chkQ2A1,
                binding.chkQ2A2,
                binding.chkQ2A3,
                binding.chkQ2A4,
                binding.chkQ2A5,
                binding.chkQ2A6,
                binding.chkQ2A7,
        });

        setupOptionGroup(new CheckBox[]{
                binding.chkQ3A1,
                binding.chkQ3A2,
                binding.chkQ3A3,
                binding.chkQ3A4,
                binding.chkQ3A5
        });

        setupOptionGroup(new CheckBox[]{
                binding.chkQ4A1,
                binding.chkQ4A2,
                binding.chkQ4A3,
                binding.chkQ4A4,
                binding.chkQ4A5,
        });

        binding.btnNext.setOnClickListener(this::onNextClicked);
        // Runs after all groups are cleared, so the next button starts disabled.
        updateNextButton();
    }

    public final void setupOptionGroup(CheckBox[] options) {
        // The listener captures only this question's array, so a click never touches another
        // question's options.
        View.OnClickListener onClickListener = (v) -> {
            applyOptionSelection(options, v);
        };

        Stream.of(options).forEach(cb -> cb.setChecked(false));
        Stream.of(options).forEach(cb -> {
            cb.setOnClickListener(onClickListener);
            // Restores the plain default typeface, removing any bold left from an earlier
            // selection.
            cb.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        });
    }

    // Options of one question behave like a radio group: only the clicked one stays checked and bold.
    private void applyOptionSelection(CheckBox[] options, View selectedView) {
        // The click has already toggled the box, so everything is cleared and the clicked one is
        // re-checked below; clicking a checked option therefore leaves it checked instead of
        // toggling it off.
        Stream.of(options).forEach(cb -> cb.setChecked(false));

        int ANDROID_VERSION = Build.VERSION.SDK_INT;
        // getFont on resources needs API 26 or later; older devices fall back to the default
        // typeface.
        if (ANDROID_VERSION >= Build.VERSION_CODES.O) {
            Stream.of(options)
                    .forEach(cb -> cb.setTypeface(Typeface.create(context.getResources().getFont(R.font.nanum_barun_gothic_roboto), Typeface.NORMAL)));
        } else {
            Stream.of(options)
                    .forEach(cb -> cb.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)));
        }

        CheckBox checkBox = (CheckBox) selectedView;
        checkBox.setChecked(true);
        // Bold is applied on top of the typeface just set, so the selected option keeps the same
        // font family.
        checkBox.setTypeface(checkBox.getTypeface(), Typeface.BOLD);

        updateNextButton();
    }

    // The next button is enabled only when every question has an answer.
    public final void updateNextButton() {
        // Each parenthesized group is one question; for example, answers to Q1 to Q3 with none for
        // Q4 leave the button disabled.
        if ((binding.chkQ1A1.isChecked() || binding.chkQ1A2.isChecked() || binding.chkQ1A3.isChecked() || binding.chkQ1A4.isChecked())
                &&
                (binding.chkQ2A1.isChecked() || binding.chkQ2A2.isChecked() || binding.chkQ2A3.isChecked() || binding.chkQ2A4.isChecked() || binding.chkQ2A5.isChecked() || binding.chkQ2A6.isChecked() || binding.chkQ2A7.isChecked())
                &&
                (binding.chkQ3A1.isChecked() || binding.chkQ3A2.isChecked() || binding.chkQ3A3.isChecked() || binding.chkQ3A4.isChecked() || binding.chkQ3A5.isChecked())
                &&
                (binding.chkQ4A1.isChecked() || binding.chkQ4A2.isChecked() || binding.chkQ4A3.isChecked() || binding.chkQ4A4.isChecked() || binding.chkQ4A5.isChecked())
        ) {
            binding.btnNext.setEnabled(true);
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    public void setupGuideText() {
        // A missing extra means first-time registration rather than editing.
        editMode = getIntent().getBooleanExtra(IS_EDIT_MODE, false);

        // Edit mode replaces the header, title and guide texts.
        if(editMode) {
            binding.header.tvTitle.setText(R.string.my_bodykey_program_45);
            binding.tvTextTitle.setText(R.string.my_bodykey_program_46);
            binding.tvTextGuide.setText("변경을 원하는 항목을 선택하면 이미 선택된 항목은 자동 해제됩니다.");
        }
        else {
            // Picks one of two guide strings by isBodyKeyMCoupon and fills the #NAME# placeholder
            // with the user's nickname from the inherited userInfo.
            String txt = getString(promotionJoin.isBodyKeyMCoupon ? R.string.my_bodykey_program_18_1 : R.string.my_bodykey_program_18).replace("#NAME#", userInfo.NickName);
            binding.tvTextGuide.setText(txt);
        }
    }

    /**
     * Stores each question's checked option as its 1-based position in string form; for example,
     * chkQ2A5 checked gives LifeStyle_Q2 = "5". A question with no checked option leaves its field
     * at the previous value.
     */
    public final void collectAnswers() {
        if (binding.chkQ1A1.isChecked()) {
            promotionJoin.LifeStyle_Q1 = "1";
        } else if (binding.chkQ1A2.isChecked()) {
            promotionJoin.LifeStyle_Q1 = "2";
        } else if (binding.chkQ1A3.isChecked()) {
            promotionJoin.LifeStyle_Q1 = "3";
        } else if (binding.chkQ1A4.isChecked()) {
            promotionJoin.LifeStyle_Q1 = "4";
        }
        if (binding.chkQ2A1.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "1";
        } else if (binding.chkQ2A2.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "2";
        } else if (binding.chkQ2A3.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "3";
        } else if (binding.chkQ2A4.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "4";
        } else if (binding.chkQ2A5.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "5";
        } else if (binding.chkQ2A6.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "6";
        } else if (binding.chkQ2A7.isChecked()) {
            promotionJoin.LifeStyle_Q2 = "7";
        }

        if (binding.chkQ3A1.isChecked()) {
            promotionJoin.LifeStyle_Q3 = "1";
        } else if (binding.chkQ3A2.isChecked()) {
            promotionJoin.LifeStyle_Q3 = "2";
        } else if (binding.chkQ3A3.isChecked()) {
            promotionJoin.LifeStyle_Q3 = "3";
        } else if (binding.chkQ3A4.isChecked()) {
            promotionJoin.LifeStyle_Q3 = "4";
        } else if (binding.chkQ3A5.isChecked()) {
            promotionJoin.LifeStyle_Q3 = "5";
        }
        if (binding.chkQ4A1.isChecked()) {
            promotionJoin.LifeStyle_Q4 = "1";
        } else if (binding.chkQ4A2.isChecked()) {
            promotionJoin.LifeStyle_Q4 = "2";
        } else if (binding.chkQ4A3.isChecked()) {
            promotionJoin.LifeStyle_Q4 = "3";
        } else if (binding.chkQ4A4.isChecked()) {
            promotionJoin.LifeStyle_Q4 = "4";
        } else if (binding.chkQ4A5.isChecked()) {
            promotionJoin.LifeStyle_Q4 = "5";
        }
    }

    public final void goToNextStep() {
        collectAnswers();

        // context and activity are inherited from BaseActivity.
        Intent intent = new Intent(context, RegistrationProgramStep3M2Activity.class);
        // Brings an existing instance of the next step to the front instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(REQUEST_PROMOTION_JOIN, promotionJoin);
        intent.putExtra(IS_EDIT_MODE, editMode);
        // 4863 is the request code that onActivityResult matches.
        activity.startActivityForResult(intent, 4863);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Success is passed back up: this screen reports OK to its own caller and closes.
        if (requestCode == 4863 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (requestCode == 4863 && resultCode == Activity.RESULT_CANCELED) {
            // initViews clears the on-screen choices, though promotionJoin keeps the values
            // already written. The scroll is posted so it runs after the views are laid out again.
            initViews();
            binding.scrollView.post(() -> binding.scrollView.smoothScrollTo(0, 0));
        }
    }
}
