/*
 * Keeps one instance that holds only the application context and passes it to each runnable. Every
 * method builds its parameters, wraps them in a runnable and hands it to
 * BaseHttpManager.startThread. None of them returns anything, so callers must listen for the
 * events instead of waiting on a call.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.runnable.StoreMainAdRunnable;
import com.huawei.jallevio.data.runnable.StoreNearListRunnable;
import com.huawei.jallevio.data.runnable.StoreRegionRunnable;
import com.huawei.jallevio.data.runnable.StoreRunnable;
import com.ixlavik.framework.base.BaseHttpManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 线下门店请求：轮播广告、门店列表、周边门店和省市列表。每个请求在工作线程里执行，结果以
 * Adinfos、Shops（带请求标志 2 或 3）和 Region（带类型 4 或 5）事件发到 EventBus。
 */
public class OfflineStoreManager {
    /**
     * 查询门店数据
     */
    public static final int OFFLINESTORE_GET_SHOPLIST_REQUESTCODE = 2;

    /**
     * 查询周边门店数据
     */
    public static final int OFFLINESTORE_GET_NEARLIST_REQUESTCODE = 3;

    private static volatile OfflineStoreManager instance;

    /**
     * The application context is stored, so no activity is kept alive by the singleton.
     */
    private final Context context;

    private OfflineStoreManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field means the first caller's context builds the
     * instance and later arguments are ignored.
     */
    public static OfflineStoreManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineStoreManager.class) {
                if (instance == null) {
                    instance = new OfflineStoreManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 门店轮播广告
     */
    public void getMainadRequest(String brand) {
        Map<String, String> params = new HashMap<>();
        // Every map built here gets the same channel value of 3 before it is sent.
        params.put("channel", "3");
        params.put("brand", brand);
        BaseHttpManager.startThread(new StoreMainAdRunnable(context, params));
    }

    /**
     * 按省市分页查询门店
     */
    public void getShopListRequest(String province, String city, String brand, int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("channel", "3");
        // An empty or null province or city is left out of the map rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(province)) {
            params.put("provice", province);
        }
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        // brand is put even when it is null, since HashMap accepts null values.
        params.put("brand", brand);
        // The page number is sent as text; for example 2 becomes "2".
        params.put("pageno", String.valueOf(pageNo));
        BaseHttpManager.startThread(new StoreRunnable(context, OFFLINESTORE_GET_SHOPLIST_REQUESTCODE, params));
    }

    /**
     * 定位所在地周边的门店
     */
    public void gerNearListRequest(String latitude, String longitude, String province, String city, String brand) {
        // No map is built here: the five strings go to StoreNearListRunnable as they are, together
        // with request code 3.
        BaseHttpManager.startThread(new StoreNearListRunnable(context, OFFLINESTORE_GET_NEARLIST_REQUESTCODE,
            latitude, longitude, province, city, brand));
    }

    /**
     * 省（type 4）或某省的市（type 5）列表
     */
    public void getRegionRequest(int type, Map<String, String> params) {
        // params must not be null. It is changed in place, so the caller's own map also holds
        // channel after this call.
        params.put("channel", "3");
        BaseHttpManager.startThread(new StoreRegionRunnable(context, type, params));
    }
}
