/*
 * Saves a like count for an activity. beforeRequest posts the activity code and count as a JSON
 * body with the cookie header, the common parameters and a save_cookie_flag attribute. onSuccess
 * passes the decoded LiveActivityThumbsUpResp to the callback. Both setters return this, so a
 * request can be configured in one chained expression.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityThumbsUpResp;

/**
 * saveLikeNum接口请求
 *
 */
public class LiveLikeSaveRequest extends BaseRequest {
    public String activityCode;

    /**
     * Sent as a string, so thumbsUpNum + "" turns 15 into "15". If the field is never set, it
     * stays at the int default of 0.
     */
    public int thumbsUpNum;

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        // save_cookie_flag is set with putAttribute rather than addParam, unlike the activity code
        // and count.
        requester.setUrl(URLConstants.BASE_URL + "mcp/v1/activity/saveLikeNum")
                .setResponseClass(LiveActivityThumbsUpResp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("activityCode", activityCode)
                .addParam("thumbsUpNum", thumbsUpNum + "")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .putAttribute("save_cookie_flag", Boolean.TRUE)
                .setStreaming(true);
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A null response or a null body produces no callback call.
        if (response != null && response.getData() != null) {
            if (requestCallback != null) {
                LiveActivityThumbsUpResp thumbsUpResp = (LiveActivityThumbsUpResp) response.getData();
                requestCallback.onSuccess(thumbsUpResp);
            }
        }
    }

    public LiveLikeSaveRequest setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }

    public LiveLikeSaveRequest setThumbsUpNum(int thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
        return this;
    }
}
