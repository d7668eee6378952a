/*
 * Fetches an authorization ticket from a URL held in a framework string resource, not a backend
 * path constant, with only the default parameters attached. The body is decoded as a plain String
 * and passed to the callback unparsed. Failures are forwarded with errorMap converted by toString.
 */
package com.jallevio.client.live.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.utils.HostUtils;

import java.util.LinkedHashMap;

/**
 * Mudu 授权请求
 *
 */
public class MuduOauthRequest extends BaseRequest {

    public final String buildRequestUrl() {
        final LinkedHashMap<String, String> stringStringLinkedHashMap = Utils.getDefaultParams();
        // The base URL is resolved through HostUtils.getResourceString each time buildRequestUrl
        // runs, then the default parameters are appended.
        return Utils.buildUrlWithParams(HostUtils.getResourceString(R.string.mudu_oauth_url),
                stringStringLinkedHashMap);
    }

    @Override
    public boolean beforeRequest(final HttpRequest requester, final Callback callback) {
        requester.setUrl(buildRequestUrl())
                .setResponseClass(String.class)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(requester, callback);
    }

    @Override
    public void onFail(final int errorId, final Object errorMap) {
        if (requestCallback != null) {
            requestCallback.onFail(errorId, errorMap.toString());
        }
    }

    @Override
    public void onSuccess(final HttpResponse response) {
        // A null response delivers nothing, and a response with no data delivers null to
        // onSuccess.
        if (response != null) {
            final String muduTicketResp = (String) response.getData();
            if (requestCallback != null) {
                requestCallback.onSuccess(muduTicketResp);
            }
        }
    }
}
