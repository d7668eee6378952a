/*
 * Configures a follow or unfollow call for one account and hands the parsed FollowResponse,
 * stamped with that account id, to the request callback. beforeRequest picks the endpoint from
 * operation and attaches the cookie header, account and common parameters to a JSON-typed request;
 * onSuccess then handles the reply.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.FollowResponse;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class FollowRequest extends BaseRequest {
    public final String accountId;
    // 1 = follow, 2 = cancel follow
    public final int operation;
    /**
     * Sent as the accountType parameter; unlike the other two fields it is not final, so it can
     * still be changed after construction.
     */
    public int accountType;

    public FollowRequest(String accountId, int operation, int accountType) {
        this.accountId = accountId;
        this.operation = operation;
        this.accountType = accountType;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // Operation 1 selects the follow endpoint and 2 the cancel endpoint; any other value
        // returns false before a URL or parameter is set.
        if (this.operation == 1) {
            httpRequest.setUrl(URLConstants.BASE_URL + "mcp/content/follow");
        } else if (this.operation != 2) {
            return false;
        } else {
            httpRequest.setUrl(URLConstants.BASE_URL + "mcp/content/cancelFollow");
        }
        httpRequest.setResponseClass(FollowResponse.class).setStreaming(true).setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(JallevioDataUtils.getCookieHeader()).addParam("accountId", this.accountId).addParam("accountType", this.accountType).addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    @Override // com.huawei.jallevio.data.BaseRequest
    public void onSuccess(HttpResponse httpResponse) {
        // A null response delivers nothing to either the success or the failure path.
        if (httpResponse == null) {
            return;
        }
        // The reply is stamped with this request's accountId before delivery, so the callback can
        // tell which account it concerns; a null body goes to onFail with the status code and text
        // instead.
        FollowResponse followResponse = (FollowResponse) httpResponse.getData();
        if (followResponse != null) {
            followResponse.setAccountId(this.accountId);
            this.requestCallback.onSuccess(followResponse);
            return;
        }
        this.requestCallback.onFail(httpResponse.getStatusCode(), httpResponse.getText());
    }
}
