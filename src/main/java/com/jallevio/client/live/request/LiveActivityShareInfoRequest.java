/*
 * Fetches share information for an activity bound to a live room. The activity code is added to
 * the default parameters of the getShareInfo URL, and the body is decoded as
 * LiveActivityShareInfo. A non-null body is handed to the callback, and no cookie header or common
 * parameters are attached.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveActivityShareInfo;

import java.util.LinkedHashMap;

/**
 * 直播间强绑活动获取分享活动信息
 *
 */
public class LiveActivityShareInfoRequest extends BaseRequest {
    /**
     * Set through the fluent setActivityCode, which returns this so it can be chained before the
     * request is sent.
     */
    public String activityCode;

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = Utils.getDefaultParams();
        stringStringLinkedHashMap.put("activityCode", activityCode);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/getShareInfo",
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl()).setResponseClass(LiveActivityShareInfo.class);
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A null response or a null body produces no callback call.
        if (response != null && response.getData() != null) {
            LiveActivityShareInfo activityShareInfo = (LiveActivityShareInfo) response.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(activityShareInfo);
            }
        }
    }

    public LiveActivityShareInfoRequest setActivityCode(String activityCode) {
        this.activityCode = activityCode;
        return this;
    }
}
