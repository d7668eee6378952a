package com.jallevio.client.framework.service.component.in.live;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentLive
 */
public interface IComponentLive extends IComponent {

	/**
	 * 到直播首页
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);

	/**
	 * 到房间
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toRoomPage(Context context, Map<String, String> params);

	/**
	 * 判断当前页是否 直播房间
	 *
	 * @param activity
	 * @return
	 */
    boolean isLiveActivity(Activity activity);

	/**
	 * 存储返回福利中心的广告位
	 *
	 * @param advertBackBack
	 */
    void saveBackBbdConfig(Object advertBackBack);

	/**
	 * 查询当前直播间详情
	 */
    void getLiveActivityForNewestDetail();

}
