/*
 * Declares four message-page entry points with the same shape: an Android Context and a map of
 * string parameters go in, and a VMRouteResponse comes out.
 */
package com.jallevio.client.framework.router.component.message;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentMessage extends IComponent {

    /**
     * Every parameter value is a String, so numbers or flags arrive as text.
     */
    VMRouteResponse toMessageNotifyPage(Context context, Map<String, String> params);
    VMRouteResponse toHomePage(Context context, Map<String, String> params);
    VMRouteResponse toSettingsPage(Context context, Map<String, String> params);
    VMRouteResponse toMessageListPage(Context context, Map<String, String> params);
}
