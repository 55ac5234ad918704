/*
 * Tracks an OkHttp request and estimates the raw byte size of its request and response.
 * captureResponseSizes measures the request line and the status line, then adds computeHeaderSize
 * for each header map and stores the totals. Any exception during this resets both sizes to -1.
 */
package app.request;

import app.net.AgentConfig;
import app.net.util.AgentUtils;

import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

/**
 * Holds information about a oKhttp {@link Request}
 */
public class OkHttpRequestState extends AbstractRequestState {

    public Request request;

    public OkHttpRequestState(Request request, ApiMethod apiMethod, EventPhase eventPhase, int hashCode) {
        super(apiMethod, eventPhase, hashCode);

        this.request = request;
    }

    @Override
    public String getRequestType() {
        return describeObject(this.request);
    }

    @Override
    public String getUrl() {
        return AgentUtils.trimWebRequest(request.url().toString());
    }

    @Override
    public String getHost() {
        return request.url().host();
    }

    @Override
    public String getMethod() {
        return request.method();
    }

    public final long computeHeaderSize(Map<String, List<String>> headerMultiMap) {
        long headerSize = 0;

        for (Map.Entry<String, List<String>> headerParm : headerMultiMap.entrySet()) {
            long parmSize = headerParm.getKey().length() + 2 + 2;
            for (String s : headerParm.getValue()) {
                headerSize += s.length() + parmSize;
            }

            // special case for content-length
            if ("Content-Length".equalsIgnoreCase(headerParm.getKey()) && headerParm.getValue().size() > 0) {
                try {
                    headerSize = headerSize + Long.parseLong(headerParm.getValue().get(0));
                } catch (NumberFormatException nfe) { // NOSONAR
                    if (AgentConfig.DEBUG) {
                        AgentUtils.zlogD("caa-aOkRequestStateParms", "invalid content length", nfe);
                    }
                }
            }
        }

        return headerSize;
    }

    public void captureResponseSizes(Response response) {

        Response networkResponse = response.networkResponse();

        // When the response did not go over the network, networkResponse is null and both sizes
        // keep their earlier values.
        if (networkResponse != null) {
            try {
                // get request header parms
                Request parmRequest = networkResponse.request();
                Protocol protocol = networkResponse.protocol();
                // The request line is protocol, method and path plus separators. For "GET /a
                // HTTP/1.1" that is 8+3+2+4=17 before headers; getFile also includes any query
                // string.
                long requestSize = protocol.toString().length();
                requestSize += parmRequest.method().length();
                requestSize += parmRequest.url().url().getFile().length();
                requestSize += 4; // add bytes for separators

                Headers headers = parmRequest.headers();
                requestSize += computeHeaderSize(headers.toMultimap());

                requestSize += 2; // add two for the trailing cr/lf
                this.requestSize = requestSize;

                // get return header parms
                long responseSize = protocol.toString().length();
                responseSize += String.valueOf(networkResponse.code()).length();
                responseSize += networkResponse.message().length();
                responseSize += 4; // add bytes for separators

                headers = networkResponse.headers();
                responseSize += computeHeaderSize(headers.toMultimap());

                responseSize += 2;
                this.responseSize = responseSize;

            } catch (Exception e) {
                if (AgentConfig.DEBUG) {
                    AgentUtils.zlogD("caa-aOkRequestStateParms", e.getMessage(), e);
                }
                this.requestSize = -1;
                this.responseSize = -1;
            }
        }
    }
}
