/*
 * Holds one alarm's request code, notification time text and minute value as public fields that
 * the constructor sets.
 */
package app.notification2;

public class AlarmTime {
    public int RequestCode;
    public String NotiTime;
    public int Minute;

    public AlarmTime(int requestCode, String notiTime, int minute) {
        RequestCode = requestCode;
        NotiTime = notiTime;
        Minute = minute;
    }
}
