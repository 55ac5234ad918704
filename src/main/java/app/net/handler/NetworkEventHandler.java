package app.net.handler;

import app.lifecycle.event.LifecycleEventType;
import app.monitor.collect.ActionBuffer;

/**
 * Records a lifecycle event of a loading screen; the resume ends the load and closes its
 * placeholder.
 */
public class NetworkEventHandler {

    public void onLifecycleEvent(ActionBuffer<LifecycleEventType> buffer, LifecycleEventType type) {
        buffer.addEvent(type);
        if (type == LifecycleEventType.RESUMED) {
            buffer.getPlaceholderSegment().close(true);
        }
    }
}
