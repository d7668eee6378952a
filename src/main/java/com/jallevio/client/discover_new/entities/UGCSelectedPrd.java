/*
 * Plain holder pairing a product name with its SKU code, with getters and setters and no checks on
 * either value.
 */
package com.jallevio.client.discover_new.entities;

public class UGCSelectedPrd {
    private String prdName;

    private String skuCode;

    public String getPrdName() {
        return prdName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
