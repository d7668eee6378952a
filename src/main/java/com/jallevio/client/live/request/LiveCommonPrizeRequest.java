/*
 * Looks up the prizes of a general activity. beforeRequest posts the activity code as JSON with
 * the web cookie header and the common parameters. onSuccess routes a decoded CommonPrizeResp to
 * dispatchSuccess, or routes the response to dispatchFailure when the response or its body is
 * missing.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.CommonPrizeResp;

/**
 * 通用活动查询奖品
 */
public class LiveCommonPrizeRequest extends BaseRequest {
    public String activityCode;

    public final void dispatchSuccess(CommonPrizeResp response) {
        if (requestCallback != null) {
            requestCallback.onSuccess(response);
        }
    }

    /**
     * With a null response the callback gets -1 and "Unknown error". Otherwise the response's
     * status code and text are passed on, so a response that arrives without a data body still
     * reports its real status.
     */
    public final void dispatchFailure(HttpResponse response) {
        if (requestCallback != null) {
            requestCallback.onFail(response != null ? response.getStatusCode() : -1,
                    response != null ? response.getText() : "Unknown error");
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        // Uses getWebCookieHeader rather than the getCookieHeader used by most requests in this
        // package.
        requester.setUrl(URLConstants.BASE_URL + "ams/prize/commonPrize")
                .setResponseClass(CommonPrizeResp.class)
                .setStreaming(true)
                .addParam("activityCode", activityCode)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getWebCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        if (response != null && response.getData() != null) {
            CommonPrizeResp prizeResp = (CommonPrizeResp) response.getData();
            dispatchSuccess(prizeResp);
        } else {
            dispatchFailure(response);
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
