/*
 * A manual action with empty event data that sits under a parent user action, shares its tag id,
 * session and server id, and reports its own closing. setLifecycleDelegates stores the
 * ActionBuffer and the UserActionListener; close then finalizes through the base class and hands
 * that buffer to the listener.
 */
package app.action;

import app.monitor.UserActionListener;
import app.lifecycle.event.LifecycleEventType;
import app.monitor.collect.ActionBuffer;
import app.net.ActionType;
import app.net.BaseAction;

public class PlaceholderUserAction extends BaseAction {
    public UserActionListener callback;
    public ActionBuffer<LifecycleEventType> placeholder;

    public PlaceholderUserAction(String name, UserAction parentAction) {
        super(name, ActionType.ACTION_MANUAL, parentAction.getTagId(),
                parentAction.getSession(), parentAction.getServerId());
    }

    @Override
    public StringBuilder createEventData() {
        return new StringBuilder();
    }

    /**
     * Must run before close, which calls the stored callback; ActionAggregator calls it right
     * after taking the action from its buffer.
     */
    public void setLifecycleDelegates(ActionBuffer<LifecycleEventType> placeholderSegment,
                               UserActionListener callback) {
        this.callback = callback;
        this.placeholder = placeholderSegment;
    }

    @Override
    public void close(boolean childrenMustBeClosed) {
        if (isFinalized()) {
            return;
        }
        // The flag is ignored and false passed on; an action that is already finalized returns
        // above without calling the listener.
        super.close(false);
        callback.onUserActionClosed(placeholder);
    }
}
