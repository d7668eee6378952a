/*
 * Describes one SKU: product id, SKU id, name and price, serializable and parsed from JSON with
 * unknown keys ignored.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendInfo implements Serializable{

    /**
     * Keep unchanged so previously serialized instances still read back.
     */
    private static final long serialVersionUID = 7167936327156620766L;
    // 产品id
    private int prdId;
    // skuid
    private int skuId;
    // 名称
    private String skuName;
    // 价格
    private String skuPrice;

    /**
     * Ids are ints, so a missing JSON value leaves them at 0; the price stays a string as
     * received.
     */
    public int getPrdId() {
        return prdId;
    }
    public int getSkuId() {
        return skuId;
    }
    public String getSkuName() {
        return skuName;
    }
    public String getSkuPrice() {
        return skuPrice;
    }
    public void setPrdId(int prdId) {
        this.prdId = prdId;
    }
    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
    public void setSkuName(String skuName) {
        this.skuName = skuName;
    } 
    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }
}
