/*
 * Converts an HttpRequest into a library Request for the given method name. Of the caller's
 * headers, only Cookie is copied, and only when it is non-empty. A body is attached only for POST,
 * typed from the request's MIME type, and the original HttpRequest is stored as the request's tag.
 */
package com.huawei.jallevio.networkkit;

import android.text.TextUtils;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.base.common.RequestBodyProviders;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.jallevio.network.HttpMethod;
import com.huawei.jallevio.network.HttpRequest;

/**
 * 请求数据转换
 */
public class NetworkKitRequestBuilder {

    /**
     * 转换成依赖库是数据结构
     *
     * @param mineType get/post
     * @param request   请求数据
     * @return 依赖库的数据对象
     */
    public static Request build(String mineType, HttpRequest request) {
        Request.Builder httpClient = NetworkKitHttpClient.getHttpClient().newRequest();
        if (null != request.getHeaders()) {
            if (!TextUtils.isEmpty(request.getHeaders().get("Cookie"))) {
                httpClient.addHeader("Cookie", request.getHeaders().get("Cookie"));
            }
        }
        httpClient.method(mineType).url(request.getUrl());
        if (mineType.equalsIgnoreCase(HttpMethod.POST.name())) {
            httpClient.requestBody(RequestBodyProviders.create(MediaType.parse(request.getMimeType().toString()), request.getBody()));
        }
        httpClient.tag(request);
        return httpClient.build();
    }
}
