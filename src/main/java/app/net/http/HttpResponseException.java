/*
 * Checked exception that carries the HttpResponse behind a failed request, optionally with a
 * cause, so handlers can read its status and body.
 */
package app.net.http;

public class HttpResponseException extends Exception {

    public HttpResponse response;

    public HttpResponseException(String detailMessage, HttpResponse response) {
        super(detailMessage);
        this.response = response;
    }

    public HttpResponseException(String detailMessage, Throwable throwable, HttpResponse response) {
        super(detailMessage, throwable);
        this.response = response;
    }

    public HttpResponse getResponse() {
        return response;
    }
}
