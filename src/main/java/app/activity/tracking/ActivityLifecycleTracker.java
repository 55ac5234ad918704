/*
 * Feeds activity lifecycle callbacks into an ActionPipeline, naming each activity by its identity
 * hash and class name. Created, started and resumed go through report(). Destruction goes straight
 * to the pipeline's onActivityDestroyed. Pause, stop and state saving are ignored. Each callback
 * catches its own exceptions and logs them only when AgentConfig.DEBUG is set.
 */
package app.activity.tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.lifecycle.event.LifecycleEventType;
import app.monitor.ActionPipeline;
import app.net.AgentConfig;
import app.net.util.AgentUtils;

/**
 * Hands each activity's creation, start, resume and destruction to the pipeline. A failure inside
 * the agent is logged and never reaches the activity.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = AgentConfig.LOG_PREFIX + "Lifecycle";

    public final ActionPipeline pipeline;
    public final ActivityIdentityProvider identityProvider;

    public ActivityLifecycleTracker(ActionPipeline pipeline, ActivityIdentityProvider identityProvider) {
        this.pipeline = pipeline;
        this.identityProvider = identityProvider;
    }

    /**
     * The subclass for API 29 calls this from its pre- and post- callbacks. On failure, the event
     * type's name becomes the log message.
     */
    public void report(Activity activity, LifecycleEventType type) {
        try {
            pipeline.onLifecycleEvent(identityProvider.getId(activity), identityProvider.getName(activity), type);
        } catch (Exception e) {
            if (AgentConfig.DEBUG) {
                AgentUtils.zlogE(TAG, type.toString(), e);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        report(activity, LifecycleEventType.CREATED);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        report(activity, LifecycleEventType.STARTED);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        report(activity, LifecycleEventType.RESUMED);
    }

    /**
     * Only the identity is passed, which is enough for the pipeline to drop a load that was never
     * resumed. Failures are logged under "destroyed".
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            pipeline.onActivityDestroyed(identityProvider.getId(activity));
        } catch (Exception e) {
            if (AgentConfig.DEBUG) {
                AgentUtils.zlogE(TAG, "destroyed", e);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
