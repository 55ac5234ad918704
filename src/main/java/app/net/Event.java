package app.net;

import app.net.session.Session;

/**
 * A single event of a session (such as a crash), tied to the user action open when it happened.
 */
public abstract class Event extends Sequence {

    public final int eventId;
    public final EventType eventType;
    public final String value;
    public final String reason;
    public final String stackTrace;
    public final long totalTime;
    public final Session session;
    public final long sessionKey;
    public final int actionId;
    public final String action;

    public Event(String name, int eventId, EventType eventType, String value, String reason, String stackTrace,
                 long totalTime, Session session, int actionId, String action) {
        super(name);
        this.eventId = eventId;
        this.eventType = eventType;
        this.value = value;
        this.reason = reason;
        this.stackTrace = stackTrace;
        this.totalTime = totalTime;
        this.session = session;
        this.sessionKey = session != null ? session.sessionKey : 0L;
        this.actionId = actionId;
        this.action = action;
    }

    /**
     * Appends key and value; a null or empty value leaves the parameter out.
     */
    public void appendParam(StringBuilder eventData, String key, String value) {
        if (value != null && value.length() > 0) {
            eventData.append(key).append(value);
        }
    }
}
