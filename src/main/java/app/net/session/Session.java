package app.net.session;

import app.net.Sequence;
import app.request.AbstractRequestState;
import ui.gesture.tap.TapEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the agent recorded since the app started: closed user actions and events (events), every
 * traced web request (requests) and the taps (taps).
 */
public class Session {

    public final long sessionKey = System.currentTimeMillis();
    public final int serverId;
    public final List<Sequence> events = Collections.synchronizedList(new ArrayList<>());
    public final List<AbstractRequestState> requests = Collections.synchronizedList(new ArrayList<>());
    public final List<TapEvent> taps = Collections.synchronizedList(new ArrayList<>());

    public Session(int serverId) {
        this.serverId = serverId;
    }

    public void addEvent(Sequence event) {
        events.add(event);
    }

    public List<Sequence> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
