/*
 * Reads a vote activity's information for one activityCode. buildUrl adds the code to the common
 * parameter map and builds the query URL, and onSuccess passes the parsed QueryVoteDetailResponse
 * to the callback. Failures are forwarded with the received code and the fixed text error.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.QueryVoteDetailResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.Map;

public class QueryVoteDetailRequest extends BaseRequest {
    /**
     * Read through getActivityCode only when the URL is built, so setActivityCode must be called
     * before the request runs; a null code is put into the map as is.
     */
    public String activityCode;

    public final String buildUrl() {
        Map params = JallevioDataUtils.getCommonHeaders();
        params.put("activityCode", getActivityCode());
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/queryJoinVoteActivityInfo", params);
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // The JSON MIME type is set even though the parameters travel in the URL built above.
        httpRequest.setUrl(buildUrl()).addHeaders(JallevioDataUtils.getCookieHeader()).setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(QueryVoteDetailResponse.class);
        return true;
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error) {
        // Reports only when requestCallback is set, replacing the error object with the text error
        // while keeping errorCode.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onFail(errorCode, "error");
        }
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        QueryVoteDetailResponse queryVoteDetailResponse;
        // An empty reply is replaced by a new QueryVoteDetailResponse, so onSuccess never receives
        // null; with no callback nothing is delivered.
        if (httpResponse == null || httpResponse.getData() == null) {
            queryVoteDetailResponse = null;
        } else {
            // The cast relies on the response class set in beforeRequest.
            queryVoteDetailResponse = (QueryVoteDetailResponse) httpResponse.getData();
        }
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(queryVoteDetailResponse != null ? queryVoteDetailResponse : new QueryVoteDetailResponse());
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }
}
