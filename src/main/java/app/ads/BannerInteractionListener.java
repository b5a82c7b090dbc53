/*
 * Puts a rendered banner on screen. Clicks, shows and render failures are ignored, so a failed
 * render leaves the container as it was.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** 渲染成功后把广告视图放进容器并显示。 */
public final class BannerInteractionListener
        implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ViewGroup ad;

    public BannerInteractionListener(ViewGroup ad) {
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Clearing first keeps only the newest rendered banner in the container.
        ad.removeAllViews();
        ad.addView(view);
        ad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }
}
