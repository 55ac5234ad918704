/*
 * A month view built from a 6x7 grid of calendar day cells, inflated from a layout and colored
 * from a styled attribute. setDate stores the month and today's date and calls renderMonth.
 * renderMonth resets every cell, shows the fifth and sixth week rows only when needed, and writes
 * day numbers with yyyy-MM-dd tags. setMyActivity then matches activity dates against those tags
 * to set each cell's progress, so it has to follow setDate. Clicking a tagged cell opens a share
 * screen with the matching activity, or an empty one, except for today's date.
 */
package com.bravimex.bodykeykorea.ui.main_calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.CalendarStyleable;
import app.bodykey.main.DateUtils;
import app.calendar.DayActivity;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.signup.MyActivityShareActivity;

import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MyActivityCalendar extends LinearLayout {
    public Context context;

    public OnDayClickListener mOnDayClickListener;
    public Calendar displayedMonth = Calendar.getInstance();
    public Calendar today = Calendar.getInstance();
    public SimpleDateFormat dateFormat;

    /**
     * Uses the same codes as CalendarTextView's day types; renderMonth passes it to every cell.
     */
    public int colorType = 0;

    // View
    public ConstraintLayout week5Layout;
    public ConstraintLayout week6Layout;

    public TextView weekLabel0, weekLabel1, weekLabel2, weekLabel3, weekLabel4, weekLabel5, weekLabel6;
    /**
     * Indexed [row][col]: the row is the week of the month (0–5) and the column is the day of the
     * week, with Sunday at 0.
     */
    public CalendarTextView[][] dayViews;

    /**
     * Never null after initData or setMyActivity, so the loops over it need no null check.
     */
    public ArrayList<DayActivity> activities;
    /**
     * The tag is the date string written by renderMonth; blank cells have a null tag and are
     * ignored. A date with no matching activity opens a new DayActivity with 0 progress that is
     * not activated.
     */
    private void onDayClicked(View v) {
        String tag = (String)v.getTag();
        if (tag == null) return;
        boolean hasData = false;

        for(DayActivity activity : activities) {
            if(tag.contentEquals(activity.Date)) {
                hasData = true;
                DayActivity item = activity;
                openActivity(item);
                break;
            }
        }

        if(!hasData) {
            DayActivity item = new DayActivity(tag, 0, false);
            openActivity(item);
        }
    }

    /**
     * Codes outside 0–3 leave the background unchanged.
     */
    private void setCalendarColor(int colorType) {
        int color = Color.TRANSPARENT;

        if(colorType == 0) {
            color = Color.WHITE;
        } else if (colorType == 1 || colorType == 3) {
            color = Color.parseColor("#00d257");
        } else if (colorType == 2) {
            color = Color.parseColor("#75c2eb");
        } else {
            return;
        }

        setBackgroundColor(color);
    }

    /**
     * For type 0 this only stores the grey selector in each cell without applying it; for types
     * 1–3 the two end labels get a different color from the five middle labels.
     */
    private void setWeekTextColor(int colorType) {
        if(colorType == 0) {
            for(int row = 0; row < 6; row++) {
                for(int col = 0; col < 7; col++) {
                    dayViews[row][col].setTextColorValue(ContextCompat.getColorStateList(context, R.color.selector_calendar_day_grey));
                }
            }
        } else if (colorType == 1 || colorType == 2 || colorType == 3) {
            weekLabel0.setTextColor(Color.parseColor("#aaffffff"));
            weekLabel1.setTextColor(Color.WHITE);
            weekLabel2.setTextColor(Color.WHITE);
            weekLabel3.setTextColor(Color.WHITE);
            weekLabel4.setTextColor(Color.WHITE);
            weekLabel5.setTextColor(Color.WHITE);
            weekLabel6.setTextColor(Color.parseColor("#aaffffff"));

            for(int row = 0; row < 6; row++) {
                for(int col = 0; col < 7; col++) {
                }
            }
        }
    }

    public MyActivityCalendar(Context context) {
        super(context);

        this.context = context;
    }

    public MyActivityCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Only this constructor inflates views and loads data. The order matters because
        // applyStyle reaches dayViews and the week labels through setWeekTextColor.
        inflateViews();
        initData();
        applyStyle(context, attrs);
    }

    public final void applyStyle(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, CalendarStyleable.MyActivityCalendar, 0, 0);

        // Reads the attribute at index 0 as the color type, defaulting to 0.
        colorType = typedArray.getInt(0, 0);
        typedArray.recycle();

        setCalendarColor(colorType);
        setWeekTextColor(colorType);
    }

    public final void renderMonth() {
        // Reset all day views
        for(int row = 0; row < 6; row++) {
            for(int col = 0; col < 7; col++) {
                dayViews[row][col].initType(colorType);
            }
        }
        // Sunday-first weeks with a 1-day minimum make any partial first week count as week 1,
        // which matches the column numbering below.
        Calendar day = Calendar.getInstance();
        day.setFirstDayOfWeek(Calendar.SUNDAY);
        day.setMinimalDaysInFirstWeek(1);
        day.setTime(displayedMonth.getTime());
        day.add(Calendar.MONTH,1);
        day.set(Calendar.DAY_OF_MONTH, 1);

        // Steps back to the last day of the month, whose WEEK_OF_MONTH is the number of rows
        // needed. A 31-day month starting on a Friday puts day 31 in week 6, so both extra rows
        // are shown.
        day.add(Calendar.DATE, -1);
        int lastWeek = day.get(Calendar.WEEK_OF_MONTH);

        week5Layout.setVisibility(GONE);
        week6Layout.setVisibility(GONE);
        if (lastWeek > 4) {
            week5Layout.setVisibility(VISIBLE);
        } else {
            week5Layout.setVisibility(GONE);
        }

        if (lastWeek > 5) {
            week6Layout.setVisibility(VISIBLE);
        } else {
            week6Layout.setVisibility(GONE);
        }

        // Render currently displayed month's days
        day.set(Calendar.DAY_OF_MONTH, 1);

        int row = 0;
        // The column of the 1st, counting Sunday as 0.
        int col = day.get(Calendar.DAY_OF_WEEK) - 1;
        int dayValue = 0;
        // Becomes true once today's cell is reached, so only the days after today get notYet;
        // today itself is passed false because setNotYet runs before this check.
        boolean notToday = false;
        // Adding a day past the month's end wraps DATE to 1, and that ends the loop. After day 30
        // of a 30-day month, 30 < 1 is false; on entry 0 < 1 starts the loop.
        while (dayValue < day.get(Calendar.DATE)) {
            try {
                dayValue = day.get(Calendar.DATE);
                // Tag
                dayViews[row][col].setTag(dateFormat.format(day.getTime()));
                dayViews[row][col].setText(String.valueOf(dayValue));
                dayViews[row][col].setNotYet(notToday);
                // Both sides are formatted date strings, so the time of day does not affect the
                // match.
                if (dayViews[row][col].getTag().equals(dateFormat.format(today.getTime()))) {
                    notToday = true;
                    dayViews[row][col].setIsToday(true);
                }
                day.add(Calendar.DATE, 1);
                col++;
                if (col > 6) {
                    col = 0;
                    row++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



        // Display day clicked listener
        for(int r = 0; r < 6; r++) {
            for(int c = 0; c < 7; c++) {
                dayViews[r][c].setOnClickListener(v -> {
                    onDayClicked(v);
                });
            }
        }
    }

    public final void inflateViews() {
        LayoutInflater inflater = (LayoutInflater)  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching so the cells can be looked up first; the view is added to
        // this layout at the end.
        View view = inflater.inflate(R.layout.layout_main_calendar, this, false);

        dayViews = (CalendarTextView[][]) Array.newInstance(CalendarTextView.class, 6,7);

        for(int row = 0; row < 6; row++) {
            for(int col = 0; col < 7; col++) {

                // Cells are found by resource name, so the layout must define tvDay<row><col> for
                // every position, for example tvDay52 for row 5, column 2.
                int id = context.getResources().getIdentifier("tvDay" + row + col, "id", context.getPackageName());
                dayViews[row][col] = (CalendarTextView) view.findViewById(id);
            }
        }

        week5Layout = view.findViewById(R.id.layoutWeek5);
        week6Layout = view.findViewById(R.id.layoutWeek6);

        weekLabel0 = view.findViewById(R.id.tvWeek0);
        weekLabel1 = view.findViewById(R.id.tvWeek1);
        weekLabel2 = view.findViewById(R.id.tvWeek2);
        weekLabel3 = view.findViewById(R.id.tvWeek3);
        weekLabel4 = view.findViewById(R.id.tvWeek4);
        weekLabel5 = view.findViewById(R.id.tvWeek5);
        weekLabel6 = view.findViewById(R.id.tvWeek6);

        addView(view);
    }

    /**
     * Scans row by row and clicks the first selected cell, which is one at 100 percent, so
     * onDayClicked runs for it. At most six rows are checked.
     */
    public void clickSelected() {
        boolean isFinded = false;
        int row = 0;
        int col = 0;
        try {
            while (true) {
                while (col < 7) {
                    if (dayViews[row][col].isSelected()) {
                        dayViews[row][col].performClick();
                        isFinded = true;
                        break;
                    } else {
                        col++;
                    }
                }
                if (isFinded) {
                    break;
                }
                row++;
                if (row > 5) {
                    break;
                }
                col = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint("SimpleDateFormat")
    public final void initData() {
        activities = new ArrayList();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Each activity sets progress on the first cell whose tag equals its Date. This needs the tags
     * from renderMonth, and dates outside the displayed month match no cell.
     */
    public final void applyActivities() {
        for(int i = 0; i < activities.size(); i++) {
            boolean isFinded = false;

            for(int row = 0; row < 6; row++) {
                for(int col = 0; col < 7; col++) {
                    if(dayViews[row][col].getTag() != null && dayViews[row][col].getTag().equals(activities.get(i).Date)) {
                        isFinded = true;
                        dayViews[row][col].setProgress(activities.get(i).Progress, activities.get(i).IsActivated);
                        break;
                    }
                }
                if(isFinded) break;
            }
        }
        invalidate();
    }

    public void openActivity(DayActivity item) {
        // Does nothing for today's date; any other date starts the share screen with the item as
        // an extra.
        if(!item.Date.contentEquals(DateUtils.getTodayDateStr())) {
            Intent intent = MyActivityShareActivity.getIntent(context);
            intent.putExtra("ACTIVITY_DATA", item);
            intent.putExtra("CALENDER", "CALENDER");
            context.startActivity(intent);
        }
    }

    public void setDate(Calendar current, Calendar today) {
        // The Calendar is stored by reference, so the caller's object is moved to the start of its
        // day.
        displayedMonth = current;
        displayedMonth.set(Calendar.HOUR_OF_DAY, 0);
        displayedMonth.set(Calendar.MINUTE, 0);
        displayedMonth.set(Calendar.SECOND, 0);
        this.today = today;
        renderMonth();
    }

    public void setMyActivity(ArrayList<DayActivity> activities) {
        this.activities = activities;
        // A null list is replaced with an empty one so that applyActivities and onDayClicked can
        // iterate it.
        if(activities == null) {
            this.activities = new ArrayList<>();
        }
        applyActivities();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    // Click listener
    public interface OnDayClickListener {
    }
}
