/*
 * Builds a follow or unfollow HTTP request for one account. actionType picks the endpoint, and
 * onSuccess passes the parsed FollowResponse to the stored requestCallback with the account id
 * attached.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.FollowResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class FollowRequest extends BaseRequest2 {

    public final String accountId;

    public final int actionType;

    /**
     * Unlike accountId and actionType, this field is not final and can be changed before the
     * request is built.
     */
    public int accountType;

    public FollowRequest(String accountId, int actionType, int accountType) {
        this.accountId = accountId;
        this.actionType = actionType;
        this.accountType = accountType;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {

        // 1 selects follow and 2 selects cancelFollow; any other value returns false before a URL
        // or params are set.
        if (actionType == 1) {
            httpRequest.setUrl(URLConstants.rootUrl + "mcp/content/follow");
        } else if (actionType == 2) {
            httpRequest.setUrl(URLConstants.rootUrl + "mcp/content/cancelFollow");
        } else {
            return false;
        }

        httpRequest.setResponseClass(FollowResponse.class)
                .setAsync(true)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParam("accountId", accountId)
                .addParam("accountType", accountType)
                .addParams(RequestHeaders.getCommonParams());

        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response is dropped without notifying the callback.
        if (httpResponse == null) {
            return;
        }

        FollowResponse data = (FollowResponse) httpResponse.getData();
        if (data != null) {
            // accountId is stamped onto the parsed response so the callback can tell which account
            // the result belongs to.
            data.setAccountId(accountId);
            requestCallback.onSuccess(data);
        } else {
            // A response without parsed data is reported as a failure, using the response's status
            // code and message.
            requestCallback.onFail(httpResponse.getStatusCode(), httpResponse.getMessage());
        }

    }
}
