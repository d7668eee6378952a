/*
 * Queries share information for paid orders and reports failures as well as successes through
 * requestCallback's onSuccess, so listeners check the response's success flag. The URL and
 * response class are fixed in the constructor on the inherited httpRequest, while beforeRequest
 * adds the parameters, the cookie header and the JSON streaming settings each time. Callers set
 * orderCodeList and fromSinglePage beforehand, and fromSinglePage is copied into each response
 * handed on.
 */
package com.huawei.jallevio.data.requests.pay;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.QueryFinishPayShareResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class QueryFinishPayShareRequest extends BaseRequest {
    public String orderCodeList;
    public boolean fromSinglePage;

    public QueryFinishPayShareRequest() {
        // Runs once per instance, so the endpoint and response class are already set before
        // beforeRequest fills in the rest.
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/share/queryFinishPayShare")
                .setResponseClass(QueryFinishPayShareResp.class);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.addParams(JallevioDataUtils.getCommonHeaders());
        httpRequest.addParam("orderCodeList", this.orderCodeList);
        httpRequest.addParam("orderSource", "1");
        httpRequest.addHeaders(JallevioDataUtils.getCookieHeader());
        httpRequest.setStreaming(true);
        httpRequest.setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onFail(int errCode, Object errMsg) {
        // A failure becomes a synthetic response with success false; errCode and errMsg are
        // dropped.
        QueryFinishPayShareResp queryFinishPayShareResp = new QueryFinishPayShareResp();
        queryFinishPayShareResp.setSuccess(false);
        queryFinishPayShareResp.setFromSinglePage(fromSinglePage);
        if (null != requestCallback) {
            requestCallback.onSuccess(queryFinishPayShareResp);
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A null response or body produces no callback at all.
        if (null != response && null != response.getData()) {
            QueryFinishPayShareResp resp = (QueryFinishPayShareResp) response.getData();
            if (null != requestCallback) {
                resp.setFromSinglePage(fromSinglePage);
                requestCallback.onSuccess(resp);
            }
        }
    }

    public void setFromSinglePage(boolean fromSinglePage) {
        this.fromSinglePage = fromSinglePage;
    }

    public void setOrderCodeList(String orderCodeList) {
        this.orderCodeList = orderCodeList;
    }
}
