/*
 * Implements the UserActionAggregator contract in two ways: it attaches a lifecycle placeholder
 * under a parent user action, and it creates an automatic user action for an activity.
 * aggregateAction takes the PlaceholderUserAction out of the buffer and gives it the buffer and
 * listener it reports to on close. It then links the action under the parent and registers it in
 * the shared callout table. determineUserAction runs the activity name through the injected
 * NameCustomizer before resolving it.
 */
package app.action;

import app.monitor.UserActionAggregator;
import app.monitor.UserActionListener;
import app.lifecycle.event.LifecycleEventType;
import app.monitor.collect.ActionBuffer;
import app.net.CalloutRegistry;
import app.net.session.SessionContext;

public class ActionAggregator implements UserActionAggregator {
    public final NameCustomizer nameCustomizer;

    public ActionAggregator(NameCustomizer nameCustomizer) {
        this.nameCustomizer = nameCustomizer;
    }

    @Override
    public void aggregateAction(ActionBuffer<LifecycleEventType> placeholderSegment,
                                       UserAction parentUserAction, UserActionListener callback) {
        PlaceholderUserAction placeholderUserAction = placeholderSegment.getPlaceholderSegment();
        // Delegates must be set before the action can close, because PlaceholderUserAction.close
        // passes this buffer to this callback.
        placeholderUserAction.setLifecycleDelegates(placeholderSegment, callback);
        parentUserAction.addChildEvent(placeholderUserAction);
        CalloutRegistry.getCalloutTable().addActionEvent(placeholderUserAction);
    }

    @Override
    public UserAction determineUserAction(String activityName, SessionContext sessionContext) {
        // With LoadingNameCustomizer, "app.ui.MainActivity" becomes "Loading MainActivity" here.
        activityName = nameCustomizer.customize(activityName);
        return new AutoUserAction(AutoUserActionResolver.determineAutoUserAction(activityName, sessionContext));
    }
}
