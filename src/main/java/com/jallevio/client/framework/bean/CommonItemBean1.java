package com.jallevio.client.framework.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品组中的商品.
 *
 */

public class CommonItemBean1 implements Serializable{

    /**
     * Changing this value makes instances serialized earlier fail to deserialize. A non-null
     * newTagPhoto is serialized along with the item, so its type must be serializable as well.
     */
    private static final long serialVersionUID = 3498351809034093708L;

    /**
     * 商品名称.
     */
    private String name;

    /**
     * 商品ID.
     */
    private String prdId;

    /**
     * skuId.
     */
    private String skuId;
    /**
     * skuCode.
     */
    private String skuCode;

    /**
     * This is a boxed Integer, so it stays null until set, and unboxing it to int would then
     * throw.
     */
    private Integer priceMode;

    private String tagPhotoUrl;

    private String prdPath;
    private TagPhoto newTagPhoto;

    /**
     * 价格.
     */
    private BigDecimal price;

    /**
     * 商品图片路径.
     */
    private String picUrl;

    /**
     * 是否有货.
     */
    private boolean isInventoryEnough;
    /**
     * 是否有单品活动.
     */
    private boolean prom;

    /**
     * 商品单品活动价.
     */
    private BigDecimal promPrice;
    /**
     * 商品单品活动标签.
     */
    private String promotionWord;

    /**
     * 商品状态.
     */
    private int prdStatus;

    /**
     * goodRate and scoreAverage are kept as strings, exactly as they are set, and are never parsed
     * here.
     */
    private String goodRate;                // 好评率

    private String scoreAverage;           // 平均分

    /**
     * This defaults to 0 when never set, which reads the same as an item with no reviews.
     */
    private int rateCount;              // 评价数
    /**
     * 获取prdId.
     * @return String
     */
    public String obtainPrdId() {
        // The obtain prefix, rather than get, means JavaBeans-style property discovery does not
        // see prdId or skuId as readable properties.
        return prdId;
    }

    /**
     * 获取skuId.
     * @return String
     */
    public String obtainSkuId() {
        return skuId;
    }

    /**
     * 获取skuCode.
     * @return String
     */
    public String getSkuCode() {
        return skuCode;
    }

    /**
     * 获取priceMode.
     * @return Integer
     */
    public Integer getPriceMode() {
        return priceMode;
    }

    /**
     * 获取tagPhotoUrl.
     * @return String
     */
    public String getTagPhotoUrl() {
        return tagPhotoUrl;
    }

    /**
     * 获取prdPath.
     * @return String
     */
    public String getPrdPath() {
        return prdPath;
    }

    /**
     * 获取newTagPhoto.
     * @return TagPhoto
     */
    public TagPhoto getNewTagPhoto() {
        return newTagPhoto;
    }

    /**
     * 获取price.
     * @return BigDecimal
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * 获取picUrl.
     * @return String
     */
    public String getPicUrl() {
        return picUrl;
    }

    /**
     * 获取isInventoryEnough.
     * @return boolean
     */
    public boolean isIsInventoryEnough() {
        return isInventoryEnough;
    }

    /**
     * 设置price.
     * @param price 价格
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * 设置picUrl.
     *
     * @param picUrl 商品图片地址
     */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 设置isInventoryEnough.
     *
     * @param inventoryEnough 是否有货
     */
    public void setIsInventoryEnough(boolean inventoryEnough) {
        isInventoryEnough = inventoryEnough;
    }


    /**
     * 设置prom.
     * @param prom 活动.
     */
    public void setProm(boolean prom) {
        this.prom = prom;
    }

    /**
     * 设置promPrice.
     * @param promPrice 活动价
     */
    public void setPromPrice(BigDecimal promPrice) {
        this.promPrice = promPrice;
    }

    /**
     * 设置promotionWord.
     *
     * @param promotionWord 活动描述
     */
    public void setPromotionWord(String promotionWord) {
        this.promotionWord = promotionWord;
    }

    /**
     * 设置prdId.
     * @param prdId 商品prdId
     */
    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * 设置skuId.
     * @param skuId 商品sku
     */
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * 设置skuCode.
     * @param skuCode String
     */
    public void setSkuode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * 设置priceMode.
     * @param priceMode 定价类型
     */
    public void setPriceMode(Integer priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * 设置tagPhotoUrl.
     * @param tagPhotoUrl 标签图片地址
     */
    public void setTagPhotoUrl(String tagPhotoUrl) {
        this.tagPhotoUrl = tagPhotoUrl;
    }

    /**
     * 设置prdPath.
     * @param prdPath prdPath
     */
    public void setPrdPath(String prdPath) {
        this.prdPath = prdPath;
    }

    /**
     * 设置newTagPhoto
     *
     * @param tagPhoto 标签
     */
    public void setNewTagPhoto(TagPhoto tagPhoto) {
        this.newTagPhoto = tagPhoto;
    }

    /**
     * All fields start as null, false or 0 until their setters are called.
     */
    public CommonItemBean1() {}

    /**
     * 获取prom.
     * @return boolean
     */
    public boolean isProm() {
        return prom;
    }

    /**
     * 获取promPrice.
     * @return BigDecimal
     */

    public BigDecimal getPromPrice() {
        return promPrice;
    }

    /**
     * 获取promotionWord.
     * @return String
     */
    public String getPromotionWord() {
        return promotionWord;
    }

    /**
     * 获取name.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * 设置name.
     *
     * @param name 商品名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setGoodRate
     *
     * @param goodRate goodRate
     */
    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    /**
     * getGoodRate
     *
     * @return String
     */
    public String getGoodRate() {
        return goodRate;
    }

    /**
     *设置平均分
     * @param scoreAverage 平均分
     */
    public void setScoreAverage(String scoreAverage) {
        this.scoreAverage = scoreAverage;
    }

    /**
     * 获取平均分
     * @return String
     */
    public String getScoreAverage() {
        return scoreAverage;
    }

    /**
     *设置评价数
     * @param rateCount 评价数
     */
    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
    }

    /**
     * 获取评价数
     * @return int
     */
    public int getRateCount() {
        return rateCount;
    }

    public int getPrdStatus() {
        return prdStatus;
    }

    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }
}
