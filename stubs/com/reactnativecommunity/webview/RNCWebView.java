// Stand-in for react-native-webview's RNCWebView (an npm package, not served by Maven), in the form
// the app uses: a WebView that keeps the hosts it may load, without matching their subdomains.
package com.reactnativecommunity.webview;

import android.content.Context;
import android.webkit.WebView;

public class RNCWebView extends WebView {
    private String[] mWhitelistNotMatchSubDomain = new String[0];

    public RNCWebView(Context context) {
        super(context);
    }

    public void setWhitelistNotMatchSubDomain(String[] hosts) {
        mWhitelistNotMatchSubDomain = hosts;
    }
}
