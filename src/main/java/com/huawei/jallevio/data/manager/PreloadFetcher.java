package com.huawei.jallevio.data.manager;

import unnamed.HttpResponse2;
import unnamed.PreloadDataRequest;
import unnamed.PreloadSource;
import unnamed.RequestSender;

/**
 * PreloadFetcher
 */
public class PreloadFetcher implements PreloadSource {
    @Override
    public HttpResponse2 preloadData(String client) {
        PreloadDataRequest queryRequest = new PreloadDataRequest(client);
        return RequestSender.getResponse(queryRequest);
    }
}
