/*
 * Base state for one tracked request: label, sizes, response code and message, and a server-timing
 * summary. Subclasses supply the type, URL, host and method for a specific HTTP client.
 */
package app.request;

import java.util.List;

/**
 * Base state of a tracked request
 */
public abstract class AbstractRequestState {

    public String label;
    public String operationName;
    /**
     * Sizes stay -1 until they are measured, and the OkHttp subclass resets them to -1 when
     * measuring fails.
     */
    public long requestSize = -1;
    public long responseSize = -1;
    public boolean tracked = true;
    public String serverTiming = null;
    public ApiMethod context;
    public EventPhase phase;
    /**
     * The response code, -1 until one was read, and the response message or the failure.
     */
    public int responseCode = -1;
    public String message;
    public int sequence;

    public AbstractRequestState(ApiMethod context, EventPhase phase, int sequence) {
        this.context = context;
        this.phase = phase;
        this.sequence = sequence;
    }

    public abstract String getRequestType();

    public String describeObject(Object pojo) {
        // Falls back to "NA" when there is no object to name.
        return pojo!=null ? pojo.getClass().getSimpleName() : "NA";
    }

    public abstract String getUrl();
    public abstract String getHost();
    public abstract String getMethod();

    public void evaluateServerTiming(List<String> serverTimingHeaders) {
        // Stores the first token the parser finds, cut to 50 characters, or null when the header
        // list is null or nothing matches.
        this.serverTiming = new ServerTimingParser().analyze(serverTimingHeaders);
    }

    @Override
    public String toString() {
        return String.format("%s of %s.%s to %s", this.phase, getRequestType(), this.context, getUrl());
    }
}
