/*
 * Declares ten page entry points for the mine component, each receiving an Android Context and a
 * map of string parameters and returning a VMRouteResponse.
 */
package com.jallevio.client.framework.router.component.mine;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * Extends IComponent, so an implementation also carries whatever that interface requires. The page
 * methods appear in a different order from the keys in ComponentMineCommon: voucher comes before
 * point here, the reverse of the constants. None of the methods declares a checked exception, so
 * an implementation cannot throw one.
 */
public interface IComponentMine extends IComponent {

    /** 页面 */
    /**
     * 进入我的首页
     */
    VMRouteResponse toHomePage(Context context, Map<String, String> params);

    /**
     * 我的体验馆
     */
    VMRouteResponse toExperiencePage(Context context, Map<String, String> params);

    /**
     * 我的预约
     */
    VMRouteResponse toMyReservationPage(Context context, Map<String, String> params);

    /**
     * 我的优惠券
     */
    VMRouteResponse toVoucherPage(Context context, Map<String, String> params);

    /**
     * 我的积分
     */
    VMRouteResponse toMyPointPage(Context context, Map<String, String> params);

    /**
     * 设置页
     */
    VMRouteResponse toSettingsPage(Context context, Map<String, String> params);

    /**
     * 联系人工客服
     */
    VMRouteResponse toContactCustomerServicePage(Context context, Map<String, String> params);

    /**
     * 关于页
     */
    VMRouteResponse toAboutPage(Context context, Map<String, String> params);

    /**
     * 证照特权
     */
    VMRouteResponse toLicensePage(Context context, Map<String, String> params);

    /**
     * 通知公告
     */
    VMRouteResponse toNoticePage(Context context, Map<String, String> params);

}
