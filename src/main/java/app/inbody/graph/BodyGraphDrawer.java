/*
 * Formats a measurement string for an InBodyResultView and attaches a BarGraphCanvas bitmap at a
 * fixed 675×130 size. Each metric method supplies its own 12- or 11-entry boundary array so the
 * normal band lands between ticks 2 and 4 (or around tick 5 for the visceral fat variant). The
 * displayed text and the bar position are parsed separately; a parse failure leaves the value at
 * Float.MIN_VALUE, which BarGraphCanvas treats as "no bar". isEmptyOrZero decides whether a dash
 * replaces the text.
 */
package app.inbody.graph;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.UnitConverter;

import com.bravimex.bodykeykorea.ui.inbody_weight_inbody.InBodyResultView;

@SuppressLint("DefaultLocale")
public class BodyGraphDrawer {

    /**
     * Returns true for null, empty, unparsable or numerically zero input; parse errors are printed
     * and counted as empty.
     */
    public final boolean isEmptyOrZero(String input) {
        boolean rtn = true;
        if (input != null && !input.isEmpty()) {
            try {
                double value = UnitConverter.convertDouble(input);
                if (value != 0) {
                    rtn = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rtn;
    }

    /**
     * Text comes from value, but the bar position is parsed from unit.
     */
    public void drawBarGraphBFM(Context context, InBodyResultView inBodyResultView, String unit, String value) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            // String.format uses the default locale, which is why the DefaultLocale lint warning
            // is suppressed; if conversion fails, value keeps its original text.
            value = String.format("%.1f", convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (isEmptyOrZero(value)) {
            inBodyResultView.setValue("-");
        } else {
            inBodyResultView.setValue(value);
        }

        int width = 675;
        int height = 130;
        // Boundaries 80 and 160 land on ticks 2 and 4, bounding the highlighted normal band.
        float[] graphPercents = {40.0f, 60.0f, 80.0f, 100.0f, 160.0f, 220.0f, 280.0f, 340.0f, 400.0f, 460.0f, 520.0f, 580.0f};
        float percent = Float.MIN_VALUE;

        try {
            // On failure percent stays Float.MIN_VALUE and the bar is omitted.
            percent = UnitConverter.convertFloat(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }

    public void drawBarGraphBMI(Context context, InBodyResultView inBodyResultView, String value) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            value = String.format("%.1f", convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (isEmptyOrZero(value)) {
            inBodyResultView.setValue("-");
        } else {
            inBodyResultView.setValue(value);
        }

        int width = 675;
        int height = 130;
        // BMI boundaries put 18.5–25 in the normal band; BMI 24.0 falls between 22 and 25, giving
        // offset lw/2 + 3lw + lw*(2/3), inside the band.
        float[] graphPercents = {10.0f, 15.0f, 18.5f, 22.0f, 25.0f, 30.0f, 35.0f, 40.0f, 45.0f, 50.0f, 55.0f, 60.0f};
        float percent = Float.MIN_VALUE;

        try {
            // Parsed from the one-decimal text, so the bar reflects the rounded value.
            percent = UnitConverter.convertFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }

    /**
     * Clears both texts and draws a gauge with value 0 and no ranges, so only labels, axis and
     * ticks appear.
     */
    public void drawBarGraphEmpty(Context context, ImageView imageView, TextView titleTextView, TextView valueTextView){
        valueTextView.setText("");
        titleTextView.setText("");

        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        // A view not yet laid out reports 0 size, so a fixed 714×120 bitmap is used instead.
        if (imageViewWidth == 0 || imageViewHeight == 0) {
            imageViewWidth = 714;
            imageViewHeight = 120;
        }

        BarGraphCanvas canvas = new BarGraphCanvas(context, imageViewWidth, imageViewHeight, 0f, null);
        Bitmap bitmap = canvas.drawGraph();
        imageView.setImageBitmap(bitmap);
    }

    public void drawBarGraphPBF(Context context, InBodyResultView inBodyResultView, String value, String standardMid, String low, String high, String gender) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            value = String.format("%.1f", convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (isEmptyOrZero(value)) {
            inBodyResultView.setValue("-");
        } else {
            inBodyResultView.setValue(value);
        }

        int width = 675;
        int height = 130;
        float percent = Float.MIN_VALUE;

        // Stays all zeros when low or high is missing.
        float[] graphPercents = new float[12];
        try {

            String centerText;
            // Centre defaults to 15, or 23 when gender is "F".
            if (standardMid == null || standardMid.isEmpty()) {
                centerText = "15";
                if (gender.equals("F")) {
                    centerText = "23";
                }
            } else {
                centerText = standardMid;
            }

            // 범위 값이 없으면 구간 값은 0으로 둔다
            if (low != null && !low.isEmpty() && high != null && !high.isEmpty()) {

                float centerValue = Float.parseFloat(centerText);
                float min, max;
                min = Float.parseFloat(low);
                max = Float.parseFloat(high);

                // Step below the lower limit is 5, halved down to min/2 when min is under 10, so
                // the lowest boundary never drops below 0.
                float dif = 5.0f;
                if (min < 10.0f) {
                    dif = min / 2.0f;
                }

                int index = 0;
                try {
                    // Fills slots 0–2 with min-2dif, min-dif and min, placing low on tick 2.
                    // Example low 10, high 20, centre 15: {0,5,10,15,20,25,…,55}.
                    for (int i = -2; i < 1; i++) {
                        float lowerValue = min + (dif) * i;
                        graphPercents[index++] = lowerValue;
                    }

                    graphPercents[index++] = centerValue;

                    // Slots 4–11 start at high and rise by 5, so high lands on tick 4.
                    for (int i = 0; i < 8; i++) {
                        graphPercents[i + 4] = max + 5.0f * i;
                    }

                } catch (Exception e) {
                    // Fallback of 12 steps of 5 around the centre, here defaulting to 23 unless
                    // gender is "M".
                    e.printStackTrace();
                    centerValue = 23.0f;
                    if (gender.equals("M")) {
                        centerValue = 15.0f;
                    }

                    for (int i = 0; i < graphPercents.length; i++) {
                        float lowerValue = centerValue - 15.0f + 5.0f * i;
                        graphPercents[i] = lowerValue;
                    }
                }
            }
        } catch (NumberFormatException e) {
            // Reached when centre, low or high fails to parse; defaults to 15 unless gender is
            // "F", giving {0,5,…,55} or {8,13,…,63}.
            e.printStackTrace();
            float centerValue = 15.0f;
            if (gender.equals("F")) {
                centerValue = 23.0f;
            }

            for (int i = 0; i < graphPercents.length; i++) {
                float lowerValue = centerValue - 15.0f + 5.0f * i;
                graphPercents[i] = lowerValue;
            }
        }

        try {
            percent = UnitConverter.convertFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }

    public void drawBarGraphSMM(Context context, InBodyResultView inBodyResultView, String unit, String value) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            value = String.format("%.1f", convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (isEmptyOrZero(value)) {
            inBodyResultView.setValue("-");
        } else {
            inBodyResultView.setValue(value);
        }

        int width = 675;
        int height = 130;
        // Normal band from 90 to 110 between ticks 2 and 4; bar position again comes from unit.
        float[] graphPercents = {70.0f, 80.0f, 90.0f, 100.0f, 110.0f, 120.0f, 130.0f, 140.0f, 150.0f, 160.0f, 170.0f, 180.0f};
        float percent = Float.MIN_VALUE;

        try {
            percent = UnitConverter.convertFloat(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }

    public void drawBarGraphVFL(Context context, InBodyResultView inBodyResultView, String value) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            // Casting truncates, so 7.8 is shown as "7"; the bar is positioned from this truncated
            // text.
            value = String.format("%d", (int)convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // No dash substitution here: empty or zero values are shown as they are.
        inBodyResultView.setValue(value);

        int width = 675;
        int height = 130;
        // Eleven boundaries 0–20 in steps of 2, so 10 falls on the long tick 5 drawn by
        // drawVFAGraph.
        float[] graphPercents = {0.0f, 2.0f, 4.0f, 6.0f, 8.0f, 10.0f, 12.0f, 14.0f, 16.0f, 18.0f, 20.0f};
        float percent = Float.MIN_VALUE;

        try {
            percent = UnitConverter.convertFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawVFAGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }

    public void drawBarGraphWT(Context context, InBodyResultView inBodyResultView, String unit, String value) {
        try {
            double convertedFloat = UnitConverter.convertDouble(value);
            value = String.format("%.1f", convertedFloat);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (isEmptyOrZero(value)) {
            inBodyResultView.setValue("-");
        } else {
            inBodyResultView.setValue(value);
        }

        int width = 675;
        int height = 130;
        // Steps of 15 put 85–115 in the normal band; position is parsed from unit.
        float[] graphPercents = {55.0f, 70.0f, 85.0f, 100.0f, 115.0f, 130.0f, 145.0f, 160.0f, 175.0f, 190.0f, 205.0f, 220.0f};
        float percent = Float.MIN_VALUE;

        try {
            percent = UnitConverter.convertFloat(unit);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BarGraphCanvas  canvas = new BarGraphCanvas(context, width, height, percent, graphPercents);
        Bitmap bitmap = canvas.drawGraph();

        inBodyResultView.setImageBitmap(bitmap);
    }
}
