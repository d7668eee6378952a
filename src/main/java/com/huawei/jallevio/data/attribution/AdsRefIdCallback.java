/*
 * Receives the product-ID-to-reference-ID map from an asynchronous query, called on a pool thread.
 */
package com.huawei.jallevio.data.attribution;

import java.util.Map;

/**
 * 广告归因回调
 */
public interface AdsRefIdCallback {
    void onResult(Map<String, String> resultMap);
}
