/*
 * Serializable description of one gift item: gift and gift SKU identifiers, a SKU code, a product
 * name, an image path and a colour value. All are strings that stay null until set and are not
 * validated.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

public class GiftInfo implements Serializable {
    /**
     * A negative value is allowed; it only has to stay unchanged for previously serialized
     * instances to load.
     */
    private static final long serialVersionUID = -1988120755819171113L;

    private String colourValue;

    private String gifPrdName;

    private String giftId;

    private String giftSkuId;

    /**
     * Stored as given; nothing here resolves it into a full address or checks it.
     */
    private String imgPath;

    private String skuCode;

    public String getColourValue() {
        return colourValue;
    }

    public String getGifPrdName() {
        return gifPrdName;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftSkuId() {
        return giftSkuId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setColourValue(String colourValue) {
        this.colourValue = colourValue;
    }

    public void setGifPrdName(String gifPrdName) {
        this.gifPrdName = gifPrdName;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftSkuId(String giftSkuId) {
        this.giftSkuId = giftSkuId;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

}
