/*
 * Fetches a preload level and hands it to the stored request callback. beforeRequest builds the
 * URL with the base params in its query, adds the cookie header and parses the response into
 * PreloadLevel. onSuccess unwraps the level, and it sends each non-success outcome through onFail
 * with one fixed message.
 */
package com.huawei.jallevio.data.requests.preload;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.PreloadLevel;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;

/**
 * PreloadLevelRequest
 */
public class PreloadLevelRequest extends BaseRequest {
    @Override
    public boolean beforeRequest(final HttpRequest httpRequest, Callback callback) {
        // The base params are appended to the URL query, not added as request params. The response
        // class must match the cast in onSuccess.
        httpRequest.setUrl(HostUtils.appendQueryParams(URLConstants.BASE_URL + "mcp/third/getCeliaPreloadLevel",
            BaseUtils.getBaseParams())).setResponseClass(PreloadLevel.class)
            .addHeaders(JallevioDataUtils.getCookieHeader()).setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object message) {
        if (requestCallback != null) {
            requestCallback.onFail(errorCode, "preload level fail.");
        }
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // The error codes tell the failures apart: -1 when checkRes rejects the response, and -2
        // when the body parsed but reports no success. The callback gets the same text in both
        // cases.
        if (checkRes(httpResponse, requestCallback)) {
            PreloadLevel preloadLevel = (PreloadLevel) httpResponse.getData();
            if (preloadLevel.isSuccess()) {
                requestCallback.onSuccess(preloadLevel.getLoadLevel());
            } else {
                onFail(-2, null);
            }
        } else {
            onFail(-1, null);
        }
    }
}
