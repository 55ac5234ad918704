/*
 * Static numeric helpers: rounding to a given number of decimal places, parsing strings that may
 * use a comma as decimal separator, a height-based or index-based estimate built from fixed
 * factors, and swapping '.' or ',' for the default locale's decimal separator.
 */
package app.util;

import java.text.DecimalFormat;

public class NumberUtils {

    public static double NumberRound(double pd_Value, int pi_Position) {
        double ld_Round = 0.5;
        double ld_Tmp = 1;
        int i = 0;
        // After the loop ld_Round is 0.5 × 0.1^n and ld_Tmp is 10^n; for two places that is 0.005
        // and 100.
        while (i < pi_Position) {
            ld_Round *= 0.1;
            ld_Tmp *= 10;
            i ++;
        }

        double ld_Return = 0;

        // Zero skips the arithmetic and returns 0.
        if( pd_Value != 0 ) {
            // Adds half a unit away from zero in the last kept place, scales, then truncates toward zero with the
            // int cast. For example, 1.26 at one place gives (1.26 + 0.05) × 10 = 13.1, which
            // becomes 13 and then 1.3.
            ld_Return = (int) ((pd_Value + (pd_Value < 0 ? -ld_Round : ld_Round)) * ld_Tmp) / ld_Tmp;
        }

        return ld_Return;
    }

    // A comma is accepted as decimal separator; unparsable input gives 0
    public static double convertDouble(String numberString) {
        double tempDouble = 0;
        try {
            tempDouble = Double.parseDouble(numberString.replace(",", "."));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return tempDouble;
    }

    /**
     * Unlike convertDouble, unparsable text throws NumberFormatException here instead of giving 0.
     */
    public static float convertFloat(String numberString) {
        return Float.parseFloat(numberString.replace(",", "."));
    }

    public static double getBMR(String sex, double height, double weight, double body_fat_bmi)
    {
        double result_bmr = 0;

        // A positive body_fat_bmi takes the short formula body_fat_bmi × 21.6 + 370; otherwise
        // height is squared and divided by 10000, so sex "M" at 175 gives 3.0625 × 22 × 0.85 ×
        // 21.6 + 370 ≈ 1607.0, and any sex other than "M" or "F" returns 0.
        if (body_fat_bmi <= 0)
        {
            if (sex.equals("M"))
            {
                double bmi_factor = 21.6;
                double bmr_factor = 370;
                double ideal_bmi = 22;
                double bmi_factor_ref = 0.85;
                if (weight > 0)
                {
                }

                result_bmr = height * height / 10000d * ideal_bmi * bmi_factor_ref * bmi_factor + bmr_factor;
            }
            else if (sex.equals("F"))
            {
                double bmi_factor = 21.6;
                double bmr_factor = 370;
                double ideal_bmi = 21;
                double bmi_factor_ref = 0.77;

                if (weight > 0)
                {
                }

                result_bmr = height * height / 10000d * ideal_bmi * bmi_factor_ref * bmi_factor + bmr_factor;
            }
        }
        else
        {
            double bmr_factor = 370;
            double bmi_factor = 21.6;

            result_bmr = body_fat_bmi*bmi_factor + bmr_factor;
        }

        return result_bmr;
    }

    /**
     * Formats zero with the default locale, then drops the zeros, leaving only that locale's
     * decimal separator, such as '.' or ','.
     */
    public static String getNumberSeparate() {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String formattedNumber = decimalFormat.format(0D);
        formattedNumber = formattedNumber.replace("0", "");

        return formattedNumber;
    }

    public static boolean isStringDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String setNumberPoint(String numberString) {
        return numberString.replace(".", getNumberSeparate()).replace(",", getNumberSeparate());
    }
}
