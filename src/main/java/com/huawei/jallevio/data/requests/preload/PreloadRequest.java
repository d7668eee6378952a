/*
 * Sends a request to a URL the caller supplies, with the common headers as params and the cookie
 * header. No response handling is overridden, so results go through BaseRequest's own methods.
 */
package com.huawei.jallevio.data.requests.preload;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;

/**
 * PreloadRequest
 */
public class PreloadRequest extends BaseRequest {
    public final String url;

    public PreloadRequest(String url) {
        this.url = url;
    }

    @Override
    public boolean beforeRequest(final HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(url).addParams(JallevioDataUtils.getCommonHeaders())
            .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }
}
