/*
 * Queries the claim state of a batch of live-stream coupons. The list of query objects is
 * serialized to JSON and placed as a single URL parameter on the coupon-state endpoint. The
 * request is sent with the cookie header, and the decoded response, or null, is passed straight to
 * the callback.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryCouponStateReq;
import com.huawei.jallevio.data.bean.QueryCouponStateResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 查询直播领取优惠券状态接口
 *
 */
public class LiveActivityCouponsStateRequest extends BaseRequest {
    /**
     * Must be set through setCouponStateReqs before the request runs, because buildRequestUrl
     * serializes it when beforeRequest is called.
     */
    public List<QueryCouponStateReq> couponStateReqs;

    public final String buildRequestUrl() {
        // Starts from an empty map, not Utils.getDefaultParams, so the URL carries only this one
        // JSON parameter.
        LinkedHashMap<String, String> stringStringLinkedHashMap = new LinkedHashMap<>();
        stringStringLinkedHashMap.put("listQueryCouponStateReqs",
                gson.toJson(couponStateReqs));

        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "ams/coupon/queryCouponStates",
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl())
                .setResponseClass(QueryCouponStateResp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        if (requestCallback != null) {
            // No success-flag check is made here, and a null response forwards null to the
            // callback.
            requestCallback.onSuccess(response == null ? null : response.getData());
        }
    }

    public void setCouponStateReqs(List<QueryCouponStateReq> couponStateReqs) {
        this.couponStateReqs = couponStateReqs;
    }

}
