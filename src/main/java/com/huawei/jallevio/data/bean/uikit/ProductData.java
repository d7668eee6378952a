/*
 * Holds one product's display data: ids and name, image links, current and original prices as
 * BigDecimal, and promotion, review, tag and photo fields. It also holds flags for which badges
 * and icons appear. Every member is a field with a get/set pair and no logic, so values stay
 * exactly as set. Boolean flags start false except isShowReviewInfo, which starts true.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.math.BigDecimal;
import java.util.Map;

public class ProductData extends BaseUIData {

    /**
     * 按钮模式0：立即购买
     * 1：自定义 楼层按钮挂靠，可能含有跳转或者其他特定功能
     */
    private int buttonMode;

    /**
     * Stored as given. Unlike buttonMode, whose comment lists 0 and 1, this class defines or
     * checks no values for it.
     */
    private int priceMode;

    /**
     * Product id and SKU code are independent strings; neither is derived from the other here.
     */
    private String prdId;

    private String skuCode;

    /**
     * Name and image link are plain strings, and nothing here checks them for empty values.
     */
    private String prdName;

    private String prdImgUrl;

    /**
     * Prices use BigDecimal so decimal amounts keep exact values; each stays null until set.
     */
    private BigDecimal currentPrice;

    private BigDecimal originPrice;

    /**
     * The promotion flag and the promotion text are set separately, so the flag may be true while
     * the text is null.
     */
    private boolean showPromotion;

    private String prdPromotion;

    private String actionUrl;

    /**
     * Review count is a BigDecimal, while the good-review rate beside it is a string.
     */
    private BigDecimal reviewCount;

    private String goodReviewRate;

    /**
     * Tag name, colour and path are separate strings; bgColor and tagBgColor are two distinct
     * colour fields.
     */
    private String tagName;

    private String bgColor;

    private String tagPath;

    /**
     * Defaults to false until setShowSoldOutTag is called.
     */
    private boolean showSoldOutTag;

    /**
     * An int setting kept as given; this class does not interpret its values.
     */
    private int priceEndWithQi;

    private String scenesImgUrl;

    private String backgroundImgUrl;

    private String photoName;

    private String photoPath;

    private String displayTags;

    /**
     * Starts true, so isShowReviewInfo returns true until setShowReviewInfo(false) is called; the
     * setter drops the is prefix.
     */
    private boolean isShowReviewInfo = true;

    /**
     * 此商品在大数据上报中的sID
     */
    private String sID;

    private String ruleId;

    /**
     * 商品是否显示“更多”标签
     */
    private boolean showMoreTag;

    /**
     * A free-form price string held alongside the BigDecimal prices; the class does not compare or
     * reconcile them.
     */
    private String customPrice;

    /**
     * 自定义图标的背景色
     */
    private String tagBgColor;

    /**
     * Defaults to false, and setting it changes no other field here.
     */
    private boolean customImage;

    /**
     * Maps string keys to string WEBP paths; the map given to the setter is stored and returned as
     * is.
     */
    private Map<String, String> displayPhotoWebpPathMap;

    /**
     * 是否显示推荐 商品底部的 加入购物车图标.
     */
    private boolean showCartIcon;

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getPrdImgUrl() {
        return prdImgUrl;
    }

    public void setPrdImgUrl(String prdImgUrl) {
        this.prdImgUrl = prdImgUrl;
    }

    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(BigDecimal currentPrice) {
        this.currentPrice = currentPrice;
    }

    public BigDecimal getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(BigDecimal originPrice) {
        this.originPrice = originPrice;
    }

    public boolean isShowPromotion() {
        return showPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        this.showPromotion = showPromotion;
    }

    public String getPrdPromotion() {
        return prdPromotion;
    }

    public void setPrdPromotion(String prdPromotion) {
        this.prdPromotion = prdPromotion;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public BigDecimal getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(BigDecimal reviewCount) {
        this.reviewCount = reviewCount;
    }

    public String getGoodReviewRate() {
        return goodReviewRate;
    }

    public void setGoodReviewRate(String goodReviewRate) {
        this.goodReviewRate = goodReviewRate;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTagPath() {
        return tagPath;
    }

    public void setTagPath(String tagPath) {
        this.tagPath = tagPath;
    }

    public boolean isShowSoldOutTag() {
        return showSoldOutTag;
    }

    public void setShowSoldOutTag(boolean showSoldOutTag) {
        this.showSoldOutTag = showSoldOutTag;
    }

    public int getPriceEndWithQi() {
        return priceEndWithQi;
    }

    public void setPriceEndWithQi(int priceEndWithQi) {
        this.priceEndWithQi = priceEndWithQi;
    }

    public String getScenesImgUrl() {
        return scenesImgUrl;
    }

    public void setScenesImgUrl(String scenesImgUrl) {
        this.scenesImgUrl = scenesImgUrl;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getDisplayTags() {
        return displayTags;
    }

    public void setDisplayTags(String displayTags) {
        this.displayTags = displayTags;
    }

    public boolean isShowReviewInfo() {
        return isShowReviewInfo;
    }

    public void setShowReviewInfo(boolean showReviewInfo) {
        isShowReviewInfo = showReviewInfo;
    }

    /**
     * The sID field is exposed as getSid and setSid, as in PicAndDoubleTextData.
     */
    public String getSid() {
        return sID;
    }

    public void setSid(String sID) {
        this.sID = sID;
    }
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public boolean isShowMoreTag() {
        return showMoreTag;
    }

    public void setShowMoreTag(boolean showMoreTag) {
        this.showMoreTag = showMoreTag;
    }

    public String getCustomPrice() {
        return customPrice;
    }

    public void setCustomPrice(String customPrice) {
        this.customPrice = customPrice;
    }

    /**
     * Returns the int set by setButtonMode, or 0 on a new object.
     */
    public int getButtonMode() {
        return buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public boolean isCustomImage() {
        return customImage;
    }

    public void setCustomImage(boolean customImage) {
        this.customImage = customImage;
    }

    public Map<String, String> getDisplayPhotoWebpPathMap() {
        return displayPhotoWebpPathMap;
    }

    public void setDisplayPhotoWebpPathMap(Map<String, String> displayPhotoWebpPathMap) {
        this.displayPhotoWebpPathMap = displayPhotoWebpPathMap;
    }

    public boolean isShowCartIcon() {
        return showCartIcon;
    }

    public void setShowCartIcon(boolean showCartIcon) {
        this.showCartIcon = showCartIcon;
    }

    /**
     * Returns the int stored by setPriceMode, or 0 when it was never set.
     */
    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }
}
