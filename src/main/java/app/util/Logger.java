/*
 * Static pass-throughs to android.util.Log, one per level; tag and message reach the platform
 * logger unchanged, with nothing filtered or formatted.
 */
package app.util;

import android.util.Log;

/**
 * android.util.Log 로 남기는 로그. tag 와 메시지를 그대로 넘긴다.
 */
public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The throwable overload lets Log.w append the exception's stack trace to the message.
     */
    public static void w(String tag, String msg, Throwable tr) {
        Log.w(tag, msg, tr);
    }
}
