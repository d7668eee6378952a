package com.jallevio.client.framework.service.component.in.service;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 服务组件对外暴露接口
 *
 */
public interface IComponentService extends IComponent
{
    /**
     * 带Sn跳转购买碎屏保页面
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toBuyInsuranceGetSn(Context context, Map<String, String> params);

    /**
     * 释放缓存的页面
     */
    void releaseCacheWebView();

    /**
     * 跳转帮助与客服页
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toRobotPage(Context context, Map<String, String> params);

    /**
     * 预加载等级请求
     *
     * @param context 上下文参数
     */
    void preloadLevelRequest(Context context);
}
