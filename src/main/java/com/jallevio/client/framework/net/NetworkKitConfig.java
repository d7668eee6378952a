package com.jallevio.client.framework.net;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.httpclient.HttpClient;

/**
 * Hook applied to client builders. Both methods here only log and leave the builder as given, so
 * clients keep the engine's own settings.
 */
public class NetworkKitConfig {

    public void configureGlobal(GlobalRequestConfig.Builder globalBuilder) {
        LogMaker.Companion.info("NetworkKitConfig", "config release");
    }

    public void configureClient(HttpClient.Builder builder) {
        LogMaker.Companion.info("NetworkKitConfig", "config release");
    }
}
