/*
 * Describes one coupon offered in a live activity, on top of the shared ResponseBean fields. Most
 * members are plain properties. The two validity timestamps are boxed Longs whose getters turn
 * null into 0. The remaining-claims count starts at -1 rather than 0, so an unset value differs
 * from a real count of zero.
 */
package com.jallevio.client.live.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.math.BigDecimal;

/**
 * LiveActivityCouponInfo
 */
public class LiveActivityCouponInfo extends ResponseBean {
    private static final long serialVersionUID = -4162059162284231414L;
    private String couponActivityCode;
    private String couponActivityType;
    private String couponBatchCode;
    private String couponKind;
    private String couponName;
    /**
     * Amounts are BigDecimal, so they keep exact decimal digits; compare them with compareTo,
     * since equals also compares scale and treats 1.0 and 1.00 as different.
     */
    private BigDecimal couponRat;
    private String couponTag;
    private String couponType;
    private BigDecimal couponVal;
    /**
     * Stored boxed so that an absent time is null; the getters, not the fields, turn that into 0.
     */
    private Long couponValidBeginTime;
    private Long couponValidEndTime;
    private String description;
    // 是否还能领取
    private int receiveStates;
    // 剩余领取数量，默认 -1
    private int surplusReceiveNumber = -1;

    public String getCouponActivityCode() {
        return this.couponActivityCode;
    }

    public String getCouponActivityType() {
        return this.couponActivityType;
    }

    public String getCouponBatchCode() {
        return this.couponBatchCode;
    }

    public String getCouponKind() {
        return this.couponKind;
    }

    public String getCouponName() {
        return this.couponName;
    }

    public BigDecimal getCouponRat() {
        return this.couponRat;
    }

    public String getCouponTag() {
        return this.couponTag;
    }

    public String getCouponType() {
        return this.couponType;
    }

    public BigDecimal getCouponVal() {
        return this.couponVal;
    }

    public Long getCouponValidBeginTime() {
        // Returns 0 instead of null, so callers can unbox the result directly, but an unset begin
        // time cannot be told apart from one set to 0.
        if (null == this.couponValidBeginTime) {
            return 0L;
        }
        return this.couponValidBeginTime;
    }

    public Long getCouponValidEndTime() {
        // Uses the same null-to-0 rule as the begin time, so an unset end time looks the same as
        // an end time of 0.
        if (null == this.couponValidEndTime) {
            return 0L;
        }
        return this.couponValidEndTime;
    }

    public String getDescription() {
        return this.description;
    }

    public int getReceiveStates() {
        return this.receiveStates;
    }

    /**
     * Returns -1 until set, because of the field's initializer, so check for a negative value
     * before showing it as a count.
     */
    public int getSurplusReceiveNumber() {
        return this.surplusReceiveNumber;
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
