package com.jallevio.client.framework.bean;

import android.webkit.WebView;

/**
 * Posted by the web view client when a page fails to load; the activity holding that web view
 * shows its error view.
 */
public class ServerResponseErrorEvent {
    private final WebView webView;

    public ServerResponseErrorEvent(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
