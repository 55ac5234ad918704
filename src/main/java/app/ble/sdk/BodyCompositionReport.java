package app.ble.sdk;

import android.content.Context;
import java.util.Locale;

public class BodyCompositionReport {
    /**
     * This must be set before GetMinMaxValue is called, because the device locale is read from it
     * first.
     */
    public Context context;

    /**
     * 기초대사량(BMR), 표준체중, 골격근량, BMI, 체지방량, 체지방률, 복부지방률(WHR),
     * 체중조절, 체력점수의 기준값과 정상범위를 JSON 문자열로 만든다.
     */
    public String GetMinMaxValue(double age, String gender, double height, double weight, double bodyFat, double skeletalMuscleMass, double percentBodyFat, double bmi, double waistHipRatio, int intVisceralFat) {

        // 기기 언어
        String locale = context.getResources().getConfiguration().locale.toString();
        // The measured BMR comes from lean mass. For example, 70 kg with 14 kg fat gives 56 × 21.6
        // + 370 = 1579.6, shown as "1580".
        String minBMR = String.format(Locale.KOREA, "%.0f",(weight - bodyFat) * 21.6 + 370);
        // Every gender other than "M" takes the female lean fraction 0.77.
        String gendder = gender.equals("M") ? "0.85" : "0.77";

        // BMR 최소, 최대 값
        double heightSquared = (height / 100) * (height / 100);
        // Here `max` is the middle of the standard BMR range. Standard weight (BMI 22) is
        // multiplied by the lean fraction (0.85 or 0.77) and then by 21.6, plus 370. Example: a
        // 170 cm male gives 2.89 × 22 × 0.85 × 21.6 + 370 = 1537.3. The range is then 1384 to
        // 1691.
        double max = heightSquared * 22 * Double.parseDouble(gendder) * 21.6 + 370;
        double minNew = max * 0.9;
        String minNew2 = String.format(Locale.KOREA, "%.0f", minNew);
        String max_value = String.format(Locale.KOREA, "%.0f", max * 1.1);

        // The WHR standard is 0.85 for males and 0.80 for females, with a ±0.05 range.
        double ColWaterFloat = gender.equals("M") ? 0.85 : 0.8; // 표준 복부지방률(WHR)

        String ColWaterMin2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat - 0.05);
        String ColWaterMax2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat + 0.05);
        String ColWaterMean2 = String.format(Locale.KOREA, "%.2f", ColWaterFloat);

        boolean isMale = gender.equals("M");

        double fatpercentmean; // 체지방률 기준값
        // Age may be fractional, as the 5.6 threshold shows. People under 18 get age- and
        // sex-dependent standard fat percentages, and adults get 15 or 23.
        if (age < 18) {
            if (isMale) {
                if (age < 5) fatpercentmean = 17;
                else if (age < 5.6) fatpercentmean = 16;
                else fatpercentmean = 15;
            } else {
                if (age < 4) fatpercentmean = 18;
                else if (age < 5) fatpercentmean = 17;
                else if (age < 9) fatpercentmean = 16;
                else if (age < 10) fatpercentmean = 17;
                else if (age < 11) fatpercentmean = 18;
                else if (age < 12) fatpercentmean = 19;
                else if (age < 13) fatpercentmean = 20;
                else if (age < 14) fatpercentmean = 21;
                else if (age < 15) fatpercentmean = 22;
                else fatpercentmean = 23;
            }
        } else {
            fatpercentmean = isMale ? 15 : 23;
        }

        // Every value is formatted with Locale.KOREA, which uses '.' as the decimal mark. Many
        // strings are later parsed back with Double.parseDouble, and a comma-decimal locale would
        // make that parse throw.
        String fatpctMin = String.format(Locale.KOREA, "%.1f", fatpercentmean - 5);
        String fatpercentmean2 = String.format(Locale.KOREA, "%.1f", fatpercentmean);
        String fatPercentMax = String.format(Locale.KOREA, "%.1f", fatpercentmean + 5);

        // 표준 BMI와 그 범위
        String fatpct_max = "0", fatPctAvg = "0", fatPctMin = "0";
        if (age < 18) {
            // The rows compare height - 1, so each row covers heights one centimetre above its
            // constant; for example, "< 85" matches heights under 86 cm. Rows are first-match, so
            // they must stay in ascending order. Heights from 172 cm up get 22.0.
            if (height - 1 < 85) fatPctAvg = "23.4";
            else if (height - 1 < 86) fatPctAvg = "22.7";
            else if (height - 1 < 87) fatPctAvg = "22.0";
            else if (height - 1 < 88) fatPctAvg = "21.3";
            else if (height - 1 < 89) fatPctAvg = "20.7";
            else if (height - 1 < 90) fatPctAvg = "20.2";
            else if (height - 1 < 91) fatPctAvg = "19.6";
            else if (height - 1 < 92) fatPctAvg = "19.2";
            else if (height - 1 < 93) fatPctAvg = "18.7";
            else if (height - 1 < 94 || height - 1 < 94.1) fatPctAvg = "18.3";
            else if (height - 1 < 95) fatPctAvg = "18.0";
            else if (height - 1 < 95.7) fatPctAvg = "17.7";
            else if (height - 1 < 96) fatPctAvg = "17.6";
            else if (height - 1 < 97) fatPctAvg = "17.3";
            else if (height - 1 < 98) fatPctAvg = "17.0";
            else if (height - 1 < 99) fatPctAvg = "16.8";
            else if (height - 1 < 100) fatPctAvg = "16.5";
            else if (height - 1 < 101) fatPctAvg = "16.3";
            else if (height - 1 < 102) fatPctAvg = "16.2";
            else if (height - 1 < 102.2) fatPctAvg = "16.1";
            else if (height - 1 < 103) fatPctAvg = "16.0";
            else if (height - 1 < 103.7) fatPctAvg = "15.9";
            else if (height - 1 < 105) fatPctAvg = "15.7";
            else if (height - 1 < 106) fatPctAvg = "15.6";
            else if (height - 1 < 108) fatPctAvg = "15.5";
            else if (height - 1 < 109 || height - 1 < 109.6) fatPctAvg = "15.4";
            else if (height - 1 < 116) fatPctAvg = "15.5";
            else if (height - 1 < 118) fatPctAvg = "15.6";
            else if (height - 1 < 120) fatPctAvg = "15.7";
            else if (height - 1 < 121) fatPctAvg = "15.8";
            else if (height - 1 < 122.4) fatPctAvg = "15.9";
            else if (height - 1 < 123) fatPctAvg = "16.0";
            else if (height - 1 < 124) fatPctAvg = "16.1";
            else if (height - 1 < 125) fatPctAvg = "16.2";
            else if (height - 1 < 126) fatPctAvg = "16.3";
            else if (height - 1 < 127) fatPctAvg = "16.4";
            else if (height - 1 < 127.6) fatPctAvg = "16.5";
            else if (height - 1 < 129) fatPctAvg = "16.6";
            else if (height - 1 < 130) fatPctAvg = "16.8";
            else if (height - 1 < 131) fatPctAvg = "16.9";
            else if (height - 1 < 132) fatPctAvg = "17.0";
            else if (height - 1 < 132.3) fatPctAvg = "17.1";
            else if (height - 1 < 133) fatPctAvg = "17.2";
            else if (height - 1 < 134) fatPctAvg = "17.3";
            else if (height - 1 < 135) fatPctAvg = "17.5";
            else if (height - 1 < 136) fatPctAvg = "17.6";
            else if (height - 1 < 137) fatPctAvg = "17.7";
            else if (height - 1 < 137.7) fatPctAvg = "17.9";
            else if (height - 1 < 139) fatPctAvg = "18.0";
            else if (height - 1 < 140) fatPctAvg = "18.2";
            else if (height - 1 < 141) fatPctAvg = "18.3";
            else if (height - 1 < 142) fatPctAvg = "18.5";
            else if (height - 1 < 143) fatPctAvg = "18.6";
            else if (height - 1 < 143.2) fatPctAvg = "18.7";
            else if (height - 1 < 144) fatPctAvg = "18.8";
            else if (height - 1 < 145) fatPctAvg = "18.9";
            else if (height - 1 < 146) fatPctAvg = "19.1";
            else if (height - 1 < 147) fatPctAvg = "19.2";
            else if (height - 1 < 148) fatPctAvg = "19.4";
            else if (height - 1 < 149) fatPctAvg = "19.5";
            else if (height - 1 < 150) fatPctAvg = "19.6";
            else if (height - 1 < 151) fatPctAvg = "19.8";
            else if (height - 1 < 151.7) fatPctAvg = "19.9";
            else if (height - 1 < 153) fatPctAvg = "20.1";
            else if (height - 1 < 154) fatPctAvg = "20.2";
            else if (height - 1 < 155) fatPctAvg = "20.3";
            else if (height - 1 < 155.3) fatPctAvg = "20.4";
            else if (height - 1 < 157) fatPctAvg = "20.6";
            else if (height - 1 < 157.8) fatPctAvg = "20.7";
            else if (height - 1 < 159) fatPctAvg = "20.8";
            else if (height - 1 < 160) fatPctAvg = "20.9";
            else if (height - 1 < 160.5) fatPctAvg = "21.0";
            else if (height - 1 < 162) fatPctAvg = "21.1";
            else if (height - 1 < 163) fatPctAvg = "21.2";
            else if (height - 1 < 163.6) fatPctAvg = "21.3";
            else if (height - 1 < 165) fatPctAvg = "21.4";
            else if (height - 1 < 166) fatPctAvg = "21.5";
            else if (height - 1 < 167) fatPctAvg = "21.6";
            else if (height - 1 < 168) fatPctAvg = "21.7";
            else if (height - 1 < 169) fatPctAvg = "21.8";
            else if (height - 1 < 171) fatPctAvg = "21.9";
            else fatPctAvg = "22.0";
    
            // This re-formats the table string to one decimal and then sets the ±3 BMI range
            // around it. Example: 16.5 gives a range of 13.5 to 19.5.
            fatPctAvg = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg));
            fatPctMin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) - 3);
            fatpct_max = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) + 3);
        } else {
            // For adults, the female standard BMI depends on the device locale string from the
            // context: 21.5 when it contains "en", otherwise 21.0. The adult range is fixed at
            // 18.5–23.0 for both sexes.
            fatPctAvg = isMale ? "22.0" : (!locale.contains("en")) ? "21.0" : "21.5";
            fatpct_max = "23.0";
            fatPctMin = "18.5";
        }

        // The body fat mass range is standard weight × standard fat percent × 0.8 to 1.6. Example:
        // BMI 22, 170 cm, 15% gives 63.58 × 0.15 = 9.54, so the range is 7.6 to 15.3.
        String bfmtmin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * (Double.parseDouble(fatpercentmean2) / 100) * 0.8);
        String bfmtmax = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * (Double.parseDouble(fatpercentmean2) / 100) * 1.6);

        double SmmStd; // 표준 골격근량

        if (age < 18) {
            // The child table clamps at both ends. Every height under 101 cm uses the first row,
            // and 180 cm and up uses the last.
            if (height - 1 < 100) SmmStd = isMale ? 6.28 : 6.24;
            else if (height - 1 < 101) SmmStd = isMale ? 6.35 : 6.31;
            else if (height - 1 < 102) SmmStd = isMale ? 6.42 : 6.46;
            else if (height - 1 < 103) SmmStd = isMale ? 6.62 : 6.54;
            else if (height - 1 < 104) SmmStd = isMale ? 6.72 : 6.63;
            else if (height - 1 < 105) SmmStd = isMale ? 6.82 : 6.73;
            else if (height - 1 < 106) SmmStd = isMale ? 6.92 : 6.84;
            else if (height - 1 < 107) SmmStd = isMale ? 7.04 : 6.95;
            else if (height - 1 < 108) SmmStd = isMale ? 7.16 : 7.07;
            else if (height - 1 < 109) SmmStd = isMale ? 7.3 : 7.2;
            else if (height - 1 < 110) SmmStd = isMale ? 7.52 : 7.34;
            else if (height - 1 < 111) SmmStd = isMale ? 7.67 : 7.49;
            else if (height - 1 < 112) SmmStd = isMale ? 7.83 : 7.64;
            else if (height - 1 < 113) SmmStd = isMale ? 8.0 : 7.81;
            else if (height - 1 < 114) SmmStd = isMale ? 8.18 : 7.98;
            else if (height - 1 < 115) SmmStd = isMale ? 8.36 : 8.16;
            else if (height - 1 < 116) SmmStd = isMale ? 8.55 : 8.35;
            else if (height - 1 < 117) SmmStd = isMale ? 8.76 : 8.54;
            else if (height - 1 < 118) SmmStd = isMale ? 8.97 : 8.75;
            else if (height - 1 < 119) SmmStd = isMale ? 9.18 : 8.96;
            else if (height - 1 < 120) SmmStd = isMale ? 9.41 : 9.18;
            else if (height - 1 < 121) SmmStd = isMale ? 9.65 : 9.41;
            else if (height - 1 < 122) SmmStd = isMale ? 9.89 : 9.65;
            else if (height - 1 < 123) SmmStd = isMale ? 10.14 : 9.9;
            else if (height - 1 < 124) SmmStd = isMale ? 10.41 : 10.15;
            else if (height - 1 < 125) SmmStd = isMale ? 10.68 : 10.42;
            else if (height - 1 < 126) SmmStd = isMale ? 10.95 : 10.56;
            else if (height - 1 < 127) SmmStd = isMale ? 11.24 : 10.84;
            else if (height - 1 < 128) SmmStd = isMale ? 11.54 : 11.12;
            else if (height - 1 < 129) SmmStd = isMale ? 11.84 : 11.42;
            else if (height - 1 < 130) SmmStd = isMale ? 12.16 : 11.72;
            else if (height - 1 < 131) SmmStd = isMale ? 12.48 : 12.03;
            else if (height - 1 < 132) SmmStd = isMale ? 12.81 : 12.2;
            else if (height - 1 < 133) SmmStd = isMale ? 13.14 : 12.52;
            else if (height - 1 < 134) SmmStd = isMale ? 13.49 : 12.85;
            else if (height - 1 < 135) SmmStd = isMale ? 13.85 : 13.19;
            else if (height - 1 < 136) SmmStd = isMale ? 14.21 : 13.53;
            else if (height - 1 < 137) SmmStd = isMale ? 14.58 : 13.89;
            else if (height - 1 < 138) SmmStd = isMale ? 14.96 : 14.07;
            else if (height - 1 < 139) SmmStd = isMale ? 15.34 : 14.44;
            else if (height - 1 < 140) SmmStd = isMale ? 15.74 : 14.81;
            else if (height - 1 < 141) SmmStd = isMale ? 16.14 : 15.18;
            else if (height - 1 < 142) SmmStd = isMale ? 16.55 : 15.57;
            else if (height - 1 < 143) SmmStd = isMale ? 16.96 : 15.96;
            else if (height - 1 < 144) SmmStd = isMale ? 17.39 : 16.16;
            else if (height - 1 < 145) SmmStd = isMale ? 17.82 : 16.56;
            else if (height - 1 < 146) SmmStd = isMale ? 18.25 : 16.96;
            else if (height - 1 < 147) SmmStd = isMale ? 18.7 : 17.38;
            else if (height - 1 < 148) SmmStd = isMale ? 19.15 : 17.79;
            else if (height - 1 < 149) SmmStd = isMale ? 19.61 : 18.22;
            else if (height - 1 < 150) SmmStd = isMale ? 20.07 : 18.65;
            else if (height - 1 < 151) SmmStd = isMale ? 20.79 : 19.18;
            else if (height - 1 < 152) SmmStd = isMale ? 21.26 : 19.61;
            else if (height - 1 < 153) SmmStd = isMale ? 21.72 : 20.05;
            else if (height - 1 < 154) SmmStd = isMale ? 22.19 : 20.48;
            else if (height - 1 < 155) SmmStd = isMale ? 22.66 : 20.63;
            else if (height - 1 < 156) SmmStd = isMale ? 23.14 : 21.07;
            else if (height - 1 < 157) SmmStd = isMale ? 23.62 : 21.51;
            else if (height - 1 < 158) SmmStd = isMale ? 24.1 : 21.64;
            else if (height - 1 < 159) SmmStd = isMale ? 24.58 : 22.08;
            else if (height - 1 < 160) SmmStd = isMale ? 25.06 : 22.51;
            else if (height - 1 < 161) SmmStd = isMale ? 25.54 : 22.95;
            else if (height - 1 < 162) SmmStd = isMale ? 26.03 : 23.39;
            else if (height - 1 < 163) SmmStd = isMale ? 26.51 : 23.83;
            else if (height - 1 < 164) SmmStd = isMale ? 27.0 : 24.27;
            else if (height - 1 < 165) SmmStd = isMale ? 27.48 : 24.71;
            else if (height - 1 < 166) SmmStd = isMale ? 27.97 : 25.15;
            else if (height - 1 < 167) SmmStd = isMale ? 28.45 : 25.58;
            else if (height - 1 < 168) SmmStd = isMale ? 28.93 : 26.02;
            else if (height - 1 < 169) SmmStd = isMale ? 29.41 : 26.45;
            else if (height - 1 < 170) SmmStd = isMale ? 29.89 : 26.89;
            else if (height - 1 < 171) SmmStd = isMale ? 30.36 : 27.32;
            else if (height - 1 < 172) SmmStd = isMale ? 30.83 : 27.74;
            else if (height - 1 < 173) SmmStd = isMale ? 31.3 : 28.16;
            else if (height - 1 < 174) SmmStd = isMale ? 31.76 : 28.58;
            else if (height - 1 < 175) SmmStd = isMale ? 32.22 : 29.0;
            else if (height - 1 < 176) SmmStd = isMale ? 32.67 : 29.41;
            else if (height - 1 < 177) SmmStd = isMale ? 33.12 : 29.81;
            else if (height - 1 < 178) SmmStd = isMale ? 33.56 : 30.21;
            else if (height - 1 < 179) SmmStd = isMale ? 33.99 : 30.6;
            else SmmStd = isMale ? 34.42 : 30.99;
        } else {
            // The adult table starts at 123, so every height under 124 cm shares the first row.
            // Heights from 190 cm up use the last row.
            if (height - 1 < 123) SmmStd = isMale ? 14.82 : 12.54;
            else if (height - 1 < 124) SmmStd = isMale ? 15.09 : 12.78;
            else if (height - 1 < 125) SmmStd = isMale ? 15.37 : 13.02;
            else if (height - 1 < 126) SmmStd = isMale ? 15.65 : 13.26;
            else if (height - 1 < 127) SmmStd = isMale ? 15.93 : 13.5;
            else if (height - 1 < 128) SmmStd = isMale ? 16.21 : 13.75;
            else if (height - 1 < 129) SmmStd = isMale ? 16.5 : 13.99;
            else if (height - 1 < 130) SmmStd = isMale ? 16.78 : 14.24;
            else if (height - 1 < 131) SmmStd = isMale ? 17.07 : 14.49;
            else if (height - 1 < 132) SmmStd = isMale ? 17.37 : 14.75;
            else if (height - 1 < 133) SmmStd = isMale ? 17.66 : 15.0;
            else if (height - 1 < 134) SmmStd = isMale ? 17.96 : 15.26;
            else if (height - 1 < 135) SmmStd = isMale ? 18.26 : 15.52;
            else if (height - 1 < 136) SmmStd = isMale ? 18.56 : 15.78;
            else if (height - 1 < 137) SmmStd = isMale ? 18.86 : 16.04;
            else if (height - 1 < 138) SmmStd = isMale ? 19.17 : 16.3;
            else if (height - 1 < 139) SmmStd = isMale ? 19.47 : 16.57;
            else if (height - 1 < 140) SmmStd = isMale ? 19.78 : 16.84;
            else if (height - 1 < 141) SmmStd = isMale ? 20.1 : 17.11;
            else if (height - 1 < 142) SmmStd = isMale ? 20.41 : 17.38;
            else if (height - 1 < 143) SmmStd = isMale ? 20.73 : 17.65;
            else if (height - 1 < 144) SmmStd = isMale ? 21.05 : 17.93;
            else if (height - 1 < 145) SmmStd = isMale ? 21.37 : 18.21;
            else if (height - 1 < 146) SmmStd = isMale ? 21.69 : 18.49;
            else if (height - 1 < 147) SmmStd = isMale ? 22.02 : 18.77;
            else if (height - 1 < 148) SmmStd = isMale ? 22.34 : 19.05;
            else if (height - 1 < 149) SmmStd = isMale ? 22.67 : 19.34;
            else if (height - 1 < 150) SmmStd = isMale ? 23.01 : 19.62;
            else if (height - 1 < 151) SmmStd = isMale ? 23.34 : 19.91;
            else if (height - 1 < 152) SmmStd = isMale ? 23.68 : 20.2;
            else if (height - 1 < 153) SmmStd = isMale ? 24.02 : 20.5;
            else if (height - 1 < 154) SmmStd = isMale ? 24.36 : 20.79;
            else if (height - 1 < 155) SmmStd = isMale ? 24.7 : 21.09;
            else if (height - 1 < 156) SmmStd = isMale ? 25.05 : 21.39;
            else if (height - 1 < 157) SmmStd = isMale ? 25.39 : 21.69;
            else if (height - 1 < 158) SmmStd = isMale ? 25.74 : 21.99;
            else if (height - 1 < 159) SmmStd = isMale ? 26.1 : 22.3;
            else if (height - 1 < 160) SmmStd = isMale ? 26.45 : 22.6;
            else if (height - 1 < 161) SmmStd = isMale ? 26.81 : 22.91;
            else if (height - 1 < 162) SmmStd = isMale ? 27.17 : 23.22;
            else if (height - 1 < 163) SmmStd = isMale ? 27.53 : 23.53;
            else if (height - 1 < 164) SmmStd = isMale ? 27.89 : 23.85;
            else if (height - 1 < 165) SmmStd = isMale ? 28.26 : 24.16;
            else if (height - 1 < 166) SmmStd = isMale ? 28.62 : 24.48;
            else if (height - 1 < 167) SmmStd = isMale ? 28.99 : 24.8;
            else if (height - 1 < 169) SmmStd = isMale ? 29.74 : 25.45;
            else if (height - 1 < 170) SmmStd = isMale ? 30.12 : 25.77;
            else if (height - 1 < 171) SmmStd = isMale ? 30.5 : 26.1;
            else if (height - 1 < 172) SmmStd = isMale ? 30.88 : 26.43;
            else if (height - 1 < 173) SmmStd = isMale ? 31.26 : 26.76;
            else if (height - 1 < 174) SmmStd = isMale ? 31.65 : 27.1;
            else if (height - 1 < 175) SmmStd = isMale ? 32.03 : 27.43;
            else if (height - 1 < 176) SmmStd = isMale ? 32.43 : 27.77;
            else if (height - 1 < 177) SmmStd = isMale ? 32.82 : 28.11;
            else if (height - 1 < 178) SmmStd = isMale ? 33.21 : 28.45;
            else if (height - 1 < 179) SmmStd = isMale ? 33.61 : 28.79;
            else if (height - 1 < 180) SmmStd = isMale ? 34.01 : 29.14;
            else if (height - 1 < 181) SmmStd = isMale ? 34.41 : 29.48;
            else if (height - 1 < 182) SmmStd = isMale ? 34.81 : 29.83;
            else if (height - 1 < 183) SmmStd = isMale ? 35.22 : 30.18;
            else if (height - 1 < 184) SmmStd = isMale ? 35.63 : 30.54;
            else if (height - 1 < 185) SmmStd = isMale ? 36.04 : 30.89;
            else if (height - 1 < 186) SmmStd = isMale ? 36.45 : 31.25;
            else if (height - 1 < 187) SmmStd = isMale ? 36.86 : 31.6;
            else if (height - 1 < 188) SmmStd = isMale ? 37.28 : 31.97;
            else if (height - 1 < 189) SmmStd = isMale ? 37.7 : 32.33;
            else SmmStd = isMale ? 38.12 : 32.69;
        }

        // The skeletal muscle range is ±10% of the table value.
        String smmMin = String.format(Locale.KOREA, "%.1f", 0.9 * SmmStd);
        String smmMax = String.format(Locale.KOREA, "%.1f", 1.1 * SmmStd);

        // 표준체중 범위
        String wtMin = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * 0.85);
        // The standard weight range is 85% to 115% of BMI-standard weight. Example: 63.58 kg gives
        // 54.0 to 73.1.
        String wtMax = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatPctAvg) * heightSquared * 1.15);

        // 표준 제지방량, 표준 체지방량
        double idealFfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.85;
        double idealBfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.15;
        if (!isMale) {
            idealFfm = 0.77 * (Double.parseDouble(fatPctAvg) * heightSquared);
            idealBfm = Double.parseDouble(fatPctAvg) * heightSquared * 0.23;
        }
        double standardWeight = Double.parseDouble(fatPctAvg) * heightSquared;
        double fatFreeMass = weight - bodyFat;

        // 지방조절량
        String fatControl = String.format(Locale.KOREA, "%.1f", idealBfm - bodyFat);
        String fitnessScore = "0";
        if (fatFreeMass >= idealFfm && weight <= standardWeight) {
            fatControl = String.format(Locale.KOREA, "%.1f", standardWeight - weight);
        } else if (fatFreeMass >= idealFfm && weight >= standardWeight && percentBodyFat <= Double.parseDouble(fatpercentmean2)) {
            fatControl = "0";
        } else if (fatFreeMass >= idealFfm && weight >= standardWeight && percentBodyFat >= Double.parseDouble(fatpercentmean2)) {
            if (isMale) {
                fatControl = String.format(Locale.KOREA, "%.1f", (bodyFat * 100 - weight * 15) / 85);
            } else {
                fatControl = String.format(Locale.KOREA, "%.1f", (100 * bodyFat - 23 * weight) / 77);
            }
            // The result is forced negative so that fat control always reads as a loss in this
            // branch. A value at or below zero is left as it is.
            if (Double.parseDouble(fatControl) > 0) {
                fatControl = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatControl) * -1);
            }
        }

        // 근육조절량
        String muscleControl;
        if (SmmStd - skeletalMuscleMass > 0) {
            muscleControl = String.format(Locale.KOREA, "%.1f", standardWeight - weight - Double.parseDouble(fatControl));
        } else {
            muscleControl = "0";
        }

        // 제지방량 지수, 체력점수
        double ffmi = fatFreeMass / (height * height) * 10000;
        if (isMale) {
            // Each step is rounded to a whole number before the next adjustment, so rounding
            // happens up to three times: the base score, the FFMI penalty, and the age bonus.
            fitnessScore = String.format(Locale.KOREA, "%.0f", (2 * bmi - 3 * percentBodyFat) / 1.803 + 80);
            if (ffmi < 18.7) {
                fitnessScore = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + (ffmi - 18.7) * 2.5);
            }
        } else if (gender.equals("F")) {
            fitnessScore = String.format(Locale.KOREA, "%.0f", (2 * bmi - 3 * percentBodyFat + 26) / 1.803 + 80);
            if (ffmi < 16.2) {
                fitnessScore = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + (ffmi - 16.2) * 2.5);
            }
        }
        // Each year over 50 adds 0.1 points. For example, age 70 adds 2.
        double ageBonus = age > 50 ? (age - 50) * 0.1 : 0;
        String fitnessScore2 = String.format(Locale.KOREA, "%.0f", Double.parseDouble(fitnessScore) + ageBonus);
        // The score is raised to at least 55 only for ages above 60.
        String fitnessScore3 = Double.parseDouble(fitnessScore2) < 55 && age > 60 ? "55" : fitnessScore2;

        // 체중조절량
        String weightControl = String.format(Locale.KOREA, "%.1f", Double.parseDouble(fatControl) + Double.parseDouble(muscleControl));
        String sIdealFfm = String.format(Locale.KOREA, "%.1f", idealFfm);
        String sIdealBfm = String.format(Locale.KOREA, "%.1f", idealBfm);
        // The bounds passed here are the rounded values parsed back from their strings, so the
        // interpretation sees the same numbers that appear in the JSON.
        String interpretation = getInterpretation(weight, Double.parseDouble(wtMin), Double.parseDouble(wtMax), standardWeight, skeletalMuscleMass, Double.parseDouble(smmMin),
                Double.parseDouble(smmMax), SmmStd, bodyFat, idealBfm, percentBodyFat, Double.parseDouble(fatpctMin), Double.parseDouble(fatPercentMax), gender, age, locale)
                .replaceAll("\n", "<BR>");

        // The JSON is built by string concatenation. The raw doubles (height, weight, and so on)
        // go through Double.toString, so 170 is written as "170.0", not through the KOREA
        // formatter. Newlines in the interpretation were turned into <BR> above because a raw
        // newline is not allowed inside a JSON string.
        return "{\"IsComplete\":1,\"HT\":\"" + height + "\",\"WT\":\"" + weight + "\",\"BFM\":\"" + bodyFat + "\",\"SMM\":\"" + skeletalMuscleMass
                + "\",\"PBF\":\"" + percentBodyFat + "\",\"BMI\":\"" + bmi + "\",\"WHR\":\"" + waistHipRatio + "\",\"GENDER\":\"" + gender
                + "\",\"VFL\":\"" + intVisceralFat + "\",\"WT_MIN\":\"" + wtMin + "\",\"WT_MAX\":\"" + wtMax + "\",\"SMM_MIN\":\"" + smmMin
                + "\",\"SMM_MAX\":\"" + smmMax + "\",\"BFM_MIN\":\"" + bfmtmin + "\",\"BFM_MAX\":\"" + bfmtmax
                + "\",\"VFL_MIN\":\"1\",\"VFL_MAX\":\"20\",\"IBMI\":\"" + fatPctAvg + "\",\"BMI_MIN\":\"" + fatPctMin
                + "\",\"BMI_MAX\":\"" + fatpct_max + "\",\"IPBF\":\"" + fatpercentmean2 + "\",\"PBF_MIN\":\"" + fatpctMin + "\",\"PBF_MAX\":\""
                + fatPercentMax + "\",\"IWHR\":\"" + ColWaterMean2 + "\",\"WHR_MIN\":\"" + ColWaterMin2 + "\",\"WHR_MAX\":\"" + ColWaterMax2 + "\",\"BMR\":\""
                + minBMR + "\",\"BMR_MIN\":\"" + minNew2 + "\",\"BMR_MAX\":\"" + max_value + "\",\"WC\":\"" + weightControl + "\",\"MC\":\"" + muscleControl
                + "\",\"FC\":\"" + fatControl + "\",\"FS\":\"" + fitnessScore3 + "\",\"IBFM\":\"" + sIdealBfm + "\",\"IFFM\":\"" + sIdealFfm
                + "\",\"MAX_WT\":\"" + String.format(Locale.KOREA, "%.0f", 2.05 * standardWeight)
                + "\",\"MIN_WT\":\"" + String.format(Locale.KOREA, "%.0f", standardWeight * 0.55)
                + "\",\"MAX_SMM\":\"" + String.format(Locale.KOREA, "%.0f", 1.7 * SmmStd)
                + "\",\"MIN_SMM\":\"" + String.format(Locale.KOREA, "%.0f", SmmStd * 0.7)
                + "\",\"MAX_BFM\":\"" + String.format(Locale.KOREA, "%.0f", 5.2 * idealBfm)
                + "\",\"MIN_BFM\":\"" + String.format(Locale.KOREA, "%.0f", idealBfm * 0.4)
                + "\",\"MAX_BMI\":\"" + 55.0 + "\",\"MIN_BMI\":\"" + 10.0 + "\",\"MAX_PBF\":\""
                + (Double.parseDouble(fatpercentmean2) + 35.0) + "\",\"MIN_PBF\":\"" + (Double.parseDouble(fatpercentmean2) - 15.0)
                + "\",\"Interpretation\":\"" + interpretation + "\"}";
    }

}
