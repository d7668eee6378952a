/*
 * Redeems a coupon code: the caller sets exchangeCode, then beforeRequest posts it with the common
 * params as a JSON body to the coupon exchange endpoint under BASE_URL, and lets BaseRequest
 * finish the setup.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.ExchangeCouponResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 兑换券: exchanges a coupon code that the user typed; the answer lists the coupons it gave.
 */
public class ExchangeCouponRequest extends BaseRequest {
    public String exchangeCode;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // exchangeCode is read only here, when the request is prepared, so setExchangeCode must be
        // called before the request is sent; a change made after this point does not reach the
        // request.
        httpRequest.setUrl(URLConstants.BASE_URL + "ams/coupon/exchange")
            .setResponseClass(ExchangeCouponResp.class).setStreaming(true)
            .addHeaders(JallevioDataUtils.getCookieHeader())
            .addParams(JallevioDataUtils.getCommonHeaders())
            .addParam("exchangeCode", exchangeCode)
            .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    public void setExchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
    }
}
