/*
 * Serializable coupon record holding activity, batch and product codes and names, an amount and a
 * discount as BigDecimal, validity dates as strings, and a type, a state and several flags. Most
 * fields are private with accessors. couponTag, couponType, currentLaguageDisCount, deliveryFree,
 * discount, state and type are public, so they can also be written directly, bypassing their
 * setters. Activity code, batch code and state are read through methods with the obtain prefix
 * rather than get. No value is validated or normalised.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;
import java.math.BigDecimal;

public class CouponCodeData implements Serializable {
    public static final int REMEMBER_DATA = 789;
    /**
     * Serialized instances stay readable only while this value is unchanged; if it changes, older
     * serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7988985265281075003L;
    private String activityCode;
    /**
     * BigDecimal equality includes scale, so 2.0 and 2.00 are not equal under equals; use
     * compareTo to compare amounts or discounts.
     */
    private BigDecimal amount;
    private String batchCode;
    private String batchName;
    /**
     * The begin and end dates are kept as raw strings and are never parsed here.
     */
    private String beginDate;
    public String couponTag;
    /**
     * couponType and deliveryFree are Integer and can be null when absent, while the int fields
     * state and type default to 0.
     */
    public Integer couponType;
    public String currentLaguageDisCount;
    public Integer deliveryFree;
    public BigDecimal discount;
    private String endDate;
    private String sbomCode;
    private String sbomName;
    public int state;
    public int type;

    /**
     * Static accessor that returns the fixed serialVersionUID.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public String getBatchName() {
        return this.batchName;
    }

    public String getBeginDate() {
        return this.beginDate;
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

    public String getSbomCode() {
        return this.sbomCode;
    }

    public String getSbomName() {
        return this.sbomName;
    }

    public int getType() {
        return this.type;
    }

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

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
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

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public void setCurrentLaguageDisCount(String currentLaguageDisCount) {
        this.currentLaguageDisCount = currentLaguageDisCount;
    }

    public void setDeliveryFree(Integer deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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
