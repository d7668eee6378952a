/*
 * Clears the WebView cache when the stored maximum age has passed since the stored first-cache
 * time, or when no maximum age is stored. It does nothing until the privacy-policy flag is set. A
 * single instance is kept in Holder.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import android.webkit.WebView;

import com.jallevio.client.common.uibase.app.CommonApplication;

public class WebViewCacheCleaner {

    public WebViewCacheCleaner() {

    }

    public static WebViewCacheCleaner getInstance() {
        return Holder.getInstance();
    }

    public static class Holder {
        public static WebViewCacheCleaner instance = new WebViewCacheCleaner();

        public static WebViewCacheCleaner getInstance() {
            return instance;
        }
    }

    public void clearExpiredCache() {
        SharedPerformanceManager sp = SharedPerformanceManager.getDefaultInstance();
        if (!sp.getBoolean2("agree_privacy_policy", false)) {
            return;
        }
        // The stored age is in seconds. Example: 3600 becomes 3,600,000 ms, so a first-cache time
        // T is cleared once T + 3,600,000 is earlier than now. A time of 0 never expires unless
        // the age is also 0.
        long webViewCacheMaxAge = sp.getEncryptLong("webView_cache_maxAge", 0L) * 1000;
        long lastWebViewFirstCacheTime = sp.getEncryptLong("last_web_view_first_cache_time", 0L);
        WebView webView = new WebView(CommonApplication.getInstance());
        long currentTimeMillis = System.currentTimeMillis();
        if (webViewCacheMaxAge == 0 || (lastWebViewFirstCacheTime != 0
                && lastWebViewFirstCacheTime + webViewCacheMaxAge < currentTimeMillis)) {
            webView.clearCache(true);
            sp.remove("last_web_view_first_cache_time");
        }
        webView.destroy();
    }
}
