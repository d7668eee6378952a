/*
 * Wraps an Android Message as a MessageEvent, always passing 1 as the third superclass argument,
 * and can carry a WebView; getWebView returns null when the two-argument constructor was used.
 */
package com.jallevio.client.base.entities;

import android.os.Message;
import android.webkit.WebView;

import com.jallevio.client.framework.entity.MessageEvent;

public class SingleMsgEvent extends MessageEvent {
    private WebView mWebView;

    public SingleMsgEvent(Message msg, int what) {
        super(msg, what, 1);
    }

    public SingleMsgEvent(Message msg, int what, WebView webView) {
        super(msg, what, 1);
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
