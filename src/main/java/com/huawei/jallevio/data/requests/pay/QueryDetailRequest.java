/*
 * Fetches the assigned-team information for an order as AssignTeamInfo. setOrderCode normalises
 * the code before beforeRequest sends it, with the shared cookie header and common parameters, as
 * a JSON request marked with the save_cookie_flag attribute; onSuccess answers on the callback
 * argument in both of its branches.
 */
package com.huawei.jallevio.data.requests.pay;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.AssignTeamInfo;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class QueryDetailRequest extends BaseRequest {
    public String orderCode;

    public void setOrderCode(String orderCode) {
        // Keeps only the part before the first comma, so "A1,A2,A3" is stored as "A1"; a null,
        // empty or comma-free code is stored unchanged, and a leading comma leaves an empty
        // string.
        if (!TextUtils.isEmpty(orderCode) && orderCode.contains(",")) {
            this.orderCode = orderCode.substring(0, orderCode.indexOf(","));
        } else {
            this.orderCode = orderCode;
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/pin/queryAssignTeamInfo").setResponseClass(AssignTeamInfo.class)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParam("orderCode", this.orderCode).setMimeType(MINEType.MIME_TYPE_JSON)
                .putAttribute("save_cookie_flag", Boolean.TRUE);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // When checkRes fails, callers still get onSuccess with an empty AssignTeamInfo rather
        // than a failure.
        if (checkRes(httpResponse, callback)) {
            callback.onSuccess(httpResponse.getData());
        } else {
            callback.onSuccess(new AssignTeamInfo());
        }
    }
}
