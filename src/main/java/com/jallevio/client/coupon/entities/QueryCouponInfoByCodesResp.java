/*
 * Carries the coupon query result: a success flag, a code string and the list of CouponInfo
 * records. QueryCouponInfoByCodesRunnable fills it from JSON, or creates an empty one when the
 * request or parse fails, and posts it on the EventBus.
 */
package com.jallevio.client.coupon.entities;

import java.io.Serializable;
import java.util.List;

public class QueryCouponInfoByCodesResp implements Serializable{

    /**
     * Defaults to false, which is also what the empty fallback instance posted on failure reports,
     * alongside a null couponInfos list.
     */
    private boolean success;
    private List<CouponInfo> couponInfos;
    private String code;

    public String getCode() {
        return code;
    }

    public List<CouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "QueryCouponInfoByCodesResp{" +
                "code='" + code + '\'' +
                ", couponInfos=" + couponInfos +
                ", success=" + success +
                '}';
    }
}
