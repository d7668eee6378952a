package com.jallevio.client.cart.bean;

import com.jallevio.client.framework.bean.CouponCodeData;

import java.util.List;

/**
 * A cart row's coupons, posted when its get-coupon button is tapped: the coupons, the row's
 * position and the screen that shows the row.
 */
public class CouponListEntity {
    private List<CouponCodeData> couponCodeData;

    private int pos;

    private String parentActivity;

    public List<CouponCodeData> getCouponCodeData() {
        return couponCodeData;
    }

    public void setCouponCodeData(List<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getParentActivity() {
        return parentActivity;
    }

    public void setParentActivity(String parentActivity) {
        this.parentActivity = parentActivity;
    }
}
