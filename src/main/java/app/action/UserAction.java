/*
 * Contract for a user action that collects child sequences, exposes the tag id, session and server
 * id its children copy, and can start a timer.
 */
package app.action;

import app.net.Sequence;
import app.net.session.Session;

public interface UserAction {
    void addChildEvent(Sequence child);

    int getServerId();

    Session getSession();

    long getTagId();

    boolean isFinalized();

    void startTimer(int timerDelay);

    void startTimerIfNeeded();
}
