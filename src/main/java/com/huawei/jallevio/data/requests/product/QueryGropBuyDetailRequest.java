/*
 * Looks up team information for teamCode. beforeRequest sends the code with the common headers and
 * the cookie header, and sets the save_cookie_flag attribute. onSuccess always reports success: it
 * passes the parsed data when checkRes accepts the response and an empty AssignTeamInfo otherwise.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * QueryGropBuyDetailRequest
 */
public class QueryGropBuyDetailRequest extends BaseRequest {
    public String teamCode;

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/pin/queryAssignTeamInfo")
            .setResponseClass(AssignTeamInfo.class)
            .addHeaders(JallevioDataUtils.getCookieHeader()).addParams(JallevioDataUtils.getCommonHeaders())
            .addParam("teamCode", teamCode).setMimeType(MINEType.MIME_TYPE_JSON)
            .putAttribute("save_cookie_flag", Boolean.TRUE);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        generateSpanSuccess();
        // A rejected response does not reach onFail here; the caller sees an empty AssignTeamInfo
        // instead of a failure.
        if (checkRes(httpResponse, callback)) {
            callback.onSuccess(httpResponse.getData());
        } else {
            callback.onSuccess(new AssignTeamInfo());
        }
    }
}
