// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: no network, placeholder ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** start succeeds once init has been called; callbacks are posted on the main looper. */
public final class TTAdSdk {
    private static boolean initialized;
    private static String data;

    private TTAdSdk() {
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        initialized = true;
        data = config.data;
    }

    public static void start(Callback callback) {
        post(() -> {
            if (initialized) callback.success();
            else callback.fail(4000, "init was not called");
        });
    }

    /** Keeps the latest data string; nothing else is read. */
    public static void updateAdConfig(TTAdConfig config) {
        data = config.data;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
