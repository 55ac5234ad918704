/*
 * Sets up the process when the application starts: analytics and HTTP tracing first, then a static
 * handle to itself, the Kakao SDK, and a crash handler that wraps the previous default handler.
 * The crash handler passes each uncaught exception to that saved handler, relaunches the launcher
 * activity and ends the process. It also keeps one shared progress dialog that any activity can
 * open and close.
 */
package com.bravimex.base;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import app.kakao.KakaoConfigAdapter;
import app.request.HttpTracer;

import com.heapanalytics.android.internal.HeapInternal;
import com.kakao.auth.KakaoSDK;

import java.io.PrintWriter;
import java.io.StringWriter;

public class BaseApplication extends Application {
    /**
     * Set in onCreate and null before it runs.
     */
    public static BaseApplication instance;

    /**
     * Saved before CrashHandler replaces it so that each crash is still passed to it.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler;
    public ProgressDialog loadingDialog;
    public CrashHandler crashHandler;

    public class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            stringWriter.toString();
            e.toString();

            // The previous handler gets the exception before the relaunch steps run.
            defaultExceptionHandler.uncaughtException(t, e);

            // Relaunch the app from its launcher activity
            Intent intent = getBaseContext()
                    .getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

            // Kills the process; the exit call runs only if the kill returns.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        // Analytics and tracing start before super.onCreate.
        HeapInternal.autoInit(this);
        HttpTracer.onCreate(this);
        super.onCreate();

        // Get on instance
        instance = this;

        // Setting KakaoSDK
        KakaoSDK.init(new KakaoConfigAdapter());

        // Setting Exception Handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = new CrashHandler();
        // Applies to every thread that has no handler of its own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    public CrashHandler getUncaughtExceptionHandler() {
        return crashHandler;
    }

    public void openLoading(Activity activity, String message) {
        try {
            // A finishing or destroyed activity cannot host a dialog.
            if( activity == null || activity.isFinishing()) return;
            if(activity.isDestroyed()) return;

            // A new dialog is created only when none is showing, so repeated calls do not stack
            // dialogs.
            if(loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = ProgressDialog.show(activity,"","Loading...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public void closeLoading() {
        try {
            // Does nothing if no dialog exists or it is already hidden.
            if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
