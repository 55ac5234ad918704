/*
 * Static helpers that turn dated body-composition records into chart entries and set up
 * MPAndroidChart axes, labels and empty views. Record timestamps arrive as yyyyMMddHHmmss strings
 * and week starts as yyyy-MM-dd. getXOffsetFromDate moves both to the start of their day and
 * counts whole days, and getInbodyStatsDaily folds that count into an x of 1 to 7 within a week.
 * The getBalancedYAxisBounds methods return {upper, lower} using getYMax and getYMin, which skip
 * non-positive values and fall back to the empty-data constants, and intiYAxisWeekly reads that
 * same order. DateAxisFormatter and the point-label formatters turn x positions and values back
 * into text.
 */
package app.inbody.chart;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.util.Pair;

import app.bodykey.program.ProgramResponse;
import app.util.Logger;
import com.github.mikephil.charting.data.LineDataSet;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.login.WaterStatsActivity;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChartUtils {

    /**
     * Fallback x that getXMax returns when the list is empty.
     */
    public static final float MAX_X_FOR_EMPTY_DATA = 8f;

    /**
     * Fallback that getYMin returns when no entry has a positive y.
     */
    public static final float MIN_Y_FOR_EMPTY_DATA = 0f;
    /**
     * Fallback that getYMax returns when no entry has a positive y; getBalancedYAxisBoundsMonthly
     * also scales it for its no-data bounds.
     */
    public static final float MAX_Y_FOR_EMPTY_DATA = 200f;

    /**
     * Parses a yyyyMMddHHmmss string. It returns null both for null input and for text that fails
     * to parse, logging only the latter, so callers cannot tell the two cases apart.
     */
    public static Date getDate(String param) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = null;
        if (param == null) {
            return null;
        }

        try {
            date = sdf.parse(param);
        } catch (ParseException e) {
            Logger.e("chart", "failed to convert given date " + param + " -> " + e);
        }
        return date;
    }

    /**
     * Whole days from a yyyy-MM-dd base to a yyyyMMddHHmmss timestamp, computed by the Date
     * overload. A base that fails to parse gives 0, the same result as a timestamp on the base
     * day.
     */
    public static long getXOffsetFromDate(String baseDate, String date) {
        try {
            return getXOffsetFromDate(new SimpleDateFormat("yyyy-MM-dd").parse(baseDate), date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Both dates are moved to the start of their day before subtracting, so the time of day never
     * adds a partial day. Example: a record at 15:30 nine days after the base gives 9 × 86,400,000
     * ms, which is 9.0 days. Rounding also keeps the count right when a daylight-saving change
     * makes the span an hour short or long, because 8.96 rounds to 9. A timestamp before the base
     * gives a negative count, and a parse failure gives 0.
     */
    public static long getXOffsetFromDate(Date baseDate, String date) {
        try {
        Calendar baseCal = Calendar.getInstance();
        baseCal.setTime(baseDate);
        setDayMidnight(baseCal);
        baseDate = baseCal.getTime();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date target = sdf.parse(date);
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(target);
        setDayMidnight(targetCal);
        target = targetCal.getTime();

        double diffMilSeconds = target.getTime() - baseDate.getTime();
        double diffDays = diffMilSeconds / (24 * 60 * 60 * 1000);
        // 여기서 round 한 이유는 정확히 0으로 셋팅되어 있지 않아 시간 부분의 milli 초가 포함되어 있을 경우
        // 소숫점 첫째 자리에서 내림처리되면 날짜차이가 맞지 않는다.
        return Math.round(diffDays);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Day-level range test on yyyyMMddHHmmss strings. An empty or null start or end leaves that
     * side of the range open. A non-empty value that fails to parse, or a null date, stands for
     * the current day. The checks use strict before and after, so a parsed date on the same day as
     * a parsed bound gives false.
     */
    public static boolean isInDateScopeByDay(String date, String start, String end) {
        Calendar searchDate = Calendar.getInstance();
        Date searchDateTime = getDate(date);
        searchDate.setTime(searchDateTime == null ? new Date() : searchDateTime);

        Calendar startDate = Calendar.getInstance();
        Date startDateTime = getDate(start);
        startDate.setTime(startDateTime == null ? new Date() : startDateTime);

        Calendar endDate = Calendar.getInstance();
        Date endDateTime = getDate(end);
        endDate.setTime(endDateTime == null ? new Date() : endDateTime);

        // All three are set to the start of their day so that only the day is compared.
        Stream.of(searchDate, startDate, endDate).forEach(ChartUtils::setDayMidnight);

        boolean result;
        if (TextUtils.isEmpty(start)) {
            result = searchDate.before(endDate);
        } else if (TextUtils.isEmpty(end)) {
            result = searchDate.after(startDate);
        } else {
            result = (searchDate.after(startDate) && searchDate.before(endDate));
        }

        return result;
    }

    /**
     * Only month and day of month are compared, so timestamps on the same calendar day in
     * different years also match. A timestamp that fails to parse gives false.
     */
    public static boolean isSameDay(Date baseDate, String date) {
        try {
            Calendar baseCal = Calendar.getInstance();
            baseCal.setTime(baseDate);

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date target = sdf.parse(date);
            Calendar targetCal = Calendar.getInstance();
            targetCal.setTime(target);

            return ((baseCal.get(Calendar.MONTH) == targetCal.get(Calendar.MONTH)) && (baseCal.get(Calendar.DAY_OF_MONTH) == targetCal.get(Calendar.DAY_OF_MONTH)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Label for a 1-based week counted from a yyyy-MM-dd base. Week 1 uses the base day and week 3
     * the day 14 days later, and the text comes from WaterStatsActivity.getFormattedWeekRuler. A
     * base that fails to parse yields an empty string.
     */
    public static String getClickedWeekDate(String baseDate, int week) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(baseDate);
            Calendar calendarWeek = Calendar.getInstance();
            calendarWeek.setTime(date);
            calendarWeek.add(Calendar.DAY_OF_YEAR, ((week - 1) * 7));
            return WaterStatsActivity.getFormattedWeekRuler(calendarWeek);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds entries for one week of records. The value is BFM for FAT, SMM for MUSCLE and WT
     * otherwise, and x is the day within the week. Records whose value is zero or negative are
     * dropped only after x has been worked out.
     */
    public static List<Entry> getInbodyStatsDaily(String dateFirst, List<ProgramResponse.InBodyRecord> data, TodayMeFragment.BodyPart field, int week) {
        // Sorting by the pair's text puts the timestamp first, so fixed-width yyyyMMddHHmmss
        // values come out in time order.
        return Stream.of(data)
                .filter(item -> item.Week == week)
                .map(item -> {
                    float y = field == TodayMeFragment.BodyPart.FAT ? item.BFM : (field == TodayMeFragment.BodyPart.MUSCLE ? item.SMM : item.WT);
                    return new Pair<>(item.Datetimes, y);
                })
                .sortBy(Pair::toString)
                .mapIndexed((x, pair) -> {
                    long offset = getXOffsetFromDate(dateFirst, pair.first);
                    // The offset from dateFirst is folded into the week: an offset of 10 gives 10
                    // % 7 = 3, so x = 4. An offset before dateFirst stays negative under %, so -2
                    // gives x = -1.
                    long xPosition = (offset % 7) + 1; // x position starts from '1', not '0'
                    return new Entry(xPosition, pair.second);
                })
                .filter(entry -> entry.getY() > 0)
                .toList();
    }

    /**
     * bound[0] becomes the maximum and bound[1] the minimum, matching the {upper, lower} order of
     * the getBalancedYAxisBounds methods.
     */
    public static void intiYAxisWeekly(Context context, YAxis yaxis, float[] bound) {
        yaxis.setAxisMaximum(bound[0]);
        yaxis.setAxisMinimum(bound[1]);
        yaxis.setDrawZeroLine(false);
        yaxis.setDrawLimitLinesBehindData(true);
        yaxis.setDrawAxisLine(true);
        yaxis.setAxisLineColor(context.getColor(R.color.white_six));
        yaxis.setAxisLineWidth(1f);
        yaxis.setTextColor(context.getColor(R.color.cool_grey_two));
        yaxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return ""; // 표시할 데이터 없음(줄안내선만 보임)
            }
        });
    }

    /**
     * Returns {upper, lower} covering the data and the targets. With no data and no positive
     * targetUpper it returns {54, 46}. targetLower is only taken into account when there is data.
     */
    public static float[] getBalancedYAxisBoundsRecent(List<Entry> fatList, float targetUpper, float targetLower) {

        final int SCALE_Y = 4;
        final int SCALE_HUNDRED = 2;

        boolean hasData = (fatList != null && fatList.size() > 0);
        if (!hasData && !(targetUpper > 0)) {
            return new float[]{54.0f, 46.0f};
        }

        float upper;
        float lower;
        if (hasData) {
            upper = getYMax(fatList);
            lower = getYMin(fatList);
            if (targetLower > 0) {
                if (upper < targetLower)
                    upper = targetLower;
                if (lower > targetLower)
                    lower = targetLower;
            }
        } else {
            // With no data, these start values make the positive targetUpper replace both bounds:
            // upper 0 rises to it and lower 99999 drops to it.
            upper = 0;
            lower = 99999;
        }

        if (targetUpper > 0) {
            if (upper < targetUpper)
                upper = targetUpper;
            if (lower > targetUpper)
                lower = targetUpper;
        }

        // A flat range is widened by ±4 with data, or by +7.5 and −0.5 around a lone target.
        if (upper == lower) {
            upper += hasData ? 4 : 7.5;
            lower -= hasData ? 4 : 0.5;
        }

        // The integer span is made even. A remainder mod 4 of 0 or 2 is kept; otherwise half a
        // unit goes on each side. Example: 61.3 to 55.2 become 62 and 55, span 7, remainder 3,
        // diff (4 − 3) / 2 = 0.5, giving {62.5, 54.5} with span 8. A remainder of 1 gives (2 − 1)
        // / 2 = 0.5, turning a span of 5 into 6.
        int tempUpper = (int) Math.ceil(upper);
        int tempLower = (int) Math.floor(lower);
        int scaleFactorCheck = ((tempUpper - tempLower) % SCALE_Y);
        if (scaleFactorCheck == 0 || scaleFactorCheck == SCALE_HUNDRED) {
            return new float[]{tempUpper, tempLower};
        }

        float diff = (scaleFactorCheck > SCALE_HUNDRED) ? (SCALE_Y - scaleFactorCheck) : (SCALE_HUNDRED - scaleFactorCheck);
        diff /= 2;

        upper = (float) tempUpper + diff;
        lower = (float) tempLower - diff;
        return new float[]{upper, lower};
    }

    /**
     * Monthly variant that also returns {upper, lower}. With neither data nor a positive target it
     * returns {56, 44}, which is 0.28 and 0.22 of MAX_Y_FOR_EMPTY_DATA.
     */
    public static float[] getBalancedYAxisBoundsMonthly(List<Entry> fatList, float targetWeight) {
        boolean hasData = (fatList != null && fatList.size() > 0);
        if (!hasData && !(targetWeight > 0)) {
            // no data at all
            return new float[]{ChartUtils.MAX_Y_FOR_EMPTY_DATA * 0.28f, ChartUtils.MAX_Y_FOR_EMPTY_DATA * 0.22f};
        }

        float upper = hasData ? getYMax(fatList) : 0;
        float lower = hasData ? getYMin(fatList) : 99999;

        if (targetWeight > 0) {
            if (upper < targetWeight)
                upper = targetWeight;
            if (lower > targetWeight)
                lower = targetWeight;
        }

        // A flat range becomes ±6 around the value, a span of 12.
        if (upper == lower) {
            upper += 6.0f;
            lower -= 6.0f;
        }

        int tempUpper = (int) Math.ceil(upper);
        int tempLower = (int) Math.floor(lower);

        final int SCALE_Y = 6;
        final int SCALE_HUNDRED = 3;

        // The span ends as a multiple of 3. Remainders 0 and 3 mod 6 are kept, and any other
        // remainder grows the span by 1 or 2, split evenly between the two sides. Example: 71 to
        // 64 is span 7, remainder 1, diff (3 − 1) / 2 = 1, giving {72, 63} with span 9.
        int scaleFactorCheck = ((tempUpper - tempLower) % SCALE_Y);
        if (scaleFactorCheck == 0 || scaleFactorCheck == SCALE_HUNDRED) {
            return new float[]{tempUpper, tempLower};
        }

        float diff = (scaleFactorCheck > SCALE_HUNDRED) ? (SCALE_Y - scaleFactorCheck) : (SCALE_HUNDRED - scaleFactorCheck);
        diff /= 2;

        upper = tempUpper + diff;
        lower = tempLower - diff;
        return new float[]{upper, lower};
    }

    /* TODAY ME */

    //현재종료일의 Y축값을 제일 하단에 위치, 오차범위를 만들기 위해 기준치는 최소/최대 2배로 설정
    public static float[] getBalancedYAxisBoundsTodayMeWeight(List<Entry> weight, float targetWeight) {
        // An empty or all-non-positive list falls back to 200 and 0 from getYMax and getYMin.
        float upper = getYMax(weight);
        float lower = getYMin(weight);

        if (targetWeight > 0) {
            if (upper < targetWeight)
                upper = targetWeight;
            if (lower > targetWeight)
                lower = targetWeight;
        }

        if (upper == lower) {
            upper += 10.0f;
            lower -= 10.0f;
        }
        // The top is padded by 20% of the span, and lower is then set so the data sit in the upper
        // part of the axis. Example: 60 to 70 gives diff 2, upper 72 and lower (58 × 2) − 72 = 44,
        // so the data fill 60 to 70 of an axis from 44 to 72.
        float diff = (upper - lower) * 0.2f;
        diff = (diff == 0.0f) ? 10.0f : diff;
        upper += diff;
        lower = ((lower - diff) * 2.0f) - upper;

        return new float[]{upper, lower};
    }

    /**
     * The same padding, mirrored, for two series: the combined max and min are taken, each
     * positive target is folded in, and the extra room goes on top.
     */
    public static float[] getBalancedYAxisBoundsTodayMeOthers(List<Entry> leftFatPercentage, List<Entry> rightFatPercentage, float targetLeftFatPercentage, float targetRightFatPercentage) {
        float upper = getYMaxOfAllList(Arrays.asList(leftFatPercentage, rightFatPercentage));
        float lower = getYMinOfAllList(Arrays.asList(leftFatPercentage, rightFatPercentage));

        // Together the two conditions mean that only a positive target counts.
        if ((targetLeftFatPercentage != 0) && (targetLeftFatPercentage > 0)) {
            upper = (upper < targetLeftFatPercentage) ? targetLeftFatPercentage : upper;
            lower = (lower > targetLeftFatPercentage) ? targetLeftFatPercentage : lower;
        }

        if ((targetRightFatPercentage != 0) && (targetRightFatPercentage > 0)) {
            upper = (upper < targetRightFatPercentage) ? targetRightFatPercentage : upper;
            lower = (lower > targetRightFatPercentage) ? targetRightFatPercentage : lower;
        }

        if (upper == lower) {
            upper += 10.0f;
            lower -= 10.0f;
        }

        // Example: 20 to 30 gives diff 2, lower 18 and upper (32 × 2) − 18 = 46, so the data fill
        // the lower part of an axis from 18 to 46.
        float diff = (upper - lower) * 0.2f;
        diff = (diff == 0.0f) ? 10.0f : diff;
        lower -= diff;
        upper = ((upper + diff) * 2.0f) - lower;

        return new float[]{upper, lower};
    }

    /**
     * Largest positive y. An empty list, or one with no positive y, gives MAX_Y_FOR_EMPTY_DATA.
     */
    public static float getYMax(List<Entry> values) {
        return Stream.of(values)
                .filter(value -> value.getY() > 0)
                .max((o1, o2) -> Float.compare(o1.getY(), o2.getY()))
                .orElseGet(() -> new Entry(0, MAX_Y_FOR_EMPTY_DATA))
                .getY();
    }

    public static float getYMaxOfAllList(List<List<Entry>> data) {
        return getYMax(Stream.of(data)
                .flatMap(Stream::of)
                .toList());
    }

    /**
     * Targets are wrapped as entries at x 0 so that they pass the same positive filter as the
     * data.
     */
    public static float getYMaxOfAllList(List<List<Entry>> data, List<Float> target) {
        return getYMax(Stream.of(
                Stream.of(data)
                        .flatMap(Stream::of)
                        .toList(),
                Stream.of(target)
                        .map(item -> new Entry(0, item))
                        .toList()
        )
                .flatMap(Stream::of)
                .toList());
    }

    /**
     * Smallest positive y, or MIN_Y_FOR_EMPTY_DATA when there is none, so a zero reading never
     * pulls the minimum down.
     */
    public static float getYMin(List<Entry> entries) {
        return Stream.of(entries)
                .filter(value -> value.getY() > 0)
                .min((o1, o2) -> Float.compare(o1.getY(), o2.getY()))
                .orElseGet(() -> new Entry(0, MIN_Y_FOR_EMPTY_DATA))
                .getY();
    }

    public static float getYMin(List<List<Entry>> data, List<Float> target) {
        return getYMin(Stream.of(
                Stream.of(data)
                        .flatMap(Stream::of)
                        .toList(),
                Stream.of(target)
                        .map(item -> new Entry(0, item))
                        .toList()
        )
                .flatMap(Stream::of)
                .toList());
    }


    public static float getYMinOfAllList(List<List<Entry>> data) {
        return getYMin(Stream.of(data)
                .flatMap(Stream::of)
                .toList());
    }

    /**
     * Unlike the y helpers, this filters out no values; an empty list gives MAX_X_FOR_EMPTY_DATA.
     */
    public static float getXMax(List<Entry> entries) {
        return Stream.of(entries)
                .max((o1, o2) -> Float.compare(o1.getX(), o2.getX()))
                .orElseGet(() -> new Entry(MAX_X_FOR_EMPTY_DATA, 0))
                .getX();
    }

    /**
     * Sets the drawable on the entry at the data set's last index, the same entry getLastPoint
     * returns. An empty set is left unchanged.
     */
    public static void setLastEntryDot(Context context, LineDataSet weekDataSet, int resIdDot) {
        if (weekDataSet.getEntryCount() > 0) {
            weekDataSet.getEntryForIndex(weekDataSet.getEntryCount() - 1).setIcon(context.getDrawable(resIdDot));
        }
    }

    /**
     * Returns null when the set has no entries.
     */
    public static Entry getLastPoint(LineDataSet dataSetSelected) {
        if (dataSetSelected.getEntryCount() > 0) {
            return dataSetSelected.getEntryForIndex(dataSetSelected.getEntryCount() - 1);
        }
        return null;
    }

    /**
     * Produces length entries at x 0 to length − 1, all with y equal to fillValue. A length of 0
     * or less gives an empty list.
     */
    public static List<Entry> getEmptyData(int length, int fillValue) {
        return IntStream.range(0, length)
                .mapToObj(index -> {
                    return new Entry(index, fillValue);
                })
                .toList();
    }


    /**
     * A null or empty list shows the empty view, and any entry hides it.
     */
    public static void toggleChartEmptyView(List<Entry> copy, View empty) {
        boolean hasData = (copy != null && copy.size() != 0);
        empty.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

    public static void toggleChartEmptyViewRecent(List<Entry> copy, View empty) {
        // x가 0보다 큰 데이터만 집계
        long validCount = Stream.ofNullable(copy)
                .filter(item -> item.getX() > 0)
                .count();
        // A null list counts as zero entries, so the empty view is shown.
        empty.setVisibility((validCount <= 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Changes the X-axis renderer's label paint, so the colour stays for labels drawn later until
     * it is set again.
     */
    public static void renderXLabelColor(Context context, LineChart weeklyPointsChart, int resIdColor) {
        weeklyPointsChart.getRendererXAxis().getPaintAxisLabels().setColor(context.getColor(resIdColor));
    }

    public static void renderXLabelBold(LineChart weeklyPointsChart, boolean bold) {
        weeklyPointsChart.getRendererXAxis().getPaintAxisLabels().setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Zeroes hour, minute and second in place; milliseconds are left as they were.
     */
    public static void setDayMidnight(Calendar cal) {
        cal.getTimeInMillis();
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
    }

    /**
     * Writes X-axis labels as MM.dd dates, with x 1 as the week start. When mDayHighlight is true,
     * the label whose x equals mClickedDay gets bold text and one colour, and the others get
     * normal text and another colour. This works by changing the shared label paint as each label
     * is formatted, and callers set both fields directly.
     */
    public static class DateAxisFormatter extends ValueFormatter {

        public Context mContext;
        public LineChart mLineChart;
        public Calendar mCalendarWeekStart;
        public boolean mDayHighlight;
        public int mClickedDay;

        public DateAxisFormatter(Context context, LineChart chart, Calendar calendarWeekStart) {
            mContext = context;
            mLineChart = chart;
            mCalendarWeekStart = calendarWeekStart;
        }


        @Override
        public String getFormattedValue(float value) {

            // A week start that failed to parse leaves every label blank.
            if (mCalendarWeekStart == null) {
                return "";
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(mCalendarWeekStart.getTime());
            // Days are counted from 1 and wrap every 7, so x 8 gives the week start again. The
            // cast comes after %, so x 2.5 becomes (int) 1.5 = 1 day later.
            cal.add(Calendar.DAY_OF_YEAR, (int) ((value - 1) % 7));
            if (mDayHighlight) {
                renderXLabelBold(mLineChart, (value == mClickedDay) ? true : false);
                renderXLabelColor(mContext, mLineChart, (value == mClickedDay) ? R.color.algae_green : R.color.steel_two);
            }

            return String.format("%02d.%02d", cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Labels a point with its y as "%.1fkg" unless its x equals lastpoint. When showLast is false,
     * only x values that are multiples of 7 get a label. Example with lastpoint 10 and showLast
     * false: x 7 and 14 show, while x 8 and 10 stay blank.
     */
    public static ValueFormatter getWeeklyValueFormatter(boolean showLast, float lastpoint) {
        return new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                boolean hidePointLabel = !((entry.getX() != lastpoint) && (showLast || (entry.getX() % 7 == 0)));
                return (hidePointLabel) ? "" : String.format("%.1fkg", entry.getY());
            }
        };
    }

    /**
     * Every point gets its y with one decimal followed by "kg".
     */
    public static ValueFormatter getDailyValueFormatter() {
        return new ValueFormatter() {
            @Override
            public String getPointLabel(Entry entry) {
                return String.format("%.1fkg", entry.getY());
            }
        };
    }


    /**
     * The week start is the yyyy-MM-dd first date plus clickedWeek − 1 weeks. If the date fails to
     * parse, the formatter gets null and shows no labels.
     */
    public static ValueFormatter getDailyXValueFormatter(Context context, LineChart withinDailyPointsChart, String dataFirstDate, int clickedWeek) {
        //그래프의 X축 날자정보 setting

        Calendar calendarWeekStart = null;

        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dataFirstDate);
            calendarWeekStart = Calendar.getInstance();
            calendarWeekStart.setTime(date);
            calendarWeekStart.add(Calendar.WEEK_OF_YEAR, clickedWeek - 1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new DateAxisFormatter(context, withinDailyPointsChart, calendarWeekStart);
    }

    /**
     * Returns the y of the entry with the largest x below 1, that is the nearest point before day
     * 1 of the week, or 0 when there is none.
     */
    public static float getLastPreviousValue(List<Entry> today) {
        float previousFValue = Stream.of(today)
                .filter(item -> item.getX() < 1)
                .max((o1, o2) -> Float.compare(o1.getX(), o2.getX()))
                .map(Entry::getY)
                .orElseGet(() -> 0.0f);

        return previousFValue;
    }

    /**
     * Timestamp of the first record, in list order, whose value for the chosen part is positive;
     * no sorting happens here. It returns null for a null list or when no record qualifies.
     */
    public static String getDataFirstDate(List<ProgramResponse.InBodyRecord> bodyStats, TodayMeFragment.BodyPart selectedType) {
        if (bodyStats == null) {
            return null;
        }

        List<ProgramResponse.InBodyRecord> sortedList = Stream.of(bodyStats)
                .filter(value -> {
                    float test = selectedType == TodayMeFragment.BodyPart.FAT ? value.BFM : (selectedType == TodayMeFragment.BodyPart.MUSCLE ? value.SMM : (value.WT));
                    return test > 0;
                })
                .toList();

        if (sortedList.size() == 0) {
            return null;
        }

        return sortedList.get(0).Datetimes;
    }

    /**
     * Same filter as getDataFirstDate, but takes the last qualifying record in list order.
     */
    public static String getDataLastDate(List<ProgramResponse.InBodyRecord> bodyStats, TodayMeFragment.BodyPart selectedType) {
        if (bodyStats == null) {
            return null;
        }

        List<ProgramResponse.InBodyRecord> sortedList = Stream.of(bodyStats)
                .filter(value -> {
                    float test = selectedType == TodayMeFragment.BodyPart.FAT ? value.BFM : (selectedType == TodayMeFragment.BodyPart.MUSCLE ? value.SMM : (value.WT));
                    return test > 0;
                })
                .toList();

        if (sortedList.size() == 0) {
            return null;
        }

        return sortedList.get(sortedList.size() - 1).Datetimes;
    }

}
