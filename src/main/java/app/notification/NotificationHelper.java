/*
 * Declares the app's notification channels and posts its notifications. On Android 8.0 and later,
 * createNotificationChannel registers five channels, and the show methods post to them by ID, so
 * it needs to run before they post. Below 8.0, NotificationCompat ignores the channel ID. Except
 * for the walk notification, each notification opens IntroActivity in a fresh task when tapped.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;

public class NotificationHelper {
    /**
     * Channel IDs and user-visible names. Each show method posts to one of these IDs.
     */
    public static final String CHANNEL_ID_DEFAULT = "10000000000";
    public static final String CHANNEL_NAME_DEFAULT = "INBODY_NOTI_CHANNEL_DEFAULT";

    /**
     * No channel is created here with the _OLD ID; deleteNotificationChannel accepts it like any
     * other ID.
     */
    public static final String CHANNEL_ID_CALL_SMS_SNS_OLD = "10000000001";
    public static final String CHANNEL_ID_CALL_SMS_SNS = "10000000003";
    public static final String CHANNEL_NAME_CALL_SMS_SNS = "INBODY_NOTI_CHANNEL_CALL_SMS_SNS";

    public static final String CHANNEL_ID_PUSH = "10000000002";
    public static final String CHANNEL_NAME_PUSH = "푸시";
    /**
     * Fixed notification ID for pushes, so a new push replaces the one still showing.
     */
    public static final int NOTIFICATION_ID_PUSH = 9211;

    public static final String CHANNEL_ID_WALK = "10000000004";
    public static final String CHANNEL_NAME_WALK = "걸음";

    public static final String CHANNEL_ID_ALARM = "10000000005";
    public static final String CHANNEL_NAME_ALARM = "습관 알람";

    /**
     * Intent extra key that carries the alarm or push code to IntroActivity.
     */
    public static final String ALARM_CODE = "ALARM_CODE";

    /**
     * Creating a channel whose ID already exists does not change its importance or other settings
     * the user can adjust. Changes to those values here therefore reach only channels that do not
     * exist yet.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel;

            notificationChannel = new NotificationChannel(CHANNEL_ID_DEFAULT, CHANNEL_NAME_DEFAULT, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Default Notification Channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            // Low importance with no sound and vibration turned off, so posts on this channel
            // arrive silently.
            notificationChannel = new NotificationChannel(CHANNEL_ID_CALL_SMS_SNS, CHANNEL_NAME_CALL_SMS_SNS, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("Call/SMS/SNS Notification Channel");
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[] {0, 0, 0, 0});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationChannel = new NotificationChannel(CHANNEL_ID_PUSH, CHANNEL_NAME_PUSH, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("PUSH Notification Channel");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            // Low importance and no badge, used by the ongoing notification from
            // showWalkNotification.
            notificationChannel = new NotificationChannel(CHANNEL_ID_WALK, CHANNEL_NAME_WALK, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("걸음 상단 알림");
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);

            // Habit alarms from showAlarmNotification and pushes from showPushNotification both
            // post here at default importance.
            notificationChannel = new NotificationChannel(CHANNEL_ID_ALARM, CHANNEL_NAME_ALARM, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("습관 알람");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 100, 200});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    /**
     * SDK_INT > N_MR1 means API 26 and up, the same cut as the Android 8.0 check in
     * createNotificationChannel.
     */
    public static void deleteNotificationChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * Posts a fixed sample notification with ID 1234 on the default channel. FLAG_UPDATE_CURRENT
     * updates any existing PendingIntent with request code 0 in place, and auto-cancel removes the
     * notification once tapped.
     */
    public static void show(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, IntroActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_DEFAULT)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("상태바 드래그시 보이는 타이틀")
                .setContentText("상태바 드래그시 보이는 서브타이틀")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("더 많은 내용을 보여줘야 하는 경우..."))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        notificationManager.notify(1234, builder.build());
    }

    /**
     * Uses alarmCode as both the PendingIntent request code and the notification ID. Each code
     * therefore keeps its own notification and tap target, and a repeat of the same code replaces
     * the earlier one. With flags 0, an existing matching PendingIntent is returned unchanged, but
     * it still carries the same ALARM_CODE because the extra equals the request code. No
     * auto-cancel is set, so the notification stays after a tap.
     */
    public static void showAlarmNotification(Context context, String message, int alarmCode) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(ALARM_CODE, alarmCode);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmCode, intent, 0);

        Notification noti = new NotificationCompat.Builder(context, CHANNEL_ID_ALARM)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();

        notificationManager.notify(alarmCode, noti);
    }

    /**
     * currentPhase becomes the title and message the body. The post goes on CHANNEL_ID_ALARM under
     * NOTIFICATION_ID_PUSH, and a tap opens IntroActivity with ALARM_CODE 1001 on request code
     * 1001.
     */
    public static void showPushNotification(Context context, String currentPhase, String message) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(ALARM_CODE, 1001);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1001, intent, 0);

        Notification noti = new NotificationCompat.Builder(context, CHANNEL_ID_ALARM)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(currentPhase)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .build();

        notificationManager.notify(NOTIFICATION_ID_PUSH, noti);
    }

    /**
     * Ongoing notification with ID 0 and no content intent, so a tap does nothing and the user
     * cannot swipe it away. Repeated calls update the same entry. Removing it takes cancel(0) or
     * cancelAll, as in AlarmScheduler.cancelNotificationAll.
     */
    public static void showWalkNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID_WALK)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Walk")
                .setContentText("포그라운드 서비스 실행 중")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("더 많은 내용을 보여줘야 하는 경우..."))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true);

        notificationManager.notify(0, builder.build());
    }
}
