/*
 * Wraps a keyword search into a GlobalSearchRequest and sends it asynchronously, with results
 * going to the caller's callback.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.vmall.data.bean.SearchResponseEntity;

import unnamed.RequestCallback;
import unnamed.RequestSender;
import unnamed.GlobalSearchRequest;

public class GlobalSearchManager {
    public void getGlobalSearchRequest(String keyword, String category, String page, String size,
                                       RequestCallback<SearchResponseEntity> requestCallback) {
        // All four arguments pass through as strings unchanged; page and size are not parsed or
        // checked here.
        RequestSender.sendAsync(new GlobalSearchRequest(keyword, category, page, size), requestCallback);
    }
}
