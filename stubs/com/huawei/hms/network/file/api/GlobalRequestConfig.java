// Stand-in for the HMS network kit file transfers (com.huawei.hms.network.file): written from the app's callers; transfers go out through OkHttp.
package com.huawei.hms.network.file.api;

public class GlobalRequestConfig {
    private final int threadPoolSize;
    private final int retryTimes;

    GlobalRequestConfig(Builder builder) {
        this.threadPoolSize = builder.threadPoolSize;
        this.retryTimes = builder.retryTimes;
    }

    public int getThreadPoolSize() {
        return threadPoolSize;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public static class Builder {
        private int threadPoolSize = 4;
        private int retryTimes;

        Builder() {
        }

        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = Math.max(1, threadPoolSize);
            return this;
        }

        /**
         * How often a transfer that failed without a reply is tried again.
         */
        public Builder retryTimes(int retryTimes) {
            this.retryTimes = Math.max(0, retryTimes);
            return this;
        }

        public GlobalRequestConfig build() {
            return new GlobalRequestConfig(this);
        }
    }
}
