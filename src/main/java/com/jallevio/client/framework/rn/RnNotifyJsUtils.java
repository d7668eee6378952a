/*
 * Pushes native events into React Native JavaScript by calling nativeCallReactAction(payload,
 * eventName, source) on a host's CommunicationPackage module. The target host is either the one
 * passed in, the host named "cp" from JallevioRnManager, or every host in its local host map
 * through emitReactEvent. Most methods build a WritableNativeMap payload, return early on a null
 * host, and catch IllegalStateException and NullPointerException only to log them, so an event to
 * a host whose module is not ready is dropped without error. notifyAppStateChanged instead emits
 * through the current React context's device event emitter. A single instance is reached through
 * getInstance.
 */
package com.jallevio.client.framework.rn;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.data.RnToGalleryBean;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.communication.CommunicationPackage;
import com.jallevio.client.rn.utils.RnLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import unnamed.HostUtils;
import unnamed.LogManager;
import unnamed.ViewUtils3;

/**
 * 通知给RN的帮助类
 */
public class RnNotifyJsUtils {
    private static final String TAG = "RnNotifyJsUtils";

    /**
     * 发送事件给RN
     * 针对每个host分发
     *
     * @param map
     * @param hostName     不为空表示仅分发给指定host
     * @param pEventName
     * @param pEventSource 事件来源
     */
    public void emitReactEvent(final WritableNativeMap map, final String hostName, String pEventName, String pEventSource) {
        // Broadcast and targeted delivery share this entry point; notifyDnsHost and
        // notifyColorModeChange pass an empty host name to reach every host.
        Map<String, ReactNativeBaseHost> mLocalHostMap = JallevioRnManager.getInstance().getmLocalHostMap();
        // Null and empty hostName both select the broadcast branch.
        if (TextUtils.isEmpty(hostName)) {
            Iterator<Map.Entry<String, ReactNativeBaseHost>> hostIterator = mLocalHostMap.entrySet().iterator();
            while (hostIterator.hasNext()) {
                Map.Entry<String, ReactNativeBaseHost> item = hostIterator.next();
                CommunicationPackage communicationReactPackage = item.getValue().getCommunicationReactPackage();
                // Hosts whose module is null are skipped, so a broadcast reaches only hosts with a
                // ready module.
                if (communicationReactPackage.mModule != null) {
                    // Each host gets its own copy of map, so no single native map instance is
                    // handed to more than one call; the original map is not passed in this branch.
                    WritableNativeMap tempMap = (WritableNativeMap) map.copy();
                    communicationReactPackage.mModule.nativeCallReactAction(tempMap, pEventName, pEventSource);
                }
            }
            LogManager.getInstance().logInfo(TAG, "emitReactEvent all host");

        } else {
            // An unknown host name returns without sending or logging.
            if (!mLocalHostMap.containsKey(hostName)) {
                return;
            }
            ReactNativeBaseHost reactNativeBaseHost = mLocalHostMap.get(hostName);
            if (reactNativeBaseHost != null && reactNativeBaseHost.getCommunicationReactPackage().mModule != null) {
                // A single named host receives the caller's map itself, not a copy.
                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(map, pEventName, pEventSource);
            }
            LogManager.getInstance().logInfo(TAG, "emitReactEvent " + hostName);
        }
    }

    /**
     * 更新购物车红点数
     */
    public void notifyCarNumChange(final ReactNativeBaseHost reactNativeBaseHost, final int carNumberTotal) {
        // Sends the cart count as a string under "num" with event "carNum" and source "car"; any
        // exception from the call is logged rather than thrown.
        RnLog.i(TAG, "notifyCarNumChange");
        if (reactNativeBaseHost != null) {
            CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap carNumMap = new WritableNativeMap();
            carNumMap.putString("num", String.valueOf(carNumberTotal));
            try {
                communicationReactPackage.mModule.nativeCallReactAction(carNumMap, "carNum", "car");
            } catch (Exception e) {
                LogManager.getInstance().logInfo(TAG, "updateOnInit exception");
            }
        }
    }

