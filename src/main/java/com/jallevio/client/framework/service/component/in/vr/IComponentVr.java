package com.jallevio.client.framework.service.component.in.vr;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * vr 接口
 *
 */
public interface IComponentVr extends IComponent {

    /**
     * 打开VR场景
     *
     * @param params 参数
     * @return VMRouteResponse 路由处理状态
     */
    VMRouteResponse toGuiderScene(Context context, Map<String, String> params);
}
