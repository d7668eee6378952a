/*
 * Answers a preload for a client by sending a PreloadRequest through
 * JallevioDataManager.requestSync and returning its HttpResponse directly, not through a callback.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.requests.preload.PreloadRequest;
import com.huawei.jallevio.network.HttpResponse;

import unnamed.PreloadSource;

/**
 * PreloadFetcher
 */
public class PreloadFetcher implements PreloadSource {
    @Override
    public HttpResponse preloadData(String client) {
        PreloadRequest queryRequest = new PreloadRequest(client);
        return JallevioDataManager.requestSync(queryRequest);
    }
}
