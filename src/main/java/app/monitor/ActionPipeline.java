package app.monitor;

import app.action.PlaceholderUserAction;
import app.action.UserAction;
import app.lifecycle.event.LifecycleEventType;
import app.monitor.collect.ActionBuffer;
import app.monitor.collect.ActionCollector;
import app.net.handler.NetworkActionHandler;
import app.net.handler.NetworkEventHandler;
import app.net.session.SessionTracker;

/**
 * Turns the lifecycle of each screen into a load: its creation opens a placeholder inside a user
 * action ("Loading ..."), its resume closes it, and the user action then waits for the screen's
 * web requests before it closes.
 */
public class ActionPipeline implements UserActionListener {

    public final ActionCollector collector;
    public final NetworkActionHandler actionHandler;
    public final NetworkEventHandler eventHandler;
    public final SessionTracker sessionTracker;
    public final UserActionAggregator aggregator;
    public final SimpleNameFormatter nameFormatter = new SimpleNameFormatter();

    public ActionPipeline(ActionCollector collector, NetworkActionHandler actionHandler,
                          NetworkEventHandler eventHandler, SessionTracker sessionTracker,
                          UserActionAggregator aggregator) {
        this.collector = collector;
        this.actionHandler = actionHandler;
        this.eventHandler = eventHandler;
        this.sessionTracker = sessionTracker;
        this.aggregator = aggregator;
    }

    /**
     * A load starts with the screen's creation; events of a screen that is not loading (a later
     * resume) are ignored.
     */
    public void onLifecycleEvent(int activityId, String activityName, LifecycleEventType type) {
        ActionBuffer<LifecycleEventType> buffer = collector.get(activityId);
        if (buffer == null) {
            if (type != LifecycleEventType.CREATED) {
                return;
            }
            UserAction userAction = aggregator.determineUserAction(activityName, sessionTracker.getSessionContext());
            buffer = new ActionBuffer<>(activityId,
                    new PlaceholderUserAction(nameFormatter.customize(activityName), userAction), userAction);
            collector.add(buffer);
            aggregator.aggregateAction(buffer, userAction, this);
        }
        eventHandler.onLifecycleEvent(buffer, type);
    }

    /**
     * A screen destroyed before it was resumed never finished loading: its placeholder is dropped.
     */
    public void onActivityDestroyed(int activityId) {
        ActionBuffer<LifecycleEventType> buffer = collector.remove(activityId);
        if (buffer != null) {
            buffer.getPlaceholderSegment().discardAction();
            actionHandler.onLoadFinished(buffer.userAction);
        }
    }

    @Override
    public void onUserActionClosed(ActionBuffer<LifecycleEventType> buffer) {
        collector.remove(buffer);
        actionHandler.onLoadFinished(buffer.userAction);
    }
}
