package com.jallevio.client.framework.service.component.in.commonh5;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * IComponentCommonH5
 */
public interface IComponentCommonH5 extends IComponent {

	/**
	 * 积分聚合页
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toPointPage(Context context, Map<String, String> params);

	/**
	 * AR试戴
	 *
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toFitup(Context context, Map<String, String> params);

    /**
     * 优惠券页面
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toCouponPage(Context context, Map<String, String> params);

    /**
     * 单页面
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toSinglePage(Context context, Map<String, String> params);

    /**
     * 服务页面
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toServicePage(Context context, Map<String, String> params);

    /**
     * 我的晒单
     * @param context
     * @param params
     * @return
     */
    VMRouteResponse toUsharePage(Context context, Map<String, String> params);

	/**
	 * 会员
	 * @param context
	 * @param params
	 * @return
	 */
    VMRouteResponse toMemberPage(Context context, Map<String, String> params);

	/**
	 * 订单
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toOrderPage(Context context, Map<String, String> params);

	/**
	 * 邀请有礼
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toInviteGift(Context context, Map<String, String> params);

	/**
	 * 疯抢
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toFlashSalePage(Context context, Map<String, String> params);

	/**
	 * 无忧购
	 * @param context
	 * @param params
	 * @return
	 */
	VMRouteResponse toInsureBuyPage(Context context, Map<String, String> params);
}
