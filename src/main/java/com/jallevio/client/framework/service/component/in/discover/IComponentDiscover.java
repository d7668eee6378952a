package com.jallevio.client.framework.service.component.in.discover;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentDiscover
 */
public interface IComponentDiscover extends IComponent {
	/**
	 * 进入视频详情页
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toDetailPage(Context context, Map<String, String> params);
}
