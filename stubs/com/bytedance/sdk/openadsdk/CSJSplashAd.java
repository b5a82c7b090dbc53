// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a placeholder splash ad that closes after 3 s.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public final class CSJSplashAd {
    private SplashAdListener listener;

    CSJSplashAd() {
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** Fills the container with the placeholder and reports the close (type 1) 3 s later. */
    public void showSplashView(ViewGroup container) {
        container.addView(TTAdNative.placeholder(container.getContext()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SplashAdListener l = listener;
        if (l == null) return;
        l.onSplashAdShow(this);
        TTAdSdk.postDelayed(() -> l.onSplashAdClose(this, 1), 3000);
    }
}
