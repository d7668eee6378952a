/*
 * Holds a list of coupon state results over the ResponseBean result state; callers read the list
 * as stored, which is null until set and keeps whatever order its entries were supplied in.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * QueryCouponStateResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCouponStateResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<QueryCouponStateResult> couponStateData;

    public List<QueryCouponStateResult> getCouponStateData() {
        return couponStateData;
    }

    public void setCouponStateData(List<QueryCouponStateResult> couponStateData) {
        this.couponStateData = couponStateData;
    }
}
