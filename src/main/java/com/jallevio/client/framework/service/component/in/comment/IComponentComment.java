/*
 * Comment component contract that extends IComponent, adding one method that takes a Context and a
 * string parameter map and returns a VMRouteResponse.
 */
package com.jallevio.client.framework.service.component.in.comment;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentComment extends IComponent {
    /**
     *  Open comment page
     * 
     * @param context
     * @param params Associated parameters
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);
}
