/*
 * Single entry point for the response cache, which routes each call by the config's persistent
 * flag. Non-persistent configs go to InMemoryCache and persistent ones go to DiskLruCacheManager.
 * Saves, ETag lookups and both kinds of read use only the chosen store. remove takes no config, so
 * it clears the url from both stores. Every method does nothing or returns null when the url is
 * empty.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;

import unnamed.DiskLruCacheManager;

public class CacheManager {

    public CacheManager() {
    }

    public static class CacheManagerHolder {
        public static CacheManager instance = new CacheManager();

        public static CacheManager getInstance() {
            return instance;
        }
    }

    /**
     * 获取CacheManager实例
     *
     * @return CacheManager
     */
    public static CacheManager getInstance() {
        // The instance is created when CacheManagerHolder is first initialized, which the JVM does
        // once and thread-safely on first access.
        return CacheManagerHolder.getInstance();
    }

    /**
     * 保存缓存内容
     *
     * @param url 缓存地址
     * @param data 数据
     * @param cacheConfig 缓存配置
     * @param etag etag
     */
    public synchronized void save(String url, byte[] data, PolicyManager.CacheConfig cacheConfig, String etag) {
        // cacheConfig is dereferenced without a check, so callers must pass a non-null config; an
        // empty url or null data saves nothing.
        if (TextUtils.isEmpty(url) || data == null) {
            return;
        }
        if (!cacheConfig.isPersistent()) {
            InMemoryCache.getInstance().save(url, data, cacheConfig, etag);
        } else {
            DiskLruCacheManager.getInstance().writeCache(url, data, cacheConfig, etag);
        }
    }

    /**
     * 清除缓存
     *
     * @param url 缓存地址
     */
    public void remove(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Clearing both stores also covers a url whose strategy switched between persistent and
        // in-memory since it was saved.
        InMemoryCache.getInstance().remove(url);
        DiskLruCacheManager.getInstance().removeCache(url);
    }

    /**
     * 获取ETag
     *
     * @param url 缓存地址
     * @param cacheConfig 缓存配置
     * @return etag
     */
    public String getETag(String url, PolicyManager.CacheConfig cacheConfig) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!cacheConfig.isPersistent()) {
            return InMemoryCache.getInstance().getETag(url, cacheConfig);
        } else {
            return DiskLruCacheManager.getInstance().getETag(url, cacheConfig);
        }
    }

    /**
     * 获取缓存内容
     *
     * @param url 缓存地址
     * @param cacheConfig 缓存配置
     * @return 数据
     */
    public byte[] getContent(String url, PolicyManager.CacheConfig cacheConfig) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!cacheConfig.isPersistent()) {
            return InMemoryCache.getInstance().getContent(url, cacheConfig);
        } else {
            // Only the disk store's unexpired read is used here, matching the expiry check that
            // InMemoryCache.getContent makes for the memory side.
            return DiskLruCacheManager.getInstance().readUnexpiredCache(url, cacheConfig);
        }
    }

    /**
     * 无条件返回缓存内容
     *
     * @param url 缓存地址
     * @param cacheConfig 缓存配置
     * @return 数据
     */
    public byte[] reuseContent(String url, PolicyManager.CacheConfig cacheConfig) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!cacheConfig.isPersistent()) {
            return InMemoryCache.getInstance().reuseContent(url, cacheConfig);
        } else {
            // The disk store is read without the expiry filter, the counterpart of
            // InMemoryCache.reuseContent.
            return DiskLruCacheManager.getInstance().readCache(url, cacheConfig);
        }
    }

}
