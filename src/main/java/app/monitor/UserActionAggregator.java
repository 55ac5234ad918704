/*
 * Declares how buffered lifecycle events are folded into a user action for a listener, and how an
 * action is found for a script and session.
 */
package app.monitor;

import app.action.UserAction;
import app.monitor.collect.ActionBuffer;
import app.lifecycle.event.LifecycleEventType;
import app.net.session.SessionContext;

public interface UserActionAggregator {
    void aggregateAction(ActionBuffer<LifecycleEventType> buffer, UserAction currentAction, UserActionListener pipeline);

    UserAction determineUserAction(String script, SessionContext sessionContext);
}
