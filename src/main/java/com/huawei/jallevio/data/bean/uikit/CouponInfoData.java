/*
 * Carries one coupon offer: activity and batch codes, a value, a rate, a type, a tag, a
 * description, a user level, begin and end times, and a receive state. Most accessors are named
 * differently from their fields. For example, getAmount reads couponVal, getDiscount reads
 * couponRat, getCouponDes reads description and getCouponGrade reads userLevel. Callers must
 * therefore use the accessor names rather than the field names.
 */
package com.huawei.jallevio.data.bean.uikit;

public class CouponInfoData extends BaseUIData {
    /**
     * Begin and end are stored as plain longs behind getBeginDate and getEndDate. No unit is set
     * and no order between them is checked, so begin may be later than end.
     */
    private long activityBeginDate;
    private String activityCode;
    private long activityEndDate;
    private String batchCode;
    /**
     * couponRat and couponVal are separate doubles. This class never chooses between them based on
     * couponType.
     */
    private double couponRat;
    private String couponTag;
    private int couponType;
    private double couponVal;
    private String description;
    /**
     * A plain int with no range check, 0 until set. couponType behaves the same way.
     */
    private int receiveStates;
    private String userLevel;

    public String getActivityCode() {
        return this.activityCode;
    }

    public double getAmount() {
        return this.couponVal;
    }

    public String getBatchCode() {
        return this.batchCode;
    }

    public long getBeginDate() {
        return this.activityBeginDate;
    }

    public String getCouponDes() {
        return this.description;
    }

    public String getCouponGrade() {
        return this.userLevel;
    }

    public String getCouponTag() {
        return this.couponTag;
    }

    public int getCouponType() {
        return this.couponType;
    }

    public double getDiscount() {
        return this.couponRat;
    }

    public long getEndDate() {
        return this.activityEndDate;
    }

    public int getReceiveStates() {
        return this.receiveStates;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAmount(double couponVal) {
        this.couponVal = couponVal;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBeginDate(long activityBeginDate) {
        this.activityBeginDate = activityBeginDate;
    }

    public void setCouponDes(String description) {
        this.description = description;
    }

    public void setCouponGrade(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setDiscount(double couponRat) {
        this.couponRat = couponRat;
    }

    public void setEndDate(long activityEndDate) {
        this.activityEndDate = activityEndDate;
    }

    public void setReceiveStates(int receiveStates) {
        this.receiveStates = receiveStates;
    }
}
