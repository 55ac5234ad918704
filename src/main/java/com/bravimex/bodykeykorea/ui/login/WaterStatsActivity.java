/*
 * Shows a user's water-intake statistics for one week or one month, as summary rows, a seven-bar
 * chart with a goal line, and a calendar. onCreate wires the buttons, prepares the shared
 * `displayedMonth` and `weekStart` calendars, and enters week mode. Each period change goes
 * through requestWaterStatData, which shows loading, fetches a report and hands it to a callback
 * on the UI handler. The callback then, after a 100 ms delay, calls showWeekSummary or
 * showMonthSummary. The week path must fill `weekIntakes` before drawChart, because animateBars
 * reads seven entries from it.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.model.BaseResponse;
import app.api.NetworkUtils;
import app.bodykey.main.DateUtils;
import app.util.UnitConverter2;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.WaterStatsBinding;
import app.model.response.IntakeReportResponse;
import app.calendar.DayActivity;
import app.inbody.chart.ChartUtils;
import app.inbody.chart.ChartUtils2;

import com.bravimex.bodykeykorea.R;
import com.heapanalytics.android.internal.HeapInternal;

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

/**
 * Keeps the view state in fields shared by both modes: `isWeekMode` picks what the arrows do,
 * `weekStart` anchors week queries, and `displayedMonth` anchors month queries.
 */
public class WaterStatsActivity extends BaseActivity {

  public WaterStatsBinding binding;
  /**
   * Fallback lower and upper Y-axis bounds passed to ChartUtils2.getYAxisValue alongside the real
   * minimum and maximum.
   */
  public static final int MIN_Y_FOR_EMPTY_DATA = 0;
  public static final int MAX_Y_FOR_EMPTY_DATA = 2500;

  /**
   * 기준 날 (이 날이 포함된 주를 측정함)
   */
  public Calendar weekStart;
  /**
   * Intake for each of the seven days starting at `weekStart`, with 0 for days without data, built
   * by getWeekIntakes and consumed by index 0..6 in animateBars.
   */
  public List<Integer> weekIntakes;

  /**
   * true = 1주일 통계보기
   * false = 1달 통계보기
   */
  public boolean isWeekMode = true;


  /**
   * One animator per bar, kept so the next animateBars call can cancel running animations before
   * starting new ones on the same bars.
   */
  public ValueAnimator barAnimator1, barAnimator2, barAnimator3, barAnimator4, barAnimator5, barAnimator6, barAnimator7;
  /**
   * After initTodaySummary and every updateNextArrow, this holds the last day of the shown month
   * at 23:59:59; month arrows shift it and month requests use it as the standard date.
   */
  public Calendar displayedMonth = Calendar.getInstance();
  /**
   * Captured once at creation and never refreshed, so month requests and the next-arrow check
   * measure against this moment.
   */
  public Calendar today = Calendar.getInstance();

//region >> lifecycle
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = WaterStatsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // Listeners are set first; initTodaySummary then fixes `displayedMonth` and the period label
    // before switchToWeekMode issues the first network request.
    setupClickListeners();
    initTodaySummary();
    switchToWeekMode();
  }
//endregion

