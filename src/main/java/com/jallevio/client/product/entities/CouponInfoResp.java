/*
 * Holds a list of CouponListInfoResp entries and one boolean flag, and only stores and returns
 * them through plain accessors.
 */
package com.jallevio.client.product.entities;

import java.util.List;

public class CouponInfoResp {
    private List<CouponListInfoResp> couponList;
    /**
     * Starts false until setExchange is called.
     */
    private boolean isExchange = false;

    public List<CouponListInfoResp> getCouponList() {
        return this.couponList;
    }

    public boolean isExchange() {
        return this.isExchange;
    }

    public void setCouponList(List<CouponListInfoResp> list) {
        this.couponList = list;
    }

    public void setExchange(boolean isExchange) {
        this.isExchange = isExchange;
    }
}
