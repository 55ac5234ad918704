package app.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log of one InBody measurement. InBodySdk starts it with initAllInfo() when the scale is
 * connected and adds the frames it sends and receives; SettingsDeviceStep3Activity sends
 * getDebugLog() to the log server when a measurement fails.
 */
public class DebugLogger {

    public static final String TAG = "DebugLogger";

    public static DebugLogger instance;

    public Context context;
    public String name;
    public final StringBuilder log = new StringBuilder();

    public DebugLogger(Context context, String name) {
        this.context = context == null ? null : context.getApplicationContext();
        this.name = name;
    }

    public static synchronized DebugLogger getInstance(Context context, String name) {
        if (instance == null) {
            instance = new DebugLogger(context, name);
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    // 로그를 비우고 기기/앱 정보로 다시 시작
    public synchronized void initAllInfo() {
        log.setLength(0);
        String appVersion = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        addDebugLog("Model : " + Build.MANUFACTURER + " " + Build.MODEL + ", OS : " + Build.VERSION.RELEASE + ", App : " + appVersion);
    }

    public synchronized void addDebugLog(String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.KOREA).format(new Date());
        log.append(time).append(' ').append(message).append('\n');
        Log.d(TAG, message);
    }

    public synchronized String getDebugLog() {
        return log.toString();
    }
}
