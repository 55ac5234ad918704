package app.net.util;

import android.util.Log;

import java.net.URLEncoder;

/**
 * Small helpers of the monitoring agent: encoding, logging and URL trimming.
 */
public final class AgentUtils {

    /**
     * URL-encodes a value as UTF-8; null stays null, so appendParam leaves the parameter out.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * Drops the query and the fragment, so "https://a.com/b?c=1#d" becomes "https://a.com/b".
     */
    public static String trimWebRequest(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) end = query;
        if (fragment >= 0 && fragment < end) end = fragment;
        return url.substring(0, end);
    }

    public static void zlogD(String tag, String message, Throwable t) {
        Log.d(tag, String.valueOf(message), t);
    }

    public static void zlogE(String tag, String message, Throwable t) {
        Log.e(tag, String.valueOf(message), t);
    }
}
