package com.jallevio.client.framework.router.component.home;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * Every route takes a Context and a string-only map, so numbers or flags go in as text.
 * toLoginPage names its map "param" but has the same type.
 */
public interface IComponentHome extends IComponent {

    /** 页面 */

    /**
     * Home页面
     *
     * @param context 上下文
     * @param params  参数
     * @return VMRouteResponse
     */
    VMRouteResponse toMainPage(Context context, Map<String, String> params);

    /**
     * Home首页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toIndexChannel(Context context, Map<String, String> params);

    /**
     * Home其他频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toOtherChannel(Context context, Map<String, String> params);

    /**
     * Home分类频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toSearchChannel(Context context, Map<String, String> params);

    /**
     * Home扫一扫频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toScanChannel(Context context, Map<String, String> params);

    /**
     * Home消息频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toMessageChannel(Context context, Map<String, String> params);

    /**
     * Home智能频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toSmartChannel(Context context, Map<String, String> params);

    /**
     * Home我的频道页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toSettingChannel(Context context, Map<String, String> params);

    /**
     * Home老版本首页
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toOldPage(Context context, Map<String, String> params);

    /**
     * 智惠生活
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toSmartLifePage(Context context, Map<String, String> params);

    /**
     * 项目活动分会场
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toActivityPage(Context context, Map<String, String> params);

    /**
     * 首页频道秒杀
     *
     * @param context 上下文
     * @param params 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toSecKillPage(Context context, Map<String, String> params);

    /**
     * 首页登录页面
     * @param context 上下文
     * @param param 参数
     * @return VMRouteResponse
     */
    VMRouteResponse toLoginPage(Context context, Map<String, String> param);

}
