/*
 * Keeps app settings in one private SharedPreferences file named "smfactory" and mirrors each
 * stored value in a public field. getInstance lazily builds one shared object, and its constructor
 * opens the file, creates an editor and then calls loadSettings, which copies each key into its
 * field and falls back to a default when the key is absent. Callers change a value by setting the
 * field and calling the matching put*Item method, which writes and commits at once. initSettings
 * does the same in bulk for logout, user change, withdrawal, phone change or a full reset, and
 * every get/put helper returns the default or does nothing while preferences or editor is null.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * 앱 설정값을 SharedPreferences 에 저장하고 불러오는 싱글톤.
 */
public class PreferenceStore {
    /**
     * 큰 글씨 모드로 간주하기 위한 최소 폰트 배율.
     */
    public static final float USE_BIG_TEXT_MODE_THRESHOLD = 1f;

    /*
     * initSettings 에서 사용하는 초기화 단계.
     */
    public static final int INIT_LEVEL_LOGOUT = 0;
    /**
     * These levels are the arguments to initSettings, where the case labels run in the order
     * WITHDRAW, USER_CHANGE, LOGOUT, CHANGE_PHONE_NUMBER, so a level's numeric value does not
     * decide how much it clears.
     */
    public static final int INIT_LEVEL_USER_CHANGE = 1;
    public static final int INIT_LEVEL_WITHDRAW = 2;
    public static final int INIT_LEVEL_CHANGE_PHONE_NUMBER = 3;
    /**
     * No switch case matches 999, so this level (or any larger value) skips every per-user reset
     * and runs only the block at the end of initSettings.
     */
    public static final int INIT_LEVEL_NONE = 999;

    /**
     * Once getInstance has filled this, later calls return the same object and ignore the Context
     * passed to them.
     */
    public static PreferenceStore             instance;

    /**
     * Double-checked locking: the outer null test skips the lock after creation, and the inner
     * test under the class lock stops two threads racing on first use from each building an
     * instance.
     */
    public  static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, and each call reassigns the static preferences and editor that
     * every instance shares.
     */
    public PreferenceStore(Context context) {
        this.appContext = context;
        // 기존 액티비티가 아닌 애플리케이션의 Context 를 담고 있어야, 종료되지 않은 특정 액티비티에 의존하지 않을 수 있음
        if (context instanceof  Activity)
            this.appContext = context.getApplicationContext();
        else
            this.appContext = context;

        // Mode 0 is Context.MODE_PRIVATE. preferences must be set before loadSettings runs,
        // because the get helpers return only defaults while it is null.
        preferences = context.getSharedPreferences("smfactory", 0);
        // This single editor is reused by every put*Item call.
        editor = preferences.edit();
        // This must come after appContext is assigned, since loadSettings reads the package name
        // from it to build FileProviderPath.
        loadSettings();
    }

    public Context                appContext;
    /**
     * Static, so every instance reads and writes through the same file handle and editor.
     */
    public static SharedPreferences.Editor        editor;
    public static SharedPreferences        preferences;

    /**
     * Stored under the lowercase key "token", which is the same key initSettings clears on logout.
     */
    public String Token    = "";

    /**
     * Cleared by the WITHDRAW, USER_CHANGE and LOGOUT levels, so it is written up to three times
     * in one withdrawal.
     */
    public String GigToken;

    public String LoginID;      // 사용자 아이디

    public String UID;

    public String EncodedUID;   // 팀 API 의 사용자 UID (팀 대시보드 응답에서 설정)

    /**
     * Loads as false when absent. Every switch level sets it to false, while the level-999 reset
     * sets it to true.
     */
    public boolean UseAutoLogin;

    public String  AutoLoginDate;

    public String  CountryCode;            // 국가 전화번호 코드 (ex, 82)

    public String  CountryLocale;          // 국가코드 (ex, KR)

    /**
     * 국가별 Base Api Url.
     */
    public String  ApiUrl;

    /**
     * Unlike ApiUrl, it has no default URL and loads as "" until something stores it.
     */
    public String  ApiImageUrl;            // 이미지 업/다운로드용 Base Api Url
    /**
     * 로그를 보낼 대상 Url.
     */
    public String ApiLogUrl;

    public String Language;

    public boolean IsInfoApplyAgree;       // 정보제공 동의 여부

    public boolean IsMarketingAgree;       // 마케팅 수신 동의 여부

    public String CurrentActivity;

    public boolean UseSaveID;

    public boolean UseBioLogin;
    public boolean RegBioLogin;
    public String BioToken;

    public String KeyPoint;

    /**
     * Stored under "PUSH_TYPE", and UseForceLogin under "USE_FORCE_LOGIN", so these keys do not
     * match their field names.
     */
    public  String  PushType;

    public String FileProviderPath;

