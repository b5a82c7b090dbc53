package app.ads;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 广告统一入口。
 *
 * <p>appId 为空时 {@link #provider} 使用 {@link NoOpAdProvider}
 * （开屏直接结束、激励视频直接放行、banner 不加载）。
 */
public abstract class AdManager {
    /** 全局使用的广告提供方。 */
    public static final AdProvider provider =
            ("YOUR_PANGLE_APP_ID").isEmpty() ? NoOpAdProvider.INSTANCE : PangleAdProvider.INSTANCE;

    /** The instance through which the application and the settings reach {@link #provider}. */
    public static final AdManager INSTANCE = new AdManager() { };

    /** provider.initSdk under the name the application calls. */
    public void initAd(@NonNull Application app) {
        provider.initSdk(app);
    }

    /** provider.updateConfig under the name the ad setting calls. */
    public void refresh() {
        provider.updateConfig();
    }
}
