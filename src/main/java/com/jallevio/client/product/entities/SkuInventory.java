/*
 * Response bean holding the stock flag for one SKU ID, with a lookup that reports stock only when
 * asked about that same ID.
 */
package com.jallevio.client.product.entities;

import android.text.TextUtils;

import com.jallevio.client.common.entities.ResponseBean;

public class SkuInventory extends ResponseBean {
    private static final long serialVersionUID = -4071291088046955399L;

    private String skuId;

    private boolean hasInventory;

    /**
     * @return the skuId
     */
    public String getSkuId() {
        return this.skuId;
    }

    /**
     * @return the hasInventory
     */
    public boolean isHasInventory() {
        return this.hasInventory;
    }

    /**
     * Returns false when either ID is null or empty or when the IDs differ; otherwise returns the
     * stored flag. For example, stored ID "12" with hasInventory true gives true for "12" and
     * false for "13".
     */
    public boolean isHasInventory(String requestSkuId) {
        if (TextUtils.isEmpty(requestSkuId) || TextUtils.isEmpty(this.skuId)) {
            return false;
        }
        return requestSkuId.equals(this.skuId) ? this.hasInventory : false;
    }

    /**
     * @param hasInventory the hasInventory to set
     */
    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }

    /**
     * @param skuId the skuId to set
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
