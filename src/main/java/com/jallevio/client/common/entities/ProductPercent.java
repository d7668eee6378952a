/*
 * Wraps one float percentage set at construction and returned by getProductPercent; both the
 * constructor and the getter log an info line on every call.
 */
package com.jallevio.client.common.entities;

import unnamed.Logger2;

/**
 * 商品比例
 */
public class ProductPercent {
    private float productPercent;

    public ProductPercent(float productPercent) {
        Logger2.LOG.info("ProductPercent", "ProductPercent");
        this.productPercent = productPercent;
    }

    public float getProductPercent() {
        Logger2.LOG.info("ProductPercent", "getProductPercent");
        return productPercent;
    }
}
