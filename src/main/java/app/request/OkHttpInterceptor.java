package app.request;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Traces the calls of an OkHttpClient it is added to (OkHttpClient.Builder.addInterceptor): each
 * call becomes a network event with its phases, response code and sizes. The request, the response
 * and any failure pass through unchanged.
 */
public class OkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        OkHttpRequestState state = new OkHttpRequestState(request, ApiMethod.proceed, EventPhase.PRE_EXEC,
                System.identityHashCode(request));
        EventDispatcher.onNetworkEvent(state);
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException | RuntimeException e) {
            state.message = e.toString();
            state.phase = EventPhase.POST_EXEC_ERR;
            EventDispatcher.onNetworkEvent(state);
            throw e;
        }
        try {
            state.responseCode = response.code();
            state.message = response.message();
            state.captureResponseSizes(response);
            state.evaluateServerTiming(response.headers("Server-Timing"));
        } catch (Exception e) {
            EventDispatcher.log("intercept", e);
        }
        state.phase = EventPhase.POST_EXEC_OK;
        EventDispatcher.onNetworkEvent(state);
        return response;
    }
}
