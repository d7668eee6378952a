/*
 * Asks the server whether the single-product coupon popup may show on a page, and reports only a
 * yes as success. The common parameters, the page id and a fixed language are put into the query
 * string of the URL rather than added as request parameters. A parsed PrdCouponPopupBean with code
 * 200 and a true data flag yields onSuccess(true). Any other parsed answer yields onFail with code
 * 0 and a message holding the flag, and a transport failure passes its result code on.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import unnamed.HostUtils;
import unnamed.HttpUtils;
import unnamed.RequestHeaders;
import unnamed.LogManager;

/**
 * 单品优惠券弹框-是否可展示-网络请求类
 */
public class PrdCouponShouldPopupRequest extends BaseRequest {

    private static final String TAG = "PrdCouponShouldPopupRequest";
    private String mPageId;

    public PrdCouponShouldPopupRequest(String pageId) {
        mPageId = pageId;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        Map<String, String> maps = RequestHeaders.getCommonParams();
        // The page id and language are added to the map from the common parameters before all of
        // them are appended to the URL.
        maps.put("pageId", mPageId);
        maps.put("lang", "zh_CN");
        String url = URLConstants.rootUrl + "strategyEngine/queryPageInfoNewV2";
        String urlToUse = HostUtils.appendQueryParams(url, maps);
        httpRequest.setUrl(urlToUse).addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(PrdCouponPopupBean.class);
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        if (checkRes(httpResponse, requestCallback)) {
            PrdCouponPopupBean showPopupBean = (PrdCouponPopupBean) httpResponse.getData();
            // Both conditions must hold; code 200 with data false is still reported as a failure.
            if (showPopupBean.getCode() == 200 && showPopupBean.isData()) {
                this.requestCallback.onSuccess(true);
            } else {
                this.requestCallback.onFail(0, "not show coupon popup info " + showPopupBean.isData());
            }
        } else {
            if (requestCallback != null) {
                requestCallback.onFail(0, "get coupon popup info fail");
            }
        }
    }

    @Override
    public void onFail(int result, Object obj) {
        // The result code is logged and passed on with an empty message.
        LogManager.Logger.error(TAG, "get coupon popup errorCode=" + result);
        requestCallback.onFail(result, "");
    }
}
