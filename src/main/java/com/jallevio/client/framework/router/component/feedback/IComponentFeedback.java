/*
 * Declares two page entry points for the feedback component, each taking an Android Context plus a
 * map of string parameters and returning a VMRouteResponse.
 */
package com.jallevio.client.framework.router.component.feedback;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentFeedback extends IComponent {

    /** 页面 */

    /**
     * H5
     */
    VMRouteResponse toH5Page(Context context, Map<String, String> params);

    /**
     * 首页
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);
}