//region >> init
  public void initTodaySummary() {
    // Snaps to the last day of the current month: add a month, go to day 1, step back one day. For
    // example, Jan 31 becomes Feb 28 (Calendar clamps), then Feb 1, then Jan 31.
    displayedMonth.add(Calendar.MONTH, 1);
    displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
    displayedMonth.add(Calendar.DAY_OF_MONTH, -1);
    displayedMonth.set(Calendar.HOUR_OF_DAY, 23);
    displayedMonth.set(Calendar.MINUTE, 59);
    displayedMonth.set(Calendar.SECOND, 59);

    SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.datetime_6));
    // Shows only today's date at first; showWeekSummary later replaces it with the date,
    // achievement rate and intake.
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvTodaySummary, formatter.format(today.getTime()));
    resetSummaryViews();
    resetWeekStart();
    // Passing false only updates the period label and arrow states; the data request comes from
    // switchToWeekMode in onCreate.
    refreshPeriod(false);
  }

  public void setupClickListeners() {
    // The header title acts as the back button.
    binding.header.tvTitle.setOnClickListener(this::onBackClick);
    binding.tvWeek.setOnClickListener(this::onWeekTabClick);
    binding.tvMonth.setOnClickListener(this::onMonthTabClick);

    binding.imgPrev.setOnClickListener(this::onPrevPeriodClick);
    binding.imgNext.setOnClickListener(this::onNextPeriodClick);
    binding.tvPeriod.setOnClickListener(this::onPeriodClick);
  }

  public final void resetSummaryViews() {
    // Placeholder values shown until the first successful response; showSummaryStats overwrites
    // each value row except the continuous-achievement one.
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgDrink.tvItemName, "평균 섭취량");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgDrink.tvItemValue, "0ml");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incTotalDrink.tvItemName, "총 섭취량");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incTotalDrink.tvItemValue, "0ml");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgGoalAchievement.tvItemName, "평균 달성률");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgGoalAchievement.tvItemValue, "0%");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incGoalAchievedDays.tvItemName, "목표 달성한 날(일주일)");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incGoalAchievedDays.tvItemValue, "0");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemName, "가장 많이 마신 날");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemValue, "-");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incContAchievement.tvItemName, "연속달성");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incContAchievement.tvItemValue, "0");
  }

  /**
   * 기준 날을 이번 주의 첫째 날로 설정
   */
  public final void resetWeekStart() {
    weekStart = Calendar.getInstance();
    // Moves within the current week to its locale-defined first day but keeps the current time of
    // day.
    weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
  }

//endregion


//region >> onclick
  private void onBackClick(View v) {
    onBackPressed();
  }

  private void onWeekTabClick(View v) {
    switchToWeekMode();
  }

  private void onMonthTabClick(View v) {
    switchToMonthMode(0);
  }

  private void onPrevPeriodClick(View v) {
    moveBackward();
  }

  private void onNextPeriodClick(View v) {
    moveForward();
  }

  private void onPeriodClick(View v) {
    showDatePicker();
  }

  private void onPrevArrowClick(View v) {
    moveBackward();
  }

  private void onNextArrowClick(View v) {
    moveForward();
  }
//endregion

