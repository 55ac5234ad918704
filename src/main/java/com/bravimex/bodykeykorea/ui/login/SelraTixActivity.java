/*
 * Shows a user's step statistics for one week or one month: a seven-bar chart with a goal line for
 * a week, a calendar for a month, and a summary block for both. The tabs, arrows and period label
 * lead to switchPeriodMode, movePrevPeriod, moveNextPeriod and the date picker. Each of these
 * calls requestWalkStatData and, about 100 ms after a successful reply, showWeekSummary or
 * showMonthSummary. Those fill the summary through bindSummary, and in week mode updateChart then
 * draws the bars. weekMode, weekStart and displayedMonth are shared by all of these, and
 * resetToCurrentPeriod must run before the first load so that weekStart exists.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter;
import app.util.UnitConverter2;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.model.response.SelraTixResponse;
import app.ui.binding.ActivitySelraTixBinding;
import app.calendar.DayActivity;
import app.inbody.chart.ChartUtils;
import app.inbody.chart.ChartUtils2;

import com.bravimex.bodykeykorea.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelraTixActivity extends BaseActivity {

    /**
     * Fallback y-axis bounds passed to ChartUtils2.getYAxisValue in updateChart; getMin also
     * returns MIN_Y_FOR_EMPTY_DATA when the step list is empty.
     */
    public static final int MAX_Y_FOR_EMPTY_DATA = 12500;
    public static final int MIN_Y_FOR_EMPTY_DATA = 0;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0; formatTodaySummary
     * depends on this order.
     */
    public static String[] DAY_CHARS_IN_WEEEK = new String[]{"일", "월", "화", "수", "목", "금", "토"};

    /**
     * Decides whether the arrow buttons move by a week or by a month; only switchPeriodMode
     * changes it.
     */
    public boolean weekMode = true;
    /**
     * Kept at 23:59:59 on the last day of its month by resetToCurrentPeriod and
     * updateNextButtonState, and its date is what month requests send.
     */
    public Calendar displayedMonth = Calendar.getInstance();
    public Calendar today = Calendar.getInstance();
    /**
     * First day of the displayed week, set by resetWeekStart or onDatePicked and shifted a week at
     * a time; it is null until resetToCurrentPeriod runs.
     */
    public Calendar weekStart;
    /**
     * Becomes true once showMonthSummary finds today's record, after which that lookup is skipped.
     */
    public boolean summaryShown = false;

    /**
     * Steps for each day offset from weekStart, built in showWeekSummary before updateChart makes
     * drawWeekBars read indexes 0 to 6.
     */
    public List<Integer> weekSteps;

    public ActivitySelraTixBinding binding;


    // Animators
    public ValueAnimator progressAnimator1;
    public ValueAnimator progressAnimator2;
    public ValueAnimator progressAnimator3;
    public ValueAnimator progressAnimator4;
    public ValueAnimator progressAnimator5;
    public ValueAnimator progressAnimator6;
    public ValueAnimator progressAnimator7;


    /**
     * Listeners are bound first, then resetToCurrentPeriod prepares displayedMonth and weekStart,
     * which switchPeriodMode(true) needs for its header and week request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelraTixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();

        resetToCurrentPeriod();
        switchPeriodMode(true);
    }

    /**
     * A tap on the header title acts as the back button.
     */
    private void onHeaderClick(View v) {
        onBackPressed();
    }

    /**
     * These are the starting listeners; loadMonthData later replaces the prev and next ones with
     * onPrevArrowClick and onNextArrowClick, which call the same move methods.
     */
    public void bindClickListeners() {
        binding.header.tvTitle.setOnClickListener(this::onHeaderClick);
        binding.tvWeek.setOnClickListener(this::onWeekTabClick);
        binding.tvMonth.setOnClickListener(this::onMonthTabClick);
        binding.imgPrev.setOnClickListener(this::onPrevClick);
        binding.imgNext.setOnClickListener(this::onNextPeriodClick);
        binding.tvPeriod.setOnClickListener(this::onPeriodClick);
    }

    private void onWeekTabClick(View v) {
        switchPeriodMode(true);
    }

    private void onMonthTabClick(View v) {
        switchPeriodMode(false);
    }

    private void onPrevClick(View v) {
        movePrevPeriod();
    }

    private void onNextPeriodClick(View v) {
        moveNextPeriod();
    }

    private void onPeriodClick(View v) {
        showDatePicker();
    }


    private void onPrevArrowClick(View v) {
        movePrevPeriod();
    }

    private void onNextArrowClick(View v) {
        moveNextPeriod();
    }


    /**
     * When offline, only a dialog is shown and callback is not run. In onFailure the loading
     * indicator is hidden and callback is not run either, so callers only see replies that
     * arrived.
     */
    public void requestWalkStatData(String selectedDateString, ApiFactory.UserService.CalendarPeriod calendarPeriod, Consumer<ApiResult> callback) {

        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        ApiFactory.user(context, preferences.ApiUrl).GetStepSummary(preferences.ApiUrl, selectedDateString, calendarPeriod.name()).enqueue(
                new Callback<SelraTixResponse>() {

                    @Override
                    public void onFailure(Call<SelraTixResponse> call, Throwable t) {
                        finishLoadingFailure(SelraTixActivity.this);
                        call.cancel();
                    }

                    @SuppressLint("HandlerLeak")
                    @Override
                    public void onResponse(Call<SelraTixResponse> call, Response<SelraTixResponse> response) {
                        Message msg = new Message();
                        msg.obj = response;
                        msg.what = 100;

                        // The Handler uses the Looper of the thread running onResponse. The
                        // response travels in msg.obj under what 100 and is cast back. Only an
                        // HTTP success passes its body to ApiResult.from; any other status gives
                        // the callback ApiResult.genericErr().
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 100) {
                                    finishLoadingSuccess(SelraTixActivity.this);
                                    Response<BaseResponse> recvData = (Response)msg.obj;
                                    if (recvData.isSuccessful()) {
                                        callback.accept(ApiResult.from(recvData.body()));
                                    } else {
                                        callback.accept(ApiResult.genericErr());
                                    }
                                }
                            }
                        }.sendMessage(msg);
                    }
                });
    }

    /**
     * Both finish helpers only hide the loading indicator.
     */
    public static void finishLoadingSuccess(SelraTixActivity selraTixActivity) {
        selraTixActivity.hideLoading();
    }

    public static void finishLoadingFailure(SelraTixActivity selraTixActivity) {
        selraTixActivity.hideLoading();
    }


    /**
     * Moves displayedMonth to the last second of its own month, then builds temp at midnight on
     * the last day of today's month. Example: displayedMonth at the 31st of May 23:59:59 and today
     * in June gives a temp of the 30th of June 00:00, so next is enabled. With both in June, 00:00
     * is not after 23:59:59, so it is disabled.
     */
    public final void updateNextButtonState() {
        displayedMonth.add(Calendar.MONTH, 1);
        displayedMonth.set(Calendar.DATE, 1);
        displayedMonth.add(Calendar.DATE, -1);
        displayedMonth.set(Calendar.HOUR_OF_DAY, 23);
        displayedMonth.set(Calendar.MINUTE, 59);
        displayedMonth.set(Calendar.SECOND, 59);

        Calendar temp = Calendar.getInstance();
        temp.setTime(today.getTime());
        temp.add(Calendar.MONTH, 1);
        temp.set(Calendar.DAY_OF_MONTH, 1);
        temp.add(Calendar.DATE, -1);
        temp.set(Calendar.HOUR_OF_DAY, 0);
        temp.set(Calendar.MINUTE, 0);
        temp.set(Calendar.SECOND, 0);

        // Next is enabled only while the shown month is earlier than the current month, so the
        // user cannot step into future months.
        binding.imgNext.setEnabled(temp.after(displayedMonth));

        binding.imgNext.setAlpha(binding.imgNext.isEnabled() ? 1f : 0.5f);
    }


    /**
     * visible hides the whole bar group when there is no data, but the bars are still reset and
     * animated toward their values.
     */
    public final void drawWeekBars(boolean visible, int min, int yAxisWidth) {
        binding.grpWeekProg.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        // 초기화
        Stream.of(
                binding.progressBar1,
                binding.progressBar2,
                binding.progressBar3,
                binding.progressBar4,
                binding.progressBar5,
                binding.progressBar6,
                binding.progressBar7
        ).forEachIndexed((index, progressBar) -> {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
            // Bars are indexed from 0, and the index is compared with today's offset from the
            // first day of the week, so the today highlight follows weekStart's first weekday.
            int bgResId = ChartUtils2.isShowingThisWeek(weekStart)
                    && index == (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7 ?
                    R.drawable.layer_walk_stats_prog_today : R.drawable.layer_walk_stats_prog;
            // Example for bgResId: with Monday first (2) and today a Wednesday (4), (4 - 2 + 7) %
            // 7 = 2, so the third bar gets the today drawable.
            progressBar.setProgressDrawable(getDrawable(bgResId));
        });


        // Running animators are cancelled before being replaced, so an earlier period's animation
        // cannot keep writing into a bar after the data changes.
        Stream.of(progressAnimator1, progressAnimator2, progressAnimator3, progressAnimator4,
                progressAnimator5, progressAnimator6, progressAnimator7
        ).forEach(animator -> {
            if (animator != null)
                animator.cancel();
        });

        // Every bar animates against the same min and yAxisWidth, so heights are comparable, and
        // weekSteps must hold at least seven entries.
        progressAnimator1 = ChartUtils2.animateProgress(binding.progressBar1, yAxisWidth, min, weekSteps.get(0));
        progressAnimator2 = ChartUtils2.animateProgress(binding.progressBar2, yAxisWidth, min, weekSteps.get(1));
        progressAnimator3 = ChartUtils2.animateProgress(binding.progressBar3, yAxisWidth, min, weekSteps.get(2));
        progressAnimator4 = ChartUtils2.animateProgress(binding.progressBar4, yAxisWidth, min, weekSteps.get(3));
        progressAnimator5 = ChartUtils2.animateProgress(binding.progressBar5, yAxisWidth, min, weekSteps.get(4));
        progressAnimator6 = ChartUtils2.animateProgress(binding.progressBar6, yAxisWidth, min, weekSteps.get(5));
        progressAnimator7 = ChartUtils2.animateProgress(binding.progressBar7, yAxisWidth, min, weekSteps.get(6));
    }

    /**
     * Of the bars, only progressBar1 is toggled here; the other six and the remaining y labels are
     * left as they are.
     */
    public final void setChartVisible(boolean visible) {
        Stream.of(
                binding.progressBar1,
                binding.tvYaxis5,
                binding.tvXaxis1,
                binding.tvXaxis2,
                binding.tvXaxis3,
                binding.tvXaxis4,
                binding.tvXaxis5,
                binding.tvXaxis6,
                binding.tvXaxis7
        ).forEach(view -> view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    /**
     * Sets weekMode before loading, because the move methods and the later arrow clicks branch on
     * it.
     */
    public final void switchPeriodMode(boolean week) {
        weekMode = week;
        updateTabStyles(week);
        if (week) {
            loadWeekData();
        } else {
            loadMonthData(0);
        }
    }

    /**
     * The inactive tab is dimmed to 0.6 here, and the loaders set 0.5 again once a reply succeeds;
     * only the active mode's groups stay visible.
     */
    public final void updateTabStyles(boolean week) {
        binding.tvWeek.setAlpha(week ? 1.0f : 0.6f);
        binding.viewWeekBorder.setAlpha(week ? 1.0f : 0.6f);
        binding.tvMonth.setAlpha(week ? 0.6f : 1.0f);
        binding.viewMonthBorder.setAlpha(week ? 0.6f : 1.0f);
        binding.grpWeek.setVisibility(week ? View.VISIBLE : View.GONE);
        binding.grpWeekProg.setVisibility(week ? View.VISIBLE : View.GONE);
        binding.grpMonth.setVisibility(week ? View.GONE : View.VISIBLE);
    }


    // ==================== 주간 모드 ====================

    public final void loadWeekData() {
        // weekStart is reset to the current week and the header and arrows are refreshed without a
        // request, so they are right even before the reply arrives.
        setChartVisible(true);

        resetWeekStart();
        loadPeriodData(false);

        // The current week is requested with today's date in yyyy-MM-dd form, not weekStart's date
        // as loadPeriodData sends.
        requestWalkStatData(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ApiFactory.UserService.CalendarPeriod.WEEK, response -> {
            if (! response.mIsSuccess) {
                DialogUtils.show(this, response.mMsgCode.mMsgStrId);
                return;
            }

            // On success, mData is expected to be a SelraTixResponse whose Data is non-null.
            SelraTixResponse.SelraTix result = ((SelraTixResponse)response.mData).Data;
            binding.calendar.setVisibility(View.GONE);
            binding.tvWeek.setAlpha(1.0F);
            binding.viewWeekBorder.setAlpha(1.0F);
            binding.tvMonth.setAlpha(0.5F);
            binding.viewMonthBorder.setAlpha(0.5F);

            // The summary is drawn after a 100 ms delay rather than directly in the callback.
            new Handler().postDelayed(() -> showWeekSummary(result), 100);
        });
    }

    /**
     * Setting DAY_OF_WEEK to the locale's first weekday moves within the current week. For
     * example, with Sunday first and today a Wednesday, it goes back three days; the time of day
     * stays as now.
     */
    public final void resetWeekStart() {
        weekStart = Calendar.getInstance();
        // 이번 주 첫째 날로
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
    }

    /**
     * Order matters here: weekSteps must be built before updateChart, because drawWeekBars reads
     * it by index.
     */
    public final void showWeekSummary(SelraTixResponse.SelraTix data) {
        binding.tvSummaryTitle.setText("일주일 동안의 요약이에요");
        binding.incGoalAchievedDays.tvItemName.setText("목표 달성한 날(일주일)");
        binding.incContAchievement.getRoot().setVisibility(View.GONE);

        bindSummary(data);
        binding.tvTodaySummary.setText(formatTodaySummary(Calendar.getInstance(), data));
        weekSteps = buildWeekSteps(data);
        updateChart(data);
    }

    /**
     * For each offset i from 0 through 7 it copies weekStart, adds i days and looks up that day's
     * steps, so a day with no record gives 0.
     */
    public final List<Integer> buildWeekSteps(SelraTixResponse.SelraTix summaryData) {
        List<SelraTixResponse.StepDayRecord> filteredSteps = summaryData.StepData;
        return IntStream.rangeClosed(0, 7)
                .mapToObj(i -> {
                    Calendar c = Calendar.getInstance();
                    c.setTime(weekStart.getTime());
                    c.add(Calendar.DAY_OF_YEAR, i);
                    return findDaySteps(filteredSteps, c);
                })
                .toList();
    }


    // ==================== 월간 모드 ====================

    @SuppressLint("SimpleDateFormat")
    public final void loadMonthData(int direction) {
        // The arrow listeners are rebound here on each month load; both pairs end in
        // movePrevPeriod or moveNextPeriod.
        setChartVisible(false);

        binding.imgPrev.setOnClickListener(this::onPrevArrowClick);
        binding.imgNext.setOnClickListener(this::onNextArrowClick);

        // direction 0 reloads the shown month, while +1 or -1 moves it first. Example: the 31st of
        // March minus one month gives the 28th or 29th of February, and updateNextButtonState then
        // moves it to the last second of February.
        if (direction != 0) {
            displayedMonth.add(Calendar.MONTH, direction);
        }
        updateNextButtonState();

        String period = new SimpleDateFormat(getString(R.string.datetime_7)).format(displayedMonth.getTime());
        binding.tvPeriod.setText(period);

        if (direction == 0) {
            new SimpleDateFormat(getString(R.string.datetime_6)).format(today.getTime());
        }

        // After updateNextButtonState, this is the last day of the shown month.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd").format(displayedMonth.getTime());

        requestWalkStatData(dateStr, ApiFactory.UserService.CalendarPeriod.MONTH, response -> {
            if (! response.mIsSuccess) {
                DialogUtils.show(this, response.mMsgCode.mMsgStrId);
                return;
            }

            SelraTixResponse.SelraTix result = ((SelraTixResponse)response.mData).Data;

            binding.calendar.setVisibility(View.VISIBLE);
            binding.tvMonth.setAlpha(1.0F);
            binding.viewMonthBorder.setAlpha(1.0F);
            binding.tvWeek.setAlpha(0.5F);
            binding.viewWeekBorder.setAlpha(0.5F);

            new Handler().postDelayed(() -> showMonthSummary(result), 100);
        });
    }

    /**
     * Unlike the week view, this shows the streak row, and it writes ContinueDay only when the
     * text is non-empty, so a blank value leaves the earlier text.
     */
    public final void showMonthSummary(SelraTixResponse.SelraTix data) {
        binding.tvSummaryTitle.setText("한 달 동안의 요약이에요");
        binding.incGoalAchievedDays.tvItemName.setText("목표 달성한 날(한 달)");

        bindSummary(data);
        binding.incContAchievement.getRoot().setVisibility(View.VISIBLE);
        if (! TextUtils.isEmpty(data.ContinueDay))
            binding.incContAchievement.tvItemValue.setText(data.ContinueDay);

        try {
            // The scan matches StepData records whose Date equals today's date in yyyy-MM-dd form;
            // any exception is caught and printed, so a bad record cannot stop the rest of the
            // summary.
            if (! summaryShown) {
                String todaySummary = "";
                try {
                    if (data.StepData != null) {
                        for (int i = 0; i < data.StepData.size(); i++) {
                            if (data.StepData.get(i).Date.equals(DateUtils.getNow("yyyy-MM-dd"))) {
                                todaySummary = data.StepData.get(i).AchieveRate + "% " +
                                               UnitConverter.convertCurrency(data.StepData.get(i).Step);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (! TextUtils.isEmpty(todaySummary)) {
                    String header = binding.tvTodaySummary.getText().toString();
                    String combined = header + " " + todaySummary;
                    this.summaryShown = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The y-axis range comes from ChartUtils2.getYAxisValue using the lowest daily step count and
     * MaxStep. Its first and last labels become min and max, and every bar and the goal line are
     * scaled against them.
     */
    public final void updateChart(SelraTixResponse.SelraTix data) {
        int maxData = data.MaxStep;
        List<Integer> yLabels =
                ChartUtils2.getYAxisValue(getMin(data.StepData), maxData, MIN_Y_FOR_EMPTY_DATA, MAX_Y_FOR_EMPTY_DATA);
        setYAxisLabels(yLabels);

        // 데이터 여부
        boolean hasData = data.MaxStep > 0;

        // 빈 데이터일 때 안내문구 (0 스텝 포함)
        binding.tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);

        // Both the bars and the goal line use the same min-to-max span.
        int min = yLabels.get(0);
        int max = yLabels.get(yLabels.size() - 1);
        int yAxisWidth = max - min;

        updateLimiter(!hasData, data.StepGoal, min, max);

        drawWeekBars(hasData, min, yAxisWidth);
    }

    /**
     * Hides the goal line when there is no data or the goal is outside min..max. Otherwise ratio
     * reduces to (goal - min) / (max - min). Example: min 0, max 10000, goal 8000 and a bar height
     * of 400 px give ratio 0.8, a 320 px fill and a 80 px drop from the bar's top.
     */
    public final void updateLimiter(boolean isEmpty, int goal, int min, int max) {
        if (isEmpty || goal > max || goal < min) {
            binding.viewLimiter.setVisibility(View.GONE);
            return;
        }
        binding.viewLimiter.setVisibility(View.VISIBLE);
        int yAxisWidth = max - min;
        // progressBar1's bounds set the chart height, so this relies on the bar having been laid
        // out.
        int top = binding.progressBar1.getTop();
        int height = binding.progressBar1.getBottom() - top;
        float ratio = 1f - 1f * (yAxisWidth - (goal - min)) / yAxisWidth;
        float progressHeight = 1f * height * ratio;
        binding.viewLimiter.setTranslationY(1f * height - progressHeight);
    }


    // ==================== 공통 ====================

    public final boolean isNotCurrentWeek() {
        Calendar today = Calendar.getInstance();
        // The first day of each week is compared, year included, so a week with the same number
        // in another year does not count as current.
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        return !(weekStart.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && weekStart.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Shows weekStart's range and turns the arrows on or off: prev is always enabled, and next
     * only when the week is not the current one. With needRequest false, it only updates the
     * header.
     */
    public final void loadPeriodData(boolean needRequest) {
        binding.tvPeriod.setText(getFormattedWeekRuler(weekStart));

        boolean notCurrentWeek = isNotCurrentWeek();

        binding.imgPrev.setEnabled(true);
        binding.imgNext.setEnabled(notCurrentWeek);

        binding.imgPrev.setAlpha(1f);
        binding.imgNext.setAlpha(notCurrentWeek ? 1.0F : 0.5F);

        if (! needRequest)
            return;

        // Calendar.MONTH counts from 0, hence the + 1; for example year 2024, MONTH 2 and DATE 5
        // give "2024-03-05".
        String dateStr = String.format("%d-%02d-%02d", weekStart.get(Calendar.YEAR),
                weekStart.get(Calendar.MONTH) + 1, weekStart.get(Calendar.DATE));

        requestWalkStatData(dateStr, ApiFactory.UserService.CalendarPeriod.WEEK, response -> {
            if (! response.mIsSuccess) {
                DialogUtils.show(this, response.mMsgCode.mMsgStrId);
                return;
            }

            SelraTixResponse.SelraTix result = ((SelraTixResponse)response.mData).Data;
            new Handler().postDelayed(() -> showWeekSummary(result), 100);
        });
    }

    /**
     * In week mode weekStart moves one week and that week is requested; in month mode
     * displayedMonth moves one month.
     */
    public final void moveNextPeriod() {
        if (weekMode) {
            weekStart.add(Calendar.WEEK_OF_YEAR, 1);
            loadPeriodData(true);
        } else {
            loadMonthData(1);
        }
    }

    public final void movePrevPeriod() {
        if (weekMode) {
            weekStart.add(Calendar.WEEK_OF_YEAR, -1);
            loadPeriodData(true);
        } else {
            loadMonthData(-1);
        }
    }

    /**
     * The picker opens on weekStart, whatever the current mode.
     */
    public final void showDatePicker() {
        ChartUtils2.showSystemDatePicker(this, this::onDatePicked, weekStart);
    }

    /**
     * A pick in the future becomes now. In week mode the date snaps to the first day of its week
     * and that week is loaded; in month mode the pick changes nothing.
     */
    public final void onDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar temp = Calendar.getInstance();
        temp.set(year, monthOfYear, dayOfMonth);

        if (temp.after(Calendar.getInstance()))
            temp = Calendar.getInstance();

        // Reading the time makes Calendar compute its fields from the picked year, month and day,
        // so the next DAY_OF_WEEK set resolves against that date.
        temp.getTimeInMillis();

        if (weekMode) {
            temp.set(Calendar.DAY_OF_WEEK, temp.getFirstDayOfWeek());
            weekStart = temp;
            loadPeriodData(true);
        }
    }


    /**
     * Fills the calendar marks and the summary rows shared by both modes; the calendar gets
     * displayedMonth and today in both modes.
     */
    public final void bindSummary(SelraTixResponse.SelraTix data) {
        binding.calendar.setDate(displayedMonth, today);

        ArrayList<DayActivity> activityList = new ArrayList<>();
        if (data.StepData != null) {
            for (int i = 0; i < data.StepData.size(); ++ i) {
                SelraTixResponse.StepDayRecord d = data.StepData.get(i);
                activityList.add(new DayActivity(d.Date, d.AchieveRate, false));
            }
        }
        binding.calendar.setMyActivity(activityList);

        binding.incStepTotal.tvItemValue.setText(UnitConverter2.getFormattedNumber(data.TotalStep));
        binding.incAverageStepCount.tvItemValue.setText(UnitConverter2.getFormattedNumber(data.AvgStep));
        binding.incGoalAverageAchievement.tvItemValue.setText(data.AvgAchieveRate + "%");
        binding.incGoalAchievedDays.tvItemValue.setText(String.valueOf(data.TotalAchieveCount));

        // MaxStep 0 is taken to mean no walking in the period, so the best-day row shows "-" with
        // no extra value.
        if (data.MaxStep == 0) {
            binding.incMostWalkingDay.groupMost.setVisibility(View.GONE);
            binding.incMostWalkingDay.tvItemValue.setText("-");
            binding.incMostWalkingDay.tvItemValueExtra.setVisibility(View.GONE);
        } else {
            try {
                Calendar mostWalkingDate = Calendar.getInstance();
                mostWalkingDate.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(data.MaxStepDate));

                // MaxStepDW follows Calendar's numbering, 1 for Sunday through 7 for Saturday; any
                // value outside 1 to 6 shows as Saturday.
                String day = data.MaxStepDW == 1 ? "일" :
                        data.MaxStepDW == 2 ? "월" :
                                data.MaxStepDW == 3 ? "화" :
                                        data.MaxStepDW == 4 ? "수" :
                                                data.MaxStepDW == 5 ? "목" :
                                                        data.MaxStepDW == 6 ? "금" : "토";

                String day_week = "(" + day + ")";

                binding.incMostWalkingDay.tvItemValue.setText(String.valueOf(mostWalkingDate.get(Calendar.MONTH) + 1));
                binding.incMostWalkingDay.tvMostItemDay.setText(String.valueOf(mostWalkingDate.get(Calendar.DATE)));
                binding.incMostWalkingDay.tvMostItemWeek.setText(day_week);
                binding.incMostWalkingDay.groupMost.setVisibility(View.VISIBLE);
            } catch (ParseException e) {
                e.printStackTrace();
                // If MaxStepDate does not parse, the row shows getFormattedMostActDay's single
                // text instead of separate month, day and weekday parts.
                binding.incMostWalkingDay.tvItemValue.setText(getFormattedMostActDay(data.MaxStepDate, data.MaxStepDW));
            }

            binding.incMostWalkingDay.tvItemValueExtra.setVisibility(View.VISIBLE);
            binding.incMostWalkingDay.tvItemValueExtra.setText(UnitConverter2.getFormattedNumber(data.MaxStep));
        }
    }

    /**
     * Puts labels and zero values back before any reply arrives; resetToCurrentPeriod calls it on
     * startup.
     */
    public final void resetSummaryViews() {
        binding.incStepTotal.tvItemName.setText(R.string.MY_ACTIVITY_STEP_STATS_14);
        binding.incStepTotal.tvItemValue.setText("0");
        binding.incAverageStepCount.tvItemName.setText(R.string.MY_ACTIVITY_STEP_STATS_15);
        binding.incAverageStepCount.tvItemValue.setText("0");
        binding.incGoalAverageAchievement.tvItemName.setText(R.string.MY_ACTIVITY_STEP_STATS_16);
        binding.incGoalAverageAchievement.tvItemValue.setText("0%");
        binding.incGoalAchievedDays.tvItemName.setText(R.string.MY_ACTIVITY_STEP_STATS_17);
        binding.incGoalAchievedDays.tvItemValue.setText("0");
        binding.incMostWalkingDay.tvItemName.setText(R.string.MY_ACTIVITY_STEP_STATS_18);
        binding.incMostWalkingDay.tvItemValue.setText("-");
        binding.incContAchievement.tvItemName.setText("연속달성");
        binding.incContAchievement.tvItemValue.setText("0");
    }

    /**
     * Each record's yyyy-MM-dd Date becomes yyyyMMdd000000 before ChartUtils.isSameDay compares it
     * with d. A null list or no match gives 0, and with this library, findSingle throws if two
     * records match the same day.
     */
    public final int findDaySteps(List<SelraTixResponse.StepDayRecord> list, Calendar d) {
        if (list == null)
            return 0;

        return Stream.of(list)
          .filter(s -> ChartUtils.isSameDay(d.getTime(), s.Date.replace("-", "") + "000000"))
          .findSingle()
          .map(s -> s.Step)
          .orElseGet(() -> 0);
    }

    /**
     * Produces month, day, weekday letter, TodayAchieveRate with a percent sign, then the
     * formatted TodayStep; %% prints a literal percent sign.
     */
    public final String formatTodaySummary(Calendar date, SelraTixResponse.SelraTix stats) {
        return String.format("%d월 %d일(%s) %d%% %s",
                date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH),
                DAY_CHARS_IN_WEEEK[date.get(Calendar.DAY_OF_WEEK) - 1],
                stats.TodayAchieveRate,
                UnitConverter2.getFormattedNumber(stats.TodayStep)
        );
    }

    /**
     * The end is six days after weekStart, so a week can span two months. For example, a start on
     * the 29th of a 30-day month ends on the 5th of the next month.
     */
    public final String getFormattedWeekRuler(Calendar weekStart) {
        Calendar weekEnd = Calendar.getInstance();
        weekEnd.setTime(weekStart.getTime());
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);

        return String.format("%d월 %d일 - %d월 %d일",
                weekStart.get(Calendar.MONTH) + 1,
                weekStart.get(Calendar.DATE),
                weekEnd.get(Calendar.MONTH) + 1,
                weekEnd.get(Calendar.DATE));
    }

    /**
     * Maps nDW with the same 1-for-Sunday rule as bindSummary and returns an empty string when
     * sDate does not parse as yyyy-MM-dd.
     */
    public static String getFormattedMostActDay(String sDate, int nDW) {
        String strDay = (nDW == 1) ? "일" : (nDW == 2) ? "월"
                : (nDW == 3) ? "화" : (nDW == 4) ? "수"
                : (nDW == 5) ? "목" : (nDW == 6) ? "금" : "토";

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(sDate);
            Calendar calDate = Calendar.getInstance();
            calDate.setTime(date);
            return String.format("%d월 %d일(%s)",
                    calDate.get(Calendar.MONTH) + 1,
                    calDate.get(Calendar.DAY_OF_MONTH),
                    strDay
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Lowest Step in the list, or MIN_Y_FOR_EMPTY_DATA when the list is empty; it sets the floor
     * of the y axis.
     */
    public static int getMin(List<SelraTixResponse.StepDayRecord> l) {
        return Stream.of(l).map(i -> i.Step).min(Integer::compare).orElseGet(() -> MIN_Y_FOR_EMPTY_DATA);
    }


    /**
     * Sets up the shared state that onCreate's first switchPeriodMode needs: displayedMonth at the
     * end of this month, default summary text, and weekStart with its header.
     */
    public void resetToCurrentPeriod() {
        displayedMonth.add(Calendar.MONTH, 1); // +1 month
        displayedMonth.set(Calendar.DATE, 1); // first day of that month
        displayedMonth.add(Calendar.DAY_OF_MONTH, -1); // back to the last day of this month
        displayedMonth.set(Calendar.HOUR_OF_DAY, 23);
        displayedMonth.set(Calendar.MINUTE, 59);
        displayedMonth.set(Calendar.SECOND, 59);

        resetSummaryViews();
        resetWeekStart();
        loadPeriodData(false);
    }

    /**
     * The six label views are handed to ChartUtils2.initYAxis together with the values from
     * getYAxisValue, and updateChart later reads that same list's first and last entries.
     */
    public final void setYAxisLabels(List<Integer> yAxisValue) {
        TextView[] labels = new TextView[]{
                binding.tvYaxis0,
                binding.tvYaxis1,
                binding.tvYaxis2,
                binding.tvYaxis3,
                binding.tvYaxis4,
                binding.tvYaxis5
        };
        ChartUtils2.initYAxis(yAxisValue, Arrays.asList(labels));
    }


}
