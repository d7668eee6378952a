package com.jallevio.client.framework.jscallback.callback;

// webview 中 JS 调用后回调到界面的接口
public interface IShowUIJS {
    /**
     * Invoked on the WebView's JS bridge thread, not the UI thread.
     */
    void close();

    void showVersion();

    void showToast(String toast);
}
