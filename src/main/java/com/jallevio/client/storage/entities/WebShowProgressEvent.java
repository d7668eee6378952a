/*
 * Pairs a WebView with a progress value; both are fixed by the constructor and can only be read
 * back afterwards.
 */
package com.jallevio.client.storage.entities;

import android.webkit.WebView;

public class WebShowProgressEvent {

    private int mProgress = 0;

    private WebView mWebView;

    public WebShowProgressEvent(WebView webView, int progress) {
        mProgress = progress;
        mWebView = webView;
    }

    public int getProgress() {
        return mProgress;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
