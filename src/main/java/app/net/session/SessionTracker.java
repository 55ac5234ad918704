package app.net.session;

import app.net.AgentSettings;

/**
 * Gives the lifecycle pipeline the session context of the running agent.
 */
public class SessionTracker {

    public final AgentSettings agentSettings;

    public SessionTracker(AgentSettings agentSettings) {
        this.agentSettings = agentSettings;
    }

    public SessionContext getSessionContext() {
        return agentSettings.sessionContext;
    }
}
