/*
 * Holds the reply to the check on whether the single-product coupon popup may show: a status code,
 * a message, and a boolean data flag that PrdCouponShouldPopupRequest reads as the show decision.
 */
package com.jallevio.client.uikit.pushcoupon;

import java.io.Serializable;

/**
 * 单品优惠券弹框-是否可展示-接口返回实体类
 */
public class PrdCouponPopupBean implements Serializable {
    private static final long serialVersionUID = -4757692813309320316L;
    private int code;

    private String message;

    /**
     * True means the popup may show; PrdCouponShouldPopupRequest also requires code 200.
     */
    private boolean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
