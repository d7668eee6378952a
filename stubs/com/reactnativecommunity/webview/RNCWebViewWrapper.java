// Stand-in for react-native-webview's RNCWebViewWrapper (an npm package, not served by Maven): the
// frame that holds one RNCWebView.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.widget.FrameLayout;

public class RNCWebViewWrapper extends FrameLayout {
    private final RNCWebView mWebView;

    public RNCWebViewWrapper(Context context, RNCWebView webView) {
        super(context);
        mWebView = webView;
        addView(webView);
    }

    public RNCWebView getWebView() {
        return mWebView;
    }
}
