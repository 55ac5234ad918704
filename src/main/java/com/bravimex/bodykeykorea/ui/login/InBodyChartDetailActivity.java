/*
 * Shows a detail screen for one body measurement type with two line charts: one for a selected
 * calendar month with day of month on the x axis, and one for the whole history with elapsed
 * milliseconds since the oldest record on the x axis. loadInitialData reads the type and goal from
 * the Intent and requests the current month. Its callback stores the goal, month and full-history
 * lists, builds Entry lists, computes Y bounds, and fills the text views and both charts. The
 * previous and next arrows shift the shared calendar field, and refreshView re-requests only that
 * month's data and redraws only the month chart. All server data comes through
 * requestInbodyStatDetail, which hands an ApiResult to a Consumer.
 */
package com.bravimex.bodykeykorea.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.dialog.DialogUtils;
import app.api.NetworkUtils;
import app.api2.ApiFactory;
import app.api2.ApiResult;
import app.ui.binding.InbodyChartDetailBinding;
import app.inbody.chart.ChartUtils;
import app.chart.render.InBodyGraphFragment;
import app.inbody.result.InBodyResult;
import app.bodykey.program.InBodyGraphResponse;

import com.bravimex.bodykeykorea.R;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InBodyChartDetailActivity extends BaseActivity {

    /**
     * Inflated in onCreate before initViews runs; every view access in this class goes through it.
     */
    public InbodyChartDetailBinding binding;

    /**
     * Falls back to "WT" when the Intent has no type extra; any value other than "WT" or "BFM" is
     * handled like "SMM".
     */
    public String measureType;  // "WT", "BFM", "SMM"
    /**
     * Read from EXTRA_GOAL with default 0 and passed to ChartUtils when the month chart's Y bounds
     * are computed.
     */
    public float goal;
    /**
     * Selects which of the WT, BFM or SMM fields the entry builders and bindGoalData read, so it
     * must be set before any response is handled.
     */
    public int typeIndex; // 0=WT,1=BFM,2=SMM

    /**
     * Month currently shown in the month chart; it starts at the current time and is moved one
     * month at a time by the arrow handlers.
     */
    public Calendar calendar;

    /**
     * Server data from the last successful response; the code treats allData as newest first,
     * reading index 0 as the latest record and the last index as the first.
     */
    public InBodyGraphResponse.InBodyGoalInfo goalData;
    public List<InBodyResult> allData;
    public List<InBodyResult> monthData;

    /**
     * Chart points derived from monthData and allData; monthEntries is replaced on every month
     * change, while allEntries is built only once.
     */
    public List<Entry> monthEntries;
    public List<Entry> allEntries;

    /**
     * Two values: index 0 is the maximum and index 1 the minimum of the month chart's left axis.
     */
    public float[] yAxisBounds;

    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = InbodyChartDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews has to run first because loadInitialData calls refreshView, which writes
        // header text and arrow listeners through binding.
        initViews();
        loadInitialData();

    }

    public void loadInitialData() {
        // The same keys are written by getIntent below, so callers should build the Intent there.
        measureType = getIntent().getStringExtra(EXTRA_TYPE);
        goal = getIntent().getFloatExtra(EXTRA_GOAL, 0);

        if (measureType == null) {
            measureType = "WT";
        }
        // Example: "BFM" gives 1, while "SMM" and any unknown string give 2.
        typeIndex = measureType.equals("WT") ? 0 : (measureType.equals("BFM") ? 1 : 2);

        calendar = Calendar.getInstance();
        // Passing false only draws the month header and arrow state; the request below fetches
        // both the month and full-history data in one call.
        refreshView(false);
        setTitle(measureType.equals("WT")
                ? "체중"
                : (measureType.equals("BFM") ? "체지방" : "골격근"));


        // Builds a six-digit year-month key, the same shape refreshView builds with "%d%02d" for
        // other months.
        String thisMonth = new SimpleDateFormat("yyyyMM").format(new Date());

        requestInbodyStatDetail(thisMonth, measureType, (ApiResult result) -> {
            // On failure a dialog is shown and every data field stays null, so neither chart is
            // set up.
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }
            InBodyGraphResponse.InBodyGraphData data = ((InBodyGraphResponse) result.mData).Data;

            this.goalData = data.InBodyGoalData;
            this.monthData = data.InBodyGraphMonthData;
            this.allData = data.InBodyGraphData;

            monthEntries = buildMonthEntries(monthData, typeIndex);
            allEntries = buildAllEntries(allData, typeIndex);

            // Must follow buildMonthEntries, because the bounds are computed from monthEntries and
            // goal.
            yAxisBounds = computeYAxisBounds();

            // ----------------- 시작/최근 날짜 세팅 -----------------
            String startDate = buildStartDateText(allData);
            // Both texts come from allData; an empty list gives only the prefix word, since the
            // helpers catch the index error.
            String latestDate = buildLatestDateText(allData);
            binding.textView22.setText(startDate); // "시작 yyyy.MM.dd"
            binding.textView23.setText(latestDate); // "최근 yyyy.MM.dd"

            bindGoalData(goalData);
            setupMonthChart();
            setupTotalChart();

        });
    }

    // ============= 초기 설정(UI) =============
    public void initViews() {
        setSupportActionBar(binding.toolbar);
        // A single space keeps the toolbar title empty until loadInitialData sets the real title.
        setTitle(" ");

        binding.imgClose.setOnClickListener(this::onCloseClick);

        // Clearing the library's no-data text leaves the empty state to the separate TextViews
        // that ChartUtils.toggleChartEmptyView controls.
        Stream.of(binding.chartWeek, binding.chartAll)
                .forEach(c -> c.setNoDataText(""));
    }

    /**
     * 서버 목표/연속일/목표달성 수치 바인딩
     */
    public final void bindGoalData(InBodyGraphResponse.InBodyGoalInfo goal) {
        // The four values are chosen by typeIndex; for index 2 the SMM fields are used.
        String latest = typeIndex == 0 ? goal.WT_N : typeIndex == 1 ? goal.BFM_N : goal.SMM_N;
        String avg = typeIndex == 0 ? goal.WT_M : typeIndex == 1 ? goal.BFM_M : goal.SMM_M;
        String target = typeIndex == 0 ? goal.WT_Goal : typeIndex == 1 ? goal.BFM_Goal : goal.SMM_Goal;
        String diff = typeIndex == 0 ? goal.WT_C : typeIndex == 1 ? goal.BFM_C : goal.SMM_C;

        // Null becomes "-"; otherwise the string is parsed and shown with one decimal, so "65.27"
        // becomes "65.3". A non-numeric string makes Float.parseFloat throw.
        String targetVal = target == null ? "-" : String.format("%.1f",Float.parseFloat(target));
        String latestVal = latest == null ? "-" : String.format("%.1f",Float.parseFloat(latest));
        String avgVal    = avg    == null ? "-" : String.format("%.1f",Float.parseFloat(avg));
        String diffVal   = diff   == null ? "-" : String.format("%.1f",Float.parseFloat(diff));

        // The unit is appended in every case, so a missing value shows as "-kg".
        String targetTxt = targetVal + "kg";
        String latestTxt = latestVal + "kg";
        String avgTxt    = avgVal    + "kg";
        String diffTxt   = diffVal   + "kg";


        binding.textView18.setText(latestTxt);
        binding.textView19.setText(avgTxt);
        binding.textView20.setText(targetTxt);
        binding.textView21.setText(diffTxt);

        String prefix = measureType.equals("WT") ? "체중" : measureType.equals("BFM") ? "체지방" : "골격근";
        binding.textView6.setText(prefix + " 변화 그래프");

        // Prepending an empty string turns AppJoinDay into text for setText.
        binding.txtEllapsedDays.setText("" + goal.AppJoinDay);
    }

    public final void setupMonthChart() {
        LineChart chart = binding.chartWeek;
        // Touch stays enabled, and double-tap zoom is turned off before rendering.
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        renderDataMonth();
    }

    public final void setupTotalChart() {
        LineChart chart = binding.chartAll;
        chart.setTouchEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        renderDataTotal();
    }

    /**
     * "이번달" 그래프용 데이터 생성 (서버에서 받은 monthly만 사용)
     */
    public final List<Entry> buildMonthEntries(List<InBodyResult> rawList, int typeIndex) {
        // Each record becomes one point: x is the day of month parsed from Datetimes and y is the
        // chosen value, and the points are then sorted by day. For example, a timestamp whose day
        // part is 15 gives x 15.
        return Stream.of(rawList)
                .mapIndexed((idx, r) -> {
                    String valStr = (typeIndex == 0) ? r.WT : (typeIndex == 1) ? r.BFM : r.SMM;
                    // If Datetimes fails to parse, the day stays 0, which falls left of the 1 to
                    // 31 axis set in renderDataMonth.
                    int day = 0;
                    try {
                        Date d = new SimpleDateFormat("yyyyMMddHHmmss").parse(r.Datetimes);
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(d);
                        day = cal.get(Calendar.DAY_OF_MONTH);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null or non-numeric value string makes parseFloat throw here.
                    return new Entry(day, Float.parseFloat(valStr));
                })
                .sorted((e1,e2)-> Float.compare(e1.getX(), e2.getX()))
                .toList();
    }

    /**
     * 전체 기록을 오래된 순으로, 첫 측정 이후 경과 시간(ms)을 x 값으로 하는 데이터 생성
     */
    public final List<Entry> buildAllEntries(List<InBodyResult> rawList, int typeIndex) {
        int size = rawList.size();
        int count = Math.min(size, 0);
        // An empty input returns an empty list, and updateTotalChart then shows the empty view.
        if (size == 0) return IntStream.range(0, 0).mapToObj(i -> new Entry(i, 0f)).toList();

        List<Entry> out = new ArrayList<>();
        // Long.MIN_VALUE marks that no record has been seen yet, so the first record handled
        // becomes the time base.
        long baseTime = Long.MIN_VALUE;

        // Walks from the last index down to 0, turning the newest-first list into oldest-first
        // points. The oldest record gets x 0 and each later one gets milliseconds since it; a
        // record one day later gets x 86400000.
        for (int i = rawList.size() - 1; i >= 0; i--) {
            InBodyResult r = rawList.get(i);
            String valStr = (typeIndex == 0) ? r.WT
                    : (typeIndex == 1) ? r.BFM
                    : r.SMM;

            long at = 0;
            long start = 0;
            try {
                // If parsing fails, at stays 0, so that point's x is computed from time 0.
                at = new SimpleDateFormat("yyyyMMddHHmmss").parse(r.Datetimes).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (baseTime == Long.MIN_VALUE) {
                baseTime = at;
                start = 0L;
            } else {
                start = at - baseTime;
            }
            out.add(new Entry(start, Float.parseFloat(valStr)));
        }

        return out;
    }

    /**
     * 이번달 그래프의 Y축 범위를 구한다.
     *
     * @return [0] 최대, [1] 최소
     */

    public final float[] computeYAxisBounds() {
        // Delegates to ChartUtils with the month points and the goal; renderDataMonth reads the
        // result as [0] maximum and [1] minimum.
        return ChartUtils.getBalancedYAxisBoundsMonthly(monthEntries,goal);
    }

    /**
     * 이번달 차트 렌더링
     */
    public void renderDataMonth() {

        LineChart chart = binding.chartWeek;

        InBodyGraphFragment.setXAnimRender(chart);

        XAxis xAxis = chart.getXAxis();

        // A dash length of 10 with a gap of 0 draws the vertical grid as solid lines.
        xAxis.enableGridDashedLine(10, 0, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(getColor(R.color.white_two)); // xAxis (수직)
        xAxis.setTextColor(getColor(R.color.slate_grey_three)); // xAxis 라벨 색상
        xAxis.setLabelCount(6);

        // Fixing the range to 1 through 31 keeps each day at the same horizontal position in every
        // month, whatever its length.
        xAxis.setAxisMinimum(1f);
        xAxis.setAxisMaximum(31f);

        xAxis.setDrawLimitLinesBehindData(true);

        YAxis leftAxis = chart.getAxisLeft();

        // float[] 최대, 최소
        leftAxis.setAxisMaximum(yAxisBounds[0]);
        // yAxisBounds must already be computed; both callers of setupMonthChart compute it first.
        leftAxis.setAxisMinimum(yAxisBounds[1]);
        leftAxis.setGridLineWidth(1f);
        leftAxis.setGridColor(getColor(R.color.white_two)); // yAxis(수평)
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        // Forces exactly seven labels, evenly spaced between the minimum and maximum.
        leftAxis.setLabelCount(7, true);
        leftAxis.setTextColor(getColor(R.color.cool_grey_two)); // yAxis 라벨 색상
        leftAxis.setDrawAxisLine(false);

        chart.getAxisRight().setEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        chart.getAxisLeft().setDrawGridLines(true); // AxisLeft 그리드 표시 여부
        chart.getXAxis().setDrawGridLines(true); // xAxis 그리드 표시 여부
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        leftAxis.setTextColor(getColor(R.color.cool_grey_two)); // y축 글자

        // 소숫점 1자리까지 표시
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // For example, 64.0 is shown as "64.0kg".
                return String.format("%.1fkg", value);
            }
        });

        xAxis.setValueFormatter(new ValueFormatter() {
            // The month number is read from calendar once, when this formatter is created. Each
            // month change runs renderDataMonth again and creates a new formatter, so the labels
            // follow the shown month.
            final String monthText = String.format("%02d", calendar.get(Calendar.MONTH) + 1);

            @Override
            public String getAxisLabel(float value, AxisBase axis) {

                // Each label value is rounded up to the next five-day mark: 3 gives "/05", 12
                // gives "/15" and 27 gives "/30". In February the last bucket is left blank.
                if (value <= 5) {
                    return monthText + "/05";
                } else if (value <= 10) {
                    return monthText + "/10";
                } else if (value <= 15) {
                    return monthText + "/15";
                } else if (value <= 20) {
                    return monthText + "/20";
                } else if (value <= 25) {
                    return monthText + "/25";
                } else {
                    if (Integer.parseInt(monthText) == 2) {
                        return "";
                    } else {
                        return monthText + "/30";
                    }
                }
            }
        });

        // Data is attached only after the axes are configured, so the first draw uses these
        // settings.
        updateMonthChart();

        chart.setHighlightPerTapEnabled(false);
        chart.setHighlightPerDragEnabled(false);

        // Animates the line over 2000 ms; this runs again on every month change.
        chart.animateX(2000, Easing.EaseInOutQuart);

    }

    public void renderDataTotal() {

        LineChart chart = binding.chartAll;

        XAxis xAxis = chart.getXAxis();

        // The dashed style has no effect while grid lines are turned off further down.
        xAxis.enableGridDashedLine(10, 10, 0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(getColor(R.color.slate_grey_three)); // xAxis 라벨 색상
        // Adds half an x unit beyond the largest x value.
        xAxis.setSpaceMax(0.5f);

        xAxis.setDrawLimitLinesBehindData(true);

        xAxis.setYOffset(15f);
        // Both axes of the history chart return empty labels, so only the line and the markers at
        // both ends are drawn.
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setTextColor(getColor(R.color.cool_grey_two)); // y축 글자
        leftAxis.setXOffset(24f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });

        chart.getAxisRight().setEnabled(false);
        chart.setDescription(null);
        chart.getLegend().setEnabled(false);

        chart.getAxisLeft().setDrawGridLines(false); // AxisLeft 그리드 표시 여부
        chart.getXAxis().setDrawGridLines(false); // xAxis 그리드 표시 여부
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        // The negative left offset of 24 pairs with the left axis x offset of 24 set above.
        chart.setExtraOffsets(-24f, 5f, 0f, 5f);

        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        // The marker draws the value of each highlighted point and is used by the two highlights
        // set below.
        MarkerView markerAll = new InBodyMarkerView(this, R.layout.view_inbody_chart_marker_2nd);
        markerAll.setChartView(chart);
        chart.setMarker(markerAll);

        updateTotalChart();

        // Highlights x 0, which is the oldest point as built by buildAllEntries, and the largest
        // x, the newest point, both in data set 0, so markers appear at both ends.
        if (chart.getLineData() != null) {
            chart.highlightValues(new Highlight[]{
                    new Highlight(0f, 0f, 0),
                    new Highlight(chart.getLineData().getXMax(), 0f, 0)
            });
        }

        chart.animateX(2000, Easing.EaseInOutQuart);

    }

    /**
     * 이번달 데이터 그래프 표시
     */
    public final void updateMonthChart() {
        LineChart chart = binding.chartWeek;

        // With no points the grid lines are hidden and only the empty-state view shows.
        boolean isEmpty = monthEntries == null || monthEntries.size() == 0;

        chart.getAxisLeft().setDrawGridLines(!isEmpty); // y축 그리드 표시 여부
        chart.getXAxis().setDrawGridLines(!isEmpty); // x축 그리드 표시 여부


        List<Entry> effectiveEntries = isEmpty ? monthEntries : monthEntries;

        // The empty-state label is toggled from the real entries, before any placeholder is put
        // in.
        ChartUtils.toggleChartEmptyView(monthEntries, binding.tvMonthChartEmpty);


        // Empty months are drawn from placeholder data from ChartUtils.getEmptyData(30, 0).
        if (monthEntries.size() == 0) effectiveEntries = ChartUtils.getEmptyData(30, 0);

        // After a month change the chart already holds a data set, so only its values are swapped
        // and the chart is notified; the styled set is built only on first use.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(effectiveEntries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(effectiveEntries, "Sample Data");

            dataSet.setColor(getColor(R.color.lightish_green));
            dataSet.setCircleColor(getColor(R.color.lightish_green));
            dataSet.setLineWidth(1f);
            dataSet.setCircleHoleRadius(2.5f);
            dataSet.setCircleRadius(4f);
            dataSet.setDrawCircleHole(true);
            dataSet.setValueTextSize(10f);
            dataSet.setDrawValues(true);

            dataSet.setValueTextColor(getColor(R.color.charcoal_grey)); // 데이터 점위 글씨 색상

            // 소숫점 1자리까지 표시
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getPointLabel(Entry entry) {
                    // Shows each point's value with one decimal, for example 65.3.
                    return String.format("%.1f", entry.getY());
                }
            });

            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawFilled(false);
            dataSet.setMode(LineDataSet.Mode.LINEAR);

            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
            chart.setNoDataText("");
        }
    }

    /**
     * 전체 데이터 그래프 표시
     */
    public final void updateTotalChart() {
        InbodyChartDetailBinding binding = this.binding;

        LineChart chart = binding.chartAll;
        List<Entry> entries = allEntries;

        ChartUtils.toggleChartEmptyView(entries, binding.tvTotalChartEmpty);
        // In the shown code only loadInitialData leads here, so the branch that builds a new set
        // is the one normally taken.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet set = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set.setValues(entries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(entries, "Sample Data");

            // Icon drawing must be on, or the first and last dot drawables set below are not
            // drawn.
            dataSet.setDrawIcons(true);
            dataSet.setColor(getColor(R.color.lightish_green)); // 선 색상
            dataSet.setCircleColor(getColor(R.color.lightish_green)); // 원색상
            dataSet.setLineWidth(1f); // 선 두께
            dataSet.setDrawCircles(false); // 데이터 점
            dataSet.setDrawCircleHole(false);
            dataSet.setDrawValues(false);

            dataSet.setValueTextColor(getColor(R.color.charcoal_grey)); // 데이터 점위 글씨 색상

            dataSet.setDrawHighlightIndicators(false);
            dataSet.setDrawFilled(false); // 데이터 선 하단 음영

            // With a single entry both checks mark the same point, and the last-dot icon replaces
            // the first-dot icon.
            if(dataSet.getEntryCount() >= 1){
                final Drawable firstDot = getDrawable(R.drawable.shape_inbody_chart_first_dot);
                dataSet.getEntryForIndex(0).setIcon(firstDot);
            }
            if(dataSet.getEntryCount() >= 1){
                final Drawable lastDot = getDrawable(R.drawable.shape_inbody_chart_last_dot);
                dataSet.getEntryForIndex(dataSet.getEntryCount()-1).setIcon(lastDot);
            }
            dataSet.setMode(LineDataSet.Mode.LINEAR);


            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData lineData = new LineData(dataSets);
            chart.setData(lineData);
            chart.setNoDataText("");

            // Forces a redraw so the new data set and icons appear.
            chart.invalidate();
        }
    }

    /**
     * Intent (다른 액티비티에서 이 액티비티 호출용)
     */
    public static Intent getIntent(Context context, String measureType, float goal) {
        // Pairs with loadInitialData, which reads the same two extras back.
        Intent intent = new Intent(context, InBodyChartDetailActivity.class);
        intent.putExtra(EXTRA_TYPE, measureType);
        intent.putExtra(EXTRA_GOAL, goal);
        return intent;
    }

    private void onCloseClick(View v) {
        goBack();
    }

    private void onPrevClick(View v) {
        moveToPreviousMonth();
    }

    private void onNextClick(View v) {
        moveToNextMonth();
    }

    public final void goBack() {
        onBackPressed();
    }

    public final void refreshView(boolean isRequest) {

        // Header text is set on every call, even when no request is made.
        binding.textView5.setText(formatYearMonth(calendar));

        // Next stays disabled (no listener, half alpha) while the current month is shown. Since
        // the arrows move one month at a time, months after the current one are never reached.
        final boolean hasNext = isViewingOtherMonth();
        binding.imgPrev.setOnClickListener(this::onPrevClick);
        binding.imgNext.setOnClickListener(!hasNext ? null : this::onNextClick);

        binding.imgPrev.setAlpha(1f);
        binding.imgNext.setAlpha(!hasNext ? .5f : 1f);

        // False only updates the header and arrows; true also fetches the shown month.
        if (!isRequest) {
            return;
        }

        // Calendar.MONTH is zero-based, hence the +1; month index 2 gives "03".
        String month = String.format("%d%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1);

        // Only month data is replaced here; allData, goalData, allEntries and the history chart
        // stay as first loaded.
        requestInbodyStatDetail(month, measureType, (ApiResult result) -> {
            if (!result.mIsSuccess) {
                DialogUtils.show(this, result.mMsgCode.mMsgStrId);
                return;
            }
            this.monthData = ((InBodyGraphResponse) result.mData).Data.InBodyGraphMonthData;
            this.monthEntries = buildMonthEntries(monthData, typeIndex);

            // Bounds are recomputed from the new month before setupMonthChart reads them.
            yAxisBounds = computeYAxisBounds();

            setupMonthChart();

        });

    }

    /**
     * 기존 Month 데이터와 새로운 Month 데이터의 업데이트 함수
     */

    public final void moveToNextMonth() {
        // Calendar.add rolls the year over, so moving forward from December gives January of the
        // next year.
        calendar.add(Calendar.MONTH, 1);

        refreshView(true);

    }

    public final void moveToPreviousMonth() {
        // Moving back from January gives December of the previous year.
        calendar.add(Calendar.MONTH, -1);

        refreshView(true);

    }

    public final boolean isViewingOtherMonth() {
        Calendar now = Calendar.getInstance();
        // True when the shown year or month differs from now; only year and month are compared.
        return !(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH));
    }

    public final String formatYearMonth(Calendar cal) {
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        // Builds the header from the year and the one-based month number.
        return String.format("%d년 %d월", year, month);
    }


    /**
     * (2) 시작한 날을 표현한다.
     */

    public final String buildStartDateText(List<InBodyResult> allData) {

        try {

            // The last element is read as the first record; an empty list throws here and the
            // catch returns only the prefix.
            String datetimes = allData.get(allData.size() - 1).Datetimes;

            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(datetimes);

            return "시작 " + new SimpleDateFormat("yyyy.MM.dd").format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "시작 ";
    }

    /**
     * (3) 최근날을 표현한다.
     */
    public final String buildLatestDateText(List<InBodyResult> allData) {

        try {

            // Index 0 is read as the latest record; an empty list or an unparseable timestamp
            // falls through to the prefix-only text.
            String datetimes = allData.get(0).Datetimes;

            Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(datetimes);

            return "최근 " + new SimpleDateFormat("yyyy.MM.dd").format(date);

        } catch (Exception e) {

            e.printStackTrace();
        }
        return "최근 ";
    }

    // ------------------------------------------------ 시작, 최근 날짜 표시 끝 -------------------------------------------------------------


    public void requestInbodyStatDetail(String date, String type,  Consumer<ApiResult> callback) {
        // With no network the dialog is shown and the callback is not called, so the caller's
        // handler never runs.
        if (!NetworkUtils.isConnectable(context)) {
            DialogUtils.show(context, R.string.network_error_1);
            return;
        }

        // The loading indicator is hidden again in both the failure and response paths.
        showLoading();

        // Retrofit runs the request in the background and reports back through one of the two
        // methods below.
        ApiFactory.activity(context, preferences.ApiUrl).GetInBodyGraphDetail(preferences.ApiUrl, type, date).enqueue(new Callback<InBodyGraphResponse>() {
            @Override
            public void onFailure(Call<InBodyGraphResponse> call, Throwable t) {
                // On failure the loading indicator is hidden and a generic error result is passed
                // to the callback, so the caller shows its message dialog.
                dismissLoadingOnFailure(InBodyChartDetailActivity.this);
                call.cancel();
                callback.accept(ApiResult.genericErr());
            }

            @SuppressLint("HandlerLeak")
            @Override
            public void onResponse(Call<InBodyGraphResponse> call, Response<InBodyGraphResponse> response) {
                // The response is wrapped in a Message with what 100 and handled by a Handler
                // created in this callback.
                Message message = new Message();
                message.obj = response;
                message.what = 100;
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // The loading indicator is hidden before the callback runs. A successful
                        // HTTP response is converted with ApiResult.from; any other response gives
                        // genericErr.
                        if (msg.what == 100) {
                            dismissLoadingOnResponse(InBodyChartDetailActivity.this);
                            Response<InBodyGraphResponse> _response = (Response<InBodyGraphResponse>) msg.obj;
                            if (_response.isSuccessful()) {
                                callback.accept(ApiResult.from(_response.body()));
                            } else {
                                callback.accept(ApiResult.genericErr());
                            }
                        }
                    }
                }.sendMessage(message);
            }
        });
    }

    /**
     * Marker for the history chart, inflated from the layout passed in and filled from its
     * tvMarker TextView.
     */
    public class InBodyMarkerView extends MarkerView {

        /**
         * Custom MarkerView that shows the highlighted value in kg
         */
        public TextView markerLabel;

        public InBodyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            markerLabel = (TextView) findViewById(R.id.tvMarker);

        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // Appends the unit to the raw float value without rounding, so 65.5 shows as "65.5kg".
            markerLabel.setText(e.getY() + "kg");

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Moves the marker left by half its width and down by half its height, centering it
            // horizontally on the point. The halves use integer division.
            return MPPointF.getInstance(-(getWidth() / 2), (getHeight() / 2));
        }
    }

    /**
     * Intent extra keys shared by getIntent and loadInitialData.
     */
    public static final String EXTRA_TYPE = "extra.type";
    public static final String EXTRA_GOAL = "extra.goal";
    /**
     * Both response paths call this to hide the loading indicator shown in
     * requestInbodyStatDetail.
     */
    public static void dismissLoadingOnResponse(InBodyChartDetailActivity view) {
        view.hideLoading();
    }
    public static void dismissLoadingOnFailure(InBodyChartDetailActivity view) {
        view.hideLoading();
    }


}
