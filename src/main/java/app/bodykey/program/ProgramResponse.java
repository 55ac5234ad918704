/*
 * Models the program home payload. Data is a HomeData with user and program state, InBody figures
 * and goals, banners, timed banners, today's mission summaries, an InBody graph and a key total.
 * The enums fix the allowed values for program status and kind, banner types and triggers, and
 * mission categories; DetailResponse.UserDetail also uses ProgramStatus. BannerItem,
 * MissionSummary, InBodyRecord, InBodyGraph and HomeData are inner classes, so each instance
 * belongs to an enclosing ProgramResponse and is serialized with it.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ProgramResponse extends BaseResponse implements Serializable {

    public HomeData Data;

    public enum ProgramStatus {
        WAIT,
        START,
        COMPLETE
    }

    public enum ProgramKind {
        BODYFAT,
        MUSCLE
    }

    public enum BannerType {
        PROGRAM,
        GX,
        COACHING,
        EVENT,
        SHOPPING,
        RESERVATION,
        LASTINBODYTEST,
        FIRSTINBODYTEST
    }

    public enum BannerTrigger {
        APP_START,
        PROGRAM_START,
        PROGRAM_B7,
        PROGRAM_END,
        GX,
        GX_LIVE
    }

    public enum MissionCategory {
        SPECIAL_M,
        STEP_M,
        WATER_M,
        FOOD_M,
        VIDEO_M,
        LORVITO_M,
        INBODY_M,
        EXERCISE_M,
        PROTEIN_M
    }

    public static class BannerInfo implements Serializable {
        /**
         * Although this field is named BannerType, it holds a BannerTrigger such as APP_START or
         * GX_LIVE; BannerItem's BannerType field holds the BannerType enum instead.
         */
        public BannerTrigger BannerType;
        public String ProgramID;
        public String GX_ID;
        public String ProgramName;
        public String TimeText;
    }

    public class BannerItem implements Serializable {
        public app.bodykey.program.ProgramResponse.BannerType  BannerType;
        public String BannerImageURL;
        public String Link;
        public String LandingCode;
        public String BannerName;
        public String TimeText;
    }

    public class MissionSummary implements Serializable {
        public boolean IsAchieved;
        /**
         * MissionCategory matches the _M kinds of DetailResponse.MissionKind, plus SPECIAL_M.
         */
        public app.bodykey.program.ProgramResponse.MissionCategory MissionType;
        public int MissionCount;
        public int MissionGoal;
        public int AchieveRate;
    }

    public class InBodyRecord implements Serializable {
        public float BFM;
        public String Datetimes;
        public float SMM;
        public float WT;
        public int Week;
    }

    /**
     * Keeps MAX and MIN bounds for BFM, WT and SMM and a Week_MAX next to the InBodyRecord
     * entries, each of which carries its own Week.
     */
    public class InBodyGraph implements Serializable {
        public float BFM_MAX;
        public float BFM_MIN;
        public float WT_MAX;
        public float WT_MIN;
        public float SMM_MAX;
        public float SMM_MIN;
        public int Week_MAX;
        public List<InBodyRecord> InBodyData;
    }

    public class HomeData implements Serializable {
        public String StartInBodyDate;
        public String LastInBodyDate;
        public String NickName;
        public String ProgramID;

        public ProgramStatus ProgramStatus;
        public ProgramKind ProgramKind;

        public String ProgramStartDate;
        public int ChallengeDay;

        public boolean IsInBodyTest;

        public boolean IsRewardPopup;
        public boolean IsTutorialPopup;
        public boolean IsNotJoinPopup;
        public boolean IsJoinProgram;
        public boolean IsStartPopup;

        public int NoticeCount;
        public String AproURL;

        public String ABC_CenterURL;

        /**
         * The change values are strings, while the current measures and goals below are floats.
         */
        public String BFM_Change;
        public String SMM_Change;
        public float WT;
        public float SMM;
        public float BFM;
        public float BFM_Goal;
        public float BFM_Percent;
        public float SMM_Goal;
        public float WT_Goal;
        public float SMM_Percent;

        public float DiffWT;
        public float DiffSMM;
        public float DiffBFM;

        public List<BannerItem> BannerData;

        /**
         * TimeBannerData holds BannerInfo entries with a trigger and time text, separate from the
         * BannerItem list in BannerData.
         */
        public List<BannerInfo> TimeBannerData;
        public List<MissionSummary> TodayMissionData;
        public app.bodykey.program.ProgramResponse.InBodyGraph InBodyGraphData;
        public int TotalKey;
    }
}
