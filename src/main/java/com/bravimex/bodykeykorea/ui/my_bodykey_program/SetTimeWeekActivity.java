/*
 * Edits one of seven reminder alarms, chosen by the TIME_TYPE extra: a 24-slot hour wheel, a
 * minute wheel and seven day toggles. On open, the stored time and days for that slot are read
 * from preferences and shown. On save, the same slot's time, day list and enabled flag are written
 * both to the in-memory preferences fields and to persistent storage. Then the alarm scheduler is
 * reset and the screen ends with RESULT_OK. setupViews must run before loadAlarmTime, because
 * loading marks days through the weekViews array it builds.
 */
package com.bravimex.bodykeykorea.ui.my_bodykey_program;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.notification.AlarmScheduler;
import app.ui.binding.SetTimeWeekBinding;
import app.request.HttpTracer;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;
import java.util.List;

public class SetTimeWeekActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0x0CA1;
    public static final String TIME_TYPE = "TIME_TYPE";

    public SetTimeWeekBinding binding;
    /**
     * Day toggles in display order; index i stands for stored day number i + 1, and a toggle's
     * selected state is the only record of that day until saved.
     */
    public TextView[] weekViews;
    public String timeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        binding = SetTimeWeekBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        loadAlarmTime();
    }

    /**
     * Each TIME_TYPE value picks a header title and one numbered preference pair, from WAKEUP for
     * slot 1 to EXERCISE for slot 7. An unknown value keeps the slot 1 values set just below and
     * leaves the title unchanged.
     */
    public void loadAlarmTime() {
        timeType = getIntent().getStringExtra(TIME_TYPE);
        String time = preferences.AlarmTime1;
        String week = preferences.AlarmWeek1;
        if (timeType.equals("WAKEUP")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_9);
            time = preferences.AlarmTime1;
            week = preferences.AlarmWeek1;
        } else if (timeType.equals("BREAKFAST")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_10);
            time = preferences.AlarmTime2;
            week = preferences.AlarmWeek2;
        } else if (timeType.equals("LUNCH")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_11);
            time = preferences.AlarmTime3;
            week = preferences.AlarmWeek3;
        } else if (timeType.equals("DINNER")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_12);
            time = preferences.AlarmTime4;
            week = preferences.AlarmWeek4;
        } else if (timeType.equals("SNACK")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_13);
            time = preferences.AlarmTime5;
            week = preferences.AlarmWeek5;
        } else if (timeType.equals("BED")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_14);
            time = preferences.AlarmTime6;
            week = preferences.AlarmWeek6;
        } else if (timeType.equals("EXERCISE")) {
            HeapInternal.suppress_android_widget_TextView_setText(binding.header.tvTitle, R.string.my_bodykey_program_54);
            time = preferences.AlarmTime7;
            week = preferences.AlarmWeek7;
        }

        try {
            // A stored time such as "13:05" yields hour 13 and minute 5. A null or malformed time
            // throws inside the try block, and the wheels keep their first positions.
            String[] timeArray = time != null ? time.split(":") : new String[]{};
            int hour = Integer.parseInt(timeArray[0]);
            int min = Integer.parseInt(timeArray[1]);

            // The wheel positions are applied half a second later on this thread's looper, with
            // animation; hour and min are captured by the lambda.
            new Handler().postDelayed(() -> {
                binding.pickerHour.setSelectedItemPosition(hour, true);
                binding.pickerMin.setSelectedItemPosition(min, true);
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String[] dayWeek = new String[]{};
            if (week != null) {
                dayWeek = week.split(";");
            }
            for (String s : dayWeek) {
                // the saved list may hold empty entries between days
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                // Stored day numbers run from 1 to 7, so "3" marks weekViews[2].
                weekViews[Integer.parseInt(s) - 1].setSelected(true);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("DefaultLocale")
    public void setupViews() {
        binding.header.imgClose.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onHeaderCloseClicked(view);
                HttpTracer.onClick_EXIT();
            } catch (Throwable e) {
                HttpTracer.onClick_EXIT();
                throw e;
            }
        });
        binding.btnSave.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onSaveClicked(view);
                HttpTracer.onClick_EXIT();
            } catch (Throwable e) {
                HttpTracer.onClick_EXIT();
                throw e;
            }
        });
        // The hour wheel has 24 entries labelled 12, 01 … 11 twice. Positions 0–11 are AM and
        // 12–23 are PM, so the position itself is the hour of the day, and 12 o'clock appears as
        // position 0 or 12.
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 12; j++) {
                hours.add((j == 0) ? "12" : String.format("%02d", j));// j 為零이면 12入力
            }
        }

        binding.pickerHour.setData(hours);
        binding.pickerHour.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(int position) {
            }

            @Override
            public void onWheelScrolled(int offset) {
            }

            @Override
            public void onWheelScrollStateChanged(int state) {
                // The AM/PM label is updated 300 ms after each change in scroll state, from the
                // settled position: below 12 is AM, otherwise PM.
                new Handler().postDelayed(() -> {
                    if (binding.pickerHour.getCurrentItemPosition() < 12) {
                        HeapInternal.suppress_android_widget_TextView_setText(binding.tvDayTime, "AM");
                    } else {
                        HeapInternal.suppress_android_widget_TextView_setText(binding.tvDayTime, "PM");
                    }
                }, 300);
            }
        });

        // Minute labels 00–59 match their positions, so position 7 is shown and stored as 07.
        List<String> min = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            min.add(String.format("%02d", i));
        }

        binding.pickerMin.setData(min);
        weekViews = new TextView[7];
        weekViews[0] = binding.tvWeek0;
        weekViews[1] = binding.tvWeek1;
        weekViews[2] = binding.tvWeek2;
        weekViews[3] = binding.tvWeek3;
        weekViews[4] = binding.tvWeek4;
        weekViews[5] = binding.tvWeek5;
        weekViews[6] = binding.tvWeek6;

        for (int i = 0; i < weekViews.length; i++) {
            // The index is copied into a final local so each lambda toggles its own day.
            final int index = i;
            weekViews[i].setOnClickListener(view -> {
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                HttpTracer.onClick_ENTER(view);
                try {
                    onWeekClicked(index, view);
                    HttpTracer.onClick_EXIT();
                } catch (Throwable e) {
                    HttpTracer.onClick_EXIT();
                    throw e;
                }
            });
        }
    }

    private void onHeaderCloseClicked(View v) {
        finish();
    }

    private void onSaveClicked(View v) {
        saveAndFinish(v);
    }

    public final void saveAndFinish(View view) {
        saveAlarm();
    }

    private void onWeekClicked(int index, View v) {
        // Each tap flips the day's selected state; nothing is saved until Save is pressed.
        weekViews[index].setSelected(!weekViews[index].isSelected());
    }

    public final void saveAlarm() {
        String time = getSelectedTime();
        String week = getSelectedWeeks();
        // An alarm counts as in use only when at least one day is selected.
        boolean isUse = !TextUtils.isEmpty(week);

        if (timeType.equals("WAKEUP")) {
            preferences.AlarmTime1 = time;
            preferences.putStringItem("AlarmTime1", time);
            // With no day selected the stored day list is left as it was, and only the in-use flag
            // is turned off. The old days come back if the alarm is loaded again.
            if (isUse) {
                preferences.AlarmWeek1 = week;
                preferences.putStringItem("AlarmWeek1", week);
            }
            preferences.UseAlarm1 = isUse;
            preferences.putBooleanItem("UseAlarm1", isUse);
        } else if (timeType.equals("BREAKFAST")) {
            preferences.AlarmTime2 = time;
            if (isUse)
                preferences.AlarmWeek2 = week;
            preferences.UseAlarm2 = isUse;
            preferences.putStringItem("AlarmTime2", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek2", week);
            preferences.putBooleanItem("UseAlarm2", isUse);
        } else if (timeType.equals("LUNCH")) {
            preferences.AlarmTime3 = time;
            if (isUse)
                preferences.AlarmWeek3 = week;
            preferences.UseAlarm3 = isUse;
            preferences.putStringItem("AlarmTime3", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek3", week);
            preferences.putBooleanItem("UseAlarm3", isUse);
        } else if (timeType.equals("DINNER")) {
            preferences.AlarmTime4 = time;
            if (isUse)
                preferences.AlarmWeek4 = week;
            preferences.UseAlarm4 = isUse;
            preferences.putStringItem("AlarmTime4", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek4", week);
            preferences.putBooleanItem("UseAlarm4", isUse);
        } else if (timeType.equals("SNACK")) {
            preferences.AlarmTime5 = time;
            if (isUse)
                preferences.AlarmWeek5 = week;
            preferences.UseAlarm5 = isUse;
            preferences.putStringItem("AlarmTime5", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek5", week);
            preferences.putBooleanItem("UseAlarm5", isUse);
        } else if (timeType.equals("BED")) {
            preferences.AlarmTime6 = time;
            if (isUse)
                preferences.AlarmWeek6 = week;
            preferences.UseAlarm6 = isUse;
            preferences.putStringItem("AlarmTime6", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek6", week);
            preferences.putBooleanItem("UseAlarm6", isUse);
        } else if (timeType.equals("EXERCISE")) {
            preferences.AlarmTime7 = time;
            if (isUse)
                preferences.AlarmWeek7 = week;
            preferences.UseAlarm7 = isUse;
            preferences.putStringItem("AlarmTime7", time);
            if (isUse)
                preferences.putStringItem("AlarmWeek", week);
            preferences.putBooleanItem("UseAlarm7", isUse);
        }
        // The scheduler is reset only after the chosen slot's preferences have been written, and
        // the screen always closes with RESULT_OK, even when the alarm was turned off.
        AlarmScheduler.resetAlarm(context);

        setResult(RESULT_OK, new Intent());
        finish();
    }

    @SuppressLint("DefaultLocale")
    public final String getSelectedTime() {
        // The hour wheel position is used directly as a 24-hour value: position 13, labelled 01
        // with PM, is saved as "13:MM".
        int hour = binding.pickerHour.getCurrentItemPosition();
        int min = binding.pickerMin.getCurrentItemPosition();
        String data = String.format("%02d", hour) + ":" + String.format("%02d", min);
        return data;
    }

    public final String getSelectedWeeks() {
        // Builds the day list from the toggles. With days 1 and 3 selected: i=0 gives "1", i=1
        // adds only ";", and i=2 adds ";3", giving "1;;3". That is why loadAlarmTime skips empty
        // entries.
        String result = "";

        for (int i = 0; i < weekViews.length; i++) {
            // The separator is added whenever anything came before, whether or not this day is
            // selected.
            if (!TextUtils.isEmpty(result)) {
                result += ";";
            }
            if (weekViews[i].isSelected()) {
                result += String.valueOf(i + 1);
            }
        }
        return result;
    }
}
