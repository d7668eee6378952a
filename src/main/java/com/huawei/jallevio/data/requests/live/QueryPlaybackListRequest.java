/*
 * Fetches a page of past live-stream playbacks, with the paging carried in the query string, then
 * unpacks a JSON string field of the reply into a list of video beans. beforeRequest sets the URL
 * and response class before deferring to the base class. onSuccess records a success span and
 * decodes the list only when the reply reports success with code "0". It then forwards the result
 * to the callback.
 */
package com.huawei.jallevio.data.requests.live;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.live.QueryPlaybackListResp;
import com.huawei.jallevio.data.bean.live.VideoResultBean;
import com.jallevio.client.framework.constant.URLConstants;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import unnamed.AppUtils2;
import unnamed.LogManager;
import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

/**
 *直播点播页面请求
 */

public class QueryPlaybackListRequest extends BaseRequest2 {

    public int pageNo;
    public int pageSize;

    /**
     * 查看历史直播
     * @param pageNo pageNo
     * @param pageSize pageSize
     */
    public QueryPlaybackListRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public final String buildPlaybackUrl() {
        // The page values are added as strings to the common parameter map, which is then encoded
        // into the URL.
        Map params = RequestHeaders.getCommonParams();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/activity/queryPlaybackList", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        httpRequest.setUrl(buildPlaybackUrl())
                .setResponseClass(QueryPlaybackListResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders());

        return super.beforeRequest(httpRequest, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback requestCallback) {
        generateSpanSuccess();
        // A null response or null data skips the callback entirely, so the caller gets no
        // notification in that case.
        if (response != null && response.getData() != null) {
            LogManager.getLogger().logInfo("QueryPlaybackListRequest", "----onSuccess");
            QueryPlaybackListResp result = (QueryPlaybackListResp) response.getData();
            if (result != null && result.isSuccess() && "0".equals(result.getCode())) {
                String videoStr = result.getResult();
                if (!TextUtils.isEmpty(videoStr)) {
                    parseVideoList(result, videoStr);
                }
            }
            // Uses the callback field stored on the request, not the method's parameter.
            if (this.requestCallback != null) {
                this.requestCallback.onSuccess(result);
            }
        }
    }

    public final void parseVideoList(QueryPlaybackListResp result, String videoStr) {
        Type type = new TypeToken<List<VideoResultBean>>() {
        }.getType();
        try {
            // Malformed JSON is logged and leaves the video list unset, but the response is still
            // passed on.
            List<VideoResultBean> list = gson.fromJson(videoStr, type);
            result.setVideoDataList(list);
        } catch (JsonSyntaxException e) {
            LogManager.getLogger().logError("QueryPlaybackListRequest", "----JsonSyntaxException----");
        }
    }
}
