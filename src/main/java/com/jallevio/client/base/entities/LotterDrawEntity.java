/*
 * Extends EventEntity with one flag, false until set, that tells whether a web view should be
 * shown, exposed only through two final accessors.
 */
package com.jallevio.client.base.entities;

import com.jallevio.client.common.entities.EventEntity;

/**
 * 抽奖事件实体类
 */
public class LotterDrawEntity extends EventEntity {
    /**
     * 是否显示webview
     */
    private boolean mIsShowWebView = false;

    /**
     * 获取是否加载Webview
     *
     * @return mIsShowWebView
     */
    public final boolean isShowWebView() {
        return mIsShowWebView;
    }

    /**
     * 显示隐藏webview
     *
     * @param isShow 是否显示webview
     */
    public final void setShowWebView(final boolean isShow) {
        this.mIsShowWebView = isShow;
    }
}
