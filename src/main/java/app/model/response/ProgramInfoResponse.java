/*
 * Response carrying one program's id, name, start and end dates, progress, reward and measurement
 * values, plus the IsRetake and ProgramResult flags.
 */
package app.model.response;

import app.model.BaseResponse;

public class ProgramInfoResponse extends BaseResponse {

    public class ProgramInfo {
        public String ProgramID;
        public String ProgramName;
        public String ProgramStartDate;
        public String ProgramEndDate;
        public String Progress;
        public String Reward;
        /**
         * Values are grouped by prefix with _ST, _Goal or _ED suffixes, PBF and Datetimes having
         * only _ST and _ED; all are strings and need parsing before arithmetic.
         */
        public String BFM_ST;
        public String SMM_ST;
        public String WT_ST;
        public String BFM_Goal;
        public String SMM_Goal;
        public String WT_Goal;
        public String BFM_ED;
        public String SMM_ED;
        public String WT_ED;
        public String PBF_ST;
        public String PBF_ED;
        public String Datetimes_ST;
        public String Datetimes_ED;
        public boolean IsRetake;
        public String GainKey;
        public boolean ProgramResult;
    }

    public ProgramInfo Data;
}
