/*
 * Implements the common-H5 component entry points, each tagged with a snapshot name through
 * @ComponentMethod. Ten handlers differ only in that name and their log text, and all ten pass
 * their params to navigationToSinglePage, which builds a postcard for the "/commonh5/singlepage"
 * route. The insure-buy handler alone builds its own postcard for "/commonh5/insurebuy". Every
 * handler returns a VMRouteResponse built with true once VMRouter.navigation has been called,
 * whatever the navigation does.
 */
package com.jallevio.client.commonh5;

import android.content.Context;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.commonh5.IComponentCommonH5;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.util.Map;

import com.android.logmaker.LogMaker;

/**
 * 组件方法实现
 */
public class ComponentCommonH5In implements IComponentCommonH5 {

    private static final String TAG = "ComponentCommonH5In";

    /**
     * Nothing is set up here, and the handlers keep no state between calls.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Whatever page the snapshot name refers to, the page itself is chosen only by the url entry
     * that navigationToSinglePage copies into the postcard.
     */
    @ComponentMethod(snapshot = "singlepage")
    @Override
    public VMRouteResponse toSinglePage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toSinglePage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "ushare")
    @Override
    public VMRouteResponse toUsharePage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toUsharePage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "service")
    @Override
    public VMRouteResponse toServicePage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toServicePage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "point")
    @Override
    public VMRouteResponse toPointPage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toPointPage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "order")
    @Override
    public VMRouteResponse toOrderPage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toOrderPage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "member")
    @Override
    public VMRouteResponse toMemberPage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toMemberPage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "invitegift")
    @Override
    public VMRouteResponse toInviteGift(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toInviteGift");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "flashsale")
    @Override
    public VMRouteResponse toFlashSalePage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toFlashSalePage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "fitup")
    @Override
    public VMRouteResponse toFitup(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toFitup");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "coupon")
    @Override
    public VMRouteResponse toCouponPage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toCouponPage");
        navigationToSinglePage(context, params);
        return new VMRouteResponse(true);
    }

    @ComponentMethod(snapshot = "insurebuy")
    @Override
    public VMRouteResponse toInsureBuyPage(Context context, Map<String, String> params) {

        LogMaker.Companion.info(TAG, "toInsureBuyPage");
        // Missing url or sn entries come back as null and are passed on as null; params itself
        // must not be null, because get is called on it.
        String url = params.get("url");
        String sn = params.get("sn");
        VMPostcard postcard = new VMPostcard("/commonh5/insurebuy");
        postcard.withString("url", url);
        postcard.withString("sn", sn);
        VMRouter.navigation(context, postcard);
        return new VMRouteResponse(true);
    }

    /**
     * The url entry is always copied. The applets, backurl and backtitle entries are copied only
     * when present, and each boolean flag is set only for the exact string "true", so "TRUE" or
     * "1" leave it unset.
     */
    private void navigationToSinglePage(Context context,  Map<String, String> params) {

        String url = params.get("url");
        LogMaker.Companion.info(TAG, "navigationToSinglePage url:");
        VMPostcard postcard = new VMPostcard("/commonh5/singlepage");
        postcard.withString("url", url);
        if (params.get("applets") != null) {
            postcard.withString("applets", params.get("applets"));
        }
        if (params.get("backurl") != null) {
            postcard.withString("backurl", params.get("backurl"));
        }
        if (params.get("backtitle") != null) {
            postcard.withString("backtitle", params.get("backtitle"));
        }
        // The back pair is recorded app-wide through setClientInfo only when both entries are
        // present, so a lone backurl or backtitle reaches the page only through the postcard.
        if (params.get("backurl") != null && params.get("backtitle") != null) {
            JallevioFrameworkApplication.getInstance().setClientInfo(params.get("backtitle"),
                    params.get("backurl"));
        }
        if ("true".equals(params.get("onlineStartSinglePage"))) {
            postcard.withBoolean("onlineStartSinglePage", true);
        }
        if ("true".equals(params.get("couponStartSinglePage"))) {
            postcard.withBoolean("couponStartSinglePage", true);
        }
        if ("true".equals(params.get("isSystemMessageOpen"))) {
            postcard.withBoolean("isSystemMessageOpen", true);
        }
        if ("true".equals(params.get("isFromNotification"))) {
            postcard.withBoolean("isFromNotification", true);
        }
        // All extras are attached before this call, since the postcard is handed to the router
        // here and not touched again.
        VMRouter.navigation(context, postcard);
    }

}
