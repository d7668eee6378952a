/*
 * Serializable product record built through a thirteen-argument constructor, which leaves ruleId
 * and sid for their setters. Getters and setters pass values through unchanged except
 * getPhotoPath, which runs the stored path through BaseImageUtils.withRootPath on every read. A
 * value written with setPhotoPath and the value read back can therefore differ.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

import com.jallevio.client.framework.utils.BaseImageUtils;

public class DiscoverProductDetail implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances load again as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 3342527395611107576L;
    private long productId;
    private String skuCode;
    private String skuName;
    private String name;
    private String briefName;
    private String photoName;
    private int priceMode;
    private double price;
    /**
     * Boxed Double, so it can be null. Unboxing getPromoPrice() into a double when it is null
     * throws NullPointerException, unlike price, which is a primitive defaulting to 0.0.
     */
    private Double promoPrice;
    private String photoPath;
    private String promotionInfo;
    private int remarkNumber;
    private String goodRate;
    /**
     * ruleId and sid are not constructor parameters and stay null until setRuleId or setSid is
     * called.
     */
    private String ruleId;
    private String sid;

    /**
     * photoName and photoPath are adjacent String parameters placed before priceMode. Swapping
     * them at a call site still compiles and silently stores each value in the wrong field, so the
     * argument order must match this list exactly.
     */
    public DiscoverProductDetail(long productId, String skuCode, String skuName, String name,
                                 String briefName, String photoName, String photoPath, int priceMode,
                                 double price, Double promoPrice, String promotionInfo,
                                 int remarkNumber, String goodRate) {
        super();
        this.productId = productId;
        this.skuCode = skuCode;
        this.skuName = skuName;
        this.name = name;
        this.briefName = briefName;
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.priceMode = priceMode;
        // A primitive double holds any price, including negatives; nothing here checks the value
        // or relates it to priceMode or promoPrice.
        this.price = price;
        this.promoPrice = promoPrice;
        this.promotionInfo = promotionInfo;
        this.remarkNumber = remarkNumber;
        this.goodRate = goodRate;
    }

    public String getBriefName() {
        return briefName;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public String getName() {
        return name;
    }

    public String getPhotoName() {
        return photoName;
    }

    /**
     * Returns the output of BaseImageUtils.withRootPath, not the stored string. Passing this result
     * back into setPhotoPath makes the next read run withRootPath on an already resolved path.
     */
    public String getPhotoPath() {
        return BaseImageUtils.withRootPath(photoPath);
    }

    public double getPrice() {
        return price;
    }

    public int getPriceMode() {
        return priceMode;
    }

    public long getProductId() {
        return productId;
    }

    public Double getPromoPrice() {
        return promoPrice;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public int getRemarkNumber() {
        return remarkNumber;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getSid() {
        return sid;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    /**
     * Stores the raw string; root-path resolution happens only when getPhotoPath reads it.
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setPromoPrice(Double promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public void setRemarkNumber(int remarkNumber) {
        this.remarkNumber = remarkNumber;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

}
