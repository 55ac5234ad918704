/*
 * Serializable exercise questionnaire and plan payload whose fields travel under the JSON keys
 * named in their SerializedName annotations; the nested ExercisePlanType enum maps a plan code to
 * a description string and an illustration drawable.
 */
package app.model.request;

import app.bodykey.program.ExercisePlanResponse;

import com.bravimex.bodykeykorea.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExerciseInfo implements Serializable {
    @SerializedName("Exercise_Q1")
    public String Exercise_Q1;

    @SerializedName("Exercise_Q2")
    public String Exercise_Q2;

    @SerializedName("Exercise_Q3")
    public String Exercise_Q3;

    @SerializedName("ExerciseLevel")
    public String ExerciseLevel;

    @SerializedName("LifeStyle_Q1")
    public String LifeStyle_Q1;

    @SerializedName("LifeStyle_Q2")
    public String LifeStyle_Q2;

    @SerializedName("LifeStyle_Q3")
    public String LifeStyle_Q3;

    @SerializedName("LifeStyle_Q4")
    public String LifeStyle_Q4;

    @SerializedName("DayofWeek")
    public String DayofWeek;            // 운동일

    @SerializedName("ExercisePart")
    public String ExercisePart;

    @SerializedName("ExercisePlan")
    public String ExercisePlan;

    /**
     * Starts null, so callers must check it before reading the nested plan.
     */
    @SerializedName("ExercisePlanVo")
    public ExercisePlanResponse.ExercisePlanData ExercisePlanVo = null;

    /**
     * Boxed Boolean defaulting to false, which means it can still be set to null.
     */
    @SerializedName("isBodyKeyMCoupon")
    public Boolean isBodyKeyMCoupon = false;

    @SerializedName("CouponNo")
    public String CouponNo;

    public enum ExercisePlanType {
        /**
         * BASIC1 and BASIC2 share one illustration; only the description tells them apart.
         */
        BASIC1("기본바디키플랜(상)", R.drawable.bk_program_illust_01),
        BASIC2("기본바디키플랜(중)", R.drawable.bk_program_illust_01),
        NICHE("틈새 운동 플랜", R.drawable.bk_program_illust_03),
        NOVICE("초보 운동 플랜", R.drawable.bk_program_illust_02),
        PERSONAL("개인 운동 수행", R.drawable.bk_program_illust_05),
        SAFETY("재활 강화 운동 플랜", R.drawable.bk_program_illust_04);

        /**
         * Public and not final, so assigning it changes the value for every use of that constant.
         */
        public String description;
        public int drawableRes;

        ExercisePlanType(String description, int drawableRes) {
            this.description = description;
            this.drawableRes = drawableRes;
        }

        /**
         * Compares code with constant names exactly and case-sensitively; null or an unmatched
         * code falls back to BASIC1, so "NICHE" yields NICHE but "niche" yields BASIC1.
         */
        public static ExercisePlanType fromCode(String code) {
            if (code != null) {
                for (ExercisePlanType type : ExercisePlanType.values()) {
                    if (type.name().contentEquals(code)) {
                        return type;
                    }
                }
            }

            return BASIC1;
        }

        public String getDescription() {
            return description;
        }

        public int getDrawable() {
            return drawableRes;
        }
    }
}
