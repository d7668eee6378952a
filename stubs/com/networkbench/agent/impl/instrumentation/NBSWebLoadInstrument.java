// Stand-in for the Tingyun NBS agent's WebView hook
// (com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument): sets the client for real.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
