/*
 * Passes location results into the page script of a web view, and starts or stops the shared
 * location client. On success, the coordinates go to the script as JSON; on failure, the same
 * script function is called with no argument. isShopListBySubmit selects which of two script
 * functions is called.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.UserLocationInfo;
import com.jallevio.client.base.location.LocationListener;
import com.jallevio.client.base.location.LocationUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;

/**
 * 单页面 定位管理插件
 *
 */
public class SinglePageLocationPlugin {

    public void callbackLocation(double longitude, double latitude, JallevioWebView webView, boolean isShopListBySubmit) {
        if (webView == null) {
            LogMaker.Companion.info("SinglePageLocationHelper", "webView is null");
            return;
        }
        UserLocationInfo userLocationInfo = new UserLocationInfo();
        userLocationInfo.setLng(String.valueOf(longitude));
        userLocationInfo.setLat(String.valueOf(latitude));
        // Both coordinates are turned into strings first, so a longitude of 116.4 travels as
        // "116.4". The JSON is then placed between single quotes as the one argument of the script
        // call.
        String json = new Gson().toJson(userLocationInfo);
        if (isShopListBySubmit) {
            webView.loadUrl("javascript:" + "ecWap.orderSubmitComfirm.getShopList" + "('" + json + "')", true);

        } else {
            webView.loadUrl("javascript:" + "ecWap.orderSubmitComfirm.callbackForGetStore" + "('" + json + "')", true);
        }
    }

    public void callbackLocationFail(String failStr, JallevioWebView webView, boolean isShopListBySubmit) {
        if (webView == null) {
            LogMaker.Companion.info("SinglePageLocationHelper", "webView is null");
            return;
        }
        LogMaker.Companion.info("SinglePageLocationHelper", "single page location fail");
        if (isShopListBySubmit) {
            webView.loadUrl("javascript:ecWap.orderSubmitComfirm.getShopList()", true);
        } else {
            webView.loadUrl("javascript:ecWap.orderSubmitComfirm.callbackForGetStore()", true);
        }
    }

    /**
     * Uses the LocationUtils.Kit singleton; stopLocation stops that same client.
     */
    public void startLocation(Context mContext,LocationListener locationListener) {
        LocationUtils.Kit.getInstance().getLocation(mContext, locationListener);
    }

    public void stopLocation() {
        LocationUtils.Kit.getInstance().stopLocationClient();
    }
}
