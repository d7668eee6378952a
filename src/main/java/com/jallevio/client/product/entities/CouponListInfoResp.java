/*
 * Carries the data of one coupon entry as plain fields with getters and setters, and does no
 * checking or conversion of its own. Amount-type values are split between types: amount, amtMin
 * and discount are doubles, while deductionAmount is a String. The begin and end dates are also
 * Strings, so any parsing or comparison is left to callers. Two boolean flags start with set
 * values, and callers see those until a setter changes them.
 */
package com.jallevio.client.product.entities;

public class CouponListInfoResp {
    private double amount;
    private double amtMin;
    /**
     * False until setCoupondesmax is called. Its getter is isCoupondesmax.
     */
    private boolean isCoupondesmax = false;
    /**
     * Starts true, unlike the other flag, so a new entry reports isIsshow() as true until
     * setIsshow(false) is called.
     */
    private boolean isshow = true;
    private String batchCode;
    /**
     * A primitive long, so an entry whose id was never set reports 0 rather than null.
     */
    private long batchId;
    /**
     * Dates are raw Strings with no format enforced here, so any check of validity or order
     * belongs to the caller.
     */
    private String beginDate;
    private String brandCode;
    private String couponCode;
    private String couponDes;
    private String couponName;
    /**
     * A String, unlike the double amount fields, so it needs parsing before it can be used in
     * arithmetic.
     */
    private String deductionAmount;
    private String deliveryFree;
    /**
     * A primitive double that reads 0.0 when never set. Nothing here checks its range.
     */
    private double discount;
    private String endDate;
    private String kind;
    private String ruleType;
    private String selectable;

    public double getAmount() {
        return this.amount;
    }

    public double getAmtMin() {
        return this.amtMin;
    }

    public String getBatchCode() {
        return this.batchCode;
    }

    public long getBatchId() {
        return this.batchId;
    }

    public String getBeginDate() {
        return this.beginDate;
    }

    public String getBrandCode() {
        return this.brandCode;
    }

    public String getCouponCode() {
        return this.couponCode;
    }

    public String getCouponDes() {
        return this.couponDes;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public String getDeductionAmount() {
        return this.deductionAmount;
    }

    public String getDeliveryFree() {
        return this.deliveryFree;
    }

    public double getDiscount() {
        return this.discount;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getKind() {
        return this.kind;
    }

    public String getRuleType() {
        return this.ruleType;
    }

    public String getSelectable() {
        return this.selectable;
    }

    public boolean isCoupondesmax() {
        return this.isCoupondesmax;
    }

    /**
     * The getter name follows the field name isshow, which gives isIsshow.
     */
    public boolean isIsshow() {
        return this.isshow;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setAmtMin(double amtMin) {
        this.amtMin = amtMin;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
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

    public void setCoupondesmax(boolean isCoupondesmax) {
        this.isCoupondesmax = isCoupondesmax;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setDeliveryFree(String deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }
}
