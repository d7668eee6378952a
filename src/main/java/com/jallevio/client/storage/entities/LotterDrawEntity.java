/*
 * Event holding one flag for whether the web view is shown; it is false until set, and its final
 * accessors cannot be overridden.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.EventEntity;

/**
 * LotterDrawEntity
 * 
 */
public class LotterDrawEntity extends EventEntity {
    private boolean mIsShowWebView = false;

    public final boolean isShowWebView() {
        return mIsShowWebView;
    }

    public final void setShowWebView(boolean mIsShowWebView) {
        this.mIsShowWebView = mIsShowWebView;
    }
}
