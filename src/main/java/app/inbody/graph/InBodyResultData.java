/*
 * Plain serializable holder for one measurement record, with every field a public String.
 * InBodyResultFragment fills it from the API response, reads it to draw its graphs and labels, and
 * uses PrevDatetimes and NextDatetimes as the keys for loading the neighbouring records.
 */
package app.inbody.graph;

import java.io.Serializable;

public class InBodyResultData implements Serializable {

    public String BFM;
    public String BMI;
    public String BMR;

    public String CustomerName;
    /**
     * Passed with Datetimes to the results sheet screen by on570ShareClick.
     */
    public String UID_DATETIMES;
    /**
     * Parsed with the pattern yyyyMMddHHmmss when shown and when stamped on the share image.
     */
    public String Datetimes;

    public String PBF_MAX;
    public String PBF;
    public String PBF_MIN;
    public String PBFM;

    public String PSMM;
    
    public String PWT;
    
    public String SMM;
    
    public String VFA;

    public String Age;
    public String VFALevel;
    /**
     * Only checked for the substring "H20", which selects the dial label and hides the 570 share
     * entry.
     */
    public String EQUIP;
    public String CustomerID;
    public String Sex;   // 성별
    public String WT; // 체중

    /**
     * An empty or null value disables the next button in updateNavButtons.
     */
    public String NextDatetimes; // 다음 Datetimes
    public String IPBF;
    public String PrevDatetimes; // 이전 Datetimes
    public String ETYPE3;
    public String FLL;
    public String FT;
    public String HT;
    public String INLL;
    public String LLA;
    public String PFATNEW;
    public String PINLL;
    public String PLLL;
    public String PLRL;

    public String FLA;
    public String FRA;
    public String FRL;
    public String LLL;
    public String LRA;
    public String LRL;
    public String LT;
    public String OLD_PROGRAM;
    public String ReadGraph;
    public String WED;
    public String WEDLA;
    public String WEDLL;
    public String WEDRA;
    public String WEDRL;
    public String WEDT;
}