    /**
     * 消息Tab红点数量
     */
    public void notifyMessageNumChange(final ReactNativeBaseHost reactNativeBaseHost, final int messageNum) {
        // Same shape as the cart count but with event "messageNum" and source "message", and only
        // IllegalStateException and NullPointerException are caught.
        LogManager.getInstance().logInfo(TAG, "notifyReactMessageNum" + messageNum);
        if (reactNativeBaseHost != null) {
            CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap carNumMap = new WritableNativeMap();
            carNumMap.putString("num", String.valueOf(messageNum));
            try {
                communicationReactPackage.mModule.nativeCallReactAction(carNumMap, "messageNum", "message");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "updateOnInit exception");
            }
        }
    }

    /**
     * RN 关闭系统通知权限引导页展示
     */
    public void notifyMsgOpenTipsClose(final ReactNativeBaseHost reactNativeBaseHost) {

        if (reactNativeBaseHost != null) {
            try {
                // This event carries a null payload; only the event name and source reach JS.
                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(null, "notificationStatus", "notification");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifyCartRefresh exception");
            }
        }
    }

    /**
     * rn 重新拉去数据
     */
    public void notifyCartRefresh(final ReactNativeBaseHost reactNativeBaseHost, final String cartuniquedata) {
        LogManager.getInstance().logInfo(TAG, "notifyCartRefresh");
        if (reactNativeBaseHost != null) {
            try {
                CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
                WritableNativeMap carMap = new WritableNativeMap();
                // The cart data string is forwarded as given under "cartData", including null.
                carMap.putString("cartData", cartuniquedata);
                communicationReactPackage.mModule.nativeCallReactAction(carMap, "refresh", "car");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifyCartRefresh exception");
            }
        }
    }

    /**
     * rn 添加cart 请求推荐信息
     */
    public void notifyCartRecommend(final ReactNativeBaseHost reactNativeBaseHost) {
        LogManager.getInstance().logInfo(TAG, "notifyCartRefresh");
        if (reactNativeBaseHost != null) {
            try {
                // Sends event "recommendFlag" with source "car" and a null payload.
                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(null, "recommendFlag", "car");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifyCartRefresh exception");
            }
        }
    }

    /**
     * 通知NPS弹窗提交结果
     */
    public void notifyNpsSubmit(final ReactNativeBaseHost reactNativeBaseHost) {
        LogManager.getInstance().logInfo(TAG, "notifyNpsSubmit");
        if (reactNativeBaseHost != null) {
            try {
                // An empty map is sent rather than null, unlike the cart recommend and tips-close
                // events.
                WritableNativeMap pageMap = new WritableNativeMap();
                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(pageMap, "npsSubmit", "page");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logError(TAG, "notifyNpsSubmit exception");
            }
        }
    }

    /**
     * 通知登录具体结果
     */
    public void notifyIsLogin(final ReactNativeBaseHost reactNativeBaseHost, boolean isLogin) {
        LogManager.getInstance().logInfo(TAG, "notifyIsLogin:" + isLogin);
        if (reactNativeBaseHost != null) {
            try {
                CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
                WritableNativeMap isLoginMap = new WritableNativeMap();
                isLoginMap.putBoolean("isLogin", isLogin);
                communicationReactPackage.mModule.nativeCallReactAction(isLoginMap, "isLogin", "login");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logError(TAG, "notifyIsLogin exception");
            }
        }
    }

    /**
     * 通知RN登出状态
     */
    public void notifyLoginOut(final ReactNativeBaseHost reactNativeBaseHost, boolean isLogin, int tempTabIndex, Map<String, String> pBundleParas) {
        // Sends "loginOut" with an "isLogin" flag, an optional tab index and extra string
        // parameters.
        LogManager.getInstance().logInfo(TAG, "notifyLoginOut");
        if (reactNativeBaseHost == null) {
            return;
        }
        try {
            CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap isLoginMap = new WritableNativeMap();
            isLoginMap.putBoolean("isLogin", isLogin);
            // A negative tempTabIndex omits "tabindex" entirely, so -1 can be passed to mean no
            // tab.
            if (tempTabIndex >= 0) {
                isLoginMap.putInt("tabindex", tempTabIndex);
            }
            if (pBundleParas != null && !pBundleParas.isEmpty()) {
                // Extra parameters are written after the fixed keys, so a parameter named
                // "isLogin" or "tabindex" replaces that value with a string.
                for (String key : pBundleParas.keySet()) {
                    isLoginMap.putString(key, pBundleParas.get(key));
                }
            }

            communicationReactPackage.mModule.nativeCallReactAction(isLoginMap, "loginOut", "login");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyLoginOut exception");
        }
    }

    /**
     * 通知登录取消登录状态
     */
    public void notifyLoginCancel() {
        LogManager.getInstance().logInfo(TAG, "notifyLoginCancel");
        try {
            // Always targets the host named "cp"; if that host is absent the resulting
            // NullPointerException is caught and the event is dropped.
            CommunicationPackage communicationReactPackage = JallevioRnManager.getInstance().getLocalHostByName("cp").getCommunicationReactPackage();
            WritableNativeMap loginCancelMap = new WritableNativeMap();
            communicationReactPackage.mModule.nativeCallReactAction(loginCancelMap, "loginCancel", "login");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyLoginCancel exception");
        }
    }

    /**
     * 域名配置变化时通知RN刷新接口环境
     */
    public void notifyDnsHost() {
        try {
            Gson gson = new Gson();
            // Serializes the current domain config map to JSON so it can be compared with the last
            // value sent.
            String jsonData = gson.toJson(HostUtils.buildDomainConfigMap());
            // Unchanged config returns early, so repeated calls with the same domains emit
            // nothing.
            if (TextUtils.equals(jsonData, URLConstants.sourceCode)) return;
            WritableNativeMap sourceCodeMap = new WritableNativeMap();
            // The new JSON is stored before broadcasting, so the next call compares against it
            // even if delivery to some host fails.
            URLConstants.setSourceCode(jsonData);
            sourceCodeMap.putString("apiEnv", jsonData);
            emitReactEvent(sourceCodeMap, "", "refreshApiEnv", "netWork");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyDnsHost exception");
        }
    }

    /**
     * 首页刷新
     */
    public void notifyHomeRefresh(String notifyRecommend) {
        try {
            ReactNativeBaseHost mReactNativeBaseHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
            CommunicationPackage communicationReactPackage = mReactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap refreshMap = new WritableNativeMap();
            // "uniqueId" is added only for a non-empty argument; otherwise "PageRefresh" goes out
            // with an empty map.
            if (!TextUtils.isEmpty(notifyRecommend)) {
                refreshMap.putString("uniqueId", notifyRecommend);
            }
            communicationReactPackage.mModule.nativeCallReactAction(refreshMap, "PageRefresh", "page");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyHomeRefresh exception");
        }
    }

    /**
     * 通知是否离开页面或者回到页面
     *
     * @param isLeaveOrComing false:回到页面，true:离开页面
     */
    public void notifyLeaveOrComing(final ReactNativeBaseHost reactNativeBaseHost, boolean isLeaveOrComing, boolean isHome, Map<String, String> pBundleParas) {
        LogManager.getInstance().logDebug(TAG, "notifyLeaveOrComing");
        if (reactNativeBaseHost == null) {
            return;
        }
        try {
            CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap isLeaveMap = new WritableNativeMap();
            isLeaveMap.putBoolean("isLeave", isLeaveOrComing);
            // "isHome" is only ever sent as true; a false isHome leaves the key out rather than
            // sending false.
            if (isHome) {
                isLeaveMap.putBoolean("isHome", true);
            }
            if (pBundleParas != null && !pBundleParas.isEmpty()) {
                for (String key : pBundleParas.keySet()) {
                    isLeaveMap.putString(key, pBundleParas.get(key));
                }
            }
            // Unlike most methods here, a missing package or module is checked before the call
            // instead of relying on the caught exception.
            if (communicationReactPackage != null && communicationReactPackage.mModule != null) {
                communicationReactPackage.mModule.nativeCallReactAction(isLeaveMap, "pageLeave", "page");
            }
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyLeaveOrComing exception");
        }
    }

    /**
     * 通知RN屏幕相关动作
     */
    public void notifyScreenRelatedAction(final ReactNativeBaseHost reactNativeBaseHost, String action, String pageType, Map<String, Double> contentIdMap) {
        LogManager.getInstance().logInfo(TAG, "notifyScreenRelatedAction action" + action);
        // The action string becomes the event name, so an empty action sends nothing; the source
        // is always "screen".
        if (reactNativeBaseHost == null || TextUtils.isEmpty(action)) {
            return;
        }
        try {
            WritableNativeMap screenMap = new WritableNativeMap();
            if (!TextUtils.isEmpty(pageType)) {
                screenMap.putString("pageType", pageType);
            }
            if (contentIdMap != null && !contentIdMap.isEmpty()) {
                for (String contentId : contentIdMap.keySet()) {
                    // A null Double value fails on unboxing; the NullPointerException is caught
                    // and the whole event is dropped.
                    screenMap.putDouble(contentId, contentIdMap.get(contentId));
                }
            }
            reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(screenMap, action, "screen");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logError(TAG, "notifyScreenRelatedAction exception");
        }
    }

    /**
     * 将列表的偏移值传递给RN，通知RN列表在滑动
     *
     * @param context
     */
    public void notifyNativeHeaderMoving(Context context, float offset) {
        try {
            ReactNativeBaseHost mReactNativeBaseHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
            CommunicationPackage communicationReactPackage = mReactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap refreshMap = new WritableNativeMap();
            // The offset is cast to int before dpToPx, dropping its fraction; for example, 12.7 is
            // converted as 12.
            refreshMap.putInt("offset", BaseUtils.dpToPx(context, (int) offset));
            communicationReactPackage.mModule.nativeCallReactAction(refreshMap, "pullDownProcess", "page");
        } catch (IllegalStateException | NullPointerException e) {
            LogManager.getInstance().logInfo(TAG, "notifyNativeHeaderMoving exception");
        }
    }

    /**
     * 通知ab变化
     *
     * @param isNetworkChanged
     * @param abInfo
     */
    public void notifyNetWorkChange(final ReactNativeBaseHost reactNativeBaseHost, boolean isNetworkChanged, String abInfo) {
        RnLog.i(TAG, "notifyNetWorkChange");
        if (reactNativeBaseHost != null) {
            CommunicationPackage communicationReactPackage = reactNativeBaseHost.getCommunicationReactPackage();
            WritableNativeMap netWorkMap = new WritableNativeMap();
            netWorkMap.putBoolean("netWorkChange", isNetworkChanged);
            netWorkMap.putString("abInfo", abInfo);
            try {
                // Uses the same event name "refresh" as notifyCartRefresh but source "netWork"
                // instead of "car", so JS must tell them apart by source.
                communicationReactPackage.mModule.nativeCallReactAction(netWorkMap, "refresh", "netWork");
            } catch (Exception e) {
                LogManager.getInstance().logInfo(TAG, "updateOnInit exception");
            }
        }
    }

    /**
     * 通知商品详情状态
     *
     * @param reactNativeBaseHost
     * @param uniqueId
     */
    public void notifyPrdCouponPopStrategies(final ReactNativeBaseHost reactNativeBaseHost, String uniqueId, String popStrategies) {
        LogManager.getInstance().logInfo(TAG, "notifyPrdCouponPopStrategies");
        if (reactNativeBaseHost != null) {
            try {
                WritableNativeMap popStrategiesMap = new WritableNativeMap();
                // Both values are put as given, so null strings reach JS as nulls under
                // "popStrategies" and "pageId".
                popStrategiesMap.putString("popStrategies", popStrategies);
                popStrategiesMap.putString("pageId", uniqueId);
                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(popStrategiesMap, "popStrategies", "RnProductDetail");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifyPrdCouponPopStrategies exception");
            }
        }
    }

    /**
     * 通知介绍全屏模式下Rn播放视频是否切换图片
     *
     * @param reactNativeBaseHost
     * @param toGalleryBean
     */
    public void notifyPrdGalleryChg(final ReactNativeBaseHost reactNativeBaseHost, RnToGalleryBean toGalleryBean) {
        LogManager.getInstance().logInfo(TAG, "notifyPrdGalleryChg");
        if (reactNativeBaseHost != null) {
            try {
                WritableNativeMap fullCloseMap = new WritableNativeMap();
                // A null toGalleryBean throws here and is caught, so no event is sent.
                fullCloseMap.putInt("index", toGalleryBean.getIndex());
                // 当前的视频进度 -1 代表没有视频进度
                if (toGalleryBean.getVideoInfoPosition() != -1) {
                    fullCloseMap.putInt("videoInfoPosition", toGalleryBean.getVideoInfoPosition());
                }
                // 当前视频的播放状态 -1 代表没有传递过来的播放状态
                if (toGalleryBean.getVideoInfoState() != -1) {
                    fullCloseMap.putInt("videoInfoState", toGalleryBean.getVideoInfoState());
                }
                fullCloseMap.putBoolean("videoExit", toGalleryBean.isVideoExit());
                fullCloseMap.putBoolean("isRnMute", toGalleryBean.isRnMute());

                reactNativeBaseHost.getCommunicationReactPackage().mModule.nativeCallReactAction(fullCloseMap, "isGalleryFullClose", "GalleryFullClose");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifyPrdGalleryChg exception");
            }
        }
    }

    /**
     * 通知RN屏幕切换
     *
     * @param context
     */
    public void notifySwitchScreen(Context context) {
        LogManager.getInstance().logInfo(TAG, "notifySwitchScreen");
        // A null context sends nothing; otherwise both orientation flags are read from the context
        // and sent to the "cp" host.
        if (context != null) {
            try {
                ReactNativeBaseHost mReactNativeBaseHost = JallevioRnManager.getInstance().getLocalHostByName("cp");
                CommunicationPackage communicationReactPackage = mReactNativeBaseHost.getCommunicationReactPackage();
                WritableNativeMap SwitchMap = new WritableNativeMap();
                SwitchMap.putBoolean("isLandscape", ViewUtils3.isLandscapeWindow(context));
                SwitchMap.putBoolean("isPadLandscape", ViewUtils3.isFullScreenGesture(context));
                communicationReactPackage.mModule.nativeCallReactAction(SwitchMap, "SwitchScreen", "page");
            } catch (IllegalStateException | NullPointerException e) {
                LogManager.getInstance().logInfo(TAG, "notifySwitchScreen exception");
            }
        }
    }

    /**
     * 切换黑夜模式
     */
    public void notifyColorModeChange(boolean isDarkMode) {
        try {
            WritableNativeMap nightModeMap = new WritableNativeMap();
            nightModeMap.putBoolean("darkMode", isDarkMode);
            // Broadcast to every host with a ready module through emitReactEvent.
            emitReactEvent(nightModeMap, "", "colorModeChange", "page");
        } catch (Exception e) {
            LogManager.getInstance().logError(TAG, "notifyColorModeChange emitDeviceEvent exception");
        }
    }

    /**
     * Reports foreground or background to JS as "active" or "background" through the
     * "appStateDidChange" device event instead of the CommunicationPackage path; on API N and
     * above, a manager with no current React context is skipped without error through Optional.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void notifyAppStateChanged(ReactInstanceManager mReactInstanceManager, boolean isAppForeground) {
        if (mReactInstanceManager == null) {
            return;
        }

        WritableMap eventParam = Arguments.createMap();
        eventParam.putString("app_state", isAppForeground ? "active" : "background");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Optional.ofNullable(mReactInstanceManager)
                    .map(ReactInstanceManager::getCurrentReactContext)
                    .ifPresent(context -> context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("appStateDidChange", eventParam));
        } else {
            mReactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("appStateDidChange", eventParam);

        }
    }

    /**
     * Private so instances come only from getInstance.
     */
    private RnNotifyJsUtils() {
    }

    /**
     * Holder is initialized on first call, which creates the single instance once.
     */
    public static RnNotifyJsUtils getInstance() {
        return Holder.rnNotifyJsUtils;
    }

    /**
     * 静态内部类单例模式
     */
    public static class Holder {
        public static RnNotifyJsUtils rnNotifyJsUtils = new RnNotifyJsUtils();

        private Holder() {
        }
    }
}
