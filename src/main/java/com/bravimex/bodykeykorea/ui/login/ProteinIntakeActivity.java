/*
 * Shows protein intake summaries in a week mode with seven animated bars and a month mode with a
 * calendar widget. onCreate wires the clicks, sets the starting labels and range, then loads the
 * current week. Every load goes through requestWGetProteinSummary, which shows a loading
 * indicator, asks the server for a date and a period, and hands an ApiResult to a callback.
 * Success callbacks post a week or month render 100 ms later. The shared state that the
 * previous/next buttons and the date picker move is isWeekMode, weekStart and maxDate.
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
import app.api.NetworkUtils;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter2;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.model.response.IntakeStatsResponse;
import app.ui.binding.ActivityProteinBinding;
import app.calendar.DayActivity;
import app.inbody.chart.ChartUtils;
import app.inbody.chart.ProgressChartUtils;

import com.bravimex.bodykeykorea.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProteinIntakeActivity extends BaseActivity {
    public ActivityProteinBinding binding;

    /**
     * Chooses what goPrev, goNext and onDatePicked act on: weeks when true, months when false.
     */
    public boolean isWeekMode = true;
    /**
     * First day of the shown week, using the locale's first day of the week. Index 0 of
     * dailyIntakes and bar 1 both refer to this day.
     */
    public Calendar weekStart;
    /**
     * In month mode, the last second (23:59:59) of the last day of the shown month. It is also
     * passed to the calendar widget by showSummaryStats.
     */
    public Calendar maxDate = Calendar.getInstance();
    /**
     * Captured once when the activity is created and not refreshed afterwards.
     */
    public Calendar today = Calendar.getInstance();
    /**
     * Seven daily intakes starting at weekStart, filled by showWeekSummary and read by
     * animateBars.
     */
    public List<Integer> dailyIntakes;


    /**
     * Held so the next animateBars call can cancel the running animations before starting new
     * ones.
     */
    public ValueAnimator bar1Animator;
    public ValueAnimator bar2Animator;
    public ValueAnimator bar3Animator;
    public ValueAnimator bar4Animator;
    public ValueAnimator bar5Animator;
    public ValueAnimator bar6Animator;
    public ValueAnimator bar7Animator;

    /**
     * Passed as the last two arguments of ProgressChartUtils.getYAxisValue in showChart.
     */
    public static final int MIN_Y_FOR_EMPTY_DATA = 0;
    public static final int MAX_Y_FOR_EMPTY_DATA = 25;

    /**
     * setupToday moves maxDate to the end of the current month before any summary is drawn,
     * because showSummaryStats hands maxDate to the calendar. loadWeek then sends the first
     * request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProteinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindClickListeners();
        setupToday();
        loadWeek();
    }

    // 버튼 등에 클릭 리스너를 붙여주는 곳 (데이터 바인딩 쓰지 않고 코드에서.)
    public void bindClickListeners() {

        binding.header.tvTitle.setOnClickListener(this::onTitleClicked);

        binding.tvWeek.setOnClickListener(this::onWeekTabClicked);
        binding.tvMonth.setOnClickListener(this::onMonthTabClicked);

        // loadMonth later swaps these listeners, but every handler ends in goPrev or goNext, which
        // pick weeks or months from isWeekMode.
        binding.imgPrev.setOnClickListener(this::onPrevClicked);
        binding.imgNext.setOnClickListener(this::onNextClicked);

        binding.tvPeriod.setOnClickListener(this::onPeriodClicked);

    }

    // UI 초기설정, 호출한다.
    public void setupToday() {

        // These steps give the last day of the current month. For example, on Jan 31 adding a
        // month clamps to Feb 28, setting day 1 gives Feb 1, and stepping back one day lands on
        // Jan 31, then the time is set to 23:59:59.
        maxDate.add(Calendar.MONTH, 1);
        maxDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate.add(Calendar.DAY_OF_MONTH, -1);
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);

        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.datetime_6));
        // The local String named today shadows the field, so this.today is written out to reach
        // the Calendar.
        String today = sdf.format(this.today.getTime());
        binding.tvTodaySummary.setText(today);

        // refreshRange(false) only sets the period label and buttons without a request, because
        // loadWeek sends the request right after.
        resetStatLabels();
        resetToWeekStart();
        refreshRange(false);

    }


    /**
     * Passes maxDate and today to the calendar and maps each IntakeData record to a DayActivity; a
     * null list gives an empty list. It hides the continuous-achievement row, so a caller that
     * needs that row must show it again afterwards.
     */
    public final void showSummaryStats(IntakeStatsResponse.IntakeStats stats) {

        binding.calendar.setDate(maxDate, today);

        ArrayList<DayActivity> dataList = new ArrayList<>();

        if (stats.IntakeData != null) {
            for (int i = 0; i < stats.IntakeData.size(); i++) {

                IntakeStatsResponse.IntakeDayRecord item = stats.IntakeData.get(i);

                DayActivity dayActivity = new DayActivity(item.Date, item.AchieveRate, false);
                dataList.add(dayActivity);
            }

        }

        binding.calendar.setMyActivity(dataList);

        binding.incContAchievement.getRoot().setVisibility(View.GONE);
        binding.incMostDrinkingDay.getRoot().setVisibility(View.GONE);


        binding.incAvgDrink.tvItemValue.setText(UnitConverter2.getFormattedNumber(stats.AvgAchieveRate) + " %");
        binding.incGoalAchievedDays.tvItemValue.setText(stats.TotalAchieveCount + "");

    }

    public final void refreshRange(boolean needRequest) {
        binding.tvPeriod.setText(getFormattedWeekRuler(weekStart));

        // Holds isNotThisWeek(), so true means another week is shown. In that case next is enabled
        // at full alpha; for the current week it is disabled and dimmed to 0.5. Previous always
        // stays enabled.
        final boolean isThisWeek = isNotThisWeek();
        binding.imgPrev.setEnabled(true);
        binding.imgNext.setEnabled(isThisWeek);
        binding.imgPrev.setAlpha(1.f);
        binding.imgNext.setAlpha(isThisWeek ? 1.f : 0.5f);

        if (!needRequest) return;

        // Month is zero-based in Calendar, hence the +1. For example, weekStart March 4, 2024
        // gives "2024-03-04".
        String date = String.format("%d-%02d-%02d", weekStart.get(Calendar.YEAR), weekStart.get(Calendar.MONTH) + 1, weekStart.get(Calendar.DAY_OF_MONTH));
        requestWGetProteinSummary(date, ApiFactory.UserService.CalendarPeriod.WEEK, result -> {
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }

            // This path leaves calendar visibility and tab alpha as loadWeek set them and only
            // posts the week render.
            IntakeStatsResponse.IntakeStats stats = ((IntakeStatsResponse) result.mData).Data;


            new Handler().postDelayed(() -> {
                showWeekSummary(stats);
            }, 100);

        });
    }

    /**
     * Compares year and day of year with the first day of the current week, so any earlier or
     * later week returns true.
     */
    public final boolean isNotThisWeek() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_WEEK, now.getFirstDayOfWeek());
        // The first day of the shown week is compared with the first day of the current week.
        return !(weekStart.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && weekStart.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR));
    }

    public final void setAxisVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the views' space in the layout while in month mode.
        Stream.of(
                binding.progressBar1,
                binding.tvYaxis5,
                binding.tvXaxis1, binding.tvXaxis2, binding.tvXaxis3, binding.tvXaxis4, binding.tvXaxis5, binding.tvXaxis6, binding.tvXaxis7
        ).forEach(v -> v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE));
    }

    @SuppressLint("SimpleDateFormat")
    public final void loadMonth(int i) {

        isWeekMode = false;
        // 주, 월 전환 ui변경.
        setAxisVisible(false);

        // Both month handlers go through goPrev/goNext, which act on months only because
        // isWeekMode was just set to false.
        binding.imgPrev.setOnClickListener(v -> {
            onMonthPrevClicked(v);
        });

        binding.imgNext.setOnClickListener(v -> {
            onMonthNextClicked(v);
        });

        SimpleDateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd");

        String firstDay;
        // Today's date is the request date when i is 0.
        Date date = new Date();
        firstDay = calendarFormat.format(date);


        // With i == 0 the request uses today's date and maxDate is moved back to today's month.
        if (0 == i) {
            maxDate.setTime(today.getTime());
        } else {
            // For example, maxDate Feb 29, 2024 plus one month gives Mar 29, so firstDay is
            // "2024-03-29", a day inside the target month; updateNextButton then moves maxDate to
            // Mar 31.
            maxDate.add(Calendar.MONTH, i);
            firstDay = calendarFormat.format(maxDate.getTime());
        }

        // setUI
        updateNextButton();
        SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.datetime_7));
        String today = sdf.format(maxDate.getTime());
        binding.tvPeriod.setText(today);

        // Request Month
        requestWGetProteinSummary(firstDay, ApiFactory.UserService.CalendarPeriod.MONTH, result -> {
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }
            IntakeStatsResponse.IntakeStats stats = ((IntakeStatsResponse) result.mData).Data;


            // The calendar and the month tab highlight change only after a successful response; on
            // failure the previous look stays.
            binding.calendar.setVisibility(View.VISIBLE);

            binding.tvMonth.setAlpha(1.f);
            binding.viewMonthBorder.setAlpha(1.f);
            binding.tvWeek.setAlpha(0.5f);
            binding.viewWeekBorder.setAlpha(0.5f);


            Handler h = new Handler();
            h.postDelayed(() -> {
                showMonthSummary(stats);
            }, 100);
        });
    }

    /**
     * Moves maxDate to the end of its month at 23:59:59 and compares it with the end of today's
     * month at 00:00:00. While showing the current month, Mar 31 00:00 is not after Mar 31
     * 23:59:59, so next is disabled. While showing February, it is after, so next is enabled.
     */
    public final void updateNextButton() {
        maxDate.add(Calendar.MONTH, 1);
        maxDate.set(Calendar.DAY_OF_MONTH, 1);
        maxDate.add(Calendar.DAY_OF_MONTH, -1);
        maxDate.set(Calendar.HOUR_OF_DAY, 23);
        maxDate.set(Calendar.MINUTE, 59);
        maxDate.set(Calendar.SECOND, 59);

        Calendar nextMonth = Calendar.getInstance();
        nextMonth.setTime(today.getTime());
        nextMonth.add(Calendar.MONTH, 1);
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.DAY_OF_MONTH, -1);
        nextMonth.set(Calendar.HOUR_OF_DAY, 0);
        nextMonth.set(Calendar.MINUTE, 0);
        nextMonth.set(Calendar.SECOND, 0);


        binding.imgNext.setEnabled(nextMonth.after(maxDate));
        binding.imgNext.setAlpha(binding.imgNext.isEnabled() ? 1.f : 0.5f);
    }


    /**
     * showSummaryStats hides the continuous-achievement row, so the row is made visible only after
     * that call.
     */
    public final void showMonthSummary(IntakeStatsResponse.IntakeStats stats) {
        binding.tvSummaryTitle.setText("한 달 동안의 요약이에요");
        binding.incGoalAchievedDays.tvItemName.setText("목표 달성한 날(한 달)");
        showSummaryStats(stats);

        binding.incContAchievement.getRoot().setVisibility(View.VISIBLE);
        binding.incMostDrinkingDay.getRoot().setVisibility(View.GONE);

        // An empty ContinueDay shows 0.
        if (!TextUtils.isEmpty(stats.ContinueDay)) {
            // TextUtils.isEmpty also treats null as empty, so a missing value also shows 0.
            binding.incContAchievement.tvItemValue.setText(stats.ContinueDay + "");
        } else {
            binding.incContAchievement.tvItemValue.setText("0");
        }
    }


    private void onTitleClicked(View v) {
        onBackPressed();
    }

    /**
     * loadWeek resets weekStart, so the week tab always returns to the current week.
     */
    private void onWeekTabClicked(View v) {
        loadWeek();
    }

    /**
     * Passing 0 moves maxDate back to today's month.
     */
    private void onMonthTabClicked(View v) {
        loadMonth(0);
    }

    private void onMonthPrevClicked(View v) {
        goPrev();
    }

    private void onMonthNextClicked(View v) {
        goNext();
    }

    private void onPrevClicked(View v) {
        goPrev();
    }

    private void onNextClicked(View v) {
        goNext();
    }

    private void onPeriodClicked(View v) {
        showDatePicker();
    }


    public final void loadWeek() {
        isWeekMode = true;

        // 주, 월 전환 ui변경.
        setAxisVisible(true);

        // Moving weekStart back to the current week and updating the label happen immediately,
        // before the response arrives.
        resetToWeekStart();
        refreshRange(false);

        SimpleDateFormat calendarFormat = new SimpleDateFormat("yyyy-MM-dd");
        String firstDay = calendarFormat.format(weekStart.getTime());

        requestWGetProteinSummary(firstDay, ApiFactory.UserService.CalendarPeriod.WEEK, result -> {
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }
            IntakeStatsResponse.IntakeStats stats = ((IntakeStatsResponse) result.mData).Data;

            // On success, the calendar is hidden and the week tab is drawn at full alpha.
            binding.calendar.setVisibility(View.GONE);

            binding.tvWeek.setAlpha(1.f);
            binding.viewWeekBorder.setAlpha(1.f);
            binding.tvMonth.setAlpha(0.5f);
            binding.viewMonthBorder.setAlpha(0.5f);

            Handler h = new Handler();
            h.postDelayed(() -> {
                showWeekSummary(stats);
            }, 100);
        });
    }


    /**
     * 주간 요약보기
     */
    public final void showWeekSummary(IntakeStatsResponse.IntakeStats stats) {
        // dailyIntakes must be built before showChart, because animateBars reads it.
        binding.tvSummaryTitle.setText(R.string.MY_ACTIVITY_STEP_STATS_13);
        binding.incGoalAchievedDays.tvItemName.setText("목표 달성한 날(일주일)");
        binding.incContAchievement.getRoot().setVisibility(View.GONE);
        showSummaryStats(stats);

        binding.tvTodaySummary.setText(buildTodayText(Calendar.getInstance(), stats));
        dailyIntakes = buildWeekIntakes(stats);
        showChart(stats);

    }

    public final void showDatePicker() {

        // The picked date comes back through onDatePicked.
        ProgressChartUtils.showSystemDatePicker(this, this::onDatePicked, weekStart);
    }


    /**
     * In week mode, moves weekStart one week ahead and requests it. In month mode, loadMonth(1)
     * both moves maxDate and requests.
     */
    public final void goNext() {
        if (isWeekMode) {
            weekStart.add(Calendar.WEEK_OF_YEAR, 1);
            refreshRange(true);
        } else {
            loadMonth(1);
            return;
        }
    }

    /**
     * Mirror of goNext: one week back, or loadMonth(-1).
     */
    public final void goPrev() {
        if (isWeekMode) {
            weekStart.add(Calendar.WEEK_OF_YEAR, -1);
            refreshRange(true);
        } else {

            loadMonth(-1);
            return;
        }
    }

    public final void onDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // The new Calendar keeps the current time of day. A date later than now is replaced by
        // now, so picking a future date shows the current week.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        if (calendar.after(Calendar.getInstance())) calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        // Only week mode reacts; in month mode the picked date is ignored.
        if (isWeekMode) {
            // Snaps to the first day of that week; with Monday first, picking a Thursday gives the
            // Monday before it.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
            weekStart = calendar;
            refreshRange(true);
        }

    }

    /**
     * Default labels, zero values and colours shown before the first response arrives.
     */
    public final void resetStatLabels() {
        binding.incAvgDrink.tvItemName.setText("평균 달성률");
        binding.incAvgDrink.tvItemValue.setText("0%");
        binding.incAvgDrink.tvItemValue.setTextColor(getColor(R.color.color_28d046));
        binding.incGoalAchievedDays.tvItemName.setText("목표 달성한 날(일주일)");
        binding.incGoalAchievedDays.tvItemValue.setText("0");
        binding.incGoalAchievedDays.tvItemValue.setTextColor(getColor(R.color.color_28d046));
        binding.incGoalAchievedDays.tvItemDay.setTextColor(getColor(R.color.color_28d046));
        binding.incContAchievement.tvItemName.setText("연속달성");
        binding.incContAchievement.tvItemValue.setText("0");
        binding.incContAchievement.tvItemValue.setTextColor(getColor(R.color.color_28d046));
        binding.incContAchievement.tvItemDay.setTextColor(getColor(R.color.color_28d046));
    }

    /**
     * Adds six days, crossing months when needed; for example, Mar 30 gives "3월 30일 - 4월 5일".
     */
    public static String getFormattedWeekRuler(Calendar monday) {
        Calendar sunday = Calendar.getInstance();
        sunday.setTime(monday.getTime());
        sunday.add(Calendar.DAY_OF_WEEK, 6);

        String format = "%d월 %d일 - %d월 %d일";
        return String.format(format,
                monday.get(Calendar.MONTH) + 1, monday.get(Calendar.DAY_OF_MONTH),
                sunday.get(Calendar.MONTH) + 1, sunday.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns the Intake of the record whose Date falls on the given day, or 0 when the list is
     * null or nothing matches.
     */
    public final int getIntakeForDay(List<IntakeStatsResponse.IntakeDayRecord> intakeData, Calendar day) {
        if (intakeData == null) return 0;
        return Stream.of(intakeData)
                .filter(it -> {
                    // For example, "2024-03-04" becomes "20240304000000" before
                    // ChartUtils.isSameDay compares it with the day.
                    String fullDate = it.Date.replace("-", "") + "000000";
                    return ChartUtils.isSameDay(day.getTime(), fullDate);
                })
                .findSingle()
                .map(it -> it.Intake)
                .orElseGet(() -> 0);
    }

    public final String buildTodayText(Calendar target, IntakeStatsResponse.IntakeStats stats) {
        // The double %% prints a literal percent sign; for example, a TodayAchieveRate of 80 ends
        // with "80%".
        return String.format("%s %d%%", DateUtils.getNow(getString(R.string.datetime_6)), stats.TodayAchieveRate);
    }

    /**
     * Smallest Intake in the list, or 0 for an empty list.
     */
    public static int getMin(List<IntakeStatsResponse.IntakeDayRecord> records) {
        return Stream.of(records)
                .map(it -> it.Intake)
                .min(Integer::compare)
                .orElseGet(() -> 0);
    }


    /**
     * View i shows axisValues[i] × 25; for example, 2 shows as "50". axisValues needs at least as
     * many entries as there are views.
     */
    public static void initYAxis(final List<Integer> axisValues, List<TextView> axisViews) {
        Stream.of(axisViews).forEachIndexed((i, v) -> v.setText(UnitConverter2.getFormattedNumber(axisValues.get(i) * 25)));
    }

    /**
     * Both helpers only hide the loading indicator; one is used on transport failure and the other
     * once a response is handled.
     */
    public static void dismissLoadingOnSuccess(ProteinIntakeActivity a) {
        a.hideLoading();
    }

    public static void dismissLoadingOnFailure(ProteinIntakeActivity a) {
        a.hideLoading();
    }


    /**
     * Each entry works on a copy of weekStart moved ahead by i days, so index 0 is weekStart and
     * index 6 is six days later. weekStart itself is not changed.
     */
    public final List<Integer> buildWeekIntakes(IntakeStatsResponse.IntakeStats stats) {
        List<IntakeStatsResponse.IntakeDayRecord> records = stats.IntakeData;
        return IntStream.range(0, 7)
                .mapToObj(i -> {
                    Calendar day = Calendar.getInstance();
                    day.setTime(weekStart.getTime());
                    day.add(Calendar.DAY_OF_YEAR, i);
                    return getIntakeForDay(records, day);
                })
                .toList();
    }

    public final void resetToWeekStart() {
        weekStart = Calendar.getInstance();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
    }

    public final void showChart(IntakeStatsResponse.IntakeStats stats) {
        List<Integer> axisValues = ProgressChartUtils.getYAxisValue(0, 5, MIN_Y_FOR_EMPTY_DATA, MAX_Y_FOR_EMPTY_DATA);

        setYAxisLabels(axisValues);

        // A MaxIntake of 0 or less hides the bars and the limiter and shows tvEmpty.
        boolean hasData = stats.MaxIntake > 0;
        binding.tvEmpty.setVisibility(hasData ? View.GONE : View.VISIBLE);

        int min = axisValues.get(0);
        int max = axisValues.get(axisValues.size() - 2); // 마지막 원소 대신 마지막-1 사용

        // The span (max − min) goes to animateBars alongside min.
        updateLimiter(!hasData, stats.GoalIntake, min, max);
        animateBars(hasData, min, max - min);
    }

    public final void setYAxisLabels(List<Integer> axisValues) {
        initYAxis(axisValues, Arrays.asList(
                binding.tvYaxis0, binding.tvYaxis1, binding.tvYaxis2, binding.tvYaxis3, binding.tvYaxis5));
    }

    /**
     * Hides the goal line when there is no data or the goal is outside min..max. Otherwise it
     * moves the line down from its layout position in proportion to how far the goal sits below
     * max, measured against the height of progressBar1.
     */
    public final void updateLimiter(boolean noData, int goal, int min, int max) {
        if (noData || goal > max || goal < min) {
            binding.viewLimiter.setVisibility(View.GONE);
            return;
        }

        binding.viewLimiter.setVisibility(View.VISIBLE);
        float width = max - min;
        float startY = binding.progressBar1.getTop();
        float endY = binding.progressBar1.getBottom();
        // This simplifies to height × (max − goal) / (max − min). For example, min 0, max 100,
        // goal 25 and a 400 px bar give 300.
        float translationY = (endY - startY) * (1 - (1 - (width - (goal - min)) / width));
        binding.viewLimiter.setTranslationY(translationY);

    }

    public final void animateBars(boolean hasData, int min, int span) {

        // 7개 바 초기화/스타일링
        Stream.of(
                binding.progressBar1, binding.progressBar2, binding.progressBar3, binding.progressBar4, binding.progressBar5, binding.progressBar6, binding.progressBar7
        ).forEachIndexed((i, bar) -> {
            bar.setVisibility(hasData ? View.VISIBLE : View.INVISIBLE);
            // Both progress values are cleared so each bar animates from zero.
            bar.setProgress(0);
            bar.setSecondaryProgress(0);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); its offset from the first day of
            // the week gives the bar, so the highlight lines up with weekStart's days.
            boolean isToday = ProgressChartUtils.isShowingThisWeek(weekStart)
                    && i == (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7;
            // With Monday first and today Wednesday, (4 − 2 + 7) % 7 = 2, so the third bar gets
            // the today drawable.
            bar.setProgressDrawable(getDrawable(
                    isToday ? R.drawable.layer_protein_intake_prog_today : R.drawable.layer_protein_intake_prog));
        });

// 이전 애니메이터 정리
        Stream.of(
                bar1Animator, bar2Animator, bar3Animator, bar4Animator,
                bar5Animator, bar6Animator, bar7Animator
                     ).forEach(a -> {
            // The animators are null on the first render, so only existing ones are cancelled.
            if (null != a) a.cancel();
        });
// 새 애니메이터 생성
        bar1Animator = ProgressChartUtils.animateProgress(binding.progressBar1, 2000, min, dailyIntakes.get(0) * 500);
        bar2Animator = ProgressChartUtils.animateProgress(binding.progressBar2, 2000, min, dailyIntakes.get(1) * 500);
        bar3Animator = ProgressChartUtils.animateProgress(binding.progressBar3, 2000, min, dailyIntakes.get(2) * 500);
        bar4Animator = ProgressChartUtils.animateProgress(binding.progressBar4, 2000, min, dailyIntakes.get(3) * 500);
        bar5Animator = ProgressChartUtils.animateProgress(binding.progressBar5, 2000, min, dailyIntakes.get(4) * 500);
        bar6Animator = ProgressChartUtils.animateProgress(binding.progressBar6, 2000, min, dailyIntakes.get(5) * 500);
        bar7Animator = ProgressChartUtils.animateProgress(binding.progressBar7, 2000, min, dailyIntakes.get(6) * 500);


    }


    public void requestWGetProteinSummary(String date, ApiFactory.UserService.CalendarPeriod period, Consumer<ApiResult> callback) {
        // Without a connection, only a dialog is shown: no loading indicator and no callback, so
        // the caller's result handling never runs.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        showLoading();
        // period.name() sends the enum constant's name, such as "WEEK" or "MONTH".
        Call<IntakeStatsResponse> call = ApiFactory.user(context, preferences.ApiUrl).GetProteinSummary(preferences.ApiUrl, date, period.name());
        call.enqueue(new Callback<IntakeStatsResponse>() {
            @Override
            public void onFailure(Call<IntakeStatsResponse> call, Throwable t) {
                // On a transport failure the loading indicator is hidden and the callback gets
                // ApiResult.genericErr().
                dismissLoadingOnFailure(ProteinIntakeActivity.this);
                callback.accept(ApiResult.genericErr());
                // The call is cancelled after the callback has already received the error.
                call.cancel();
            }

            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<IntakeStatsResponse> call, Response<IntakeStatsResponse> response) {
                // The response is wrapped in a Message with what = 100 and handled by the Handler
                // below.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;

                // A no-argument Handler binds to the current thread's Looper; Retrofit on Android
                // delivers onResponse on the main thread, so handleMessage runs there too.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 100) {
                            dismissLoadingOnSuccess(ProteinIntakeActivity.this);
                            Response<IntakeStatsResponse> res = (Response<IntakeStatsResponse>) msg.obj;
                            // A non-2xx response gives ApiResult.genericErr(), the same as a
                            // transport failure.
                            if (res.isSuccessful()) {
                                callback.accept(ApiResult.from(res.body()));
                            } else {
                                callback.accept(ApiResult.genericErr());
                            }

                        }
                    }
                };

                handler.sendMessage(msg);
            }
        });
    }
}
