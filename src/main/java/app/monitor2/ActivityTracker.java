/*
 * Wraps the window callback of each activity it sees resumed, through the WindowInterceptor, at
 * most once per tracked identity. Registered as an activity lifecycle listener, it wraps on
 * resume, records the activity by identity hash, and drops the hash on destroy so the set does not
 * keep growing; other lifecycle events are ignored. newTracker also wraps an activity that was
 * already resumed before registration, since that activity would otherwise get no resume callback.
 */
package app.monitor2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final WindowInterceptor interceptor;
    /**
     * Holds System.identityHashCode values rather than Activity references, so no activity is
     * retained here.
     */
    public final Set<Integer> trackedActivities = new HashSet<>();

    public static ActivityTracker newTracker(WindowInterceptor interceptor, Activity activityAlreadyResumed) {
        ActivityTracker tracker = new ActivityTracker(interceptor);
        if (activityAlreadyResumed != null) {
            tracker.trackActivity(activityAlreadyResumed);
        }
        return tracker;
    }

    public ActivityTracker(WindowInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public final int identityHashOf(Activity activity) {
        return System.identityHashCode(activity);
    }

    public final void trackActivity(Activity activity) {
        int identity = identityHashOf(activity);
        // A resume after a pause, or a return from another screen, finds the identity already
        // present, so no second wrapper is stacked on the existing one.
        if (!trackedActivities.contains(identity)) {
            interceptor.interceptWindowCallback(activity.getWindow());
            trackedActivities.add(identity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        trackActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing the hash on destroy lets a later activity that gets the same identity hash be
        // wrapped.
        trackedActivities.remove(identityHashOf(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        //ignore
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //ignore
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //ignore
    }

    @Override
    public void onActivityStopped(Activity activity) {
        //ignore
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        //ignore
    }
}
