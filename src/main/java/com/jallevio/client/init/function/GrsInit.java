/*
 * Runs the app's one-time startup of environment, analytics, log reporting and base URL settings,
 * and the static initialized flag makes later init calls return at once. The order inside init is
 * fixed: environment setup, then the constant package, debug, device type and brand values, then
 * the base URL refresh, and finally the domain parameters saved as JSON host config. reInit
 * repeats only the environment refresh and the host-config save, and it neither reads nor sets the
 * flag.
 */
package com.jallevio.client.init.function;

import android.content.Context;

import com.google.gson.Gson;
import com.jallevio.client.env.EnvManager;
import com.jallevio.client.flavor.env.EnvUtils;
import com.jallevio.client.framework.constant.BaseConstants;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.monitor.HmiLogControl;

public class GrsInit {
    public static boolean initialized = false;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        EnvManager.getInstance().init(context);
        HiAnalyticsControl.initAnalytics(context);
        HiAnalyticsControl.initEventBatcher();
        HmiLogControl.initReporter();
        EnvUtils.initEnv(context);
        initBaseConfig();
        URLConstants.refreshBaseUrls();
        initialized = true;
        saveHostConfig();
    }

    public static void reInit(Context context) {
        EnvManager.getInstance().initWithRefresh(context, false);
        EnvUtils.initEnv(context);
        saveHostConfig();
    }

    public static void initBaseConfig() {
        BaseUtils.setPackageName("com.jallevio.client");
        EnvConstants.setDebugMode(false);
        BaseConstants.setDeviceType("3");
        URLConstants.setBrand("jallevio");
    }

    public static void saveHostConfig() {
        URLConstants.setHostConfig((new Gson()).toJson(HostUtils.buildDomainParams()));
    }
}
