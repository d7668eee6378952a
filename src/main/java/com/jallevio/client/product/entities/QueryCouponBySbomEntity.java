/*
 * Holds one coupon query answer as a serializable bean: a code, a message, a success flag and the
 * returned CouponCodeData list, along with the public type and whichPage numbers and the isLast
 * marker.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.CouponCodeData;

import java.io.Serializable;
import java.util.List;

public class QueryCouponBySbomEntity implements Serializable {
    /**
     * Public with no accessor, so it is read and written directly. It defaults to 0.
     */
    public int type;

    private String code;
    private String msg;
    private boolean success;
    /**
     * Null until setCouponCodeData is called. The getter returns this same list, not a copy.
     */
    private List<CouponCodeData> couponCodeData;
    /**
     * Also public, so it can be set directly or through setWhichPage; both reach the same field.
     */
    public int whichPage;
    /**
     * Set by the cart's batched query: true on the answer to its last batch.
     */
    private boolean isLast;

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public int getWhichPage() {
        return whichPage;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<CouponCodeData> getCouponCodeData() {
        return couponCodeData;
    }

    public void setCouponCodeData(List<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

}
