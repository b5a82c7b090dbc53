package app.ads;

import app.account.SegmentCallback;
import app.account.SplashNavigationAction;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 广告提供方。
 */
public interface AdProvider {

    void initSdk(@NonNull Application app);

    /** 按当前用户设置更新 SDK 配置。 */
    void updateConfig();

    /**
     * Both providers call onFinish even when no ad can be shown, so the splash flow always ends.
     */
    void loadSplashAd(@NonNull Activity activity, @NonNull ViewGroup container,
                      SplashNavigationAction onFinish);

    /**
     * The callback receives whether the reward was earned.
     */
    void loadRewardAd(SegmentCallback callback, @NonNull Activity activity);

    void loadBannerAd(@NonNull ViewGroup container, @NonNull Activity activity);

    /** initSdk under the name the consent dialog calls. */
    default void init(@NonNull Application app) {
        initSdk(app);
    }

    /** loadRewardAd under the name the recording dialog calls. */
    default void showRewarded(SegmentCallback callback, @NonNull Activity activity) {
        loadRewardAd(callback, activity);
    }
}
