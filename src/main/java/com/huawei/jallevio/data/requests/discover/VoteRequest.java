/*
 * Submits a vote in an activity. buildUrl places the activity code and the chosen option codes,
 * serialized to one JSON array string, into the query parameters, and onSuccess delivers a
 * LongContentVoteResponse. Both setters must be called before the request runs, because the
 * getters are read only while the URL is built.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.LongContentVoteResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.List;
import java.util.Map;

public class VoteRequest extends BaseRequest {
    public String activityCode;
    /**
     * Sent as a single parameter that holds the whole list, not as one parameter per code.
     */
    public List<String> choiceCodeList;

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(buildUrl()).addHeaders(JallevioDataUtils.getCookieHeader()).setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(LongContentVoteResponse.class);
        return true;
    }

    public final String buildUrl() {
        Map params = JallevioDataUtils.getCommonHeaders();
        params.put("activityCode", getActivityCode());
        // The inherited gson instance turns the list into one JSON array string; for example, a
        // list holding A and B becomes ["A","B"].
        params.put("choiceCodeList", gson.toJson(getChoiceCodeList()));
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/activity/joinVotingActivityInfo", params);
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    public List<String> getChoiceCodeList() {
        return this.choiceCodeList;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onFail(int errorCode, Object error) {
        // Keeps errorCode but replaces the error object with the text VoteRequest error; nothing
        // is reported when no callback is set.
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onFail(errorCode, "VoteRequest error");
        }
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        LongContentVoteResponse longContentVoteResponse;
        // A missing response or body ends up delivered as a new, empty LongContentVoteResponse
        // rather than null, so every success path hands the callback an object.
        if (httpResponse == null || httpResponse.getData() == null) {
            longContentVoteResponse = null;
        } else {
            // The cast relies on the response class set in beforeRequest.
            longContentVoteResponse = (LongContentVoteResponse) httpResponse.getData();
        }
        Callback callback = this.requestCallback;
        if (callback != null) {
            callback.onSuccess(longContentVoteResponse != null ? longContentVoteResponse : new LongContentVoteResponse());
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setChoiceCodeList(List<String> choiceCodeList) {
        this.choiceCodeList = choiceCodeList;
    }
}
