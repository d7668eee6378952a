/*
 * Pairs a SKU code with an inventory quantity. The quantity is an Integer rather than an int, so
 * it is null when unset, which is distinct from an explicit 0.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SkuInventoryReqVO：字段为调用方读写的服务端 JSON 字段
 */
public class SkuInventoryReqVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String skuCode;

    private Integer inventoryQty;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public Integer getInventoryQty() {
        return inventoryQty;
    }

    public void setInventoryQty(Integer inventoryQty) {
        this.inventoryQty = inventoryQty;
    }
}