//region >> helper
  public final void showDatePicker() {
    // Opens the picker on `weekStart`; the choice arrives in onDatePicked, which acts only in week
    // mode.
    ChartUtils2.showSystemDatePicker(this, this::onDatePicked, weekStart);
  }

  public final void moveForward() {
    // In week mode the next arrow is disabled on the current week by refreshPeriod, so forward
    // steps stop at the current week.
    if (isWeekMode) {
      weekStart.add(Calendar.WEEK_OF_YEAR, 1);
      refreshPeriod(true);
    } else {
      // Month mode shifts `displayedMonth` by one month and refetches.
      switchToMonthMode(1);
    }
  }

  public final void moveBackward() {
    if (isWeekMode) {
      weekStart.add(Calendar.WEEK_OF_YEAR, -1);
      refreshPeriod(true);
    } else {
      switchToMonthMode(-1);
    }
  }

  /**
   * "X월 Y일 - M월 N일"형태로 포맷팅된 주간을 반환
   */
  public static String getFormattedWeekRuler(Calendar weekStart) {
    Calendar weekEnd = Calendar.getInstance();
    weekEnd.setTime(weekStart.getTime());
    // Adding to DAY_OF_WEEK rolls across month ends like adding days, so a week starting Dec 29
    // formats as "12월 29일 - 1월 4일".
    weekEnd.add(Calendar.DAY_OF_WEEK, 6);

    return String.format("%d월 %d일 - %d월 %d일",
            weekStart.get(Calendar.MONTH) + 1,
            weekStart.get(Calendar.DAY_OF_MONTH),
            weekEnd.get(Calendar.MONTH) + 1,
            weekEnd.get(Calendar.DAY_OF_MONTH)
    );
  }

  /**
   * 주간 변경 후 주간 주간비율 그래프 갱신
   */
  public final void refreshPeriod(boolean refreshData) {
    TextView tvPeriod = binding.tvPeriod;
    HeapInternal.suppress_android_widget_TextView_setText(tvPeriod, getFormattedWeekRuler(weekStart));
    // The next arrow is usable only when an earlier week is shown; the previous arrow is always
    // enabled.
    boolean isFutureAvail = isNotCurrentWeek();

    binding.imgPrev.setEnabled(true);
    binding.imgNext.setEnabled(isFutureAvail);

    binding.imgPrev.setAlpha(1f);
    binding.imgNext.setAlpha(isFutureAvail ? 1f : 0.5f);

    if (refreshData) {
      // The date is built by hand as zero-padded yyyy-MM-dd from `weekStart`, so it matches the
      // format used by switchToWeekMode.
      requestWaterStatData(
              String.format("%d-%02d-%02d", weekStart.get(Calendar.YEAR), weekStart.get(Calendar.MONTH) + 1, weekStart.get(Calendar.DATE)),
              ApiFactory.UserService.CalendarPeriod.WEEK,
              apiRes -> {
                if (apiRes.mIsSuccess) {
                  // The cast assumes the report body is an IntakeReportResponse, as requested in
                  // requestWaterStatData.
                  IntakeReportResponse.IntakeReport data = ((IntakeReportResponse) (apiRes.mData)).Data;
                  new Handler().postDelayed(() -> {
                    showWeekSummary(data);
                  }, 100);
                } else {
                  DialogUtils.show(this, apiRes.mMsgCode.mMsgStrId);
                }
              }
      );
    }
  }

  public final boolean isNotCurrentWeek() {
    Calendar stdDate;
    stdDate = Calendar.getInstance();
    stdDate.set(Calendar.DAY_OF_WEEK, stdDate.getFirstDayOfWeek());
    // Compares year and day of year, so differing times of day on the same start date still count
    // as the current week.
    if (weekStart.get(Calendar.YEAR) == stdDate.get(Calendar.YEAR)
            && weekStart.get(Calendar.DAY_OF_YEAR) == stdDate.get(Calendar.DAY_OF_YEAR)) {
      return false;
    } else {
      return true;
    }
  }

  public final void switchToWeekMode() {
    // Always returns to the current week, whatever week was shown before.
    isWeekMode = true;
    setAxisVisible(true);
    resetWeekStart();
    // Updates the label and arrows without fetching, because the request below also switches the
    // tab highlight and hides the calendar on success.
    refreshPeriod(false);

    requestWaterStatData(
            new SimpleDateFormat("yyyy-MM-dd").format(weekStart.getTime()),
            ApiFactory.UserService.CalendarPeriod.WEEK,
            apiRes -> {
              if (apiRes.mIsSuccess) {
                IntakeReportResponse.IntakeReport data = ((IntakeReportResponse) (apiRes.mData)).Data;
                binding.calendar.setVisibility(View.GONE);
                binding.tvWeek.setAlpha(1f);
                binding.viewWeekBorder.setAlpha(1f);
                binding.tvMonth.setAlpha(0.5f);
                binding.viewMonthBorder.setAlpha(0.5f);
                new Handler().postDelayed(() -> showWeekSummary(data), 100);
              } else {
                DialogUtils.show(this, apiRes.mMsgCode.mMsgStrId);
              }
            }
    );
  }

  public final void onDatePicked(DatePicker datePicker, int y, int m, int day) {
    Calendar date = Calendar.getInstance();
    // DatePicker months are 0-based, matching Calendar.MONTH; the time of day stays from
    // getInstance.
    date.set(y, m, day);
    // A future pick is clamped to now, so week navigation never goes past the current week.
    if (date.after(Calendar.getInstance())) {
      date = Calendar.getInstance();
    }
    // 요일을 바꾸기 전에 설정한 날짜를 먼저 계산시킴
    date.getTimeInMillis();
    if (isWeekMode) {
      date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
      weekStart = date;
      refreshPeriod(true);
    }
  }

  @SuppressLint("SimpleDateFormat")
  public final void switchToMonthMode(int by) {
    isWeekMode = false;
    setAxisVisible(false);

    // Reassigns the arrow listeners; the new handlers still call moveBackward and moveForward,
    // which branch on `isWeekMode`.
    binding.imgPrev.setOnClickListener(this::onPrevArrowClick);
    binding.imgNext.setOnClickListener(this::onNextArrowClick);

    // A `by` of 0 (month tab) keeps the last shown month; 1 and -1 come from the arrows.
    if (by != 0) {
      displayedMonth.add(Calendar.MONTH, by);
    }
    // Re-snaps `displayedMonth` to its month's last day after the shift and sets the next arrow
    // state before the label is formatted.
    updateNextArrow();
    SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.datetime_7));
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvPeriod, formatter.format(displayedMonth.getTime()));

    // While the current month is shown, its last day lies in the future, so today's date is sent
    // instead.
    requestWaterStatData(
            new SimpleDateFormat("yyyy-MM-dd").format((displayedMonth.after(today) ? today : displayedMonth).getTime()),
            ApiFactory.UserService.CalendarPeriod.MONTH,
            apiResult -> {
              if (apiResult.mIsSuccess) {
                IntakeReportResponse.IntakeReport data = ((IntakeReportResponse) (apiResult.mData)).Data;
                binding.calendar.setVisibility(View.VISIBLE);
                binding.tvMonth.setAlpha(1f);
                binding.viewMonthBorder.setAlpha(1f);
                binding.tvWeek.setAlpha(0.5f);
                binding.viewWeekBorder.setAlpha(0.5f);
                new Handler().postDelayed(() -> showMonthSummary(data), 100);
              } else {
                DialogUtils.show(this, apiResult.mMsgCode.mMsgStrId);
              }
            }
    );
  }

  /**
   * 표시 중인 달을 그 달의 마지막 날로 맞추고, 이번 달보다 이전일 때만 다음 버튼 활성화
   */
  public final void updateNextArrow() {
    // The snap matters after shifting: Mar 31 minus one month clamps to Feb 28, then +1 month
    // gives Mar 28, day 1 gives Mar 1, and minus one day gives Feb 28 again.
    displayedMonth.add(Calendar.MONTH, 1);
    displayedMonth.set(Calendar.DAY_OF_MONTH, 1);
    displayedMonth.add(Calendar.DAY_OF_MONTH, -1);
    displayedMonth.set(Calendar.HOUR_OF_DAY, 23);
    displayedMonth.set(Calendar.MINUTE, 59);
    displayedMonth.set(Calendar.SECOND, 59);

    // The last day of today's month at 00:00:00 is compared with the shown month's last day at
    // 23:59:59, so for the current month "after" is false and the arrow disables; for any earlier
    // month it is true.
    Calendar thisMonthEnd = Calendar.getInstance();
    thisMonthEnd.setTime(today.getTime());
    thisMonthEnd.add(Calendar.MONTH, 1);
    thisMonthEnd.set(Calendar.DAY_OF_MONTH, 1);
    thisMonthEnd.add(Calendar.DAY_OF_MONTH, -1);
    thisMonthEnd.set(Calendar.HOUR_OF_DAY, 0);
    thisMonthEnd.set(Calendar.MINUTE, 0);
    thisMonthEnd.set(Calendar.SECOND, 0);

    binding.imgNext.setEnabled(thisMonthEnd.after(displayedMonth));
    ImageView imgNext = binding.imgNext;
    imgNext.setAlpha(imgNext.isEnabled() ? 1f : 0.5f);
  }
