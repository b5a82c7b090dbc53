/*
 * Builds the OkHttp client for model downloads, allowing 30 seconds to connect and 180 seconds per
 * read; each invoke builds a new client.
 */
package app.asr;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import functions.NoArgFunction;
import kotlin.jvm.internal.Lambda;


public final class HttpClientFactory extends Lambda implements NoArgFunction {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory(0);

    public HttpClientFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30, timeUnit);
        // OkHttp's read timeout limits each wait for incoming data, not the whole download.
        builder.readTimeout(180, timeUnit);
        return builder.build();
    }
}
