/*
 * Stand-in for the HMS ML kit's app settings (com.huawei.hms.mlsdk.common.MLApplication, Huawei SDK,
 * not served): keeps the API key the app sets.
 */
package com.huawei.hms.mlsdk.common;

public class MLApplication {
    private static final MLApplication INSTANCE = new MLApplication();

    private volatile String apiKey;

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
