/*
 * Pairs one SKU id with an in-stock flag; ProductSkuRealInventoryEntity carries lists of these.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SkuInventory extends ResponseBean {

    private static final long serialVersionUID = -4071291088046955399L;
    private String skuId;
    /**
     * Defaults to false, so an entry whose JSON lacks the key reads the same as an explicit false.
     */
    private boolean hasInventory;
    
    public String getSkuId() {
        return skuId;
    }
    public boolean isHasInventory() {
        return hasInventory;
    }
    public void setHasInventory(boolean hasInventory) {
        this.hasInventory = hasInventory;
    }
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
}
