package com.jallevio.client.framework.rn.strategy;

import com.jallevio.client.rn.network.IRnNetwork;

import java.util.Map;

/**
 * RN 网络请求策略，由 RNRequestContext 调用
 */
public interface IRNRequestStrategy {
    /**
     * 发起请求
     *
     * @param url 请求地址
     * @param params 请求参数
     * @param callback 回调
     */
    void request(String url, Map<String, Object> params, IRnNetwork.IRnNetworkCallback callback);
}
