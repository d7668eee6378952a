/*
 * Front end for a key-value cache: callers get the shared instance, then put, read, remove or
 * clear entries, and each of these is delegated to the CacheStore singleton. put checks its
 * arguments and fills in the current time before putEntry builds a CacheEntry with its validity
 * converted from seconds to milliseconds. Reads stamp the returned entry with a last-used time.
 */
package unnamed;

import android.content.Context;

import com.jallevio.client.framework.entity.CacheEntry;
import com.jallevio.client.framework.utils.BaseUtils;

public class DataCacheManager {

    public static DataCacheManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Hands the context to CacheDatabase; this class keeps no reference to it.
     */
    public void init(Context context){
        CacheDatabase.init(context);
    }

    /**
     * 移除一条缓存数据
     * @param key key
     */
    public void remove(String key) {
        if (BaseUtils.isBlankString(key)) {
            LogManager.logWarn("DataCache", "key is null");
            return;
        }
        CacheStore.getInstance().remove(key);
    }

    /**
     * 清空所有缓存
     */
    public void clear() {
        CacheStore.getInstance().clear();
    }

    /**
     * 查询缓存
     *
     * @param key 缓存键
     * @return 缓存实体
     */
    public CacheEntry get(String key) {
        return getEntry(key);
    }

    public final CacheEntry getEntry(String key) {
        // The time is taken before the lookup, so the stamp reflects when the read began.
        long lastUsedTime = System.currentTimeMillis();
        CacheEntry cacheEntry = CacheStore.getInstance().get(key);
        if (cacheEntry == null) {
            return null;
        } else {
            cacheEntry.setLastUsedTime(lastUsedTime);
            return cacheEntry;
        }
    }

    /**
     * 添加一条缓存数据
     * @param key key
     * @param value value
     * @param validTime 缓存有效期 单位：秒
     * @param isDB 是否写入缓存存储
     * @param currentTime 当前时间，为0时取系统时间
     */
    public boolean put(String key, String value, long validTime, boolean isDB, long currentTime) {
        // Blank keys, null values and a validity of zero or less are rejected with false, and
        // nothing is stored.
        if (BaseUtils.isBlankString(key) || value == null || validTime <= 0) {
            LogManager.logError("DataCache", "put param is null");
            return false;
        }
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        }
        return putEntry(key, value, validTime, currentTime, isDB);
    }

    public final boolean putEntry(String key, String value, long validTime, long currentTime, boolean isDB) {
        LogManager.logInfo("DataCache", "put CacheEntry entry: currentTime=" + currentTime + ", validTime=" + validTime);
        // Validity is given in seconds and stored in milliseconds, so a validTime of 60 becomes
        // 60000.
        CacheEntry cacheEntry = new CacheEntry(key, value, currentTime, validTime * 1000);
        cacheEntry.setLastUsedTime(currentTime);
        // When isDB is false the entry is built but not stored, and true is returned.
        return !isDB || CacheStore.getInstance().put(cacheEntry);
    }

    public static class SingletonHolder {
        public static final DataCacheManager INSTANCE = new DataCacheManager();

        public static DataCacheManager getInstance() {
            return INSTANCE;
        }
    }

    public DataCacheManager() {
    }
}
