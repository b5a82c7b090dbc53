// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: ad request; only the express view size is kept.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final float expressWidth;
    final float expressHeight;

    private AdSlot(float expressWidth, float expressHeight) {
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public static class Builder {
        private float expressWidth;
        private float expressHeight;

        /**
         * The code id is discarded here; the SDK's AdSlot keeps it and requests ads for that
         * placement.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(expressWidth, expressHeight);
        }
    }
}
