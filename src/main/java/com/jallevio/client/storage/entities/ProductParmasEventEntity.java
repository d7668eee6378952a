/*
 * Pairs a SKU id with a SpecificationsCollection, both set and read through plain accessors.
 */
package com.jallevio.client.storage.entities;

public class ProductParmasEventEntity extends ResponseBean {
    private static final long serialVersionUID = 1836024528609067827L;
    private String skuId;
    /**
     * The bean property takes its name from the accessors, so it is spelled
     * specificationsCollenction, and any JSON key bound to it must use that spelling.
     */
    private SpecificationsCollection specificationsCollenction;

    public String getSkuId() {
        return this.skuId;
    }

    public SpecificationsCollection getSpecificationsCollenction() {
        return this.specificationsCollenction;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSpecificationsCollenction(
            SpecificationsCollection specificationsCollenction) {
        this.specificationsCollenction = specificationsCollenction;
    }

}
