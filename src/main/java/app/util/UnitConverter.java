/*
 * Formats and parses numbers for display: grouped integer amounts, signed amounts, kilogram
 * weights optionally shown in pounds, comma-tolerant parsing, and rounding by a multiplier.
 */
package app.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class UnitConverter
{
public static final float CONVERT_LB = 2.204667f;

    public static String convertCurrency(String f)
    {
        // Text that does not parse as an int, including null or "1.5", is formatted as 0.
        int cur = 0;
        try
        {
            cur = Integer.parseInt(f);
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return convertCurrency(cur);
    }

    public static String convertCurrency(int f)
    {
        // Grouping follows the default locale; for example, 1234567 gives "1,234,567" in a US
        // locale. An int has at most 10 digits, so the cap never cuts one off.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumIntegerDigits(10);
        return numberFormat.format(f);
    }

    public static String convertCurrencyWithSign(String f)
    {
        try {
            // "1500" gives "+1,500", "-1500" gives "-1,500", "0" stays "0", and unparseable text
            // comes back unchanged.
            int cur = Integer.parseInt(f);
            String cs = convertCurrency(cur);
            if(cur > 0)
                cs = "+" + cs;
            return cs;
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return f;
    }

    public static String ConvertWeight(String strKg, String unit)
    {
        // DecimalFormat rounds half-even, so "70.25" gives "70.2". Any unit other than "lbs" only
        // reformats the kg value, and non-numeric text gives "0.0".
        DecimalFormat df = new DecimalFormat("0.0");
        String value = strKg;
        if (unit != null && "lbs".equals(unit))
        {
            // Rounds to one decimal. For example, 70 kg × CONVERT_LB = 154.32669, ×10 rounds to
            // 1543, giving 154.3.
            value = String.valueOf(Math.round(convertFloat(strKg) * CONVERT_LB * 10) / 10f);
        }
        String dfstr = df.format(convertDouble(value));
        try
        {
            // A locale with a comma decimal separator renders "70,0"; replacing the comma gives
            // "70.0".
            dfstr = dfstr.replace(",", ".");
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return dfstr;
    }

    public static double convertDouble(String s)
    {
        // Commas are read as decimal points, so "1,5" gives 1.5; null or unparseable input yields
        // 0.0.
        double ret = 0.0;
        try
        {
            ret = Double.parseDouble(s.replace(",", "."));
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    public static float convertFloat(String s)
    {
        float ret = 0.0f;
        try
        {
            ret = Float.parseFloat(s.replace(",", "."));
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * scale is a multiplier, not a digit count. 100 keeps two decimals, so 1.236 becomes 1.24.
     */
    public static double convertRound(double val, double scale)
    {
        val = Math.round(val * scale) / scale;
        return val;
    }
}
