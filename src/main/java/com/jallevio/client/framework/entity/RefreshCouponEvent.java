/*
 * Event with a coupon click flag and a buy type; built with the implicit no-argument constructor,
 * so clickCoupon starts false and buyType 0 until set.
 */
package com.jallevio.client.framework.entity;

public class RefreshCouponEvent {

    /**
     * 刷新优惠券
     */
    private boolean clickCoupon ;

    private int buyType ;

    public int getBuyType() {
        return buyType;
    }

    public boolean getClickCoupon() {
        return clickCoupon;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setClickCoupon(boolean clickCoupon) {
        this.clickCoupon = clickCoupon;
    }
}
