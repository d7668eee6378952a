/*
 * Entry point for delivery address lookups: each public search method wraps its arguments in a
 * runnable and hands it to BaseHttpManager.startThread, and results come back only as EventBus
 * events. The constructor registers the instance on EventBus so it can chain a region match into a
 * province lookup. Call unregister when the owner is done, or the bus keeps holding the instance.
 */
package com.jallevio.client.deliveryAddress.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;
import com.jallevio.client.deliveryAddress.entities.MatchRegion;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送地址管理器
 */
public class DeliveryAddressManager {


    private Context mContext;

    public DeliveryAddressManager(Context context) {
        mContext = context;
        EventBus.getDefault().register(this);
    }

    /**
     * @param context mContext
     * @param param   param
     *                获取省市行政区
     */
    public void getAddress(Context context, Map<String, String> param, String url) {
        // The url argument is not requested; the runnable queries its fixed region endpoint and
        // only copies this value onto the posted RegionInfo.
        DeliveryAddressRunnable runnable = new DeliveryAddressRunnable(context, param, url);
        BaseHttpManager.startThread(runnable);
    }

    /**
     * @param mContext param
     *                 获取全部省市
     */
    public void searchAllProvince(Context mContext, String leafId) {
        DeliveryAllProvinceRunnable runnable = new DeliveryAllProvinceRunnable(
                mContext, leafId);
        BaseHttpManager.startThread(runnable);
    }


    /**
     * @param mContext param param
     *                 选省获取市
     */

    public void searchAllCities(Context mContext, Map<String, String> param, String url) {
        // Here url is used as the code formatted into the cities endpoint, and param is sent as
        // query parameters.
        DeliveryCityRunnable runnable = new DeliveryCityRunnable(mContext,
                param, url);
        BaseHttpManager.startThread(runnable);

    }

    /**
     * 获取服务器返回的省份和市区名，根据'服务中省、市'
     */
    public void matchRegion(Context mContext, String province, String city) {
        BaseHttpManager.startThread(new MatchRegionRunnable(mContext, province, city));
    }

    /**
     * Runs on the main thread when matchRegion's reply arrives. A successful match with a non-null
     * city id loads provinces for that id; any other reply loads them with leafId "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchRegion matchRegion) {
        if (matchRegion.isSuccess() && matchRegion.getCityId() != null) {
            searchAllProvince(mContext, String.valueOf(matchRegion.getCityId()));
        } else {
            searchAllProvince(mContext, "0");
        }
    }

    /**
     * @param context context
     * @param param   param
     *                搜索配送地址
     */
    public void searchByKeywords(Context context, Map<String, String> param) {
        DeliverySearchByKerWordRunnable runnable = new DeliverySearchByKerWordRunnable(
                context, param);
        BaseHttpManager.startThread(runnable);

    }

    /**
     * 获取服务器默认地址
     */
    public void searchDefault(Context context) {
        DeliveryAddressDefaultRunnable runnable = new DeliveryAddressDefaultRunnable(context);
        BaseHttpManager.startThread(runnable);
    }


    /**
     * 解除注册
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

}
