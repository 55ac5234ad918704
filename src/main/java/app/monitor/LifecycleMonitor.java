/*
 * Wires activity tracking into an Android Application. startMonitoring builds an aggregator, a
 * session tracker and an ActionPipeline, picks a lifecycle callback implementation by OS level,
 * and registers it with the application. stopMonitoring unregisters that callback. The
 * activityCallbacks field is the only state the two calls share.
 */
package app.monitor;

import android.app.Application;
import android.os.Build;

import app.net.AgentSettings;
import app.net.handler.NetworkActionHandler;
import app.net.handler.NetworkEventHandler;
import app.action.ActionAggregator;
import app.action.LoadingNameCustomizer;
import app.monitor.collect.ActionCollector;
import app.activity.tracking.ActivityIdentityProvider;
import app.activity.tracking.ApiLevel29Callbacks;
import app.activity.tracking.ActivityLifecycleTracker;
import app.net.session.SessionTracker;

public class LifecycleMonitor {

    /**
     * Keeps the registered instance so stopMonitoring can unregister exactly that object; it is
     * null before start and after stop.
     */
    public Application.ActivityLifecycleCallbacks activityCallbacks;

    public void startMonitoring(Application application, AgentSettings agentSettings) {

        // instantiate the aggregator with a name customizer.
        ActionAggregator actionAggregator = new ActionAggregator(new LoadingNameCustomizer());

        // prepare processor
        SessionTracker sessionTracker = new SessionTracker(agentSettings);
        ActionPipeline pipeline = new ActionPipeline(new ActionCollector(),
                new NetworkActionHandler(),
                new NetworkEventHandler(),
                sessionTracker,
                actionAggregator);

        ActivityIdentityProvider identityProvider = new ActivityIdentityProvider();

        // register the correct callback for the OS level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Q is API level 29. From there ApiLevel29Callbacks is used, and older devices get
            // ActivityLifecycleTracker; both feed the same pipeline and identity provider.
            this.activityCallbacks = new ApiLevel29Callbacks(pipeline, identityProvider);
        } else {

            this.activityCallbacks = new ActivityLifecycleTracker(pipeline, identityProvider);
        }

        // register the callbacks into the Application observers
        application.registerActivityLifecycleCallbacks(this.activityCallbacks);
    }

    public void stopMonitoring(Application application) {

        if (this.activityCallbacks!=null) {

            application.unregisterActivityLifecycleCallbacks(this.activityCallbacks);
            // Clearing the field turns a second stopMonitoring call into a no-op.
            this.activityCallbacks = null;
        }
    }
}
