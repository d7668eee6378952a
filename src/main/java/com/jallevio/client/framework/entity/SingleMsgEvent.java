/*
 * Wraps an Android Message and tag in a MessageEvent, passing 1 as the third argument. It
 * optionally keeps a WebView, and the shorter constructor stores null.
 */
package com.jallevio.client.framework.entity;

import android.os.Message;
import android.webkit.WebView;

public class SingleMsgEvent extends MessageEvent {
    private WebView mWebView;

    public SingleMsgEvent(Message message, int tag) {
        super(message, tag, 1);
        this.mWebView = null;
    }

    public SingleMsgEvent(Message message, int tag, WebView webView) {
        super(message, tag, 1);
        this.mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
