package app.ads;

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
}
