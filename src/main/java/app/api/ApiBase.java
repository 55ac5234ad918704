package app.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.config.PreferenceStore;
import app.models.MainThreadExecutor;
import app.request.OkHttpInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of both ApiFactory classes. Every request carries the saved login
 * token (PreferenceStore.Token, read when the request is sent) in the "Token" header. String
 * results (Call<String>) are read as plain text, everything else as JSON with Gson. Callbacks run
 * on the main thread, and the monitoring agent sees every call.
 */
public class ApiBase {

    protected static <T> T retrofit(Context context, Class<T> service, String baseUrl) {
        final PreferenceStore preferences = PreferenceStore.getInstance(context);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Token", preferences.Token == null ? "" : preferences.Token)
                        .build()))
                .addInterceptor(new OkHttpInterceptor())
                .build();

        // Retrofit needs a base URL ending in '/'; the endpoints themselves start with {host}.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .callbackExecutor(new MainThreadExecutor(new Handler(Looper.getMainLooper())))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }
}
