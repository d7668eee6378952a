/*
 * Serializable coupon query result: a list of CouponCodeData plus public int fields whichPage and
 * type that callers can set directly.
 */
package com.huawei.zhixuan.vmalldata.network.response;

import java.io.Serializable;
import java.util.List;

/**
 * Description:查询优惠券返回结果
 */

public class QueryCouponBySbomResponse extends BaseResponse implements Serializable {

    private List<CouponCodeData> couponCodeData;
    /**
     * 优惠券来自哪个product页面
     */
    public int whichPage;

    /**
     * Public and without accessors, so it is read and written only by direct field access, and it
     * defaults to 0.
     */
    public int type;

    public List<CouponCodeData> getCouponCodeData() {
        return couponCodeData;
    }

    public int getWhichPage() {
        return whichPage;
    }

    public void setCouponCodeData(List<CouponCodeData> couponCodeData) {
        this.couponCodeData = couponCodeData;
    }

    public void setWhichPage(int whichPage) {
        this.whichPage = whichPage;
    }
}
