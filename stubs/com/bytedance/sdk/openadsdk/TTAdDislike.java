// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: holds the dislike callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean isEnforce);

        void onShow();

        void onCancel();
    }
}
