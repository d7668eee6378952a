/*
 * Fetches the invite CPS user info and passes it to the callback. beforeRequest sets the URL, the
 * expected ShareMoneyConfigRsp type and the cookie header; onSuccess hands over the typed data.
 */
package com.huawei.jallevio.data.requests.share;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import java.util.Map;

/**
 * A reply reaches callers as onSuccess, either with the server data or with an empty response.
 */
public class ShareMoneyRequest extends BaseRequest {
    public final String getCpsUserInfoUrl() {
        Map<String, String> uriBuilder = Utils.getDefaultParams();
        // The same fixed source value as the activity-list request is added to the default
        // parameters.
        uriBuilder.put("source", "yqyl");
        return Utils.buildUrlWithParams(
                URLConstants.BASE_URL + "mcp/invite/getCPSUserInfo", uriBuilder);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            // The cast relies on the response class set in beforeRequest.
            callback.onSuccess((ShareMoneyConfigRsp) response.getData());
        } else {
            // The fallback is a default-constructed ShareMoneyConfigRsp, never null.
            callback.onSuccess(new ShareMoneyConfigRsp());
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest
                .setUrl(getCpsUserInfoUrl())
                .setResponseClass(ShareMoneyConfigRsp.class)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }
}
