package app.net;

import app.net.util.AgentUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The agent's table of timed callouts: the close timers of actions (BaseAction.startTimer) and the
 * timeout that closes an action still open after ACTION_TIMEOUT_MS (addActionEvent). One daemon
 * thread runs them; an exception in a callout is logged, never passed on.
 */
public class CalloutRegistry {

    public static final long ACTION_TIMEOUT_MS = 60000;

    public static final CalloutRegistry calloutTable = new CalloutRegistry();

    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, AgentConfig.LOG_PREFIX + "Callouts");
        thread.setDaemon(true);
        return thread;
    });

    public static CalloutRegistry getCalloutTable() {
        return calloutTable;
    }

    public void addActionEvent(BaseAction action) {
        schedule(() -> action.close(false), ACTION_TIMEOUT_MS);
    }

    public void schedule(Runnable callout, long delayMs) {
        timer.schedule(() -> {
            try {
                callout.run();
            } catch (Exception e) {
                if (AgentConfig.DEBUG) {
                    AgentUtils.zlogE(AgentConfig.LOG_PREFIX + "Callouts", "callout failed", e);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }
}
