package com.jallevio.client.rn.communication;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

/**
 * 响应接口
 */
public interface IInvoker {
    /**
     * 执行
     * @param params 参数
     * @param promise 回调函数
     */
    void invoke(ReadableMap params, Promise promise);
}
