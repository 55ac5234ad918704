/*
 * Starts, stops and schedules the step-counting service and its ongoing notification, which
 * WalkService posts under the same WALK_ID.
 */
package app.walk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.config.PreferenceStore;
import app.notification.AlarmScheduler;
import app.util.Logger;

public class WalkNotificationHelper {
    /**
     * Passed to AlarmScheduler as both of its code arguments when the walk alarm is registered.
     */
    public static final int REQUEST_CODE = 2404;
    /**
     * Notification id of the walk bar, which WalkService also uses as the request code of its tap
     * intent.
     */
    public static int WALK_ID = 1021;

    public static void cancelNotificationWalk(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(WalkNotificationHelper.WALK_ID);
        context.stopService(new Intent(context, WalkService.class));
    }

    public static void registerWalkAlarm(Context context) {
        if (context == null)
            return;

        AlarmScheduler.registerAlarm(context, REQUEST_CODE, REQUEST_CODE, 0, 0);
    }

    public static void startWalkService(Context context){
        Logger.d("WALK_SERVICE", "startWalkService");

        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        // The service starts only when a token is stored and the walk bar is enabled; otherwise
        // this call does nothing.
        if(!TextUtils.isEmpty(preferenceStore.Token) && preferenceStore.UseWalkBar) {
            Intent intent = new Intent(context, WalkService.class);
            intent.setAction("startWalk");
            // From Android O a background start must use startForegroundService; WalkService then
            // calls startForeground during onStartCommand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent);
            else
                context.startService(intent);
        }

    }
}
