/*
 * Static Android helpers for opening URLs and the app's settings screen, relaunching the app after
 * clearing its cache, sizing a ListView to fit all its rows, and resolving colors, pixels and the
 * current language. forceRestartApp sets the USE_FORCE_LOGIN flag in PreferenceStore, both in
 * memory and on disk. It then calls forceRestartAppforActivity, which empties the cache directory,
 * starts the launcher activity and finishes the current task's activities.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import app.res2.ColorRes;
import app.res2.IdRes;
import app.config.PreferenceStore;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class AndroidUtils
{
    /**
     * Uri.parse does not validate the string. startActivity throws ActivityNotFoundException when
     * no app can view it, and nothing here catches that.
     */
    public static void goUrl(Context context, String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    public static void goAppSettings(Context context)
    {
        // If the app-details screen cannot be started, the general applications list opens
        // instead.
        try {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:"+context.getPackageName())));
        } catch (Exception e){
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    public static boolean checkUseForceLogin() {
        boolean force = false;
        return force;
    }

    public static void disableTextViewLayoutRipple(Context context, TextInputLayout textView) {
        View icon = textView.findViewById(IdRes.text_input_end_icon);
        if (icon != null) {
            icon.setBackgroundColor(context.getColor(ColorRes.transparent_color));
        }
    }

    public static String getLanguageFromLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static boolean checkTextValidURL(String urlText) {
        if (TextUtils.isEmpty(urlText)) {
            return false;
        }
        if (urlText.startsWith("http://") || urlText.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public static void forceRestartApp(Context context, String eventType) {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(context);
        preferenceStore.UseForceLogin = true;
        preferenceStore.putBooleanItem("USE_FORCE_LOGIN", true);
        forceRestartAppforActivity((Activity) context, context.getClass().getSimpleName(), eventType);
    }

    /**
     * Walks dir depth-first and deletes only files, so the directories themselves remain. When dir
     * is null the walk starts from the app's cache directory. Any exception ends the walk of the
     * current directory and is only printed.
     */
    public static void clearAppCache(File dir, Context act) {
        try {
            if (dir == null) {
                dir = act.getCacheDir();
            }

            if (dir == null) {
                return;
            }

            File[] files = dir.listFiles();

            for (File file : files) {
                if (file.isDirectory()) {
                    clearAppCache(file, act);
                } else {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    public static void forceRestartAppforActivity(Activity act, String actName, String eventType) {
        clearAppCache(null, act);
        try {
            Intent restartIntent = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName() );

            // finishAffinity then closes act and the activities below it in its task that share
            // its affinity.
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(restartIntent);
            act.finishAffinity();
        } catch (Exception e) {
            // If the relaunch throws, the exception is printed and the method returns. The retry
            // and killProcess below run only when printStackTrace itself throws.
            try {
                e.printStackTrace();
            }catch (Exception e1) {
                try {
                    Intent restartIntent = act.getBaseContext().getPackageManager().getLaunchIntentForPackage(act.getBaseContext().getPackageName() );

                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    act.startActivity(restartIntent);
                    act.finishAffinity();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }



    /**
     * Sets the list's height to the sum of its rows' measured heights plus 1 px per row; for
     * example, 3 rows of 48 px give 147 px. Every row is inflated through getView with no recycled
     * view, so the cost grows with the adapter's count. A null adapter leaves the height
     * unchanged.
     */
    public static void setListViewHeight(ListView listView)
    {
        ListAdapter listAdapter = listView.getAdapter();
        if( listAdapter == null )
        {
            return;
        }
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        for( int i = 0; i < listAdapter.getCount(); i++ )
        {
            view = listAdapter.getView(i, null, listView);
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight() + 1;   // 1px보정
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    public static int getColor(Context context, int colorResourceId)
    {
        // From API 23, ContextCompat resolves the color against the context's theme; older
        // versions use the theme-less Resources.getColor.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M )
        {
            return ContextCompat.getColor(context, colorResourceId);
        }
        else
        {
            return context.getResources().getColor(colorResourceId);
        }
    }

    public static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by display density: 16 dp at density 2.0 gives 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
}
