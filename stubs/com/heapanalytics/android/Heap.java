// Stand-in for Heap Analytics (com.heapanalytics.android:heap-android-client), which no registry
// serves. Keeps the app id given at start; nothing is sent anywhere.
package com.heapanalytics.android;

import android.content.Context;

public final class Heap {
    private static String appId;

    private Heap() {
    }

    public static void init(Context context, String id) {
        appId = id;
    }
}
