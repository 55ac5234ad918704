package app.monitor.collect;

import app.lifecycle.event.LifecycleEventType;

import java.util.HashMap;
import java.util.Map;

/**
 * The loads in progress, by activity identity.
 */
public class ActionCollector {

    public final Map<Integer, ActionBuffer<LifecycleEventType>> buffers = new HashMap<>();

    public synchronized ActionBuffer<LifecycleEventType> get(int activityId) {
        return buffers.get(activityId);
    }

    public synchronized void add(ActionBuffer<LifecycleEventType> buffer) {
        buffers.put(buffer.activityId, buffer);
    }

    public synchronized ActionBuffer<LifecycleEventType> remove(int activityId) {
        return buffers.remove(activityId);
    }

    /**
     * Removes the buffer only if it is still the one held for its activity.
     */
    public synchronized void remove(ActionBuffer<LifecycleEventType> buffer) {
        if (buffers.get(buffer.activityId) == buffer) {
            buffers.remove(buffer.activityId);
        }
    }
}
