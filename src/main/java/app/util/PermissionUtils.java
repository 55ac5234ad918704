/*
 * Checks and requests runtime permissions: checkPermission reads the current grant through
 * ContextCompat, requestPermission opens the system dialog under a request code, and
 * checkPermissionResult turns the arrays from the result callback into a single callback call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 런타임 권한 확인과 요청.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1000;
    public static final int REQUEST_CODE2 = 1001;

    public interface PermissionCallback {
        void permissionGranted();

        void permissionDenied();
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 요청한 권한이 모두 허용되면 permissionGranted, 하나라도 거부되거나 요청이 취소되면(결과 없음)
     * permissionDenied.
     */
    public static void checkPermissionResult(Context context, String[] permissions, int[] grantResults, PermissionCallback callback) {
        // Starting at length > 0 makes an empty array, as a cancelled request gives, count as
        // denied; the loop then ANDs each result, so {GRANTED, DENIED} ends denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }

        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionDenied();
        }
    }

    public static void goAppSettings(Context context) {
        AndroidUtils.goAppSettings(context);
    }
}
