package app.ble;

import android.content.Context;
import java.util.Locale;

public class InBodySdk {

    /**
     * This must be set before GetMinMaxValueWithEtc is called; its locale is read there.
     */
    public Context context;

    //------------------------------------------------------------------------
    // Builds the JSON result with the measured values, their ideal ranges,
    // the control values and the interpretation text.
    //------------------------------------------------------------------------

    public String GetMinMaxValueWithEtc(double age, String gender, double ht, double weight, double bodyfatmass, double skeletalmusclemass, double pbf, double bmi, double as, int vfl, String etc)
    {
        double ffm = 0, bmi_1 = 0;
        double fmass = 0;
        double ideal_weight_1_max = 0, ideal_weight_1_min = 0;
        double height = 0;
        double bfm_1_max =0, bfm_1_min=0;
        double smm_1 = 0, smm_1_min=0, smm_1_max=0,ibw_1_max=0;
        String bmr_1_max ="0",bmr_1_min ="0",fc_val = "0" ,fs_val ="0", mc_val ="0", wc_val= "0";
        String ibmi, ihp, sbw, sfw, ssbw, sbmi, sfat, sbf, whipr, smsm, sfsm, ifm, ifs;

        String bmr;

        // The locale string picks the adult female ideal BMI and is passed on to the
        // interpretation. A null context throws here before anything is computed.
        String LangStr = this.context.getResources().getConfiguration().locale.toString();
        // bmr

        ffm = weight - bodyfatmass;

        // All numbers are formatted with Locale.KOREA, which uses '.' as the decimal mark. Many of
        // these strings are parsed back with Double.parseDouble, and a comma-decimal locale would
        // make those parses throw. BMR = 370 + 21.6 * fat-free mass: weight 70 and BFM 14 give 370
        // + 21.6 * 56 = 1579.6, shown as "1580".
        bmr = String.format(Locale.KOREA,"%.0f",(370.0 + (21.6*ffm)));

        // ideal bmr range

        height = ht/100;

        // The ideal BMR uses the ideal weight at BMI 22 times a lean fraction of 0.85 for males
        // and 0.77 for everyone else. For 1.70 m male: 2.89 * 22 * 0.85 = 54.0; 54.0 * 21.6 + 370
        // = 1537. That gives a range of "1384" to "1691". bmi_1 is reused for the BMI table below,
        // so it must be formatted here first.
        if(gender.equals("M")) {
            bmi_1 = height * height * 22 * 0.85 * 21.6 + 370.0;
        }else{
            bmi_1 = height * height * 22 * 0.77 * 21.6 + 370.0;
        }

        bmr_1_min = String.format(Locale.KOREA,"%.0f",bmi_1*0.9);
        bmr_1_max = String.format(Locale.KOREA,"%.0f",bmi_1*1.1);

        if(gender.equals("M")){
            whipr = String.format(Locale.KOREA,"%.2f",0.85);
        }
        else
            whipr = String.format(Locale.KOREA,"%.2f",0.80);


        // A numeric copy of the ideal ratio, used to build the range strings.
        double whipr_val = 0.80;
        if(gender.equals("M")){
            whipr_val = 0.85;
        }

        // The normal waist-hip ratio range is the ideal +/-0.05: 0.80 to 0.90 for males and 0.75
        // to 0.85 otherwise.
        String whipr_min = String.format(Locale.KOREA,"%.2f",whipr_val - 0.05);
        String whipr_max = String.format(Locale.KOREA,"%.2f",whipr_val + 0.05);

        // pbf
        double PBF_val =0.0;

        boolean bg = gender.equals("M");
        // For under-18 females (any gender other than "M") the ideal PBF steps with age in years,
        // which may be fractional. From age 15 up to 18 it is already the adult 23.
        if (age < 18){
            if(bg == false) {
                if (age < 4) {
                    PBF_val = 18.0;
                }
                else if (4 <= age && age < 5 ) {
                    PBF_val = 17.0;
                }
                else if (5 <= age && age < 9 ) {
                    PBF_val = 16.0;
                }
                else if (9 <= age && age < 10 ) {
                    PBF_val = 17.0;
                }
                else if (10 <= age && age < 11 ) {
                    PBF_val = 18.0;
                }
                else if (11 <= age && age < 12 ) {
                    PBF_val = 19.0;
                }
                else if (12 <= age && age < 13 ) {
                    PBF_val = 20.0;
                }
                else if (13 <= age && age < 14 ) {
                    PBF_val = 21.0;
                }
                else if (14 <= age && age < 15 ) {
                    PBF_val = 22.0;
                }
                else
                    PBF_val = 23.0;
            }
            else{
                // Under-18 males: 17 below age 5, 16 from 5 up to 5.6, and 15 after that, the same
                // as adult males.
                if      ( age < 5.0) {
                    PBF_val = 17.0;
                }
                else if ( 5.0<= age && age < 5.6) {
                    PBF_val = 16.0;
                }
                else
                    PBF_val = 15.0;
            }
        }
        else{
            if(bg == false) {
                PBF_val = 23;
            } else{
                PBF_val = 15;
            }
        }

        // The normal body fat range is the ideal +/-5 points, e.g. 15.0 gives 10.0 to 20.0.
        ihp = String.format(Locale.KOREA,"%.1f",PBF_val);
        sbf = String.format(Locale.KOREA,"%.1f",PBF_val - 5.0);
        sfat = String.format(Locale.KOREA,"%.1f",PBF_val + 5.0);

        // height in cm minus 1, used for the lookup tables
        double ht_1 = ht - 1.0;

        // Every height table compares ht - 1, so a 150 cm child is looked up as 149. Branches are
        // tested top-down with strict "<", so thresholds must stay ascending. The ideal BMI values
        // dip to 15.4 near 109.6 and then rise again.
        if (age < 18) {
            if (ht_1 < 85) {
                bmi_1 = 23.4;
            }
            else if (ht_1 < 86) {
                bmi_1 = 22.7;
            }
            else if (ht_1 < 87) {
                bmi_1 = 22.0;
            }
            else if (ht_1 < 88) {
                bmi_1 = 21.3;
            }
            else if (ht_1 < 89) {
                bmi_1 = 20.7;
            }
            else if (ht_1 < 90) {
                bmi_1 = 20.2;
            }
            else if (ht_1 < 91) {
                bmi_1 = 19.6;
            }
            else if (ht_1 < 92) {
                bmi_1 = 19.2;
            }
            else if (ht_1 < 93) {
                bmi_1 = 18.7;
            }
            else if (ht_1 < 94.1) {
                bmi_1 = 18.3;
            }
            else if (ht_1 < 95) {
                bmi_1 = 18.0;
            }
            else if (ht_1 < 95.7) {
                bmi_1 = 17.7;
            }
            else if (ht_1 < 96) {
                bmi_1 = 17.6;
            }
            else if (ht_1 < 97) {
                bmi_1 = 17.3;
            }
            else if (ht_1 < 98) {
                bmi_1 = 17.0;
            }
            else if (ht_1 < 99) {
                bmi_1 = 16.8;
            }
            else if (ht_1 < 100) {
                bmi_1 = 16.5;
            }
            else if (ht_1 < 101) {
                bmi_1 = 16.3;
            }
            else if (ht_1 < 102) {
                bmi_1 = 16.2;
            }
            else if (ht_1 < 102.2) {
                bmi_1 = 16.1;
            }
            else if (ht_1 < 103) {
                bmi_1 = 16.0;
            }
            else if (ht_1 < 103.7) {
                bmi_1 = 15.9;
            }
            else if (ht_1 < 105) {
                bmi_1 = 15.7;
            }
            else if (ht_1 < 106) {
                bmi_1 = 15.6;
            }
            else if (ht_1 < 108) {
                bmi_1 = 15.5;
            }
            else if (ht_1 < 109.6) {
                bmi_1 = 15.4;
            }
            else if (ht_1 < 116) {
                bmi_1 = 15.5;
            }
            else if (ht_1 < 118) {
                bmi_1 = 15.6;
            }
            else if (ht_1 < 120) {
                bmi_1 = 15.7;
            }
            else if (ht_1 < 121) {
                bmi_1 = 15.8;
            }
            else if (ht_1 < 122.4) {
                bmi_1 = 15.9;
            }
            else if (ht_1 < 123) {
                bmi_1 = 16.0;
            }
            else if (ht_1 < 124) {
                bmi_1 = 16.1;
            }
            else if (ht_1 < 125) {
                bmi_1 = 16.2;
            }
            else if (ht_1 < 126) {
                bmi_1 = 16.3;
            }
            else if (ht_1 < 127) {
                bmi_1 = 16.4;
            }
            else if (ht_1 < 127.6) {
                bmi_1 = 16.5;
            }
            else if (ht_1 < 129) {
                bmi_1 = 16.6;
            }
            else if (ht_1 < 130) {
                bmi_1 = 16.8;
            }
            else if (ht_1 < 131) {
                bmi_1 = 16.9;
            }
            else if (ht_1 < 132) {
                bmi_1 = 17.0;
            }
            else if (ht_1 < 132.3) {
                bmi_1 = 17.1;
            }
            else if (ht_1 < 133) {
                bmi_1 = 17.2;
            }
            else if (ht_1 < 134) {
                bmi_1 = 17.3;
            }
            else if (ht_1 < 135) {
                bmi_1 = 17.5;
            }
            else if (ht_1 < 136) {
                bmi_1 = 17.6;
            }
            else if (ht_1 < 137) {
                bmi_1 = 17.7;
            }
            else if (ht_1 < 137.7) {
                bmi_1 = 17.9;
            }
            else if (ht_1 < 139) {
                bmi_1 = 18.0;
            }
            else if (ht_1 < 140) {
                bmi_1 = 18.2;
            }
            else if (ht_1 < 141) {
                bmi_1 = 18.3;
            }
            else if (ht_1 < 142) {
                bmi_1 = 18.5;
            }
            else if (ht_1 < 143) {
                bmi_1 = 18.6;
            }
            else if (ht_1 < 143.2) {
                bmi_1 = 18.7;
            }
            else if (ht_1 < 144) {
                bmi_1 = 18.8;
            }
            else if (ht_1 < 145) {
                bmi_1 = 18.9;
            }
            else if (ht_1 < 146) {
                bmi_1 = 19.1;
            }
            else if (ht_1 < 147) {
                bmi_1 = 19.2;
            }
            else if (ht_1 < 148) {
                bmi_1 = 19.4;
            }
            else if (ht_1 < 149) {
                bmi_1 = 19.5;
            }
            else if (ht_1 < 150) {
                bmi_1 = 19.6;
            }
            else if (ht_1 < 151) {
                bmi_1 = 19.8;
            }
            else if (ht_1 < 151.7) {
                bmi_1 = 19.9;
            }
            else if (ht_1 < 153) {
                bmi_1 = 20.1;
            }
            else if (ht_1 < 154) {
                bmi_1 = 20.2;
            }
            else if (ht_1 < 155) {
                bmi_1 = 20.3;
            }
            else if (ht_1 < 155.3) {
                bmi_1 = 20.4;
            }
            else if (ht_1 < 157) {
                bmi_1 = 20.6;
            }
            else if (ht_1 < 157.8) {
                bmi_1 = 20.7;
            }
            else if (ht_1 < 159) {
                bmi_1 = 20.8;
            }
            else if (ht_1 < 160) {
                bmi_1 = 20.9;
            }
            else if (ht_1 < 160.5) {
                bmi_1 = 21.0;
            }
            else if (ht_1 < 162) {
                bmi_1 = 21.1;
            }
            else if (ht_1 < 163) {
                bmi_1 = 21.2;
            }
            else if (ht_1 < 163.6) {
                bmi_1 = 21.3;
            }
            else if (ht_1 < 165) {
                bmi_1 = 21.4;
            }
            else if (ht_1 < 166) {
                bmi_1 = 21.5;
            }
            else if (ht_1 < 167) {
                bmi_1 = 21.6;
            }
            else if (ht_1 < 168) {
                bmi_1 = 21.7;
            }
            else if (ht_1 < 169) {
                bmi_1 = 21.8;
            }
            else if (ht_1 < 171) {
                bmi_1 = 21.9;
            }
            else
                bmi_1 = 22;

            // Child BMI range is the table value +/-3, e.g. 16.5 gives 13.5 to 19.5.
            ibmi = String.format(Locale.KOREA,"%.1f",bmi_1);
            ssbw = String.format(Locale.KOREA,"%.1f",bmi_1 - 3.0);
            sbmi = String.format(Locale.KOREA,"%.1f",bmi_1 + 3.0);
        }
        else{
            // Adults get fixed values instead of the table. For non-male adults the ideal is 21.5
            // when the locale string contains "en" anywhere and 21.0 otherwise. The range is
            // always 18.5 to 23.0.
            if(gender.equals(("M"))){
                ibmi= "22.0";
            }
            else{
                if(LangStr.contains("en")){
                    ibmi= "21.5";
                }else {
                    ibmi= "21.0";
                }
            }
            ssbw= "18.5";
            sbmi = "23.0";
        }

        // Ideal fat mass = ideal BMI * height² * ideal PBF. Example: 22 * 2.89 * 0.15 = 9.54 kg.
        // The graph range is then 7.6 to 15.3 (x0.8 and x1.6).
        double bfm_1 = Double.parseDouble(ibmi) * (height * height) * (Double.parseDouble(ihp) / 100);

        bfm_1_max = bfm_1 * 1.6;
        bfm_1_min = bfm_1 * 0.8;

        // ideal skeletal muscle mass (male : female)
        if (age < 18){
            // Each branch holds male and female ideal muscle mass. Any gender other than "M" takes
            // the second value. The child table starts at ht_1 < 100 and the adult table at ht_1 <
            // 123; heights past the last step take the top value.
            if      ( ht_1 < 100) {
                smm_1 = gender.equals("M") ? 6.28 : 6.24;
            }
            else if ( ht_1 < 101) {
                smm_1 = gender.equals("M") ? 6.35 : 6.31;
            }
            else if ( ht_1 < 102) {
                smm_1 = gender.equals("M") ? 6.42 : 6.46;
            }
            else if ( ht_1 < 103) {
                smm_1 = gender.equals("M") ? 6.62 : 6.54;
            }
            else if ( ht_1 < 104) {
                smm_1 = gender.equals("M") ? 6.72 : 6.63;
            }
            else if ( ht_1 < 105) {
                smm_1 = gender.equals("M") ? 6.82 : 6.73;
            }
            else if ( ht_1 < 106) {
                smm_1 = gender.equals("M") ? 6.92 : 6.84;
            }
            else if ( ht_1 < 107) {
                smm_1 = gender.equals("M") ? 7.04 : 6.95;
            }
            else if ( ht_1 < 108) {
                smm_1 = gender.equals("M") ? 7.16 : 7.07;
            }
            else if ( ht_1 < 109) {
                smm_1 = gender.equals("M") ? 7.30 : 7.20;
            }
            else if ( ht_1 < 110) {
                smm_1 = gender.equals("M") ? 7.52 : 7.34;
            }
            else if ( ht_1 < 111) {
                smm_1 = gender.equals("M") ? 7.67 : 7.49;
            }
            else if ( ht_1 < 112) {
                smm_1 = gender.equals("M") ? 7.83 : 7.64;
            }
            else if ( ht_1 < 113) {
                smm_1 = gender.equals("M") ? 8.00 : 7.81;
            }
            else if ( ht_1 < 114) {
                smm_1 = gender.equals("M") ? 8.18 : 7.98;
            }
            else if ( ht_1 < 115) {
                smm_1 = gender.equals("M") ? 8.36 : 8.16;
            }
            else if ( ht_1 < 116) {
                smm_1 = gender.equals("M") ? 8.55 : 8.35;
            }
            else if ( ht_1 < 117) {
                smm_1 = gender.equals("M") ? 8.76 : 8.54;
            }
            else if ( ht_1 < 118) {
                smm_1 = gender.equals("M") ? 8.97 : 8.75;
            }
            else if ( ht_1 < 119) {
                smm_1 = gender.equals("M") ? 9.18 : 8.96;
            }
            else if ( ht_1 < 120) {
                smm_1 = gender.equals("M") ? 9.41 : 9.18;
            }
            else if ( ht_1 < 121) {
                smm_1 = gender.equals("M") ? 9.65 : 9.41;
            }
            else if ( ht_1 < 122) {
                smm_1 = gender.equals("M") ? 9.89 : 9.65;
            }
            else if ( ht_1 < 123) {
                smm_1 = gender.equals("M") ? 10.14 : 9.90;
            }
            else if ( ht_1 < 124) {
                smm_1 = gender.equals("M") ? 10.41 : 10.15;
            }
            else if ( ht_1 < 125) {
                smm_1 = gender.equals("M") ? 10.68 : 10.42;
            }
            else if ( ht_1 < 126) {
                smm_1 = gender.equals("M") ? 10.95 : 10.56;
            }
            else if ( ht_1 < 127) {
                smm_1 = gender.equals("M") ? 11.24 : 10.84;
            }
            else if ( ht_1 < 128) {
                smm_1 = gender.equals("M") ? 11.54 : 11.12;
            }
            else if ( ht_1 < 129) {
                smm_1 = gender.equals("M") ? 11.84 : 11.42;
            }
            else if ( ht_1 < 130) {
                smm_1 = gender.equals("M") ? 12.16 : 11.72;
            }
            else if ( ht_1 < 131) {
                smm_1 = gender.equals("M") ? 12.48 : 12.03;
            }
            else if ( ht_1 < 132) {
                smm_1 = gender.equals("M") ? 12.81 : 12.20;
            }
            else if ( ht_1 < 133) {
                smm_1 = gender.equals("M") ? 13.14 : 12.52;
            }
            else if ( ht_1 < 134) {
                smm_1 = gender.equals("M") ? 13.49 : 12.85;
            }
            else if ( ht_1 < 135) {
                smm_1 = gender.equals("M") ? 13.85 : 13.19;
            }
            else if ( ht_1 < 136) {
                smm_1 = gender.equals("M") ? 14.21 : 13.53;
            }
            else if ( ht_1 < 137) {
                smm_1 = gender.equals("M") ? 14.58 : 13.89;
            }
            else if ( ht_1 < 138) {
                smm_1 = gender.equals("M") ? 14.96 : 14.07;
            }
            else if ( ht_1 < 139) {
                smm_1 = gender.equals("M") ? 15.34 : 14.44;
            }
            else if ( ht_1 < 140) {
                smm_1 = gender.equals("M") ? 15.74 : 14.81;
            }
            else if ( ht_1 < 141) {
                smm_1 = gender.equals("M") ? 16.14 : 15.18;
            }
            else if ( ht_1 < 142) {
                smm_1 = gender.equals("M") ? 16.55 : 15.57;
            }
            else if ( ht_1 < 143) {
                smm_1 = gender.equals("M") ? 16.96 : 15.96;
            }
            else if ( ht_1 < 144) {
                smm_1 = gender.equals("M") ? 17.39 : 16.16;
            }
            else if ( ht_1 < 145) {
                smm_1 = gender.equals("M") ? 17.82 : 16.56;
            }
            else if ( ht_1 < 146) {
                smm_1 = gender.equals("M") ? 18.25 : 16.96;
            }
            else if ( ht_1 < 147) {
                smm_1 = gender.equals("M") ? 18.70 : 17.38;
            }
            else if ( ht_1 < 148) {
                smm_1 = gender.equals("M") ? 19.15 : 17.79;
            }
            else if ( ht_1 < 149) {
                smm_1 = gender.equals("M") ? 19.61 : 18.22;
            }
            else if ( ht_1 < 150) {
                smm_1 = gender.equals("M") ? 20.07 : 18.65;
            }
            else if ( ht_1 < 151) {
                smm_1 = gender.equals("M") ? 20.79 : 19.18;
            }
            else if ( ht_1 < 152) {
                smm_1 = gender.equals("M") ? 21.26 : 19.61;
            }
            else if ( ht_1 < 153) {
                smm_1 = gender.equals("M") ? 21.72 : 20.05;
            }
            else if ( ht_1 < 154) {
                smm_1 = gender.equals("M") ? 22.19 : 20.48;
            }
            else if ( ht_1 < 155) {
                smm_1 = gender.equals("M") ? 22.66 : 20.63;
            }
            else if ( ht_1 < 156) {
                smm_1 = gender.equals("M") ? 23.14 : 21.07;
            }
            else if ( ht_1 < 157) {
                smm_1 = gender.equals("M") ? 23.62 : 21.51;
            }
            else if ( ht_1 < 158) {
                smm_1 = gender.equals("M") ? 24.10 : 21.64;
            }
            else if ( ht_1 < 159) {
                smm_1 = gender.equals("M") ? 24.58 : 22.08;
            }
            else if ( ht_1 < 160) {
                smm_1 = gender.equals("M") ? 25.06 : 22.51;
            }
            else if ( ht_1 < 161) {
                smm_1 = gender.equals("M") ? 25.54 : 22.95;
            }
            else if ( ht_1 < 162) {
                smm_1 = gender.equals("M") ? 26.03 : 23.39;
            }
            else if ( ht_1 < 163) {
                smm_1 = gender.equals("M") ? 26.51 : 23.83;
            }
            else if ( ht_1 < 164) {
                smm_1 = gender.equals("M") ? 27.00 : 24.27;
            }
            else if ( ht_1 < 165) {
                smm_1 = gender.equals("M") ? 27.48 : 24.71;
            }
            else if ( ht_1 < 166) {
                smm_1 = gender.equals("M") ? 27.97 : 25.15;
            }
            else if ( ht_1 < 167) {
                smm_1 = gender.equals("M") ? 28.45 : 25.58;
            }
            else if ( ht_1 < 168) {
                smm_1 = gender.equals("M") ? 28.93 : 26.02;
            }
            else if ( ht_1 < 169) {
                smm_1 = gender.equals("M") ? 29.41 : 26.45;
            }
            else if ( ht_1 < 170) {
                smm_1 = gender.equals("M") ? 29.89 : 26.89;
            }
            else if ( ht_1 < 171) {
                smm_1 = gender.equals("M") ? 30.36 : 27.32;
            }
            else if ( ht_1 < 172) {
                smm_1 = gender.equals("M") ? 30.83 : 27.74;
            }
            else if ( ht_1 < 173) {
                smm_1 = gender.equals("M") ? 31.30 : 28.16;
            }
            else if ( ht_1 < 174) {
                smm_1 = gender.equals("M") ? 31.76 : 28.58;
            }
            else if ( ht_1 < 175) {
                smm_1 = gender.equals("M") ? 32.22 : 29.00;
            }
            else if ( ht_1 < 176) {
                smm_1 = gender.equals("M") ? 32.67 : 29.41;
            }
            else if ( ht_1 < 177) {
                smm_1 = gender.equals("M") ? 33.12 : 29.81;
            }
            else if ( ht_1 < 178) {
                smm_1 = gender.equals("M") ? 33.56 : 30.21;
            }
            else if ( ht_1 < 179) {
                smm_1 = gender.equals("M") ? 33.99 : 30.60;
            }
            else{
                smm_1 = gender.equals("M") ? 34.42 : 30.99;
            }
        }
        else{
            if (ht_1 < 123) {
                smm_1 = gender.equals("M") ? 14.82 : 12.54;
            }
            else if (ht_1 < 124) {
                smm_1 = gender.equals("M") ? 15.09 : 12.78;
            }
            else if (ht_1 < 125) {
                smm_1 = gender.equals("M") ? 15.37 : 13.02;
            }
            else if (ht_1 < 126) {
                smm_1 = gender.equals("M") ? 15.65 : 13.26;
            }
            else if (ht_1 < 127) {
                smm_1 = gender.equals("M") ? 15.93 : 13.50;
            }
            else if (ht_1 < 128) {
                smm_1 = gender.equals("M") ? 16.21 : 13.75;
            }
            else if (ht_1 < 129) {
                smm_1 = gender.equals("M") ? 16.50 : 13.99;
            }
            else if (ht_1 < 130) {
                smm_1 = gender.equals("M") ? 16.78 : 14.24;
            }
            else if (ht_1 < 131) {
                smm_1 = gender.equals("M") ? 17.07 : 14.49;
            }
            else if (ht_1 < 132) {
                smm_1 = gender.equals("M") ? 17.37 : 14.75;
            }
            else if (ht_1 < 133) {
                smm_1 = gender.equals("M") ? 17.66 : 15.00;
            }
            else if (ht_1 < 134) {
                smm_1 = gender.equals("M") ? 17.96 : 15.26;
            }
            else if (ht_1 < 135) {
                smm_1 = gender.equals("M") ? 18.26 : 15.52;
            }
            else if (ht_1 < 136) {
                smm_1 = gender.equals("M") ? 18.56 : 15.78;
            }
            else if (ht_1 < 137) {
                smm_1 = gender.equals("M") ? 18.86 : 16.04;
            }
            else if (ht_1 < 138) {
                smm_1 = gender.equals("M") ? 19.17 : 16.30;
            }
            else if (ht_1 < 139) {
                smm_1 = gender.equals("M") ? 19.47 : 16.57;
            }
            else if (ht_1 < 140) {
                smm_1 = gender.equals("M") ? 19.78 : 16.84;
            }
            else if (ht_1 < 141) {
                smm_1 = gender.equals("M") ? 20.10 : 17.11;
            }
            else if (ht_1 < 142) {
                smm_1 = gender.equals("M") ? 20.41 : 17.38;
            }
            else if (ht_1 < 143) {
                smm_1 = gender.equals("M") ? 20.73 : 17.65;
            }
            else if (ht_1 < 144) {
                smm_1 = gender.equals("M") ? 21.05 : 17.93;
            }
            else if (ht_1 < 145) {
                smm_1 = gender.equals("M") ? 21.37 : 18.21;
            }
            else if (ht_1 < 146) {
                smm_1 = gender.equals("M") ? 21.69 : 18.49;
            }
            else if (ht_1 < 147) {
                smm_1 = gender.equals("M") ? 22.02 : 18.77;
            }
            else if (ht_1 < 148) {
                smm_1 = gender.equals("M") ? 22.34 : 19.05;
            }
            else if (ht_1 < 149) {
                smm_1 = gender.equals("M") ? 22.67 : 19.34;
            }
            else if (ht_1 < 150) {
                smm_1 = gender.equals("M") ? 23.01 : 19.62;
            }
            else if (ht_1 < 151) {
                smm_1 = gender.equals("M") ? 23.34 : 19.91;
            }
            else if (ht_1 < 152) {
                smm_1 = gender.equals("M") ? 23.68 : 20.20;
            }
            else if (ht_1 < 153) {
                smm_1 = gender.equals("M") ? 24.02 : 20.50;
            }
            else if (ht_1 < 154) {
                smm_1 = gender.equals("M") ? 24.36 : 20.79;
            }
            else if (ht_1 < 155) {
                smm_1 = gender.equals("M") ? 24.70 : 21.09;
            }
            else if (ht_1 < 156) {
                smm_1 = gender.equals("M") ? 25.05 : 21.39;
            }
            else if (ht_1 < 157) {
                smm_1 = gender.equals("M") ? 25.39 : 21.69;
            }
            else if (ht_1 < 158) {
                smm_1 = gender.equals("M") ? 25.74 : 21.99;
            }
            else if (ht_1 < 159) {
                smm_1 = gender.equals("M") ? 26.10 : 22.30;
            }
            else if (ht_1 < 160) {
                smm_1 = gender.equals("M") ? 26.45 : 22.60;
            }
            else if (ht_1 < 161) {
                smm_1 = gender.equals("M") ? 26.81 : 22.91;
            }
            else if (ht_1 < 162) {
                smm_1 = gender.equals("M") ? 27.17 : 23.22;
            }
            else if (ht_1 < 163) {
                smm_1 = gender.equals("M") ? 27.53 : 23.53;
            }
            else if (ht_1 < 164) {
                smm_1 = gender.equals("M") ? 27.89 : 23.85;
            }
            else if (ht_1 < 165) {
                smm_1 = gender.equals("M") ? 28.26 : 24.16;
            }
            else if (ht_1 < 166) {
                smm_1 = gender.equals("M") ? 28.62 : 24.48;
            }
            else if (ht_1 < 167) {
                smm_1 = gender.equals("M") ? 28.99 : 24.80;
            }
            else if (ht_1 < 169) {
                smm_1 = gender.equals("M") ? 29.74 : 25.45;
            }
            else if (ht_1 < 170) {
                smm_1 = gender.equals("M") ? 30.12 : 25.77;
            }
            else if (ht_1 < 171) {
                smm_1 = gender.equals("M") ? 30.50 : 26.10;
            }
            else if (ht_1 < 172) {
                smm_1 = gender.equals("M") ? 30.88 : 26.43;
            }
            else if (ht_1 < 173) {
                smm_1 = gender.equals("M") ? 31.26 : 26.76;
            }
            else if (ht_1 < 174) {
                smm_1 = gender.equals("M") ? 31.65 : 27.10;
            }
            else if (ht_1 < 175) {
                smm_1 = gender.equals("M") ? 32.03 : 27.43;
            }
            else if (ht_1 < 176) {
                smm_1 = gender.equals("M") ? 32.43 : 27.77;
            }
            else if (ht_1 < 177) {
                smm_1 = gender.equals("M") ? 32.82 : 28.11;
            }
            else if (ht_1 < 178) {
                smm_1 = gender.equals("M") ? 33.21 : 28.45;
            }
            else if (ht_1 < 179) {
                smm_1 = gender.equals("M") ? 33.61 : 28.79;
            }
            else if (ht_1 < 180) {
                smm_1 = gender.equals("M") ? 34.01 : 29.14;
            }
            else if (ht_1 < 181) {
                smm_1 = gender.equals("M") ? 34.41 : 29.48;
            }
            else if (ht_1 < 182) {
                smm_1 = gender.equals("M") ? 34.81 : 29.83;
            }
            else if (ht_1 < 183) {
                smm_1 = gender.equals("M") ? 35.22 : 30.18;
            }
            else if (ht_1 < 184) {
                smm_1 = gender.equals("M") ? 35.63 : 30.54;
            }
            else if (ht_1 < 185) {
                smm_1 = gender.equals("M") ? 36.04 : 30.89;
            }
            else if (ht_1 < 186) {
                smm_1 = gender.equals("M") ? 36.45 : 31.25;
            }
            else if (ht_1 < 187) {
                smm_1 = gender.equals("M") ? 36.86 : 31.60;
            }
            else if (ht_1 < 188) {
                smm_1 = gender.equals("M") ? 37.28 : 31.97;
            }
            else if (ht_1 < 189) {
                smm_1 = gender.equals("M") ? 37.70 : 32.33;
            }
            else{
                smm_1 = gender.equals("M") ? 38.12 : 32.69;
            }
        }

        // The normal muscle range is ideal +/-10%, e.g. 30.0 gives 27.0 to 33.0.
        smm_1_min = 0.9 * smm_1;
        smm_1_max = 1.1 * smm_1;

        smsm = String.format(Locale.KOREA,"%.1f",smm_1_min);
        sfsm = String.format(Locale.KOREA,"%.1f",smm_1_max);

        // The normal weight range is ideal weight +/-15%. For 1.70 m with ibmi 22.0: 63.58 gives
        // 54.0 to 73.1.
        ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.85;
        ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 1.15;

        sbw = String.format(Locale.KOREA,"%.1f",ideal_weight_1_min);
        sfw = String.format(Locale.KOREA,"%.1f",ideal_weight_1_max);

        // ideal fat free mass (min) and ideal body fat mass (max)
        ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.85;
        ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 0.15;

        if(gender.equals("M") == false){
            ideal_weight_1_min = Double.parseDouble(ibmi) * (height * height) * 0.77;
            ideal_weight_1_max = Double.parseDouble(ibmi) * (height * height) * 0.23;
        }

        // This is the ideal weight itself, 63.58 kg in the example above. It is used by the
        // control values and the graph scales.
        ibw_1_max = Double.parseDouble(ibmi) * (height * height);

        double t_val = 0,tmp_2 = 0;

        // tmp_2 keeps the ideal fat-free mass for the control branches.
        tmp_2 = ideal_weight_1_min;

        // fat control
        fc_val = String.format(Locale.KOREA,"%.1f",ideal_weight_1_max - bodyfatmass);
        // At or under the ideal weight, the shortfall is shown as a positive gain, e.g. ideal
        // 63.58 and weight 60 give 3.6.
        if((ffm >= tmp_2) && (weight <= ibw_1_max)){
            fc_val = String.format(Locale.KOREA,"%.1f",ibw_1_max - weight);
        }
        else if((ffm >= tmp_2) && (weight >= ibw_1_max) && (pbf <= Double.parseDouble(ihp))){
            fc_val = "0";
        }
        else if((ffm >= tmp_2) && (weight >= ibw_1_max) && (pbf >= Double.parseDouble(ihp))){
            if(gender.equals("M")==true){
                // Fat to lose so that body fat reaches 15% with lean mass unchanged: (BFM - x) /
                // (W - x) = 0.15 gives x = (100*BFM - 15*W) / 85. For W 80 and BFM 20 that is 800
                // / 85 = 9.4, shown as -9.4. The 15 is fixed, so for under-18 males it does not
                // follow the age-based ideal in ihp.
                t_val = (100.0 * bodyfatmass - 15.0 * weight) / 85.0 ;
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }
            else{
                // Same rearrangement with a 23% target: for W 70 and BFM 22 it is (2200 - 1610) /
                // 77 = 7.7, shown as -7.7.
                t_val = (100.0 * bodyfatmass - 23.0 * weight) / 77.0;
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }
            // A fat loss must be reported as negative, so a positive result is negated. A zero or
            // negative result is left as it is.
            if(Double.parseDouble(fc_val) > 0){
                t_val = Double.parseDouble(fc_val) * (-1);
                fc_val = String.format(Locale.KOREA,"%.1f",t_val);
            }

        }

        // muscle control
        if((smm_1 - skeletalmusclemass) > 0){
            mc_val = String.format(Locale.KOREA,"%.1f",ibw_1_max - weight - Double.parseDouble(fc_val));
        }

        // fat free mass index
        double ffmi = ffm / (ht * ht) * 10000.0;

        // wc_val briefly holds the fitness score before it is overwritten with weight control
        // below. Male example: BMI 24.2 and PBF 20 give 80 + (48.4 - 60) / 1.803 = 73.6, rounded
        // to "74".
        if (gender.equals("M") == true) {    // it is male
            fmass = 80.0 + (2.0 * bmi -3.0 * pbf) / 1.803;
            wc_val = String.format(Locale.KOREA,"%.0f",fmass);

            // Each FFMI point under 18.7 (16.2 for females) takes 2.5 off the already-rounded
            // score. FFMI 17.7 gives 74 - 2.5 = 71.5, shown as "72" by half-up formatting.
            if(ffmi < 18.7){
                t_val = Double.parseDouble(wc_val) + ((ffmi - 18.7) * 2.5);
                wc_val = String.format(Locale.KOREA,"%.0f",t_val);
            }
        }
        else if (gender.equals("F")) {    // it is female
            fmass = 80.00 + (2.0 * bmi - 3.0 *pbf + 26) / 1.803;
            wc_val = String.format(Locale.KOREA,"%.0f",fmass);
            if(ffmi < 16.2){
                t_val = Double.parseDouble(wc_val) + ((ffmi - 16.2) * 2.5);
                wc_val = String.format(Locale.KOREA,"%.0f",t_val);
            }
        }

        // Adds 0.1 per year over 50, e.g. age 70 adds 2.0. It is applied after rounding and
        // rounded again.
        double age_corr = 0.0;
        if((age>50)){
            age_corr = (age-50) * 0.1;
        }
        fs_val = String.format(Locale.KOREA,"%.0f",Double.parseDouble(wc_val) + age_corr);

        // Over 60 the score has a floor of 55. At 60 or younger no floor applies.
        if((Double.parseDouble(fs_val) < 55.0) && (age > 60.0)){
            fs_val = "55";
        }

        // weight control
        wc_val = String.format(Locale.KOREA,"%.1f",Double.parseDouble(fc_val) + Double.parseDouble(mc_val));

        // ifm holds ideal fat-free mass and ifs ideal fat mass. The JSON below writes them as IFFM
        // and IBFM.
        ifm = String.format(Locale.KOREA,"%.1f",(ideal_weight_1_min));
        ifs = String.format(Locale.KOREA,"%.1f",(ideal_weight_1_max));

        // ideal_weight_1_max is the ideal fat mass at this point, not a weight limit. The ideal
        // weight is passed separately as ibw_1_max.
        String RetMessage = GetInBodyInterpretationWithEtc(weight, Double.parseDouble(sbw), Double.parseDouble(sfw), ibw_1_max, skeletalmusclemass,
                Double.parseDouble(smsm), Double.parseDouble(sfsm), smm_1, bodyfatmass, ideal_weight_1_max, pbf, Double.parseDouble(sbf), Double.parseDouble(sfat), gender, age, LangStr);

        // The interpretation goes into one JSON string value, so newlines become <BR> markup.
        // replaceAll takes a regex, and "\n" matches a literal newline.
        RetMessage = RetMessage.replaceAll("\n", "<BR>");

        // The body fat graph runs from 15 below to 35 above the ideal, e.g. 0.0 to 50.0 for an
        // ideal of 15.
        double PBF_max = 0,PBF_min = 0;
        PBF_max = ((Double.parseDouble(ihp)) + 35);
        PBF_min = ((Double.parseDouble(ihp)) - 15);

        // Graph scales come from the ideals: fat x0.4 to x5.2, weight x0.55 to x2.05, muscle x0.7
        // to x1.7. BMI is fixed at 10 to 55.
        String bfs = String.format(Locale.KOREA,"%.0f",(ideal_weight_1_max * 5.2));
        String bms = String.format(Locale.KOREA,"%.0f",(ideal_weight_1_max * 0.4));

        double bmi_max = 0,bmi_min = 0;
        bmi_max = 55;
        bmi_min = 10;

        String bsw = String.format(Locale.KOREA,"%.0f",(ibw_1_max * 2.05));
        String bsm = String.format(Locale.KOREA,"%.0f",(ibw_1_max * 0.55));

        String bsm2 = String.format(Locale.KOREA,"%.0f",(smm_1 * 1.7));
        String bss = String.format(Locale.KOREA,"%.0f",(smm_1 * 0.7));

        // Every value is written as a JSON string. Doubles added directly, like HT or MAX_PBF, use
        // Double.toString, so 170 appears as "170.0". etc is inserted as given.
        String retMsg = "{"+
                "\"IsComplete\":1"+
                ",\"HT\":\""+ ht +"\""+
                ",\"WT\":\""+ weight +"\""+
                ",\"BFM\":\""+ bodyfatmass +"\""+
                ",\"SMM\":\""+ skeletalmusclemass +"\""+
                ",\"PBF\":\""+ pbf +"\""+
                ",\"BMI\":\""+ bmi +"\""+
                ",\"WHR\":\""+ as +"\""+
                ",\"GENDER\":\""+ gender +"\""+
                ",\"VFL\":\""+ vfl +"\""+
                ",\"WT_MIN\":\""+ sbw +"\""+
                ",\"WT_MAX\":\""+ sfw +"\""+
                ",\"SMM_MIN\":\""+ smsm +"\""+
                ",\"SMM_MAX\":\""+ sfsm +"\""+
                ",\"BFM_MIN\":\""+ String.format(Locale.KOREA,"%.1f",bfm_1_min) +"\""+
                ",\"BFM_MAX\":\""+ String.format(Locale.KOREA,"%.1f",bfm_1_max) +"\""+
                ",\"VFL_MIN\":\"1\""+
                ",\"VFL_MAX\":\"20\""+
                ",\"IBMI\":\""+ ibmi +"\""+
                ",\"BMI_MIN\":\""+ ssbw +"\""+
                ",\"BMI_MAX\":\""+ sbmi +"\""+
                ",\"IPBF\":\""+ ihp +"\""+
                ",\"PBF_MIN\":\""+ sbf +"\""+
                ",\"PBF_MAX\":\""+ sfat +"\""+
                ",\"IWHR\":\""+ whipr +"\""+
                ",\"WHR_MIN\":\""+ whipr_min +"\""+
                ",\"WHR_MAX\":\""+ whipr_max +"\""+
                ",\"BMR\":\""+ bmr +"\""+
                ",\"BMR_MIN\":\""+ bmr_1_min +"\""+
                ",\"BMR_MAX\":\""+ bmr_1_max +"\""+
                ",\"WC\":\""+ wc_val +"\""+
                ",\"MC\":\""+ mc_val +"\""+
                ",\"FC\":\""+ fc_val +"\""+
                ",\"FS\":\""+ fs_val +"\""+
                ",\"IBFM\":\""+ ifs +"\""+
                ",\"IFFM\":\""+ ifm +"\""+
                ",\"MAX_WT\":\""+ bsw +"\""+
                ",\"MIN_WT\":\""+ bsm +"\""+
                ",\"MAX_SMM\":\""+ bsm2 +"\""+
                ",\"MIN_SMM\":\""+ bss +"\""+
                ",\"MAX_BFM\":\""+ bfs +"\""+
                ",\"MIN_BFM\":\""+ bms +"\""+
                ",\"MAX_BMI\":\""+ bmi_max +"\""+
                ",\"MIN_BMI\":\""+ bmi_min +"\""+
                ",\"MAX_PBF\":\""+ PBF_max +"\""+
                ",\"MIN_PBF\":\""+ PBF_min +"\""+
                ",\"Interpretation\":\""+ RetMessage +"\""+
                ",\"Etc\":\""+ etc +"\""+
                "}";

        return retMsg;
    }
}