//endregion

//region >> view
  /**
   * 월 통계 데이터 보여주기
   */
  public final void showMonthSummary(IntakeReportResponse.IntakeReport data) {
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvSummaryTitle, "한 달 동안의 요약이에요");
    HeapInternal.suppress_android_widget_TextView_setText(binding.incGoalAchievedDays.tvItemName, "목표 달성한 날(한 달)");
    showSummaryStats(data);
    binding.incContAchievement.getRoot().setVisibility(View.VISIBLE);
    // An empty ContinueDay leaves the row's previous text, either the initial "0" or the last
    // month's value.
    if (!TextUtils.isEmpty(data.ContinueDay)) {
      HeapInternal.suppress_android_widget_TextView_setText(binding.incContAchievement.tvItemValue, "" + data.ContinueDay);
    }
  }


  /**
   * 주 통계 데이터 보여주기
   */
  public final void showWeekSummary(IntakeReportResponse.IntakeReport data) {
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvSummaryTitle, R.string.MY_ACTIVITY_STEP_STATS_13);
    HeapInternal.suppress_android_widget_TextView_setText(binding.incGoalAchievedDays.tvItemName, "목표 달성한 날(일주일)");
    // The continuous-achievement row belongs only to month mode, so it is hidden here and shown
    // again by showMonthSummary.
    binding.incContAchievement.getRoot().setVisibility(View.GONE);
    showSummaryStats(data);
    HeapInternal.suppress_android_widget_TextView_setText(binding.tvTodaySummary, formatTodaySummary(Calendar.getInstance(), data));
    // Must run before drawChart, since animateBars reads `weekIntakes`.
    weekIntakes = getWeekIntakes(data);
    drawChart(data);
  }


  /**
   * Shared by both modes: fills the calendar, whose visibility the request callbacks switch, and
   * the summary rows from one report.
   */
  public final void showSummaryStats(IntakeReportResponse.IntakeReport data) {
    ///////////////////////// 달력 ///////////////////////////////////////////
    binding.calendar.setDate(displayedMonth, today);

    // Null IntakeData yields an empty list, so the calendar gets no day entries rather than
    // failing.
    ArrayList<DayActivity> myActList = new ArrayList<DayActivity>();

    if (data.IntakeData != null) {

      for (int i = 0; i < data.IntakeData.size(); i++) {
        IntakeReportResponse.IntakeReportDay item = data.IntakeData.get(i);
        myActList.add(new DayActivity(item.Date, item.AchieveRate, false));
      }
    }

    binding.calendar.setMyActivity(myActList);
    ///////////////////////// 평균 섭취량 ///////////////////////////////////////////
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgDrink.tvItemValue,
            UnitConverter2.getFormattedNumber(data.AvgIntake) + " ml");
    ///////////////////////// 총 섭취량 ///////////////////////////////////////////
    HeapInternal.suppress_android_widget_TextView_setText(binding.incTotalDrink.tvItemValue,
            UnitConverter2.getFormattedNumber(data.TotalIntake) + " ml");
    ///////////////////////// 평균 달성률 ///////////////////////////////////////////
    HeapInternal.suppress_android_widget_TextView_setText(binding.incAvgGoalAchievement.tvItemValue,
            data.AvgAchieveRate + " %");
    ///////////////////////// 목표 달성한 날 ///////////////////////////////////////////
    HeapInternal.suppress_android_widget_TextView_setText(binding.incGoalAchievedDays.tvItemValue,
            data.TotalAchieveCount + "");
    ///////////////////////// 가장 많이 한 날 ///////////////////////////////////////////
    if (data.MaxIntake == 0) {
      binding.incMostDrinkingDay.groupMost.setVisibility(View.GONE);
      HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemValue, "-");
      binding.incMostDrinkingDay.tvItemValueExtra.setVisibility(View.GONE);
    } else {
      try {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(data.MaxIntakeDate));
        // MaxIntakeDW follows Calendar numbering, 1 = Sunday to 7 = Saturday; any value other than
        // 1 to 6 shows "토". For example, month 3, day 5 with MaxIntakeDW 3 shows "3", "5" and
        // "(화)".
        String day = data.MaxIntakeDW == 1 ? "일" :
                data.MaxIntakeDW == 2 ? "월" :
                        data.MaxIntakeDW == 3 ? "화" :
                                data.MaxIntakeDW == 4 ? "수" :
                                        data.MaxIntakeDW == 5 ? "목" :
                                                data.MaxIntakeDW == 6 ? "금" :
                                                        "토";
        String week = "(" + day + ")";
        HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemValue, (cal.get(Calendar.MONTH) + 1) + "");
        HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvMostItemDay, cal.get(Calendar.DATE) + "");
        HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvMostItemWeek, week);
        binding.incMostDrinkingDay.groupMost.setVisibility(View.VISIBLE);
      } catch (ParseException e) {
        e.printStackTrace();
        // On a date that will not parse, one formatted string replaces the split month/day
        // display, and the group visibility is left as it was.
        HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemValue,
                SelraTixActivity.getFormattedMostActDay(data.MaxIntakeDate, data.MaxIntakeDW));
      }
      binding.incMostDrinkingDay.tvItemValueExtra.setVisibility(View.VISIBLE);
      HeapInternal.suppress_android_widget_TextView_setText(binding.incMostDrinkingDay.tvItemValueExtra,
              UnitConverter2.getFormattedNumber(data.MaxIntake) + "ml");
    }
  }

  public final void setAxisVisible(boolean isShow) {
    // Only the first bar, the top Y label and the seven X labels are toggled, and INVISIBLE keeps
    // their layout space.
    Stream.of(binding.progressBar1, binding.tvYaxis5, binding.tvXaxis1, binding.tvXaxis2, binding.tvXaxis3, binding.tvXaxis4, binding.tvXaxis5, binding.tvXaxis6, binding.tvXaxis7)
            .forEach(v -> v.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE));
  }

  /**
   * 파라메터로 받은 값으로 주간비율 그래프를 막대그래프 형태로 그린다.
   *
   * @param isAnyweekData 데이터가 존재하는지
   */
  public final void animateBars(boolean isAnyweekData, int yMin, int yUnit) {

    ProgressBar[] bars = Stream.of(binding.progressBar1, binding.progressBar2, binding.progressBar3, binding.progressBar4, binding.progressBar5,
            binding.progressBar6, binding.progressBar7)
            .toArray(ProgressBar[]::new);

    // Every bar starts from 0 progress so the new animation grows from the bottom, and bars are
    // hidden when the week has no data.
    Stream.of(bars).forEachIndexed((idx, current) -> {
      current.setVisibility(isAnyweekData ? View.VISIBLE : View.INVISIBLE);
      current.setProgress(0);
      current.setSecondaryProgress(0);
      // DAY_OF_WEEK runs 1 (Sunday) to 7, so its offset from the first day of the week gives the
      // 0-based bar index for today.
      // Today's bar is highlighted only while the current week is shown.
      boolean isToday = ChartUtils2.isShowingThisWeek(weekStart)
              && idx == (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - weekStart.getFirstDayOfWeek() + 7) % 7;
      current.setProgressDrawable(getDrawable(isToday ? R.drawable.layer_water_stats_prog_today : R.drawable.layer_water_stats_prog));
    });

    // Animators from an earlier call may still run on the same bars; they are cancelled first.
    // Each one is null before the first draw.
    Stream.of(barAnimator1, barAnimator2, barAnimator3, barAnimator4, barAnimator5, barAnimator6, barAnimator7)
            .forEach(
                    anim -> {
                      if (anim != null) {
                        anim.cancel();
                      }
                    }
            );

    // The seven calls rely on `weekIntakes` having exactly seven entries, which getWeekIntakes
    // guarantees.
    barAnimator1 = ChartUtils2.animateProgress(binding.progressBar1, yUnit, yMin, weekIntakes.get(0));
    barAnimator2 = ChartUtils2.animateProgress(binding.progressBar2, yUnit, yMin, weekIntakes.get(1));
    barAnimator3 = ChartUtils2.animateProgress(binding.progressBar3, yUnit, yMin, weekIntakes.get(2));
    barAnimator4 = ChartUtils2.animateProgress(binding.progressBar4, yUnit, yMin, weekIntakes.get(3));
    barAnimator5 = ChartUtils2.animateProgress(binding.progressBar5, yUnit, yMin, weekIntakes.get(4));
    barAnimator6 = ChartUtils2.animateProgress(binding.progressBar6, yUnit, yMin, weekIntakes.get(5));
    barAnimator7 = ChartUtils2.animateProgress(binding.progressBar7, yUnit, yMin, weekIntakes.get(6));
  }

  /**
   * The `today` parameter is unused; the date comes from DateUtils.getNow. With rate 80 this gives
   * the date, "80%", then the formatted intake followed by "ml". TodayAchieveRate must be an
   * integer type for %d.
   */
  public final String formatTodaySummary(Calendar today, IntakeReportResponse.IntakeReport data) {
    return String.format("%s %d%% %sml",
            DateUtils.getNow(getString(R.string.datetime_6)),
            data.TodayAchieveRate,
            UnitConverter2.getFormattedNumber(data.TodayIntake));
  }
