/*
 * Fetches cache policy data as CachePolicyData from a full URL supplied by the caller, not one
 * built on BASE_URL, and adds the common parameters and the cookie header.
 */
package com.huawei.jallevio.data.requests.policy;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.cache.bean.CachePolicyData;

/**
 * 获取缓存策略信息
 */
public class CachePolicyRequest extends BaseRequest {
    public final String url;

    public CachePolicyRequest(String url) {
        this.url = url;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(url)
                .setResponseClass(CachePolicyData.class)
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addHeaders(JallevioDataUtils.getCookieHeader());
        // Returns true directly instead of calling super.beforeRequest as the other requests do.
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // Data is forwarded only when checkRes accepts the response; otherwise this method sends
        // nothing itself.
        if (checkRes(httpResponse, callback)) {
            callback.onSuccess(httpResponse.getData());
        }
    }
}
