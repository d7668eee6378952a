/*
 * Exposes a success flag and a SKU code list; no method here sets or changes either.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

/**
 * ShareSkucodesEntity
 */
public class ShareSkucodesEntity {
    private boolean success;

    private List<String> skuCodes;

    public boolean isSuccess() {
        return success;
    }

    public List<String> getSkuCodes() {
        return skuCodes;
    }
}
