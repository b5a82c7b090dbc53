// Stand-in for the Pangle (com.bytedance.sdk.openadsdk) ad SDK: configuration; only data is kept.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String data;

    private TTAdConfig(String data) {
        this.data = data;
    }

    public static class Builder {
        private String data;

        /**
         * The app id is discarded here; the SDK's TTAdConfig keeps it for initializing that app.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(data);
        }
    }
}
