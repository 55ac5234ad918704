/*
 * Runnable that delivers one failure to an HttpCallback, splitting HTTP error responses from other
 * errors.
 */
package app.net.http;

public class CallbackDispatcher implements Runnable {

    public HttpCallback callback;
    public Throwable error;

    public CallbackDispatcher(HttpCallback callback, Throwable error) {
        this.callback = callback;
        this.error = error;

    }

    @Override
    public void run() {
        // HTTP error responses go to onFailure with their code, message and body; any other
        // throwable, including null, goes to onError.
        if (error instanceof HttpResponseException) {
            HttpResponse response = ((HttpResponseException) error).getResponse();
            callback.onFailure(response.responseCode, response.responseMessage, response.body);
        } else {
            callback.onError(error);
        }
    }
}
