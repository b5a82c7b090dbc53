// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: privacy controls the app overrides.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public abstract class TTCustomController {
    public Map<String, String> userPrivacyConfig() {
        return null;
    }
}
