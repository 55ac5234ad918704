package app.action;

import app.net.ActionType;
import app.net.BaseAction;
import app.net.CalloutRegistry;
import app.net.session.Session;
import app.net.session.SessionContext;

public class AutoUserActionResolver {

    /**
     * A screen that loads while a user action is still open (the touch that started it, or the load
     * of the screen before) joins that action; otherwise a new action under the given name opens
     * and becomes the session's current one.
     */
    public static BaseAction determineAutoUserAction(String actionName, SessionContext sessionContext) {
        synchronized (BaseAction.LOCK) {
            BaseAction action = sessionContext.getOpenAction();
            if (action == null) {
                Session session = sessionContext.session;
                action = new BaseAction(actionName, ActionType.ACTION_AUTO, 0L, session, session.serverId);
                sessionContext.currentAction = action;
                CalloutRegistry.getCalloutTable().addActionEvent(action);
            }
            return action;
        }
    }
}
