/*
 * Loads a rewarded video and shows it once it is cached. Load errors and a null cached ad report
 * false; otherwise a RewardAdListener with a fresh flag takes over the reporting.
 */
package app.ads;

import app.account.SegmentCallback;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.functions.Function1;

import app.internal.BooleanRef;

public final class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final Function1 callback;
    public final Activity activity;

    public RewardVideoLoadListener(SegmentCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        Log.w(PangleAdProvider.TAG, "reward load fail " + code + " " + msg);
        // The failure reaches the caller as false, the same answer as no reward.
        callback.invoke(false);
    }

    /**
     * Nothing is shown on load; display waits for the cached callback.
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    }

    /** 缓存完成后展示激励视频；ad 为 null 时按失败回调。 */
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        if (ad == null) {
            callback.invoke(false);
            return;
        }
        // A new flag per ad keeps one display's reward from carrying over to another.
        ad.setRewardAdInteractionListener(
                new RewardAdListener((SegmentCallback) callback, new BooleanRef()));
        ad.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoCached() {
    }
}
