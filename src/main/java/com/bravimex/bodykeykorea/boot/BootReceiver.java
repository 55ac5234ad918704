/*
 * Re-registers the app's scheduled alarm messages whenever this receiver fires. The intent action
 * is not checked, so any broadcast routed here triggers it. The constants are durations in
 * milliseconds, for example ONE_DAY is 86,400,000.
 */
package com.bravimex.bodykeykorea.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.notification.AlarmScheduler;

public class BootReceiver extends BroadcastReceiver {

    public final static String EMPTY = "";
    public final static long ONE_SEC = 1000L;
    public final static long ONE_MIN = 60L * 1000L;
    public final static long ONE_HOUR = 3600L * 1000L;
    public final static long ONE_DAY = 24L * 3600L * 1000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.registerAlarmMessage(context);
    }
}
