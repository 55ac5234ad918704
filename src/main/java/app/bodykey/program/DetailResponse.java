/*
 * Mirrors the program detail payload. Data holds a DetailData with one section per area: user,
 * special missions, tips, InBody, steps, food, water, video, protein, motivation and exercise.
 * Each section is a class of public fields. FoodDetail is the input that DailyFoodSummary converts
 * into its UI model, and MealTime codes tie food and protein entries to meal slots.
 * ExerciseDetail, FoodDetail, ProteinGuide, UserDetail and DetailData are inner classes, so each
 * instance belongs to an enclosing DetailResponse and is serialized along with it; the other
 * nested classes are static.
 */
package app.bodykey.program;

import app.bodykey.main.DateUtils;
import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class DetailResponse extends BaseResponse implements Serializable {

    public static class MissionInfo implements Serializable
    {
        public String MissionID;
        public String MissionTitle;
        public String MissionSubTitle;
        public String MissionSubTitle2;
        /**
         * MissionKind shares the _M names of ProgramResponse.MissionCategory except SPECIAL_M, and
         * adds INBODY, morning and evening video, step, lunch step and GX kinds.
         */
        public MissionKind MissionType;
        public String Link;
        public int GainKey;
        public boolean IsGainKey;
        public boolean IsAchieved;
        public boolean IsActived;

        public String GX_Exercise;
        public String GX_Time;
        public boolean IsGX_END;

        public int Times;
    }

    /**
     * The measured BFM, SMM and WT are floats, while the change and goal values are strings.
     */
    public static class InBodyDetail extends BaseItem implements Serializable {
        public String TodayInBodyText;
        public int GoalKey;
        public float BFM;
        public String BFM_Change;
        public String BFM_Goal;
        public float SMM;
        public float WT;
        public String SMM_Change;
        public String SMM_Goal;

        public boolean IsAchieved;
        public boolean IsGainKey;
        public boolean IsCompleted;
    }

    public static class ExerciseItem implements Serializable {
        public int ExerciseID;
        public String ExerciseCode;
        public String ExerciseName;
        public String ExerciseImage;
        public int ExerciseTime;
        public String Date;

        public boolean isSelected;

        /**
         * Starts unselected with ExerciseID -1; the id constructor leaves isSelected at its
         * default of false.
         */
        public ExerciseItem(){
            isSelected = false;
            ExerciseID = -1;
        }

        public ExerciseItem(int id){
            ExerciseID = id;
        }
    }

    public class ExerciseDetail extends BaseItem implements Serializable {
        public String TodayExerciseText;
        public int GoalKey;
        public int ExerciseCount;
        public int GoalCount;

        public boolean IsAchieved;
        public boolean IsGainKey;

        public List<ExerciseItem> ExerciseList;
    }

    /**
     * B, L, D and S each match one DailyFoodSummary.MealType; ES matches none, so MealType.valueOf
     * returns null for it, and its label contains a line break.
     */
    public enum MealTime implements Serializable {
        B("아침"),
        L("점심"),
        D("저녁"),
        S("간식"),
        ES("운동 전 후 \n& 간식")
        ;

        public String label;

        private MealTime(String name) {
            this.label = name;
        }

        /**
         * Compares code with the constant names exactly and case-sensitively; a null or unmatched
         * code falls back to B, so the result is never null.
         */
        public static MealTime fromMealTimeCode(String code) {
            if(code != null) {
                for(MealTime b : MealTime.values()) {
                    if(b.name().contentEquals(code)) {
                        return b;
                    }
                }
            }

            return B;
        }
    };

    public enum MissionKind implements Serializable {
        INBODY,
        VIDEO_MORNING,
        VIDEO_EVENING,
        STEP,
        STEP_LUNCH,
        GX,
        STEP_M,
        WATER_M,
        FOOD_M,
        VIDEO_M,
        LORVITO_M,
        INBODY_M,
        EXERCISE_M,
        PROTEIN_M
    }

    public enum MotivationKind implements Serializable {
        STEP_2000,
        ACHIEVED_4W,
        ACHIEVED_7,
        ACHIEVED_1,
        PROGRAM_4W
    }

    public static class MotivationInfo implements Serializable
    {
        public int GainKey;
        public MotivationKind MotivationType;
        public String RegDate;
        public String TextType;
    }

    /**
     * Holds a base goal (GoalStep, GoalKey) and an exceeded goal (ExceedGoalStep, ExceedGoalKey)
     * alongside the current Step count.
     */
    public static class StepDetail extends BaseItem implements Serializable {
        public String TodayStepText;
        public int GoalKey;
        public int ExceedGoalKey;
        public int GoalStep;
        public int ExceedGoalStep;
        public int Step;

        public boolean IsAchieved;
        public boolean IsGainKey;
    }

    public static class DrinkDetail extends BaseItem implements Serializable
    {
        public String TodayDrinkWaterText;
        public int GoalKey;
        public int DrinkCount;
        public int GoalDrinkCount;
        public int Intake;
        public int GoalIntake;

        public boolean IsAchieved;
        public boolean IsGainKey;
    }

    /**
     * When a FoodItem is built from this, MealTime feeds DailyFoodSummary.MealType.valueOf and
     * Emoticon feeds FoodSatisfaction.valueOf.
     */
    public static class FoodItemInfo implements Serializable {
        public MealTime MealTime;
        public String Date;
        public String TimeText;
        public String FoodImage;
        public int Emoticon;
    }

    /**
     * The DailyFoodSummary constructor reads this: GoalKey becomes mKeyPoint, MealCount becomes
     * mMarkedCount, and FoodList becomes the per-meal map.
     */
    public class FoodDetail implements Serializable {
        public String TodayFoodText;
        public int GoalKey;
        public int BMR;
        public int GoalCount;
        public int MealCount;

        public boolean IsAchieved;
        public boolean IsGainKey;

        public List<FoodItemInfo> FoodList;
    }

    public static class VideoItem implements Serializable {
        public String VideoID;
        public int GainKey;
        public boolean IsGainKey;
        public boolean IsAchieved;
        public boolean IsWatching;

        public String StreamingURL;
        public String ViewDate;
        public String Title;
        public String Contents;
        public String Thumbnail;
        public int ExerciseKcal;
        public String Preparation;
        public String PlayingTime;
    }

    public static class VideoDetail extends BaseItem implements Serializable {
        public String TodayVideoText;
        public int GoalCount;
        public List<VideoItem> VideoList;

        public int WatchCount;
    }

    /**
     * Unlike in FoodDetail, BMR here is a String; ProteinList holds MealProteinItem entries.
     */
    public class ProteinGuide extends BaseItem implements Serializable {
        public String TodayProteinText;
        public int GoalKey;
        public String BMR;
        public String RecommendIntake;
        public int GoalCount;
        public int MealCount;

        public boolean IsAchieved;
        public boolean IsGainKey;

        public String ProteinGuideWebURL;

        public List<MealProteinItem> ProteinList;

        public String OnetimeIntake;
    }

    public static class MealProteinItem implements Serializable {
        public DetailResponse.MealTime MealTime;
        public String Title;
        public String Date;
        public int Emoticon=0;
        public String OnetimeIntake="";

        /**
         * Title copies time.label, so a null time throws NullPointerException. Date is taken from
         * DateUtils.getTodayDateStr() when the object is built, and Emoticon keeps its default of
         * 0.
         */
        public MealProteinItem(MealTime time, String intake) {
            this.MealTime = time;
            this.Title = time.label;
            this.Date = DateUtils.getTodayDateStr();
            this.OnetimeIntake = intake;
        }
    }

    /**
     * ProgramStatus reuses the ProgramResponse enum, so both responses share WAIT, START and
     * COMPLETE.
     */
    public class UserDetail implements Serializable {
        public String ProgramName;
        public int TotalKey;
        public app.bodykey.program.ProgramResponse.ProgramStatus ProgramStatus;
        public boolean IsProNorberio;
        public boolean IsNotJoinPopup;
        public boolean IsStartPopup;
        public boolean IsJoinProgram;
        public boolean IsRetry;
        public boolean IsRetake;
        public int AchievedRate;
        public String ActivityDate;
        public String ProgramKind;
        public int VideoTotalSecond;
        public String Week4SurveyURL;
    }

    public static class WeekProgram extends BaseItem implements Serializable
    {
        public int week = 10;
        public String url;

        public WeekProgram(int week, String url)
        {
            this.week = week;
            this.url = url;
        }
    }

    /**
     * SpecialMissionData, LorviToData and MotivationData are lists; every other section is a
     * single object.
     */
    public class DetailData implements Serializable {
        public UserDetail UserData;
        public List<MissionInfo> SpecialMissionData;
        public List<TipItem> LorviToData;
        public InBodyDetail InBodyData;
        public StepDetail StepData;
        public FoodDetail FoodData;
        public DrinkDetail DrinkWaterData;
        public VideoDetail VideoData;
        public ProteinGuide ProteinData;
        public List<MotivationInfo> MotivationData;
        public ExerciseDetail ExerciseData;
    }

    public DetailData Data;

}
