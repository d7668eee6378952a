/*
 * Sends a points pickup call to strategyEngine/pickUpPoint carrying only an activity code, and
 * reports the outcome on the inherited requestCallback. The reply is read as a
 * CouponPickupResponse, the same class the coupon pickup uses, but any body code of "200" counts
 * as success without checking the data field.
 */
package com.jallevio.client.uikit.pushcoupon;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;

import unnamed.HttpUtils;
import unnamed.LogManager;
import com.huawei.jallevio.data.utils.JallevioDataUtils;

public class PickupPointRequest extends BaseRequest {
    private static final String TAG = "PickupPointRequest";

    private String mActivityCode;

    public PickupPointRequest(String activityCode) {
        this.mActivityCode = activityCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        String rootUri = URLConstants.rootUrl;

        String pickupPointUrl = rootUri + "strategyEngine/pickUpPoint";
        request.setUrl(pickupPointUrl)
                .addHeaders(JallevioDataUtils.getCommonHeaders())
                .addParam("activityCode", mActivityCode)
                .addParams(HttpUtils.buildSignedParams(pickupPointUrl))
                .setStreaming(true)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(CouponPickupResponse.class);
        // Unlike CouponPickupRequest, the return value comes from BaseRequest.beforeRequest after
        // the request has been filled in.
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int status, Object subStatus) {
        // Logs the status at info level, then maps every failure to the fixed message "fail".
        LogManager.LogFacade.logInfo(TAG, "pickup points onFail:" + status);
        if (requestCallback != null) {
            requestCallback.onFail(status, "fail");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        LogManager.LogFacade.logDebug(TAG, "pickup points onSuccess.");

        if (checkRes(response, requestCallback)) {
            CouponPickupResponse couponPickupResponse = (CouponPickupResponse) response.getData();
            if ("200".equals(couponPickupResponse.getCode())) {
                requestCallback.onSuccess(response);
            } else {
                // The log joins the parts with no separator before msgCode, so an HTTP status of
                // 200 with a body code of "500" prints "pick fail:200msgCode:500".
                LogManager.LogFacade.logInfo(TAG, "pick fail:" + response.getStatusCode() + "msgCode:" + couponPickupResponse.getCode());
                // onFail receives the HTTP status code, not the body code that caused the failure.
                requestCallback.onFail(response.getStatusCode(), "pickup fail.");
            }
        }
    }
}
