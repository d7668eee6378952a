/*
 * Event carrying a WebView's load progress and, optionally, whether the progress bar shows.
 */
package com.jallevio.client.framework.web;

import android.webkit.WebView;

/**
 * webView加载进度条显示进度
 *
 */
public class WebShowProgressEvent {

    public int progress;

    public WebView webView;

    /**
     * Boxed, so it stays null when the two-argument constructor is used; readers must handle null.
     */
    public Boolean visible;

    public WebShowProgressEvent(WebView webView, int progress) {
        this.progress = progress;
        this.webView = webView;

    }

    public WebShowProgressEvent(WebView webView, int progress, boolean visible) {
        this.progress = progress;
        this.webView = webView;
        this.visible = visible;

    }

    public int getProgress() {
        return progress;
    }

    public WebView getWebView() {
        return webView;
    }

}
