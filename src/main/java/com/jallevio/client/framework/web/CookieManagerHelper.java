/*
 * Wraps the process-wide WebView CookieManager in one shared instance. Because the constructor is
 * private, the instance is reachable only through Kit. Creating the instance turns cookie
 * acceptance on.
 */
package com.jallevio.client.framework.web;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public class CookieManagerHelper {
    public final CookieManager cookieManager;

    private CookieManagerHelper() {
        cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
    }

    public void clearAllCookies(){
        // Null means no completion callback is wanted; flush then writes the removal to storage.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public void flush(){
        cookieManager.flush();
    }

    public void setCookie(@NonNull String url, @NonNull String cookie) {
        String[] split = { url };
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            split[0] = ("https://" + url);
        }
        cookieManager.setCookie(split[0], cookie);
    }

    public String getCookie(@NonNull String url){
        return cookieManager.getCookie(url);
    }

    public void setThirdPartyCookiesEnabled(@NonNull WebView webView, boolean b){
        cookieManager.setAcceptThirdPartyCookies(webView,b);
    }

    public static class Kit{
        public static final CookieManagerHelper instance = new CookieManagerHelper();

        public static CookieManagerHelper getInstance(){
            return instance;
        }
    }
}
