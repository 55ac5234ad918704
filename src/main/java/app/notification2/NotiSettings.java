/*
 * Serializable holder of notification settings: the constructor sets the day, time and minute
 * strings, while Mode and NotiMessage stay null until something assigns them.
 */
package app.notification2;

import java.io.Serializable;

public class NotiSettings implements Serializable {
    public String Mode;
    public String DayWeek;
    public String NotiTime;
    public String Minute;
    public String NotiMessage;

    public NotiSettings(String dayWeek, String notiTime, String minute) {
        DayWeek = dayWeek;
        NotiTime = notiTime;
        Minute = minute;
    }
}
