/*
 * Clears the WebView disk cache when no max age is stored, or when the stored first-cache time is
 * older than that max age. Both values come from encrypted shared preferences, and a holder class
 * supplies the single instance.
 */
package com.jallevio.client.cache;

import android.webkit.WebView;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * WebViewCacheManager
 *
 */
public class WebViewCacheManager {
    private WebViewCacheManager() {
    }

    // ------------------- 单例 -------------------
    public static class SingletonInstance {
        public static WebViewCacheManager instance = new WebViewCacheManager();

        public static WebViewCacheManager getInstance() {
            return instance;
        }
    }

    public static WebViewCacheManager getInstance() {
        return SingletonInstance.getInstance();
    }

    /**
     * WebView 清除过期缓存
     */
    public void clearExpiredCache() {
        SharedPerformanceManager perf = SharedPerformanceManager.getDefaultInstance();
        // 缓存生效时间(S)
        long maxAgeMilli = perf.getEncryptLong("webView_cache_maxAge", 0) * 1000;
        // 第一次缓存时间
        long firstCacheTime = perf.getEncryptLong("last_web_view_first_cache_time", 0);
        // A temporary WebView built on the application context serves only to call clearCache and
        // is destroyed on every path.
        WebView webView = new WebView(CommonApplication.getInstance());
        long currentTimeMillis = System.currentTimeMillis();
        // 如果没有获取到 maxAge 或者 缓存超期，则进行清除
        if (maxAgeMilli == 0 || (firstCacheTime != 0 && firstCacheTime + maxAgeMilli < currentTimeMillis)) {
            webView.clearCache(true);
            // After removal the next call reads 0 and clears only if maxAge is also 0.
            perf.remove("last_web_view_first_cache_time");
        }
        webView.destroy();
    }

}
