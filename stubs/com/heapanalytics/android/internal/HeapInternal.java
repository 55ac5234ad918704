// Stand-in for Heap Analytics' HeapInternal (com.heapanalytics.android:heap-android-client), which
// no registry serves. The build-time instrumentation replaced platform calls with these hooks, so
// each suppress_/instrument_ hook still makes the platform call it stands for; capture_ and autoInit
// only record analytics and do nothing here.
package com.heapanalytics.android.internal;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public final class HeapInternal {
    private HeapInternal() {
    }

    public static void autoInit(Context context) {
    }

    public static void capture_android_view_View_OnClickListener_onClick(View view) {
    }

    public static void capture_android_content_DialogInterface_OnClickListener_onClick(DialogInterface dialog, int which) {
    }

    public static void suppress_android_widget_TextView_setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    public static void suppress_android_widget_TextView_setText(TextView view, int resId) {
        view.setText(resId);
    }

    public static void instrument_android_widget_TextView_addTextChangedListener(TextView view, TextWatcher watcher) {
        view.addTextChangedListener(watcher);
    }

    public static void instrument_androidx_viewpager_widget_ViewPager_addOnPageChangeListener(ViewPager pager, ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }
}
