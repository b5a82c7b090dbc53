/*
 * Completes every ad request immediately without touching an ad SDK, so the callers' flows carry
 * on without ads.
 */
package app.ads;

import app.account.SegmentCallback;
import app.account.SplashNavigationAction;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** 未配置广告 id 时的空实现。 */
public final class NoOpAdProvider implements AdProvider {
    public static final NoOpAdProvider INSTANCE = new NoOpAdProvider();

    @Override
    public void initSdk(@NonNull Application app) { }

    @Override
    public void updateConfig() { }

    @Override
    public void loadSplashAd(@NonNull Activity activity, @NonNull ViewGroup container,
                             SplashNavigationAction onFinish) {
        // Invoked synchronously, so splash navigation happens before loadSplashAd returns.
        onFinish.invoke();
    }

    @Override
    public void loadRewardAd(SegmentCallback callback, @NonNull Activity activity) {
        // Grants the reward unconditionally, so actions gated on a reward go ahead without an ad.
        callback.invoke(true);
    }

    @Override
    public void loadBannerAd(@NonNull ViewGroup container, @NonNull Activity activity) {
    }
}
