/*
 * Response wrapper whose Data carries a drink count, a total key value and an intake figure as
 * ints.
 */
package app.bodykey.program;

import app.model.BaseResponse;

import java.io.Serializable;

public class DrinkResponse extends BaseResponse implements Serializable
{
    public class DrinkData
    {
        public int DrinkCount;
        public int TotalKey;
        public int Intake;
    }

    public DrinkData Data;
}
