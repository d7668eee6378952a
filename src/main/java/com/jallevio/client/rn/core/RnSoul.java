/*
 * Registry mapping string keys to the native services offered to React Native. The constructor
 * fills six default service objects under the public key constants; init then hands each one its
 * host-side implementation, and registerNativeService adds or replaces entries. All three methods
 * share one map, so init relies on the six default entries still being present under their keys.
 */
package com.jallevio.client.rn.core;

import com.jallevio.client.rn.analytics.IRnAnalytics;
import com.jallevio.client.rn.analytics.RnAnalyticsService;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.device.IRnDevice;
import com.jallevio.client.rn.device.RnDeviceService;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.network.RnNetworkService;
import com.jallevio.client.rn.page.IRnPage;
import com.jallevio.client.rn.page.RnPageService;
import com.jallevio.client.rn.router.IRnRouter;
import com.jallevio.client.rn.router.RnRouterService;
import com.jallevio.client.rn.utils.RnLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务管理类
 *
 */
public class RnSoul implements IRnSoul {
    public static final String ROUTER = "router";
    public static final String NETWORK = "network";
    public static final String DEVICE = "device";
    public static final String ANALYTICS = "analytics";
    public static final String COMMON = "common";
    public static final String PAGE = "page";
    private static final String TAG = "RnSoul";
    private Map<String, INativeService> mServiceManagerMap = new HashMap<>();

    public RnSoul() {
        mServiceManagerMap.put(ROUTER, new RnRouterService());
        mServiceManagerMap.put(NETWORK, new RnNetworkService());
        mServiceManagerMap.put(DEVICE, new RnDeviceService());
        mServiceManagerMap.put(ANALYTICS, new RnAnalyticsService());
        mServiceManagerMap.put(COMMON, new RnCommonService());
        mServiceManagerMap.put(PAGE, new RnPageService());
    }

    @Override
    public Map<String, INativeService> getNativeServiceMap() {
        // Returns the live map rather than a copy, so later registrations show up for callers that
        // kept it.
        return mServiceManagerMap;
    }


    /**
     * Each entry is cast to its concrete default class; if registerNativeService has replaced one
     * of these six keys with another type, the cast throws ClassCastException.
     */
    @Override
    public void init(IRnRouter iRnRouter, IRnNetwork iRnNetwork, IRnDevice iRnDevice,
                     IRnAnalytics iRnAnalytics, IRnCommon iRnCommon, IRnPage iRnPage) {
        RnLog.i(TAG, "init");
        ((RnRouterService) mServiceManagerMap.get(ROUTER)).setImpl(iRnRouter);
        ((RnNetworkService) mServiceManagerMap.get(NETWORK)).setImpl(iRnNetwork);
        ((RnDeviceService)mServiceManagerMap.get(DEVICE)).setImpl(iRnDevice);
        ((RnAnalyticsService) mServiceManagerMap.get(ANALYTICS)).setImpl(iRnAnalytics);
        ((RnCommonService) mServiceManagerMap.get(COMMON)).setImpl(iRnCommon);
        ((RnPageService) mServiceManagerMap.get(PAGE)).setImpl(iRnPage);
    }

    @Override
    public void registerNativeService(String key, INativeService nativeService) {
        RnLog.i(TAG, "registerNativeService service:" + key);
        // An existing key, including any of the six defaults, is overwritten and the earlier
        // service leaves the map.
        mServiceManagerMap.put(key, nativeService);
    }
}
