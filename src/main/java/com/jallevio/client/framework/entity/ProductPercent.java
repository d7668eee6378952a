package com.jallevio.client.framework.entity;

import unnamed.Logger;

/**
 * 商品比例
 */
public class ProductPercent {
    /**
     * The value is set only in the constructor, and there is no setter.
     */
    private float productPercent;

    public ProductPercent(float productPercent) {
        Logger.LOG.info("ProductPercent", "ProductPercent");
        this.productPercent = productPercent;
    }

    public float getProductPercent() {
        Logger.LOG.info("ProductPercent", "getProductPercent");
        return productPercent;
    }
}
