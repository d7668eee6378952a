/*
 * Declares the product component's contract. Its page routes take a context and a string parameter
 * map and return a VMRouteResponse. It also has an init call, direct launches with no return value
 * for a gallery by URL and a match style by ids, and a data call for detail-page package info.
 */
package com.jallevio.client.framework.service.component.in.product;

import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

public interface IComponentProduct extends IComponent
{
	// 页面
	VMRouteResponse toProductDetail(Context activity, Map<String, String> param);

	VMRouteResponse toGallery(Context activity, Map<String, String> param);

    /**
     * Overload of toGallery that takes a single URL and returns nothing.
     */
    void toGallery(Context activity, String url);

	VMRouteResponse toComment(Context activity, Map<String, String> param);

	VMRouteResponse toProductComment(Context activity, Map<String, String> param);

	VMRouteResponse toComUserExperience(Context activity, Map<String, String> param);

	VMRouteResponse toRnComDetail(Context activity, Map<String, String> param);

	VMRouteResponse toRnComPreviewDetail(Context activity, Map<String, String> param);

	VMRouteResponse toRnCarDetail(Context activity, Map<String, String> param);

	VMRouteResponse toRnCarPreviewDetail(Context activity, Map<String, String> param);

	VMRouteResponse toTeamBuy(Context activity, Map<String, String> param);

	/**
	 * Deprecated here; IComponentVr declares a method with the same name and parameters.
	 */
	@Deprecated
	VMRouteResponse toGuiderScene(Context activity, Map<String, String> param);

	void init();

	VMRouteResponse toScenePage(final Context activity, final Map<String, String> param);

	void toNativeMatchStyle(Context activity, String productId, String skuId, String caseid);

	VMRouteResponse toCouponList(Context activity, Map<String, String> param);

    /**
     * 个性化组件：获取详情页套餐数据
     */
	VMRouteResponse benefitInfoAdapterGiveData(Context context, String productSpuCode, String colorId, String screenPositionStr);
}
