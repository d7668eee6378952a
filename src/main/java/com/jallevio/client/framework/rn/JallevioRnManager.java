/*
 * Keeps one shared map of React Native hosts keyed by the JallevioRN host name constants, and
 * decides for each bundle whether RN is on. registerReactHosts fills the map with five hosts,
 * getLocalHostByName reads it and registers on a miss, and createReactContext8HostName starts a
 * host's React context from it. The bundle getters combine four inputs: a whitelist entry for the
 * running version code, a recommend switch in shared preferences, and A/B values and exception
 * flags set from outside. A result of 1 means RN off and 0 means on. initialize should run first,
 * or getInstance builds an instance with the ASSET strategy.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.ReactNativeHost;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.host.BPCartReactHost;
import com.jallevio.client.framework.rn.host.BPReactHost;
import com.jallevio.client.framework.rn.host.CPReactHost;
import com.jallevio.client.framework.rn.host.CarReactHost;
import com.jallevio.client.framework.rn.host.MSReactHost;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.multibundle.RnModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import unnamed.AndroidVersion;
import unnamed.AppGlobals;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.callback.IRnHttpRequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class JallevioRnManager {
    private static final String TAG = "JallevioRnManager";
    private static JallevioRnManager sInstance;
    private IRnHttpRequestCallback mCallback;
    private BundleStrategy mBundleStrategy;
    /**
     * Maps host name to host. Entries are overwritten, not merged, each time registerReactHosts
     * runs, so a caller holding an earlier host keeps a different instance from the one now in the
     * map.
     */
    private final Map<String, ReactNativeBaseHost> mLocalHostMap = new HashMap<>();
    /**
     * Starts at a count of one, so any await on it blocks until a single countDown; this class
     * only hands it out through getAbTestLock.
     */
    private CountDownLatch mAbTestLock = new CountDownLatch(1);
    /**
     * A/B values for bp, car and bp_cart, returned by getBaseBundle only when that bundle's
     * whitelist slot is "1". They start at 1, meaning RN off.
     */
    private int abBpBundle = 1;
    private int abCarBundle = 1;
    private int abBpCartBundle = 1;
    /**
     * When true, the matching getter skips the whitelist and returns 1.
     */
    private boolean isBpBundleEx = false;
    private boolean isCarBundleEx = false;
    private boolean isBpCartBundleEx = false;
    /**
     * Maps version code to switch string, parsed from the APK_RN_BUNDLE_SWITCH whitelist entry on
     * first use and kept for the life of this instance once the parse yields a map.
     */
    private Map<String, String> bundleMap;

    /**
     * JallevioRnManager
     */
    public JallevioRnManager(BundleStrategy bundleStrategy) {
        this.mBundleStrategy = bundleStrategy;
    }

    /**
     * 获取指定下标下的值
     * @param position 下标
     * @param defaultValue 下标开关为 "1" 时返回的值
     * @param isExcept 为 true 时直接返回 1
     * @return 1：关闭RN；0：开启RN
     */
    private int getBaseBundle(int position, int defaultValue, boolean isExcept) {
        // A null parse result is not cached, so the whitelist is read again on the next call.
        if (bundleMap == null) {
            bundleMap = GsonUtils.fromJsonToStringMap(WhiteListManager.getInstance().getDataByKey("APK_RN_BUNDLE_SWITCH"));
        }
        String versionKey = AppUtils.getVersionCode(JallevioFrameworkApplication.getInstance());
        String bundleStr = null;
        if (bundleMap != null) {
            bundleStr = bundleMap.get(versionKey);
        }
        // A blank entry for this version, or an exception flag, falls through to the final return
        // 1.
        if (!BaseUtils.isBlankString(bundleStr) && !isExcept) {
            // Example with entry "1,0,1:1": with the recommend switch off, every bundle gets 0
            // because the string ends in ":1". With it on, the part before the first colon is
            // split by commas; positions 0 (bp) and 2 (bp_cart) read "1" and return their A/B
            // value, while position 1 (car) reads "0" and gets 1.
            if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("APM_RECOMEND_SWITCH", false)) {
                // 推荐开关关闭时按 ":1" 后缀判断
                if (bundleStr.endsWith(":1")) {
                    return 0;
                }
                return 1;
            }
            String[] bundleArr = bundleStr.split(":");
            if (bundleArr.length > 0 && !BaseUtils.isBlankString(bundleArr[0])) {
                String[] bundleSwitch = bundleArr[0].split(",");
                // A list shorter than position + 1 counts as off rather than throwing.
                if (bundleSwitch.length > position && "1".equals(bundleSwitch[position])) {
                    return defaultValue;
                }
            }
        }
        return 1;
    }

    /**
     * 获取 JallevioRnManager 单例
     * @return JallevioRnManager 单例对象
     */
    public static JallevioRnManager getInstance() {
        // Falls back to the ASSET strategy when initialize has not run; a later initialize call
        // replaces this instance and its host map.
        if (sInstance == null) {
            sInstance = new JallevioRnManager(BundleStrategy.ASSET);
        }
        return sInstance;
    }

    /**
     * 创建本地 ReactContext
     * @param hostNames host name list
     */
    public void createReactContext(List<String> hostNames) {
        LogManager.getLogger().logInfo(TAG, "createReactContext");
        for (String name : hostNames) {
            createReactContext8HostName(name);
        }
    }

    /**
     * 创建本地 ReactContext
     * @param hostName 当前需要创建 ReactContext 的 host name
     */
    public void createReactContext8HostName(String hostName) {
        // Only cp records a start time, taken just before its context creation begins.
        if (JallevioRN.HOST_NAME_CP.equals(hostName)) {
            // 记录启动时间
            AndroidVersion.recordStartTime(System.currentTimeMillis());
        }
        // hostName must resolve to a registered host, since the result is dereferenced directly.
        // React Native then builds the context in the background, so this method returns before
        // the context is ready.
        ReactNativeHost host = getLocalHostByName(hostName).getReactNativeHost();
        LogManager.getLogger().logInfo(TAG,
                "createReactContext8HostName " + hostName + " start-abc" + " host:" + host);
        host.getReactInstanceManager().createReactContextInBackground();
    }

    /**
     * 注册 bp host
     * @param context 上下文对象
     * @param hostName host 名称
     */
    public void exceptionBPRegister(Context context, String hostName) {
        // Rebuilds only the bp entry, and only when the bp bundle check returns 0 (RN on); any
        // other name or result leaves the map unchanged.
        if (TextUtils.equals(hostName, JallevioRN.HOST_NAME_BP)
            && JallevioRnManager.getInstance().getBpBundleAndBbd() == 0) {
            // Dev mode is the inverse of the bp_debuggable resource, as in registerReactHosts.
            boolean devMode = !context.getResources().getBoolean(R.bool.bp_debuggable);
            mLocalHostMap.put(JallevioRN.HOST_NAME_BP, new BPReactHost(AppGlobals.getApplication(),
                RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
        }
    }

    /**
     * 按名称获取 host，不存在时先注册
     * @return host
     */
    public ReactNativeBaseHost getLocalHostByName(String hostName) {
        LogManager.getLogger().logInfo(TAG, "getLocalHostByName hostName " + hostName);
        ReactNativeBaseHost host = mLocalHostMap.get(hostName);
        if (host == null) {
            // bp2 is built on its own with dev mode always true, and registerReactHosts never
            // creates it. Any other miss rebuilds all five standard hosts, replacing the ones
            // already in the map, and a name none of them covers still returns null.
            if (JallevioRN.HOST_NAME_BP2.equals(hostName)) {
                mLocalHostMap.put(JallevioRN.HOST_NAME_BP2, new BPReactHost(
                        AppGlobals.getApplication(),
                        RnModule.BASIC.getBundle(),
                        true,
                        mBundleStrategy
                ));
            } else {
                registerReactHosts(AppGlobals.getApplication());
            }
            host = mLocalHostMap.get(hostName);
        }
        return host;
    }

    /**
     * 注册所有支持的 host
     * @param context 上下文对象
     */
    public void registerReactHosts(Context context) {
        // A null context leaves the map as it was. The context is used only for its resources,
        // while each host is built with the application from AppGlobals.
        if (context == null) {
            LogManager.getLogger().logError(TAG, "registerReactHosts context is null");
            return;
        }
        LogManager.getLogger().logInfo(TAG, "registerReactHosts start-abc");
        boolean devMode;
        // Each host's dev mode is the negation of its own *_debuggable boolean resource, so a
        // resource value of true gives devMode false.
        devMode = !context.getResources().getBoolean(R.bool.cp_debuggable);
        mLocalHostMap.put(JallevioRN.HOST_NAME_CP, new CPReactHost(AppGlobals.getApplication(),
            RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
        devMode = !context.getResources().getBoolean(R.bool.bp_debuggable);
        mLocalHostMap.put(JallevioRN.HOST_NAME_BP, new BPReactHost(AppGlobals.getApplication(),
            RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
        devMode = !context.getResources().getBoolean(R.bool.bp_cart_debuggable);
        mLocalHostMap.put(JallevioRN.HOST_NAME_BP_CART, new BPCartReactHost(AppGlobals.getApplication(),
            RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
        devMode = !context.getResources().getBoolean(R.bool.ms_debuggable);
        mLocalHostMap.put(JallevioRN.HOST_NAME_MS, new MSReactHost(AppGlobals.getApplication(),
            RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
        devMode = !context.getResources().getBoolean(R.bool.car_debuggable);
        mLocalHostMap.put(JallevioRN.HOST_NAME_CAR, new CarReactHost(AppGlobals.getApplication(),
            RnModule.BASIC.getBundle(), devMode, mBundleStrategy));
    }

    /**
     * 设置 bp bundle 控制
     * @param bpBundle  1：关闭RN；0：开启RN
     */
    public void setAbBpBundle(int bpBundle) {
        // Used as the bp result only when the whitelist's slot 0 is "1" and the recommend switch
        // is on.
        this.abBpBundle = bpBundle;
        LogManager.getLogger().logInfo(TAG, "setBpBundle " + bpBundle);
    }

    /**
     * 设置 bp_cart bundle 控制
     * @param carBundle  1：关闭RN；0：开启RN
     */
    public void setAbBpCartBundle(int carBundle) {
        this.abBpCartBundle = carBundle;
        LogManager.getLogger().logInfo(TAG, "setBpCartBundle " + carBundle);
    }

    /**
     * 设置 car bundle 控制
     * @param carBundle  1：关闭RN；0：开启RN
     */
    public void setAbCarBundle(int carBundle) {
        this.abCarBundle = carBundle;
        LogManager.getLogger().logInfo(TAG, "setCarBundle " + carBundle);
    }

    /**
     * 设置 rn 请求回调
     * @param callback RnHttpRequestCallback
     */
    public void setRnHttpRequestCallback(IRnHttpRequestCallback callback) {
        LogManager.getLogger().logInfo(TAG, "setRnHttpRequestCallback");
        mCallback = callback;
    }

    /**
     * initialize jallevioRnManager
     *
     * @param bundleStrategy bundle strategy
     */
    public static void initialize(BundleStrategy bundleStrategy) {
        // Discards any existing instance and its registered hosts; JallevioRN.init calls this
        // before registerReactHosts.
        sInstance = new JallevioRnManager(bundleStrategy);
    }

    /**
     * get locker
     * @return CountDownLatch
     */
    public CountDownLatch getAbTestLock() {
        return mAbTestLock;
    }

    /**
     * getBpBundleAndBbd
     * @return 1：关闭RN；0：开启RN
     */
    public int getBpBundleAndBbd() {
        // Reads slot 0 of the whitelist list; car uses slot 1 and bp_cart slot 2.
        return getBaseBundle(0, abBpBundle, isBpBundleEx);
    }

    /**
     * getBpCartBundleAndBbd
     * @return 1：关闭RN；0：开启RN
     */
    public int getBpCartBundleAndBbd() {
        return getBaseBundle(2, abBpCartBundle, isBpCartBundleEx);
    }

    /**
     * getCarBundleAndBbd
     * @return 1：关闭RN；0：开启RN
     */
    public int getCarBundleAndBbd() {
        return getBaseBundle(1, abCarBundle, isCarBundleEx);
    }

    /**
     * get the LocalHostMap
     *
     * @return Map<String, ReactNativeBaseHost>
     */
    public Map<String, ReactNativeBaseHost> getmLocalHostMap() {
        // Returns the live map, so changes made by callers affect lookups here.
        return mLocalHostMap;
    }

    /**
     * get cart num
     *
     * @param context 上下文对象
     */
    public void onCartNumCallback(Context context) {
        // Forwards to the callback stored by setRnHttpRequestCallback, which must have been set
        // first.
        mCallback.onRnRequest(context);
    }

    /**
     * @param bpBundleEx 为 true 时 bp 的 bundle 控制固定返回 1
     */
    public void setBpBundleEx(boolean bpBundleEx) {
        isBpBundleEx = bpBundleEx;
    }

    /**
     * @param bpCartBundleEx 为 true 时 bp_cart 的 bundle 控制固定返回 1
     */
    public void setBpCartBundleEx(boolean bpCartBundleEx) {
        isBpCartBundleEx = bpCartBundleEx;
    }

    /**
     * @param carBundleEx 为 true 时 car 的 bundle 控制固定返回 1
     */
    public void setCarBundleEx(boolean carBundleEx) {
        isCarBundleEx = carBundleEx;
    }
}
