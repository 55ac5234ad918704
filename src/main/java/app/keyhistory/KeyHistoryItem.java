/*
 * Holds one key history entry as four public strings, read directly by both adapters, and is
 * marked Serializable.
 */
package app.keyhistory;

import java.io.Serializable;

public class KeyHistoryItem implements Serializable {
    public String Contents;
    public String RegDate;
    public String GainKey;    //-20
    public String Type;

    public KeyHistoryItem(String contents, String regDate, String gainKey, String type) {
        this.Contents = contents;
        this.RegDate = regDate;
        this.GainKey = gainKey;
        this.Type = type;
    }

}
