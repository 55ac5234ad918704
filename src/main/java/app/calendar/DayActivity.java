/*
 * Holds one day's activity record: a yyyy-MM-dd date string, a progress value and flags. It is
 * Serializable so it can travel as an Intent extra.
 */
package app.calendar;

import java.io.Serializable;

public class DayActivity implements Serializable{
    public int Progress ;
    public String Date;
    public boolean IsActivated ;
    public boolean IsEnabled ;


    public String CompleteDay;
    public String AvgProgress;



    public DayActivity(String _date, int progress, boolean isActivated){
        Date = _date;
        Progress = progress;
        IsActivated = isActivated;
        IsEnabled = true;
    }
}
