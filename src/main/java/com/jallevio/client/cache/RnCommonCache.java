/*
 * Lets the RN layer remove cached API responses from the shared CacheManager, one URL at a time.
 */
package com.jallevio.client.cache;

import com.jallevio.client.rn.env.IRnCommonCache;

import java.util.List;

/**
 * RN 层通用缓存能力
 *
 */
public class RnCommonCache implements IRnCommonCache {
    @Override
    public boolean clearApiCacheByUrl(List<String> urls) {
        for (String url : urls) {
            clearCache(url);
        }
        // Returns true once every URL has been passed to remove.
        return true;
    }

    public static void clearCache(String url) {
        CacheManager.getInstance().remove(url);
    }
}
