/*
 * Carries one product's display data from a JSON response: ids, name, description, picture links,
 * a status and two prices. Prices stay as the strings received, while the display-price switch and
 * the status are ints.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown response keys are skipped rather than making the read fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductInfo extends ResponseBean {
    private static final long serialVersionUID = -6339687529029568180L;
    /**
     * Left at 0 when the response omits it, so callers cannot tell a missing value from a sent 0.
     */
    private int isDisplayPrice;
    /**
     * Both price fields are text, so their formatting is kept as received and no rounding happens
     * here; callers parse them before doing any arithmetic.
     */
    private String prdCurrentPrice;
    private String prdDescription;
    /**
     * prdId and skuId are strings here, while ShoppingCartInfo holds skuId as an Integer, so
     * passing ids between the two needs parsing.
     */
    private String prdId;
    private String prdName;
    private String prdPicUrl;
    private int prdStatus;
    private String prdUnitPrice;
    private String skuId;
    private String tagPhotoUrl;

    public int getIsDisplayPrice() {
        return this.isDisplayPrice;
    }

    public String getPrdCurrentPrice() {
        return this.prdCurrentPrice;
    }

    public String getPrdDescription() {
        return this.prdDescription;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public String getPrdName() {
        return this.prdName;
    }

    public String getPrdPicUrl() {
        return this.prdPicUrl;
    }

    public int getPrdStatus() {
        return this.prdStatus;
    }

    public String getPrdUnitPrice() {
        return this.prdUnitPrice;
    }

    public String getSkuId() {
        return this.skuId;
    }

    public String getTagPhotoUrl() {
        return this.tagPhotoUrl;
    }

    public void setIsDisplayPrice(int isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }

    public void setPrdCurrentPrice(String prdCurrentPrice) {
        this.prdCurrentPrice = prdCurrentPrice;
    }

    public void setPrdDescription(String prdDescription) {
        this.prdDescription = prdDescription;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }

    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }

    public void setPrdUnitPrice(String prdUnitPrice) {
        this.prdUnitPrice = prdUnitPrice;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }
}
