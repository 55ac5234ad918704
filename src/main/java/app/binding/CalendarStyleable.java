package app.binding;

import com.bravimex.bodykeykorea.R;

/**
 * Attribute arrays of MyActivityCalendar and InBodyResultView, taken from R.
 */
public final class CalendarStyleable {
    public static final int[] MyActivityCalendar = R.styleable.MyActivityCalendar;
    public static final int[] inbody_result_view = R.styleable.inbody_result_view;
}
