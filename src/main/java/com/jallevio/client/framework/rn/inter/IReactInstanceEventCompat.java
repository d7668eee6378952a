package com.jallevio.client.framework.rn.inter;

/**
 * React 实例事件
 */
public interface IReactInstanceEventCompat {
    /**
     * ReactContext 初始化完成
     */
    void onReactContextInitialized();
}
