package app.activity.tracking;

import android.app.Activity;
import android.os.Bundle;

import app.lifecycle.event.LifecycleEventType;
import app.monitor.ActionPipeline;

/**
 * From API 29 the load is measured from before onCreate to after onResume, using the pre- and
 * post- callbacks instead of the plain ones.
 */
public class ApiLevel29Callbacks extends ActivityLifecycleTracker {

    public ApiLevel29Callbacks(ActionPipeline pipeline, ActivityIdentityProvider identityProvider) {
        super(pipeline, identityProvider);
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        report(activity, LifecycleEventType.CREATED);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        //reported in onActivityPreCreated
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        report(activity, LifecycleEventType.STARTED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //reported in onActivityPostStarted
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        report(activity, LifecycleEventType.RESUMED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        //reported in onActivityPostResumed
    }
}
