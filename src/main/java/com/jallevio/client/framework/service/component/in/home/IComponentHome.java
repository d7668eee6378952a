package com.jallevio.client.framework.service.component.in.home;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentHome
 */
public interface IComponentHome extends IComponent {
    /**
     * 智能
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSmartChannel(Context context, Map<String, String> params);

    /**
     * 扫一扫
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toScanChannel(Context context, Map<String, String> params);

    /**
     * 我的
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSettingChannel(Context context, Map<String, String> params);

    /**
     * 搜索页
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSearchPage(Context context, Map<String, String> params);

    /**
     * 购物车
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSearchChannel(Context context, Map<String, String> params);

    /**
     * 消息
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toMessageChannel(Context context, Map<String, String> params);

    /**
     * 分类
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toCategoryPage(Context context, Map<String, String> params);

    /**
     * 促销单页
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSecKillPage(Context context, Map<String, String> params);

    /**
     * APP首页
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toIndexChannel(Context context, Map<String, String> params);

    /**
     * 其他
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toOtherChannel(Context context, Map<String, String> params);

    /**
     * 主入口
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toMainPage(Context context, Map<String, String> params );

    /**
     * 评论
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toCommentPage(Context context, Map<String, String> params );

    /**
     * 登录
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toLoginPage(Context context, Map<String, String> params );

    /**
     * 活动正文页
     *
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toActivityPage(Context context, Map<String, String> params );


    /**
     * Preview counterpart of the home page. As with every route here, arguments arrive only as
     * string pairs in params, so numbers or flags have to be passed as text. The outcome is
     * reported through the returned VMRouteResponse.
     */
    VMRouteResponse toHomePreviewPage(Context context, Map<String, String> params );

    /**
     * Preview counterpart of toCategoryPage, with the same contract as toHomePreviewPage:
     * string-only params and a VMRouteResponse result.
     */
    VMRouteResponse toCategoryPreviewPage(Context context, Map<String, String> params );

}
