/*
 * Keeps cached responses in memory as a two-level map. An LruCache is keyed by url base, and its
 * values are SizedCacheMap groups keyed by the cache key from KeyManager. Each group is weighed by
 * its total data bytes, so once the byte limit from getMaxSize is passed, whole API groups are
 * evicted, least recently used first. save writes one entry, encrypting it if the config asks, and
 * puts its group back. Every reader goes through findEntry: getContent honours expiry, and
 * reuseContent restarts the expiry window.
 */
package com.jallevio.client.cache;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import java.util.Map;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * 内存缓存，内存缓存采用LRU淘汰算法
 * <p>
 */
public class InMemoryCache {

    /**
     * The limit is read once, when the singleton is built, so a size stored later has no effect on
     * this instance.
     */
    public final LruCache<String, SizedCacheMap> lruCache = new LruCache<String, SizedCacheMap>(getMaxSize()) {
        @Override
        public int sizeOf(String key, SizedCacheMap value) {
            return value.getCurrentSize();
        }
    };

    public InMemoryCache() {}

    public static class InMemoryCacheHolder {
        public static InMemoryCache instance = new InMemoryCache();

        public static InMemoryCache getInstance() {
            return instance;
        }
    }

    public static InMemoryCache getInstance() {
        return InMemoryCacheHolder.getInstance();
    }

    /**
     * 保存缓存
     *
     * @param url 请求地址
     * @param data 数据
     * @param cacheConfig 缓存配置
     * @param etag etag
     */
    public synchronized void save(String url, byte[] data, PolicyManager.CacheConfig cacheConfig, String etag) {
        if (data == null || TextUtils.isEmpty(url)) {
            LogManager.getInstance().logError("CacheInMemory", "save content null");
            return;
        }
        // All variants of one API share a group keyed by url base; inside the group, the key from
        // KeyManager tells the variants apart.
        String urlBase = CacheUtils.getUrlBase(url);
        String cacheKey = KeyManager.getInstance().buildCacheKey(url, cacheConfig);
        CacheEntry2 cacheEntry2;
        if (cacheConfig.isEncrypted()) {
            byte[] encrypted = CacheUtils.encrypt(data);
            // A failed or empty encryption result drops the save, so an encrypted config never
            // stores the plain data.
            if (encrypted == null || encrypted.length == 0) {
                LogManager.getInstance().logError("CacheInMemory", "encrypt content err");
                return;
            }
            cacheEntry2 = new CacheEntry2(cacheKey, url, encrypted, System.currentTimeMillis());
        } else {
            cacheEntry2 = new CacheEntry2(cacheKey, url, data, System.currentTimeMillis());
        }
        cacheEntry2.setEtag(etag);
        // The group is removed and put back because LruCache records a value's size only when it
        // is put; putting it again makes the new bytes count and may evict older groups.
        SizedCacheMap entries = lruCache.remove(urlBase);
        if (entries == null) {
            entries = new SizedCacheMap();
        }
        entries.put(cacheKey, cacheEntry2);
        lruCache.put(urlBase, entries);
        VisualHelper.visualizeCache(lruCache);
    }

    /**
     * 清除内存缓存
     */
    public void clear() {
        // Every group is evicted from the LruCache, then emptied in place and its size reset.
        Map<String, SizedCacheMap> snapshot = lruCache.snapshot();
        lruCache.evictAll();
        for (String key : snapshot.keySet()) {
            SizedCacheMap caches = snapshot.get(key);
            if (caches == null) {
                continue;
            }
            // ConcurrentHashMap.clear leaves currentSize unchanged, so the size is reset as a
            // separate step.
            caches.clear();
            caches.resetSize();
        }
        snapshot.clear();
    }

    /**
     * 根据命中的缓存策略，清除接口维度的所有缓存记录
     *
     * @param apiUrl 接口url
     */
    public void remove(String apiUrl) {
        String urlKey = CacheUtils.getUrlBase(apiUrl);
        Map<String, SizedCacheMap> snapshot = lruCache.snapshot();
        // The whole group is dropped, so every cached variant of this API is removed, not only the
        // url passed in.
        if (snapshot.containsKey(urlKey)) {
            lruCache.remove(urlKey);
        }
        VisualHelper.visualizeCache(lruCache);
    }

