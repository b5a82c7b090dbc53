package com.belvotix.flashnote.net;

import B2.E_2;
import B2.F_2;
import B2.H_2;
import B2.O_2;
import B2.y_2;

import C2.c_2;

import G2.g_2;

import prefs.StringPref;

import app.notes.AppPrefs;

import http.HeaderInterceptor;

import kotlin.reflect.KProperty;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();
    private static ApiService api;

    private ApiClient() { }

    /**
     * Delegates unchanged to interceptChain.
     */
    public static O_2 interceptRequest(g_2 chain) {
        O_2 resp = interceptChain(chain);
        return resp;
    }

    // Adds the common headers, and the token once one is stored
    private static O_2 interceptChain(final y_2 chain) {
        g_2 realChain = (g_2) chain;
        H_2 request = realChain.e.a();
        request.b("platform", "0");
        request.b("channel", "YYB");
        request.b("appName", "FLASHNOTE");
        KProperty<?>[] properties = AppPrefs.delegatedProperties;
        KProperty<?> property = properties[3];
        StringPref token = AppPrefs.token;
        // An empty stored token sends no token header, so requests before login carry only the
        // common headers.
        if (token.getString(property).length() > 0)
            request.b("token", token.getString(properties[3]));
        return realChain.b(request.a());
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
        E_2 builder = new E_2();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.r = c_2.b(30L, unit);
        builder.s = c_2.b(60L, unit);
        builder.c.add(interceptor);
        F_2 client = new F_2(builder);

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("https://api.service.example/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

        api = retrofit.create(ApiService.class);
    }
}
