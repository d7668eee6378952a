/*
 * Address component contract that extends IComponent, so implementations are ARouter providers
 * with an init hook. Both methods take a Context plus a string-to-string parameter map and return
 * a VMRouteResponse.
 */
package com.jallevio.client.framework.service.component.in.address;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentAddress extends IComponent {
    /**
     *  Open RN address page
     * 
     * @param context
     * @param params Associated parameters
     */
    VMRouteResponse toRnAddressActivity(Context context, Map<String, String> params);


    VMRouteResponse obtainAddreessPage(Context context , Map<String, String> params);
}
