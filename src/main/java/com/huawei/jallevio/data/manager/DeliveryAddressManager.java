/*
 * Holds one process-wide instance that starts delivery-address network jobs on threads through
 * BaseHttpManager. Each public request method wraps its arguments and the stored context in a
 * runnable and returns at once with no value.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.huawei.jallevio.data.runnable.DeliveryAddressDefaultRunnable;
import com.huawei.jallevio.data.runnable.DeliveryAddressRunnable;
import com.huawei.jallevio.data.runnable.DeliveryAllProvinceRunnable;
import com.huawei.jallevio.data.runnable.DeliverySearchByKerWordRunnable;
import com.huawei.jallevio.data.runnable.MatchRegionRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DeliveryAddressManager {
    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DeliveryAddressManager instance;
    private Context mContext;

    private DeliveryAddressManager(Context context) {
        this.mContext = context;
    }

    /**
     * Stores the application context rather than the caller's, so the singleton does not hold on
     * to an Activity. The context passed on later calls is ignored.
     */
    public static DeliveryAddressManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DeliveryAddressManager.class) {
                if (instance == null) {
                    instance = new DeliveryAddressManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void getAddress(String threeLevelId, String twoLevelId, String oneLevelId) {
        BaseHttpManager.startThread(new DeliveryAddressRunnable(mContext, threeLevelId, twoLevelId, oneLevelId));
    }

    /**
     * 获取全部省市; the answer is posted on the EventBus.
     */
    public void searchAllProvince(String leafId) {
        BaseHttpManager.startThread(new DeliveryAllProvinceRunnable(mContext, leafId));
    }

    /**
     * 获取服务器返回的省份和市区名; the caller gets a MatchRegion on the EventBus.
     */
    public void matchRegion(String province, String city) {
        BaseHttpManager.startThread(new MatchRegionRunnable(mContext, province, city));
    }

    /**
     * 搜索配送地址
     */
    public void searchByKeywords(Map<String, String> param) {
        BaseHttpManager.startThread(new DeliverySearchByKerWordRunnable(mContext, param));
    }

    /**
     * 获取服务器默认地址
     */
    public void searchDefault() {
        BaseHttpManager.startThread(new DeliveryAddressDefaultRunnable(mContext));
    }

    /**
     * 解除注册
     */
    public void unregister() {
        // The registration check means a call when this instance is not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
