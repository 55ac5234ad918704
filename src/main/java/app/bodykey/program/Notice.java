/*
 * Serializable pair of a notice message and its date string, both set by the constructor.
 */
package app.bodykey.program;

import java.io.Serializable;

public class Notice implements Serializable {
    public String Message;
    public String NoticeDate;

    public Notice(String msg,String ndate) {
        Message = msg;
        NoticeDate = ndate;
    }
}
