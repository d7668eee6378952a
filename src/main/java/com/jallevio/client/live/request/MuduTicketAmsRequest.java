/*
 * Requests ticket content for a live relation id. beforeRequest posts the id under
 * newThirdLiveRelId as JSON with the cookie header and common parameters, and onSuccess hands the
 * decoded ticket response to handleResult. handleResult maps a missing body, a false success flag
 * with no code, or a non-numeric code to error -100 with a fixed message. A numeric code is passed
 * on as that number with the server's message.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.bean.MuduTicketResp;

/**
 * 获取出票内容
 *
 */
public class MuduTicketAmsRequest extends BaseRequest {
    public String thirdLiveRelId;

    public MuduTicketAmsRequest(String relId) {
        this.thirdLiveRelId = relId;
    }

    /**
     * Every branch calls requestCallback directly, so callers must check it first, as onSuccess
     * does. For example, success false with code "5003" gives onFail(5003, msg), while code ""
     * gives -100.
     */
    public final void handleResult(MuduTicketResp muduTicketResp) {
        if (muduTicketResp == null) {
            requestCallback.onFail(-100, "resp == null");
        } else {
            if (muduTicketResp.isSuccess()) {
                requestCallback.onSuccess(muduTicketResp);
            } else {
                String code = muduTicketResp.getCode();
                if (!BaseUtils.isEmpty(code)) {
                    try {
                        requestCallback.onFail(Integer.parseInt(code), muduTicketResp.getMsg());
                    } catch (NumberFormatException e) {
                        requestCallback.onFail(-100, "Invalid error code format");
                    }
                } else {
                    requestCallback.onFail(-100, "Response success is false or error code is empty");
                }
            }
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(URLConstants.BASE_URL + "ams/activity/getOauth2Ticket")
                .setResponseClass(MuduTicketResp.class)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("newThirdLiveRelId", thirdLiveRelId)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(requester, callback);
    }

    /**
     * Reports to the callback passed by the framework rather than the stored one, records no
     * failure span, and turns a null errorMap into "".
     */
    @Override
    public void onFail(int errorId, Object errorMap, Callback callback) {
        if (callback != null) {
            callback.onFail(errorId, errorMap == null ? "" : errorMap.toString());
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A null response delivers nothing, while a null body goes through handleResult as the
        // -100 "resp == null" case.
        if (response != null) {
            MuduTicketResp muduTicketResp = (MuduTicketResp) response.getData();
            if (requestCallback != null) {
                handleResult(muduTicketResp);
            }
        }
    }
}
