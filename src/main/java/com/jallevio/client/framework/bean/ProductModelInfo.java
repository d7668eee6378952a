/*
 * Holds one product's listing data, prices, stock, promotion labels, tag image and rating figures
 * as a serializable bean, read and written through plain getters and setters. Its one piece of
 * logic, isOutOfStick, combines the stored buttonMode code and isInv stock flag with start, end
 * and server times passed in by the caller, and picks a status code from 0 to 3. No field is
 * checked on assignment, so any reference or boxed number may be null. dataType starts at 1 and
 * selected at false; every other field starts at the Java default.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;
import java.util.List;

import unnamed.LogManager;

/**
 * 商品信息类
 *
 */
public class ProductModelInfo implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4735094665411889260L;

    /**
     * 价格标签.
     */
    private Integer priceLabel;

    /**
     * 商品ID
     */
    private Long productId;

    /**
     * 商品名称
     */
    private String name;

    /**
     * sku名称
     */
    private String skuName;

    /**
     * 图片路径
     */
    private String photoPath;

    /**
     * 商品现价
     */
    private Float price;

    /**
     * 商品原价
     */
    private Float priceAccurate;

    /**
     * 活动促销价
     */
    private Float promoPrice;

    /**
     * 商品是否有货
     */
    private Integer isInv;

    /**
     *促销信息列表
     */
    private List<String> promoLabels;

    /**
     *规格数量
     */
    private int skuCount;

    /**
     *规格编码
     */
    private String skuCode;

    /**
     * 活动开始时间
     */
    private String activeBeginTime;

    /**
     * 活动结束时间
     */
    private String activeEndTime;

    /**
     *图片名称
     */
    private String photoName;

    /**
     *商品类型
     */
    private int dataType = 1;

    /**
     * 当前选择状态
     */
    private boolean selected = false;

    /**
     * 标签图
     */
    private TagPhoto newTagPhoto;

    /**
     * 标签图路径
     */
    private String tagPhotoPath;

    /**
     * 标签图名称
     */
    private String tagPhotoName;

    /**
     * 商品库存
     */
    private Integer inventoryQty;

    /**
     * 营销标签样式
     */
    private Integer priceMode;

    /**
     * 品牌名称
     */
    private String briefName;

    /**
     * 商品的好评率
     */
    private String goodRate;

    /**
     * 评论数量
     */
    private int rateCount;

    /**
     * Status code that isOutOfStick reads as text: "22", "25", "8", "1", "10" and "23" each select
     * a branch there, and null or any other value leads to 0.
     */
    private String buttonMode;

    private String productPageType;

    private List<PrdRecommendDetailEntity> productDetailList;

    private String promotionInfo;


    /**
     * @return 判断当前商品是否存在售罄（非固定机制，已约/立即购买）
     */
    public int isOutOfStick(long startTime, long endTime, long serverTime) {
        // Checked first, so for buttonMode "25" an in-window serverTime returns 1 before the
        // pre-start test below. The window includes startTime and excludes endTime: with start
        // 1000 and end 2000, server 1000 or 1999 gives 1, but server 2000 does not.
        if ((("22".equals(buttonMode) || "25".equals(buttonMode)) && (serverTime >= startTime && serverTime < endTime))) {
            return 1;//已约
        }
        // Reached only when the first test failed. For "25" with start 1000 and server 500 this
        // returns 2, while server 2500 (past the end) falls through, because "25" is not in the
        // stock check below, and ends at 0.
        if (("8".equals(buttonMode) || "25".equals(buttonMode)) && serverTime < startTime) {//立即购买
            return 2;
        }
        // Only these three codes consult stock, and for them the times are ignored.
        if ("1".equals(buttonMode) || "10".equals(buttonMode) || "23".equals(buttonMode)) {
            // The null test comes first because comparing a null Integer with 0 unboxes it and
            // throws NullPointerException; a null or nonzero isInv leaves the result at 0.
            if (isInv != null && isInv == 0) {//售罄
                return 3;
            }
        }
        LogManager.Logger.log("", "");
        // Default when no branch matched, including a null buttonMode, since each comparison calls
        // equals on the literal.
        return 0;
    }

    public String getActiveBeginTime() {
        return activeBeginTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public String getBriefName() {
        return briefName;
    }

    public String getButtonMode() {
        return buttonMode;
    }

    /**
     * Returns 1 unless setDataType was called.
     */
    public int getDataType() {
        return dataType;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public Integer getInventoryQty() {
        return inventoryQty;
    }

    public String getName() {
        return name;
    }

    public TagPhoto getNewTagPhoto() {
        return newTagPhoto;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public Float getPrice() {
        return price;
    }

    public Float getPriceAccurate() {
        return priceAccurate;
    }

    public Integer getPriceLabel() {
        return priceLabel;
    }

    public Integer getPriceMode() {
        return priceMode;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductPageType() {
        return productPageType;
    }

    public List<String> getPromoLabels() {
        return promoLabels;
    }

    public Float getPromoPrice() {
        return promoPrice;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public int getRateCount() {
        return rateCount;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getTagPhotoName() {
        return tagPhotoName;
    }

    public String getTagPhotoPath() {
        return tagPhotoPath;
    }

    /**
     * Returns the boxed stock flag, possibly null; despite the is-prefix it is not a boolean, and
     * its setter is setIsInv.
     */
    public Integer isInv() {
        return isInv;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActiveBeginTime(String activeBeginTime) {
        this.activeBeginTime = activeBeginTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public void setButtonMode(String buttonMode) {
        this.buttonMode = buttonMode;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public void setInventoryQty(Integer inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public void setIsInv(Integer isInv) {
        this.isInv = isInv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewTagPhoto(TagPhoto newTagPhoto) {
        this.newTagPhoto = newTagPhoto;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setPriceAccurate(Float priceAccurate) {
        this.priceAccurate = priceAccurate;
    }

    public void setPriceLabel(Integer priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setPriceMode(Integer priceMode) {
        this.priceMode = priceMode;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductPageType(String productPageType) {
        this.productPageType = productPageType;
    }

    /**
     * Stores the list reference given, so later changes to that list show here.
     */
    public void setPromoLabels(List<String> promoLabels) {
        this.promoLabels = promoLabels;
    }

    public void setPromoPrice(Float promoPrice) {
        this.promoPrice = promoPrice;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public void setRateCount(int rateCount) {
        this.rateCount = rateCount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setTagPhotoName(String tagPhotoName) {
        this.tagPhotoName = tagPhotoName;
    }

    public void setTagPhotoPath(String tagPhotoPath) {
        this.tagPhotoPath = tagPhotoPath;
    }
}
