/*
 * Receives banner load results. A failure is only logged. On success, the first ad gets a slide
 * interval and its render and dislike listeners, all bound to the same container, and then its
 * render is started.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.collections.CollectionsKt;

public final class BannerLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ViewGroup ad;
    public final Activity activity;

    public BannerLoadListener(ViewGroup ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        Log.w(PangleAdProvider.TAG, "banner load fail " + code + " " + msg);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Null or empty results are dropped silently, and any ads after the first are ignored.
        if (ads == null || ads.isEmpty()) return;
        TTNativeExpressAd bannerAd = (TTNativeExpressAd) CollectionsKt.firstOrNull(ads);
        if (bannerAd == null) return;
        // 30 * 1000 gives a slide interval of 30000.
        bannerAd.setSlideIntervalTime(30 * 1000);
        bannerAd.setExpressInteractionListener(new BannerInteractionListener(ad));
        bannerAd.setDislikeCallback(activity, new DislikeCallback(ad));
        bannerAd.render();
    }
}
