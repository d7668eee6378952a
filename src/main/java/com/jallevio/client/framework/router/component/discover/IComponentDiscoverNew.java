package com.jallevio.client.framework.router.component.discover;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * discover interface
 */
public interface IComponentDiscoverNew extends IComponent {
    /**
     * route discover home page
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse obtainHomePageNew(Context context, Map<String, String> sourceCodeMap);

    /**
     * 视频详情页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toVideoPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 长内容页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toContentDetailWebActivityPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 短内容页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toShortContentPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 个人账号页面
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toDiscoverAccountActivityPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * UGC创作页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toUGCCreatePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * 话题列表页
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toTopicPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * UIKit页面
     *
     * @param context       context
     * @param sourceCodeMap sourceCode info
     * @return jump
     */
    VMRouteResponse toUIkitActivity(Context context, Map<String, String> sourceCodeMap);
}
