/*
 * Holds one measurement record: its timestamp and equipment from the constructor, further string
 * fields, and public flags that the list adapter rewrites for month headers, separator lines and
 * delete selection.
 */
package app.inbody.result;

import java.io.Serializable;

public class InBodyResult implements Serializable {

    public String DisplayDate;

    public boolean IsFirstMonth = false;

    public boolean IsLast = false;

    public String Datetimes;

    public String EQUIP;

    public String CenterName;

    public String VFALEVEL;

    public boolean IsProgramInBodyData;

    public boolean IsNext;

    public String UID_DATETIMES;

    public boolean checkDelete = false;

    public String WT;
    public String BMI;
    public String SMM;
    public String BFM;
    public String PBF;

    public InBodyResult(String datetimes, String equip) {
        Datetimes = datetimes;
        EQUIP = equip;
    }
}
