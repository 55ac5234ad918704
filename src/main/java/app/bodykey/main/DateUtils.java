/*
 * Parses and formats date strings for the app, mostly in the year-month-day pattern, and turns
 * distances into short labels. Each call creates its own SimpleDateFormat, using the default
 * locale unless one is passed in. The parsing methods catch every failure, print it and return
 * null; the formatting wrappers then fall back to an empty string or to the input.
 */
package app.bodykey.main;

import com.annimon.stream.Optional;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String DATE_FORMAT_BASIC = "yyyy-MM-dd";

    /**
     * Reads serverTime only in the year-month-day pattern before writing it in format, so a string
     * in any other layout gives "".
     */
    public static String getFormattedDate(String serverTime, String format) {
        return Optional.ofNullable(parseDateStr(serverTime)).map(e -> getFormattedDate(e, format)).orElseGet(() -> "");
    }

    public static String getFormattedDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    /**
     * A null string also ends here: the NullPointerException from parse is caught like any other,
     * and null is returned. Text after a readable date prefix is ignored by parse.
     */
    public static Date parseDateStr(String serverDateStr) {
        try {
            return new SimpleDateFormat(DATE_FORMAT_BASIC).parse(serverDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTodayDateStr() {
        return getFormattedDate(new Date(), DATE_FORMAT_BASIC);
    }

    /**
     * Integer division drops the remainder, so 999 gives "999", 1000 and 1999 both give "1K".
     */
    public static String getKiloStr(int distance) {
        return distance < 1000
                ? String.valueOf(distance)
                : (distance / 1000) + "K";
    }

    public static String getNow() {
        return getNow(DATE_FORMAT_BASIC);
    }

    public static String getNow(String format) {
        return getFormattedDate(new Date(), format);
    }

    public static String getDate(Date date) {
        return getFormattedDate(date, DATE_FORMAT_BASIC);
    }

    /**
     * Reads date in fromFormat and writes it in toFormat. A date that cannot be read is returned
     * unchanged.
     */
    public static String ConvertDateToFormat(String date, String fromFormat, String toFormat) {
        return ConvertDateToFormat(date, fromFormat, toFormat, Locale.getDefault());
    }

    /**
     * ConvertStringToDate parses in the default locale, while only the output uses locale.
     */
    public static String ConvertDateToFormat(String date, String fromFormat, String toFormat, Locale locale) {
        Date parsed = ConvertStringToDate(date, fromFormat);
        return parsed == null ? date : new SimpleDateFormat(toFormat, locale).format(parsed);
    }

    /**
     * Returns null (and logs) when date cannot be read in format.
     */
    public static Date ConvertStringToDate(String date, String format) {
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
