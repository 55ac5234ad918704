package app.net;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Something the agent records that starts and ends: a user action, a placeholder inside one, or an
 * event. A child added to an action (BaseAction.addChildEvent) knows its parent.
 */
public abstract class Sequence {

    public static final AtomicLong nextTagId = new AtomicLong(1);

    public final String name;
    public final long tagId = nextTagId.getAndIncrement();
    public final long startTime = System.currentTimeMillis();
    /**
     * -1 until the sequence is finalized.
     */
    public long endTime = -1;
    public volatile boolean finalized;
    public BaseAction parent;

    public Sequence(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getTagId() {
        return tagId;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isFinalized() {
        return finalized;
    }

    public void finish() {
        endTime = System.currentTimeMillis();
        finalized = true;
    }

    public abstract StringBuilder createEventData();
}
