package app.activity.tracking;

import android.app.Activity;

/**
 * Names an activity by its class and tells activities apart by identity, never by reference.
 */
public class ActivityIdentityProvider {

    public int getId(Activity activity) {
        return System.identityHashCode(activity);
    }

    public String getName(Activity activity) {
        return activity.getClass().getName();
    }
}
