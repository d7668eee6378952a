package com.jallevio.client.framework.rn.inter;

import com.facebook.react.bridge.ReactContext;

/**
 * 获取 ReactContext 的回调
 */
public interface IReactNativeInstance {
    /**
     * 获取到 ReactContext
     *
     * @param reactContext ReactContext
     */
    void onGetContext(ReactContext reactContext);
}
