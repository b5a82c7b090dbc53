/*
 * Follows one rewarded video display and reports its outcome through the callback. A valid reward
 * arrival sets the shared flag, closing reports that flag, and a video error reports false.
 */
package app.ads;

import app.account.SegmentCallback;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import kotlin.jvm.functions.Function1;

import app.internal.BooleanRef;

public final class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    public final Function1 callback;
    public final BooleanRef rewarded;

    public RewardAdListener(SegmentCallback callback, BooleanRef rewarded) {
        this.callback = callback;
        this.rewarded = rewarded;
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                               int errorCode, String errorMsg) {
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Only onRewardArrived marks the reward. onRewardVerify is ignored, and an invalid arrival
        // leaves an earlier true in place.
        if (isRewardValid) rewarded.element = true;
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        callback.invoke(false);
    }

    /** 关闭时按是否拿到奖励回调。 */
    @Override
    public void onAdClose() {
        // False when the user closes before any valid reward arrived.
        callback.invoke(rewarded.element);
    }
}
