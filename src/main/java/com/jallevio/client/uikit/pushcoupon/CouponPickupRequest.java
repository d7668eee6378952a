/*
 * Sends a coupon pickup call to strategyEngine/pickUpCoupons with a batch code and an activity
 * code, and reports the outcome on the inherited requestCallback. beforeRequest fills in the
 * request, and onSuccess or onFail then report the result. A reply counts as success only when its
 * body code is the text "200" and its data flag is true.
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

public class CouponPickupRequest extends BaseRequest {
    private static final String TAG = "CouponPickupRequest";

    private String mBatchCode;

    private String mActivityCode;

    public CouponPickupRequest(String batchCode, String activityCode) {
        this.mBatchCode = batchCode;
        this.mActivityCode = activityCode;
    }

    @Override
    public boolean beforeRequest(final HttpRequest request, Callback callback) {
        String rootUri = URLConstants.rootUrl;

        // The same URL string is set on the request and passed to buildSignedParams, so the signed
        // parameters are built from the exact address being called.
        String couponPickupUrl = rootUri + "strategyEngine/pickUpCoupons";
        request.setUrl(couponPickupUrl)
                .addHeaders(JallevioDataUtils.getCommonHeaders())
                .addParam("batchCode", mBatchCode)
                .addParam("activityCode", mActivityCode)
                .addParams(HttpUtils.buildSignedParams(couponPickupUrl))
                .setStreaming(true)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(CouponPickupResponse.class);
        // Returns true directly and does not call BaseRequest.beforeRequest.
        return true;
    }

    @Override
    public void onFail(int status, Object subStatus) {
        LogManager.LogFacade.logDebug(TAG, "pickup coupon onFail.");
        if (requestCallback != null) {
            // Drops subStatus and passes the status with a fixed "fail" message.
            requestCallback.onFail(status, "fail");
        }
    }

    @Override
    public void onSuccess(final HttpResponse response) {
        LogManager.LogFacade.logDebug(TAG, "pickup coupon onSuccess.");

        // The method goes on only when checkRes returns true, and it sends nothing further itself
        // when checkRes returns false.
        if (checkRes(response, requestCallback)) {
            CouponPickupResponse couponPickupResponse = (CouponPickupResponse) response.getData();
            // Both conditions must hold, so a code of "200" with a false data flag still goes to
            // onFail, which then receives the HTTP status code rather than the body code.
            if ("200".equals(couponPickupResponse.getCode()) && couponPickupResponse.getData()) {
                requestCallback.onSuccess(response);
            } else {
                requestCallback.onFail(response.getStatusCode(), "pickup fail.");
            }
        }
    }
}
