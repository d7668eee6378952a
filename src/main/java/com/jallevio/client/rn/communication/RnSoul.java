/*
 * Registry that maps service names, as sent by JS in the "service" field, to INativeService
 * handlers; ReactNativeInvoker looks handlers up here. The constructor fills the map with eight
 * default services, and init then injects the host's implementations into them.
 * registerNativeService can add or replace entries at any time. getNativeServiceMap returns the
 * field itself, so changes made through it affect routing.
 */
package com.jallevio.client.rn.communication;

import com.jallevio.client.rn.analytics.IRnAnalytics;
import com.jallevio.client.rn.analytics.RnAnalyticsService;
import com.jallevio.client.rn.cart.IRnCart;
import com.jallevio.client.rn.cart.RnCartService;
import com.jallevio.client.rn.device.IRnDevice;
import com.jallevio.client.rn.device.RnDeviceService;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.env.RnCommonService;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.network.RnNetworkService;
import com.jallevio.client.rn.onlinecar.IRnOnlineCar;
import com.jallevio.client.rn.onlinecar.RnOnlineCarService;
import com.jallevio.client.rn.page.IRnPage;
import com.jallevio.client.rn.page.RnPageService;
import com.jallevio.client.rn.router.IRnRouter;
import com.jallevio.client.rn.router.RnRouterService;
import com.jallevio.client.rn.utils.RnLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Rn的灵魂对象，主要管理客户端侧的所有交互调用
 */
public class RnSoul implements IRnSoul {
    private static final String TAG = "RnSoul";
    // RnRouterService
    public static final String ROUTER = "router";
    // RnNetworkService
    public static final String NETWORK = "network";
    // RnDeviceService
    public static final String DEVICE = "device";
    // RnAnalyticsService
    public static final String ANALYTICS = "analytics";
    // RnCommonService
    public static final String COMMON = "common";
    // RnPageService
    public static final String PAGE = "page";
    // RnOnlineCarService
    public static final String ONLINE_CAR = "onlinecar";
    // RnCartService
    public static final String CART = "cart";
    /**
     * Keys are the constants above plus any registered names; a HashMap keeps one service per
     * name, so a later registration replaces the earlier one.
     */
    private Map<String, INativeService> mServiceManagerMap = new HashMap<>();

    /**
     * @param routerService 路由
     * @param networkService 网络请求
     * @param deviceService 设备信息
     * @param analyticsService 分析统计
     * @param commonService 通用函数
     * @param pageService 页面信息
     * @param onlineCarService 在线卡
     * @param cartService 购物车
     */
    @Override
    public void init(IRnRouter routerService, IRnNetwork networkService, IRnDevice deviceService,
                     IRnAnalytics analyticsService, IRnCommon commonService, IRnPage pageService, IRnOnlineCar onlineCarService,
                     IRnCart cartService) {
        // init casts each default entry back to its concrete class, so it needs the constructor's
        // entries in place. Replacing one of these eight names with another type before init
        // throws ClassCastException, and a removed entry throws NullPointerException.
        RnLog.i(TAG, "init");
        ((RnRouterService)mServiceManagerMap.get(ROUTER)).setImpl(routerService);
        ((RnNetworkService)mServiceManagerMap.get(NETWORK)).setImpl(networkService);
        ((RnDeviceService)mServiceManagerMap.get(DEVICE)).setImpl(deviceService);
        ((RnAnalyticsService)mServiceManagerMap.get(ANALYTICS)).setImpl(analyticsService);
        ((RnCommonService)mServiceManagerMap.get(COMMON)).setImpl(commonService);
        ((RnPageService)mServiceManagerMap.get(PAGE)).setImpl(pageService);
        ((RnOnlineCarService)mServiceManagerMap.get(ONLINE_CAR)).setImpl(onlineCarService);
        ((RnCartService)mServiceManagerMap.get(CART)).setImpl(cartService);
    }

    /**
     * 注册NativeService
     * @param serviceName 服务名称
     * @param nativeService 服务
     */
    @Override
    public void registerNativeService(String serviceName, INativeService nativeService) {
        RnLog.i(TAG, "registerNativeService service:" + serviceName);
        // Registering a default name such as "cart" after init swaps the configured service for
        // the new one.
        mServiceManagerMap.put(serviceName, nativeService);
    }

    /**
     * 获取NativeServiceMap
     * @return Map serviceNam 服务名称，INativeService 服务
     */
    @Override
    public Map<String, INativeService> getNativeServiceMap() {
        return mServiceManagerMap;
    }

    /**
     * 构造函数，模块初始化时放入默认的module
     */
    public RnSoul() {
        // The field initializer has already created the map, so these puts run on an empty
        // HashMap. For example, a JS call with service "network" resolves to the RnNetworkService
        // put here.
        mServiceManagerMap.put(ROUTER, new RnRouterService());
        mServiceManagerMap.put(NETWORK, new RnNetworkService());
        mServiceManagerMap.put(DEVICE, new RnDeviceService());
        mServiceManagerMap.put(ANALYTICS, new RnAnalyticsService());
        mServiceManagerMap.put(COMMON, new RnCommonService());
        mServiceManagerMap.put(PAGE, new RnPageService());
        mServiceManagerMap.put(ONLINE_CAR, new RnOnlineCarService());
        mServiceManagerMap.put(CART, new RnCartService());
    }
}
