/*
 * Fetches one URL path's data ahead of use, returning its HTTP response.
 */
package com.jallevio.client.cache;

import com.huawei.jallevio.network.HttpResponse;

public interface IPreloadFetcher {
    HttpResponse preloadData(String urlPath);
}