//endregion

//region >> chart
  /**
   * 섭취그래프 출력
   */
  public final void drawChart(IntakeReportResponse.IntakeReport data) {
    int max = data.MaxIntake;
    // The axis list's first value is used as the chart minimum and its last as the maximum;
    // setYAxisLabels expects it to fit six labels.
    List<Integer> yAxisValue = ChartUtils2.getYAxisValue(ChartUtils2.getMin(data.IntakeData), max, MIN_Y_FOR_EMPTY_DATA, MAX_Y_FOR_EMPTY_DATA);
    setYAxisLabels(yAxisValue);

    // MaxIntake above 0 is the only test for whether the week has any data.
    boolean isAnyWeekData = data.MaxIntake > 0;
    binding.tvEmpty.setVisibility(isAnyWeekData ? View.GONE : View.VISIBLE);

    int yMin = yAxisValue.get(0);
    int yMax = yAxisValue.get(yAxisValue.size() - 1);
    updateGoalLimiter(!isAnyWeekData, data.GoalIntake, yMin, yMax);
    // The axis span is passed as yUnit, so bars scale against the same range as the labels and the
    // goal line.
    animateBars(isAnyWeekData, yMin, yMax - yMin);
  }


  /**
   * 그래프 위에 표시되는 목표선
   */
  public final void updateGoalLimiter(boolean isEmptyData, int goal, int yMin, int yMax) {
    // The goal line is hidden when there is no data or the goal falls outside the axis range.
    if (isEmptyData || goal > yMax || goal < yMin) {
      binding.viewLimiter.setVisibility(View.GONE);
    } else {

      binding.viewLimiter.setVisibility(View.VISIBLE);
      float displayedH = yMax - yMin;
      float offset = goal - yMin;
      float limiterH = displayedH - offset;
      float limiterM = 1 - (1 - (limiterH / displayedH));
      // The first bar's measured height stands for the height of every bar.
      float progTop = binding.progressBar1.getTop();
      float progBottom = binding.progressBar1.getBottom();
      float translateY = (progBottom - progTop) * limiterM;
      binding.viewLimiter.setTranslationY(translateY);
    }
  }

  public final void setYAxisLabels(List<Integer> yAxisValue) {
    List<TextView> yAxisTvList = Arrays.asList(
            binding.tvYaxis0,
            binding.tvYaxis1,
            binding.tvYaxis2,
            binding.tvYaxis3,
            binding.tvYaxis4,
            binding.tvYaxis5);
    ChartUtils2.initYAxis(yAxisValue, yAxisTvList);
  }
