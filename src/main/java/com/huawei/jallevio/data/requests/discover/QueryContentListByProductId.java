/*
 * Loads one page of content linked to a product. buildUrl puts productId, pageNum and a fixed page
 * size of 20 into the query, beforeRequest attaches the cookie header and the expected
 * QueryRecommondListViewResponse type, and onSuccess delivers a response flagged as coming from
 * this product query. A missing or mistyped body is logged and replaced by an empty response, so
 * the callback's onSuccess never receives null.
 */
package com.huawei.jallevio.data.requests.discover;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.QueryRecommondListViewResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryContentListByProductId extends BaseRequest {
    /**
     * Pages start at 1 here; setPageNum overrides it before the URL is built.
     */
    public int pageNum = 1;
    public String productId;

    public final String buildUrl() {
        // Starts from an empty map rather than Utils.getDefaultParams, so the query holds exactly
        // productId, pageNum and pageSize.
        LinkedHashMap params = new LinkedHashMap();
        params.put("productId", this.productId);
        params.put("pageNum", this.pageNum + "");
        params.put("pageSize", "20");
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "ccs/content/queryContentListByProductId", params);
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).addHeaders(JallevioDataUtils.getCookieHeader()).setResponseClass(QueryRecommondListViewResponse.class);
        return true;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error, Callback callback) {
        // Keeps the received errorCode but drops the error detail and passes empty text.
        callback.onFail(errorCode, "");
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        QueryRecommondListViewResponse queryRecommondListViewResponse;
        if (httpResponse == null || httpResponse.getData() == null) {
            // Each fallback logs under its own message, so the log shows whether the body was
            // missing or of the wrong type.
            LogMaker.Companion.error("QueryContentListByProdu", "response == null");
            queryRecommondListViewResponse = new QueryRecommondListViewResponse();
        } else if (!(httpResponse.getData() instanceof QueryRecommondListViewResponse)) {
            LogMaker.Companion.error("QueryContentListByProdu", "!response.getResObject() instanceof QueryRecommondListViewResponse");
            queryRecommondListViewResponse = new QueryRecommondListViewResponse();
        } else {
            queryRecommondListViewResponse = (QueryRecommondListViewResponse) httpResponse.getData();
            if (queryRecommondListViewResponse != null) {
                // setFormVideoProduct(true) marks the result; QueryRecommendListVideoRequest sets
                // false on the same response type, so the flag tells results of the two requests
                // apart.
                queryRecommondListViewResponse.setFormVideoProduct(true);
            }
            if (queryRecommondListViewResponse == null) {
                LogMaker.Companion.error("QueryContentListByProdu", "entity == null");
                queryRecommondListViewResponse = new QueryRecommondListViewResponse();
            }
        }
        // With no callback set, the result is built and then dropped.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(queryRecommondListViewResponse);
        }
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
