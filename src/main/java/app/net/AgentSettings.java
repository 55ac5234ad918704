package app.net;

import app.beacon.config.Configuration;
import app.beacon.config.ServerIdProvider;
import app.net.session.Session;
import app.net.session.SessionContext;
import ui.gesture.tap.TapEvent;

/**
 * The running agent's state: its configuration and the session it records into. Taps reach it from
 * the touch trackers.
 */
public class AgentSettings {

    public final Configuration configuration;
    public final SessionContext sessionContext;

    public AgentSettings(Configuration configuration) {
        this.configuration = configuration;
        this.sessionContext = new SessionContext(new Session(new ServerIdProvider().getDefaultServerId(configuration)));
    }

    public Session getSession() {
        return sessionContext.session;
    }

    public void onTapEvent(TapEvent tapEvent) {
        getSession().taps.add(tapEvent);
    }
}
