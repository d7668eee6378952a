/*
 * Declares the common component's navigation entry points. Each takes a Context plus a map of
 * string parameters and returns a VMRouteResponse.
 */
package com.jallevio.client.framework.router.component.common;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentComm extends IComponent {

    /**
     * 到启动页面
     * @param context context
     */
    VMRouteResponse toStartPage(Context context, Map<String, String> info);

    VMRouteResponse toNewProcessPage(Context context, Map<String, String> info);

    VMRouteResponse toPolicyPage(Context context, Map<String, String> info);
}
