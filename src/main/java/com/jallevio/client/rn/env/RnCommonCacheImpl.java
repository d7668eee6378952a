/*
 * Forwards cache clearing to a delegate installed through the static setter. Every instance shares
 * that delegate, so setRnCommonCache must run before clearApiCacheByUrl does any work.
 */
package com.jallevio.client.rn.env;

import com.jallevio.client.rn.utils.RnLog;

import java.util.List;

/**
 * RN缓存接口外层封装
 *
 */
public class RnCommonCacheImpl implements IRnCommonCache {
    private static final String TAG = "RnCommonCacheImpl";
    private static IRnCommonCache rnCommonCache;

    /**
     * 根据url删除接口缓存
     * @return boolean
     */
    @Override
    public boolean clearApiCacheByUrl(List<String> cacheKeys) {
        // Until a delegate is set, clearing logs and reports false rather than throwing.
        if (rnCommonCache == null) {
            RnLog.i(TAG, "rnCommonCache is null");
            return false;
        }
        return rnCommonCache.clearApiCacheByUrl(cacheKeys);
    }

    /**
     * 初始化接口类
     * @param rnCommonCache 传过来
     */
    public static void setRnCommonCache(IRnCommonCache rnCommonCache) {
        RnCommonCacheImpl.rnCommonCache = rnCommonCache;
    }
}
