/*
 * Follows one splash request from load to render. Load success waits for render, a load or render
 * failure ends the flow, and render success attaches a close listener and shows the ad in the
 * container.
 */
package app.ads;

import app.account.SplashNavigationAction;

import app.functions.Action;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    public final BooleanRef done;
    public final Action next;
    public final ViewGroup ad;

    public SplashLoadListener(BooleanRef done, SplashNavigationAction next, ViewGroup ad) {
        this.done = done;
        this.next = next;
        this.ad = ad;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        // 等渲染
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        // A null error still gets logged, with both code and message as null.
        Integer code = error == null ? null : error.getCode();
        String msg = error == null ? null : error.getMsg();
        Log.w(PangleAdProvider.TAG, "splash load fail " + code + " " + msg);
        PangleAdProvider.finishOnce(done, (SplashNavigationAction) next);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        // If done is already set by another path sharing it, the late ad is not shown, and
        // finishOnce then does nothing.
        if (ad == null || done.element) {
            PangleAdProvider.finishOnce(done, (SplashNavigationAction) next);
            return;
        }
        // The close listener is attached before showing, so closing the shown ad reaches
        // finishOnce.
        ad.setSplashAdListener(new SplashCloseListener(done, (SplashNavigationAction) next));
        this.ad.removeAllViews();
        this.ad.setVisibility(View.VISIBLE);
        ad.showSplashView(this.ad);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        // A render failure ends the flow in the same way as a load failure.
        PangleAdProvider.finishOnce(done, (SplashNavigationAction) next);
    }
}
