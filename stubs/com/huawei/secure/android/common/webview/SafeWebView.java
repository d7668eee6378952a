// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
// A WebView that loads only https urls on its whitelist: any other url is not loaded and goes to
// the WebViewLoadCallBack. A whitelist entry (a host, or a url whose host is taken) matches that
// host and, when set through setWhitelist, its subdomains too. With no whitelist set, every https
// url loads.
package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;
import java.util.Map;

public class SafeWebView extends WebView {
    private WebViewLoadCallBack webViewLoadCallBack;
    private String[] whitelist;
    private boolean matchSubDomain;
    private boolean checkLoads = true;

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafeWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setWebViewLoadCallBack(WebViewLoadCallBack callBack) {
        this.webViewLoadCallBack = callBack;
    }

    public WebViewLoadCallBack getWebViewLoadCallBack() {
        return webViewLoadCallBack;
    }

    public void setWhitelist(String[] hosts) {
        whitelist = hosts == null ? null : hosts.clone();
        matchSubDomain = true;
    }

    public void setWhitelistNotMathcSubDomain(String[] hosts) {
        whitelist = hosts == null ? null : hosts.clone();
        matchSubDomain = false;
    }

    public String[] getWhitelist() {
        return whitelist == null ? null : whitelist.clone();
    }

    public boolean isWhiteListUrl(String url) {
        if (whitelist == null) {
            return true;
        }
        String host = hostOf(url);
        if (host == null) {
            return false;
        }
        for (String entry : whitelist) {
            String allowed = entry == null ? null : (entry.contains("://") ? hostOf(entry) : entry.trim().toLowerCase(Locale.ENGLISH));
            if (allowed == null || allowed.isEmpty()) {
                continue;
            }
            if (host.equals(allowed) || (matchSubDomain && host.endsWith("." + allowed))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the page and tells the callback why the url was refused.
     */
    public void onCheckError(WebView view, String url) {
        if (view != null) {
            view.stopLoading();
        }
        if (webViewLoadCallBack != null) {
            webViewLoadCallBack.onCheckError(url, errorCodeOf(url));
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        setWebViewClient(client, true);
    }

    /**
     * With checkLoads false, the given client checks the pages itself and loadUrl/postUrl here no
     * longer check urls.
     */
    public void setWebViewClient(WebViewClient client, boolean checkLoads) {
        this.checkLoads = checkLoads;
        super.setWebViewClient(client);
    }

    @Override
    public void loadUrl(String url) {
        if (allowed(url)) {
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (allowed(url)) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (allowed(url)) {
            super.postUrl(url, postData);
        }
    }

    private boolean allowed(String url) {
        if (!checkLoads) {
            return true;
        }
        if (errorCodeOf(url) == null) {
            return true;
        }
        onCheckError(null, url);
        return false;
    }

    /**
     * Why the url is refused, or null when it may load.
     */
    private WebViewLoadCallBack.ErrorCode errorCodeOf(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        if ("http".equalsIgnoreCase(scheme)) {
            return WebViewLoadCallBack.ErrorCode.HTTP_URL;
        }
        if (!"https".equalsIgnoreCase(scheme) || hostOf(url) == null) {
            return WebViewLoadCallBack.ErrorCode.OTHER;
        }
        return isWhiteListUrl(url) ? null : WebViewLoadCallBack.ErrorCode.URL_NOT_IN_WHITE_LIST;
    }

    private static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url.trim()).getHost();
        return host == null || host.isEmpty() ? null : host.toLowerCase(Locale.ENGLISH);
    }
}
