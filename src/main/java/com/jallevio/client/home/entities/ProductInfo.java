/*
 * Describes one product in a region: ids, name, picture and tag-picture URLs, description, current
 * and unit prices as strings, a status code, a display-price flag and a column index. RegionInfo
 * holds a list of these. RegionProduct writes itemColumn into an instance when it is built, so
 * that field can come from the layout rather than from the data.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.common.entities.ResponseBean;

public class ProductInfo extends ResponseBean {
    private static final long serialVersionUID = -6339687529029568180L;

    private String prdId;

    private String prdName;

    private String prdPicUrl;

    /**
     * Prices are strings and are shown as received; any arithmetic would first need them parsed.
     */
    private String prdCurrentPrice;

    private String prdDescription;

    private String tagPhotoUrl;

    /**
     * Set by the RegionProduct constructor to the column the product is laid out in, which
     * overwrites any value already present.
     */
    private int itemColumn;

    private int prdStatus;

    private String prdUnitPrice;

    private String skuId;

    /**
     * An int rather than a boolean; its values are not defined here, only stored and returned
     * through obtainIsDisplayPrice.
     */
    private int isDisplayPrice;

    public int getItemColumn() {
        return itemColumn;
    }

    public String getPrdId() {
        return prdId;
    }

    public int getPrdStatus() {
        return prdStatus;
    }

    public String getSkuId() {
        return skuId;
    }

    public int obtainIsDisplayPrice() {
        return isDisplayPrice;
    }

    public String obtainPrdCurrentPrice() {
        return prdCurrentPrice;
    }

    public String obtainPrdDescription() {
        return prdDescription;
    }

    public String obtainPrdName() {
        return prdName;
    }

    public String obtainPrdPicUrl() {
        return prdPicUrl;
    }

    public String obtainPrdUnitPrice() {
        return prdUnitPrice;
    }

    public String obtainTagPhotoUrl() {
        return tagPhotoUrl;
    }

    public void setIsDisplayPrice(int isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }

    public void setItemColumn(int itemColumn) {
        this.itemColumn = itemColumn;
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
