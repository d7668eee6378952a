/*
 * Stores cache entries through the DataCacheManager singleton: saveDb parses a JSON entry, fills
 * default times and stores only its data part, while query, delete and clear pass straight to the
 * manager.
 */
package com.jallevio.client.store;

import android.content.Context;

import com.jallevio.client.framework.entity.CacheEntry;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.service.component.in.store.IComponentStore;

import unnamed.DataCacheManager;

/**
 * StoreComponent实现类
 */
public class ComponentStoreIn implements IComponentStore {
    // 默认有效时间
    private static final long DEFAULT_VALID_TIME = 24 * 60 * 60L;

    /**
     * Nothing to set up, since every call goes to the singleton.
     */
    @Override
    public void init(Context context) {

    }

    @Override

    public boolean saveDb(String key, String json) {
        CacheEntry cacheEntry = GsonUtils.fromJson(json, CacheEntry.class);
        // A null parse result makes saveDb return false without touching the cache.
        if (cacheEntry == null) {
            return false;
        }

        // A zero time counts as unset: record time becomes now in milliseconds, and valid time
        // becomes DEFAULT_VALID_TIME, 86400.
        if (cacheEntry.getRecordTime() == 0) {
            cacheEntry.setRecordTime(System.currentTimeMillis());
        }
        if (cacheEntry.getValidTime() == 0) {
            cacheEntry.setValidTime(DEFAULT_VALID_TIME);
        }
        // Only the entry's data is re-serialized and stored, with the times passed separately; the
        // manager's put result is returned.
        return DataCacheManager.getInstance().put(key, GsonUtils.toJson(cacheEntry.getData()), cacheEntry.getValidTime(), true, cacheEntry.getRecordTime());
    }

    @Override

    public Object queryDb(String key) {
        return DataCacheManager.getInstance().get(key);
    }

    @Override

    public void deleteDb(String key) {
        DataCacheManager.getInstance().remove(key);
    }

    @Override
    public void clearAll() {
        DataCacheManager.getInstance().clear();
    }
}
