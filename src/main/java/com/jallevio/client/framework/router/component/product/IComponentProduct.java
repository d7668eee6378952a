/*
 * Declares ten product page entry points, each taking an Android Context and a map of string
 * parameters and returning a VMRouteResponse.
 */
package com.jallevio.client.framework.router.component.product;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * Extends IComponent. Because every parameter value is a String, identifiers or counts passed in
 * params arrive as text and must be parsed by an implementation. None of the methods declares a
 * checked exception.
 */
public interface IComponentProduct extends IComponent {

    /** 页面 */
    // 跳转商品详情页
    VMRouteResponse toProductDetail(Context context, Map<String, String> params);

    // 图集
    VMRouteResponse toGallery(Context context, Map<String, String> params);

    //  商品咨询
    VMRouteResponse toConsult(Context context, Map<String, String> params);

    // 商品评论
    VMRouteResponse toComment(Context context, Map<String, String> params);

    // 商品3D
    VMRouteResponse to3D(Context context, Map<String, String> params);

    // 优惠券
    VMRouteResponse toCoupon(Context context, Map<String, String> params);

    // 优惠券列表
    VMRouteResponse toCouponList(Context context, Map<String, String> params);

    // 更多品类更多优惠
    VMRouteResponse toMoreDiscountProducts(Context context, Map<String, String> params);

    // 拼团页
    VMRouteResponse toTeamBuy(Context context, Map<String, String> params);

    // 个性服务
    VMRouteResponse toDiyPackage(Context context, Map<String, String> params);

}
