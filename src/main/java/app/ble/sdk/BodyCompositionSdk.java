package app.ble.sdk;

/**
 * Holds every interpretation text as a literal in one method, so adding a language or a key means
 * adding a branch here. Nothing is loaded from resources at run time.
 */
public class BodyCompositionSdk {
    // Returns the placeholder token or the localized interpretation text for a key.
    public final String getInterpretation(String key, String language) {
        // Placeholder keys are matched before language is read, so they return the same token for
        // every language. For these keys a null language is never touched; for any other key
        // language.contains throws NullPointerException on null. A null key throws on this first
        // equals call. The first matching branch wins.
        if (key.equals("interpretation_percent")) {
            return "%";
        } else if (key.equals("interpretation_percent")) {
            return "%";
        } else if (key.equals("interpretation_genter")) {
            return "M";
        } else if (key.equals("interpretation_agecode0")) {
            return "age0";
        } else if (key.equals("interpretation_agecode1")) {
            return "age1";
        } else if (key.equals("interpretation_agecode2")) {
            return "age2";
        } else if (key.equals("interpretation_agecode3")) {
            return "age3";
        } else if (key.equals("interpretation_x1")) {
            // Each "#...#" token returned here also appears inside the templates below. For
            // example "interpretation_WT" returns "#WT#", which is in interpretation_ment_1 of
            // every language. Nothing in this method ties the two together, so a token renamed
            // here must be renamed in every template that holds it.
            return "#X1#";        //local lan value
        } else if (key.equals("interpretation_x2")) {
            return "#X2#";        //local lan value

        } else if (key.equals("interpretation_x3")) {
            return "#X3#";        //local lan value

        } else if (key.equals("interpretation_x4")) {
            return "#X4#";        //local lan value

        } else if (key.equals("interpretation_x5")) {
            return "#X5#";        //local lan value

        } else if (key.equals("interpretation_x6")) {
            return "#X6#";        //local lan value

        } else if (key.equals("interpretation_x7")) {
            return "#X7#";        //local lan value

        } else if (key.equals("interpretation_SMMMENT")) {
            return "#SMMMENT#";    //local lan value

        } else if (key.equals("interpretation_BFMMENT")) {
            return "#BFMMENT#";    //local lan value

        } else if (key.equals("interpretation_WT")) {
            return "#WT#";        //Weight

        } else if (key.equals("interpretation_IWT")) {
            return "#IWT#";        //Ideal Weight

        } else if (key.equals("interpretation_CBFM")) {
            return "#CBFM#";        //CBFM

        } else if (key.equals("interpretation_CSMM")) {
            return "#CSMM#";        //CSMM

        } else if (key.equals("interpretation_SMM")) {
            return "#SMM#";        //SMM

        } else if (key.equals("interpretation_ISMM")) {
            return "#ISMM#";        //Ideal SMM

        } else if (key.equals("interpretation_BFM")) {
            return "#BFM#";        //BFM

        } else if (key.equals("interpretation_IBFM")) {
            return "#IBFM#";        //Ideal bfm

        } else if (key.equals("interpretation_PBF")) {
            return "#PBF#";        //Pbf

        } else if (key.equals("interpretation_PBF_MIN")) {
            return "#PBF_MIN#";        //Pbf MIN

        } else if (key.equals("interpretation_PBF_MAX")) {
            return "#PBF_MAX#";        //Pbf MAX

        } else if (key.equals("interpretation_DSMM")) {
            return "#DSMM#";        //local lan value

        } else if (key.equals("interpretation_DBFM")) {
            return "#DBFM#";        //local lan value

        }

        // Language is matched by case-sensitive substring, not by parsing a locale tag, and the
        // first test that passes wins. "ko-KR" goes to Korean, "zh-Hant-TW" to the Hant branch and
        // "zh-CN" to zh. "EN", "KO" or "fr" fall to the final else. A string holding several of
        // the tested fragments takes the earliest branch, so anything containing "ko" never
        // reaches the "en" test.
        if (language.contains("ko")) {
            // The ment keys do not hold the same sentence in each language, and the #X1# to #X7#
            // tokens sit in different templates per branch. #X1# is in ment_2 for ko, in ment_5
            // for zh and Hant, and in ment_1 for English. A token has to be filled in whichever
            // template the chosen language returns, not in a fixed ment key.
            if (key.equals("interpretation_title")) {
                return "결과해석";
            } else if (key.equals("interpretation_ment_1")) {
                //회원님의 체중은 #WT#kg이며, 회원님의 신장에 적합한 표준체중은 #IWT#kg입니다.
                return "회원님의 체중은 #WT#kg이며, 회원님의 신장에 적합한 표준 체중은 #IWT#kg입니다. ";
            } else if (key.equals("interpretation_ment_2")) {
                //체지방을 #X1# 근육을 #X2# 균형적인 체성분 상태를 만들 수 있습니다.
                return "체지방을 #X1# 근육을 #X2# 균형적인 체성분 상태를 만들 수 있습니다.\n\n";
            } else if (key.equals("interpretation_ment_3")) {
                //근육량은 #SMM#kg으로 표준(#ISMM#kg)#X3##X4#
                return "근육량은 #SMM#kg으로 표준(#ISMM#kg)#X3#" + "#X4#" + "\n\n";
            } else if (key.equals("interpretation_ment_4")) {
                //체지방량은 #BFM#kg이며, 표준(#IBFM#kg)#X5##X6#,
                return "체지방량은 #BFM#kg이며, 표준(#IBFM#kg)#X5#" + "#X6#, ";
            } else if (key.equals("interpretation_ment_5")) {
                //체지방률(#PBF##PERCENT#)은 표준 범위(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#
                return "체지방률(#PBF##PERCENT#)은 표준 범위(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#";
            } else if (key.equals("interpretation_ment_6")) {
                // 세포외수분비는..
                return "\n\n" + " 세포외수분비는 몸의 50~70%는 수분으로 이루어져 있고 이 수분은 세포 안쪽의 수분과 바깥쪽의 수분으로 나뉩니다. 세포외수분비는 전체 체수분에 비한 세포외수분의 비율입니다. 건강한 사람은 세포외수분비가 일정하지만, 심장, 신장, 간 질환이 있거나 혹은 피로로 인해 신체의 리듬이 깨진 사람의 경우에는 세포외수분비가 증가하여 흔히 말하는 몸이 부은 상태가 될 수 있습니다.";
            } else if (key.equals("interpretation_ment_7")) {
                //다리근육량은..
                return "\n\n" + " 다리근육량은 몸을 지탱하고 있는 다리근육의 무게입니다. 몸의 큰 근육 중 하나에 해당하기 때문에 다리근육량이 감소하면 전체 근육량에도 영향이 큽니다. 다리근육량은 나이가 들수록 감소하는 경향을 보이므로 규칙적인 운동을 통한 관리가 필요합니다.";
            } else if (key.equals("interpretation_CBFM_1")) {
                //CBFM#kg 줄이고
                return "#CBFM#kg 줄이고";
            } else if (key.equals("interpretation_CBFM_2")) {
                //CBFM#kg 늘리고
                return "#CBFM#kg 늘리고";
            } else if (key.equals("interpretation_CBFM_3")) {
                //그대로 유지하고
                return "그대로 유지하고";
            } else if (key.equals("interpretation_CSMM_1")) {
                //그대로 유지하면
                return "그대로 유지하면";
            } else if (key.equals("interpretation_CSMM_2")) {
                //CSMM#kg 늘리면
                return "#CSMM#kg 늘리면";
            } else if (key.equals("interpretation_CSMM_3")) {
                //그대로 유지하면
                return "그대로 유지하면";
            } else if (key.equals("interpretation_DSMM_1")) {
                //보다 DSMM#kg
                return "보다 #DSMM#kg ";
            } else if (key.equals("interpretation_DSMM_2")) {
                //보다 DSMM#kg
                return "보다 #DSMM#kg ";
            } else if (key.equals("interpretation_DSMM_3")) {
                //과 같아
                return "과 같아";
            } else if (key.equals("interpretation_Type_plus_1")) {
                //월등히 적으므로 근육을 늘리는 것이 매우 중요합니다.
                return "월등히 적으므로 근육을 늘리는 것이 매우 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_2")) {
                //적으므로 근육을 늘리는 것이 중요합니다.
                return "적으므로 근육을 늘리는 것이 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_3")) {
                //조금 적으므로 근육을 늘리는 것이 중요합니다.
                return "조금 적으므로 근육을 늘리는 것이 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_4")) {
                //조금 많은 표준이므로 근육의 유지가 중요합니다.
                return "조금 많은 표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_5")) {
                //조금 적은 표준이므로 근육의 유지가 중요합니다.
                return "조금 적은 표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_6")) {
                //표준이므로 근육의 유지가 중요합니다.
                return "표준이므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_7")) {
                //조금 많으므로 근육의 유지가 중요합니다.
                return "조금 많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_8")) {
                //많으므로 근육의 유지가 중요합니다.
                return "많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_Type_plus_9")) {
                //월등히 많으므로 근육의 유지가 중요합니다.
                return "월등히 많으므로 근육의 유지가 중요합니다.";
            } else if (key.equals("interpretation_DBFM_1")) {
                //보다 DBFM#kg
                return "보다 #DBFM#kg ";
            } else if (key.equals("interpretation_DBFM_2")) {
                //보다 DBFM#kg
                return "보다 #DBFM#kg ";
            } else if (key.equals("interpretation_DBFM_3")) {
                //과 같아
                return "과 같아";
            } else if (key.equals("interpretation_Type_minus_1")) {
                //월등히 적으며
                return "월등히 적으며";
            } else if (key.equals("interpretation_Type_minus_2")) {
                //적으며
                return "적으며";
            } else if (key.equals("interpretation_Type_minus_3")) {
                //조금 적으며
                return "조금 적으며";
            } else if (key.equals("interpretation_Type_minus_4")) {
                //조금 많은 표준이며
                return "조금 많은 표준이며";
            } else if (key.equals("interpretation_Type_minus_5")) {
                //조금 적은 표준이며
                return "조금 적은 표준이며";
            } else if (key.equals("interpretation_Type_minus_6")) {
                //표준이며
                return "표준이며";
            } else if (key.equals("interpretation_Type_minus_7")) {
                //조금 많으며
                return "조금 많으며";
            } else if (key.equals("interpretation_Type_minus_8")) {
                //많으며
                return "많으며";
            } else if (key.equals("interpretation_Type_minus_9")) {
                //월등히 많으며
                return "월등히 많으며";
            } else if (key.equals("interpretation_PBF_replace")) {
                //정상범위
                return "";
            } else if (key.equals("interpretation_PBF_1")) {
                //에 속합니다.
                return "에 속합니다.";
            } else if (key.equals("interpretation_PBF_2")) {
                //보다 낮습니다.
                return "보다 낮습니다.";
            } else if (key.equals("interpretation_PBF_3")) {
                //보다 높습니다.
                return "보다 높습니다.";
            } else if (key.equals("interpretation_smm_us")) {
                //골격근량
                return "";
            }

        } else if (language.contains("ja")) {
            // Reached only when language contains "ja" but not "ko".
            if (key.equals("interpretation_title")) {
                return "結果解説";
            } else if (key.equals("interpretation_ment_1")) {
                return "あなたの体重は#WT#kgで、あなたの身長に適切な標準体重は#IWT#kgです。";
            } else if (key.equals("interpretation_ment_2")) {
                // The trailing blank line is part of the text, and in ko and ja the ment_6 and
                // ment_7 texts likewise start with "\n\n". If the strings are joined back to back,
                // removing these runs the paragraphs together.
                return "体脂肪量を#X1#、筋肉量を#X2#均衡の取れた体成分状態になります。\n\n";
            } else if (key.equals("interpretation_ment_3")) {
                // #X3# and #X4# are adjacent with nothing between them. Whatever fills #X3# must
                // carry its own separator if one is wanted.
                return "骨格筋量は#SMM#kgで、標準(#ISMM#kg)#X3##X4#";
            } else if (key.equals("interpretation_ment_4")) {
                return "体脂肪量は#BFM#kgで、標準(#IBFM#kg)#X5##X6#";
            } else if (key.equals("interpretation_ment_5")) {
                return "体脂肪率(#PBF##PERCENT#)は標準範囲(#PBF_MIN#~#PBF_MAX##PERCENT#)#X7#";
            } else if (key.equals("interpretation_ment_6")) {
                //세포외수분비는..
                return "\n\n"

                        + " 体の50~70%は水分で構成されており、この水分は細胞内と細胞外の水分に分かれます。"

                        + "細胞外水分比は全体体水分に対する細胞外水分の割合です。"
                        + "健常人は細胞外水分比が一定ですが、心・腎・肝疾患を持っていたり、栄養状態が悪い場合、細胞外水分比が増加して"
                        + "体がむくむことがあります。";
            } else if (key.equals("interpretation_ment_7")) {                //다리근육량은..
                return "\n\n"

                        + " 下半身筋肉量は体を支えている脚の筋肉量の重さです。"

                        + "体の大きい筋肉の一つでもあるため、下半身筋肉量が減少すると全体の筋肉量にも影響を及ぼします。"

                        + "下半身筋肉量は加齢によって減少する傾向があるため、定期的な運動による管理が必要です。";

            } else if (key.equals("interpretation_CBFM_1")) {
                // The _1, _2 and _3 suffixes pick a direction. For CBFM they mean decrease,
                // increase and keep. For CSMM, _1 and _3 both mean keep and only _2 increases.
                // This holds in every language.
                return "#CBFM#kg減らし";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "#CBFM#kg増やし";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "このまま維持し";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "このまま維持すると、";

            } else if (key.equals("interpretation_CSMM_2")) {
                return "#CSMM#kg増やすと、";

            } else if (key.equals("interpretation_CSMM_3")) {
                return "このまま維持すると、";

            } else if (key.equals("interpretation_DSMM_1")) {
                // DSMM_1 and DSMM_2 return the same text here, as they do in ko and English, so
                // the words alone do not show whether the value is above or below the standard.
                // Only the zh and Hant texts say higher or lower in _1 and _2.
                return "より#DSMM#kg";

            } else if (key.equals("interpretation_DSMM_2")) {
                return "より#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "と同じ";
            } else if (key.equals("interpretation_Type_plus_1")) {
                // Type_plus and Type_minus 1 to 9 form one grading scale in every language. 1 to 3
                // are below standard, from most to least. 4 is within standard toward the high
                // side and 5 within standard toward the low side. 6 is standard, and 7 to 9 are
                // above standard, from least to most. The index therefore does not rise with the
                // value at 4 and 5.
                return "とても少なく、";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "少なく、";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "やや少なく、";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "僅かに多く、";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "僅かに少なく、";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "値で、";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "やや多く、";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "多く、";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "とても多く、";
            } else if (key.equals("interpretation_DBFM_1")) {
                return "より#DBFM#kg";

            } else if (key.equals("interpretation_DBFM_2")) {
                return "より#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "と同じ";
            } else if (key.equals("interpretation_Type_minus_1")) {
                // In ja the minus texts are the same as the plus texts. In ko, the plus texts
                // close a sentence with advice about muscle, while the minus texts end in a
                // connective so the sentence continues.
                return "とても少なく、";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "少なく、";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "やや少なく、";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "僅かに多く、";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "僅かに少なく、";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "値で、";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "やや多く、";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "多く、";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "とても多く、";
            } else if (key.equals("interpretation_PBF_replace")) {
                return "";
            } else if (key.equals("interpretation_PBF_1")) {
                return "に該当します。";
            } else if (key.equals("interpretation_PBF_2")) {
                return "より低いです。";
            } else if (key.equals("interpretation_PBF_3")) {
                return "より高いです。";
            } else if (key.equals("interpretation_smm_us")) {
                // Here smm_us returns a label, while the ko branch returns an empty string for the
                // same key.
                return "骨格筋量";
            }
        } else if (language.contains("Hant")) {
            // The "Hant" test sits before the "zh" test because a tag such as zh-Hant contains
            // both fragments. With the order swapped, this branch would never be reached.
            if (key.equals("interpretation_title")) {
                return "结果项目解析";
            } else if (key.equals("interpretation_ment_1")) {
                // The trailing space separates this sentence from the next if the texts are joined
                // directly.
                return "您的体重是#WT#kg。您的理想体重是#IWT#kg。 ";
            } else if (key.equals("interpretation_ment_2")) {
                // #X3# is followed by a fixed "。", so the sentence end comes from the template
                // rather than from the text put into the token.
                return "肌肉量是#SMM#kg。#X3#。" + "\n";
            } else if (key.equals("interpretation_ment_3")) {
                return "您的体脂肪含量是#BFM#kg。";
            } else if (key.equals("interpretation_ment_4")) {
                // #X7# stands before the range here but after it in ko and ja. Each position
                // matches the word order of that language's PBF_1 to PBF_3 texts, for example "低于"
                // placed in front of "正常范围".
                return "#X5#。体脂肪百分比是#PBF##PERCENT#, #X7#正常范围(#PBF_MIN#~#PBF_MAX##PERCENT#)。" + "\n";
            } else if (key.equals("interpretation_ment_5")) {
                return "为了达到您的理想值, 应#X1#体脂肪含量, #X2#肌肉量。";
            } else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "\n\n"

                        + " 身体的50~70%由水分构成， 水分又分为细胞内水分和细胞外水分。细胞外水分比率是身体总水分中细胞外水分所占的比例。  "

                        + "健康的人细胞外水分比率一般相对固定,但是有心脏、肾脏、肝脏疾病的患者则容易因为疲劳，身体规律紊乱而造成的细胞外水分比率增加，即我们常说的浮肿状态。";

            } else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "\n\n"

                        + " 下肢肌肉量是支撑身体的腿部肌肉的重量。下肢肌肉属于身体大肌肉中的一项，因此下肢肌肉减少的话对整体肌肉量的影响也比较大。"

                        + "下肢肌肉量随着年龄的增长，有减少的趋势，因此需要通过有规律的运动进行管理。";

            } else if (key.equals("interpretation_CBFM_1")) {
                return "减少#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "增加#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_2")) {
                return "增加#CSMM#kg的";
            } else if (key.equals("interpretation_CSMM_3")) {
                return "维持";
            } else if (key.equals("interpretation_DSMM_1")) {
                // The Hant ment_2 holds no #ISMM#, so the standard muscle value reaches the text
                // only through these keys. _1 reads as above the standard, _2 as below and _3 as
                // equal.
                return "比您的理想肌肉量(#ISMM#kg)高#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_2")) {
                return "比您的理想肌肉量(#ISMM#kg)低#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "与您的理想肌肉量(#ISMM#kg)相同";
            } else if (key.equals("interpretation_Type_plus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "低于正常范围";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "特别高";
            } else if (key.equals("interpretation_DBFM_1")) {
                // #IBFM# enters the Hant text only here, because ment_3 and ment_4 for this
                // language do not contain it.
                return "比您的理想脂肪量(#IBFM#kg)高#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_2")) {
                return "比您的理想脂肪量(#IBFM#kg)低#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "与您的理想脂肪量(#IBFM#kg)相同";
            } else if (key.equals("interpretation_Type_minus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "低于正常标准";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "非常高";
            } else if (key.equals("interpretation_PBF_replace")) {
                // Hant and zh return a phrase for PBF_replace, while ko, ja and English return an
                // empty string. PBF_1, _2 and _3 read as within, below and above the normal range
                // in every language.
                return "正常范围";
            } else if (key.equals("interpretation_PBF_1")) {
                return "在正常范围内";
            } else if (key.equals("interpretation_PBF_2")) {
                return "低于";
            } else if (key.equals("interpretation_PBF_3")) {
                return "高于";
            } else if (key.equals("interpretation_smm_us")) {
                return "骨骼肌质量";
            }
        } else if (language.contains("zh")) {
            // This branch returns the same strings as the Hant branch, one for one, so an edit to
            // one does not carry over to the other. It is reached for a string containing "zh" but
            // none of "ko", "ja" or "Hant".
            if (key.equals("interpretation_title")) {
                return "结果项目解析";
            } else if (key.equals("interpretation_ment_1")) {
                return "您的体重是#WT#kg。您的理想体重是#IWT#kg。 ";
            } else if (key.equals("interpretation_ment_2")) {
                return "肌肉量是#SMM#kg。#X3#。" + "\n";
            } else if (key.equals("interpretation_ment_3")) {
                return "您的体脂肪含量是#BFM#kg。";
            } else if (key.equals("interpretation_ment_4")) {
                return "#X5#。体脂肪百分比是#PBF##PERCENT#, #X7#正常范围(#PBF_MIN#~#PBF_MAX##PERCENT#)。" + "\n";
            } else if (key.equals("interpretation_ment_5")) {
                return "为了达到您的理想值, 应#X1#体脂肪含量, #X2#肌肉量。";
            } else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "\n\n"

                        + " 身体的50~70%由水分构成， 水分又分为细胞内水分和细胞外水分。细胞外水分比率是身体总水分中细胞外水分所占的比例。  "

                        + "健康的人细胞外水分比率一般相对固定,但是有心脏、肾脏、肝脏疾病的患者则容易因为疲劳，身体规律紊乱而造成的细胞外水分比率增加，即我们常说的浮肿状态。";

            } else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "\n\n"

                        + " 下肢肌肉量是支撑身体的腿部肌肉的重量。下肢肌肉属于身体大肌肉中的一项，因此下肢肌肉减少的话对整体肌肉量的影响也比较大。"

                        + "下肢肌肉量随着年龄的增长，有减少的趋势，因此需要通过有规律的运动进行管理。";

            } else if (key.equals("interpretation_CBFM_1")) {
                return "减少#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_2")) {
                return "增加#CBFM#kg的";
            } else if (key.equals("interpretation_CBFM_3")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_1")) {
                return "维持";
            } else if (key.equals("interpretation_CSMM_2")) {
                return "增加#CSMM#kg的";
            } else if (key.equals("interpretation_CSMM_3")) {
                return "维持";
            } else if (key.equals("interpretation_DSMM_1")) {
                return "比您的理想肌肉量(#ISMM#kg)高#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_2")) {
                return "比您的理想肌肉量(#ISMM#kg)低#DSMM#kg";
            } else if (key.equals("interpretation_DSMM_3")) {
                return "与您的理想肌肉量(#ISMM#kg)相同";
            } else if (key.equals("interpretation_Type_plus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_plus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_plus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_plus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_plus_5")) {
                return "低于正常范围";
            } else if (key.equals("interpretation_Type_plus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_plus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_plus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_plus_9")) {
                return "特别高";
            } else if (key.equals("interpretation_DBFM_1")) {
                return "比您的理想脂肪量(#IBFM#kg)高#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_2")) {
                return "比您的理想脂肪量(#IBFM#kg)低#DBFM#kg";
            } else if (key.equals("interpretation_DBFM_3")) {
                return "与您的理想脂肪量(#IBFM#kg)相同";
            } else if (key.equals("interpretation_Type_minus_1")) {
                return "特别低";
            } else if (key.equals("interpretation_Type_minus_2")) {
                return "低";
            } else if (key.equals("interpretation_Type_minus_3")) {
                return "偏低";
            } else if (key.equals("interpretation_Type_minus_4")) {
                return "高于正常标准";
            } else if (key.equals("interpretation_Type_minus_5")) {
                return "低于正常标准";
            } else if (key.equals("interpretation_Type_minus_6")) {
                return "标准";
            } else if (key.equals("interpretation_Type_minus_7")) {
                return "偏高";
            } else if (key.equals("interpretation_Type_minus_8")) {
                return "高";
            } else if (key.equals("interpretation_Type_minus_9")) {
                return "非常高";
            } else if (key.equals("interpretation_PBF_replace")) {
                return "正常范围";
            } else if (key.equals("interpretation_PBF_1")) {
                return "在正常范围内";
            } else if (key.equals("interpretation_PBF_2")) {
                return "低于";
            } else if (key.equals("interpretation_PBF_3")) {
                return "高于";
            } else if (key.equals("interpretation_smm_us")) {
                return "骨骼肌质量";
            }
        } else if (language.contains("en")) {
            // Reached for a string containing "en" that matched no earlier test. The final else
            // returns the same English strings, so a change to the English text belongs in both
            // branches.
            if (key.equals("interpretation_title")) {
                return "Interpretation";
            } else if (key.equals("interpretation_ment_1")) {
                return "Your weight is #WT#kg, which is #X1# the normal range for someone of your height and gender. ";

            } else if (key.equals("interpretation_ment_2")) {
                // Ends with "and " so that ment_3, which starts in lower case, continues the same
                // sentence.
                return "Your Muscle Mass (#SMM#kg) is #X2# the normal range and " ;

            } else if (key.equals("interpretation_ment_3")) {
                return "your Body Fat Mass (#BFM#kg) is #X3##X4# the normal range.\n " ;
            }else if (key.equals("interpretation_ment_4")) {
                return "Your Percent Body Fat (#PBF##PERCENT#) is #X5# the normal range (#PBF_MIN#~#PBF_MAX##PERCENT#). " ;
            }else if (key.equals("interpretation_ment_5")) {
                // Ends mid-sentence with a trailing space, so it reads correctly only when more
                // text follows it.
                return "Based on your results, Example Clinical Team recommends that you " ;
            }else if (key.equals("interpretation_smm_us")) {
                return "Skeletal Muscle Mass";
            }
            else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "Human body is made 50~70% of water and this can be divided into water inside the cell and outside the celll. " +
                        "ECW ratio is the rate of extracellular water to total body water. Healthy people have a consistent ECW ratio. However, people with heart, kidney,";

            }else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "Leg muscle mass if the weight of the muscle that supports the body. Leg muscle takes up a big part of the muscle, so decrease in leg muscle can influences the whole body muscle mass. Leg muscle tends to decrease by aging, so mangement by exercise is neede";
            }else if (key.equals("interpretation_CBFM_1")) {
                return "Decrease #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_2")) {
                return "Increase #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_3")) {
                return "Maintain";
            }else if (key.equals("interpretation_CSMM_1")) {
                return "If you maintain";
            }else if (key.equals("interpretation_CSMM_2")) {
                return "If you increase #CSMM#kg" ;
            }else if (key.equals("interpretation_CSMM_3")) {
                return "If you maintain";
            }else if (key.equals("interpretation_DSMM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_plus_1")) {
                return "exceptionally lower than";
            }else if (key.equals("interpretation_Type_plus_2")) {
                return "lower than";
            }else if (key.equals("interpretation_Type_plus_3")) {
                return "bit lower than";
            }else if (key.equals("interpretation_Type_plus_4")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_plus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_plus_7")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_plus_9")) {
                return "exceptionally higher";
            }else if (key.equals("interpretation_DBFM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_minus_1")) {
                return "exceptionally low";
            }else if (key.equals("interpretation_Type_minus_2")) {
                return "low";
            }else if (key.equals("interpretation_Type_minus_3")) {
                return "a bit low";
            }else if (key.equals("interpretation_Type_minus_4")) {
                return "higher end of the normal range";
            }else if (key.equals("interpretation_Type_minus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_minus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_minus_7")) {
                return "a bit higher";
            }else if (key.equals("interpretation_Type_minus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_minus_9")) {
                return "exceptionally high";
            }else if (key.equals("interpretation_PBF_1")) {
                return "belong to";
            }else if (key.equals("interpretation_PBF_2")) {
                return "lower than";
            }else if (key.equals("interpretation_PBF_3")) {
                return "higher than";
            }else if (key.equals("interpretation_PBF_replace")){
                return "";
            }

        } else {
            // Fallback for any language string that passed none of the tests above. This includes
            // upper-case tags, since every test is case-sensitive.
            if (key.equals("interpretation_title")) {
                return "Interpretation";
            } else if (key.equals("interpretation_ment_1")) {
                return "Your weight is #WT#kg, which is #X1# the normal range for someone of your height and gender. ";

            } else if (key.equals("interpretation_ment_2")) {
                return "Your Muscle Mass (#SMM#kg) is #X2# the normal range and " ;

            } else if (key.equals("interpretation_ment_3")) {
                return "your Body Fat Mass (#BFM#kg) is #X3##X4# the normal range.\n " ;
            }else if (key.equals("interpretation_ment_4")) {
                return "Your Percent Body Fat (#PBF##PERCENT#) is #X5# the normal range (#PBF_MIN#~#PBF_MAX##PERCENT#). " ;
            }else if (key.equals("interpretation_ment_5")) {
                return "Based on your results, Example Clinical Team recommends that you " ;
            }else if (key.equals("interpretation_smm_us")) {
                return "Skeletal Muscle Mass";
            }else if (key.equals("interpretation_ment_6")) {//세포외수분비는..
                return "Human body is made 50~70% of water and this can be divided into water inside the cell and outside the celll. " +
                        "ECW ratio is the rate of extracellular water to total body water. Healthy people have a consistent ECW ratio. However, people with heart, kidney,";

            }else if (key.equals("interpretation_ment_7")) {//다리근육량은..
                return "Leg muscle mass if the weight of the muscle that supports the body. Leg muscle takes up a big part of the muscle, so decrease in leg muscle can influences the whole body muscle mass. Leg muscle tends to decrease by aging, so mangement by exercise is neede";
            }else if (key.equals("interpretation_CBFM_1")) {
                return "Decrease #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_2")) {
                return "Increase #CBFM#kg";
            }else if (key.equals("interpretation_CBFM_3")) {
                return "Maintain";
            }else if (key.equals("interpretation_CSMM_1")) {
                return "If you maintain";
            }else if (key.equals("interpretation_CSMM_2")) {
                return "If you increase #CSMM#kg" ;
            }else if (key.equals("interpretation_CSMM_3")) {
                return "If you maintain";
            }else if (key.equals("interpretation_DSMM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DSMM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_plus_1")) {
                return "exceptionally lower than";
            }else if (key.equals("interpretation_Type_plus_2")) {
                return "lower than";
            }else if (key.equals("interpretation_Type_plus_3")) {
                return "bit lower than";
            }else if (key.equals("interpretation_Type_plus_4")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_plus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_plus_7")) {
                return "bit higher than";
            }else if (key.equals("interpretation_Type_plus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_plus_9")) {
                return "exceptionally higher";
            }else if (key.equals("interpretation_DBFM_1")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_2")) {
                return "#DSMM#kg than";
            }else if (key.equals("interpretation_DBFM_3")) {
                return "equal to";
            }else if (key.equals("interpretation_Type_minus_1")) {
                return "exceptionally low";
            }else if (key.equals("interpretation_Type_minus_2")) {
                return "low";
            }else if (key.equals("interpretation_Type_minus_3")) {
                return "a bit low";
            }else if (key.equals("interpretation_Type_minus_4")) {
                return "higher end of the normal range";
            }else if (key.equals("interpretation_Type_minus_5")) {
                return "lower end of the normal range";
            }else if (key.equals("interpretation_Type_minus_6")) {
                return "normal";
            }else if (key.equals("interpretation_Type_minus_7")) {
                return "a bit higher";
            }else if (key.equals("interpretation_Type_minus_8")) {
                return "higher";
            }else if (key.equals("interpretation_Type_minus_9")) {
                return "exceptionally high";
            }else if (key.equals("interpretation_PBF_1")) {
                return "belong to";
            }else if (key.equals("interpretation_PBF_2")) {
                return "lower than";
            }else if (key.equals("interpretation_PBF_3")) {
                return "higher than";
            }else if (key.equals("interpretation_PBF_replace")){
                return "";
            }


        }
        // Reached for any key that the chosen language branch does not handle. The empty string is
        // also a real value for some keys, such as PBF_replace in ko, ja and English, and smm_us
        // in ko. A caller therefore cannot tell an unknown key from an intentionally empty text by
        // the result alone.
        return "";
    }
}
