/*
 * Response whose Data carries two InBodyResult lists, one in InBodyGraphData and one in
 * InBodyGraphMonthData. It also carries an InBodyGoalInfo of string values for WT, SMM and BFM in
 * Goal, N, C and M variants, plus an int AppJoinDay.
 */
package app.bodykey.program;

import app.inbody.result.InBodyResult;
import app.model.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class InBodyGraphResponse extends BaseResponse implements Serializable
{
    public class InBodyGoalInfo implements Serializable {
        public String WT_Goal;
        public String SMM_Goal;
        public String BFM_Goal;

        public String WT_N;
        public String SMM_N;
        public String BFM_N;

        public String WT_C;
        public String SMM_C;
        public String BFM_C;

        public String WT_M;
        public String SMM_M;
        public String BFM_M;

        public int AppJoinDay;
    }

    public class InBodyGraphData implements Serializable {
        public List<InBodyResult> InBodyGraphData;
        public List<InBodyResult> InBodyGraphMonthData;
        public InBodyGoalInfo InBodyGoalData;
    }

    public InBodyGraphData Data;
}
