/*
 * Queries coupon details by batch code or coupon code, with the codes serialized by gson as a JSON
 * array into the URL params. The setters wrap a single non-empty code into a one-element array.
 * buildQueryUrl prefers batch codes over coupon codes. onSuccess calls back with a response
 * object, which is empty when no data came.
 */
package com.huawei.jallevio.data.requests.product;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.jallevio.client.coupon.entities.QueryCouponInfoByCodesResp;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * QueryCouponInfoByCodesRequest
 */
public class QueryCouponInfoByCodesRequest extends BaseRequest {
    public String[] couponCodes;

    public String[] batchCodes;

    public void setBatchCode(String batchCode) {
        // A null or empty code is ignored and does not clear an array set earlier.
        if (!TextUtils.isEmpty(batchCode)) {
            batchCodes = new String[] {batchCode};
        }
    }

    public void setCouponCode(String couponCode) {
        if (!TextUtils.isEmpty(couponCode)) {
            couponCodes = new String[] {couponCode};
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildQueryUrl()).addHeaders(JallevioDataUtils.getCookieHeader())
            .putAttribute("save_cookie_flag", Boolean.TRUE).setResponseClass(QueryCouponInfoByCodesResp.class);
        return true;
    }

    public final String buildQueryUrl() {
        LinkedHashMap paramsMap = Utils.getDefaultParams();
        // For example, batchCodes {"B1"} plus couponCodes {"C1"} sends only batchCode as ["B1"].
        // With neither set, only the default params go out.
        if (batchCodes != null && batchCodes.length > 0) {
            paramsMap.put("batchCode", gson.toJson(batchCodes));
        } else if (couponCodes != null && couponCodes.length > 0) {
            paramsMap.put("couponCode", gson.toJson(couponCodes));
        } else {
            LogMaker.Companion.debug("QueryCouponInfoByCodesRequest", "enter the last");
        }
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/coupon/queryCouponInfo", paramsMap);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        QueryCouponInfoByCodesResp queryCouponInfoByCodesResp = null;
        if (httpResponse != null && httpResponse.getData() != null) {
            queryCouponInfoByCodesResp = (QueryCouponInfoByCodesResp) httpResponse.getData();
        }
        if (queryCouponInfoByCodesResp == null) {
            queryCouponInfoByCodesResp = new QueryCouponInfoByCodesResp();
        }
        // With a null callback the result is dropped without any notification.
        if (null != callback) {
            callback.onSuccess(queryCouponInfoByCodesResp);
        }
    }
}
