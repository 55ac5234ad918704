/*
 * Builds demo body-measurement line charts with MPAndroidChart on two charts from the view
 * binding: a background chart and a foreground chart. onCreate inflates the binding and then shows
 * the background chart. That step hides the foreground chart, sets a weight series as the
 * background data, and after one second adds dashed limit lines to both y axes. The render methods
 * instead configure both charts. A single tap on the foreground chart then calls onWeekSelected,
 * which blanks the background series, turns the foreground chart into a seven-day view and rewires
 * taps to onDaySelected. Every chart method needs binding set first, and the series builders
 * append to the shared weightDataSets list.
 */
package com.bravimex.bodykeykorea.ui.intro;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.activity.BaseActivity;
import app.request.HttpTracer;
import app.util.Logger;
import app.ui.binding.ChartTestBinding;

import com.bravimex.bodykeykorea.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.heapanalytics.android.internal.HeapInternal;

import java.util.ArrayList;
import java.util.List;

public class ChartTestActivity extends BaseActivity {

    /**
     * Series built by addWeightSeries and addHeightSeries are appended here in call order and
     * later wrapped in a LineData for the background chart. After both builders run, the weight
     * set is index 0 and the height set index 1. Nothing here clears the list, so each further
     * builder call in the same activity instance appends another set.
     */
    public ArrayList<ILineDataSet> weightDataSets = new ArrayList<>();

    /**
     * Null until initViews inflates it; every chart method reaches its charts and text views
     * through it.
     */
    public ChartTestBinding binding;

    /**
     * Changes the x-axis renderer's shared label paint, so the typeface applies to whichever x
     * labels are drawn next, not to one chosen label.
     */
    public final void setAxisLabelBold(LineChart LineChart, boolean isBold) {
        LineChart.getRendererXAxis().getPaintAxisLabels().setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Takes a color resource id, not a color value; like setAxisLabelBold it changes the shared
     * x-axis label paint.
     */
    public final void setAxisLabelColor(LineChart LineChart, int color) {
        LineChart.getRendererXAxis().getPaintAxisLabels().setColor(getColor(color));
    }

    /**
     * Clears the icon on every entry so a new icon can then be set on exactly one point; an empty
     * data set makes the loop do nothing.
     */
    public final void clearEntryIcons(LineDataSet dataSet) {
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            dataSet.getEntryForIndex(i).setIcon(null);
        }
    }

