/*
 * Fetches the main item information for a live room. buildRequestUrl adds an optional liveId and a
 * fixed sourceFlag of "2" to the default parameters, and beforeRequest attaches that URL and the
 * common parameters. onSuccess forwards the decoded LiveMaincommInfoResp only when its own success
 * flag is set.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.live.bean.LiveMaincommInfoResp;

import java.util.LinkedHashMap;

/**
 * 直播间主卖品信息
 *
 */
public class LiveActivityMainCommRequest extends BaseRequest {
    public String liveId;

    public final String buildRequestUrl() {
        LinkedHashMap<String, String> stringStringLinkedHashMap = Utils
                .getDefaultParams();
        // A null or empty liveId leaves the parameter out entirely rather than sending an empty
        // value.
        if (null != liveId && liveId.length() > 0) {
            stringStringLinkedHashMap.put("liveId", liveId);
        }
        // Fixed at "2" here, whereas LiveActivityRequest lets the caller choose the value for the
        // same getLiveActivity endpoint.
        stringStringLinkedHashMap.put("sourceFlag", "2");
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/getLiveActivity",
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(HttpRequest requester, Callback callback) {
        requester.setUrl(buildRequestUrl())
                .setResponseClass(LiveMaincommInfoResp.class)
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        generateSpanSuccess();
        // A null response, a null body or a body whose isSuccess is false reaches no callback
        // method at all, neither onSuccess nor onFail.
        if (response != null && response.getData() != null) {
            LiveMaincommInfoResp infoResp = (LiveMaincommInfoResp) response.getData();
            if (requestCallback != null && infoResp.isSuccess()) {
                requestCallback.onSuccess(infoResp);
            }
        }

    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