    /**
     * 获取etag
     *
     * @param url 请求地址
     * @param cacheConfig 缓存配置
     * @return etag
     */
    public String getETag(String url, PolicyManager.CacheConfig cacheConfig) {
        // Expiry is not checked, so a stale entry still returns its ETag.
        CacheEntry2 cacheEntry2 = findEntry(url, cacheConfig);
        if (cacheEntry2 == null || cacheEntry2.getData() == null) {
            LogManager.getInstance().logInfo("CacheInMemory", "get ETag, data null");
            return null;
        }
        return cacheEntry2.getEtag();
    }

    /**
     * 获取缓存内容
     *
     * @param url 请求地址
     * @param cacheConfig 缓存配置
     * @return 缓存内容
     */
    public byte[] getContent(String url, PolicyManager.CacheConfig cacheConfig) {
        CacheEntry2 cacheEntry2 = findEntry(url, cacheConfig);
        if (cacheEntry2 == null || cacheEntry2.getData() == null) {
            LogManager.getInstance().logInfo("CacheInMemory", "get cache, data null");
            return null;
        } else if (cacheEntry2.isExpired(cacheConfig.getCacheCycle())) {
            LogManager.getInstance().logInfo("CacheInMemory", "get cache, data expired");
            return null;
        } else {
            // A hit records the access time and count; LruCache order was already updated by the
            // get inside findEntry.
            cacheEntry2.setLastAccessTime(System.currentTimeMillis());
            cacheEntry2.incrementAccessCount();
            VisualHelper.visualizeCache(lruCache);
            if (cacheConfig.isEncrypted()) {
                // Whether to decrypt follows the reading config's flag, so the data can be read
                // back correctly only when the config's encrypted flag matches the one used at
                // save time.
                return CacheUtils.decrypt(cacheEntry2.getData());
            }
            return cacheEntry2.getData();
        }
    }

    /**
     * 无条件返回缓存内容
     *
     * @param url 请求地址
     * @param cacheConfig 缓存配置
     * @return 缓存内容
     */
    public byte[] reuseContent(String url, PolicyManager.CacheConfig cacheConfig) {
        CacheEntry2 cacheEntry2 = findEntry(url, cacheConfig);
        if (cacheEntry2 == null || cacheEntry2.getData() == null) {
            LogManager.getInstance().logInfo("CacheInMemory", "reuse cache, data null");
            return null;
        }

        // Resetting createTime restarts the expiry window, so a later getContent treats the entry
        // as fresh.
        cacheEntry2.setCreateTime(System.currentTimeMillis());
        cacheEntry2.setLastAccessTime(System.currentTimeMillis());
        cacheEntry2.incrementAccessCount();
        VisualHelper.visualizeCache(lruCache);
        if (cacheConfig.isEncrypted()) {
            return CacheUtils.decrypt(cacheEntry2.getData());
        }
        return cacheEntry2.getData();
    }

    public final int getMaxSize() {
        // The stored value is multiplied by 1024 to get bytes; the default 20480 gives a limit of
        // 20,971,520 bytes.
        return SharedPerformanceManager.getDefaultInstance().getEncryptInt("memory_cache_size", 20480) * 1024;
    }

    @Nullable
    public final CacheEntry2 findEntry(String url, PolicyManager.CacheConfig cacheConfig) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String urlBase = CacheUtils.getUrlBase(url);
        String cacheKey = KeyManager.getInstance().buildCacheKey(url, cacheConfig);
        // LruCache.get also marks the group as the most recently used.
        Map<String, CacheEntry2> entries = lruCache.get(urlBase);
        if (entries == null) {
            return null;
        }
        return entries.get(cacheKey);
    }

    /**
     * One cached response. data is kept as it was given, which is ciphertext for encrypted
     * configs, and the times are in milliseconds since the epoch.
     */
    public static class CacheEntry2 {
        public final byte[] data;

        public final String key;

        public final String url;

        public String etag;

        public long createTime;

        public long lastAccessTime;

        public int accessCount;

        public CacheEntry2(String key, String url, byte[] data, long createTime) {
            this.key = key;
            this.url = url;
            this.data = data;
            this.createTime = createTime;
        }

        public byte[] getData() {
            return data;
        }

        public String getEtag() {
            return etag;
        }

        public void incrementAccessCount() {
            this.accessCount++;
        }

        public boolean isExpired(long cacheCycle) {
            // cacheCycle is in seconds and is compared with elapsed milliseconds.
            return System.currentTimeMillis() - createTime > cacheCycle * 1000;
        }

        public void setEtag(String etag) {
            this.etag = etag;
        }

        public void setLastAccessTime(long lastAccessTime) {
            this.lastAccessTime = lastAccessTime;
        }

        public long setCreateTime(long createTime) {
            this.createTime = createTime;
            return createTime;
        }

    }
}
