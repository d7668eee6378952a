/*
 * Fetches the detail of one content item by contentId and unwraps it from
 * QueryDiscoverContentDetailResponse before delivery. The follow state is copied from the wrapper
 * onto the detail. Each empty case produces a DiscoverContentDetail flagged with
 * setResultEmpty(true), so the callback receives an object it can test for emptiness rather than
 * null.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.QueryDiscoverContentDetailResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class QueryDiscoverContentDetailRequest extends BaseRequest {
    public String contentId;

    public final String buildUrl() {
        LinkedHashMap params = new LinkedHashMap();
        // The LinkedHashMap keeps insertion order: the common parameters from
        // Utils.putCommonParams come first, then contentId. A null contentId is put in as is.
        Utils.putCommonParams(params);
        params.put("contentId", this.contentId);
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/content/getContentDetail", params);
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).addHeaders(JallevioDataUtils.getCookieHeader()).setResponseClass(QueryDiscoverContentDetailResponse.class);
        return true;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error, Callback callback) {
        // Every failure reaches the given callback as 90001 with empty text, whatever errorCode
        // was received.
        callback.onFail(90001, "");
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        DiscoverContentDetail discoverContentDetail;
        if (httpResponse == null || httpResponse.getData() == null) {
            discoverContentDetail = new DiscoverContentDetail();
            discoverContentDetail.setResultEmpty(true);
        } else if (!(httpResponse.getData() instanceof QueryDiscoverContentDetailResponse)) {
            discoverContentDetail = new DiscoverContentDetail();
            discoverContentDetail.setResultEmpty(true);
        } else {
            QueryDiscoverContentDetailResponse queryDiscoverContentDetailResponse = (QueryDiscoverContentDetailResponse) httpResponse.getData();
            // A wrapper without contentDetail falls through to the empty-result object below
            // instead of being delivered as null.
            if (queryDiscoverContentDetailResponse == null || queryDiscoverContentDetailResponse.getContentDetail() == null) {
                discoverContentDetail = null;
            } else {
                discoverContentDetail = queryDiscoverContentDetailResponse.getContentDetail();
                // The follow state arrives on the wrapper, not on the detail, so it is copied
                // across before the wrapper is discarded.
                discoverContentDetail.setFollowState(queryDiscoverContentDetailResponse.getFollowState());
            }
            if (discoverContentDetail == null) {
                discoverContentDetail = new DiscoverContentDetail();
                discoverContentDetail.setResultEmpty(true);
            }
        }
        // Nothing is delivered when no callback is set.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(discoverContentDetail);
        }
    }
}
