/*
 * Helpers for an intake progress screen. They check whether a date is within the last week, find
 * the smallest daily intake, build evenly spaced y-axis labels from 0 and write them into text
 * views, open a date picker on a given day, and animate a two-layer progress bar.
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

public class ProgressChartUtils {

    /**
     * True when cal is less than 7 whole days before now. A time in the future gives a negative
     * difference, so it is also true.
     */
    public static boolean isShowingThisWeek(Calendar cal) {
        long diffInMillSecond =  Calendar.getInstance().getTimeInMillis() - cal.getTimeInMillis();
        return TimeUnit.DAYS.convert(diffInMillSecond, TimeUnit.MILLISECONDS) < 7;
    }

    /**
     * An empty list gives 0.
     */
    public static int getMin(List<IntakeReportResponse.IntakeReportDay> targetDays) {
        return Stream.of(targetDays)
                .map(day -> day.Intake)
                .min(Integer::compare)
                .orElseGet(() -> 0);
    }

    /**
     * min only matters for the all-zero check, since the labels run from 0 to max. Example: max 7
     * gives 0, 1, 3, 4, 6, 7 after rounding 1.4, 2.8, 4.2 and 5.6.
     */
    public static List<Integer> getYAxisValue(int min, int max, int defLow, int defUpp) {
        // 값이 모두 0인경우 기본값으로 처리
        if ((min == 0) && (max == 0)) {
            max = defUpp;
            min = defLow;
        }

        // 0부터 max 까지를 5등분한 눈금값 6개
        int overplus = (max + (int)((max - min) * 0.0f)) - 0;
        float segValue = (float)overplus / 5.0f;

        return IntStream.range( 0, 6)
                .mapToObj(index -> 0 + Math.round((index * segValue)))
                .toList();
    }

    /**
     * views[i] shows yLabels[i], so views must not outnumber yLabels.
     */
    public static void initYAxis(List<Integer> yLabels, List<TextView> views) {
        Stream.of(views)
                .forEachIndexed((index, item) -> item.setText(UnitConverter2.getFormattedNumber(yLabels.get(index))));
    }


    public static void showSystemDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar initDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initDate.getTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(context, onDateSetListener, year, month, dayOfMonth).show();
    }

    /**
     * Over one second, progress grows from 0 to secondaryProgress − progress, and the secondary
     * bar stays 3.5% of max ahead of it. Example: max 1000, progress 300 and secondary 800 end at
     * 500 and 535. The secondary bar is only set when secondaryProgress is positive.
     */
    public static ValueAnimator animateProgress(ProgressBar progressBar, int max, int progress, int secondaryProgress) {
        final int secondaryProgressOffset = (int) (max * 0.035f);

        progressBar.setMax(max);

        ValueAnimator animator = ValueAnimator.ofInt(1, 100);
        animator.setDuration(1000);
        animator.setStartDelay(0);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int value = (int) ((secondaryProgress - progress) * animation.getAnimatedFraction());
            int newSecondaryProgress = secondaryProgressOffset + value;

            progressBar.setProgress(value);
            if (secondaryProgress > 0) {
                progressBar.setSecondaryProgress(newSecondaryProgress);
            }
        });

        animator.start();

        return animator;
    }
}
