// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: a placeholder banner ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class TTNativeExpressAd {
    private final Context context;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    /** The placeholder never rotates. */
    public void setSlideIntervalTime(int intervalMillis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The placeholder offers no dislike choice, so the callback is never called. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /**
     * Always reports a successful render of a blank placeholder view, posted to the main thread,
     * unlike the real SDK, which renders the loaded ad and can fail.
     */
    public void render() {
        ExpressAdInteractionListener l = listener;
        if (l == null) return;
        View view = TTAdNative.placeholder(context);
        TTAdSdk.post(() -> l.onRenderSuccess(view, width, height));
    }
}
