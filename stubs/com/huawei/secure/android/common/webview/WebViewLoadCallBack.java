// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.webview;

/**
 * Told by SafeWebView about a url that it refused to load.
 */
public interface WebViewLoadCallBack {
    void onCheckError(String url, ErrorCode errorCode);

    enum ErrorCode {
        HTTP_URL,
        URL_NOT_IN_WHITE_LIST,
        OTHER
    }
}
