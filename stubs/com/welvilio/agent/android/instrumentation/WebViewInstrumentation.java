// Stand-in for the renamed APM agent's WebView hooks
// (com.welvilio.agent.android.instrumentation.WebViewInstrumentation): the client is set for real;
// load progress is recorded in the local log.
package com.welvilio.agent.android.instrumentation;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewInstrumentation {
    public static void setsetWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void setProgressChanged(WebView webView, int newProgress) {
        Log.d("WelvilioAgent", "webview progress " + newProgress);
    }
}
