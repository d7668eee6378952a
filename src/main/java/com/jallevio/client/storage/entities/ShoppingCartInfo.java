/*
 * Describes one cart line (SKU, main SKU, bundle, product type and quantity), with every field a
 * boxed Integer.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShoppingCartInfo {
    /**
     * Integer rather than int, so a key missing from the JSON leaves null instead of 0; unboxing
     * such a getter result into an int throws NullPointerException.
     */
    private Integer bundleId;
    private Integer mainSkuId;
    private Integer productType;
    private Integer quantity;
    /**
     * skuId is an Integer here but a String in SkuInfo and ProductInfo, so moving ids between them
     * needs conversion.
     */
    private Integer skuId;

    public Integer getBundleId() {
        return this.bundleId;
    }

    public Integer getMainSkuId() {
        return this.mainSkuId;
    }

    public Integer getProductType() {
        return this.productType;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    public Integer getSkuId() {
        return this.skuId;
    }

    public void setBundleId(Integer bundleId) {
        this.bundleId = bundleId;
    }

    public void setMainSkuId(Integer mainSkuId) {
        this.mainSkuId = mainSkuId;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }
}
