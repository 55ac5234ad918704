/*
 * Handles scheduled alarm broadcasts and turns them into user notifications. A walk alarm only
 * refreshes the walk notification. Any other alarm code is looked up in the local AlarmMessage
 * table to find today's message and the alarm's NotiTime name. That name selects one of seven
 * per-alarm day lists and on/off switches in PreferenceStore, which decide whether the
 * notification is shown. Any exception during handling is printed and swallowed, so the broadcast
 * ends quietly.
 */
package com.bravimex.bodykeykorea.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import app.db.DatabaseManager;
import app.config.PreferenceStore;
import app.util.Logger;
import app.bodykey.main.DateUtils;
import app.bodykey.program.Notice;
import app.notification.NotificationHelper;
import app.walk.WalkNotificationHelper;
import app.walk.WalkService;

import java.util.ArrayList;
import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PreferenceStore pref = PreferenceStore.getInstance(context);

            // An empty stored token stops handling before the alarm code is even read, so no
            // notification of any kind is shown.
            if (TextUtils.isEmpty(pref.Token)) return;

            // -1 marks an intent with no alarmCode extra; it matches neither branch below, so
            // nothing happens.
            int alarmCode = intent.getIntExtra("alarmCode", -1);
            // The walk alarm's code only refreshes the walk notification. It skips the database
            // lookup entirely.
            if (alarmCode == WalkNotificationHelper.REQUEST_CODE) {
                WalkService.updateNotification(context);
            } else if (alarmCode != -1) {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Its single digit is matched
                // against DayWeek here.
                String cal = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
                // The inner query finds the Mode and NotiTime of the row owning this request code.
                // The join then picks the row with that same Mode and NotiTime whose DayWeek is
                // today, so each weekday can carry its own message.
                String query = "SELECT A.NotiMessage, A.NotiTime FROM AlarmMessage AS A JOIN " +
                        "(SELECT Mode, NotiTime FROM AlarmMessage " +
                        "WHERE RequestCode = " + alarmCode + ") AS B " +
                        "ON A.Mode = B.Mode AND A.NotiTime = B.NotiTime " +
                        "WHERE DayWeek = '" + cal + "'";
                DatabaseManager dbManager = new DatabaseManager(context);
                Cursor cursor = dbManager.rawQuery(query);

                // A null or empty result shows nothing, but the database is still closed below.
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first matching row is read; the cursor is closed at once after
                    // reading it.
                    cursor.moveToFirst();
                    String message = cursor.getString(0);
                    String alarmName = cursor.getString(1);
                    cursor.close();

                    // A blank message is replaced by a fixed fallback text, so the notification is
                    // never empty.
                    if (TextUtils.isEmpty(message)) message = "메세지가 없습니다.";

                    // NotiTime names map to indices 0 to 6, which pick the AlarmWeek1..7 and
                    // UseAlarm1..7 slots. An unknown name keeps -1, so alarmDate stays "" and
                    // userAlarm false, and nothing is shown.
                    int alarmType = -1;
                    switch (alarmName) {
                        case "WAKEUP":
                            alarmType = 0;
                            break;
                        case "BREAKFAST":
                            alarmType = 1;
                            break;
                        case "LUNCH":
                            alarmType = 2;
                            break;
                        case "DINNER":
                            alarmType = 3;
                            break;
                        case "SNACK":
                            alarmType = 4;
                            break;
                        case "BED":
                            alarmType = 5;
                            break;
                        case "EXERCISE":
                            alarmType = 6;
                            break;
                    }

                    String alarmDate = "";
                    boolean userAlarm = false;
                    switch (alarmType) {
                        case 0:
                            alarmDate = pref.AlarmWeek1;
                            userAlarm = pref.UseAlarm1;
                            break;
                        case 1:
                            alarmDate = pref.AlarmWeek2;
                            userAlarm = pref.UseAlarm2;
                            break;
                        case 2:
                            alarmDate = pref.AlarmWeek3;
                            userAlarm = pref.UseAlarm3;
                            break;
                        case 3:
                            alarmDate = pref.AlarmWeek4;
                            userAlarm = pref.UseAlarm4;
                            break;
                        case 4:
                            alarmDate = pref.AlarmWeek5;
                            userAlarm = pref.UseAlarm5;
                            break;
                        case 5:
                            alarmDate = pref.AlarmWeek6;
                            userAlarm = pref.UseAlarm6;
                            break;
                        case 6:
                            alarmDate = pref.AlarmWeek7;
                            userAlarm = pref.UseAlarm7;
                            break;
                    }

                    Logger.d("Alarm", "메세지 : " + message + " / " + alarmDate + " / " + userAlarm);
                    // The alarm's days run from 1 (Monday) to 7 (Sunday), as the settings screen
                    // shows them. Example: days "1;3;5" on a Wednesday ("3") shows the
                    // notification, but only if that alarm is switched on.
                    String day = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
                    // contains does a plain substring check on the stored day list.
                    if (alarmDate.contains(day) && userAlarm) {
                        NotificationHelper.showAlarmNotification(context, message, alarmCode);
                        ArrayList<Notice> list = new ArrayList<>();
                        list.add(new Notice(message, DateUtils.getNow()));
                    }
                }
                // Reached whether or not a row was found, as long as nothing above threw.
                dbManager.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
