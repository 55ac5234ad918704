/*
 * Response for intake statistics with the same field layout as IntakeReportResponse: IntakeStats
 * holds today's, average, total and maximum figures, and IntakeData lists per-day IntakeDayRecord
 * entries.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class IntakeStatsResponse extends BaseResponse {
    /**
     * A distinct type from IntakeReportDay, so the two can't be assigned to each other despite
     * identical fields.
     */
    public class IntakeDayRecord implements Serializable {
        public String Date;
        public int Intake;
        public int AchieveRate;
        public int DW;
    }

    public class IntakeStats implements Serializable {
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

        public List<IntakeDayRecord> IntakeData;
    }

    public IntakeStats Data;
}