    public boolean UseForceLogin;           // 강제 로그인 여부

    public boolean IsKakaoLogin;            // 카카오 로그인 여부

    // Push 알림 설정
    public boolean  UsePushAlarm;
    public boolean  UseAlarm1;
    public boolean  UseAlarm2;
    public boolean  UseAlarm3;
    public boolean  UseAlarm4;
    public boolean  UseAlarm5;
    public boolean  UseAlarm6;
    public boolean  UseAlarm7;
    public boolean  UseAlarm8;
    public boolean  UseAlarm9;
    /**
     * Alarm times are HH:mm strings, for example "07:00".
     */
    public String AlarmTime1;
    public String AlarmTime2;
    public String AlarmTime3;
    public String AlarmTime4;
    public String AlarmTime5;
    public String AlarmTime6;
    public String AlarmTime7;
    public String AlarmTime8;
    public String AlarmTime9;
    /**
     * Weekday lists are semicolon-separated day numbers, for example "1;2;3;4;5;6;7" for every
     * day.
     */
    public String AlarmWeek1;
    public String AlarmWeek2;
    public String AlarmWeek3;
    public String AlarmWeek4;
    public String AlarmWeek5;
    public String AlarmWeek6;
    public String AlarmWeek7;
    public String AlarmWeek8;
    public String AlarmWeek9;
    public String GetNotiMessage;
    /**
     * Loads as 0 when never stored.
     */
    public int MaxAlarmCount;
    public String NoticeCount;

    public String UnitHeight;
    public String UnitWeight;

    public Locale LanguageLocale;

    public boolean IsJoinProgram;

    public boolean IsBodyKeyM;

    /**
     * TodayWalkCount and KeyPoint are kept as strings and load as "0" when absent, not as numbers.
     */
    public String TodayWalkCount;

    public boolean IsAlreadyPaired;

    public String ABC_CenterURL;

    public boolean UseWalkBar;
    /**
     * Loads as -1 when the key was never saved, which marks a goal that was never stored.
     */
    public int                     StepGoal;
    public boolean PopupInBodyGraphToast;

    /**
     * Overwrites every mirrored field from storage. Calling it again after initSettings yields the
     * cleared values, because initSettings stores "" instead of removing keys.
     */
    public final void loadSettings() {
        this.Token = this.getStringItem("token", "");
        this.LoginID = this.getStringItem("LoginID", "");
        this.UID = this.getStringItem("UID", "");
        this.UseAutoLogin = this.getBooleanItem("UseAutoLogin", false);
        this.AutoLoginDate = this.getStringItem("AutoLoginDate", "");
        this.CountryCode = this.getStringItem("CountryCode", "82");
        this.CountryLocale = this.getStringItem("CountryLocale", "KR");

        this.ApiUrl = this.getStringItem("ApiUrl",  "https://api.service.example/");
        this.ApiImageUrl = this.getStringItem("ApiImageUrl", "");

        this.ApiLogUrl = this.getStringItem("ApiLogUrl", "https://log.service.example");

        this.Language = this.getStringItem("Language", "ko"); // 언어설정

        this.IsInfoApplyAgree = this.getBooleanItem("IsInfoApplyAgree", false);
        this.IsMarketingAgree = this.getBooleanItem("IsMarketingAgree", false);

        this.UnitHeight = this.getStringItem("UnitHeight", "");
        this.UnitWeight = this.getStringItem("UnitWeight", "");

        // FileProvider authority
        this.FileProviderPath = appContext.getPackageName() + ".fileprovider";

        this.PushType = this.getStringItem("PUSH_TYPE", "");
        this.UseForceLogin = this.getBooleanItem("USE_FORCE_LOGIN", false);

        // The defaults differ by slot, for example slot 1 gets "07:00" and slot 6 gets "23:00",
        // but they apply only while the key is absent.
        this.AlarmTime1 = this.getStringItem("AlarmTime1", "07:00");
        this.AlarmTime2 = this.getStringItem("AlarmTime2", "08:00");
        this.AlarmTime3 = this.getStringItem("AlarmTime3", "12:00");
        this.AlarmTime4 = this.getStringItem("AlarmTime4", "18:00");
        this.AlarmTime5 = this.getStringItem("AlarmTime5", "15:00");
        this.AlarmTime6 = this.getStringItem("AlarmTime6", "23:00");
        this.AlarmTime7 = this.getStringItem("AlarmTime7", "15:00");
        this.AlarmWeek1 = this.getStringItem("AlarmWeek1", "1;2;3;4;5;6;7");
        this.AlarmWeek2 = this.getStringItem("AlarmWeek2", "1;2;3;4;5;6;7");
        this.AlarmWeek3 = this.getStringItem("AlarmWeek3", "1;2;3;4;5;6;7");
        this.AlarmWeek4 = this.getStringItem("AlarmWeek4", "1;2;3;4;5;6;7");
        this.AlarmWeek5 = this.getStringItem("AlarmWeek5", "1;2;3;4;5;6;7");
        this.AlarmWeek6 = this.getStringItem("AlarmWeek6", "1;2;3;4;5;6;7");
        this.AlarmWeek7 = this.getStringItem("AlarmWeek", "1;2;3;4;5;6;7");

        this.GetNotiMessage = this.getStringItem("GetNotiMessage", "");

        this.MaxAlarmCount = this.getIntItem("MaxAlarmCount", 0);

        this.NoticeCount = this.getStringItem("NoticeCount", "");

        // The push switch and alarm slots 1–7 default to true, so a fresh install starts with them
        // enabled.
        this.UsePushAlarm = this.getBooleanItem("UsePushAlarm", true);

        this.UseAlarm1 = this.getBooleanItem("UseAlarm1", true);
        this.UseAlarm2 = this.getBooleanItem("UseAlarm2", true);
        this.UseAlarm3 = this.getBooleanItem("UseAlarm3", true);
        this.UseAlarm4 = this.getBooleanItem("UseAlarm4", true);
        this.UseAlarm5 = this.getBooleanItem("UseAlarm5", true);
        this.UseAlarm6 = this.getBooleanItem("UseAlarm6", true);
        this.UseAlarm7 = this.getBooleanItem("UseAlarm7", true);

        this.IsKakaoLogin = this.getBooleanItem("IsKakaoLogin", false);

        this.UseBioLogin = this.getBooleanItem("UseBioLogin", false);
        this.RegBioLogin = this.getBooleanItem("RegBioLogin", false);
        this.BioToken = this.getStringItem("BioToken", "");
        this.GigToken = this.getStringItem("GigToken", "");

        this.UseSaveID = this.getBooleanItem("UseSaveID", false);

        this.IsJoinProgram = this.getBooleanItem("IsJoinProgram", false);

        this.TodayWalkCount = this.getStringItem("TodayWalkCount", "0");
        this.KeyPoint = this.getStringItem("KeyPoint", "0");
        this.UseWalkBar = this.getBooleanItem("UseWalkBar", true);
        this.IsAlreadyPaired = this.getBooleanItem("IsAlreadyPaired", false);

        // 매장 찾기 URL
        this.ABC_CenterURL = this.getStringItem("ABC_CenterURL", "https://www.store.example/store-finder");
        this.StepGoal = this.getIntItem("StepGoal", -1);
        this.PopupInBodyGraphToast = this.getBooleanItem("PopupInBodyGraphToast", true);
    }

