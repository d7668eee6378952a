/*
 * Lists the coupons of one coupon activity on top of the ResponseBean result state; the list is
 * returned as stored and is null until set, so an empty result and an unset one look different to
 * callers.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;
import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryCouponActivityInfoDetailResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCouponActivityInfoDetailResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ActivityCouponInfo> couponInfos;

    public List<ActivityCouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<ActivityCouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }
}
