/*
 * Adapts a BaseAction to the UserAction interface. Each method forwards unchanged to the wrapped
 * action, so its timers, child events and finalized state all live in that one object.
 */
package app.action;

import app.net.BaseAction;
import app.net.Sequence;
import app.net.session.Session;

/**
 * A user action the agent opened on its own, seen through the UserAction view.
 */
public class AutoUserAction implements UserAction {

    /**
     * The wrapped action. It is never replaced, so every call through this view reaches the same
     * BaseAction.
     */
    public final BaseAction action;

    public AutoUserAction(BaseAction action) {
        this.action = action;
    }

    @Override
    public void addChildEvent(Sequence child) {
        action.addChildEvent(child);
    }

    @Override
    public int getServerId() {
        return action.getServerId();
    }

    @Override
    public Session getSession() {
        return action.getSession();
    }

    @Override
    public long getTagId() {
        return action.getTagId();
    }

    @Override
    public boolean isFinalized() {
        return action.isFinalized();
    }

    @Override
    public void startTimer(int timerDelay) {
        action.startTimer(timerDelay);
    }

    @Override
    public void startTimerIfNeeded() {
        action.startTimerIfNeeded();
    }
}
