/*
 * Stores offline page data through OfflineDbCacheManager, always on the main thread. Only the
 * three-argument dealCacheEvent does any work; every other IRnDataProcess method is empty or
 * returns false.
 */
package com.jallevio.client.framework.rn.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevio.client.framework.rn.OfflineDbCacheManager;
import com.jallevio.client.rn.network.IRnDataProcess;
import com.jallevio.client.rn.network.IRnNetwork;

import java.util.Map;

import unnamed.LogManager;

/**
 * 离线缓存管理
 */
public class OfflineCacheManager implements IRnDataProcess {
    private static final String TAG = "OfflineCacheManager";


    /**
     * 存db
     */
    @Override
    public boolean dealCacheEvent(String pageId, String alias, String result) {
        LogManager.Logger.logInfo(TAG, "dealCacheEvent");
        cacheOfflineInfo2Db(pageId, alias, result);
        // Returns false whether or not the store succeeds, because the outcome is only logged.
        return false;
    }

    /**
     * 存db
     */
    private void cacheOfflineInfo2Db(final String pageId, final String alias, final String result) {
        // Both pageId and result must be non-empty; alias may be empty.
        if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(result)) {
            return;
        }
        LogManager.Logger.logInfo(TAG, "cacheOfflineInfo2Db");
        // Off the main thread, the method reposts itself with the same arguments to the main
        // looper and returns, so the database write always runs there.
        if (Looper.getMainLooper() != null && Thread.currentThread() != Looper.getMainLooper().getThread()) {
            LogManager.Logger.logInfo(TAG, "cachePageInfo2Db post main thread ");
            new Handler(Looper.getMainLooper()).post(() -> cacheOfflineInfo2Db(pageId, alias, result));
            return;
        }
        boolean isSuccess = OfflineDbCacheManager.getInstance().cacheOfflineInfo(pageId, alias, result);
        LogManager.Logger.logInfo(TAG, "cachePageInfo2Db success:" + isSuccess + " start-abc");
    }

    @Override
    public boolean dealCacheEvent(String pageId, String alias, String result, Map params, IRnNetwork.IRnNetworkCallback callback) {
        // Stores nothing and returns false; only the three-argument form is handled by this class.
        return false;
    }

    @Override
    public void onChangeStateBar(boolean isStatusTextColorDark, String statusTextColor) {

    }

    @Override
    public void onSuccess2Host(Map<String, Object> param, boolean netWorkBack, String pageId, String result) {

    }

    @Override
    public void setPreLoadCacheInValid() {

    }
}
