/*
 * Holds an HTTP status code, reason message, body text and header map, with value equality and a
 * success test.
 */
package app.net.http;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    public final int responseCode;
    public final String responseMessage;
    public final String body;
    public final Map<String, List<String>> headers;

    public HttpResponse(int responseCode, String responseMessage, String body, Map<String, List<String>> headers) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.body = body;
        this.headers = headers;
    }

    /**
     * Compares code, message and body with null-safe checks; headers are not part of equality, so
     * two responses differing only in headers are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || HttpResponse.class != obj.getClass()) return false;

        HttpResponse that = (HttpResponse) obj;

        if (responseCode != that.responseCode) return false;
        if (responseMessage != null ? !responseMessage.equals(that.responseMessage) : that.responseMessage != null)
            return false;
        return body != null ? body.equals(that.body) : that.body == null;
    }

    public boolean isSuccessful() {
        // Accepts the full 2xx range, 200 through 299: 204 counts as success, while 199 and 301 do
        // not.
        return (responseCode >= HttpURLConnection.HTTP_OK && responseCode <= 299);
    }
}
