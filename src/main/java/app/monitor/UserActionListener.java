package app.monitor;

import app.lifecycle.event.LifecycleEventType;
import app.monitor.collect.ActionBuffer;

public interface UserActionListener {
    /**
     * Called when the placeholder of a screen load has closed.
     */
    void onUserActionClosed(ActionBuffer<LifecycleEventType> buffer);
}
