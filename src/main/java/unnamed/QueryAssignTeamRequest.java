/*
 * Queries assignment info for a team code. beforeRequest builds the whole request on every call:
 * endpoint, AssignTeamInfo response type, common headers and params, the teamCode, JSON type and a
 * cookie-saving attribute. It then returns the base class's answer. onSuccess always hands the
 * callback an AssignTeamInfo. setTeamCode must be called before the request is sent.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class QueryAssignTeamRequest extends BaseRequest2 {
    public String teamCode;

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/pin/queryAssignTeamInfo")
                .setResponseClass(AssignTeamInfo.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParam("teamCode", teamCode)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .putAttribute("save_cookie_flag", Boolean.TRUE);
        // Unlike a fixed true, the base class's return decides how the request proceeds.
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpRes, RequestCallback requestCallback) {
        // When checkRes rejects the response, callers receive an empty AssignTeamInfo rather than
        // a failure.
        generateSpanSuccess();
        if (checkRes(httpRes, requestCallback)) {
            // Reached only after checkRes accepts the response.
            requestCallback.onSuccess(httpRes.getData());
        } else {
            requestCallback.onSuccess(new AssignTeamInfo());
        }
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }
}
