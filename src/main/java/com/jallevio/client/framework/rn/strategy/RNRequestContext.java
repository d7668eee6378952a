/*
 * Forwards RN data requests to one strategy chosen at construction, with NetworkKit as the
 * default.
 */
package com.jallevio.client.framework.rn.strategy;

import com.jallevio.client.rn.network.IRnNetwork;

import java.util.Map;

/**
 * RN 网络请求上下文，委托给请求策略执行
 */
public class RNRequestContext {
    private static final String TAG = "RNRequestContext";

    private IRNRequestStrategy mRequestStrategy;

    /**
     * constructor
     *
     */
    public RNRequestContext() {
        // The NetworkKit strategy built here is created without a context or a data processor.
        mRequestStrategy = new NetworkKitRequestStrategy();
    }

    /**
     * constructor
     *
     */
    public RNRequestContext(IRNRequestStrategy requestStrategy) {
        mRequestStrategy = requestStrategy;
    }

    /**
     * 请求数据
     *
     * @param url 请求地址
     * @param params 请求参数
     * @param rnCallback 回调
     */
    public void requestData(String url, Map<String, Object> params, IRnNetwork.IRnNetworkCallback rnCallback) {
        // If the second constructor was given a null strategy, the request is dropped silently and
        // the callback is never called.
        if (mRequestStrategy != null) {
            mRequestStrategy.request(url, params, rnCallback);
        }
    }
}
