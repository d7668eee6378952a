/*
 * Fetches a topic's detail by topicId and mall country, unwraps it from
 * QueryDiscoverTopicDetailResponse and passes it to the request callback. Unlike the
 * content-detail request, a missing or mistyped body is delivered as null. A detail lacking its
 * own topic id becomes an empty TopicDetail through normalizeDetail.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.QueryDiscoverTopicDetailResponse;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class QueryDiscoverTopicDetailRequest extends BaseRequest {
    public String topicId;

    public final String buildUrl() {
        // The parameter map comes from JallevioDataUtils.getCommonHeaders and gains topicId and
        // areaCode, the latter taken from Constance.mallCountry.
        Map params = JallevioDataUtils.getCommonHeaders();
        params.put("topicId", getTopicId());
        params.put("areaCode", Constance.mallCountry);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/content/getTopicDetail", params);
    }

    // A detail without a topic id is replaced by an empty one
    @NotNull
    public final TopicDetail normalizeDetail(TopicDetail topicDetail) {
        // onSuccess calls this only after checking that getTopicDetail is not null.
        return BaseUtils.isEmpty(topicDetail.getTopicId()) ? new TopicDetail() : topicDetail;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).addHeaders(JallevioDataUtils.getCookieHeader()).setResponseClass(QueryDiscoverTopicDetailResponse.class);
        return true;
    }

    public String getTopicId() {
        return this.topicId;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error) {
        // This two-argument onFail keeps errorCode, replaces the error with the text error, and
        // reports only when requestCallback is set.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onFail(errorCode, "error");
        }
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        TopicDetail topicDetail;
        // Three cases give the callback null: no response, no body, or a body that is not a
        // QueryDiscoverTopicDetailResponse. A wrapper without a topic detail also yields null, so
        // callers must handle a null TopicDetail.
        if (httpResponse == null || httpResponse.getData() == null || !(httpResponse.getData() instanceof QueryDiscoverTopicDetailResponse)) {
            topicDetail = null;
        } else {
            QueryDiscoverTopicDetailResponse queryDiscoverTopicDetailResponse = (QueryDiscoverTopicDetailResponse) httpResponse.getData();
            topicDetail = queryDiscoverTopicDetailResponse.getTopicDetail() == null ? null : normalizeDetail(queryDiscoverTopicDetailResponse.getTopicDetail());
        }
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(topicDetail);
        }
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
