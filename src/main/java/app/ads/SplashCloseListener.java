package app.ads;

import app.account.SplashNavigationAction;

import app.functions.Action;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Ends the splash flow when the shown splash ad is closed. Show and click are ignored.
 */
public final class SplashCloseListener implements CSJSplashAd.SplashAdListener {
    public final BooleanRef done;
    public final Action next;

    public SplashCloseListener(BooleanRef done, SplashNavigationAction next) {
        this.done = done;
        this.next = next;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        // Routed through finishOnce, so a close that comes after another path sharing done has
        // already ended the flow does not navigate again.
        PangleAdProvider.finishOnce(done, (SplashNavigationAction) next);
    }
}
