/*
 * Static wrappers that stand in for HttpURLConnection calls and trace them. Each traced call
 * builds one NetworkEvent, dispatches it before the real call, then sets the phase to success or
 * error and dispatches the same object again, rethrowing any failure unchanged. captureResponse
 * copies the status code and message onto the event, and dispatchEvent swallows listener failures
 * so tracing cannot change the wrapped call's result. The rest forwards application startup and UI
 * actions to EventDispatcher, with ENTER and EXIT methods paired by the same action type.
 */
package app.request;

import android.app.Application;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import app.net.AgentConfig;
import app.beacon.config.ApiConfig;
import app.net.util.AgentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * An Http API tracer class.
 */
@SuppressWarnings("unused")
public final class HttpTracer {

    /**
     * ====================================================================================
     *  1. Instantiations of HttpURLConnection
     * ====================================================================================
     */
    public static void newInstance(HttpURLConnection conn) {
        // The false flag marks a connection built directly, while openConnection passes true for
        // one obtained from a URL.
        EventDispatcher.onConnectionCreated(conn, false);
    }

    public static void openConnection(URLConnection conn) {
        // Non-HTTP connections are not reported at all.
        if (conn instanceof HttpURLConnection) {
            EventDispatcher.onConnectionCreated((HttpURLConnection) conn, true);
        }
    }

    /**
     * ============================================================
     * 2. HttpURLConnection#getResponseCode()
     * ============================================================
     */
    public static int getResponseCode(HttpURLConnection conn) throws IOException {
        // pre-execution
        NetworkEvent evt = new NetworkEvent(conn, ApiMethod.getResponseCode,
                EventPhase.PRE_EXEC, 0);
        // Stays -1 when conn.getResponseCode throws, so the error event records -1 rather than a
        // stale value.
        int respCode = -1;
        try {
            // dispatchEvent catches every Exception itself, so the real call below still runs if a
            // listener fails.
            dispatchEvent(evt);
            // invocation
            respCode = conn.getResponseCode();
            // gather info
            captureResponse(conn, evt);
            // post-execution - success
            evt.phase = EventPhase.POST_EXEC_OK;
            // The same event instance is reused, so the success event keeps the connection and
            // method set at construction.
            dispatchEvent(evt);
            return respCode;
        } catch (Exception e) {
            evt.message = e.toString();
            evt.responseCode = respCode;
            // post-execution - failure
            evt.phase = EventPhase.POST_EXEC_ERR;
            dispatchEvent(evt);
            throw e;
        }
    }

    /**
     * ============================================================
     * 3. HttpURLConnection#getInputStream()
     * ============================================================
     */
    public static InputStream getInputStream(HttpURLConnection conn) throws IOException {
        // pre-execution
        NetworkEvent evt = new NetworkEvent(conn, ApiMethod.getInputStream,
                EventPhase.PRE_EXEC, 0);
        try {
            dispatchEvent(evt);
            // invocation
            InputStream is = conn.getInputStream();
            // gather info
            captureResponse(conn, evt);
            // post-execution - success
            evt.phase = EventPhase.POST_EXEC_OK;
            dispatchEvent(evt);
            return is;
        } catch (Exception e) {
            evt.message = e.toString();
            // An HTTP error status can make getInputStream throw while the status is still
            // readable. For a 404, the event gets code 404, and its message is replaced by the
            // server's message, keeping e.toString() only if that read fails.
            captureResponse(conn, evt);
            // post-execution - failure
            evt.phase = EventPhase.POST_EXEC_ERR;
            dispatchEvent(evt);
            throw e;
        }
    }

    /**
     * Lets callers holding a plain URLConnection be traced. Other connection types go straight
     * through untraced.
     */
    public static InputStream getInputStream(URLConnection conn) throws IOException {
        if (conn instanceof HttpURLConnection) {
            return getInputStream((HttpURLConnection) conn);
        } else {
            return conn.getInputStream();
        }
    }

