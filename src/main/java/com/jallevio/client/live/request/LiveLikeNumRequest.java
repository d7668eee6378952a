/*
 * Reads the current like count of an activity. The activity code is appended to the default
 * parameters of the getLikeNum URL and the common parameters are added. The body is decoded as
 * LiveActivityThumbsUpResp and handed to the callback when present, the same response class
 * LiveLikeSaveRequest uses when it writes the count.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityThumbsUpResp;

import java.util.LinkedHashMap;

/**
 * 获取活动点赞数请求
 *
 */
public class LiveLikeNumRequest extends BaseRequest {
    /**
     * Must be set through setActivityCode before the request runs, since buildRequestUrl reads it
     * when beforeRequest is called.
     */
    public String activityCode;

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = Utils
                .getDefaultParams();
        stringStringLinkedHashMap.put("activityCode", activityCode);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/getLikeNum",
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl())
                .setResponseClass(LiveActivityThumbsUpResp.class)
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A null response or a null body produces no callback call, neither success nor failure.
        if (response != null && response.getData() != null) {
            LiveActivityThumbsUpResp thumbsUpResp = (LiveActivityThumbsUpResp) response.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(thumbsUpResp);
            }
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