    /**
     * Replaces any gesture listener on the foreground chart, so once a week has been picked,
     * single taps go to onDaySelected instead of onWeekSelected; all other gestures are ignored.
     */
    public final void attachDayTapListener() {
        LineChart chart = binding.chartFg;
        chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent e) {
                // Converts the tap's pixel position to chart values against the left axis; only
                // the x value, which may be a fractional day, is passed on, and onDaySelected does
                // the rounding.
                MPPointD point = chart.getValuesByTouchPoint(e.getX(), e.getY(), YAxis.AxisDependency.LEFT);
                onDaySelected((float) point.x);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * Gives the foreground chart eight entries at x 1 to 8, all with y 1. The set is drawn
     * transparent, without circles, values or fill, so it adds tappable positions without a
     * visible line. If the chart already has a data set, the values of set 0 are replaced in place
     * and both the data and the chart are notified, instead of building a new LineData.
     */
    public final void loadFgSampleData() {
        LineChart chart = binding.chartFg;
        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(1, 1));
        values.add(new Entry(2, 1));
        values.add(new Entry(3, 1));
        values.add(new Entry(4, 1));
        values.add(new Entry(5, 1));
        values.add(new Entry(6, 1));
        values.add(new Entry(7, 1));
        values.add(new Entry(8, 1));
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet LineDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(values, "Sample Data");
            dataSet.setDrawCircles(false);
            dataSet.setDrawValues(false);
            dataSet.setDrawFilled(false);
            dataSet.setColor(getColor(R.color.transparent_color));
            dataSet.setHighlightEnabled(true);
            dataSet.setDrawHighlightIndicators(false);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(dataSet);

            LineData data = new LineData(dataSets);
            chart.setData(data);

            chart.setNoDataText("NO CHART DATA");

        }
    }

    /**
     * Builds the weight series for the background chart: weekly points at x 0 to 49, then two
     * points at 50 and 51. When the chart already holds data, set 0 gets the new values in place.
     * Otherwise the new set is only appended to weightDataSets, and the caller must call setData
     * for it to appear.
     */
    public final void addWeightSeries() {
        LineChart chart = binding.chartBg;
        ArrayList<Entry> values = new ArrayList<>();

        values.add(new Entry(0, 56.0f));
        values.add(new Entry(7, 55.5f));
        values.add(new Entry(14, 57.5f));
        values.add(new Entry(21, 54.5f));
        values.add(new Entry(28, 52.5f));
        values.add(new Entry(35, 54.5f));
        values.add(new Entry(42, 53.5f));
        values.add(new Entry(49, 58.5f));

        values.add(new Entry(50, 53.5f));
        values.add(new Entry(51, 56.5f));

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            LineDataSet LineDataSet = (LineDataSet) chart.getData().getDataSetByIndex(0);
            LineDataSet.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(values, "Sample Data");
            dataSet.setDrawIcons(true);

            dataSet.setLineWidth(1f);

            dataSet.setColor(getColor(R.color.sky_blue));
            dataSet.setDrawCircles(true);
            dataSet.setDrawCircleHole(false);
            dataSet.setCircleColor(getColor(R.color.sky_blue));
            dataSet.setDrawValues(false);
            dataSet.setValueTextColor(getColor(R.color.sky_blue));
            LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
            dataSet.setMode(mode);
            dataSet.setDrawFilled(false);
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Labels above 100 are shifted down by 100 before the unit is added, the same
                    // rule as normalizeWeight: 156.5 shows as 56.5kg, while 56.0 stays 56.0kg.
                    if (value > 100) {
                        value -= 100;
                    }
                    return value + "kg";
                }
            });
            float circleSize = 3f;
            dataSet.setCircleRadius(circleSize);
            // set last data point dot
            dataSet.getEntryForIndex(values.size() - 1).setIcon(getDrawable(R.drawable.shape_inbody_chart_common_dot));

            // The icon placed on the last entry (index 9 of ten, x 51) is drawn because icons were
            // enabled for this set above.
            weightDataSets.add(dataSet);
        }
    }

    /**
     * Builds the height series at the same x positions as the weight series, with y values exactly
     * 100 higher. Both series therefore fit the left axis range of 10 to 200 set in renderDataBG,
     * and the kg formatter takes the 100 back off. Its reuse branch needs more than one set and
     * updates set 1, matching the order in which renderDataBG calls the two builders.
     */
    public final void addHeightSeries() {
        LineChart chart = binding.chartBg;
        ArrayList<Entry> values = new ArrayList<>();

        values.add(new Entry(0, 156.0f));
        values.add(new Entry(7, 155.5f));
        values.add(new Entry(14, 157.5f));
        values.add(new Entry(21, 154.5f));
        values.add(new Entry(28, 152.5f));
        values.add(new Entry(35, 154.5f));
        values.add(new Entry(42, 153.5f));
        values.add(new Entry(49, 158.5f));

        values.add(new Entry(50, 153.5f));
        values.add(new Entry(51, 156.5f));

        if (chart.getData() != null && chart.getData().getDataSetCount() > 1) {
            LineDataSet LineDataSet = (LineDataSet) chart.getData().getDataSetByIndex(1);
            LineDataSet.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            LineDataSet dataSet = new LineDataSet(values, "Sample Data");
            dataSet.setDrawIcons(true);

            dataSet.setColor(getColor(R.color.lightish_green));
            dataSet.setCircleColor(getColor(R.color.lightish_green));

            dataSet.setLineWidth(1f);

            dataSet.setDrawCircles(true);
            dataSet.setDrawCircleHole(false);

            dataSet.setDrawValues(false);

            dataSet.setValueTextColor(getColor(R.color.lightish_green));
            dataSet.setDrawHighlightIndicators(false);

            dataSet.setDrawFilled(false);
            LineDataSet.Mode mode = LineDataSet.Mode.CUBIC_BEZIER;
            dataSet.setMode(mode);
            dataSet.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value > 100) {
                        value -= 100;
                    }
                    return value + "kg";
                }
            });
            float circleSize = 3f;
            dataSet.setCircleRadius(circleSize);

            // set last data point dot
            dataSet.getEntryForIndex(values.size() - 1).setIcon(getDrawable(R.drawable.shape_inbody_chart_common_dot));

            // The height set goes into the same shared list as the weight set, so it lands at
            // index 1 only when addWeightSeries ran first.
            weightDataSets.add(dataSet);
            chart.setNoDataText("NO CHART DATA");

        }
    }

    /**
     * Hides both background series by making their lines transparent and turning off their
     * circles, after removing every left-axis limit line. It reads sets 0 and 1 of the background
     * chart, so that chart must already hold data with at least two sets.
     */
    public final void hideBackgroundSeries(float selectedWeek) {
        LineChart chart = binding.chartBg;

        YAxis leftRight = chart.getAxisLeft();

        leftRight.removeAllLimitLines();

        AxisBase xAxisExpand = chart.getXAxis();

        Math.round(selectedWeek);

        // Forces exactly eight x labels and blanks their text, so vertical grid lines can still
        // appear at those positions while no week numbers show.
        xAxisExpand.setLabelCount(8, true);
        xAxisExpand.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });

        // set graph invisible
        LineDataSet lineDataSet = (LineDataSet) chart.getLineData().getDataSets().get(0);
        lineDataSet.setColor(getColor(R.color.transparent_color));
        lineDataSet.setDrawCircles(false);

        LineDataSet heightDataset = (LineDataSet) chart.getLineData().getDataSets().get(1);
        heightDataset.setColor(getColor(R.color.transparent_color));
        heightDataset.setDrawCircles(false);
        heightDataset.setDrawValues(false);
        // remove highlight

        chart.highlightValues(null);
        // Clearing highlights and invalidating makes the color and circle changes above take
        // effect on the next draw.
        chart.invalidate();

    }

    /**
     * Switches the foreground chart from the eight-week view to seven daily points at x 11 to 17
     * and attaches a marker view. The x range 10.5 to 17.5 leaves half a day on each side of the
     * points. Labels are "05." plus the day padded to width two, so 11 gives "05.11" and 9 would
     * give "05. 9". It reuses set 0, so loadFgSampleData must have given the chart a data set
     * first.
     */
    public final void showWeekDetail(float selectedWeek) {

        LineChart chart = binding.chartFg;
        MarkerView mv = new InbodyMarkerView(this, R.layout.view_inbody_chart_marker_2nd);
        // Set the marker to the chart
        mv.setChartView(chart);
        chart.setMarker(mv);

        final AxisBase xAxisExpand = chart.getXAxis();

        chart.getXAxis().setLabelCount(7);
        xAxisExpand.setAxisMinimum(10.5f);
        xAxisExpand.setAxisMaximum(17.5f);

        xAxisExpand.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format("05.%2d", (int) value);
            }

        });

        ArrayList<Entry> values = new ArrayList<>();
        values.add(new Entry(11, 153.0f));
        values.add(new Entry(12, 152.5f));
        values.add(new Entry(13, 155.5f));
        values.add(new Entry(14, 156.5f));
        values.add(new Entry(15, 154.5f));
        values.add(new Entry(16, 153.5f));
        values.add(new Entry(17, 156.5f));

        // The existing set keeps its other settings from loadFgSampleData; only the values, mode,
        // circles, color and icons change, and the new color makes the line visible for the first
        // time.
        LineDataSet set = (LineDataSet) chart.getLineData().getDataSets().get(0);
        set.setValues(values);
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawCircles(true);
        set.setDrawCircleHole(false);
        set.setColor(getColor(R.color.sky_blue));
        set.setDrawIcons(true);

        // The 2000 ms x animation redraws the chart, and notifyDataSetChanged recomputes the
        // chart's bounds for the new values.
        chart.animateX(2000, Easing.EaseInOutQuart);

        chart.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Heap is initialized before super.onCreate; initViews must come before loadCharts because
        // every chart method reads binding.
        HeapInternal.autoInit(this);
        super.onCreate(savedInstanceState);
        initViews();
        loadCharts();
    }

    /**
     * Adds a dashed limit line placed at the left top, whose label is the value with one decimal
     * and a kg unit, e.g. 53 gives "53.0kg". Unlike addColoredLimitLine, this does not normalize
     * the value.
     */
    public final void addLimitLine2(YAxis axis, float value) {
        LimitLine ll = new LimitLine(value, "");
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.setTextSize(12f);
        ll.setLabel(String.format("%.1fkg", value));
        ll.setLineWidth(1);
        ll.enableDashedLine(10f, 10f, 0f);

        axis.addLimitLine(ll);
    }

    /**
     * Adds a dashed left-axis limit line in the given color resource. The line stays at the raw
     * value while its label goes through normalizeWeight, so a line drawn at 146 on the axis reads
     * "46.0kg".
     */
    public final void addColoredLimitLine(Context context, LineChart chart, float value, int colorRes) {
        LimitLine ll = new LimitLine(value, "");
        int color = context.getColor(colorRes);
        ll.setLineWidth(1f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLineColor(color);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll.setTextSize(10f);
        ll.setTextColor(color);
        value = normalizeWeight(value);
        ll.setLabel(String.format("%.1fkg", value));

        YAxis axis = chart.getAxisLeft();
        axis.addLimitLine(ll);
    }

    /**
     * Only values strictly above 100 are reduced: 146 becomes 46, 100 stays 100, and 250 becomes
     * 150.
     */
    public final float normalizeWeight(float value) {
        if (value > 100) {
            value -= 100;
        }
        return value;
    }

    /**
     * Configures the background chart's axes, adds the weight and height series and sets them as
     * its data. The left axis is fixed at 10 to 200 so weights near 55 and heights near 155 share
     * it. Both axes' labels return empty strings, so only the axis lines, the x grid lines and the
     * two limit line labels carry any text or scale.
     */
    public void renderDataBG() {
        LineChart chart = binding.chartBg;
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getColor(R.color.slate_grey_three));

        xAxis.setDrawLimitLinesBehindData(true);

        YAxis leftRight = chart.getAxisLeft();
        leftRight.setAxisMaximum(200f);
        leftRight.setAxisMinimum(10f);
        leftRight.setDrawZeroLine(false);

        leftRight.setDrawLimitLinesBehindData(true);

        xAxis.setDrawAxisLine(true);
        leftRight.setDrawAxisLine(true);

        leftRight.setAxisLineColor(getColor(R.color.white_six));
        leftRight.setAxisLineWidth(1f);

        xAxis.setAxisLineColor(getColor(R.color.white_six));
        xAxis.setAxisLineWidth(1f);

        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(getColor(R.color.white_six));

        chart.getAxisRight()
                .setEnabled(false);

        chart.setDescription(null);
        chart.getLegend()
                .setEnabled(false);
        chart.setPinchZoom(false);
        chart.getAxisLeft()
                .setDrawGridLines(false);
        chart.getXAxis()
                .setDrawGridLines(true);

        leftRight.setTextColor(getColor(R.color.cool_grey_two));
        leftRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });

        // The two limit lines sit at 46 and 146, 100 apart like the two series, and both read
        // "46.0kg" after normalization.
        addColoredLimitLine(ChartTestActivity.this, chart, 46f, R.color.sky_blue);
        addColoredLimitLine(ChartTestActivity.this, chart, 146f, R.color.lightish_green);

        // With the maximum at 56 and nine forced labels, grid lines fall every 7 units when the
        // minimum comes out at 0, matching the weekly x positions of the series.
        xAxis.setAxisMaximum(56f);
        xAxis.setLabelCount(9, true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String xLabel = String.format("");
                return xLabel;
            }
        });

        // Weight before height: this order fixes their indices in weightDataSets, which
        // hideBackgroundSeries and addHeightSeries rely on.
        addWeightSeries();

        addHeightSeries();

        chart.setData(new LineData(weightDataSets));

        // disable highlight
        chart.setHighlightPerDragEnabled(false);
        // With tap and drag highlighting off, a tap draws no highlight of its own.
        chart.setHighlightPerTapEnabled(false);

        chart.animateX(2000, Easing.EaseInOutQuart);
    }

    /**
     * Configures the foreground chart for the eight-week view: y fixed at 150 to 170, no axis or
     * grid lines, and x from 0.5 to 8.5 so the entries at 1 to 8 sit half a unit inside each edge.
     * Each x label is the integer part of its value followed by a suffix, so 3.0 gives "3" plus
     * the suffix. It then loads the sample data and routes single taps to onWeekSelected.
     */
    public void renderDataFg() {
        LineChart chart = binding.chartFg;
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getColor(R.color.slate_grey_three));

        YAxis leftRight = chart.getAxisLeft();
        leftRight.setAxisMaximum(170f);
        leftRight.setAxisMinimum(150f);
        leftRight.setDrawZeroLine(false);

        xAxis.setDrawAxisLine(false);
        leftRight.setDrawAxisLine(false);

        leftRight.setAxisLineColor(getColor(R.color.white_six));
        leftRight.setAxisLineWidth(1f);

        xAxis.setAxisLineColor(getColor(R.color.white_six));
        xAxis.setAxisLineWidth(1f);

        chart.getAxisRight()
                .setEnabled(false);

        chart.setDescription(null);
        chart.getLegend()
                .setEnabled(false);
        chart.setPinchZoom(false);
        chart.getAxisLeft()
                .setDrawGridLines(false);
        chart.getXAxis()
                .setDrawGridLines(false);
        chart.getXAxis().setLabelCount(8);
        xAxis.setAxisMinimum(0.5f);
        xAxis.setAxisMaximum(8.5f);

        leftRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format("%d주", (int) value);
            }
        });

        loadFgSampleData();

        // disable highlight
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        // This listener stays in place until attachDayTapListener replaces it when a week is
        // picked; until then every single tap is read as a week.
        chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent e) {
                // Only the x value is used; it may be fractional, and onWeekSelected rounds it to
                // the nearest week.
                MPPointD point = chart.getValuesByTouchPoint(e.getX(), e.getY(), YAxis.AxisDependency.LEFT);
                onWeekSelected((float) point.x);
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
    }

    /**
     * Handles a tap in the daily view. It rounds the tapped x to the nearest day and shows it in
     * tvDay. If an entry sits at that day, it moves the single icon to that entry, highlights it
     * on set 0 and makes the x labels use the selected-day formatter.
     */
    public final void onDaySelected(float selectedDay) {
        Logger.d("test", "onClickDay " + selectedDay);

        // Adding 0.5 and casting rounds non-negative values to the nearest whole day: 13.4 becomes
        // 13 and 13.6 becomes 14, since the cast truncates toward zero.
        int selectedDayInt = (int) (selectedDay + .5);

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvDay, "클릭일 -> " + selectedDayInt);

        LineChart chart = binding.chartFg;

        LineDataSet dataSet = (LineDataSet) ((LineData) chart.getData()).getDataSets().get(0);

        // The rounded day must match an entry's x exactly. A tap that matches no entry is ignored.
        List<Entry> entries = dataSet.getEntriesForXValue((float) selectedDayInt);
        if (entries.isEmpty()) {
            return;
        }

        // remove data point icon
        clearEntryIcons(dataSet);

        // When several entries share that x value, only the first one gets the icon.
        Entry entry = entries.get(0);
        entry.setIcon(getDrawable(R.drawable.shape_inbody_chart_last_dot));

        // The highlight goes on data set 0 at the rounded day, which is what makes the chart draw
        // the marker view set in showWeekDetail.
        chart.highlightValue((float) selectedDayInt, 0);

        // Each time this formatter formats a value, it sets the shared label paint to bold green
        // for the selected day and normal grey otherwise. The paint therefore reflects whichever
        // value was formatted last. The text itself uses the same "05.%2d" pattern as
        // showWeekDetail.
        chart.getXAxis()
                .setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        setAxisLabelBold(chart, (value == selectedDayInt));
                        setAxisLabelColor(chart, (value == selectedDayInt) ? R.color.algae_green : R.color.steel_two);
                        return String.format("05.%2d", (int) value);
                    }

                });
    }

    /**
     * Rounds the tapped x to the nearest week for tvWeek. It then, in order, blanks the background
     * series, switches the foreground chart to the daily view and rewires taps to onDaySelected.
     * The unrounded value is what the two chart methods receive.
     */
    public final void onWeekSelected(float selectedWeek) {
        Logger.d("test", "onClickWeek " + selectedWeek);

        int selectedWeekInt = (int) (selectedWeek + .5);

        HeapInternal.suppress_android_widget_TextView_setText(binding.tvWeek, "클릭주 -> " + selectedWeekInt);

        hideBackgroundSeries(selectedWeek);

        showWeekDetail(selectedWeek);

        // Installed last, so only later taps are treated as day taps.
        attachDayTapListener();
    }

    /**
     * methods for binding views
     */
    public void initViews() {
        // Inflates the binding, makes its root the content view and wires the reset button. The
        // click passes through HeapInternal and HttpTracer, and the try/finally runs onClick_EXIT
        // even if onResetClicked throws.
        binding = ChartTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnReet.setOnClickListener(view -> {
            HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
            HttpTracer.onClick_ENTER(view);
            try {
                onResetClicked(view);
            } finally {
                HttpTracer.onClick_EXIT();
            }
        });
    }

    public final void onResetClicked(View view) {
        // recreate rebuilds the activity, so the charts, the binding and weightDataSets all start
        // over from onCreate.
        recreate();
    }

    /**
     * Shows only the background chart with the weight series. After one second it replaces the
     * limit lines: 53 on the left axis and 57 on the right. The no-argument Handler posts to the
     * current thread's looper, which is the main thread when called from onCreate.
     */
    public final void showBackgroundChart() {

        binding.chartFg.setVisibility(View.GONE);

        LineChart chart = binding.chartBg;

        addWeightSeries();

        chart.setData(new LineData(weightDataSets));

        new Handler().postDelayed(() -> {
            YAxis minLimitLine = binding.chartBg.getAxisLeft();
            YAxis maxLimitLine = binding.chartBg.getAxisRight();

            // Removing existing limit lines first keeps them from stacking if this runs more than
            // once.
            minLimitLine.removeAllLimitLines();
            maxLimitLine.removeAllLimitLines();

            addLimitLine2(minLimitLine, 53f);
            addLimitLine2(maxLimitLine, 57f);

            // Invalidate is needed so the new limit lines are drawn; changing them does not redraw
            // the chart by itself.
            binding.chartBg.invalidate();
        }, 1000);
    }

    public void loadCharts() {
        // Chart setup started from onCreate; it only shows the background chart.
        showBackgroundChart();
    }

    /**
     * Marker drawn for a highlighted entry in the daily view; as an inner class it holds a
     * reference to the activity.
     */
    public class InbodyMarkerView extends MarkerView {
        public TextView markerText;

        public InbodyMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);

            markerText = findViewById(R.id.tvMarker);
        }


        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The text is set before super.refreshContent, which measures and lays out the view,
            // so the marker is sized for the new text. For example, 155.5 shows as "155.5kg", with
            // no 100 offset taken off here.
            HeapInternal.suppress_android_widget_TextView_setText(markerText, e.getY() + "kg");
            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // Centers the marker horizontally on the point and puts its top half its own height
            // below it; integer division means a width of 81 gives an x offset of -40.
            return MPPointF.getInstance(-getWidth() / 2, getHeight() / 2);
        }

    }

}
