package app.ble;
import android.content.Context;
import java.util.Locale;

/**
 * Builds the localized body-composition interpretation text. `context` must be set before
 * `buildInterpretation` is called, because the method reads the locale from it.
 */
public class BodyCompositionSdk {
    /**
     * Read only for the resource configuration's country. A null value fails on the first line of
     * `buildInterpretation`.
     */
    public Context context;

    /**
     * Mass inputs are taken in kilograms; the US path multiplies them by 2.204667 to get pounds.
     * pbf, pbflow and pbfhigh are percentages. A null gender or langCode throws, and a zero
     * idealSmm, idealBfm or idealW gives infinite or NaN ratios.
     */
    public final String buildInterpretation(double weight, double weightlow, double weighthigh, double idealW, double smm, double smmlow, double smmhigh, double idealSmm, double bfm, double idealBfm, double pbf, double pbflow, double pbfhigh, String gender, double height, String langCode) {
        String interpretation = "";
        // The two pairs use opposite signs: the *_diff values are ideal minus actual, and the
        // ext_* values are actual minus ideal (positive means above ideal).
        double smm_diff = idealSmm - smm;
        double ext_smm_diff = smm - idealSmm;
        double bfm_diff = idealBfm - bfm;
        double ext_bfm_diff = bfm - idealBfm;

        int lbves;

        // lbves is 1 when the resource locale's country is anything but "US". 0 turns on the pound
        // conversion and the "kg" to "lbs" rewrite further down.
        if (!this.context.getResources().getConfiguration().locale.getCountry().equals("US")) {
            lbves = 1;
        } else {
            lbves = 0;
        }

        // weight - bfm is lean mass. These branches apply only when lean mass is at or above the
        // ideal lean mass; otherwise bfm_diff keeps idealBfm - bfm. At exactly the pbf range
        // midpoint the second branch wins, because it is tested first.
        if (weight - bfm >= idealW - idealBfm && weight <= idealW) {
            bfm_diff = idealW - weight;
        } else if (weight - bfm >= idealW - idealBfm && weight >= idealW && pbf <= (pbfhigh + pbflow) / 2.0D) {
            bfm_diff = 0.0D;
        } else if (weight - bfm >= idealW - idealBfm && weight >= idealW && pbf >= (pbfhigh + pbflow) / 2.0D) {
            // This is the fat mass x whose loss alone brings body fat to 15% ("M") or 23% (any
            // other gender string): (bfm - x) / (weight - x) = 0.15 gives x = (100*bfm -
            // 15*weight) / 85. Example: bfm 20, weight 80 gives 800 / 85 ≈ 9.4.
            bfm_diff = !gender.equals("M") ? (bfm * 100.0D - 23.0D * weight) / 77.0D : (bfm * 100.0D - 15.0D * weight) / 85.0D;
            // The result is forced non-positive, so a negative bfm_diff always means fat to lose.
            // When body fat is already under the target, the value is mirrored rather than zeroed.
            if(bfm_diff > 0.0D) {
                bfm_diff *= -1.0D;
            }
        }

        double smmControl = 0.0D;

        // Muscle to gain is worked out only when smm is below ideal. It is the part of the gap to
        // ideal weight not covered by the fat change. Example: idealW 70, weight 65, bfm_diff 2
        // gives 3. Otherwise it stays 0.
        if (smm_diff > 0.0D) {
            smmControl = idealW - weight - bfm_diff;
        }

        // Both ratios are percent of ideal, computed in kilograms before any unit change. A NaN
        // ratio fails every ">" test and lands in the lowest band.
        double smm_ratio = smm / idealSmm * 100.0D;
        double bfm_ratio = bfm / idealBfm * 100.0D;
        // typeIndex covers a 7x7 grid, 1..49: typeIndex = bfmBand*7 + smmBand + 1. smmBand runs 0
        // (≤80) to 6 (>130), and bfmBand runs 0 (≤60) to 6 (>280). Example: smm_ratio 100 (band 3)
        // and bfm_ratio 120 (band 4) give 32. The index arithmetic in the ko/ja text relies on
        // this layout.
        int typeIndex = 0;

        if (smm_ratio > 130.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 49;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 42;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 35;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 28;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 21;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 14;
            } else {
                typeIndex = 7;
            }
        } else if(smm_ratio > 110.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 48;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 41;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 34;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 27;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 20;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 13;
            } else {
                typeIndex = 6;
            }
        } else if(smm_ratio > 105.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 47;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 40;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 33;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 26;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 19;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 12;
            } else {
                typeIndex = 5;
            }
        } else if(smm_ratio > 95.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 46;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 39;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 32;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 25;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 18;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 11;
            } else {
                typeIndex = 4;
            }
        } else if(smm_ratio > 90.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 45;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 38;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 31;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 24;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 17;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 10;
            } else {
                typeIndex = 3;
            }
        } else if(smm_ratio > 80.0D) {
            if (bfm_ratio > 280.0D) {
                typeIndex = 44;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 37;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 30;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 23;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 16;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 9;
            } else {
                typeIndex = 2;
            }
        } else {
            if (bfm_ratio > 280.0D) {
                typeIndex = 43;
            } else if(bfm_ratio > 160.0D) {
                typeIndex = 36;
            } else if(bfm_ratio > 105.0D) {
                typeIndex = 29;
            } else if(bfm_ratio > 95.0D) {
                typeIndex = 22;
            } else if(bfm_ratio > 80.0D) {
                typeIndex = 15;
            } else if(bfm_ratio > 60.0D) {
                typeIndex = 8;
            } else {
                typeIndex = 1;
            }
        }

        // the age code is looked up but its text is not used
        if (height >= 65.0D) {
            getInterpretation("interpretation_agecode3",langCode);
        } else if (height >= 20.0D) {
            getInterpretation("interpretation_agecode2",langCode);
        } else if (height >= 13.0D) {
            getInterpretation("interpretation_agecode1",langCode);
        } else {
            getInterpretation("interpretation_agecode0",langCode);
        }

        // The conversion runs after bfm_diff, smmControl and the type grid. Moving it earlier
        // would also move the idealW/idealSmm substitution below into those calculations.
        if (lbves != 1) {
            weight *= 2.204667D;
            // On the pound path only, idealW and idealSmm become the midpoints of their low/high
            // ranges instead of the passed-in ideals. Example: 50 and 70 kg give 60 kg, about
            // 132.3 lbs. idealBfm keeps the passed-in value.
            idealW = (weighthigh + weightlow) / 2.0D * 2.204667D;
            bfm_diff *= 2.204667D;
            smmControl *= 2.204667D;
            smm = 2.204667D * smm;
            idealSmm = (smmhigh + smmlow) / 2.0D * 2.204667D;
            bfm = 2.204667D * bfm;
            idealBfm = 2.204667D * idealBfm;
            ext_smm_diff *= 2.204667D;
            ext_bfm_diff *= 2.204667D;
        }

        // X1..X7 are placeholder tokens looked up per language. They are passed to replaceAll as
        // regular expressions, so any regex metacharacters in them change what matches. A '$' or
        // '\' in any replacement text is also interpreted by replaceAll.
        String X1 = getInterpretation("interpretation_x1",langCode);
        String X2 = getInterpretation("interpretation_x2",langCode);
        String X3 = getInterpretation("interpretation_x3",langCode);
        String X4 = getInterpretation("interpretation_x4",langCode);
        String X5 = getInterpretation("interpretation_x5",langCode);
        String X6 = getInterpretation("interpretation_x6",langCode);
        String X7 = getInterpretation("interpretation_x7",langCode);

        // The branches are chosen by substring with contains, tested in this order. A code
        // matching more than one is decided by the first branch.
        if(langCode.contains("ko") || langCode.contains("ja")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            // Word substitutions run before the number pass below, so any number token a chosen
            // phrase brings in is still filled. Zero picks the third, neutral phrase.
            interpretation = interpretation.replaceAll(X1, bfm_diff < 0.0D ? getInterpretation("interpretation_CBFM_1",langCode) : bfm_diff > 0.0D ? getInterpretation("interpretation_CBFM_2",langCode) : getInterpretation("interpretation_CBFM_3",langCode));
            interpretation = interpretation.replaceAll(X2, smmControl < 0.0D ? getInterpretation("interpretation_CSMM_1",langCode) : smmControl > 0.0D ? getInterpretation("interpretation_CSMM_2",langCode) : getInterpretation("interpretation_CSMM_3",langCode));
            interpretation = interpretation.replaceAll(X3, ext_smm_diff > 0.0D ? getInterpretation("interpretation_DSMM_1",langCode) : ext_smm_diff < 0.0D ? getInterpretation("interpretation_DSMM_2",langCode) : getInterpretation("interpretation_DSMM_3",langCode));

            // Because typeIndex is always 1..49, this equals typeIndex % 7. That maps SMM bands
            // 0..5 to 1..6 and the top band (>130) to 0.
            int plusIndex = (typeIndex + 7) % 7;
            String Key;
            if(plusIndex == 1) {
                Key = "interpretation_Type_plus_1";
            } else if(plusIndex == 2) {
                Key = "interpretation_Type_plus_2";
            } else if(plusIndex == 3) {
                Key = "interpretation_Type_plus_3";
            } else if(plusIndex == 4) {
                // Only the middle SMM band (95..105) depends on the direction of ext_smm_diff.
                Key = ext_smm_diff > 0.0D ? "interpretation_Type_plus_4" : (ext_smm_diff < 0.0D ? "interpretation_Type_plus_5" : "interpretation_Type_plus_6");
            } else if(plusIndex == 5) {
                Key = "interpretation_Type_plus_7";
            } else if(plusIndex == 6) {
                Key = "interpretation_Type_plus_8";
            } else if(plusIndex == 0) {
                Key = "interpretation_Type_plus_9";
            } else {
                Key = "";
            }

            if(!Key.isEmpty())
                interpretation = interpretation.replaceAll(X4, getInterpretation(Key,langCode));

            interpretation = interpretation.replaceAll(X5, ext_bfm_diff > 0.0D ? getInterpretation("interpretation_DBFM_1",langCode) : ext_bfm_diff < 0.0D ? getInterpretation("interpretation_DBFM_2",langCode) : getInterpretation("interpretation_DBFM_3",langCode));

            // This recovers the body-fat band, 0..6, from typeIndex. Example: typeIndex 32 gives
            // 4.
            int minusIndex = (typeIndex - 1) / 7;
            if(minusIndex == 0) {
                Key = "interpretation_Type_minus_1";
            } else if(minusIndex == 1) {
                Key = "interpretation_Type_minus_2";
            } else if(minusIndex == 2) {
                Key = "interpretation_Type_minus_3";
            } else if(minusIndex == 3) {
                // Only the middle BFM band (95..105) depends on the direction of ext_bfm_diff.
                Key = ext_bfm_diff > 0.0D ? "interpretation_Type_minus_4" : (ext_bfm_diff < 0.0D ? "interpretation_Type_minus_5" : "interpretation_Type_minus_6");
            } else if(minusIndex == 4) {
                Key = "interpretation_Type_minus_7";
            } else if(minusIndex == 5) {
                Key = "interpretation_Type_minus_8";
            } else if(minusIndex == 6) {
                Key = "interpretation_Type_minus_9";
            } else {
                Key = "";
            }

            if(!Key.isEmpty())
                interpretation = interpretation.replaceAll(X6, getInterpretation(Key,langCode));

            // In this branch "within" means pbflow ≤ pbf < pbfhigh. pbf equal to pbfhigh counts as
            // above, not within.
            interpretation = interpretation.replaceAll(X7, pbflow <= pbf && pbfhigh > pbf ? getInterpretation("interpretation_PBF_1",langCode) : (pbflow > pbf ? getInterpretation("interpretation_PBF_2",langCode) : getInterpretation("interpretation_PBF_3",langCode)));
            // The number pass fills value tokens with one decimal in the device default locale.
            // The decimal separator may be a comma even when the country check above says US.
            // Differences are shown as magnitudes; their direction comes from the phrases chosen
            // earlier.
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        } else if(langCode.contains("en")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            // The literal "#X6#" is appended so that the advice sentence chosen below has a place
            // at the end of the text. It is filled only where the X6 token matches it.
            interpretation = interpretation + "#X6#";
            String code = "";
            // The weight word uses ±15% around idealW. On the pound path both sides are in pounds,
            // so the ratio is unchanged apart from the midpoint substitution above.
            if (weight / idealW > 1.15D) {
                interpretation = interpretation.replaceAll(X1, "over");
            } else if (weight / idealW > 0.85D) {
                interpretation = interpretation.replaceAll(X1, "within");
            } else {
                interpretation = interpretation.replaceAll(X1, "under");
            }

            // code collects two digits, muscle first and fat second: 0 over, 1 within, 2 under.
            // Muscle uses ±10% of idealSmm. Fat uses above 160% and above 80% of idealBfm.
            // Example: smm 0.95 of ideal and bfm 1.8 of ideal give "10".
            if (smm / idealSmm > 1.1D) {
                interpretation = interpretation.replaceAll(X2, "over");
                code = code + "0";
            } else if (smm / idealSmm > 0.9D) {
                interpretation = interpretation.replaceAll(X2, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X2, "under");
                code = code + "2";
            }

            if (bfm / idealBfm > 1.6D) {
                interpretation = interpretation.replaceAll(X4, "over");
                code = code + "0";
            } else if (bfm / idealBfm > 0.8D) {
                interpretation = interpretation.replaceAll(X4, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X4, "under");
                code = code + "2";
            }

            String warning = "";
            // "also " is inserted only when muscle and fat fall in the same band ("00", "11",
            // "22").
            if (code.equals("00") || code.equals("11") || code.equals("22")) {
                warning = "also ";
            }

            // X3 can only be filled after both digits of code are known.
            interpretation = interpretation.replaceAll(X3, warning);
            // In this branch pbf equal to pbfhigh counts as "within" and pbf equal to pbflow as
            // "under". These boundaries differ from the ko/ja and zh branches.
            if (pbfhigh < pbf) {
                interpretation = interpretation.replaceAll(X5, "over");
            } else if (pbflow < pbf) {
                interpretation = interpretation.replaceAll(X5, "within");
            } else {
                interpretation = interpretation.replaceAll(X5, "under");
            }

            // Every one of the nine codes has a sentence, so X6 is always replaced. The inserted
            // text carries #CBFM# / #CSMM# and "kg", so it must go in before the number pass and
            // the unit rewrite.
            if (code.equals("00")) {
                interpretation = interpretation.replaceAll(X6, "lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("10")) {
                // Within the "over" fat band, muscle exactly at ideal (ratio 1.0) counts as
                // "maintain".
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                }
            } else if (code.equals("20")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("01")) {
                if (bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("11")) {
                // A ratio of exactly 1.0 on either side fails all three tests and falls to the
                // plain "maintain both" sentence.
                if (smm / idealSmm < 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm < 1.0D && bfm / idealBfm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm > 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("21")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("02")) {
                interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
            } else if (code.equals("12")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("22")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
            }

            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
            // Runs after all sentences are in place, so it also rewrites "Muscle Mass" inside the
            // advice text. It applies only on the pound path of this English branch.
            if (lbves != 1) {
                interpretation = interpretation.replaceAll("Muscle Mass", getInterpretation("interpretation_smm_us",langCode));
            }
        } else if(langCode.contains("zh")) {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            interpretation = interpretation.replaceAll(X1, bfm_diff < 0.0D ? getInterpretation("interpretation_CBFM_1",langCode) : bfm_diff > 0.0D ? getInterpretation("interpretation_CBFM_2",langCode) : getInterpretation("interpretation_CBFM_3",langCode));
            interpretation = interpretation.replaceAll(X2, smmControl < 0.0D ? getInterpretation("interpretation_CSMM_1",langCode) : smmControl > 0.0D ? getInterpretation("interpretation_CSMM_2",langCode) : getInterpretation("interpretation_CSMM_3",langCode));
            interpretation = interpretation.replaceAll(X3, ext_smm_diff > 0.0D ? getInterpretation("interpretation_DSMM_1",langCode) : ext_smm_diff < 0.0D ? getInterpretation("interpretation_DSMM_2",langCode) : getInterpretation("interpretation_DSMM_3",langCode));
            interpretation = interpretation.replaceAll(X5, ext_bfm_diff > 0.0D ? getInterpretation("interpretation_DBFM_1",langCode) : ext_bfm_diff < 0.0D ? getInterpretation("interpretation_DBFM_2",langCode) : getInterpretation("interpretation_DBFM_3",langCode));
            // When in range, the token together with the text that follows it (the PBF_replace
            // entry) is swapped for the in-range phrase. Outside the range, only the token is
            // replaced and the following text stays.
            if(pbflow <= pbf && pbfhigh > pbf) {
                interpretation = interpretation.replaceAll(X7 + getInterpretation("interpretation_PBF_replace",langCode), getInterpretation("interpretation_PBF_1",langCode));
            } else {
                interpretation = interpretation.replaceAll(X7, pbflow > pbf ? getInterpretation("interpretation_PBF_2", langCode) : getInterpretation("interpretation_PBF_3", langCode));
            }
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        } else {
            interpretation += getInterpretation("interpretation_ment_1",langCode);
            interpretation += getInterpretation("interpretation_ment_2",langCode);
            interpretation += getInterpretation("interpretation_ment_3",langCode);
            interpretation += getInterpretation("interpretation_ment_4",langCode);
            interpretation += getInterpretation("interpretation_ment_5",langCode);
            // Same template logic as the English branch, without the "Muscle Mass" rewrite.
            interpretation = interpretation + "#X6#";
            String code = "";
            if (weight / idealW > 1.15D) {
                interpretation = interpretation.replaceAll(X1, "over");
            } else if (weight / idealW > 0.85D) {
                interpretation = interpretation.replaceAll(X1, "within");
            } else {
                interpretation = interpretation.replaceAll(X1, "under");
            }

            if (smm / idealSmm > 1.1D) {
                interpretation = interpretation.replaceAll(X2, "over");
                code = code + "0";
            } else if (smm / idealSmm > 0.9D) {
                interpretation = interpretation.replaceAll(X2, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X2, "under");
                code = code + "2";
            }

            if (bfm / idealBfm > 1.6D) {
                interpretation = interpretation.replaceAll(X4, "over");
                code = code + "0";
            } else if (bfm / idealBfm > 0.8D) {
                interpretation = interpretation.replaceAll(X4, "within");
                code = code + "1";
            } else {
                interpretation = interpretation.replaceAll(X4, "under");
                code = code + "2";
            }

            String warning = "";
            if (code.equals("00") || code.equals("11") || code.equals("22")) {
                warning = "also ";
            }

            interpretation = interpretation.replaceAll(X3, warning);
            if (pbfhigh < pbf) {
                interpretation = interpretation.replaceAll(X5, "over");
            } else if (pbflow < pbf) {
                interpretation = interpretation.replaceAll(X5, "within");
            } else {
                interpretation = interpretation.replaceAll(X5, "under");
            }

            if (code.equals("00")) {
                interpretation = interpretation.replaceAll(X6, "lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("10")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                }
            } else if (code.equals("20")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("01")) {
                if (bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("11")) {
                if (smm / idealSmm < 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm < 1.0D && bfm / idealBfm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
                } else if (smm / idealSmm > 1.0D && bfm / idealBfm > 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and lose #CBFM# kg of Body Fat Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("21")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass and maintain your Body Fat Mass to better optimize your body composition.");
            } else if (code.equals("02")) {
                interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
            } else if (code.equals("12")) {
                if (smm / idealSmm < 1.0D) {
                    interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
                } else {
                    interpretation = interpretation.replaceAll(X6, "maintain your Muscle Mass and Body Fat Mass.");
                }
            } else if (code.equals("22")) {
                interpretation = interpretation.replaceAll(X6, "gain #CSMM# kg of Muscle Mass to better optimize your body composition.");
            }

            interpretation = interpretation.replaceAll(getInterpretation("interpretation_WT",langCode), String.format(Locale.getDefault(), "%.1f", weight));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IWT",langCode), String.format(Locale.getDefault(), "%.1f", idealW));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(bfm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_CSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(smmControl)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_SMM",langCode), String.format(Locale.getDefault(), "%.1f", smm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_ISMM",langCode), String.format(Locale.getDefault(), "%.1f", idealSmm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_BFM",langCode), String.format(Locale.getDefault(), "%.1f", bfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_IBFM",langCode), String.format(Locale.getDefault(), "%.1f", idealBfm));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF",langCode), String.format(Locale.getDefault(), "%.1f", pbf));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MIN",langCode), String.format(Locale.getDefault(), "%.1f", pbflow));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_PBF_MAX",langCode), String.format(Locale.getDefault(), "%.1f", pbfhigh));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DSMM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_smm_diff)));
            interpretation = interpretation.replaceAll(getInterpretation("interpretation_DBFM",langCode), String.format(Locale.getDefault(), "%.1f", Math.abs(ext_bfm_diff)));
        }

        // This applies to whichever branch ran, after every number has been filled.
        interpretation = interpretation.replaceAll("#PERCENT#", "%");
        if (lbves != 1) {
            // Every "kg" substring in the finished text becomes "lbs", not only units. It must
            // stay after the number pass and the sentence selection, which insert "kg".
            interpretation = interpretation.replaceAll("kg", "lbs");
        }

        return interpretation;
    }
}
