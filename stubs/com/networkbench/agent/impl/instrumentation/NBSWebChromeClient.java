// Stand-in for the Tingyun NBS agent's WebChromeClient hooks
// (com.networkbench.agent.impl.instrumentation.NBSWebChromeClient). Page monitoring needs the
// harvest server, which is off here (Harvest), so load progress is only recorded in the local log.
package com.networkbench.agent.impl.instrumentation;

import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.networkbench.agent.impl.f.f;

public class NBSWebChromeClient extends WebChromeClient {
    public static boolean isMeizu = "meizu".equalsIgnoreCase(Build.MANUFACTURER);

    public static void initJSMonitor(WebView webView, int newProgress) {
        f.d("webview progress " + newProgress + " " + (webView == null ? null : webView.getUrl()));
    }
}
