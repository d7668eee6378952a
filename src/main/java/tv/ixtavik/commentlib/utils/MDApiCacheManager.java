/*
 * Keeps values in a thread-safe map keyed by string, each stamped with its creation time and a
 * lifetime in milliseconds. getCache hides an entry once its age exceeds the lifetime but leaves
 * it stored until setCache overwrites the key or destroy clears the map.
 */
package tv.ixtavik.commentlib.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MDApiCacheManager {
    /**
     * 缓存数据结构
     */
    public class CacheObject {
        /*! 创建时间 */
        public long createTime = System.currentTimeMillis();
        /*! 生命周期 */
        public long lifetime;
        /*! 存放数据 */
        public Object value;

        public CacheObject(Object object, long lifetime) {
            this.value = object;
            this.lifetime = lifetime;
        }
    }

    private Map caches;

    public MDApiCacheManager() {
        caches = new ConcurrentHashMap();
    }

    public void destroy() {
        if (caches == null || caches.isEmpty()) return;
        caches.clear();
    }

    public Object getCache(String key) {
        CacheObject object = (CacheObject) caches.get(key);
        if (object == null) {
            return null;
        }
        // 如果过期了，即使有缓存也返回null
        if (isExpired(object)) {
            return null;
        } else {
            return object.value;
        }
    }

    public synchronized void setCache(String key, Object object, long lifetime) {
        // A new entry is built on every call, so overwriting a key also restarts its age from now.
        CacheObject cacheObject = new CacheObject(object, lifetime);
        caches.put(key, cacheObject);
    }

    private boolean isExpired(CacheObject o) {
        // Strictly greater: with lifetime 1000 an entry 1000 ms old is still served, one 1001 ms
        // old is not.
        return System.currentTimeMillis() - o.createTime > o.lifetime;
    }
}
