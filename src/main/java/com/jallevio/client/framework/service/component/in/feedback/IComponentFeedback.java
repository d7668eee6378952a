package com.jallevio.client.framework.service.component.in.feedback;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentFeedback
 */
public interface IComponentFeedback extends IComponent {
    /**
     * 首页
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);

    /**
     * H5
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toH5Page(Context context, Map<String, String> params);
}
