/*
 * Describes one coupon or promotion batch: codes, names, date range, amounts, discount, state and
 * display flags. Some fields are public and can be read directly as well as through their getters.
 * The class can be serialized, and its static getSerialVersionUID exposes the fixed serial id.
 */
package com.jallevio.client.framework.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponCodeData implements Serializable {
    /**
     * A public constant with a fixed value, defined here but not read by any code in this class.
     */
    public static final int REMEMBER_DATA = 789;
    private static final long serialVersionUID = -7988985265281075003L;
    private String activityCode;
    private String activityPromotionDesc;
    private String activityPromotionTag;
    /**
     * Kept as BigDecimal to hold an exact decimal value; null until set.
     */
    private BigDecimal amount;
    /**
     * Stored as a float but set only through an int, so a value such as 100 becomes 100.0f.
     */
    private float amtMin;
    private String batchCode;
    private String batchName;
    private String beginDate;
    private String brandCode;
    private boolean clickCoupon;
    private String couponPrice;
    /**
     * This and the following public fields can be assigned directly, which skips their setters.
     */
    public String couponTag;
    /**
     * Boxed Integer, null until set, unlike the int fields state and type, which default to 0.
     */
    public Integer couponType;
    public String currentLaguageDisCount;
    public Integer deliveryFree;
    public BigDecimal discount;
    /**
     * Held as a String like beginDate, so the class does no date parsing.
     */
    private String endDate;
    private boolean isCoupon;
    public String kind;
    private int label;
    private String sbomCode;
    private String sbomName;

    /**
     * Read through obtainState rather than a getState method; no setter exists, so it is set by
     * direct assignment only.
     */
    public int state;

    /**
     * Public with both a getter and a setter, so it can change by either route.
     */
    public int type;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getActivityPromotionDesc() {
        return this.activityPromotionDesc;
    }

    public String getActivityPromotionTag() {
        return this.activityPromotionTag;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public float getAmtMin() {
        return this.amtMin;
    }

    public String getBatchName() {
        return this.batchName;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public String getCouponPrice() {
        return this.couponPrice;
    }

    public String getCouponTag() {
        return this.couponTag;
    }

    public Integer getCouponType() {
        return this.couponType;
    }

    public String getCurrentLaguageDisCount() {
        return this.currentLaguageDisCount;
    }

    public Integer getDeliveryFree() {
        return this.deliveryFree;
    }

    public BigDecimal getDiscount() {
        return this.discount;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getKind() {
        return this.kind;
    }

    public int getLabel() {
        return this.label;
    }

    public String getSbomCode() {
        return this.sbomCode;
    }

    public String getSbomName() {
        return this.sbomName;
    }

    public int getType() {
        return this.type;
    }

    public boolean isClickCoupon() {
        return this.clickCoupon;
    }

    public boolean isCoupon() {
        return this.isCoupon;
    }

    /**
     * Read through obtain methods rather than get methods, unlike most fields.
     */
    public String obtainActivityCode() {
        return this.activityCode;
    }

    public String obtainBatchCode() {
        return this.batchCode;
    }

    public int obtainState() {
        return this.state;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityPromotionDesc(String activityPromotionDesc) {
        this.activityPromotionDesc = activityPromotionDesc;
    }

    public void setActivityPromotionTag(String activityPromotionTag) {
        this.activityPromotionTag = activityPromotionTag;
    }

    public void setAmount(BigDecimal bigDecimal) {
        this.amount = bigDecimal;
    }

    /**
     * Takes an int while getAmtMin returns a float, so fractional minimums cannot be set through
     * this method.
     */
    public void setAmtMin(int amtMin) {
        this.amtMin = (float) amtMin;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setClickCoupon(boolean clickCoupon) {
        this.clickCoupon = clickCoupon;
    }

    /**
     * Writes the isCoupon field, which isCoupon returns.
     */
    public void setCoupon(boolean isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public void setCouponType(Integer num) {
        this.couponType = num;
    }

    public void setCurrentLaguageDisCount(String currentLaguageDisCount) {
        this.currentLaguageDisCount = currentLaguageDisCount;
    }

    public void setDeliveryFree(Integer num) {
        this.deliveryFree = num;
    }

    public void setDiscount(BigDecimal bigDecimal) {
        this.discount = bigDecimal;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
