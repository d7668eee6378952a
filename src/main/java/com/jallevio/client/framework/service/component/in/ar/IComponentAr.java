/*
 * Component contract for AR support queries and for launching the Godot app, where every call
 * answers with a VMRouteResponse. Several methods take an integer subtype, and the method names
 * match the string keys in ComponentArCommon.
 */
package com.jallevio.client.framework.service.component.in.ar;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentAr extends IComponent {

    VMRouteResponse isFxStateSupportArPreview(Context context);

    VMRouteResponse deviceSupportArPreview(Context context, int subTyp);

    VMRouteResponse buttonModeSupportAr(final int buttonMode);

    VMRouteResponse toGodotApp(Context context, Map<String, String> params);

    VMRouteResponse needUpdateArEngine(Context context, int subTyp);

    VMRouteResponse getIsArEngineSystemSupport(int subTyp);

    VMRouteResponse getArDisplayType(String type);
}
