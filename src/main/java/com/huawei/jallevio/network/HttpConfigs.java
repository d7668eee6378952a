/*
 * Holds an HttpLogger; setLogger returns the same instance so settings can be chained.
 */
package com.huawei.jallevio.network;

public class HttpConfigs {

    public HttpLogger logger;

    public HttpLogger getLogger() {
        return logger;
    }

    public HttpConfigs setLogger(HttpLogger logger) {
        this.logger = logger;
        return this;
    }
}
