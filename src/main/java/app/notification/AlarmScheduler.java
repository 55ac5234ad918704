/*
 * Keeps a set of daily repeating reminder alarms in step with a message list fetched from the
 * server. requestGetNotiMessage fetches the JSON. When the payload has changed and a user is
 * logged in, applyNotiMessage cancels the current alarms, rewrites the AlarmMessage table and
 * registers alarms again from it. Registration reads the rows for the user's mode, turns each slot
 * name plus minute offset into a clock time using the stored preference times, and schedules one
 * repeating broadcast per row with request codes 1000, 1001 and so on. The preference
 * MaxAlarmCount links the two sides: registration raises it to the highest index used, and
 * cancellation walks request codes up to it.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.api2.ApiFactory;
import app.config.PreferenceStore;
import app.db.DatabaseManager;
import app.model.response.SimpleListResponse;
import app.notification2.AlarmTime;
import app.notification2.NotiSettings;
import app.util.Logger;

import com.google.gson.Gson;

import com.bravimex.bodykeykorea.notification.AlarmReceiver;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlarmScheduler {

    public static void setNotiMessage(Context context, String result) {
        applyNotiMessage(context, result);
    }

    /**
     * Acts only when the JSON parses with IsSuccess, differs from the last stored payload, and a
     * login ID exists, so an identical fetch does not rebuild alarms. The payload is stored only
     * after the rebuild, so if any step throws, the catch skips the store and the next identical
     * response tries again.
     */
    public static void applyNotiMessage(Context context, String jsonStrData) {
        PreferenceStore pref = PreferenceStore.getInstance(context);
        try {
            Gson parser = new Gson();
            SimpleListResponse responseData = parser.fromJson(jsonStrData, SimpleListResponse.class);

            if (responseData != null && responseData.IsSuccess) {
                if (pref.GetNotiMessage.equals(jsonStrData) == false) {
                    if (!pref.LoginID.isEmpty()) {
                        cancelAlarmMessage(context);
                        saveAlarmMessages(context, responseData.Data);
                        registerAlarmMessage(context);

                        pref.GetNotiMessage = jsonStrData;
                        pref.putStringItem("GetNotiMessage", jsonStrData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkAlarmMessage(Context context) {
    }

    /**
     * Returns one AlarmTime per AlarmMessage row for the current mode with DayWeek '1'. BODYKEYM
     * wins over PROGRAM when both flags are true, and GENERAL is used when neither is. The list is
     * empty when the cursor is null or has no rows.
     */
    public static ArrayList<AlarmTime> getAlarmMessages(Context context, boolean isProgram, boolean isBodyKeyM) {
        DatabaseManager db = new DatabaseManager(context);
        ArrayList<AlarmTime> list = new ArrayList<AlarmTime>();

        Cursor cursor = db.rawQuery("SELECT RequestCode, NotiTime, Minute, NotiMessage FROM AlarmMessage WHERE Mode = '" + (isBodyKeyM ? "BODYKEYM" : isProgram ? "PROGRAM" : "GENERAL") + "' AND DayWeek = '1'");
        if (cursor != null) {
            int requestCode;
            String notiTime;
            int minute;
            String notiMessage;
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    requestCode = cursor.getInt(0);
                    notiTime = cursor.getString(1);
                    minute = cursor.getInt(2);
                    notiMessage = cursor.getString(3);

                    list.add(new AlarmTime(requestCode, notiTime, minute));
                }
            }
            cursor.close();
        }

        db.close();
        return list;
    }

    /**
     * Converts a slot name and minute offset into {hour, minute}. Example: LUNCH with AlarmTime3
     * "12:30" and minute 45 gives {13, 15}. BED at "23:30" with 45 gives {0, 15}, because only
     * hour and minute are read back and the day change is dropped. On a malformed time the
     * exception is printed and the array keeps what was set before the failure, zeros at the
     * start.
     */
    public static int[] getAlarmTime(Context context, String notiTime, int minute) {
        PreferenceStore pref = PreferenceStore.getInstance(context);
        int[] resultTime = new int[2];
        try {
            // Base time of the slot; unknown slots fall back to noon
            String strTime = "12:00";
            String[] hm;
            switch (notiTime) {
                case "WAKEUP":
                    strTime = pref.AlarmTime1;
                    break;
                case "BREAKFAST":
                    strTime = pref.AlarmTime2;
                    break;
                case "LUNCH":
                    strTime = pref.AlarmTime3;
                    break;
                case "DINNER":
                    strTime = pref.AlarmTime4;
                    break;
                case "SNACK":
                    strTime = pref.AlarmTime5;
                    break;
                case "BED":
                    strTime = pref.AlarmTime6;
                    break;
            }

            hm = strTime.split(":");
            resultTime[0] = Integer.parseInt(hm[0]);
            resultTime[1] = Integer.parseInt(hm[1]);

            Calendar curTime = Calendar.getInstance();
            curTime.set(Calendar.HOUR_OF_DAY, resultTime[0]);
            curTime.set(Calendar.MINUTE, resultTime[1]);

            // Adding through Calendar rather than to the raw numbers carries overflow and negative
            // offsets into the hour, e.g. 08:10 with -20 becomes 07:50.
            curTime.add(Calendar.MINUTE, minute);
            resultTime[0] = curTime.get(Calendar.HOUR_OF_DAY);
            resultTime[1] = curTime.get(Calendar.MINUTE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultTime;
    }

    /**
     * Replaces the whole table in one transaction. The DELETE sits inside it, so if any insert
     * reports failure or anything throws (including a null list), setTransactionSuccessful is
     * skipped and endTransaction rolls back to the previous rows. RequestCode is not written here.
     */
    public static void saveAlarmMessages(Context context, ArrayList<NotiSettings> data) {
        DatabaseManager db = new DatabaseManager(context);
        db.beginTransaction();

        db.execSQL("DELETE FROM AlarmMessage");

        try {
            boolean isSuccess = true;
            for (int i = 0; i < data.size(); i++) {
                NotiSettings item = data.get(i);
                // The insert is evaluated before && isSuccess, so every row is still attempted
                // after an earlier failure. Single quotes in the message are swapped for double
                // quotes before escaping.
                isSuccess = db.execSQL("INSERT INTO AlarmMessage (Mode, DayWeek, NotiTime, Minute, NotiMessage) " +
                        "VALUES(" + DatabaseUtils.sqlEscapeString(String.valueOf(item.Mode)) + ", " +
                        DatabaseUtils.sqlEscapeString(String.valueOf(item.DayWeek)) + ", " +
                        DatabaseUtils.sqlEscapeString(String.valueOf(item.NotiTime)) + ", " + item.Minute +
                        " , " + DatabaseUtils.sqlEscapeString(item.NotiMessage.replaceAll("'", "\"")) + ")") && isSuccess;
            }

            if (isSuccess) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }


    /**
     * Millisecond units. ONE_DAY is 86,400,000 and serves as the repeat interval in registerAlarm.
     */
    public static final long ONE_SEC = 1000;
    public static final long ONE_MIN = 60 * ONE_SEC;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * A PendingIntent is matched by request code, receiver and action but not extras, so this
     * intent finds the one built in registerAlarm without needing alarmCode.
     */
    public static void cancelAlarm(Context context, int requestCode) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.bravimex.bodykeykorea.AlarmMessage");
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }

    /**
     * Schedules a daily RTC_WAKEUP broadcast at hour:minute local time carrying alarmCode.
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code, so the new
     * extra is the one delivered.
     */
    public static void registerAlarm(Context context, int requestCode, int alarmCode, int hour, int minute) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.bravimex.bodykeykorea.AlarmMessage");
        intent.putExtra("alarmCode", alarmCode);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Time already passed today: first trigger is tomorrow
        if (calendar.get(Calendar.HOUR_OF_DAY) >= hour && (calendar.get(Calendar.HOUR_OF_DAY) != hour || calendar.get(Calendar.MINUTE) >= minute)) {
            day++;
        }
        // Worked cases for the check above: at 14:30, a 14:30 or 09:00 target moves to tomorrow
        // while 14:45 stays today. A day past month end rolls into the next month because Calendar
        // is lenient by default. Seconds are set to zero, but milliseconds keep the current value.
        calendar.set(year, month, day, hour, minute, 0);
        long firstTime = calendar.getTimeInMillis();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, ONE_DAY, sender);
    }

    /**
     * Schedules one alarm per matching row, using request code 1000 + index and the row's
     * RequestCode as alarmCode. Nothing is scheduled when AlarmTime1 is empty or no rows match.
     */
    public static void registerAlarmMessage(Context context) {
        if (context == null) {
            return;
        }

        PreferenceStore pref = PreferenceStore.getInstance(context);
        if (TextUtils.isEmpty(pref.AlarmTime1)) {
            return;
        }

        ArrayList<AlarmTime> alarms = getAlarmMessages(context, pref.IsJoinProgram, pref.IsBodyKeyM);
        if (alarms.size() == 0) {
            return;
        }

        for (int i = 0; i < alarms.size(); i++) {
            AlarmTime alarm = alarms.get(i);
            int[] time = getAlarmTime(context, alarm.NotiTime, alarm.Minute);

            // MaxAlarmCount only grows, recording the highest index ever registered. This lets
            // cancelAlarmMessage reach every request code used, even after the list shrinks.
            if (pref.MaxAlarmCount < i) {
                pref.MaxAlarmCount = i;
                pref.putIntItem("MaxAlarmCount", i);
            }

            registerAlarm(context, 1000 + i, alarm.RequestCode, time[0], time[1]);
        }
    }

    public static void cancelNotification(Context context, int notifyID) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyID);
    }

    /**
     * Cancels request codes 1000 through 1000 + MaxAlarmCount, and returns early on the same
     * empty-AlarmTime1 guard registerAlarmMessage uses.
     */
    public static void cancelAlarmMessage(Context context) {
        if (context == null) {
            return;
        }

        PreferenceStore pref = PreferenceStore.getInstance(context);
        if (TextUtils.isEmpty(pref.AlarmTime1)) {
            return;
        }

        // MaxAlarmCount holds the highest registered index
        for (int i = 0; i <= pref.MaxAlarmCount; i++) {
            cancelAlarm(context, 1000 + i);
        }
    }

    public static void cancelNotificationAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * FLAG_NO_CREATE returns null instead of creating a PendingIntent. This therefore only detects
     * whether request code 1000, the first slot, is still registered, and it only logs the result.
     */
    public static void checkAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.bravimex.bodykeykorea.AlarmMessage");
        PendingIntent senderState = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_NO_CREATE);
        boolean isRegistered = (senderState != null);
        if (isRegistered) {
            Logger.d("myTag", "Alarm is already active");
        }
    }

    /**
     * Fetches the message JSON asynchronously. A successful, non-empty body goes to
     * setNotiMessage, and a failure only cancels the call.
     */
    public static void requestGetNotiMessage(final Context context) {
        final PreferenceStore pref = PreferenceStore.getInstance(context);
        Call<String> call = ApiFactory.user(context, pref.ApiUrl).getNotiMessage(pref.ApiUrl);

        call.enqueue(new Callback<String>() {
            @Override
            @SuppressLint("HandlerLeak")
            public void onResponse(Call<String> call, final Response<String> response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 100;
                // The Handler binds to the looper of the thread running onResponse, which Retrofit
                // on Android makes the main thread by default, so the database and alarm work in
                // setNotiMessage runs there.
                new Handler() {
                    @Override
                    public void handleMessage(Message message) {
                        switch (message.what) {
                            case 100:
                                Response<String> response = (Response<String>) message.obj;
                                if (response.isSuccessful()) {
                                    if (!TextUtils.isEmpty(response.body())) {
                                        AlarmScheduler.setNotiMessage(context, response.body());
                                    }
                                }
                                break;
                        }
                    }
                }.sendMessage(msg);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Rebuilds alarms from the rows already stored, without a network request. Cancelling first
     * clears request codes that registration would no longer reuse after the list shrank.
     */
    public static void resetAlarm(Context context) {
        cancelAlarmMessage(context);
        registerAlarmMessage(context);
    }
}
