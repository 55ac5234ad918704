/*
 * Response for an intake report: IntakeReport holds ContinueDay and TotalAchieveCount, today's
 * goal, intake and achieve rate, averages, the total and the maximum-intake day, with IntakeData
 * listing per-day IntakeReportDay entries.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class IntakeReportResponse extends BaseResponse {
    /**
     * Non-static, so creating one in code needs an enclosing IntakeReportResponse instance.
     */
    public class IntakeReportDay implements Serializable {
        public String Date;
        public int Intake;
        public int AchieveRate;
        public int DW;
    }

    public class IntakeReport implements Serializable {
        public String ContinueDay;
        public int TotalAchieveCount;

        public String Today;
        public int GoalIntake;
        public int TodayIntake;
        public int TodayAchieveRate;
        public int AvgIntake;
        public int AvgAchieveRate;
        public int TotalIntake;
        public int MaxIntake;
        public int MaxIntakeDW;
        public String MaxIntakeDate;

        public List<IntakeReportDay> IntakeData;
    }

    public IntakeReport Data;
}
