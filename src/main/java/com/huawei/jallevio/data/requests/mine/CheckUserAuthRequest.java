/*
 * Checks the user's authorisation by sending a streaming request with the cookie header to a URL
 * built from the default parameters. No response class is set and onSuccess is not overridden, so
 * the parsed result is handled entirely by BaseRequest.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class CheckUserAuthRequest extends BaseRequest {
    public final String buildCheckUserAuthUrl() {
        LinkedHashMap defaultParams = Utils.getDefaultParams();
        return Utils.buildUrlWithParams(URLConstants.rootUrl + "mcp/user/checkUserAuth", defaultParams);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(buildCheckUserAuthUrl())
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setStreaming(true);
        return true;
    }
}
