/*
 * Carries one coupon offer as plain fields with getters and setters: identifying codes, name and
 * kind, amounts held as BigDecimal, a validity window, a description and counters for receiving.
 * Other code fills it through the setters and reads it back. No method relates one field to
 * another, so nothing checks, for instance, that the begin time comes before the end time.
 */
package com.huawei.jallevio.data.bean.live;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;

public class LiveActivityCouponInfo extends ResponseBean {
    /**
     * Fixed stream identifier, so an instance written by one build can be read by another while
     * the fields stay compatible; changing it makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = -4162059162284231414L;

    private String couponActivityCode;

    private String couponActivityType;

    private String couponBatchCode;

    private String couponKind;

    private String couponName;

    /**
     * couponRat and couponVal are BigDecimal, so amounts keep their exact decimal digits instead
     * of binary floating-point rounding; either is null until set.
     */
    private BigDecimal couponRat;

    private String couponTag;

    private String couponType;

    private BigDecimal couponVal;

    private Long couponValidBeginTime;

    private Long couponValidEndTime;

    private String description;

    private int receiveStates;

    /**
     * Starts at -1 rather than 0, so an object whose count was never set can be told apart from
     * one explicitly set to zero.
     */
    private int surplusReceiveNumber = -1;

    public String getCouponActivityCode() {
        return couponActivityCode;
    }

    public String getCouponActivityType() {
        return couponActivityType;
    }

    public String getCouponBatchCode() {
        return couponBatchCode;
    }

    public String getCouponKind() {
        return couponKind;
    }

    public String getCouponName() {
        return couponName;
    }

    public BigDecimal getCouponRat() {
        return couponRat;
    }

    public String getCouponTag() {
        return couponTag;
    }

    public String getCouponType() {
        return couponType;
    }

    public BigDecimal getCouponVal() {
        return couponVal;
    }

    public Long getCouponValidBeginTime() {
        // Returns 0 in place of a null stored value, so callers can compare times without a null
        // check; the end-time getter below does the same.
        return couponValidBeginTime == null ? 0 : couponValidBeginTime;
    }

    public Long getCouponValidEndTime() {
        return couponValidEndTime == null ? 0 : couponValidEndTime;
    }

    public String getDescription() {
        return description;
    }

    public int getReceiveStates() {
        return receiveStates;
    }

    public int getSurplusReceiveNumber() {
        return surplusReceiveNumber;
    }

    public void setCouponActivityCode(String couponActivityCode) {
        this.couponActivityCode = couponActivityCode;
    }

    public void setCouponActivityType(String couponActivityType) {
        this.couponActivityType = couponActivityType;
    }

    public void setCouponBatchCode(String couponBatchCode) {
        this.couponBatchCode = couponBatchCode;
    }

    public void setCouponKind(String couponKind) {
        this.couponKind = couponKind;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponRat(BigDecimal couponRat) {
        this.couponRat = couponRat;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponVal(BigDecimal couponVal) {
        this.couponVal = couponVal;
    }

    public void setCouponValidBeginTime(Long couponValidBeginTime) {
        this.couponValidBeginTime = couponValidBeginTime;
    }

    public void setCouponValidEndTime(Long couponValidEndTime) {
        this.couponValidEndTime = couponValidEndTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setReceiveStates(int receiveStates) {
        this.receiveStates = receiveStates;
    }

    public void setSurplusReceiveNumber(int surplusReceiveNumber) {
        this.surplusReceiveNumber = surplusReceiveNumber;
    }
}
