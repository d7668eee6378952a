/*
 * Holds a recommended product's display data, mostly as strings, plus two derived views.
 * getPromoLabels turns activityPromInfoList into a list of non-blank promotion words and caches it
 * in mLabels on the first call, so later calls return that same list; isOutofStick combines
 * buttonMode with the isInv flag. Because the cache is built once, the promotion list should be
 * set before the first getPromoLabels call. The class is Serializable and mLabels is an ordinary
 * field, so a built label list is serialized along with the rest.
 */
package com.jallevio.client.framework.bean;

import com.jallevio.client.framework.utils.BaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情推荐产品
 *
 */
public class PrdRecommendDetailEntity implements Serializable {
    /**
     * Fixed serialization version id; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 8420092490570759826L;
    private int order;
    /**
     * Plain ints that default to 0 when never set; nothing in this class reads them.
     */
    private int priceLabel;
    private int priceMode;
    /**
     * Starts at 1, so an entity whose data never sets isInv is not reported as out of stock by
     * isOutofStick.
     */
    private int isInv = 1;// 默认不缺货
    private String briefName;
    private String productId;
    /**
     * Accessed through getSid and setSid, whose names differ in case from this field.
     */
    private String sId;
    private String skuCode;
    private String buttonMode;
    private String displayTags;
    private String photoName;
    private String photoPath;
    /**
     * price and promoPrice are kept as text; this class never parses or compares them.
     */
    private String price;
    private String promoPrice;
    private String mobileVideoPath;
    private String promotionInfo;
    private String ruleId;
    private String skuName;
    /**
     * Stored as text with no color parsing or check.
     */
    private String tagBgColor;
    private String tagPhotoName;
    private String tagPhotoPath;
    private String webVideoPath;
    private String picture3DPath;
    private String name;

    private int remarkNumber;
    /**
     * goodRate and score are floats with no range check; nothing here limits them to any scale.
     */
    private float goodRate;
    private int skuCount;

    /**
     * Begin and end times are raw strings; nothing here parses them or checks that begin precedes
     * end.
     */
    private String activeBeginTime;
    private String activeEndTime;
    private String productPageType;
    private float score;
    /**
     * Source for getPromoLabels; only each element's promotion words are read from it.
     */
    private List<ActivityPromInfoListBean> activityPromInfoList;
    /**
     * Lazily built cache for getPromoLabels; null means not built yet, while an empty list means
     * built with no labels.
     */
    private List<String> mLabels;

    /**
     * 获取促销标签
     *
     * @return List<String>
     */
    public List<String> getPromoLabels() {
        // Returns the cached list as is, even if activityPromInfoList has changed since it was
        // built.
        if (mLabels != null) {
            return mLabels;
        }
        // Created before the empty check, so an empty or missing source also leaves a cached empty
        // list and later calls skip the work.
        mLabels = new ArrayList<String>();
        // The loop below calls size() with no null check of its own, so it depends on this guard
        // for a null list.
        if (BaseUtils.isListEmpty(activityPromInfoList)) {
            return mLabels;
        }

        // Keeps source order and does not remove duplicates, e.g. entries with words X, Y, X yield
        // labels X, Y, X.
        for (int i = 0; i < activityPromInfoList.size(); i++) {
            ActivityPromInfoListBean promInfo = activityPromInfoList.get(i);
            // Entries whose words BaseUtils.isBlankString reports as blank are skipped, so the
            // label list can be shorter than activityPromInfoList.
            if (!BaseUtils.isBlankString(promInfo.getPromotionWords())) {
                mLabels.add(promInfo.getPromotionWords());
            }

        }

        // The caller receives the cached list itself, so adding to or removing from it changes
        // what later calls return.
        return mLabels;
    }

    /**
     * isOutofStick
     *
     * @return boolean
     */
    public boolean isOutofStick() {
        // True only when buttonMode is one of the codes 1, 10 or 23 and isInv is 0; e.g.
        // buttonMode 10 with isInv 0 gives true, buttonMode 10 with isInv 1 gives false, and a
        // null buttonMode gives false because equals is called on the constants.
        return ("1".equals(buttonMode) || "10".equals(buttonMode) || "23".equals(buttonMode)) && isInv == 0;
    }

