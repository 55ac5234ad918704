/*
 * Builds a crash event and serializes it as a URL-encoded, query-style string of name, calling
 * thread id, session key, start time, reason, stack trace and total time.
 */
package app.net;

import app.net.session.Session;
import app.net.util.AgentUtils;

/**
 * Special type of {@link Event} carrying crash statistics
 */
public class CrashEvent extends Event {

    public CrashEvent(String name, String reason, String stackTrace, Session session, int actionId, String action) {

        // The name fills two argument positions and the long argument is fixed at zero.
        super(name, 11, EventType.CRASH, name, reason, stackTrace, 0L, session, actionId, action);
    }

    @Override
    public StringBuilder createEventData() {

        StringBuilder eventData = new StringBuilder();
        eventData.append("et=").append(Protocol.getProtocolId());
        eventData.append("&na=").append(AgentUtils.urlEncode(getName()));
        // Records the id of whichever thread calls this method, so the value depends on where
        // serialization runs.
        eventData.append("&it=").append(Thread.currentThread().getId());
        eventData.append("&pa=").append(0);
        eventData.append("&s0=").append(sessionKey);
        eventData.append("&t0=").append(getStartTime());
        appendParam(eventData, "&rs=", AgentUtils.urlEncode(reason));
        appendParam(eventData, "&st=", AgentUtils.urlEncode(stackTrace));
        eventData.append("&tt=").append(totalTime);
        return eventData;
    }
}
