/*
 * Checked exception that carries only a message, with no cause or response.
 */
package app.net.http;

public class HttpClientException extends Exception {
    public HttpClientException(String detailMessage) {
        super(detailMessage);
    }
}
