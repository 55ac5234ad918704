package app.request;

/**
 * The traced call: a method of HttpURLConnection, or an OkHttp call passing the interceptor.
 */
public enum ApiMethod {
    getResponseCode,
    getInputStream,
    getOutputStream,
    proceed
}
