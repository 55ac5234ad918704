/*
 * Mirrors member profile values between a SharedPreferences file and the public fields of one
 * shared instance. getInstance builds the instance on first use. The constructor opens the file
 * into the static prefs and editor, blanks the fields with resetFields, then fills them with
 * loadFields. Callers read or change the public fields directly, save them with setPreference and
 * re-read storage with reloadData. Because prefs and editor are static, every MemberPrefs object
 * reads and writes through the handles set by the most recent constructor call.
 */
package app.member;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class MemberPrefs
{
    public static MemberPrefs instance;
    public static SharedPreferences.Editor editor;
    public static SharedPreferences prefs;

    /**
     * A new object is built only while instance is null. The null check runs again inside the
     * lock, so two threads racing on first use create only one object. An existing instance is
     * returned even when its UID is empty.
     */
    public static MemberPrefs getInstance(Context context)
    {
        if(instance == null || TextUtils.isEmpty(instance.UID))
        {
            synchronized(MemberPrefs.class)
            {
                if(instance == null)
                    instance = new MemberPrefs(context);
            }
        }
        return instance;
    }

    public MemberPrefs(Context context)
    {
        if (context instanceof Activity) {
            context.getApplicationContext();
        }
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = context.getSharedPreferences("smfactory", 0);
        editor = prefs.edit();
        resetFields();
        loadFields();
    }

    /**
     * Blanks only some of the fields. UID, Result, TelHp, MemberID, IsPushAgree and IsResetPW keep
     * their current values until loadFields overwrites them.
     */
    public final void resetFields()
    {
        IsTempPWD = false;
        NoticeCount = "";
        IsJoinProgram = false;
        NickName = "";
        Gender = "";
        Height = "";
        BirthDay = "";
        Address = "";
        AddressDetail = "";
        Zipcode = "";
        ABONo = "";
        ProfileImage = "";
        NotiMessageDate = "";
        ProgramType = "";
        IsProNorberio = false;
    }

    /**
     * Each stored value falls back to "" or false when its key is absent. IsTermsAgree, NoticeURL,
     * Week4SurveyURL and Week8SurveyURL are neither read here nor written by setPreference, so
     * this class never saves or restores them.
     */
    public final void loadFields()
    {
        UID = getStringItem("UID","");
        NoticeCount = getStringItem("NoticeCount", "");
        Result = getStringItem("Result", "");
        TelHp = getStringItem("TelHp", "");
        NickName = getStringItem("NickName", "");
        Gender = getStringItem("Gender", "");
        Height = getStringItem("Height", "");
        BirthDay = getStringItem("BirthDay", "");
        Address = getStringItem("Address", "");
        AddressDetail = getStringItem("AddressDetail", "");
        Zipcode = getStringItem("Zipcode", "");
        ABONo = getStringItem("ABONo", "");
        MemberID = getStringItem("MemberID", "");
        ProfileImage = getStringItem("ProfileImage", "");
        NotiMessageDate = getStringItem("NotiMessageDate", "");
        IsTempPWD = getBooleanItem("IsTempPWD", false);
        IsJoinProgram = getBooleanItem("IsJoinProgram", false);
        IsPushAgree = getBooleanItem("IsPushAgree", false);
        IsResetPW = getBooleanItem("IsResetPW", false);
        ProgramType = getStringItem("ProgramType", "");
        IsProNorberio = getBooleanItem("IsProNorberio", false);
    }

    public void reloadData()
    {
        resetFields();
        loadFields();
    }

    public boolean IsTempPWD;
    public String NoticeCount;

    public String UID;
    public String Result;
    public String NickName;
    public String Gender;
    public String Height;
    public String BirthDay;
    public String Address;
    public String AddressDetail;
    public String Zipcode;
    public String ABONo;
    public String MemberID;
    public String ProfileImage;
    public String NotiMessageDate;
    public boolean IsJoinProgram;
    public String TelHp;
    public boolean IsPushAgree;
    public boolean IsResetPW;
    public boolean IsTermsAgree;
    public String NoticeURL;
    public String Week4SurveyURL;
    public String Week8SurveyURL;
    public String ProgramType;
    public boolean IsProNorberio;

    public boolean getBooleanItem(String key, boolean def)
    {
        // prefs is null only before any MemberPrefs has been constructed, and then the caller's
        // default comes back.
        if(prefs == null)
            return def;
        return prefs.getBoolean(key, def);
    }

    public String getStringItem(String key, String def)
    {
        if(prefs == null)
            return def;
        return prefs.getString(key, def);
    }

    public void putBooleanItem(String key, boolean b)
    {
        if(editor == null)
            return;
        editor.putBoolean(key, b);
        // commit writes to disk synchronously on the calling thread, and each put commits on its
        // own.
        editor.commit();
    }

    public void putStringItem(String key, String s)
    {
        if(editor == null)
            return;
        editor.putString(key, s);
        editor.commit();
    }

    /**
     * Copies the fields of the static instance, not of this object, into storage under the same
     * keys that loadFields reads. A save followed by reloadData therefore round-trips every loaded
     * field. This takes 21 separate synchronous commits, one per key.
     */
    public void setPreference(){
        putStringItem("UID", instance.UID);
        putStringItem("NoticeCount", instance.NoticeCount);
        putStringItem("Result", instance.Result);
        putStringItem("TelHp", instance.TelHp);
        putStringItem("NickName", instance.NickName);
        putStringItem("Gender", instance.Gender);
        putStringItem("Height", instance.Height);
        putStringItem("BirthDay", instance.BirthDay);
        putStringItem("Address", instance.Address);
        putStringItem("AddressDetail", instance.AddressDetail);
        putStringItem("Zipcode", instance.Zipcode);
        putStringItem("ABONo", instance.ABONo);
        putStringItem("MemberID", instance.MemberID);
        putStringItem("ProfileImage", instance.ProfileImage);
        putStringItem("NotiMessageDate", instance.NotiMessageDate);

        putBooleanItem("IsTempPWD", instance.IsTempPWD);
        putBooleanItem("IsJoinProgram", instance.IsJoinProgram);
        putBooleanItem("IsPushAgree", instance.IsPushAgree);
        putBooleanItem("IsResetPW", instance.IsResetPW);
        putStringItem("ProgramType", instance.ProgramType);
        putBooleanItem("IsProNorberio", instance.IsProNorberio);
    }

}
