package com.jallevio.client.framework.router.component.comment;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * common interface
 */
public interface IComponentComment extends IComponent {
    /**
     * comment module main page
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * comment module phote page
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toPhotoPage(Context context, Map<String, Object> sourceCodeMap);

    /**
     * comment local page
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toLocalPage(Context context, Map<String, Object> sourceCodeMap);


    /**
     * comment module big phote page
     *
     * @param context       context
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toBigPhotoPage(Context context, Map<String, Object> sourceCodeMap);
}
