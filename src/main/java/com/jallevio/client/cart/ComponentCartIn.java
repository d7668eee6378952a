/*
 * Cart component entry with two routes. One route logs and returns the shared home-page response.
 * The other builds an Intent for RnCartActivity from the route parameters, starts it and reports
 * success. Each parameter is copied onto the intent only when it is present and non-empty, so the
 * activity sees an absent extra rather than an empty string.
 */
package com.jallevio.client.cart;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.cart.activity.RnCartActivity;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.cart.IComponentCart;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.Map;

import unnamed.HomePageRoute;
import unnamed.LogManager;

public class ComponentCartIn implements IComponentCart {
    private static final String TAG = "ComponentCartIn";

    /**
     * Does nothing; neither route depends on state set up here.
     */
    @Override
    public void init(Context context) {
    }

    @ComponentMethod(snapshot = "index")
    @Override
    public VMRouteResponse obtainHomePage(Context context, Map<String, String> params) {
        LogManager.LogFacade.info(TAG, "obtainHomePage");
        return HomePageRoute.build(context);
    }

    @ComponentMethod(snapshot = "activity")
    @Override
    public VMRouteResponse toCartActivity(Context context, Map<String, String> params) {
        LogManager.LogFacade.info(TAG, "toCartActivity");
        LogManager.LogFacade.info(TAG, "toCartActivity newCart start-abc");

        // params must not be null, because each key is read from it directly.
        Intent intent = new Intent(context, RnCartActivity.class);
        if (!TextUtils.isEmpty(params.get("cartGroup"))) {
            intent.putExtra("cartGroup", params.get("cartGroup"));
        }
        if (!TextUtils.isEmpty(params.get("activityCode"))) {
            intent.putExtra("activityCode", params.get("activityCode"));
        }
        String skuCode = params.get("skuCode");
        if (BaseUtils.isNotEmpty(skuCode)) {
            intent.putExtra("skuCode", skuCode);
        }
        context.startActivity(intent);

        // Returned as soon as startActivity returns, without waiting for the activity to open.
        return new VMRouteResponse(true);
    }
}
