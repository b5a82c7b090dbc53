/*
 * Clears and hides the banner container when the user picks an option in the ad's dislike dialog.
 * Show and cancel are ignored.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/** 用户选了「不感兴趣」后清空并隐藏容器。 */
public final class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final ViewGroup ad;

    public DislikeCallback(ViewGroup ad) {
        this.ad = ad;
    }

    @Override
    public void onSelected(int position, String value, boolean isEnforce) {
        ad.removeAllViews();
        // GONE frees the layout space; a later render success sets the container back to VISIBLE.
        ad.setVisibility(View.GONE);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }
}
