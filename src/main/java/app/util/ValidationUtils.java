/*
 * Input checks and derivations for profile fields: age and height range tests, an age computed
 * from a yyyy-MM-dd birthday, a fallback display label and an email pattern match.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ValidationUtils {

    // for age
    public static boolean IsValidAge(String age) {
        if (TextUtils.isEmpty(age))
            return false;

        int nAge = 0;

        // Text that is not an integer leaves nAge at 0, which fails the range test.
        try {
            nAge = Integer.parseInt(age);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // age < 100 --> only 99years up to
        return nAge > 0 && nAge < 100;
    }

    public static boolean IsValidHeight(String height) {
        try {
            // default: cm
            double value = Double.valueOf(height);
            // Both bounds are inclusive; text that doesn't parse, null included, is caught and
            // yields false.
            if (50 <= value && value <= 300) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static int getAgeFromBirthday(String birthday) {
        Calendar dateOfBirth = Calendar.getInstance();

        try {
            // If parsing fails, dateOfBirth keeps the current time, so the result is 0.
            dateOfBirth.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar today = Calendar.getInstance();

        int year = today.get(Calendar.YEAR);
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DATE);

        int yearOB = dateOfBirth.get(Calendar.YEAR);
        int monthOB = dateOfBirth.get(Calendar.MONTH) + 1;
        int dayOB = dateOfBirth.get(Calendar.DATE);

        // Starts one year short and adds it back once the birthday is reached this year; with a
        // 30-year difference, today month 6 day 10 and birthday month 6 day 15 gives 29.
        int age = year - yearOB - 1;
        if (month > monthOB) {
            age++;
        } else if (month == monthOB) {
            if (dayOB <= day) {
                age++;
            }
        }

        return age;
    }

    public static String getDisplayName(String scan_id, String reCheck, String last_id) {
        try {
            // An empty, "null" or "(null)" reCheck is replaced by the last four characters of
            // last_id, so "ABC12345" gives "2345"; a last_id that is too short or null is caught
            // and reCheck is returned as given.
            if ((TextUtils.isEmpty(reCheck) || reCheck.equals("null") || reCheck.equals("(null)")) &&
                    (TextUtils.isEmpty(reCheck) || reCheck.equals("null") || reCheck.equals("(null)"))) {
                reCheck = last_id.substring(last_id.length() - 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return reCheck;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
