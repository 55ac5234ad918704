/*
 * Team overview payload: TeamHomeData holds the user's UID and nickname, a notice count and three
 * TeamInfo lists for joined, invited and past teams, while each TeamInfo carries team and program
 * details and its members as TeamMember entries. Counts, rates and percentages arrive as strings
 * and need parsing before arithmetic.
 */
package app.model.response;

import app.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamHomeResponse extends BaseResponse {

    /**
     * Static, so a TeamMember can be created without an enclosing response, unlike the non-static
     * TeamInfo and TeamHomeData.
     */
    public static class TeamMember implements Serializable {
        public String UID;
        public String NickName;
        public String MemberStatus;
        public String Result;
        public String SMM_Per;
        public String BFM_Per;
        public String BFM_Change;
        public String MissionAchievedRate;
        public String GoalAchivedRate;
        public String TeamID;
        public String StepCount;
        public String Phone;
        public String ProfileImage;
        public String SMM_Goal;
        public String BFM_Goal;
        public String SMM_Change;
        public boolean IsShareAgree;
    }

    public class TeamInfo implements Serializable {
        public String ProgramID;
        public String ProgramDay;
        public String TeamID;
        public String TeamName;
        public String TeamDescription;
        public String TeamImage;
        public String TeamType;
        public String ProgramType;
        public String TeamLeaderUID;
        public String TeamLeaderNickName;
        /**
         * Boxed Boolean, so it may be null, unlike the primitive IsShareAgree on members.
         */
        public Boolean IsTeamLeader;
        public String TeamMissionRate;
        public String TeamStatus;
        public String MissionAchievedRate_Max;
        public String MissionAchievedRate_Avg;
        public String Step_Avg;
        public ArrayList<TeamMember> MemberList = new ArrayList<>();
    }

    public class TeamHomeData {
        public String UID;
        public String NickName;
        /**
         * The three team lists start empty rather than null.
         */
        public ArrayList<TeamInfo> JoinTeamList = new ArrayList<>();
        public String NoticeCount;
        public ArrayList<TeamInfo> InvitedTeamList = new ArrayList<>();
        public ArrayList<TeamInfo> PastTeamList = new ArrayList<>();
    }

    public TeamHomeData Data;
}
