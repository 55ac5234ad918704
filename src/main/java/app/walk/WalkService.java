/*
 * Keeps a daily step count from the hardware step counter and shows it in an ongoing foreground
 * notification. onStartCommand loads the database and preferences, registers the sensor listener
 * and calls showForegroundNotification, which creates the notification manager and one of the two
 * builders. Each sensor event goes to refreshFitSteps. It finds the steps since yesterday's stored
 * sensor total, asks the Fitness history client for today's total, writes both to the database,
 * and rebuilds the same notification. The static updateNotification posts a reset notification
 * under the same id without a running service.
 */
package app.walk;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.config.PreferenceStore;
import app.notification.NotificationHelper;
import app.bodykey.main.DateUtils;
import app.util.Logger;
import app.util.UnitConverter;
import app.walk.db.WalkDatabase;

import com.bravimex.bodykeykorea.R;
import com.bravimex.bodykeykorea.ui.intro.IntroActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class WalkService extends Service implements SensorEventListener {
    public Sensor stepSensor;
    public SensorManager sensorManager;
    public NotificationManager notificationManager;
    /**
     * Only one of these two builders is set, chosen by API level in showForegroundNotification,
     * and refreshFitSteps updates that same instance.
     */
    public Notification.Builder notificationBuilder;
    public NotificationCompat.Builder compatBuilder;
    public PreferenceStore preferences;
    public WalkDatabase database;

    // Steps counted since yesterday's stored sensor total; rebases when the sensor counter was reset.
    public final String calculateWalkDelta(String steps) {
        // Stays 0 when yesterday has no stored total or the first parse fails, so those cases
        // report no steps.
        int calDate = 0;

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        @SuppressLint("SimpleDateFormat")
        String compareTime = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // Baseline is the sensor total stored under yesterday's yyyy-MM-dd key; stored 5000 with a
        // reading of 5200 gives 200.
        String yesterdayCount = database.getTotalWalk(compareTime);
        if (TextUtils.isEmpty(yesterdayCount)) {
            // With no row yet, a nonzero reading becomes the baseline, stored as both values with
            // the Start mark.
            if (!steps.equals("0"))
                database.updateWalkCount(compareTime, steps, steps, "Start");
        } else {
            try {
                calDate = Integer.parseInt(steps) - Integer.parseInt(yesterdayCount);
                // A negative difference means the counter fell below the baseline, as when it
                // restarts from zero. A reading of 300 against 5000 gives -4700, so the value
                // returned by updateTotal is parsed as the new baseline.
                if (calDate < 0) {
                    compareTime = database.updateTotal(DateUtils.getNow("yyyy-MM-dd"), compareTime);
                    calDate = Integer.parseInt(steps) - Integer.parseInt(compareTime);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return String.valueOf(calDate);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener registered in onStartCommand goes with the service.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("WALK_SERVICE", "onStartCommand");

        // Each start command builds a new database helper and registers the listener again.
        database = new WalkDatabase(this);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // requireNonNull throws if the sensor system service is unavailable; the step counter
        // reports a running total rather than single steps.
        stepSensor = Objects.requireNonNull(sensorManager).getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        sensorManager.registerListener(this, stepSensor, SensorManager.SENSOR_DELAY_NORMAL);

        // Must be loaded before showForegroundNotification, which reads StepGoal and
        // TodayWalkCount from it.
        preferences = PreferenceStore.getInstance(this);
        // Calling startForeground here satisfies a start made with startForegroundService.
        showForegroundNotification();

        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // this method.
        return START_STICKY;
    }

    /**
     * Builds the ongoing notification and moves the service to the foreground, also setting
     * notificationManager and the builder that refreshFitSteps later rewrites.
     */
    public final void showForegroundNotification() {
        Logger.d("WALK_SERVICE", "startNotification");

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, IntroActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("ALARM_CODE", WalkNotificationHelper.WALK_ID);
        // A tap opens the intro screen in a fresh task, with WALK_ID as both the ALARM_CODE extra
        // and the PendingIntent request code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, WalkNotificationHelper.WALK_ID, intent, 0);

        String strD = "";
        // A StepGoal of -1 shows a loading message instead of the goal line.
        if (preferences.StepGoal != -1) {
            strD = "걸음 목표: " + UnitConverter.convertCurrency(preferences.StepGoal) + "보";
            int todayStep = 0;

            try {
                // An unparseable stored count is treated as 0 steps.
                todayStep = Integer.parseInt(preferences.TodayWalkCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Goal 8000 with 3000 walked leaves 5000. With 8500 walked it gives -500, and the
            // goal-reached text replaces the line; exactly 0 still shows the remaining text.
            int i = preferences.StepGoal - todayStep;
            strD += " / 앞으로 " + UnitConverter.convertCurrency(i) + "보 남았습니다.";

            if (i < 0)
                strD = "목표 달성하였습니다. 여기를 눌러 걸음 수를 업데이트 하세요.";
        } else {
            strD = "걸음 목표 가져오는 중";
        }

        // Android O and later use the platform builder on the walk channel; older versions use the
        // compat builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(this, NotificationHelper.CHANNEL_ID_WALK)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(preferences.TodayWalkCount))
                    .setContentText(strD)
                    .setGroup("com.bravimex.bodykeykorea.AlarmMessage")
                    .setOngoing(true)
                    .setContentIntent(pendingIntent);

            startForeground(WalkNotificationHelper.WALK_ID, notificationBuilder.build());
        } else {
            compatBuilder = new NotificationCompat.Builder(this, NotificationHelper.CHANNEL_ID_WALK)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(preferences.TodayWalkCount))
                    .setContentText(strD)
                    .setGroup("com.bravimex.bodykeykorea.AlarmMessage")
                    .setOngoing(true)
                    .setContentIntent(pendingIntent);

            startForeground(WalkNotificationHelper.WALK_ID, compatBuilder.build());
        }
    }

    /**
     * Handles one sensor reading: computes its delta, requests today's step total, then refreshes
     * the notification text.
     */
    public final void refreshFitSteps(final String steps) {
        // Captured by the success callback along with today's date, so the row written later
        // matches this reading.
        final String delta = calculateWalkDelta(steps);

        final String today = DateUtils.getNow("yyyy-MM-dd");
        // Uses the last signed-in account; today's total comes from the Fitness history client,
        // not from the sensor reading.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        Fitness.getHistoryClient(this, account)
                .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA)
                .addOnSuccessListener(new OnSuccessListener<DataSet>() {
                    @Override
                    public void onSuccess(DataSet dataSet) {
                        // An empty data set counts as 0; otherwise the first data point's steps
                        // field holds the day's total.
                        long total = dataSet.isEmpty()
                                ? 0
                                : dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                        preferences.TodayWalkCount = String.valueOf(total);
                        // Today's row gets this reading's delta and the Fitness total, with an
                        // empty mark rather than Start.
                        database.updateWalkCount(today, delta, preferences.TodayWalkCount, "");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });
        // The read above completes later, so this save and the text below use the TodayWalkCount
        // held now, set by an earlier successful read.
        preferences.putStringItem("TodayWalkCount", preferences.TodayWalkCount);

        String strD ="";
        if (preferences.StepGoal != -1) {
            strD = "걸음 목표: " + UnitConverter.convertCurrency(preferences.StepGoal)  + "보";

            int todayStep = 0;
            try {
                todayStep = Integer.parseInt(preferences.TodayWalkCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            int i =  preferences.StepGoal - todayStep;
            strD += " / 앞으로 " + UnitConverter.convertCurrency(i)  + "보 남았습니다.";
            if (i < 0)
                strD = "목표 달성하였습니다. 여기를 눌러 걸음 수를 업데이트 하세요.";
        } else {
            strD = "걸음 목표 가져오는 중";
        }

        // Relies on showForegroundNotification having created this builder and notificationManager
        // during onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(preferences.TodayWalkCount))
                    .setContentText(strD);

            // Posts only while a token exists and the walk bar is on, the same test
            // startWalkService uses before starting.
            if(!TextUtils.isEmpty(preferences.Token)) {
                if(preferences.UseWalkBar)
                    notificationManager.notify(WalkNotificationHelper.WALK_ID, notificationBuilder.build());
            }
        } else {
            compatBuilder
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(preferences.TodayWalkCount))
                    .setContentText(strD);

            if(!TextUtils.isEmpty(preferences.Token)) {
                if(preferences.UseWalkBar) {
                    notificationManager.notify(WalkNotificationHelper.WALK_ID, compatBuilder.build());
                }
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String strSetps = "";
        // Only the step counter is handled; values[0] is the device's cumulative count, cut to an
        // int.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            try {
                strSetps = String.valueOf((int) event.values[0]);
                refreshFitSteps(strSetps);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the walk notification from outside the service with today's count shown as reset.
     */
    public static void updateNotification(Context context){
        String strD = "";
        String todayWalkCount = "0";

        PreferenceStore prefs = PreferenceStore.getInstance(context);
        if (prefs.StepGoal != -1) {
            strD = "걸음 목표: " + UnitConverter.convertCurrency(prefs.StepGoal) + "보";
            int todayStep = 0;
            // The stored count is reset to 0 only when a goal is set; with StepGoal -1 the title
            // shows whatever count is stored.
            prefs.TodayWalkCount = todayWalkCount;
            prefs.putStringItem("TodayWalkCount", todayWalkCount);
            // Since todayStep is 0, the remaining count equals the goal, so the goal-reached text
            // appears only for a negative goal other than -1.
            int i = prefs.StepGoal - todayStep;
            strD += " / 앞으로 " + UnitConverter.convertCurrency(i) + "보 남았습니다.";

            if (i < 0)
                strD = "목표 달성하였습니다. 여기를 눌러 걸음 수를 업데이트 하세요.";
        } else {
            strD = "걸음 목표 가져오는 중";
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Unlike the service's own notification, this one carries no tap intent.
            Notification.Builder builder = new Notification.Builder(context, NotificationHelper.CHANNEL_ID_WALK)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(prefs.TodayWalkCount))
                    .setContentText(strD)
                    .setGroup("com.bravimex.bodykeykorea.AlarmMessage")
                    .setOngoing(true);

            if(!TextUtils.isEmpty(prefs.Token)) {
                if(prefs.UseWalkBar)
                    notificationManager.notify(WalkNotificationHelper.WALK_ID, builder.build());
            }
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID_WALK)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("오늘 걸음 수 : " + UnitConverter.convertCurrency(prefs.TodayWalkCount))
                    .setContentText(strD)
                    .setGroup("com.bravimex.bodykeykorea.AlarmMessage")
                    .setOngoing(true);

            if(!TextUtils.isEmpty(prefs.Token)) {
                if(prefs.UseWalkBar)
                    notificationManager.notify(WalkNotificationHelper.WALK_ID, builder.build());
            }
        }
    }
}
