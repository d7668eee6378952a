/*
 * Declares the VR component's single route, a guider-scene page that takes a context and a
 * parameter map and returns a VMRouteResponse.
 */
package com.jallevio.client.framework.service.component.in.product;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentVr extends IComponent{

	VMRouteResponse toGuiderScene(Context activity, Map<String, String> param);
}
