package com.huawei.jallevio.network;

/**
 * HttpRequest derives the cookie, lite-login and common-param flags from its attributes, not from
 * fields.
 */
public interface INetConfig {
    boolean isSaveCookie();
    boolean isLiteLogin();
    boolean isCommonParam();
    boolean isStreaming();
    boolean isAutoRetry();
    boolean isCacheEnabled();
}
