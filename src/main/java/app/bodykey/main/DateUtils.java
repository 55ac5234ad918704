package app.bodykey.main;

import c.d.a.i_2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static final String DATE_FORMAT_BASIC = "yyyy-MM-dd";

    public static String getFormattedDate(String serverTime, String format) {
        // Null or unparseable input yields an empty string, never null.
        return i_2.ofNullable(parseDateStr(serverTime)).map(e -> getFormattedDate(e, format)).orElseGet(() -> "");
    }

    public static String getFormattedDate(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static Date parseDateStr(String serverDateStr) {
        try {
            // parse reads only a leading yyyy-MM-dd and ignores the rest. Errors, including null
            // input, are logged and return null.
            return new SimpleDateFormat(DATE_FORMAT_BASIC).parse(serverDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getTodayDateStr() {
        return getFormattedDate(new Date(), DATE_FORMAT_BASIC);
    }

    public static String getKiloStr(int distance) {
        // Integer division truncates, so 999 gives "999" and 1999 gives "1K".
        return distance < 1000
                ? String.valueOf(distance)
                : (distance / 1000) + "K";
    }

}
