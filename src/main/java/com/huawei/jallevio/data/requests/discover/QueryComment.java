/*
 * Loads a batch of comments for one item. buildUrl puts the default parameters, mall country, item
 * type, item id, count and starting id into the query, and onSuccess hands the parsed
 * QueryCommentResq to the request callback.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.uikit.QueryCommentResq;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryComment extends BaseRequest {
    public int itemType;
    public String itemId;
    /**
     * count and fromId are wrapper types and may be null; they are only turned into text in
     * buildUrl.
     */
    public Integer count;
    public Long fromId;

    /**
     * itemType is unboxed into an int here, so passing null throws a NullPointerException.
     */
    public QueryComment(String itemId, Integer count, Long fromId, Integer itemType) {
        this.itemType = itemType;
        this.itemId = itemId;
        this.count = count;
        this.fromId = fromId;
    }

    public final String buildUrl() {
        LinkedHashMap params = Utils.getDefaultParams();
        params.put("beCode", Constance.mallCountry);
        // Each value becomes text by string concatenation, so a null itemId, count or fromId is
        // sent as the literal text null. For example, fromId null gives fromID the value null.
        params.put("ccsItemType", this.itemType + "");
        params.put("itemID", this.itemId + "");
        params.put("count", this.count + "");
        params.put("fromID", this.fromId + "");
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/content/queryComment", params);
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).setResponseClass(QueryCommentResq.class).addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        // An empty body goes to onFail with the status code and text (-1 and no text without a
        // response); results are dropped when no callback is set.
        if (httpResponse == null || httpResponse.getData() == null) {
            Callback callback = this.requestCallback;
            if (callback != null) {
                callback.onFail(httpResponse == null ? -1 : httpResponse.getStatusCode(),
                        httpResponse == null ? "" : httpResponse.getText());
                return;
            }
            return;
        }
        // The cast relies on the response class set in beforeRequest; a body of another type would
        // throw ClassCastException here.
        QueryCommentResq queryCommentResq = (QueryCommentResq) httpResponse.getData();
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(queryCommentResq);
        }
    }
}
