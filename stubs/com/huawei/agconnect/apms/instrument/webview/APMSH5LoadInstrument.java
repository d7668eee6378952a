/*
 * Stand-in for AppGallery Connect's web view hook (com.huawei.agconnect.apms.instrument.webview.
 * APMSH5LoadInstrument, Huawei SDK, not served): sets the app's client on the web view as the app
 * asked (a null client included) and records it with the local monitor.
 */
package com.huawei.agconnect.apms.instrument.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.agconnect.apms.APMS;

public class APMSH5LoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(client);
        APMS.getInstance().record("webview", webView.getClass().getName());
    }
}
