/*
 * Serializable SKU details: ids, name, price as a string, an optional SKU code and a service type.
 * It can be built empty and filled by setters, or built from skuId, name, price and product id.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class ExtendInfo implements Serializable {
    private static final long serialVersionUID = 7167936327156620766L;

    private long skuId;

    private long prdId;

    private String skuPrice;

    private String skuName;

    /**
     * Starts at 1 for every instance, since neither constructor sets it; only setServiceType
     * changes it.
     */
    private int serviceType = 1;

    private String skuCode;

    public ExtendInfo() {
        super();
    }

    /**
     * Name and price are adjacent String parameters, so swapping them compiles silently; skuCode
     * stays null.
     */
    public ExtendInfo(long skuId, String skuName, String skuPrice, long prdId) {
        super();
        this.skuId = skuId;
        this.skuName = skuName;
        this.skuPrice = skuPrice;
        this.prdId = prdId;
    }

    public long getPrdId() {
        return prdId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public long getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    /**
     * The service type is read through queryServiceType; there is no getServiceType to pair with
     * setServiceType.
     */
    public int queryServiceType() {
        return this.serviceType;
    }

    public void setPrdId(long prdId) {
        this.prdId = prdId;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

}
