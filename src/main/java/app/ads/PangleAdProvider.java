/*
 * Drives the ad SDK. initSdk configures it with the personalized-ads setting and the privacy
 * controller, then starts it. SdkStartCallback sets sdkReady, which the three load methods and
 * updateConfig check first. Each load method builds an AdSlot and hands the result to a listener
 * class. The splash listeners end the flow through finishOnce on one shared flag.
 */
package app.ads;

import app.dispatch.DispatchRunnable;

import app.account.SegmentCallback;
import app.account.SplashNavigationAction;

import app.notes.AppPrefs;

import app.reflect.Property;

import app.strings.Strings;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * 穿山甲实现。
 */
public final class PangleAdProvider implements AdProvider {
    public static final PangleAdProvider INSTANCE = new PangleAdProvider();

    static final String TAG = "PangleAd";

    /** SDK 已成功启动。 */
    public static volatile boolean sdkReady;

    /**
     * Main-looper handler for the splash timeout, so the fallback runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 按用户的个性化广告设置生成 SDK 配置数据。 */
    public static String getUserDataConfig() {
        AppPrefs.INSTANCE.getClass();
        Property property = AppPrefs.delegates[2];
        // Produces a one-element JSON array. With the preference on the result is
        // [{"name":"personal_ads_type","value":"1"}]; otherwise the value is "0".
        return Strings.concat("[{\"name\":\"personal_ads_type\",\"value\":\"",
                ((Boolean) AppPrefs.personalizedAdsPref.getValue(property)) ? "1" : "0", "\"}]");
    }

    /** SDK 已启动时按最新用户设置更新配置。 */
    @Override
    public void updateConfig() {
        // Skipped before the SDK has started. SdkStartCallback calls this again on success, so a
        // setting changed in the meantime is still applied.
        if (sdkReady) {
            TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                    .data(getUserDataConfig())
                    .build());
        }
    }

    @Override
    public void initSdk(@NonNull Application app) {
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId("YOUR_PANGLE_APP_ID")
                .appName("闪记转文字")
                .useMediation(false)
                .debug(false)
                .supportMultiProcess(false)
                .data(getUserDataConfig())
                .customController(new PrivacyController())
                .build());
        // sdkReady stays false until SdkStartCallback.success runs, so requests made before then
        // take the not-ready fallbacks.
        TTAdSdk.start(new SdkStartCallback());
    }

    @Override
    public void loadSplashAd(@NonNull Activity activity, @NonNull ViewGroup container,
                             SplashNavigationAction onFinish) {
        // Without a started SDK there is no loader, and the splash flow ends at once.
        TTAdNative loader = !sdkReady ? null :
                TTAdSdk.getAdManager().createAdNative(activity);
        if (loader == null) {
            onFinish.invoke();
            return;
        }
        // The same flag goes to the timeout runnable and to the splash listeners, and the
        // listeners finish through finishOnce on it.
        BooleanRef done = new BooleanRef();
        // 超时兜底，保证开屏流程一定结束
        mainHandler.postDelayed(new DispatchRunnable(done, 1, onFinish), 4500);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .build();
        // The SDK load timeout of 3500 is shorter than the 4500 ms fallback delay.
        loader.loadSplashAd(slot, new SplashLoadListener(done, onFinish, container), 3500);
    }

    @Override
    public void loadRewardAd(SegmentCallback callback, @NonNull Activity activity) {
        TTAdNative loader = !sdkReady ? null :
                TTAdSdk.getAdManager().createAdNative(activity);
        // A not-ready SDK reports no reward, unlike NoOpAdProvider, which grants it.
        if (loader == null) { callback.invoke(false); return; }

        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_CODE_ID")
                .setOrientation(1)
                .build();
        loader.loadRewardVideoAd(slot, new RewardVideoLoadListener(callback, activity));
    }

    @Override
    public void loadBannerAd(@NonNull ViewGroup container, @NonNull Activity activity) {
        TTAdNative loader = !sdkReady ? null :
                TTAdSdk.getAdManager().createAdNative(activity);
        if (loader == null) return;

        AdSlot slot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setExpressViewAcceptedSize(320, 50)
                .build();
        loader.loadBannerExpressAd(slot, new BannerLoadListener(container, activity));
    }

    /** 只让开屏流程结束一次。 */
    public static void finishOnce(BooleanRef done, SplashNavigationAction next) {
        // A call after the flag is set, for example a close following an earlier failure path,
        // returns here without navigating again.
        if (done.element) return;
        done.element = true;
        next.invoke();
    }
}
