/*
 * Holds one coupon record from the coupon query response, as a list element of
 * QueryCouponInfoByCodesResp. Gson fills the private fields straight from the response JSON, so
 * renaming a field changes which key it reads. Dates, amount and discount stay raw strings with no
 * parsing or checks, and each accessor only reads or replaces one field reference.
 */
package com.jallevio.client.coupon.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing a field makes older serialized instances unreadable.
 */
public class CouponInfo implements Serializable{

    private String couponCode;
    /**
     * Boxed Long stays null when the JSON omits it, so unboxing the getter result into a long
     * would throw a NullPointerException.
     */
    private Long batchId;
    private String batchCode;
    private String kind;
    private String couponName;
    private String couponDes;
    private String ruleType;
    private String applySbomCode;
    /**
     * Kept as the raw text from the response; nothing here checks its format or that it comes
     * before endDate.
     */
    private String beginDate;
    private String endDate;
    /**
     * A string rather than a number, so any arithmetic needs the caller to parse it and handle
     * text that does not parse.
     */
    private String amount;
    private String state;
    private String discount;
    /**
     * Primitive int defaults to 0 when the key is missing, so a missing value and an explicit 0
     * look the same to callers.
     */
    private int deliveryFree;

    public String getAmount() {
        return amount;
    }

    public String getApplySbomCode() {
        return applySbomCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public Long getBatchId() {
        return batchId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getDeliveryFree() {
        return deliveryFree;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getKind() {
        return kind;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getState() {
        return state;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApplySbomCode(String applySbomCode) {
        this.applySbomCode = applySbomCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDeliveryFree(int deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Null fields print as the text null inside quotes, e.g. couponName='null', so a log line
        // cannot tell a null from that literal string.
        return "CouponInfo{" +
                "couponCode='" + couponCode + '\'' +
                ", batchId=" + batchId +
                ", batchCode='" + batchCode + '\'' +
                ", kind='" + kind + '\'' +
                ", couponName='" + couponName + '\'' +
                ", couponDes='" + couponDes + '\'' +
                ", ruleType='" + ruleType + '\'' +
                ", applySbomCode='" + applySbomCode + '\'' +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", amount='" + amount + '\'' +
                ", state='" + state + '\'' +
                ", discount='" + discount + '\'' +
                ", deliveryFree=" + deliveryFree +
                '}';
    }
}
