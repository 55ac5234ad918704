package app.net.session;

import app.net.BaseAction;

/**
 * The session and the user action that new screens and web requests join while it is open.
 */
public class SessionContext {

    public final Session session;
    public volatile BaseAction currentAction;

    public SessionContext(Session session) {
        this.session = session;
    }

    /**
     * The current action, or null when there is none or it has closed.
     */
    public BaseAction getOpenAction() {
        BaseAction action = currentAction;
        return action != null && !action.isFinalized() ? action : null;
    }
}
