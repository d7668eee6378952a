/*
 * Entry point for the offline store requests: each public method wraps its arguments in a request
 * runnable and hands it to BaseHttpManager.startThread, returning at once. Results do not come
 * back through these methods; each runnable posts its parsed response on the default EventBus, and
 * the request code constants below tell apart responses of the same type.
 */
package com.jallevio.client.store.honor.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

import java.util.Map;

/**
 * 线下门店管理业务类
 */
public class OfflineStoreManager extends BaseHttpManager {

    /**
     * Uses the runtime class name, so a subclass passes its own name; each runnable logs under it
     * and derives from it the tag given to synGet.
     */
    private final String TAG = getClass().getName();

    /**
     * 查询门店数据
     */
    public static final int OFFLINESTORE_GET_SHOPLIST_REQUESTCODE = 2;

    /**
     * 查询周边门店数据
     */
    public static final int OFFLINESTORE_GET_NEARLIST_REQUESTCODE = 3;

    /**
     * 获取门店地区所在省数据
     */
    public static final int OFFLINESTORE_GET_REGION_PR_REQUESTCODE = 4;

    /**
     * 获取门店地区所在市数据
     */
    public static final int OFFLINESTORE_GET_REGION_CITY_REQUESTCODE = 5;

    /**
     * 查询门店数据
     *
     * @param context 上下文
     */
    public void getShopListRequest(Context context, Map<String, String> params) {
        BaseHttpManager.startThread(new StoreRunnable(context, OFFLINESTORE_GET_SHOPLIST_REQUESTCODE, params, TAG));
    }

    /**
     * 查询周边门店数据
     *
     * @param context 上下文
     */
    public void gerNearListRequest(Context context, Map<String, String> params) {
        BaseHttpManager.startThread(new StoreNearListRunnable(context, OFFLINESTORE_GET_NEARLIST_REQUESTCODE, params, TAG));
    }

    /**
     * 申请广告数据
     *
     * @param context 上下文
     */
    public void getMainadRequest(Context context, Map<String, String> params) {
        // No request code is passed here; the posted Adinfos is the only response of its type.
        BaseHttpManager.startThread(new StoreMainAdRunnable(context, params, TAG));
    }

    /**
     * 获取门店地区数据
     *
     * @param type    请求类型
     * @param context 上下文
     */
    public void getRegionRequest(Context context, int type, Map<String, String> params) {
        // Any int is accepted and echoed in the posted Region's type, as the province and city
        // codes above would be.
        BaseHttpManager.startThread(new StoreRegionRunnable(context, type, params, TAG));
    }
}
