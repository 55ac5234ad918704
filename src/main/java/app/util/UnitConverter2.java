/*
 * Converts height and weight strings between metric and imperial forms and picks the unit setting.
 * SetUnitHeight and SetUnitWeight fill PreferenceStore's UnitHeight and UnitWeight, defaulting
 * from the device locale, and ConvertHeight reads UnitHeight back from the same store, while
 * ConvertWeight takes its unit as a parameter. Weight conversions use UnitConverter.CONVERT_LB as
 * the multiplier.
 */
package app.util;

import android.content.Context;

import app.config.PreferenceStore;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class UnitConverter2 {

    /**
     * Only the "inch" setting changes the text: the value becomes feet and inches when the scaled
     * value is above 12 and is returned unchanged otherwise; in that setting, text that doesn't
     * parse throws.
     */
    public static String ConvertHeight(Context context, String height) {
        String UnitHeight = PreferenceStore.getInstance(context).UnitHeight;

        if (UnitHeight != null) {
            if ("inch".equals(UnitHeight)) {
                float tempHeightFloat = Float.parseFloat(height) * 0.39370078F;
                if (tempHeightFloat > 12F) {
                    // Inches are the remainder rounded to one decimal; 182 scales to about 71.65,
                    // so the result is 5 feet and 11.7 inches.
                    float tempHeightInch = tempHeightFloat % 12;
                    tempHeightInch = tempHeightInch * 10;
                    tempHeightInch = Math.round(tempHeightInch);
                    tempHeightInch = tempHeightInch / 10;
                    // A remainder that rounds up to 12.0 carries into the feet, so a scaled 71.97
                    // prints as 6 feet 0.0 inches rather than 5 feet 12.0.
                    if (tempHeightInch == 12F) {
                        int temp = (int) (tempHeightFloat / 12F);
                        temp++;
                        height = String.valueOf(temp) + "'0.0\"";
                    } else
                        height = String.valueOf((int) (tempHeightFloat / 12F)) + "'" + String.valueOf(tempHeightInch) + "\"";
                }
            }
        }

        return height;
    }

    public static String ConvertInchToCm(Context context, String ft, String in) {
        // Both parts are scaled to a common unit and summed, then divided by 10; 5 and 10 give
        // 1524 + 254 = 1778, returned as "177.8".
        float inch = (Float.parseFloat(ft) * 304.8F) + (Float.parseFloat(in) * 25.4F);
        return String.valueOf(inch / 10F);
    }

    public static String ConvertLbToKg(Context context, String lb) {
        // Goes through convertFloat, so a comma decimal is accepted here, whereas ConvertKgToLb
        // parses with Float.parseFloat and rejects it.
        String kg = String.valueOf(NumberUtils.convertFloat(lb) / UnitConverter.CONVERT_LB);
        try {
            kg = kg.replace(",", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return kg;
    }

    public static String ConvertKgToLb(Context context, String kg) {
        String lb = String.valueOf(Float.parseFloat(kg) * UnitConverter.CONVERT_LB);
        try {
            lb = lb.replace(",", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lb;
    }

    public static double ConvertKgToLbDouble(double kg) {
        double lb = kg * 10;
        lb = lb * UnitConverter.CONVERT_LB;
        lb = Math.round(lb);
        lb = lb / 10;

        return lb;
    }

    public static String ConvertWeight(String weight, String unitWeight) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        if (unitWeight != null) {
            if ("lbs".equals(unitWeight)) {
                float tempWeightFloat = Float.parseFloat(weight) * 10;

                tempWeightFloat = tempWeightFloat * UnitConverter.CONVERT_LB;
                tempWeightFloat = Math.round(tempWeightFloat);
                tempWeightFloat = tempWeightFloat / 10;

                weight = String.valueOf(tempWeightFloat);
            }
        }


        // Every weight, converted or not, is reformatted to one decimal with the default locale,
        // then any comma is turned into a dot, so "70" in kg returns "70.0".
        weight = decimalFormat.format(Double.parseDouble(weight));
        try {
            weight = weight.replace(",", ".");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weight;
    }

    public static String SetUnitHeight(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        String preferenceUnitHeight = preferenceStore.UnitHeight;
        // The locale default is used only when no unit is stored; the result is written both to
        // the in-memory field and through putStringItem on every call, and only exactly Locale.US
        // picks the imperial unit.
        if (preferenceUnitHeight == null || preferenceUnitHeight.isEmpty()) {
            String unitHeight;

            if (context.getResources().getConfiguration().locale.equals(Locale.US)) {
                unitHeight = "inch";
            } else {
                unitHeight = "cm";
            }
            preferenceUnitHeight = unitHeight;
        }

        preferenceStore.UnitHeight = preferenceUnitHeight;
        preferenceStore.putStringItem("UnitHeight", preferenceUnitHeight);

        return preferenceUnitHeight;
    }

    public static String SetUnitWeight(Context context) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        String preferenceUnitWeight = preferenceStore.UnitWeight;

        if (preferenceUnitWeight == null || preferenceUnitWeight.isEmpty()) {
            String unitWeight;

            if (context.getResources().getConfiguration().locale.equals(Locale.US)) {
                unitWeight = "lbs";
            } else {
                unitWeight = "kg";
            }

            preferenceUnitWeight = unitWeight;
        }

        preferenceStore.UnitWeight = preferenceUnitWeight;
        preferenceStore.putStringItem("UnitWeight", preferenceUnitWeight);

        return preferenceUnitWeight;
    }

    public static String getFormattedNumber(int value) {
        return NumberFormat.getInstance().format(value);
    }
}
