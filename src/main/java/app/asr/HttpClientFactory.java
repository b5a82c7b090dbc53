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
        // Builds a new client with 30 s and 180 s settings; the longer one leaves room for the
        // large model download.
        OkHttpClient.Builder e_2 = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        e_2.connectTimeout(30, timeUnit);
        e_2.readTimeout(180, timeUnit);
        return e_2.build();
    }
}