    /**
     * getActiveBeginTime
     *
     * @return String
     */
    public String getActiveBeginTime() {
        return activeBeginTime;
    }

    /**
     * getActiveEndTime
     *
     * @return String
     */
    public String getActiveEndTime() {
        return activeEndTime;
    }

    /**
     * getActivityPromInfoList
     *
     * @return List<ActivityPromInfoListBean>
     */
    public List<ActivityPromInfoListBean> getActivityPromInfoList() {
        return activityPromInfoList;
    }

    /**
     * getBriefName
     *
     * @return String
     */
    public String getBriefName() {
        return briefName;
    }

    /**
     * getButtonMode
     *
     * @return String
     */
    public String getButtonMode() {
        return buttonMode;
    }

    /**
     * getDisplayTags
     *
     * @return String
     */
    public String getDisplayTags() {
        return displayTags;
    }

    /**
     * getGoodRate
     *
     * @return float
     */
    public float getGoodRate() {
        return goodRate;
    }

    /**
     * getIsInv
     *
     * @return int
     */
    public int getIsInv() {
        return isInv;
    }

    /**
     * getMobileVideoPath
     *
     * @return String
     */
    public String getMobileVideoPath() {
        return mobileVideoPath;
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * getOrder
     *
     * @return int
     */
    public int getOrder() {
        return order;
    }

    /**
     * getPhotoName
     *
     * @return String
     */
    public String getPhotoName() {
        return photoName;
    }

    /**
     * getPhotoPath
     *
     * @return String
     */
    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * getPicture3DPath
     *
     * @return String
     */
    public String getPicture3DPath() {
        return picture3DPath;
    }

    /**
     * getPrice
     *
     * @return String
     */
    public String getPrice() {
        return price;
    }

    /**
     * getPriceLabel
     *
     * @return int
     */
    public int getPriceLabel() {
        return priceLabel;
    }

    /**
     * getPriceMode
     *
     * @return int
     */
    public int getPriceMode() {
        return priceMode;
    }

    /**
     * getProductId
     *
     * @return String
     */
    public String getProductId() {
        return productId;
    }

    /**
     * getProductPageType
     *
     * @return String
     */
    public String getProductPageType() {
        return productPageType;
    }

    /**
     * getPromoPrice
     *
     * @return String
     */
    public String getPromoPrice() {
        return promoPrice;
    }

    /**
     * getPromotionInfo
     *
     * @return String
     */
    public String getPromotionInfo() {
        return promotionInfo;
    }

    /**
     * getRemarkNumber
     *
     * @return int
     */
    public int getRemarkNumber() {
        return remarkNumber;
    }

    /**
     * getRuleId
     *
     * @return String
     */
    public String getRuleId() {
        return ruleId;
    }

    /**
     * getScore
     *
     * @return float
     */
    public float getScore() {
        return score;
    }

    /**
     * getSid
     *
     * @return String
     */
    public String getSid() {
        return sId;
    }

    /**
     * getSkuCode
     *
     * @return String
     */
    public String getSkuCode() {
        return skuCode;
    }

    /**
     * getSkuCount
     *
     * @return int
     */
    public int getSkuCount() {
        return skuCount;
    }


    /**
     * getSkuName
     *
     * @return String
     */
    public String getSkuName() {
        return skuName;
    }

    /**
     * getTagBgColor
     *
     * @return String
     */
    public String getTagBgColor() {
        return tagBgColor;
    }

    /**
     * getTagPhotoName
     *
     * @return String
     */
    public String getTagPhotoName() {
        return tagPhotoName;
    }

    /**
     * getTagPhotoPath
     *
     * @return String
     */
    public String getTagPhotoPath() {
        return tagPhotoPath;
    }

    /**
     * getWebVideoPath
     *
     * @return String
     */
    public String getWebVideoPath() {
        return webVideoPath;
    }

    /**
     * setActiveBeginTime
     *
     * @param activeBeginTime
     */
    public void setActiveBeginTime(String activeBeginTime) {
        this.activeBeginTime = activeBeginTime;
    }

    /**
     * setActiveEndTime
     *
     * @param activeEndTime
     */
    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    /**
     * setActivityPromInfoList
     *
     * @param activityPromInfoList
     */
    public void setActivityPromInfoList(List<ActivityPromInfoListBean> activityPromInfoList) {
        // Replacing the list after getPromoLabels has run leaves mLabels untouched, so labels keep
        // reflecting the list seen on that first call.
        this.activityPromInfoList = activityPromInfoList;
    }

    /**
     * setBriefName
     *
     * @param briefName
     */
    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    /**
     * setButtonMode
     *
     * @param buttonMode
     */
    public void setButtonMode(String buttonMode) {
        // Together with isInv, decides isOutofStick; codes are compared as exact strings, so a
        // value such as " 10" with a space does not match.
        this.buttonMode = buttonMode;
    }

    /**
     * setDisplayTags
     *
     * @param displayTags
     */
    public void setDisplayTags(String displayTags) {
        this.displayTags = displayTags;
    }

    /**
     * setGoodRate
     *
     * @param goodRate
     */
    public void setGoodRate(float goodRate) {
        this.goodRate = goodRate;
    }

    /**
     * setIsInv
     *
     * @param isInv
     */
    public void setIsInv(int isInv) {
        // Only the value 0 counts as out of stock in isOutofStick; any other value, including
        // negatives, does not.
        this.isInv = isInv;
    }

    /**
     * setMobileVideoPath
     *
     * @param mobileVideoPath
     */
    public void setMobileVideoPath(String mobileVideoPath) {
        this.mobileVideoPath = mobileVideoPath;
    }

    /**
     * setName
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setOrder
     *
     * @param order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * setPhotoName
     *
     * @param photoName
     */
    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    /**
     * setPhotoPath
     *
     * @param photoPath
     */
    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * setPicture3DPath
     *
     * @param picture3DPath
     */
    public void setPicture3DPath(String picture3DPath) {
        this.picture3DPath = picture3DPath;
    }

    /**
     * setPrice
     *
     * @param price
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * setPriceLabel
     *
     * @param priceLabel
     */
    public void setPriceLabel(int priceLabel) {
        this.priceLabel = priceLabel;
    }

    /**
     * setPriceMode
     *
     * @param priceMode
     */
    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * setProductId
     *
     * @param productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * setProductPageType
     *
     * @param productPageType
     */
    public void setProductPageType(String productPageType) {
        this.productPageType = productPageType;
    }

    /**
     * setPromoPrice
     *
     * @param promoPrice
     */
    public void setPromoPrice(String promoPrice) {
        this.promoPrice = promoPrice;
    }

    /**
     * setPromotionInfo
     *
     * @param promotionInfo
     */
    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    /**
     * setRemarkNumber
     *
     * @param remarkNumber
     */
    public void setRemarkNumber(int remarkNumber) {
        this.remarkNumber = remarkNumber;
    }

    /**
     * setRuleId
     *
     * @param ruleId
     */
    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * setScore
     *
     * @param score
     */
    public void setScore(float score) {
        this.score = score;
    }

    /**
     * setSid
     *
     * @param sId
     */
    public void setSid(String sId) {
        this.sId = sId;
    }

    /**
     * setSkuCode
     *
     * @param skuCode
     */
    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    /**
     * setSkuCount
     *
     * @param skuCount
     */
    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    /**
     * setSkuName
     *
     * @param skuName
     */
    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * setTagBgColor
     *
     * @param tagBgColor
     */
    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    /**
     * setTagPhotoName
     *
     * @param tagPhotoName
     */
    public void setTagPhotoName(String tagPhotoName) {
        this.tagPhotoName = tagPhotoName;
    }

    /**
     * setTagPhotoPath
     *
     * @param tagPhotoPath
     */
    public void setTagPhotoPath(String tagPhotoPath) {
        this.tagPhotoPath = tagPhotoPath;
    }

    /**
     * setWebVideoPath
     *
     * @param webVideoPath
     */
    public void setWebVideoPath(String webVideoPath) {
        this.webVideoPath = webVideoPath;
    }
}
