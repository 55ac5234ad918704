package app.request;

import android.app.Application;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import app.beacon.config.Configuration;
import app.gesture.tap.TouchConfig;
import app.monitor.LifecycleMonitor;
import app.monitor2.MonitoringController;
import app.net.AgentConfig;
import app.net.AgentSettings;
import app.net.BaseAction;
import app.net.CalloutRegistry;
import app.net.CrashEvent;
import app.net.screen.ScreenInfo;
import app.net.session.Session;
import app.net.session.SessionContext;
import app.net.util.AgentUtils;
import app.process.ProcessLookup;
import app.touch.TouchTrackerFactory;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The agent's hub. initialize starts it with the application: screen loads (LifecycleMonitor),
 * taps (MonitoringController) and crashes are recorded from then on. The hooks of HttpTracer open
 * and close the user actions of clicks, menus and pages, and turn traced web requests into network
 * events of the action open when their connection was made. Nothing leaves the app: all of it is
 * kept in the session (settings.getSession()). No exception of the agent reaches the caller.
 */
public final class EventDispatcher {

    public static final String TAG = AgentConfig.LOG_PREFIX + "EventDispatcher";

    public enum ActionType {
        PageSelected, ItemSelected, ItemClicked, MenuItemClick, OptionsItemSelected, SwipeToRefresh, Clicked
    }

    /**
     * Null until initialize has run; until then every hook does nothing.
     */
    public static volatile AgentSettings settings;
    public static LifecycleMonitor lifecycleMonitor;
    public static MonitoringController monitoringController;
    /**
     * Depth of nested _ENTER hooks; only the outermost pair opens and ends an action.
     */
    public static int depth;
    public static BaseAction hookAction;
    /**
     * The action open when a connection was made; the connection's requests join it.
     */
    public static final Map<HttpURLConnection, BaseAction> connectionActions = Collections.synchronizedMap(new WeakHashMap<>());
    public static final Map<AbstractRequestState, BaseAction> requestActions = Collections.synchronizedMap(new WeakHashMap<>());

    public static synchronized void initialize(Application application, Configuration configuration) {
        try {
            // once per process, and never in the agent's own internal process
            if (settings != null || new ProcessLookup(application).isInternalProcess()) {
                return;
            }
            AgentSettings agentSettings = new AgentSettings(configuration);
            lifecycleMonitor = new LifecycleMonitor();
            lifecycleMonitor.startMonitoring(application, agentSettings);
            TouchConfig touchConfig = new TouchConfig(ViewConfiguration.getLongPressTimeout(),
                    ViewConfiguration.get(application).getScaledTouchSlop() / ScreenInfo.getInstance().screenDensity);
            monitoringController = new MonitoringController();
            monitoringController.startMonitoring(application, null,
                    Collections.singletonList(new TouchTrackerFactory(touchConfig, agentSettings)));
            installCrashHandler(agentSettings);
            settings = agentSettings;
        } catch (Exception e) {
            log("initialize", e);
        }
    }

    /**
     * A crash becomes a CrashEvent of the session; the handler set before then runs as usual.
     */
    public static void installCrashHandler(final AgentSettings agentSettings) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                BaseAction action = agentSettings.sessionContext.getOpenAction();
                agentSettings.getSession().addEvent(new CrashEvent(throwable.getClass().getName(),
                        throwable.getMessage(), Log.getStackTraceString(throwable), agentSettings.getSession(),
                        action != null ? (int) action.getTagId() : 0, action != null ? action.getName() : null));
            } catch (Throwable t) {
                log("crash", t);
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                throwable.printStackTrace();
            }
        });
    }

    public static void enterAction(ActionType type) {
        enterNamedAction(type, type.toString());
    }

    public static void enterViewAction(ActionType type, View view) {
        try {
            enterNamedAction(type, type + " on " + nameOf(view));
        } catch (Exception e) {
            log("enterViewAction", e);
        }
    }

    public static void enterMenuAction(ActionType type, MenuItem item) {
        try {
            enterNamedAction(type, type + " on " + (item != null ? item.getTitle() : null));
        } catch (Exception e) {
            log("enterMenuAction", e);
        }
    }

    /**
     * Opens a new user action, which from now on is the one new screens and requests join. An
     * action opened earlier keeps waiting for its own work and closes on its own.
     */
    public static void enterNamedAction(ActionType type, String name) {
        try {
            AgentSettings agentSettings = settings;
            if (agentSettings == null) {
                return;
            }
            synchronized (BaseAction.LOCK) {
                if (depth++ > 0) {
                    return;
                }
                SessionContext sessionContext = agentSettings.sessionContext;
                Session session = sessionContext.session;
                hookAction = new BaseAction(name, app.net.ActionType.ACTION_AUTO, 0L, session, session.serverId);
                sessionContext.currentAction = hookAction;
                CalloutRegistry.getCalloutTable().addActionEvent(hookAction);
            }
        } catch (Exception e) {
            log("enterNamedAction", e);
        }
    }

    /**
     * The handler has returned: the action waits a moment for the requests it started, then
     * closes once they are done.
     */
    public static void exitAction(ActionType type) {
        try {
            synchronized (BaseAction.LOCK) {
                if (depth == 0 || --depth > 0) {
                    return;
                }
                if (hookAction != null) {
                    hookAction.startTimerIfNeeded();
                    hookAction = null;
                }
            }
        } catch (Exception e) {
            log("exitAction", e);
        }
    }

    public static void onConnectionCreated(HttpURLConnection connection, boolean fromOpenConnection) {
        try {
            AgentSettings agentSettings = settings;
            BaseAction action = agentSettings != null ? agentSettings.sessionContext.getOpenAction() : null;
            if (action != null) {
                connectionActions.put(connection, action);
            }
        } catch (Exception e) {
            log("onConnectionCreated", e);
        }
    }

    /**
     * Before a call runs, its event is added to the session and to the action of its connection
     * (or the action open now); once it has returned or failed, that action is told.
     */
    public static void onNetworkEvent(AbstractRequestState event) {
        try {
            AgentSettings agentSettings = settings;
            if (agentSettings == null) {
                return;
            }
            if (event.phase == EventPhase.PRE_EXEC) {
                BaseAction action = event instanceof NetworkEvent
                        ? connectionActions.get(((NetworkEvent) event).connection) : null;
                if (action == null || action.isFinalized()) {
                    action = agentSettings.sessionContext.getOpenAction();
                }
                agentSettings.getSession().requests.add(event);
                if (action != null) {
                    action.addRequest(event);
                    requestActions.put(event, action);
                }
            } else {
                BaseAction action = requestActions.remove(event);
                if (action != null) {
                    action.onWorkDone();
                }
            }
        } catch (Exception e) {
            log("onNetworkEvent", e);
        }
    }

    /**
     * The content description, the text, the id's name or else the class of a view.
     */
    public static String nameOf(View view) {
        if (view == null) {
            return null;
        }
        CharSequence label = view.getContentDescription();
        if ((label == null || label.length() == 0) && view instanceof TextView) {
            label = ((TextView) view).getText();
        }
        if (label != null && label.length() > 0) {
            return label.toString();
        }
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Exception e) {
                // a generated id has no name
            }
        }
        return view.getClass().getSimpleName();
    }

    public static void log(String message, Throwable t) {
        if (AgentConfig.DEBUG) {
            AgentUtils.zlogE(TAG, message, t);
        }
    }
}
