package app.monitor.collect;

import app.action.PlaceholderUserAction;
import app.action.UserAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The load of one screen: its placeholder inside the user action, and the lifecycle events of type
 * T with their times, in order.
 */
public class ActionBuffer<T> {

    public final int activityId;
    public final PlaceholderUserAction placeholderSegment;
    public final UserAction userAction;
    public final List<T> events = new ArrayList<>();
    public final List<Long> eventTimes = new ArrayList<>();

    public ActionBuffer(int activityId, PlaceholderUserAction placeholderSegment, UserAction userAction) {
        this.activityId = activityId;
        this.placeholderSegment = placeholderSegment;
        this.userAction = userAction;
    }

    public PlaceholderUserAction getPlaceholderSegment() {
        return placeholderSegment;
    }

    public synchronized void addEvent(T event) {
        events.add(event);
        eventTimes.add(System.currentTimeMillis());
    }
}
