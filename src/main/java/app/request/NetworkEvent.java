/*
 * Ties one traced call to its HttpURLConnection. The URL, host and method are read from that
 * connection whenever they are asked for, and EventDispatcher.onNetworkEvent uses the connection
 * to find the action it joins.
 */
package app.request;

import app.net.util.AgentUtils;

import java.net.HttpURLConnection;

/**
 * One traced call on an HttpURLConnection, updated through its phases by HttpTracer.
 */
public class NetworkEvent extends AbstractRequestState {

    public final HttpURLConnection connection;

    public NetworkEvent(HttpURLConnection connection, ApiMethod apiMethod, EventPhase phase, int sequence) {
        super(apiMethod, phase, sequence);
        this.connection = connection;
    }

    @Override
    public String getRequestType() {
        return describeObject(connection);
    }

    @Override
    public String getUrl() {
        return AgentUtils.trimWebRequest(connection.getURL().toString());
    }

    @Override
    public String getHost() {
        return connection.getURL().getHost();
    }

    @Override
    public String getMethod() {
        // HttpURLConnection reports GET unless a different method was set on the connection.
        return connection.getRequestMethod();
    }
}
