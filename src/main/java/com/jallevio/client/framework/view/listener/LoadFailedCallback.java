package com.jallevio.client.framework.view.listener;

/**
 * 页面数据加载失败回调
 *
 */
public interface LoadFailedCallback {
    /**界面展示失败*/
    void onLoadFailed();
    /**做重新刷新处理*/
    void onRetry();
}
