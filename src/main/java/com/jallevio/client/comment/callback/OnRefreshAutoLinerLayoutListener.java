/*
 * Callback with one no-argument method, onRefresh, called to request a refresh.
 */
package com.jallevio.client.comment.callback;

/**
 * 刷新自动换行布局回调
 */
public interface OnRefreshAutoLinerLayoutListener {
    void onRefresh();
}
