/*
 * Static helpers for intake charts: animating a progress bar, finding the lowest intake, building
 * six evenly spaced Y-axis labels and writing them to text views. They also check whether the
 * shown week is the current one and open a date picker. Nothing is shared between calls.
 */
package app.inbody.chart;

import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.model.response.IntakeReportResponse;
import app.util.UnitConverter2;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChartUtils2 {

    /**
     * 인디케이터를 애니메이션 효과를 주어 보여준다.
     *
     * @param progress 해당 프로그레시브바
     * @param max      최대값
     * @param prevSum  시작값
     * @param sum      결과값
     */
    public static ValueAnimator animateProgress(ProgressBar progress, int max, int prevSum, int sum) {

        // Example: max 1000 gives 35, so the secondary bar runs 35 units ahead of the main one.
        int tmpProgress = (int) (max * 0.035f); //전체의 3.5% 만큼 왼쪽 padding
        progress.setMax(max);
        int yStart = 0;
        // Only the animated fraction from 0 to 1 is read, so the 1 to 100 range itself never
        // reaches the bar.
        final ValueAnimator anim = ValueAnimator.ofInt(1, 100);
        anim.setDuration(1000);
        anim.setStartDelay(0);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(valueAnimator -> {
            // Grows from 0 to sum - prevSum, not to sum. With prevSum 200 and sum 600, the bar
            // ends at 400 and the secondary bar at 435.
            int progressValue = yStart + (int) ((sum - prevSum) * valueAnimator.getAnimatedFraction());
            int tapValue = progressValue + tmpProgress;
            progress.setProgress(progressValue);
            if (sum > 0) {
                progress.setSecondaryProgress(tapValue);
            }
        });
        anim.start();
        // Returned so the caller can cancel it, for example when the view goes away.
        return anim;
    }

    /**
     * 섭취 기록의 최소값을 계산한다. 기록이 없으면 0.
     */
    public static int getMin(List<IntakeReportResponse.IntakeReportDay> intakeHistory) {
        return Stream.of(intakeHistory).map(e -> e.Intake).min(Integer::compare).orElseGet(() -> 0);
    }

    /**
     * y축 계산
     *
     * @param min    내원이력 최소값
     * @param max    내원이력 최대값
     * @param minNum Y축 최소값
     * @param maxNum Y축 최대값
     */
    public static List<Integer> getYAxisValue(int min, int max, int minNum, int maxNum) {

        // With no data at all, the given defaults set the scale. Otherwise only max affects the
        // result, because the axis always starts at 0.
        if (min == 0 && max == 0) {
            min = minNum;
            max = maxNum;
        }

        //y축 최대값 계산 (여백 0%)
        int marginMax = (int) ((max - min) * 0.0f);

        Integer yMax = max + marginMax;
        Integer yMin = 0;

        //y축 간격
        float distance = (yMax - yMin) / 5f;
        // Example: max 7 gives a step of 1.4 and labels 0, 1, 3, 4, 6, 7 after rounding. Max 1000
        // gives 0, 200, 400, 600, 800, 1000.
        return IntStream.range(yMin, yMin + 6) //0~5 까지
                .mapToObj(e -> yMin + Math.round(e * distance))
                .toList();
    }

    /**
     * Label i gets value i, so yAxisList needs at least as many entries as there are text views.
     */
    public static void initYAxis(List<Integer> yAxisList, List<TextView> tvYList) {
        Stream.of(tvYList)
                .forEachIndexed((i, tvY) -> {
                    tvY.setText(UnitConverter2.getFormattedNumber(yAxisList.get(i)));
                });
    }

    /**
     * 지금보고 있는 차트가 이번주 차트인가
     */
    public static boolean isShowingThisWeek(Calendar displayingSunday) {
        long diff = Calendar.getInstance().getTimeInMillis() - displayingSunday.getTimeInMillis();

        // Truncates to whole days. Any Sunday less than 7 days ago counts as this week, and a
        // Sunday in the future does too, because its difference is negative.
        long dayDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return dayDiff < 7;
    }

    public static void showSystemDatePicker(Context context, DatePickerDialog.OnDateSetListener listener, Calendar selected) {
        // Works on a copy, so the caller's Calendar is never changed. The month keeps Calendar's
        // 0-based value, which DatePickerDialog also expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selected.getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, listener, year, month, day);
        datePickerDialog.show();
    }

}
