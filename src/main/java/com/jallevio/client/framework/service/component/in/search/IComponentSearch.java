package com.jallevio.client.framework.service.component.in.search;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * 公共搜索接口
 *
 */
public interface IComponentSearch extends IComponent {

    /**
     * 跳转到搜索界面
     *
     * @param context  上下文
     * @param params 路由参数
     *               {@see com.jallevio.client.framework.service.component.in.search.ComponentSearchCommon#METHOD_SNAPSHOT_HOME}
     */
    VMRouteResponse toHome(Context context, Map<String, String> params);
}
