/*
 * Bridges calls from React Native JavaScript into native features: system config lookup, tab
 * index, web dialogs, a grayscale window mode, app upgrade, notification settings, gallery,
 * strategy dialogs and cookie refresh. Each public method takes the JS arguments and validates
 * them. Most then look up a component through VMRouter.navigation by path, cast it to the expected
 * interface, and answer NOT_SUPPORTED when the cast fails. Promises are settled through
 * VApiUtils.resolveData with a status from VApiConstants.IRnMessage and the host branch as domain.
 * Config lookups use the WhiteListManager singleton as a cache: keys it lacks are fetched over the
 * network and written back.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.huawei.vmall.oas.ars.ArsSdk;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.bean.SystemConfigInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.ReactNativeDeviceService;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.router.util.RouterUtil;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.data.IComponentData;
import com.jallevio.client.framework.service.component.in.message.IComponentMessage;
import com.jallevio.client.framework.service.component.in.product.IComponentProduct;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVOpenBuzzModuleSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityCleaner;
import com.jallevio.client.framework.web.WebCookieUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;

/**
 * RN 扩展接口协议实现
 * @see NativeVOpenBuzzModuleSpec
 * */
public class NativeVOpenBuzzModule extends NativeVOpenBuzzModuleSpec {
    private static final String TAG = "NativeVOpenBuzzModule";
    /**
     * Host whose getBranch() value is placed in the domain field of every response this module
     * resolves.
     */
    private final ReactNativeBaseHost mHost;

    /**
     * Keeps the host so the branch can be read later; the context is handed to the spec
     * superclass.
     */
    public NativeVOpenBuzzModule(ReactApplicationContext context,
                                ReactNativeBaseHost host) {
        super(context);
        mHost = host;
    }

