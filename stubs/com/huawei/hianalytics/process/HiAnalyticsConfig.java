/*
 * Stand-in for HiAnalytics' instance settings (com.huawei.hianalytics.process.HiAnalyticsConfig,
 * Huawei SDK, not served): channel, collect URL and which device ids may be read. Nothing is sent, so
 * they are only kept with the instance.
 */
package com.huawei.hianalytics.process;

/**
 * Copies the builder's values once, in build(), so later builder calls don't change a built
 * config. Unset values stay null or false, and the fields are readable only within this package.
 */
public class HiAnalyticsConfig {
    final String channel;

    final String collectUrl;

    final boolean enableAndroidId;

    final boolean enableImei;

    final boolean enableUuid;

    private HiAnalyticsConfig(Builder builder) {
        this.channel = builder.channel;
        this.collectUrl = builder.collectUrl;
        this.enableAndroidId = builder.enableAndroidId;
        this.enableImei = builder.enableImei;
        this.enableUuid = builder.enableUuid;
    }

    public static class Builder {
        private String channel;

        private String collectUrl;

        private boolean enableAndroidId;

        private boolean enableImei;

        private boolean enableUuid;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setCollectURL(String collectUrl) {
            this.collectUrl = collectUrl;
            return this;
        }

        public Builder setEnableAndroidID(boolean enable) {
            this.enableAndroidId = enable;
            return this;
        }

        public Builder setEnableImei(boolean enable) {
            this.enableImei = enable;
            return this;
        }

        public Builder setEnableUUID(boolean enable) {
            this.enableUuid = enable;
            return this;
        }

        public HiAnalyticsConfig build() {
            return new HiAnalyticsConfig(this);
        }
    }
}
