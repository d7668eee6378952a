/*
 * Hosts the "Member" React Native component on the "ms" host and keeps the native "common"
 * service's window size in step with the screen. On each configuration change it recomputes the
 * width and height and sends them to JavaScript as a "shopAddScreen" action. The activity is
 * registered with EventBus from onCreate until onDestroy, and that pairing must stay balanced. It
 * also asks to be told when the user is not logged in.
 */
package com.jallevio.client.shop.activity;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.JallevioRnManager;
import com.jallevio.client.framework.rn.activity.RnCommonActivity;
import com.jallevio.client.rn.communication.INativeService;
import com.jallevio.client.rn.env.RnCommonService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.LogManager;
import unnamed.ViewUtils3;

/**
 * 开店
 */
public class RnMemberActivity extends RnCommonActivity {

    @Override
    public String getHostName() {
        return "ms";
    }

    @Override
    public String getMainComponentName() {
        return "Member";
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        notifyScreenSize(newConfig);
    }

    @Override
    public boolean needNotifyNotLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.LogMaster.logInfo("RnMemberActivity", "onCreate start-abc");
        // With a null config, updateWindowSize passes false to getScreenWidth. It does nothing
        // unless mHost is already set at this point.
        updateWindowSize(null);
        // Must be matched by the unregister call in onDestroy, or the event bus keeps a reference
        // to this activity.
        EventBus.getDefault().register(this);
        // The lookup uses the same name getHostName returns, so the screen-size code below talks
        // to the same host.
        mHost = JallevioRnManager.getInstance().getLocalHostByName(getHostName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogManager.LogMaster.logInfo("RnMemberActivity", "onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听屏幕方向变化
     *
     * @param newConfig newConfig
     */
    public void notifyScreenSize(Configuration newConfig) {
        LogManager.LogMaster.logInfo("RnMemberActivity", "notifyWidthAndHeight");
        int screenWidth = ViewUtils3.getScreenWidth(this, true);
        // When no host is loaded under this name, nothing is updated or sent to JavaScript.
        if (JallevioRnManager.getInstance().getLocalHostByName(getHostName()) == null) {
            return;
        }
        try {
            updateWindowSize(newConfig);
            Map<String, Double> map = new HashMap<>();
            // The height comes straight from the new configuration in dp. The width is the pixel
            // screen width converted with px2dpDouble.
            map.put("windowHeight", (double) newConfig.screenHeightDp);
            map.put("windowWidth", ViewUtils3.px2dpDouble(this, screenWidth));
            RnNotifyJsUtils.getInstance().notifyScreenRelatedAction(mHost, "shopAddScreen", null, map);
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.LogMaster.logError("RnMemberActivity", "notifyWidthAndHeight Exception");
        }
    }

    /**
     * config only chooses the flag passed to getScreenWidth. The height always comes from the
     * current resource configuration, not from the argument.
     */
    public final void updateWindowSize(Configuration config) {
        Configuration config1 = getResources().getConfiguration();
        if (mHost == null) {
            return;
        }
        Map<String, INativeService> env = mHost.getRnSoul().getNativeServiceMap();
        // A missing "common" entry fails this instanceof test, so the size is then left unchanged.
        if (env.get("common") instanceof RnCommonService) {
            ((RnCommonService) env.get("common")).getImpl().setWindowSize("shop", 
                ViewUtils3.px2dpDouble(
                this, ViewUtils3.getScreenWidth(this, config != null)), (double) config1.screenHeightDp);
        }
    }
}
