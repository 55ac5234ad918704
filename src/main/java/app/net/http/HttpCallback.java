/*
 * Callback for a failed request: an HTTP error response or a thrown error.
 */
package app.net.http;

public interface HttpCallback {

    void onFailure(int errorCode, String message, String response);

    void onError(Throwable error);
}
