package com.jallevio.client.framework.router.component.discover;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * discover interface
 */
public interface IComponentDiscover extends IComponent {
    /**
     * route discover home page
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse obtainHomePageOld(Context context, Map<String, String> sourceCodeMap);

    /**
     * discover 图文详情
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toDetailPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * discover 公告列表页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toNoticeListPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 公告详情页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toNoticeDetailPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 种草页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toPhotoPage(Context context, Map<String, String> sourceCodeMap);


    /**
     * 种草列表页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toPhotoListPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 分享页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toSharePage(Context context, Map<String, String> sourceCodeMap);


    /**
     * 公测页面
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toOpenTestPage(Context context, Map<String, String> sourceCodeMap);


    /**
     * 公测更多页面
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toTestMorePage(Context context, Map<String, String> sourceCodeMap);
}
