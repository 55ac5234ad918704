/*
 * Starts and stops touch monitoring across an application's activities. startMonitoring creates an
 * ActivityTracker and registers it only when at least one touch listener provider is given.
 * stopMonitoring unregisters and drops the tracker, and does nothing when none was started.
 */
package app.monitor2;

import android.app.Activity;
import android.app.Application;

import java.util.List;

public class MonitoringController {

    public ActivityTracker tracker;

    public void startMonitoring(Application application, Activity activityAlreadyResumed, List<TouchListenerProvider> touchListeners) {
        if (!touchListeners.isEmpty()) {
            tracker = ActivityTracker.newTracker(new WindowInterceptor(touchListeners), activityAlreadyResumed);
            application.registerActivityLifecycleCallbacks(tracker);
        }
    }

    public void stopMonitoring(Application application) {
        if (tracker != null) {
            application.unregisterActivityLifecycleCallbacks(tracker);
            tracker = null;
        }
    }
}
