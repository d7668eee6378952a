/*
 * The three thread choices for delivering a request's callback.
 */
package com.huawei.jallevio.network;

/**
 * 请求回调所在线程
 */
public enum ThreadMode {
    MAIN,
    BACKGROUND,
    POSTING
}
