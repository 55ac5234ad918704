/*
 * Holds shared integer codes for scan results, finish kinds, connection and message states,
 * exercise types, send delays and notification bit flags, plus helpers for notification settings.
 * GetNotiTYPE combines the time since SetLastRunTime, the foreground package from
 * getTopActivityPackage and the stored per-device notification value to decide which flags apply,
 * and SetNotiTYPE writes that value through DeviceStorage. lastRunTime is static and shared by all
 * callers.
 */
package app.ble;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class BleUtils {

    // CONTEXT
    public final static int CONTEXT_NULL = -1;

    //BLUETOOTH DEFINES
    public static final int BT_NOT_AVAILABLE = -2;
    public static final int BT_ADAPTER_NULL = -3;
    /**
     * NODEVICE and MULTIDEVICE go into the ErrorCode field of scan results, and both are also
     * passed to finishScan as finish kinds.
     */
    public final static int NODEVICE = -4;
    public final static int MULTIDEVICE = -5;
    /**
     * Hex literals with the top bits set are negative ints; for example 0xFFFFFFFF is -1.
     */
    public final static int BT_AUTO_TURN_ON = 0xFFFFFFFC;
    public final static int NODEVICETIMEOUT = 0xFFFFFFF7;
    public final static int WEIGHTCHECK = 0xFFFFFFF6;



    public final static int ET_Ready = 0x01;
    public final static int ET_Start = 0x02;
    public final static int ET_Count = 0x03;
    public final static int ET_Pause = 0x04;
    public final static int ET_Resume = 0x05;
    public final static int ET_Stop = 0x06;


    //========================================================
    //  Exercise machine Type
    //========================================================
    public final static int ET_BenchPress = 0x0001;
    public final static int ET_KettleBelling = 0x0002;
    public final static int ET_ShoulderPress = 0x0003;
    public final static int ET_Squat = 0x0021; // 33
    public final static int ET_Lunge =0x0022; // 34
    public final static int ET_WallSit =0x0023; // 35
    public final static int ET_Crunch =0x0011; // 17
    public final static int ET_DeadLift =0x0013; // 19
    public final static int ET_Plank =0x0012; // 18
    public final static int ET_Burpee =50;
    public final static int ET_HipBridge =51;
    public final static int ET_JumpingJack =49;



    // BLE Result
    public final static int FAIL = 0x00;
    public final static int TIMEOUT = 0xFFFFFFFF;
    public final static int TRYAGAIN = 0xFFFFFFFE;
    public final static int NONE = 0x00000000;
    public final static int ABNORMALTIMEOUT = 0xFFFFFFFD;

    //case
    public final static int IDLE = 0x00;
    public final static int SCANNING = 0x01;
    public final static int NOTPAIRED = 0x03;
    public final static int PAIRED = 0x02;
    public final static int CONNECTED = 0x02;
    public final static int CONNECTING = 0x03;
    public final static int UPGRADING = 0x05;
    public final static int UPGRADED = 0x06;
    /**
     * Passed to finishScan to select CallbackStopScan instead of CallbackStartScan.
     */
    public final static int STOPSCANN = 0x04;
    public final static int DISCONNECTED = 0x07;

    public final static int MESSAGE_STATE_CHANGE = 1;
    public final static int MESSAGE_READ = 2;
    public final static int MESSAGE_WRITE = 3;
    public final static int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    public static final int STATE_NONE = 0;       // we're doing nothing
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;


    public static final int READY = 0xFFFFFFFA;
    /**
     * Written as the IsSuccess value and also passed as the finish kind when one device is found;
     * FAIL is the IsSuccess value for failures.
     */
    public static final int SUCCESS = 1;
    public static final int CANCEL = 0xFFFFFFF9;
    public static final int COMPLETE = 0xFFFFFFF8;


    /**
     * Length in milliseconds of each scan window before its result is evaluated.
     */
    public static final int SCAN_PERIOD = 3*1000;

    public static final int OFF = 0;
    public static final int ON = 1;

    public static final int ISDEBUG = 4;

    public static final int SNS_CALENDAR = 1;


    public static final int SEND_DELAY_100ms = 100;
    public static final int SEND_DELAY_500ms = 500;
    public static final int SEND_DELAY_1S = 1000;
    public static final int SEND_DELAY_2S = 2000;
    public static final int SEND_DELAY_3S = 3000;
    public static final int SEND_DELAY_15S = 15000;
    /**
     * Minimum gap in milliseconds since the last run that GetNotiTYPE requires before it reads
     * stored flags.
     */
    public static final int SEND_DELAY_ANP = 7000;

    public static final String SMS_RECEIVED="android.provider.Telephony.SMS_RECEIVED";
    /**
     * Each flag below is a different single bit, so flags can be OR-ed into one mask and tested
     * with &; for example 1<<13 is 8192.
     */
    public static final int INCOMMING_CALL = 1<<13;
    public static final int INCOMMING_SMS = 1<<12;

    public static final int SNS_BODYKEY = 1<<14;
    public static final int SNS_INBODY = 1<<15;

    public static final int SNS_INSTRAGRAM = 1<<11;
    public static final int SNS_MAIL = 1<<10;
    public static final int SNS_KAKAOTALK = 1<<7;
    public static final int SNS_FACEBOOK = 1<<6;
    public static final int SNS_WHATSAPP = 1<<5;
    public static final int SNS_WECHAT = 1<<4;
    public static final int SNS_NAVERBAND = 1<<2;
    public static final int SNS_TWITTER = 1<<1;


    /**
     * Zero until SetLastRunTime runs, so the first GetNotiTYPE call is never throttled: the
     * difference from the current epoch time far exceeds SEND_DELAY_ANP.
     */
    public static long lastRunTime = 0;



    public static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");//serial

    /**
     * Log tag shared by both classes in this package.
     */
    public static final String TAG = "IB_BleManager";

    public static final int KG = 0;
    public static final int POUND = 1;

    /**
     * Returns the stored notification flags for DeviceName. It returns 0 when the last run was
     * less than SEND_DELAY_ANP ago, when this app is in front, or when a package containing
     * "inbody", "bodykey" or "bravimex" is in front. An empty name falls back to "InBodyBand2".
     */
    public static int GetNotiTYPE(Context context, String DeviceName)
    {



        // type stays 0 unless the stored value is read, so the throttle and app-in-front cases
        // also return 0, but unlike the other package cases they are logged.
        int type = 0;
        if("".equals(DeviceName))
            DeviceName = "InBodyBand2";

        int sendDelaySec = SEND_DELAY_ANP;
        String topPackage = getTopActivityPackage(context);
        String appPackage = getAppPackageName(context);
        // Example: SetLastRunTime called 5000 ms ago gives delTime 5000, below 7000, so the call
        // returns 0. This method never updates lastRunTime itself.
        long tTime = Calendar.getInstance().getTimeInMillis();
        long delTime = tTime - lastRunTime;

        String log = "";
        if (sendDelaySec > delTime)
        {
            log = "Continuous msg was canceled.";
        } else if((!"".equals(topPackage))&&(topPackage.equals(appPackage))){
            log = "Application is Top";
        }else if((!"".equals(topPackage))&&(topPackage.contains("inbody"))){
            return 0;
        }else if((!"".equals(topPackage))&&(topPackage.contains("bodykey"))){
            return 0;
        }else if((!"".equals(topPackage))&&(topPackage.contains("bravimex"))){
            return 0;
        }
        else
        {
            // An empty topPackage skips every package test and reaches this lookup; a missing
            // record leaves type at 0.
            if(context != null){
                PairedDeviceInfo curDevice = DeviceStorage.getPairedDevice(context, DeviceName);
                if(curDevice != null){
                    type = curDevice.getNotiType();
                }
            }
            log = "Pref Read : "+type;
        }
        Log.i(BleUtils.TAG, log);

        return type;
    }

    /**
     * Callers set this to start the SEND_DELAY_ANP window that GetNotiTYPE checks.
     */
    public static void SetLastRunTime()
    {
        lastRunTime = Calendar.getInstance().getTimeInMillis() ;
    }


    public static void SetNotiTYPE(byte type1, byte type2, Context context, String DeviceName)
    {
        // Packs type1 into bits 8-15 and type2 into bits 0-7; the masks stop negative bytes from
        // sign-extending. Example: type1 0x01 and type2 (byte)0x80 give 0x0180, whereas without &
        // 0xFF type2 would become 0xFFFFFF80.
        int type = (type1<<8)&0xFF00;
        type |= type2&0xFF;

        // Saved only when a paired record exists for DeviceName; the log line is written either
        // way.
        PairedDeviceInfo curDevice = DeviceStorage.getPairedDevice(context, DeviceName);
        if(curDevice != null){
            curDevice.setNotiType(type);
            DeviceStorage.savePairedDeviceInfoToFile(context, curDevice);
        }
        Log.i(TAG, "Pref Write");

    }

    /**
     * Returns an empty string when the package lookup fails or reports no name, so callers can
     * compare it without null checks.
     */
    public static String getAppPackageName(Context context)
    {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        String currentPackageString = packageInfo.packageName;
        if (currentPackageString == null)
            return "";

        return currentPackageString;
    }

    /**
     * Any exception, such as an empty task list or a null component, yields an empty string, which
     * GetNotiTYPE treats as no known foreground app.
     */
    public static String getTopActivityPackage(Context context)
    {
        String topPackage = "";
        try {
            // 최상위 태스크의 ComponentName에서 패키지 이름을 얻습니다.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if(am != null){
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                topPackage = componentInfo.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return topPackage;
        }

        return topPackage;
    }

}
