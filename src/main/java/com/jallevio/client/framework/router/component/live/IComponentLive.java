/*
 * Declares the live component's two page entry points, each taking an Android Context and a map of
 * string parameters and returning a VMRouteResponse.
 */
package com.jallevio.client.framework.router.component.live;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 直播
 */
public interface IComponentLive extends IComponent {


    VMRouteResponse toHomePage(Context context, Map<String, String> params);

    /**
     * 进入回放页面
     */
    VMRouteResponse toLiveReplayPage(Context context, Map<String, String> params);
}
