package com.jallevio.client.framework.router.component.commonh5;

import android.content.Context;

import com.jallevio.client.framework.router.component.IComponent;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

/**
 * commonh5 interface
 */
public interface IComponentCommonH5 extends IComponent {
    /**
     * route singlepage page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toSinglePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * route campaign page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toCampaignPage(Context context, Map<String, String> sourceCodeMap);


    /**
     * route coupon page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toCouponPage(Context context, Map<String, String> sourceCodeMap);


    /**
     * route point page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toPointPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * Route my order page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toOrderPage(Context context, Map<String, String> sourceCodeMap);


    /**
     * Route service page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toServicePage(Context context, Map<String, String> sourceCodeMap);


    /**
     * Reservation fitting
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toFitup(Context context, Map<String, String> sourceCodeMap);

    /**
     * Route flash sale page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toFlashSalePage(Context context, Map<String, String> sourceCodeMap);

    /**
     * ushare
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toUsharePage(Context context, Map<String, String> sourceCodeMap);


    /**
     * Route member page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toMemberPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * Insurance purchase page
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toInsureBuyPage(Context context, Map<String, String> sourceCodeMap);

    /**
     * Referral gift
     *
     * @param context       text
     * @param sourceCodeMap info
     * @return jump
     */
    VMRouteResponse toInviteGift(Context context, Map<String, String> sourceCodeMap);

}
