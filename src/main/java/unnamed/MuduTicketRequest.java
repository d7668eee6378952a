/*
 * Requests an OAuth2 ticket for one live relation id and turns the reply into a success or a
 * numeric failure on the request callback. beforeRequest sets up the call, onSuccess hands the
 * parsed body to handleTicketResponse for mapping, and onFail forwards transport errors to the
 * callback it is given.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.live.bean.MuduTicketResp;

public class MuduTicketRequest extends BaseRequest2 {
    public String newThirdLiveRelId;

    public MuduTicketRequest(String newThirdLiveRelId) {
        this.newThirdLiveRelId = newThirdLiveRelId;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // Sends JSON to rootUrl plus the ticket path with the common params and headers plus
        // newThirdLiveRelId, and parses the reply into MuduTicketResp, before the base class
        // processing runs.
        request.setUrl(URLConstants.rootUrl + "ams/activity/getOauth2Ticket")
            .setResponseClass(MuduTicketResp.class)
            .addParams(RequestHeaders.getCommonParams())
            .addParam("newThirdLiveRelId", newThirdLiveRelId)
            .addHeaders(RequestHeaders.getCommonHeaders())
            .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (response != null) {
            MuduTicketResp resp = (MuduTicketResp) response.getData();
            // requestCallback is the inherited callback; without it the response is dropped.
            if (requestCallback != null) {
                handleTicketResponse(resp, response);
            }
        }
    }

    /**
     * Failures use -100 unless the body has a numeric code. For example, code "4001" gives
     * onFail(4001, msg), while a non-numeric code such as "E1" or a blank code gives -100 with the
     * HTTP status and message.
     */
    public final void handleTicketResponse(MuduTicketResp resp, HttpResponse response) {
        if (resp == null) {
            requestCallback.onFail(-100, "resp == null code -> " + response.getStatusCode()
                + "  msg -> " + response.getMessage());
            return;
        }
        if (resp.isSuccess()) {
            requestCallback.onSuccess(resp);
        } else {
            String code = resp.getCode();
            if (!BaseUtils.isBlankString(code)) {
                try {
                    int respCode = Integer.parseInt(code);
                    requestCallback.onFail(respCode, resp.getMsg());
                } catch (NumberFormatException e) {
                    requestCallback.onFail(-100,
                        "Invalid error code format code -> " + response.getStatusCode() + "  msg -> " + response.getMessage());
                }
            } else {
                requestCallback.onFail(-100,
                    "Response success is false or error code is empty code -> " + response.getStatusCode()
                        + "  msg -> " + response.getMessage());
            }
        }
    }

    @Override
    public void onFail(int errCode, Object response, RequestCallback callback) {
        if (callback != null) {
            // A null response becomes an empty message.
            callback.onFail(errCode, response == null ? "" : response.toString());
        }
    }
}
