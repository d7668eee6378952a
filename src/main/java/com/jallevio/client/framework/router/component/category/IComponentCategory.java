package com.jallevio.client.framework.router.component.category;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * category interface
 */
public interface IComponentCategory extends IComponent {

    /**
     * route category home
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse obtainHomePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * route category sub channel
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toSubChannelCategoryPage(Context context, Map<String, String> sourceCodeMap);
}
