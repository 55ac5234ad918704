/*
 * Holds one notification as passed to the constructor: ID, type, message, date, link, landing
 * code, and read and next flags.
 */
package app.notice;

import java.io.Serializable;

public class Notice implements Serializable {

    public String NoticeID;
    public String NoticeType;
    public String Message;
    public String NoticeDate; // yyyy-MM-dd
    public String Link;
    public String LandingCode;
    public boolean IsRead;
    public boolean IsNext;

    /**
     * Delete-mode selection flag; the constructor doesn't set it, so it starts false.
     */
    public boolean IsChecked;

    public Notice(String noticeID, String noticeType, String message, String noticeDate, String link, String landingCode, boolean isRead, boolean isNext) {
        this.NoticeID = noticeID;
        this.NoticeType = noticeType;
        this.Message = message;
        this.NoticeDate = noticeDate;
        this.Link = link;
        this.LandingCode = landingCode;
        this.IsRead = isRead;
        this.IsNext = isNext;
    }
}
