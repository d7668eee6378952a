/*
 * Gson-mapped bean of string fields describing one analytics event. Every field has a plain getter
 * and setter with no checks. Two fields carry @SerializedName, so Gson reads and writes them under
 * keys that differ from their Java names. The other fields use their own names as keys.
 */
package com.jallevio.client.product.entities;

import com.google.gson.annotations.SerializedName;

public class ExperienceHiAnalyticsBean {
    private String click;
    private String contentId;
    /**
     * Gson maps this field only to the key SKUCode, so JSON that spells it skuCode leaves the
     * field null when parsed.
     */
    @SerializedName(value = "SKUCode")
    private String skuCode;
    /**
     * Written and read under the capitalized key AccountIdOfContent rather than the field name.
     */
    @SerializedName(value = "AccountIdOfContent")
    private String accountIdOfContent;
    private String productId;
    /**
     * Stored as a String, so Gson writes a JSON string here and never a number, whatever the
     * caller formats into it.
     */
    private String minIndexExposed;
    private String orientation;
    /**
     * Also a String: callers convert any numeric position themselves before setting it.
     */
    private String index;
    private String way;
    private String origin;

    public String getClick() {
        return click;
    }

    public String getContentId() {
        return contentId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getAccountIdOfContent() {
        return accountIdOfContent;
    }

    public String getProductId() {
        return productId;
    }

    public String getMinIndexExposed() {
        return minIndexExposed;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getIndex() {
        return index;
    }

    public String getWay() {
        return way;
    }

    public String getOrigin() {
        return origin;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setAccountIdOfContent(String accountIdOfContent) {
        this.accountIdOfContent = accountIdOfContent;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setMinIndexExposed(String minIndexExposed) {
        this.minIndexExposed = minIndexExposed;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
