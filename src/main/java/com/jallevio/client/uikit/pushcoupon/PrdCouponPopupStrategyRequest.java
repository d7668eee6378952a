/*
 * Requests the popup strategy for one page id and passes the parsed PrdCouponPopupStrategyBean to
 * the caller's callback. beforeRequest sets common headers, the page id and parameters signed from
 * the URL, and asks for a streamed JSON response parsed into that bean. It returns true so the
 * request proceeds. onSuccess and onFail then turn the outcome into a success or fail call on the
 * callback.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.uikit.pushcoupon.strategy.PrdCouponPopupStrategyBean;

import unnamed.HttpUtils;
import unnamed.RequestHeaders;
import unnamed.LogManager;

/**
 * 单品优惠券弹框-策略稳定值-网络请求类
 */
public class PrdCouponPopupStrategyRequest extends BaseRequest {

    private static final String TAG = "PrdCouponPopupStrategyRequest";
    private String mPageId;

    public PrdCouponPopupStrategyRequest(String pageId) {
        mPageId = pageId;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // The same URL string is passed to the signing helper, so it must match the URL actually
        // requested.
        String url = URLConstants.rootUrl + "strategyEngine/queryPageStrategy";
        httpRequest.setUrl(url).addHeaders(RequestHeaders.getCommonHeaders())
                .addParam("pageId", mPageId).addParams(HttpUtils.buildSignedParams(url))
                .setStreaming(true).setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(PrdCouponPopupStrategyBean.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // onSuccess runs only for code 200 with non-null strategy content. Other codes on this
        // path report onFail.
        if (checkRes(httpResponse, requestCallback)) {
            PrdCouponPopupStrategyBean strategyBean = (PrdCouponPopupStrategyBean) httpResponse.getData();
            // A null strategy content counts as failure even with code 200, so callers can rely on
            // content being present.
            if (strategyBean.getCode() == 200 && strategyBean.getStrategyContent() != null) {
                this.requestCallback.onSuccess(strategyBean);
            } else {
                this.requestCallback.onFail(0, "get coupon popup strategy fail");
            }
        } else {
            if (requestCallback != null) {
                requestCallback.onFail(0, "get coupon popup strategy fail");
            }
        }
    }

    @Override
    public void onFail(int result, Object obj) {
        // A transport failure passes the framework's result code on with an empty message, unlike
        // the fixed messages and code 0 used in onSuccess.
        LogManager.Logger.error(TAG, "get coupon popup strategy errorCode=" + result);
        requestCallback.onFail(result, "");
    }
}
