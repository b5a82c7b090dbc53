/*
 * Records a successful SDK start so that ad requests proceed, and logs failures.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/** SDK 启动结果回调。 */
public final class SdkStartCallback implements TTAdSdk.Callback {

    @Override
    public void success() {
        PangleAdProvider.sdkReady = true;
        // This must come after the flag is set, since updateConfig does nothing while sdkReady is
        // false.
        PangleAdProvider.INSTANCE.updateConfig();
        Log.i(PangleAdProvider.TAG, "sdk started");
    }

    @Override
    public void fail(int code, String msg) {
        Log.w(PangleAdProvider.TAG, "sdk start fail " + code + " " + msg);
    }
}
