/*
 * Describes one recommended product for display: productId and skuCode, a name, a promotional
 * word, image data and two prices, all kept as Strings.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * RecommendPrdInfo：字段为调用方读写的服务端 JSON 字段
 */
public class RecommendPrdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The image is split into photoPath and photoName, with tagPhoto separate; no method joins
     * them, so callers build any full location themselves.
     */
    private String photoPath;

    private String photoName;

    /**
     * directionalPromoWord is null when it was never set.
     */
    private String directionalPromoWord;

    private String productId;

    private String name;

    private String skuCode;

    /**
     * price and orderPrice are Strings, so arithmetic or comparison needs parsing first, and text
     * such as an empty value will not parse as a number; nothing here says which of the two a
     * screen shows.
     */
    private String price;

    private String tagPhoto;

    private String orderPrice;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getDirectionalPromoWord() {
        return directionalPromoWord;
    }

    public void setDirectionalPromoWord(String directionalPromoWord) {
        this.directionalPromoWord = directionalPromoWord;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTagPhoto() {
        return tagPhoto;
    }

    public void setTagPhoto(String tagPhoto) {
        this.tagPhoto = tagPhoto;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }
}
