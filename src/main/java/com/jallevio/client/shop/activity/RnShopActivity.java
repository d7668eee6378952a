/*
 * Hosts the "Shop" React Native component on the "ms" host, and serves both the home and the
 * follow routes. Its initial props carry uniqueId and a whitelist value. On creation it records ad
 * attribution from the intent extras. It keeps the native "common" service's window size current
 * on creation, on every window focus change and on configuration changes, and on configuration
 * changes it also sends "shopScreen" size actions to JavaScript. It notifies JavaScript of coming
 * on resume and leaving on pause, and stays registered with EventBus from onCreate until
 * onDestroy.
 */
package com.jallevio.client.shop.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import com.huawei.jallevio.data.attribution.AdsAttribution;
import unnamed.LogManager;
import unnamed.ViewUtils3;

/**
 * Rn店铺页
 * 
 */
public class RnShopActivity extends RnCommonActivity {

    @Override
    public void extraBundle(Bundle bundle) {
        bundle.putString("uniqueId", mCurrentTime);
        // Forwards the whitelist entry stored under the same key as a string prop.
        bundle.putString("RN_PRD_DETAIL_FEATURE_PUSH_COUPON",WhiteListManager.getInstance().getDataByKey("RN_PRD_DETAIL_FEATURE_PUSH_COUPON"));
    }
    
    @Override
    public String getHostName() {
        return "ms";
    }

    @Override
    public String getMainComponentName() {
        return "Shop";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        notifyScreenSize(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.LogMaster.logInfo("RnShopActivity", "onCreate start-abc");
        // Uses the null-config path, which passes false to getScreenWidth. It does nothing unless
        // mHost is already set at this point.
        updateWindowSize(null);
        EventBus.getDefault().register(this);
        // Hands this activity to the application object on creation; onDestroy hands it over again
        // through isActivityStopped.
        JallevioFrameworkApplication.getInstance().onActivityDestroyed2(this);
        mHost = JallevioRnManager.getInstance().getLocalHostByName("ms");
        // Runs once per creation, so an activity recreated from the same intent records the
        // attribution again.
        trackProductView();
        ViewUtils3.enableCutoutMode(getWindow());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.LogMaster.logInfo("RnShopActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
        JallevioFrameworkApplication.getInstance().isActivityStopped(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving is reported on pause, which pairs with the coming notification sent in onResume.
        notifyActivityLeaveOrComing(false, mCurrentTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyActivityLeaveOrComing(true, mCurrentTime);
    }

    @Override
    public boolean needNotifyNotLogin() {
        return true;
    }

    /**
     *  hasFocus true代表获取焦点
     * @param hasFocus hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogManager.LogMaster.logInfo("RnShopActivity", "onWindowFocusChanged hasFocus:" + hasFocus);
        // The size is re-applied on every focus change, gained or lost, using the current resource
        // configuration.
        updateWindowSize(null);
    }

    public final void trackProductView() {
        // Either extra may be null when the intent lacks it, and both are passed to
        // handleAttribution as they are.
        String refAdsId = getIntent().getStringExtra("adsRefId");
        String prdId = getIntent().getStringExtra("prdId");
        AdsAttribution.getInstance().handleAttribution(refAdsId, prdId);
    }

    /**
     * 监听屏幕方向变化
     *
     * @param newConfig newConfig
     */
    public void notifyScreenSize(Configuration newConfig) {
        LogManager.LogMaster.logInfo("RnShopActivity", "notifyWidthAndHeight");
        int screenWidth = ViewUtils3.getScreenWidth(this, true);
        // The assignment refreshes mHost on every configuration change before it is used below.
        if ((mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName())) == null) {
            return;
        }
        try {
            updateWindowSize(newConfig);
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.LogMaster.logError("RnShopActivity", "notifyWidthAndHeight Exception ");
        }
        Map<String, Double> map = new HashMap<>();
        map.put("windowHeight", (double) newConfig.screenHeightDp);
        map.put("windowWidth", ViewUtils3.px2dpDouble(this, screenWidth));
        // Height is taken from the new configuration in dp, and width is the pixel screen width
        // converted to dp.
        RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(mHost, "shopScreen", null, map);

    }

    /**
     * config only selects the getScreenWidth flag, and the height always comes from the current
     * resources. A missing or different "common" service leaves the size unchanged.
     */
    public final void updateWindowSize(Configuration config) {
        Configuration config1 = getResources().getConfiguration();
        if (mHost == null) {
            return;
        }
        Map<String, INativeService> env = mHost.getRnSoul().getNativeServiceMap();
        if (env.get("common") instanceof RnCommonService) {
            ((RnCommonService) env.get("common")).getImpl().setWindowSize(
                    "shop", ViewUtils3
                            .px2dpDouble(this, ViewUtils3.getScreenWidth(this, config != null)),
                    (double) config1.screenHeightDp);
        }
    }
}
