/*
 * A process-wide map from key to SkuInfo, held through weak references so that cached objects can
 * still be garbage-collected. The single instance is created lazily with double-checked locking on
 * a volatile field.
 */
package unnamed;

import com.huawei.jallevio.data.bean.SkuInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class SkuInfoCache {
    public static volatile SkuInfoCache instance;
    public ConcurrentHashMap<String, WeakReference> cache = new ConcurrentHashMap<>();

    public static SkuInfoCache getInstance() {
        if (instance == null) {
            synchronized (SkuInfoCache.class) {
                if (instance == null) {
                    instance = new SkuInfoCache();
                }
            }
        }
        return instance;
    }

    public SkuInfo getSkuInfo(String key) {
        ConcurrentHashMap<String, WeakReference> concurrentHashMap = this.cache;
        if (concurrentHashMap != null) {
            WeakReference weakReference = concurrentHashMap.get(key);
            // Returns null when the key is absent or its SkuInfo has been collected. Cleared
            // references stay in the map until the same key is put again.
            if (weakReference != null && (weakReference.get() instanceof SkuInfo)) {
                return (SkuInfo) weakReference.get();
            }
        }
        return null;
    }

    public void putSkuInfo(String key, SkuInfo skuInfo) {
        WeakReference<SkuInfo> weakReference = new WeakReference<>(skuInfo);
        ConcurrentHashMap<String, WeakReference> concurrentHashMap = this.cache;
        if (concurrentHashMap != null) {
            // Replaces any earlier entry for the key, and ConcurrentHashMap throws
            // NullPointerException for a null key.
            concurrentHashMap.put(key, weakReference);
        }
    }
}
