package com.jallevio.client.framework.rn;

import android.app.Application;

import com.facebook.soloader.SoLoader;
import com.jallevio.client.rn.utils.RnLogProxy;

import unnamed.LogHelper;
import unnamed.LogManager;

/**
 * Wires up React Native at application start. The host name constants are the keys that
 * JallevioRnManager uses in its host map.
 */
public class JallevioRN {

    public static final String HOST_NAME_BP = "bp";
    public static final String HOST_NAME_BP2 = "bp2";
    public static final String HOST_NAME_MS = "ms";
    public static final String HOST_NAME_CAR = "car";
    public static final String HOST_NAME_BP_CART = "bp_cart";
    public static final String HOST_NAME_CP = "cp";

    private static final String TAG = "JallevioRN";

    /**
     * init RN
     * @param context application context
     * @param debug 为 true 时立即创建 cp 的 ReactContext
     */
    public static void init(Application context, boolean debug) {
        LogManager.getLogger().logInfo(TAG, "init start-abc");
        LogHelper.setLogLevel(1);

        try {
        	// A SoLoader failure is only logged, so the rest of init still runs.
        	SoLoader.init(context, false);
        } catch (Exception e) {
            LogManager.getLogger().logInfo(TAG, "Soloader init failed");
        }
        // rn log 输出接口
        RnLogProxy.init(new ReactNativeLogMaker());
        // initialize replaces any existing singleton, so it must run before registerReactHosts.
        // Otherwise the hosts would land on an instance that is then discarded.
        JallevioRnManager.initialize(BundleStrategy.ASSET);
        JallevioRnManager.getInstance().registerReactHosts(context);
        // Runs after registration because the cp lookup by name needs the registered host.
        createReactContext(debug);
    }

    /**
     * createReactContext
     * @param debug 为 true 时创建 cp 的 ReactContext
     */
    public static void createReactContext(boolean debug) {
        if (debug) {
            JallevioRnManager.getInstance().createReactContext8HostName(HOST_NAME_CP);
        }
    }
}
