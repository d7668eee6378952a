/*
 * Builds a typed REST client for the given interface and base URL. It reuses the HTTP client from
 * NetworkKitRequestEngine and decodes bodies with Gson.
 */
package com.huawei.jallevio.data.manager.scan.codevalueplatform.network;

import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;

import unnamed.NetworkKitRequestEngine;

/**
 * 网络API类
 */
public class NetworkApi {

    /**
     * 创建API
     * @param apiClass API类型
     * @param baseUrl 基础url
     * @param <T> API类型
     * @return API实例
     */
    public static <T> T createApi(Class<T> apiClass, String baseUrl) {
        // A new RestClient is built on every call, and the HTTP client comes from the engine's
        // singleton.
        return new RestClient.Builder()
            .baseUrl(baseUrl)
            .httpClient(NetworkKitRequestEngine.getInstance().getHttpClient()).addConverterFactory(GsonConverterFactory.create())
            .build().create(apiClass);
    }
}