    /**
     * ============================================================
     * 4. HttpURLConnection#getOutputStream()
     * ============================================================
     */
    public static OutputStream getOutputStream(HttpURLConnection conn) throws IOException {
        // pre-execution
        NetworkEvent evt = new NetworkEvent(conn, ApiMethod.getOutputStream,
                EventPhase.PRE_EXEC, 0);
        // No captureResponse here, since reading the response code would complete the request
        // before the caller writes the body.
        try {
            dispatchEvent(evt);
            // invocation
            OutputStream os = conn.getOutputStream();
            // post-execution - success
            evt.phase = EventPhase.POST_EXEC_OK;
            dispatchEvent(evt);
            return os;
        } catch (Exception e) {
            evt.message = e.toString();
            // post-execution - failure
            evt.phase = EventPhase.POST_EXEC_ERR;
            dispatchEvent(evt);
            throw e;
        }
    }

    public static OutputStream getOutputStream(URLConnection conn) throws IOException {
        if (conn instanceof HttpURLConnection) {
            return getOutputStream((HttpURLConnection) conn);
        } else {
            return conn.getOutputStream();
        }
    }

    /**
     * ============================================================
     * Dispatch event. All exceptions will be enclosed.
     * ============================================================
     */
    public static void dispatchEvent(NetworkEvent evt) {
        try {
            EventDispatcher.onNetworkEvent(evt);
        } catch (Exception e) {
            // Listener errors are otherwise dropped silently. They are logged only when debug is
            // on.
            if (AgentConfig.DEBUG) {
                AgentUtils.zlogD("caa-aCallback", evt.toString(), e);
            }
        }
    }

    // Records the response code and message on the event; -1 if unavailable.
    public static int captureResponse(HttpURLConnection conn, NetworkEvent evt) {
        // Returned and stored when the status cannot be read.
        int respCode = -1;
        try {
            respCode = conn.getResponseCode();
            // Overwrites any message already on the event whenever the status read succeeds, even
            // with a null message.
            evt.message = conn.getResponseMessage();
        } catch (Exception e) {
            // Only fills an empty message, so an earlier e.toString() from a failed stream call is
            // kept.
            if (evt.message == null)
                evt.message = e.getMessage();
        }
        // Written even on failure, so a code set earlier on the event is replaced by -1.
        evt.responseCode = respCode;
        return respCode;
    }


    /** ====================================================================================
     *  Hook points to the framework.
     * ====================================================================================
     */
    public static void onCreate(Application context) {
        // Hands the application and the ApiConfig configuration to the dispatcher.
        EventDispatcher.initialize(context, ApiConfig.getConfiguration());
    }

    /**
     * The page position is ignored, and only the action type is recorded.
     */
    public static void onPageSelected_ENTER(int position) {
        EventDispatcher.enterAction(EventDispatcher.ActionType.PageSelected);
    }

    public static void onPageSelected_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.PageSelected);
    }

    /**
     * The selected view is passed so the dispatcher can describe the action, and the position is
     * dropped.
     */
    public static void onItemSelected_ENTER(View view, int position) {
        EventDispatcher.enterViewAction(EventDispatcher.ActionType.ItemSelected, view);
    }

    public static void onItemSelected_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.ItemSelected);
    }

    public static void onItemClick_ENTER(View view, int position) {
        EventDispatcher.enterViewAction(EventDispatcher.ActionType.ItemClicked, view);
    }

    public static void onItemClick_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.ItemClicked);
    }

    public static void onMenuItemClick_ENTER(MenuItem item) {
        EventDispatcher.enterMenuAction(EventDispatcher.ActionType.MenuItemClick, item);
    }

    public static void onMenuItemClick_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.MenuItemClick);
    }

    public static void onOptionsItemSelected_ENTER(MenuItem item) {
        EventDispatcher.enterMenuAction(EventDispatcher.ActionType.OptionsItemSelected, item);
    }

    public static void onOptionsItemSelected_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.OptionsItemSelected);
    }

    public static void onRefresh_ENTER() {
        // Without a view or menu item, the action type's own string serves as the action name.
        EventDispatcher.enterNamedAction(EventDispatcher.ActionType.SwipeToRefresh, EventDispatcher.ActionType.SwipeToRefresh.toString());
    }

    public static void onRefresh_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.SwipeToRefresh);
    }

    public static void onClick_ENTER(View view) {
        EventDispatcher.enterViewAction(EventDispatcher.ActionType.Clicked, view);
    }

    public static void onClick_EXIT() {
        EventDispatcher.exitAction(EventDispatcher.ActionType.Clicked);
    }

    /**
     * Installs the given callback on the window unchanged.
     */
    public static void setWindowCallback(Window window, Window.Callback cb) {
        window.setCallback(cb);
    }
}
