package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.base.ResponseBean;

import java.io.Serializable;

/**
 * QueryCouponActivityInfoDetailResp：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCouponActivityInfoDetailResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String couponInfos;

    public String getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(String couponInfos) {
        this.couponInfos = couponInfos;
    }
}
