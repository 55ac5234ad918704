/*
 * Second step of program registration, also reused as an edit screen: it shows seven alarm slots
 * taken from preferences, and tapping a row opens SetTimeWeekActivity to change that slot.
 * onCreate reads the edit flag, the join request and the program kind before bindListeners and
 * setupContent, because both depend on them. setupContent must create timeFormat before
 * showAlarmTimes, since formatAlarmText parses with it. In edit mode, next simply closes the
 * screen; otherwise it opens the step 3 screen that matches the program kind and passes RESULT_OK
 * back when that step succeeds.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.activity.BaseActivity;
import app.ui.binding.ActivityRegistrationStep2Binding;
import app.bodykey.program.BodyKeyProgram;
import app.model.request.ExerciseInfo;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RegistrationProgramStep2Activity extends BaseActivity {
    /**
     * Step 1 uses this request code to recognize this screen's result.
     */
    public static final int REQUEST_CODE = 4887;

    public static final String IS_EDIT_MODE = "IS_EDIT_MODE";

    public ActivityRegistrationStep2Binding binding;

    public boolean isEditMode = false;
    /**
     * Join request built by step 1 and passed on to step 3; for BODYKEYM it also receives the row
     * 7 week days.
     */
    public ExerciseInfo promotionJoin;
    /**
     * May be null if the extra is absent; every comparison below then treats it as a non-BODYKEYM
     * program.
     */
    public BodyKeyProgram.ProgramKind programType;
    /**
     * Pattern "yyyy-MM-dd HH:mm", set in setupContent, used only to parse stored alarm times.
     */
    public SimpleDateFormat timeFormat;

    private void onWakeupClick(View view) {
        openTimePicker("WAKEUP");
    }

    private void onBreakfastClick(View view) {
        openTimePicker("BREAKFAST");
    }

    private void onLunchClick(View view) {
        openTimePicker("LUNCH");
    }

    private void onDinnerClick(View view) {
        openTimePicker("DINNER");
    }

    private void onSnackClick(View view) {
        openTimePicker("SNACK");
    }

    private void onBedClick(View view) {
        openTimePicker("BED");
    }

    private void onExerciseClick(View view) {
        openTimePicker("EXERCISE");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        goToNextStep();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegistrationStep2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        isEditMode = getIntent().getBooleanExtra(IS_EDIT_MODE, false);
        promotionJoin = (ExerciseInfo) getIntent().getSerializableExtra("REQUEST_PROMOTION_JOIN");
        programType = (BodyKeyProgram.ProgramKind) getIntent().getSerializableExtra(RegistrationProgramStep1Activity.BUNDLEKEY_PROGRAM_TYPE);
        // Outside edit mode, this step needs the join request from step 1, so without it the
        // activity is told to finish.
        if (!isEditMode && promotionJoin == null)
            finish();

        bindListeners();
        setupContent();
    }

    /**
     * Returns "OFF" when either part is empty. Otherwise it returns "time - days". For example,
     * "07:30" with "1;3;5" gives the AM/PM marker, then "7:30", then " - ", then the Monday,
     * Wednesday and Friday names joined by spaces.
     */
    public final String formatAlarmText(String time, String weekly) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(weekly))
            return "OFF";

        SimpleDateFormat sdf = new SimpleDateFormat("a h:mm");
        try {
            // A fixed date prefix makes the stored "HH:mm" value parse against the full pattern;
            // the output pattern drops the date again. If parsing fails, the raw stored time is
            // shown.
            Date date = timeFormat.parse("2020-06-02 " + time);
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!TextUtils.isEmpty(weekly)) {
                // These tests look for each digit anywhere in the string. All seven gives the
                // every-day label, exactly 1 to 5 gives the weekday label, and exactly 6 and 7
                // gives the weekend label.
                if (weekly.contains("1") && weekly.contains("2") && weekly.contains("3") && weekly.contains("4") && weekly.contains("5") && weekly.contains("6") && weekly.contains("7")) {
                    weekly = getString(R.string.everyday);
                } else if (weekly.contains("1") && weekly.contains("2") && weekly.contains("3") && weekly.contains("4") && weekly.contains("5") && !weekly.contains("6") && !weekly.contains("7")) {
                    weekly = getString(R.string.weekday);
                } else if (!weekly.contains("1") && !weekly.contains("2") && !weekly.contains("3") && !weekly.contains("4") && !weekly.contains("5") && weekly.contains("6") && weekly.contains("7")) {
                    weekly = getString(R.string.weekend);
                } else {
                    // Days are stored as "1;2;..." with 1 = Monday through 7 = Sunday
                    String week[] = weekly.split(";");
                    weekly = "";
                    // Tokens other than "1" to "7" add nothing, but any token after the first
                    // still adds a separating space.
                    for (int i = 0; i < week.length; i++) {
                        if (!TextUtils.isEmpty(weekly)) {
                            weekly += " ";
                        }
                        if ("1".equals(week[i])) {
                            weekly += getString(R.string.week_mon);
                        } else if ("2".equals(week[i])) {
                            weekly += getString(R.string.week_tue);
                        } else if ("3".equals(week[i])) {
                            weekly += getString(R.string.week_wed);
                        } else if ("4".equals(week[i])) {
                            weekly += getString(R.string.week_thu);
                        } else if ("5".equals(week[i])) {
                            weekly += getString(R.string.week_fri);
                        } else if ("6".equals(week[i])) {
                            weekly += getString(R.string.week_sat);
                        } else if ("7".equals(week[i])) {
                            weekly += getString(R.string.week_sun);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time + " - " + weekly;
    }

    /**
     * Row N shows preference slot N. Slots 5 and 7 are still formatted when their row is hidden.
     */
    public final void showAlarmTimes() {
        binding.tvValueTime1.setText(formatAlarmText(preferences.AlarmTime1, preferences.AlarmWeek1));
        binding.tvValueTime2.setText(formatAlarmText(preferences.AlarmTime2, preferences.AlarmWeek2));
        binding.tvValueTime3.setText(formatAlarmText(preferences.AlarmTime3, preferences.AlarmWeek3));
        binding.tvValueTime4.setText(formatAlarmText(preferences.AlarmTime4, preferences.AlarmWeek4));
        binding.tvValueTime5.setText(formatAlarmText(preferences.AlarmTime5, preferences.AlarmWeek5));
        binding.tvValueTime6.setText(formatAlarmText(preferences.AlarmTime6, preferences.AlarmWeek6));
        binding.tvValueTime7.setText(formatAlarmText(preferences.AlarmTime7, preferences.AlarmWeek7));
    }

    public final void goToNextStep() {
        if (isEditMode) {
            // In edit mode, the screen closes without setting a result, so a caller waiting for
            // RESULT_OK does not receive it.
            finish();
        } else {
            Intent intent;
            // Only BODYKEYM goes to the M1 screen; BASIC or a missing kind goes to the regular
            // step 3.
            if (programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
                intent = new Intent(context, RegistrationProgramStep3M1Activity.class);
            } else {
                intent = new Intent(context, RegistrationProgramStep3Activity.class);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(IS_EDIT_MODE, isEditMode);
            if (programType == BodyKeyProgram.ProgramKind.BODYKEYM) {
                // BODYKEYM uses row 7, the only extra row shown for it, as the program's days of
                // the week.
                promotionJoin.DayofWeek = preferences.AlarmWeek7;
            }
            intent.putExtra("REQUEST_PROMOTION_JOIN", promotionJoin);
            // onActivityResult matches 4863 to pass RESULT_OK back to step 1, which then closes as
            // well.
            activity.startActivityForResult(intent, 4863);
        }
    }

    public final void openTimePicker(String type) {
        Intent intent = new Intent(context, SetTimeWeekActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Picks which alarm slot the picker edits; each row sends a fixed key from WAKEUP to
        // EXERCISE.
        intent.putExtra("TIME_TYPE", type);
        // Its result refreshes the displayed times.
        activity.startActivityForResult(intent, SetTimeWeekActivity.REQUEST_CODE);
    }

    public void bindListeners() {
        binding.header.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        // Step indicators: step 2 is highlighted and step 3 is disabled.
        binding.imgStep2.setSelected(true);
        binding.imgStep3.setEnabled(false);

        // Needs isEditMode, which onCreate reads before calling this method.
        if (isEditMode)
            binding.btnNextStep.setText(getString(R.string.common_save));

        binding.btnNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick(v);
            }
        });

        binding.layoutTime1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWakeupClick(v);
            }
        });
        binding.layoutTime2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBreakfastClick(v);
            }
        });
        binding.layoutTime3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLunchClick(v);
            }
        });
        binding.layoutTime4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDinnerClick(v);
            }
        });
        binding.layoutTime5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSnackClick(v);
            }
        });
        binding.layoutTime6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBedClick(v);
            }
        });
        binding.layoutTime7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onExerciseClick(v);
            }
        });

        // BODYKEYM hides row 5 and shows row 7; every other kind does the opposite.
        binding.layoutTime5.setVisibility(programType == BodyKeyProgram.ProgramKind.BODYKEYM ? View.GONE : View.VISIBLE);
        binding.layoutTime7.setVisibility(programType == BodyKeyProgram.ProgramKind.BODYKEYM ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SimpleDateFormat")
    public void setupContent() {
        timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        showAlarmTimes();

        if (!isEditMode) {
            // The #NAME# placeholder in the string resources is replaced with the user's nickname.
            String title = getString(R.string.my_bodykey_program_7).replace("#NAME#", userInfo.NickName);
            binding.tvTextTitle.setText(title);

            // The guide text depends on the coupon flag set in step 1, not on programType, though
            // step 1 derives both from the same value.
            String guide = getString(promotionJoin.isBodyKeyMCoupon ? R.string.my_bodykey_program_8_2 : R.string.my_bodykey_program_8).replace("#NAME#", userInfo.NickName);
            binding.tvTextGuide.setText(guide);
        } else {
            binding.header.tvTitle.setText(R.string.my_bodykey_program_45);
            binding.tvTextTitle.setText(R.string.my_bodykey_program_7_1);
            binding.tvTextGuide.setText(R.string.my_bodykey_program_8_1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker updates preferences, so the rows are simply redrawn. A 4863 result means step
        // 3 finished, and the success is passed back toward step 1.
        if (requestCode == SetTimeWeekActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            showAlarmTimes();
        } else if (requestCode == 4863 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
