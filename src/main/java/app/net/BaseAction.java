package app.net;

import app.net.session.Session;
import app.net.util.AgentUtils;
import app.request.AbstractRequestState;
import app.request.EventPhase;

import java.util.ArrayList;
import java.util.List;

/**
 * A user action: a named span of the session (a touch, a screen load) with its children (the
 * placeholders of the screens it loads) and the web requests sent while it was open. After its
 * timer has run out it closes as soon as no child and no request is still open. A closed action
 * without a parent is added to its session's events; a child is kept by its parent.
 */
public class BaseAction extends Sequence {

    /**
     * Guards the state of every action; hooks, request threads and the callout thread all change it.
     */
    public static final Object LOCK = new Object();

    /**
     * How long an action waits after its own part ended for requests that part started.
     */
    public static final int DEFAULT_TIMER_DELAY = 500;

    public final ActionType type;
    public final long parentTagId;
    public final Session session;
    public final int serverId;
    public final List<Sequence> children = new ArrayList<>();
    public final List<AbstractRequestState> requests = new ArrayList<>();
    public boolean timerStarted;
    public boolean timerElapsed;
    public int timerRun;

    public BaseAction(String name, ActionType type, long parentTagId, Session session, int serverId) {
        super(name);
        this.type = type;
        this.parentTagId = parentTagId;
        this.session = session;
        this.serverId = serverId;
    }

    public Session getSession() {
        return session;
    }

    public int getServerId() {
        return serverId;
    }

    public void addChildEvent(Sequence child) {
        synchronized (LOCK) {
            child.parent = this;
            children.add(child);
        }
    }

    public void addRequest(AbstractRequestState request) {
        synchronized (LOCK) {
            requests.add(request);
        }
    }

    public boolean hasOpenWork() {
        synchronized (LOCK) {
            for (Sequence child : children) {
                if (!child.isFinalized()) return true;
            }
            for (AbstractRequestState request : requests) {
                if (request.phase == EventPhase.PRE_EXEC) return true;
            }
            return false;
        }
    }

    /**
     * Called when a child or a request has ended and when the timer runs out.
     */
    public void onWorkDone() {
        synchronized (LOCK) {
            if (timerElapsed && !hasOpenWork()) {
                close(false);
            }
        }
    }

    /**
     * (Re)starts the timer; an earlier timer of this action no longer counts.
     */
    public void startTimer(int timerDelay) {
        synchronized (LOCK) {
            if (finalized) {
                return;
            }
            timerStarted = true;
            timerElapsed = false;
            final int run = ++timerRun;
            CalloutRegistry.getCalloutTable().schedule(() -> {
                synchronized (LOCK) {
                    if (run == timerRun) {
                        timerElapsed = true;
                        onWorkDone();
                    }
                }
            }, timerDelay);
        }
    }

    public void startTimerIfNeeded() {
        synchronized (LOCK) {
            if (!timerStarted) {
                startTimer(DEFAULT_TIMER_DELAY);
            }
        }
    }

    public void close(boolean childrenMustBeClosed) {
        synchronized (LOCK) {
            if (finalized) {
                return;
            }
            if (childrenMustBeClosed) {
                for (Sequence child : new ArrayList<>(children)) {
                    if (child instanceof BaseAction) {
                        ((BaseAction) child).close(true);
                    }
                }
                // The last child to close may already have closed this action.
                if (finalized) {
                    return;
                }
            }
            finish();
            if (parent != null) {
                parent.onWorkDone();
            } else if (session != null) {
                session.addEvent(this);
            }
        }
    }

    /**
     * Ends the action without keeping it: a discarded child leaves its parent.
     */
    public void discardAction() {
        synchronized (LOCK) {
            if (finalized) {
                return;
            }
            finish();
            if (parent != null) {
                parent.children.remove(this);
                parent.onWorkDone();
            }
        }
    }

    @Override
    public StringBuilder createEventData() {
        StringBuilder eventData = new StringBuilder();
        eventData.append("et=").append(Protocol.getProtocolId());
        eventData.append("&na=").append(AgentUtils.urlEncode(getName()));
        eventData.append("&ca=").append(tagId);
        eventData.append("&pa=").append(parentTagId);
        eventData.append("&s0=").append(session != null ? session.sessionKey : 0L);
        eventData.append("&t0=").append(startTime);
        eventData.append("&t1=").append(finalized ? endTime - startTime : 0L);
        return eventData;
    }
}