//endregion

//region >> data
  public void requestWaterStatData(String standardDate, ApiFactory.UserService.CalendarPeriod period, Consumer<ApiResult> callback) {
    // Without a network the method returns early with a dialog: no loading is shown and the
    // callback never runs.
    if (!NetworkUtils.isConnectable(context)) { //네트워크 연결
      DialogUtils.show(context, R.string.network_error_1);
      return;
    }
    showLoading();

    // The API URL from preferences is used both to build the service and as the first request
    // argument; `period.name()` sends WEEK or MONTH.
    Call<IntakeReportResponse> reportCall = ApiFactory.user(context, preferences.ApiUrl).GetWaterSummary(preferences.ApiUrl, standardDate, period.name());
    reportCall.enqueue(
            new Callback<IntakeReportResponse>() {
              @Override
              public void onFailure(Call<IntakeReportResponse> call, Throwable t) {
                // Failures only hide loading; the callback is not invoked, so the screen keeps its
                // previous data.
                hideProgressOnFailure(WaterStatsActivity.this);
                call.cancel();
              }

              @Override
              @SuppressLint("HandlerLeak")
              public void onResponse(Call<IntakeReportResponse> call, Response<IntakeReportResponse> response) {
                // The response travels in a Message (what = 100) to a new Handler, and its
                // handleMessage does the callback work.
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                new Handler() {
                  @Override
                  public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                      hideProgressOnResponse(WaterStatsActivity.this);

                      // Unchecked cast to a BaseResponse response so ApiResult.from can take the
                      // body; callers cast `mData` back to IntakeReportResponse.
                      Response<BaseResponse> res = (Response<BaseResponse>) msg.obj;
                      // Non-2xx responses become a generic error result, and the callbacks show
                      // its message dialog.
                      if (res.isSuccessful()) {
                        callback.accept(ApiResult.from(res.body()));
                      } else {
                        callback.accept(ApiResult.genericErr());
                      }

                    }
                  }
                } .sendMessage(msg);
              }
            }
    );
  }


  public final List<Integer> getWeekIntakes(IntakeReportResponse.IntakeReport stepReport) {

    List<IntakeReportResponse.IntakeReportDay> intakeTime = stepReport.IntakeData;

    // Always yields seven values, one per day from `weekStart` forward, with 0 for days that have
    // no entry.
    List<Integer> result = IntStream.range(0, 7)
            .mapToObj(i -> {
              Calendar targetDate = Calendar.getInstance();
              // Each day uses a fresh copy, so `weekStart` itself is never moved.
              targetDate.setTime(weekStart.getTime());
              targetDate.add(Calendar.DAY_OF_YEAR, i);
              return getIntakeForDay(intakeTime, targetDate);
            })
            .toList();

    return result;

  }

  public final int getIntakeForDay(List<IntakeReportResponse.IntakeReportDay> intakeTime, Calendar date) {
    // A null list means no data, so every day reads 0.
    if (intakeTime == null) {
      return 0;
    }
    return Stream.of(intakeTime)
            .filter(it -> {

              // A "yyyy-MM-dd" date becomes "yyyyMMdd" plus "000000", the form passed to
              // ChartUtils.isSameDay.
              String intakeItemTime = it.Date.replace("-", "");
              intakeItemTime += "000000";

              return ChartUtils.isSameDay(date.getTime(), intakeItemTime);
            })
            .findSingle()
            .map(aTime -> aTime.Intake)
            .orElseGet(() -> 0);
  }
//endregion

//region >> static
  public static void hideProgressOnFailure(WaterStatsActivity context) {
    // Both static helpers only hide the loading indicator; they are called from the network
    // callbacks with the activity as context.
    context.hideLoading();
  }

  public static void hideProgressOnResponse(WaterStatsActivity context) {
    context.hideLoading();
  }
//endregion
}
