package com.jallevio.client.discovernew.entities;

/**
 * A product recommended in a UGC post, sent by sku code inside UGCContentDetail.
 */
public class UGCSelectedPrd {
    private String skuCode;

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
