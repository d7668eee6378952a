/*
 * Holds one coupon of a promotion activity and works out how the coupon is shown. Setters fill the
 * raw fields. obtainCouponRat, getCouponVal and getLimitLevel turn raw values into safe defaults.
 * myCouponState joins receiveStates and promoType into one of the COUPON_* display states. Fields
 * start at zero or null, except receiveStates, which starts as STATE_NORMAL.
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

public class ActivityCouponInfo {
    /**
     * COUPON_* values are the results of myCouponState.
     */
    public static final int COUPON_BLUE = 4;
    public static final int COUPON_BLUE_LIGHT = 5;
    public static final int COUPON_NONE = 0;
    public static final int COUPON_OVER = 1;
    public static final int COUPON_RED = 2;
    public static final int COUPON_RED_LIGHT = 3;
    /**
     * STATE_* values are the receiveStates that myCouponState handles. STATE_END has no case of
     * its own and falls to the default branch.
     */
    public static final int STATE_END = 4;
    public static final int STATE_HAD = 2;
    public static final int STATE_NONE = -1;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_NOT_START = 3;
    /**
     * TYPE_* values describe promoType. myCouponState checks only TYPE_FREE_MAIL.
     */
    public static final int TYPE_DISCOUNT = 2;
    public static final int TYPE_FREE_MAIL = 3;
    public static final int TYPE_MINUS = 1;
    private String activityBeginTime;
    private String activityCode;
    private String activityEndTime;
    private String batchCode;
    private String batchId;
    private String beginTime;
    private String endTime;
    private int expendValue;
    private String id;
    private int limitLevel;
    private int orderNum;
    private int promoActivityStatus;
    private String promoName;
    private String promoRat;
    private int promoType;
    private String promoVal;
    private int recExpendType;
    /**
     * Starts as STATE_NORMAL, so a coupon whose state is never set shows as COUPON_RED, or as
     * COUPON_BLUE when it is free-mail.
     */
    private int receiveStates = 1;
    private int saleChannel;

    public String getActivityBeginTime() {
        return this.activityBeginTime;
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getActivityEndTime() {
        return this.activityEndTime;
    }

    public String getBatchCode() {
        return this.batchCode;
    }

    public String getBatchId() {
        return this.batchId;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    /**
     * A null or empty promoVal becomes "0", so callers always get a string.
     */
    public String getCouponVal() {
        return TextUtils.isEmpty(this.promoVal) ? "0" : this.promoVal;
    }

    /**
     * The result is capped at 1.0. For example "0.85" gives 0.85 and "1.2" gives 1.0. Null, empty
     * or unparseable text such as "abc" also gives 1.0, because couponRat keeps its starting
     * value. Values below zero are not raised.
     */
    public double obtainCouponRat() {
        double couponRat = 1.0d;
        if (TextUtils.isEmpty(this.promoRat)) {
            return 1.0d;
        }
        try {
            couponRat = Double.parseDouble(this.promoRat);
            if (couponRat >= 1.0d) {
                couponRat = 1.0d;
            }
        } catch (NumberFormatException e) {
        }
        return couponRat;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public int getExpendValue() {
        return this.expendValue;
    }

    public String getId() {
        return this.id;
    }

    /**
     * Returns the stored level minus one, with a floor of zero: 3 gives 2, while 1, 0 and negative
     * values give 0.
     */
    public int getLimitLevel() {
        int i = this.limitLevel - 1;
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public int getOrderNum() {
        return this.orderNum;
    }

    public int getPromoActivityStatus() {
        return this.promoActivityStatus;
    }

    public String getPromoName() {
        return this.promoName;
    }

    public String getPromoRat() {
        return this.promoRat;
    }

    public int getPromoType() {
        return this.promoType;
    }

    public String getPromoVal() {
        return this.promoVal;
    }

    public int getRecExpendType() {
        return this.recExpendType;
    }

    public int getReceiveStates() {
        return this.receiveStates;
    }

    public int getSaleChannel() {
        return this.saleChannel;
    }

    /**
     * True only when recExpendType is 1 and expendValue is positive. A value of zero or less makes
     * it false whatever the type.
     */
    public boolean isValueCoupon() {
        return this.recExpendType == 1 && this.expendValue > 0;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpendValue(int expendValue) {
        this.expendValue = expendValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPromoActivityStatus(int promoActivityStatus) {
        this.promoActivityStatus = promoActivityStatus;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public void setPromoRat(String promoRat) {
        this.promoRat = promoRat;
    }

    public void setPromoType(int promoType) {
        this.promoType = promoType;
    }

    public void setPromoVal(String promoVal) {
        this.promoVal = promoVal;
    }

    public void setRecExpendType(int recExpendType) {
        this.recExpendType = recExpendType;
    }

    public void setReceiveStates(int receiveStates) {
        this.receiveStates = receiveStates;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    /**
     * Maps receiveStates to a display state. STATE_NONE and STATE_HAD give COUPON_NONE.
     * STATE_NORMAL gives COUPON_RED, and STATE_NOT_START gives COUPON_RED_LIGHT. Both switch to
     * the blue variants when promoType is TYPE_FREE_MAIL. For example, receiveStates 3 with
     * promoType 3 returns 5 (COUPON_BLUE_LIGHT).
     */
    public int myCouponState() {
        switch (this.receiveStates) {
            case -1:
                return 0;
            case 1:
                if (3 == this.promoType) {
                    return 4;
                }
                return 2;
            case 2:
                return 0;
            case 3:
                if (3 == this.promoType) {
                    return 5;
                }
                return 3;
            default:
                // STATE_END, and any value not listed above, gives COUPON_OVER.
                return 1;
        }
    }
}
