// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// Checks a page whose certificate the WebView refused against the platform's trusted roots: when
// a TLS handshake with its host succeeds, the page goes on loading; otherwise it is cancelled.
package com.huawei.secure.android.common.ssl;

import android.content.Context;
import android.webkit.SslErrorHandler;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class WebViewSSLCheckThread extends Thread {
    private final SslErrorHandler handler;
    private final String url;

    public WebViewSSLCheckThread(SslErrorHandler handler, String url, Context context) {
        if (handler == null || url == null) {
            throw new IllegalArgumentException("handler and url are required");
        }
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        HttpsURLConnection connection = null;
        try {
            URLConnection opened = new URL(url).openConnection();
            if (!(opened instanceof HttpsURLConnection)) {
                handler.cancel();
                return;
            }
            connection = (HttpsURLConnection) opened;
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();
            handler.proceed();
        } catch (IOException | RuntimeException e) {
            handler.cancel();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
