/*
 * Supplies the SDK's custom privacy settings as a map with a single entry, motion_info set to "0".
 */
package app.ads;

import app.collections.MapsKt;

import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.result.Pair;

/** 向 SDK 提供的隐私配置。 */
public final class PrivacyController extends TTCustomController {
    @Override
    public Map<String, String> userPrivacyConfig() {
        Pair[] pairs = { new Pair("motion_info", "0") };
        // Sized for one entry and insertion-ordered.
        LinkedHashMap<String, String> map = new LinkedHashMap<>(MapsKt.mapCapacity(1));
        MapsKt.putAll(map, pairs);
        return map;
    }
}
