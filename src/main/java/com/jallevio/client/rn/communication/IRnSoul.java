package com.jallevio.client.rn.communication;

import com.jallevio.client.rn.analytics.IRnAnalytics;
import com.jallevio.client.rn.cart.IRnCart;
import com.jallevio.client.rn.device.IRnDevice;
import com.jallevio.client.rn.env.IRnCommon;
import com.jallevio.client.rn.network.IRnNetwork;
import com.jallevio.client.rn.onlinecar.IRnOnlineCar;
import com.jallevio.client.rn.page.IRnPage;
import com.jallevio.client.rn.router.IRnRouter;

import java.util.Map;

/**
 * Rn的灵魂对象，主要管理客户端侧的所有交互调用
 */
public interface IRnSoul {

    /**
     * 初始化
     * @param routerService 路由
     * @param networkService 网络请求
     * @param deviceService 设备信息
     * @param analyticsService 分析统计
     * @param commonService 通用函数
     * @param pageService 页面信息
     * @param onlineCarService 在线卡
     * @param cartService 购物车
     */
    void init(IRnRouter routerService, IRnNetwork networkService, IRnDevice deviceService,
              IRnAnalytics analyticsService, IRnCommon commonService, IRnPage pageService, IRnOnlineCar onlineCarService,
              IRnCart cartService);

    /**
     * 注册NativeService
     * @param serviceName 服务名称
     * @param nativeService 服务
     */
    void registerNativeService(String serviceName, INativeService nativeService);

    /**
     * 获取NativeServiceMap
     * @return Map serviceNam 服务名称，INativeService 服务
     */
    Map<String, INativeService> getNativeServiceMap();
}
