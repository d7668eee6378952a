package com.jallevio.client.framework.router.component.cart;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * cart interface
 */
public interface IComponentCart extends IComponent {
    /**
     * route cart page
     *
     * @param context       context
     * @param sourceCodeMap column number information
     * @return jump response
     */
    VMRouteResponse obtainHomePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * route to cart
     *
     * @param context       context
     * @param sourceCodeMap column number information
     * @return jump response
     */
    VMRouteResponse toCartActivity(Context context, Map<String, String> sourceCodeMap);
}