    /**
     * 从原生侧获取数据(仅拿取入白清单配置数据)
     */
    @Override
    public void getSystemConfigValue(ReadableArray data, final Promise promise) {
        LogManager.Logger.logDebug(TAG, "getSystemConfigValue");
        // A null or empty array is rejected at once. An array holding only empty strings passes
        // this check but ends as PARAMS_ERROR later, because no key reaches resultMap or keyList.
        if (data == null || data.toArrayList().isEmpty()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        WritableMap resultMap = Arguments.createMap();
        List<String> keyList = new ArrayList<String>();
        // Splits the keys in two: those the WhiteListManager cache already holds go straight into
        // resultMap, and the rest are collected for one network request. Example: for ["a", "b"]
        // with only "a" cached, resultMap gets a and keyList becomes [b].
        for (int i = 0; i < data.size(); i++) {
            String key = data.getString(i);
            // Empty keys are skipped rather than failing the whole call.
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            String result = WhiteListManager.getInstance().getDataByKey(key);
            if (TextUtils.isEmpty(result)) {
                keyList.add(key);
            } else {
                resultMap.putString(key, result);
            }
        }
        // True only when every non-empty key was answered from the cache, so no network request is
        // made.
        boolean isFromStorage = keyList.isEmpty();
        LogManager.Logger.logDebug(TAG, "getSystemConfigValue isFromStorage=" + isFromStorage);
        if (isFromStorage) {
            resolveSystemConfigValue(promise, resultMap);
        } else {
            getDataFromNet(keyList, promise, resultMap);
        }
    }

    /**
     * Wraps the collected values in the standard response shape {code, message, domain, result}.
     * An empty map is reported as PARAMS_ERROR, which also covers a network reply that added
     * nothing to an empty cached result.
     */
    private void resolveSystemConfigValue(Promise promise, WritableMap data) {
        LogManager.Logger.logDebug(TAG, "resolveSystemConfigValue");
        if (data == null || data.toHashMap().isEmpty()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        WritableMap result = Arguments.createMap();
        result.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        result.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        result.putString("domain", mHost.getBranch());
        result.putMap("result", data);
        VApiUtils.resolveData(result, promise);
    }

    /**
     * Asks the data component for the missing keys. resultMap already carries the cached values
     * and is filled further in the callback, so the promise resolves with cached and fetched keys
     * together.
     */
    private void getDataFromNet(List<String> keyList, final Promise promise, final WritableMap resultMap) {
        IComponent iComponent = VMRouter.navigation("/component_data/data");
        if (iComponent instanceof IComponentData) {
            IComponentData iComponentData = (IComponentData) iComponent;
            iComponentData.getSystemConfigValue(keyList, new Callback() {
                @Override
                public void onSuccess(Object response) {
                    LogManager.Logger.logDebug(TAG, "getDataFromNet success");
                    systemConfigValueSuccess(response, resultMap, promise);
                }

                @Override
                public void onFail(int code, String errorMsg) {
                    LogManager.Logger.logError(TAG, "getDataFromNet fail");
                    // Passes the component's own error code and message to JS instead of a fixed
                    // status.
                    VApiUtils.resolveData(promise, code, errorMsg, mHost.getBranch());
                }
            });
        } else {
            // Reached when the router returns no data component of the expected type.
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * Merges the network reply into resultMap and caches each non-empty value through
     * putDataByKey, so a later call for the same key is answered without the network.
     */
    private void systemConfigValueSuccess(Object response, WritableMap resultMap, Promise promise) {
        if (response instanceof SystemConfig) {
            SystemConfig systemConfig = (SystemConfig) response;
            Map<String, SystemConfigInfo> map = systemConfig.getSystemConfigInfos();
            // A null map fails the whole call, even when cached values were already in resultMap.
            if (map == null) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
                return;
            }
            for (String key : map.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                SystemConfigInfo systemConfigInfo = map.get(key);
                // Entries with a null info or an empty value are dropped. If cached values exist,
                // the call still succeeds with only those. Example: with a cached and b coming
                // back empty, the call resolves SUCCESS with just a.
                if (systemConfigInfo != null && !TextUtils.isEmpty(systemConfigInfo.getSystemConfigValue())) {
                    resultMap.putString(key, systemConfigInfo.getSystemConfigValue());
                    WhiteListManager.getInstance().putDataByKey(key, systemConfigInfo.getSystemConfigValue());
                }
            }
            resolveSystemConfigValue(promise, resultMap);
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
        }
    }

    /**
     * 获取原生端tab index
     * */
    @Override
    public void getTabIndex(Promise promise) {
        LogManager.Logger.logDebug(TAG, "getTabIndex");
        // Always succeeds. The index comes from CommonUtils.getCurrentIndex() and is added under
        // the index key beside the usual code, message and domain.
        WritableMap result = Arguments.createMap();
        result.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        result.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        result.putString("domain", mHost.getBranch());
        result.putInt(IRnKey.INDEX, CommonUtils.getCurrentIndex());
        VApiUtils.resolveData(result, promise);
    }

    /**
     * 显示原生Web弹窗
     * */
    @Override
    public void showNativeModal(ReadableMap params, Promise promise) {
        LogManager.Logger.logDebug(TAG, "showNativeModal");
        if (params == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // The JS payload is expected as {category: "Web", params: {url: ...}}. Category is
        // compared ignoring case, so "web" also matches.
        Map<String, Object> data = RnDataUtil.reactToMap(params);
        String category = RnDataUtil.getStringByKey(data, "category");
        Map<String, Object> paramMap = RnDataUtil.getMapByKey(data, "params");
        // Any other category, or a missing params map, resolves PARAMS_ERROR.
        if (IRnType.WEB.equalsIgnoreCase(category) && paramMap != null) {
            String url = RnDataUtil.getStringByKey(paramMap, "url");
            if (TextUtils.isEmpty(url)) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
                return;
            }
            Activity activity = getCurrentActivity();
            // Checked before routing, so neither jumpPage nor the dialog is given a destroyed
            // activity.
            if (ActivityCleaner.isActivityDestroyed(activity)) {
                LogManager.Logger.logError(TAG, "showNativeModal:activity is destroyed");
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
                return;
            }
            // When jumpPage returns true, the web dialog is not shown and the call ends with
            // PARAMS_ERROR; only a false result leads to showWebDialog.
            if (RouterUtil.jumpPage(activity, url)) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
                return;
            }
            VApiUtils.showWebDialog(activity, url);
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    /**
     * 获取图片背景色
     * */
    @Override
    public void getImageBgColor(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "getImageBgColor");
        // Always answers NOT_SUPPORTED without reading data.
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    /**
     * tomb style 模式
     */
    @Override
    public void setTombStyle(Promise promise) {
        LogManager.Logger.logDebug(TAG, "setTombStyle");
        // The activity is read on the calling thread and captured. The view work itself is posted
        // to the main thread, as Android requires for changes to a view.
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        ThreadModeCallback.runOnMainThread(() -> tombStyle(activity, promise));
    }

    /**
     * Draws the whole window through a hardware layer whose paint has a saturation of 0, turning
     * every color gray. The filter is applied before the IShowMode check, so an activity that does
     * not implement it stays gray while the promise reports NOT_SUPPORTED.
     */
    private void tombStyle(Activity activity, Promise promise) {
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0F);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        activity.getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        if (activity instanceof ReactNativeDeviceService.IShowMode) {
            ((ReactNativeDeviceService.IShowMode) activity).tombStyle();
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * 检查并更新
     */
    @Override
    public void checkAndUpgrade(ReadableMap data, final Promise promise) {
        LogManager.Logger.logInfo(TAG, "checkAndUpgrade");
        Activity activity = getCurrentActivity();
        // The upgrade flow needs a live activity, so a destroyed one fails before the component is
        // looked up.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Logger.logError(TAG, "checkAndUpgrade error: activity is finished!");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // The upgrade component decides whether anything is shown; the promise waits for one of
        // its callbacks.
        IComponent iComponent = VMRouter.navigation("/component_upgrade/upgrade");
        if (iComponent instanceof IComponentUpgrade) {
            IComponentUpgrade componentUpdate = (IComponentUpgrade) iComponent;
            componentUpdate.checkAndUpgrade(activity, new CommonCallBack() {
                @Override
                public void upgradeInfo(Object response, boolean force) {
                    // Any upgrade info, forced or not, resolves SUCCESS; neither the response nor
                    // the force flag is passed to JS.
                    VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
                }

                @Override
                public void dialogListener(boolean isShow) {
                    // The upgrade dialog showing or closing settles nothing; the promise waits
                    // for upgradeInfo or onFail.
                }

                @Override
                public void onFail(int code, String exception) {
                    LogManager.Logger.logError(TAG, "checkAndUpgrade fail");
                    VApiUtils.resolveData(promise, code, exception, mHost.getBranch());
                }
            });
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * 开启弹窗调用
     * */
    @Override
    public void openNotificationSettings(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "openNotificationSettings");
        if (data == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // An empty string from the conversion means pageType or switchStatus was missing.
        String config = convertOpenSettings(data);
        if (TextUtils.isEmpty(config)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Activity activity = getCurrentActivity();
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Logger.logError(TAG, "openNotificationSettings:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // The message component is looked up only after the input and activity checks pass.
        IComponent iComponent = VMRouter.navigation("/component_message/message");
        if (iComponent instanceof IComponentMessage) {
            ((IComponentMessage) iComponent).openMessageNotifyDialog(activity, config, () -> {
                nativeCallAction(getReactApplicationContext(), IRnKey.NOTIFICATION_STATUS, IRnKey.NOTIFICATION);
                VEventSend.getInstance().emitNotifyCloseView();
            });
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * Renames the JS fields to the names passed to the message component: pageType becomes type
     * and switchStatus becomes switchState. JSONObject.get throws when either key is absent, which
     * lands in the catch and yields an empty string. Example: {pageType: 1, switchStatus: true}
     * becomes {type: 1, switchState: true}.
     */
    private String convertOpenSettings(ReadableMap data) {
        try {
            JSONObject jsonObject = RnDataUtil.reactToJSON(data);
            jsonObject.putOpt("type", jsonObject.get("pageType"));
            jsonObject.remove("pageType");
            jsonObject.putOpt("switchState", jsonObject.get("switchStatus"));
            jsonObject.remove("switchStatus");
            return jsonObject.toString();
        } catch (JSONException e) {
            LogManager.Logger.logError(TAG, "convertOpenSettings exception");
        }
        return "";
    }

    /**
     * Sends {action, service} to JS as a NativeCallAction device event. Without a live catalyst
     * instance the JS module cannot be reached, so the event is dropped with only a log line.
     */
    private void nativeCallAction(ReactApplicationContext context, String action, String service) {
        LogManager.Logger.logDebug(TAG, "nativeCallAction");
        if (context == null || !context.hasCatalystInstance()) {
            LogManager.Logger.logError(TAG, "nativeCallAction hasCatalystInstance null");
            return;
        }
        WritableMap emitData = Arguments.createMap();
        emitData.putString(IRnKey.ACTION, action);
        emitData.putString(IRnKey.SERVICE, service);
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(IRnType.NATIVE_CALL_ACTION, emitData);
    }

    /**
     * 跳转图库显示
     * */
    @Override
    public void showGalleryPage(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "showGalleryPage");
        if (data == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // Stays null if the conversion throws, which is then reported as PARAMS_ERROR.
        JSONObject jsonObject = null;
        try {
            jsonObject = RnDataUtil.reactToJSON(data);
        } catch (JSONException e) {
            LogManager.Logger.logInfo(TAG, "showGalleryPage json exception");
        }
        if (jsonObject == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Activity activity = getCurrentActivity();
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.Logger.logError(TAG, "showGalleryPage:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        IComponent iComponent = VMRouter.navigation("/component_product/product");
        if (iComponent instanceof IComponentProduct) {
            IComponentProduct iComponentProduct = (IComponentProduct) iComponent;
            // The JSON is extended with flattened video fields before it is handed over as a
            // string.
            iComponentProduct.toGallery(activity, convertGalleryData(jsonObject));
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * 搜索状态栏模块
     * */
    @Override
    public void setSearchBarStatus(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "setSearchBarStatus");
        // Always answers NOT_SUPPORTED.
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    /**
     * dmp弹窗协议
     * */
    @Override
    public void showDmpDialog(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "showDmpDialog");
        if (data == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> dataMap = RnDataUtil.reactToMap(data);
        Map<String, String> bundle = convertDmpData(dataMap);
        // Empty only when reactToMap gave null, because convertDmpData otherwise always puts three
        // keys, whatever values getStringByKey returns.
        if (bundle.isEmpty()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        IComponent iComponent = VMRouter.navigation("/component_uikit/ui");
        if (iComponent instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) iComponent;
            iComponentUiKit.popStrategyDialog(bundle);
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * Builds the strategy dialog bundle from activityCode, pageId and sources; the sources value
     * is stored under the from key.
     */
    private Map<String, String> convertDmpData(Map<String, Object> dataMap) {
        Map<String, String> result = new HashMap<String, String>();
        if (dataMap == null) {
            return result;
        }
        result.put(IRnKey.ACTIVITY_CODE, RnDataUtil.getStringByKey(dataMap, IRnKey.ACTIVITY_CODE));
        result.put(IRnKey.PAGE_ID, RnDataUtil.getStringByKey(dataMap, IRnKey.PAGE_ID));
        result.put(IRnKey.FROM, RnDataUtil.getStringByKey(dataMap, IRnKey.SOURCES));
        return result;
    }

    /**
     * 查询dmp弹窗策略
     * */
    @Override
    public void queryDmpStrategy(ReadableMap data, Promise promise) {
        LogManager.Logger.logDebug(TAG, "queryDmpStrategy");
        if (data == null) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> dataMap = RnDataUtil.reactToMap(data);
        // Login is checked before pageId, so a logged-out call gets FAILED even when parameters
        // are missing.
        if (!LoginUtils.isUserLoggedIn(getReactApplicationContext())) {
            LogManager.Logger.logDebug(TAG, "not login, queryDmpStrategy");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        String pageId = RnDataUtil.getStringByKey(dataMap, IRnKey.PAGE_ID);
        String pageName = RnDataUtil.getStringByKey(dataMap, IRnKey.PAGE_NAME);
        String sources = RnDataUtil.getStringByKey(dataMap, IRnKey.SOURCES);
        // Only pageId is required; pageName and sources are passed on as read.
        if (TextUtils.isEmpty(pageId)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        IComponent iComponent = VMRouter.navigation("/component_uikit/ui");
        if (iComponent instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) iComponent;
            iComponentUiKit.setCurrentPageId(pageId, pageName, sources);
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } else {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
        }
    }

    /**
     * 刷新ars cookie
     * */
    @Override
    public void updateArsCookie(ReadableMap params, Promise promise) {
        LogManager.Logger.logDebug(TAG, "updateArsCookie");
        // Without params, both steps run and the URL gets no page type suffix.
        if (params == null) {
            executeBothOperations("");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
            return;
        }
        try {
            JSONObject paramJson = RnDataUtil.reactToJSON(params);
            String pageType = "";
            // A string pageType becomes a query suffix: pageType "home" gives "?pageType=home",
            // appended to URLConstants.mallUrl. A non-string pageType is ignored.
            if (paramJson.has(IRnKey.PAGE_TYPE) && paramJson.get(IRnKey.PAGE_TYPE) instanceof String) {
                pageType = "?pageType=" + paramJson.get(IRnKey.PAGE_TYPE);
            }
            if (!paramJson.has(IRnKey.TYPE)) {
                executeBothOperations(pageType);
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
                return;
            }
            // getInt throws JSONException when type cannot be read as an int, which ends in
            // PARAMS_ERROR. Type 1 only clears cookies, 2 only calls ArsSdk.sendArsData, and 0 or
            // any other number does both.
            int type = paramJson.getInt(IRnKey.TYPE);
            switch (type) {
                case 0:
                    executeBothOperations(pageType);
                    break;
                case 1:
                    WebCookieUtils.clearCookies(getReactApplicationContext());
                    break;
                case 2:
                    ArsSdk.sendArsData(getReactApplicationContext(), URLConstants.getBotCheckUrl(),
                            URLConstants.mallUrl + pageType, ArsSdk.getSdevid(getReactApplicationContext()), "");
                    break;
                default:
                    executeBothOperations(pageType);
                    break;
            }
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
        } catch (JSONException e) {
            LogManager.logWarn(TAG, "updateArsCookie JSONException");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
        }
    }

    /**
     * Clears web cookies first, then calls ArsSdk.sendArsData with the bot check URL, the mall URL
     * plus the page suffix, and the value of ArsSdk.getSdevid.
     */
    private void executeBothOperations(String pageType) {
        WebCookieUtils.clearCookies(getReactApplicationContext());
        ArsSdk.sendArsData(getReactApplicationContext(), URLConstants.getBotCheckUrl(),
                URLConstants.mallUrl + pageType, ArsSdk.getSdevid(getReactApplicationContext()), "");
    }

    /**
     * Mutates jsonObject in place. When videoInfo holds a non-empty videoPath, its state, mute
     * flag and position are copied to top-level keys and hasVideoInfo is set to true; missing
     * values default to 0 or false. Example: videoInfo {videoPath: "a", videoState: 2, isMute:
     * true, videoPosition: 1500} adds videoInfoState 2, isRnMute true and videoInfoPosition 1500.
     * Without a video path the JSON is returned unchanged.
     */
    private String convertGalleryData(JSONObject jsonObject) {
        try {
            JSONObject videoInfo = jsonObject.optJSONObject(IRnKey.VIDEO_INFO);
            if (videoInfo == null || TextUtils.isEmpty(videoInfo.optString(IRnKey.VIDEO_PATH))) {
                return jsonObject.toString();
            }
            jsonObject.putOpt(IRnKey.HAS_VIDEO_INFO, true);
            jsonObject.putOpt(IRnKey.VIDEO_INFO_STATE, videoInfo.optInt(IRnKey.VIDEO_STATE));
            jsonObject.putOpt(IRnKey.IS_RN_MUTE, videoInfo.optBoolean(IRnKey.IS_MUTE));
            jsonObject.putOpt(IRnKey.VIDEO_INFO_POSITION, videoInfo.optInt(IRnKey.VIDEO_POSITION));
        } catch (JSONException e) {
            LogManager.Logger.logError(TAG, "convertGalleryData json exception");
        }
        return jsonObject.toString();
    }

    /**
     * RNkey
     * */
    public interface IRnKey {
        String NOTIFICATION = "notification";
        String NOTIFICATION_STATUS = "notificationStatus";
        String ACTION = "action";
        String SERVICE = "service";
        String READ = "read";
        String SIGN = "sign";
        String PAGE_ID = "pageId";
        String SOURCES = "sources";
        String INDEX = "index";
        String PAGE_NAME = "pageName";
        String PAGE_TYPE = "pageType";
        String TYPE = "type";
        String SWITCH_STATUS = "switchStatus";
        String SWITCH_STATE = "switchState";
        String FROM = "from";
        String ACTIVITY_CODE = "activityCode";
        String VIDEO_INFO = "videoInfo";
        String VIDEO_PATH = "videoPath";
        String HAS_VIDEO_INFO = "hasVideoInfo";
        String VIDEO_STATE = "videoState";
        String VIDEO_INFO_STATE = "videoInfoState";
        String IS_MUTE = "isMute";
        String IS_RN_MUTE = "isRnMute";
        String VIDEO_POSITION = "videoPosition";
        String VIDEO_INFO_POSITION = "videoInfoPosition";
    }

    /**
     * RNtype
     * */
    public interface IRnType {
        String WEB = "Web";
        String NATIVE_CALL_ACTION = "NativeCallAction";
    }
}
