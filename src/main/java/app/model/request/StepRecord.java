/*
 * Serializable step entry for one date; the constructor always sets Hour to "00" whatever the
 * caller passes.
 */
package app.model.request;

import java.io.Serializable;

public class StepRecord implements Serializable {
    public String Date;

    public String Hour; //: HH

    public String Step; //: 걸음수

    public StepRecord(String date, String step)
    {
        this.Date = date;
        this.Hour = "00";
        this.Step = step;
    }
}
