package com.jallevio.client.framework.service.component.in.shop;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 店铺组件对外暴露接口
 *
 */
public interface IComponentShop extends IComponent
{

    /**
     * 跳转店铺首页
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);

    /**
     * 跳转店铺关注页
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toShopFollowPage(Context context, Map<String, String> params);

    /**
     * 跳转店铺会员页
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toMemberPage(Context context, Map<String, String> params);

    /**
     * 跳转店铺消息页
     *
     * @param context 上下文参数
     * @param params  携带参数
     * @return 跳转结果
     */
    VMRouteResponse toMessagePage(Context context, Map<String, String> params);

}
