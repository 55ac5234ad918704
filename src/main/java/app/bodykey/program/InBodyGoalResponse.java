/*
 * Response whose Data pairs string goals for BFM, SMM and WT with an ArrayList of InBodyResult
 * entries held in a field named InBodyGraphData.
 */
package app.bodykey.program;

import app.inbody.result.InBodyResult;
import app.model.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class InBodyGoalResponse extends BaseResponse implements Serializable
{
    public class InBodyGoal
    {
        public String BFM_Goal;
        public String SMM_Goal;
        public String WT_Goal;
    }

    public class InBodyGoalPayload
    {
        public InBodyGoal InBodyGoalData;
        public ArrayList<InBodyResult> InBodyGraphData;
    }

    public InBodyGoalPayload Data;
}
