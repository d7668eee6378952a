/*
 * Looks up active content for a search keyword, always asking for the first page with one item.
 * The Context from the constructor is used only to read the share tid while beforeRequest
 * assembles the parameters, together with the device model and common values. The two-argument
 * onSuccess passes the decoded QueryActiveContentResp to the given callback once checkRes accepts
 * the response, and turns a null payload into a failure.
 */
package com.huawei.jallevio.data.requests.search;

import android.content.Context;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryActiveContentResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

public class QueryActiveContentRequest extends BaseRequest {
    public String keyword;
    /**
     * Used only for BaseUtils.getShareTid in beforeRequest.
     */
    public Context context;

    public QueryActiveContentRequest(Context context, String keyword) {
        this.keyword = keyword;
        this.context = context;
    }

    /**
     * beforeRequest
     *
     * @param httpRequest HttpRequest
     * @param callback Callback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // pageSize and pageNum are both fixed at 1, so at most one item is requested.
        httpRequest.setUrl(URLConstants.rootUrl + "mcp/search/queryActiveContent")
                .setResponseClass(QueryActiveContentResp.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParam("keyword", keyword)
                .addParam("pageSize", 1)
                .addParam("pageNum", 1)
                .addParam("tid", BaseUtils.getShareTid(context))
                .addParam("equipmentModel", BaseUtils.getDeviceModel())
                .addParams(JallevioDataUtils.getCommonHeaders());
        // Returns true without calling super.beforeRequest.
        return true;
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     * @param callback Callback
     */
    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // If checkRes rejects the response, nothing else runs here.
        if (checkRes(httpResponse, callback)) {
            QueryActiveContentResp resp = (QueryActiveContentResp) httpResponse.getData();
            // A response that passes checkRes but has no data becomes onFail(-1, "data is null")
            // rather than an empty success.
            if (resp == null) {
                callback.onFail(-1, "data is null");
            } else {
                callback.onSuccess(resp);
            }
        }
    }
}
