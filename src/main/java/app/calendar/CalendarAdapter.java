/*
 * Splits a flat list of daily activity records into seven-day rows and shows them in a
 * RecyclerView, either as the full set of rows or as a shorter set that ends with the row holding
 * today. updateData builds both row lists from the same DayActivity objects and marks days after
 * today as disabled. setMonthly chooses which list getItemCount and onBindViewHolder read. Each
 * cell carries its DayActivity as a view tag, and a tap opens the share screen for that day unless
 * it is today.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bodykey.main.DateUtils;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.main_calendar.CalendarTextView;
import com.bravimex.bodykeykorea.ui.signup.MyActivityShareActivity;
import app.request.HttpTracer;
import com.heapanalytics.android.internal.HeapInternal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.WeekViewHolder> {

    public Context context = null;
    public ArrayList<WeekData> weeks;
    /**
     * Holds every seven-day chunk of the input, while weeks keeps only the chunks up to and
     * including the one that contains today; both lists hold the same DayActivity objects.
     */
    public ArrayList<WeekData> monthlyWeeks;

    /**
     * Chooses which list backs the adapter; change it through setMonthly so the RecyclerView is
     * refreshed.
     */
    public boolean monthly = false;
    /**
     * Set by updateData only in its weekly pass, when today's date string appears among the rows
     * it keeps.
     */
    public boolean includeToday = false;

    /**
     * Uses the yyyy-MM-dd pattern so the formatted current time can be compared as a string with
     * DayActivity.Date.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Read once at construction, so every today comparison in this adapter uses that moment, not
     * the time of each bind.
     */
    public Calendar calendar;

    public CalendarAdapter(Context context) {
        this.context = context;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        weeks = new ArrayList<WeekData>();
        monthlyWeeks = new ArrayList<WeekData>();
        calendar = Calendar.getInstance();
    }

    @NonNull
    @Override
    public CalendarAdapter.WeekViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_calendar_week, parent, false);

        return new WeekViewHolder(v);
    }

    /**
     * Fills the seven cells from the matching ActivityDay slots, which must all be non-null; that
     * holds when updateData received a day count that is a multiple of seven.
     */
    @Override
    public void onBindViewHolder(@NonNull CalendarAdapter.WeekViewHolder holder, int position) {
        WeekData week = null;
        if(monthly)
            week = monthlyWeeks.get(position);
        else
            week = weeks.get(position);

        for(int i=0;i<holder.dayViews.length;i++){
            holder.dayViews[i].initType(0);
            // Shows only the day of the month, so a date whose day part is 05 is shown as 5.
            holder.dayViews[i].setText(DateUtils.ConvertDateToFormat(week.ActivityDay[i].Date,"yyyy-MM-dd", "d"));
            holder.dayViews[i].setProgress(week.ActivityDay[i].Progress, week.ActivityDay[i].IsActivated);
            holder.dayViews[i].setIsToday(week.ActivityDay[i].Date.equals(dateFormat.format(calendar.getTime())));

            holder.dayViews[i].setEnabled(week.ActivityDay[i].IsEnabled);
            // handleDayClick reads this tag back to know which day was tapped.
            holder.dayViews[i].setTag(week.ActivityDay[i]);
        }

    }

    /**
     * A full refresh is needed because both the item count and the row contents switch to the
     * other list.
     */
    public void setMonthly(boolean _monthly){
        monthly = _monthly;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(monthly)
            return monthlyWeeks.size();
        else
            return weeks.size();
    }

    public boolean isIncludeToday(){
        return includeToday;
    }

    public class WeekViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled in the same 0 to 6 order as WeekData.ActivityDay, so cell i shows slot i.
         */
        public CalendarTextView[] dayViews = new CalendarTextView[7];

        public WeekViewHolder(@NonNull View itemView) {
            super(itemView);

            dayViews[0] = itemView.findViewById(R.id.tvDay00);
            dayViews[1] = itemView.findViewById(R.id.tvDay01);
            dayViews[2] = itemView.findViewById(R.id.tvDay02);
            dayViews[3] = itemView.findViewById(R.id.tvDay03);
            dayViews[4] = itemView.findViewById(R.id.tvDay04);
            dayViews[5] = itemView.findViewById(R.id.tvDay05);
            dayViews[6] = itemView.findViewById(R.id.tvDay06);
            for(int i=0;i<dayViews.length;i++){
                dayViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click is reported to Heap analytics, and the handler is wrapped in
                        // the HttpTracer enter and exit calls; the exit sits in finally so it runs
                        // even if handleDayClick throws.
                        HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                        HttpTracer.onClick_ENTER(v);
                        try {
                            handleDayClick(v);
                        } finally {
                            HttpTracer.onClick_EXIT();
                        }
                    }
                });


            }
        }


        private void handleDayClick(View v) {
            DayActivity activity = (DayActivity) v.getTag();
            openShareActivityFrom(CalendarAdapter.this, activity);
        }
    }

    /**
     * Cuts activityDays into chunks of seven by position in two passes: the first adds every chunk
     * to monthlyWeeks, the second fills weeks and stops at the first chunk boundary after today is
     * seen. With 35 days and today at index 10, monthlyWeeks gets five rows and weeks gets two,
     * covering indexes 0-6 and 7-13.
     */
    public void updateData(ArrayList<DayActivity> activityDays){

        boolean contain = false;
        includeToday = false;

        int index = 0;
        weeks.clear();
        weeks = new ArrayList<WeekData>();
        monthlyWeeks.clear();
        monthlyWeeks = new ArrayList<WeekData>();

        // monthly list: every week, days after today disabled
        WeekData data = null;
        for(index = 0;index < activityDays.size(); index++){
            int dayIndex = index%7;

            // A chunk is added only when the next one starts, so the last chunk is added after the
            // loop.
            if(dayIndex == 0){
                if(data != null) {
                    monthlyWeeks.add(data);
                }
                data = new WeekData();
            }

            data.ActivityDay[dayIndex] = activityDays.get(index);
            // contain turns true only after the current day is flagged, so today stays enabled and
            // only later days are disabled.
            if(contain){
                data.ActivityDay[dayIndex].IsEnabled = false;
            }else{
                data.ActivityDay[dayIndex].IsEnabled = true;
            }
            if(activityDays.get(index).Date.equals(dateFormat.format(calendar.getTime()))){
                contain = true;
            }

        }

        if(data != null) {
            monthlyWeeks.add(data);
        }

        // weekly list: only the weeks up to the one containing today
        data = null;
        contain = false;
        // The second pass writes IsEnabled on the same objects with the same rule, so the flags it
        // leaves match those of the first pass.
        for(index = 0;index < activityDays.size(); index++){
            int dayIndex = index%7;

            if(dayIndex == 0){
                // Once the chunk holding today is complete, the loop breaks, so later chunks never
                // reach weeks.
                if(contain){
                    break;
                }
                if(data != null) {
                    weeks.add(data);
                }
                data = new WeekData();
            }

            data.ActivityDay[dayIndex] = activityDays.get(index);
            if(contain){
                data.ActivityDay[dayIndex].IsEnabled = false;
            }else{
                data.ActivityDay[dayIndex].IsEnabled = true;
            }
            if(activityDays.get(index).Date.equals(dateFormat.format(calendar.getTime()))){
                contain = true;
                includeToday = true;
            }

        }

        if(data != null) {
            weeks.add(data);
        }

        // The list references were replaced above, so the RecyclerView must rebind fully.
        notifyDataSetChanged();
    }


    public static void openShareActivityFrom(CalendarAdapter adapter, DayActivity activity) {
        adapter.openShareActivity(activity);
    }


    /**
     * Sends the day as the ACTIVITY_DATA extra, which works because DayActivity is Serializable,
     * along with a CALENDER marker extra.
     */
    public final void openShareActivity(DayActivity activity) {
        // Today's own cell opens nothing. This check uses DateUtils' today rather than the
        // adapter's calendar.
        if (activity.Date.contentEquals(DateUtils.getTodayDateStr()) == false) {
            Intent goCreate = MyActivityShareActivity.getIntent(context);
            goCreate.putExtra("ACTIVITY_DATA", activity);
            goCreate.putExtra("CALENDER", "CALENDER");
            context.startActivity(goCreate);
        }
    }


    public void setUseAnimation(boolean animate) {
    }
}
