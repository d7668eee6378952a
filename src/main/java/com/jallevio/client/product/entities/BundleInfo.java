/*
 * One bundle offer inside BundleInfos: an id, original and sale prices, and the SkuInfo items it
 * contains, extending ResponseBean for its shared response fields.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

import java.util.ArrayList;

public class BundleInfo extends ResponseBean {
    private static final long serialVersionUID = 1690643160746710035L;

    private String bundleId;

    private String originalPrice;

    /**
     * Prices are strings, so comparing or summing them requires parsing; nothing here checks that
     * the sale price is below the original.
     */
    private String salePrice;

    /**
     * Held as a concrete ArrayList by reference; null until set.
     */
    private ArrayList<SkuInfo> skuInfos;

    public String getBundleId() {
        return bundleId;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public ArrayList<SkuInfo> getSkuInfos() {
        return skuInfos;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSkuInfos(ArrayList<SkuInfo> skuInfos) {
        this.skuInfos = skuInfos;
    }
}
