package com.belvotix.flashnote.net;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;




import prefs.StringPref;

import app.notes.AppPrefs;

import http.HeaderInterceptor;

import kotlin.reflect.KProperty;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    public static ApiService api;

    private ApiClient() { }

    /**
     * Delegates unchanged to interceptChain.
     */
    public static Response interceptRequest(Interceptor.Chain chain) throws IOException {
        Response resp = interceptChain(chain);
        return resp;
    }

    // Adds the common headers, and the token once one is stored
    private static Response interceptChain(final Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.header("platform", "0");
        builder.header("channel", "YYB");
        builder.header("appName", "FLASHNOTE");
        KProperty<?>[] properties = AppPrefs.delegatedProperties;
        KProperty<?> property = properties[3];
        StringPref token = AppPrefs.token;
        // An empty stored token sends no token header, so requests before login carry only the
        // common headers.
        if (token.getString(property).length() > 0)
            builder.header("token", token.getString(properties[3]));
        return chain.proceed(builder.build());
    }

    /**
     * Returns null until init has run, which PlApp does only after privacy consent.
     */
    public ApiService getApi() {
        return api;
    }

    /**
     * Each call builds a new client and replaces api, so callers holding the old instance keep
     * using it.
     */
    public void init() {
        HeaderInterceptor interceptor = new HeaderInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, unit);
        builder.readTimeout(60L, unit);
        builder.addInterceptor(interceptor);
        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("flashnote.api", "https://api.service.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

        api = retrofit.create(ApiService.class);
    }
}
