/*
 * Response holding step statistics: SelraTix gives the step goal, today's steps and achieve rate,
 * averages, the total and the maximum-step day, and StepData lists per-day StepDayRecord entries,
 * mirroring the intake responses with Step in place of Intake.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SelraTixResponse extends BaseResponse {
    /**
     * Non-static, so creating one in code needs an enclosing SelraTixResponse instance.
     */
    public class StepDayRecord implements Serializable {
        public String Date;
        public int Step;
        public int AchieveRate;
        public int DW;
    }

    public class SelraTix implements Serializable {
        public String ContinueDay;
        public int TotalAchieveCount;

        public String Today;
        public int StepGoal;
        public int TodayStep;
        public int TodayAchieveRate;
        public int AvgStep;
        public int AvgAchieveRate;
        public int TotalStep;
        public int MaxStep;
        public int MaxStepDW;
        public String MaxStepDate;

        public List<StepDayRecord> StepData;
    }

    public SelraTix Data;
}
