/*
 * Lets a caller be told to release its WebView.
 */
package com.jallevio.client.login.manager;

public interface LoginFinishCallback {

    /**
     * 将webview释放
     */
    void reLeaseWebView();

}
