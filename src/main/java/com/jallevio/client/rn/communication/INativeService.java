package com.jallevio.client.rn.communication;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * Module实现接口
 */
public interface INativeService {

    /**
     * 执行
     * @param params 参数
     * @param promise 回调函数
     */
    void invoke(ReadableMap params, Promise promise);

    /**
     * 执行回调函数
     * @param params 参数
     * @param promise 回调函数
     */
    void resolveData(WritableMap params, Promise promise);
}
