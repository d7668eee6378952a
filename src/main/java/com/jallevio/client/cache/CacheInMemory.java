/*
 * Keeps an in-process, size-bounded cache of response bodies grouped by base URL. The outer
 * LruCache maps each base URL from CacheUtils.buildBaseUrl to a SizedCacheMap, whose entries are
 * CachedData records keyed by KeyManager's key for the full path and config. saveContent writes
 * entries and can encrypt the bytes; getCache, reuseCache and getETag read them back through
 * findData. Eviction and size accounting work per base URL, so all variants under one base URL are
 * kept or dropped together. saveContent, remove and successful reads call VisualHelper.refresh
 * afterwards, and one shared instance is reached through getInstance.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.Map;

public class CacheInMemory {
    /**
     * Capacity comes from getMaxSize while the instance is built. Each base URL's weight is its
     * SizedCacheMap's current size, so the limit is in whatever units getCurrentSize reports.
     */
    public final LruCache<String, SizedCacheMap> memoryCache = new LruCache<String, SizedCacheMap>(getMaxSize()) {
        @Override
        public int sizeOf(String key, SizedCacheMap value) {
            return value.getCurrentSize();
        }
    };

    /**
     * Synchronized so the remove-modify-put sequence below is not interleaved with another save. A
     * null content or an empty path is logged and ignored without touching the cache.
     */
    public synchronized void saveContent(String urlPath, byte[] content, PolicyManager.CacheConfig config, String eTag) {
        if (content == null || TextUtils.isEmpty(urlPath)) {
            LogMaker.Companion.error("CacheInMemory", "save content null");
            return;
        }
        String baseUrl = CacheUtils.buildBaseUrl(urlPath);
        String key = KeyManager.getInstance().buildKey(urlPath, config);
        CachedData data;
        // Encrypted entries store only the ciphertext. If encryption yields null or no bytes, the
        // save is dropped and any earlier entry for this key stays.
        if (config.isEncrypted()) {
            byte[] encryptContent = CacheUtils.encrypt(content);
            if (encryptContent == null || encryptContent.length == 0) {
                LogMaker.Companion.error("CacheInMemory", "encrypt content err");
                return;
            }

            data = new CachedData(key, urlPath, encryptContent, System.currentTimeMillis());
        } else {
            data = new CachedData(key, urlPath, content, System.currentTimeMillis());
        }

        data.setETag(eTag);

        // The group is taken out before it changes and put back after, so LruCache measures its
        // size with the new entry included; changing it while it is cached would leave the
        // recorded size stale. The put may also trim other base URLs to stay under the limit.
        SizedCacheMap putMap = memoryCache.remove(baseUrl);
        if (putMap == null) {
            putMap = new SizedCacheMap();
        }
        // A second save with the same key replaces the earlier data and eTag.
        putMap.put(key, data);

        memoryCache.put(baseUrl, putMap);

        VisualHelper.refresh(memoryCache);
    }

    /**
     * Evicts every base URL from the cache, then empties the inner maps, which are the same
     * objects the cache held.
     */
    public void clearAll() {
        Map<String, SizedCacheMap> map = memoryCache.snapshot();
        memoryCache.evictAll();

        for (String key : map.keySet()) {
            SizedCacheMap tempMap = map.get(key);
            if (tempMap == null) {
                continue;
            }
            tempMap.clear();
            tempMap.resetSize();
        }
        map.clear();
    }

    /**
     * Drops the whole group for the path's base URL, so every key stored under it goes, not only
     * this path's variant.
     */
    public void remove(String urlPath) {
        String baseUrl = CacheUtils.buildBaseUrl(urlPath);
        Map<String, SizedCacheMap> snapshot = memoryCache.snapshot();
        if (snapshot.containsKey(baseUrl)) {
            memoryCache.remove(baseUrl);
        }
        VisualHelper.refresh(memoryCache);
    }

    /**
     * Makes no age check, so an expired entry still yields its eTag. Returns null only when
     * nothing with content is cached.
     */
    public String getETag(String urlPath, PolicyManager.CacheConfig config) {
        CachedData cacheData = findData(urlPath, config);

        if (cacheData == null || cacheData.getContent() == null) {
            LogMaker.Companion.info("CacheInMemory", "get ETag, data null");
            return null;
        }

        return cacheData.getETag();
    }

    public byte[] getCache(String urlPath, PolicyManager.CacheConfig config) {
        CachedData cacheData = findData(urlPath, config);

        if (cacheData == null || cacheData.getContent() == null) {
            LogMaker.Companion.info("CacheInMemory", "get cache, data null");
            return null;
        }

        // cacheCycle is in seconds: with a cycle of 60, data cached 61,000 ms ago is expired.
        // Expired data is not removed, only not returned.
        if (cacheData.isExpired(config.getCacheCycle())) {
            LogMaker.Companion.info("CacheInMemory", "get cache, data expired");
            return null;
        }

        // Access time and hit count change only on a successful read, before the content is
        // decrypted.
        cacheData.setLastAccessTime(System.currentTimeMillis());

        cacheData.incrementHitCount();

        VisualHelper.refresh(memoryCache);

        // The config passed in must match the one used when saving, since it decides both the key
        // and whether the bytes are decrypted.
        if (config.isEncrypted()) {
            return CacheUtils.decrypt(cacheData.getContent());
        }

        return cacheData.getContent();
    }

    /**
     * The stored setting is in units of 1024: the default 20 * 1024 gives 20,480 * 1024 =
     * 20,971,520 as the LruCache limit.
     */
    public final int getMaxSize() {
        int defaultSize = SharedPerformanceManager.getDefaultInstance().getEncryptInt("memory_cache_size", 20 * 1024);
        return 1024 * defaultSize;
    }

    @Nullable
    public final CachedData findData(String urlPath, PolicyManager.CacheConfig config) {
        if (TextUtils.isEmpty(urlPath)) {
            return null;
        }
        String baseUrl = CacheUtils.buildBaseUrl(urlPath);
        String key = KeyManager.getInstance().buildKey(urlPath, config);

        SizedCacheMap targetMap = memoryCache.get(baseUrl);
        if (targetMap == null) {
            return null;
        }

        return (CachedData) targetMap.get(key);
    }

    /**
     * Unlike getCache, this skips the expiry check and resets cacheTime to now, so the entry
     * counts as fresh for another full cycle from this call.
     */
    public byte[] reuseCache(String urlPath, PolicyManager.CacheConfig config) {
        CachedData cacheData = findData(urlPath, config);

        if (cacheData == null || cacheData.getContent() == null) {
            LogMaker.Companion.info("CacheInMemory", "reuse cache, data null");
            return null;
        }

        cacheData.setCacheTime(System.currentTimeMillis());
        cacheData.setLastAccessTime(System.currentTimeMillis());
        cacheData.incrementHitCount();

        VisualHelper.refresh(memoryCache);

        if (config.isEncrypted()) {
            return CacheUtils.decrypt(cacheData.getContent());
        }

        return cacheData.getContent();
    }

    private CacheInMemory() {
    }

    public static CacheInMemory getInstance() {
        return Holder.getInstance();
    }

    /**
     * Holds one cached response. Content is stored exactly as saved, so it is ciphertext when the
     * config asked for encryption.
     */
    public static class CachedData {
        public final String key;

        public final String url;

        public final byte[] content;

        /**
         * Epoch milliseconds when the entry was saved or last reused; isExpired measures age from
         * it.
         */
        public long cacheTime;

        /**
         * Set to now by each successful getCache or reuseCache, and zero until the first such
         * read.
         */
        public long lastAccessTime;

        public int hitCount;

        public String eTag;

        public CachedData(String key, String url, byte[] bs, long cacheTime) {
            this.key = key;
            this.url = url;
            this.content = bs;
            this.cacheTime = cacheTime;
        }

        public byte[] getContent() {
            return content;
        }

        public String getETag() {
            return eTag;
        }

        public void setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
        }

        public void setLastAccessTime(long lastAccessTime) {
            this.lastAccessTime = lastAccessTime;
        }

        public void incrementHitCount() {
            hitCount++;
        }

        public boolean isExpired(long cacheCycle) {
            long gap = System.currentTimeMillis() - cacheTime;
            return gap > cacheCycle * 1000L;
        }

        public void setETag(String eTag) {
            this.eTag = eTag;
        }
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first getInstance call.
         */
        public static CacheInMemory instance = new CacheInMemory();

        public static CacheInMemory getInstance() {
            return instance;
        }
    }
}
