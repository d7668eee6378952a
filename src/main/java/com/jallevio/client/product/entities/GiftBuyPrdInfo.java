/*
 * One product offered in a gift-purchase choice: product, SKU and sbom identifiers, a name and a
 * price as strings, an inventory flag held as text, and a checked state.
 */
package com.jallevio.client.product.entities;

public class GiftBuyPrdInfo {
    /**
     * Defaults to the text "false", not a boolean, so callers compare strings, and an unset
     * instance never reads null.
     */
    private String latestInventory = "false";

    private String prdId;

    /**
     * Price stays text, so arithmetic needs parsing.
     */
    private String price;

    private String sbomCode;

    private String sbomName;

    private String skuId;

    /**
     * False until set; it is written through initGiftChecked, as there is no setGiftChecked.
     */
    private boolean giftChecked;

    public String getLatestInventory() {
        return latestInventory;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getPrice() {
        return price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getSkuId() {
        return skuId;
    }

    public void initGiftChecked(boolean checked) {
        this.giftChecked = checked;
    }

    public boolean isGiftChecked() {
        return giftChecked;
    }

    public void setLatestInventory(String latestInventory) {
        this.latestInventory = latestInventory;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