    /**
     * Each getter checks for a null store and then does a typed read. SharedPreferences throws
     * ClassCastException if the key holds a value of another type.
     */
    public boolean getBooleanItem(String key, boolean defaultValue) {
        if (this.preferences == null) {
            return defaultValue;
        }
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloatItem(String key, float defaultValue) {
        if (this.preferences == null) {
            return defaultValue;
        }
        return preferences.getFloat(key, defaultValue);
    }

    public int getIntItem(String key, int defaultValue) {
        if (this.preferences == null) {
            return defaultValue;
        }
        return preferences.getInt(key, defaultValue);
    }

    public long getLongItem(String key, long defaultValue) {
        if (this.preferences == null) {
            return defaultValue;
        }
        return preferences.getLong(key, defaultValue);
    }

    public String getStringItem(String key, String defaultValue) {
        if (this.preferences == null) {
            return defaultValue;
        }
        return preferences.getString(key, defaultValue);
    }

    /*
     * level 에 따라 저장된 설정을 초기화한다. (case 는 아래로 이어서 실행됨)<br>
     * WITHDRAW > USER_CHANGE > LOGOUT 순으로 더 많이 초기화되며, CHANGE_PHONE_NUMBER 는 자동로그인만 해제한다.<br>
     * INIT_LEVEL_NONE 이상이면 서버/국가/언어 설정을 초기화한다.
     */
    public void initSettings(int level) {
        // Each put call below commits on its own, so one WITHDRAW performs a long series of
        // synchronous writes rather than a single batch.
        switch(level) {
            case INIT_LEVEL_WITHDRAW:
                this.LoginID = "";
                this.putStringItem("LoginID", "");
                this.GigToken = "";
                this.putStringItem("GigToken", "");

            case INIT_LEVEL_USER_CHANGE:
                this.RegBioLogin = false;     // RegBioLogin=0 (생체인증 '등록' 여부) 이 된다.
                this.putBooleanItem("RegBioLogin", this.RegBioLogin);
                this.BioToken = "";
                this.putStringItem("BioToken", "");
                this.GigToken = "";
                this.putStringItem("GigToken", "");

                this.UseBioLogin = false; this.putBooleanItem("UseBioLogin", this.UseBioLogin);
                this.UseSaveID = false;   this.putBooleanItem("UseSaveID", this.UseSaveID);

                // Push 알림 설정 값
                this.AlarmTime1 = ""; this.putStringItem("AlarmTime1", this.AlarmTime1);
                // These lines erase the stored alarm times and weekdays. Each key is stored as "",
                // so loadSettings later reads "" instead of a load-time default such as "08:00".
                this.AlarmTime2 = ""; this.putStringItem("AlarmTime2", this.AlarmTime2);
                this.AlarmTime3 = ""; this.putStringItem("AlarmTime3", this.AlarmTime3);
                this.AlarmTime4 = ""; this.putStringItem("AlarmTime4", this.AlarmTime4);
                this.AlarmTime5 = ""; this.putStringItem("AlarmTime5", this.AlarmTime5);
                this.AlarmTime6 = ""; this.putStringItem("AlarmTime6", this.AlarmTime6);
                this.AlarmTime7 = ""; this.putStringItem("AlarmTime7", this.AlarmTime7);
                this.AlarmWeek1 = ""; this.putStringItem("AlarmWeek1", this.AlarmWeek1);
                this.AlarmWeek2 = ""; this.putStringItem("AlarmWeek2", this.AlarmWeek2);
                this.AlarmWeek3 = ""; this.putStringItem("AlarmWeek3", this.AlarmWeek3);
                this.AlarmWeek4 = ""; this.putStringItem("AlarmWeek4", this.AlarmWeek4);
                this.AlarmWeek5 = ""; this.putStringItem("AlarmWeek5", this.AlarmWeek5);
                this.AlarmWeek6 = ""; this.putStringItem("AlarmWeek6", this.AlarmWeek6);
                this.AlarmWeek7 = ""; this.putStringItem("AlarmWeek", this.AlarmWeek7);

            // LOGOUT keeps LoginID, the saved-ID flag, the biometric settings and the alarms. It
            // clears only the Kakao flag, the tokens and UID, then falls into the auto-login
            // reset.
            case INIT_LEVEL_LOGOUT:
                this.IsKakaoLogin = false; this.putBooleanItem("IsKakaoLogin", this.IsKakaoLogin);

                this.Token = "";           this.putStringItem("token", this.Token);
                this.GigToken = "";        this.putStringItem("GigToken", this.GigToken);
                this.UID = "";             this.putStringItem("UID", this.UID);

            // Alone, this level turns off auto-login and nothing else. The break here ends the
            // chain of fall-through cases.
            case INIT_LEVEL_CHANGE_PHONE_NUMBER:
                this.UseAutoLogin = false; this.putBooleanItem("UseAutoLogin", this.UseAutoLogin);
                break;
        }

        // Levels 0–3 never reach this block. For example, initSettings(999) matches no case, then
        // stores "" for ApiUrl, so a later loadSettings reads "" instead of the default URL
        // because the key now exists.
        if (INIT_LEVEL_NONE <= level) {
            this.ApiUrl = "";
            this.putStringItem("ApiUrl", this.ApiUrl);
            this.ApiImageUrl = "";
            this.putStringItem("ApiImageUrl", this.ApiImageUrl);

            // UID, 자동로그인, 국가코드, 언어 설정 초기화
            this.UID = "";           this.putStringItem("UID", this.UID);
            this.UseAutoLogin = true;this.putBooleanItem("UseAutoLogin", this.UseAutoLogin);
            this.CountryCode = "";   this.putStringItem("CountryCode", this.CountryCode);
            this.CountryLocale = ""; this.putStringItem("CountryLocale", this.CountryLocale);

            // Unlike ApiUrl, which is reset to "", the log URL is reset to the same value
            // loadSettings uses as its default.
            this.ApiLogUrl = "https://log.service.example"; this.putStringItem("ApiLogUrl", this.ApiLogUrl);
            this.Language = "";        this.putStringItem("Language", this.Language);
        }
    }

    /**
     * commit() writes to disk on the calling thread before returning, and its boolean result is
     * ignored. Committing after every put means each value is persisted right away.
     */
    public void putBooleanItem(String key, boolean value) {
        if (this.editor == null) {
            return;
        }
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putFloatItem(String key, float value) {
        if (this.editor == null) {
            return;
        }
        editor.putFloat(key, value);
        editor.commit();
    }

    public void putIntItem(String key, int value) {
        if (this.editor == null) {
            return;
        }
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLongItem(String key, long value) {
        if (this.editor == null) {
            return;
        }
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Used by initSettings with "" to blank a value. The key stays present, so it hides the
     * defaults in loadSettings.
     */
    public void putStringItem(String key, String value) {
        if (this.editor == null) {
            return;
        }
        editor.putString(key, value);
        editor.commit();
    }
}
