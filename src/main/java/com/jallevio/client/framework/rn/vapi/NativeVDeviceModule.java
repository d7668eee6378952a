/*
 * Answers React Native queries for app, device, network and window information. Each public getter
 * wraps a map built by its private counterpart in the same envelope of code, message, domain (the
 * host branch) and result, then resolves the promise through VApiUtils. The key interfaces fix the
 * field names that the JS side reads. getOtherAppInfo checks an arbitrary package through its
 * version code. getWindowInfo needs the current Activity alive, since its sizes are measured from
 * that Activity.
 */
package com.jallevio.client.framework.rn.vapi;

import com.jallevio.client.framework.utils2.NetUtil;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.vapi.NativeVDeviceModuleSpec;

import unnamed.ActivityCleaner;
import unnamed.DeviceInfoHelper;
import unnamed.LogManager;
import unnamed.NumberParser;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.FontUtils;
import unnamed.ViewUtils3;

public class NativeVDeviceModule extends NativeVDeviceModuleSpec {

    private static final String TAG = "NativeVDeviceModule";

    private final ReactNativeBaseHost mHost;

    public NativeVDeviceModule(ReactApplicationContext reactContext, ReactNativeBaseHost bridge) {
        super(reactContext);
        this.mHost = bridge;
    }

    /**
     * Field names for getAppInfo and getOtherAppInfo; APK_PREINSTALL and APK_MARKET are used as
     * values of the platform field, not as keys.
     */
    public interface IRnAppInfoKey {
        String PACKAGE_NAME = "packageName";
        String VERSION_NAME = "versionName";
        String VERSION_CODE = "versionCode";
        String API_VERSION = "apiVersion";
        String FONT_SIZE = "fontSize";
        String PLATFORM = "platform";

        String APK_PREINSTALL = "apk_preInstalled";
        String APK_MARKET = "apk_market";

        String INSTALLED = "installed";
    }

    public interface IRnDeviceKey {
        String DEVICE_TYPE = "deviceType";
        String DEVICE_ID = "deviceId";
        String DEVICE_UUID = "deviceUUID";
        String DEVICE_BRAND = "deviceBrand";
        String DEVICE_NAME = "deviceName";
        String DEVICE_MODEL = "deviceModel";
        String OS_NAME = "osName";
        String OS_VERSION = "osVersion";
        String OS_LANGUAGE = "osLanguage";
        String OS_LOCALE = "osLocale";
        String OS_COLOR_MODE = "osColorMode";
    }

    public interface IRnNetKey {
        String NETWORK_TYPE = "networkType";
        String CARRIER = "carrier";
        String MCC = "mcc";
        String MNC = "mnc";
    }

    /**
     * Width and height keys reused by both the screenSize and windowSize sub-maps.
     */
    public interface IRnSize {
        String WIDTH = "width";
        String HEIGHT = "height";
        String WIDTH_PX = "widthPx";
        String HEIGHT_PX = "heightPx";
    }

    public interface IRnWindowInfoKey {
        String SCREEN_SIZE = "screenSize";
        String WINDOW_SIZE = "windowSize";
        String NAVIGATION_HEIGHT = "navigationHeight";
        String STATUS_BAR_HEIGHT = "statusBarHeight";
    }

    @Override
    public void getAppInfo(Promise promise) {
        LogManager.LogFacade.i(TAG, "getAppInfo");
        WritableMap writableMap = Arguments.createMap();
        // The envelope reports SUCCESS unconditionally here: the private builder's output is not
        // checked, so whatever it returns becomes result.
        writableMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        writableMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        writableMap.putString("domain", mHost.getBranch());
        writableMap.putMap("result", getAppInfo());
        VApiUtils.resolveData(writableMap, promise);
    }

    @Override
    public void getDeviceInfo(Promise promise) {
        LogManager.LogFacade.i(TAG, "getDeviceInfo");
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        writableMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        writableMap.putString("domain", mHost.getBranch());
        writableMap.putMap("result", getDeviceInfo());
        VApiUtils.resolveData(writableMap, promise);
    }

    @Override
    public void getNetInfo(Promise promise) {
        LogManager.LogFacade.i(TAG, "getNetInfo");
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        writableMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        writableMap.putString("domain", mHost.getBranch());
        writableMap.putMap("result", getNetInfo());
        VApiUtils.resolveData(writableMap, promise);
    }

    @Override
    public void getOtherAppInfo(String packageName, Promise promise) {
        LogManager.LogFacade.i(TAG, "getOtherAppInfo");
        // An empty or null package name resolves PARAMS_ERROR before any package lookup.
        if (TextUtils.isEmpty(packageName)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        String version = AppUtils.getVersionCodeOf(getReactApplicationContext(), packageName);
        WritableMap innerMap = Arguments.createMap();
        // An empty version string is taken to mean the package is not installed; versionCode is
        // then left out of result entirely rather than set to zero.
        if (TextUtils.isEmpty(version)) {
            innerMap.putBoolean(IRnAppInfoKey.INSTALLED, false);
        } else {
            innerMap.putBoolean(IRnAppInfoKey.INSTALLED, true);
            innerMap.putInt(IRnAppInfoKey.VERSION_CODE, NumberParser.parseInt(version));
        }
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        writableMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        writableMap.putString("domain", mHost.getBranch());
        writableMap.putMap("result", innerMap);
        VApiUtils.resolveData(writableMap, promise);
    }

    @Override
    public void getWindowInfo(Promise promise) {
        LogManager.LogFacade.i(TAG, "getWindowInfo");
        Activity activity = getCurrentActivity();
        // The sizes are read from this Activity, so a destroyed one resolves FAILED instead of
        // being measured.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.LogFacade.e(TAG, "window:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }

        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        writableMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        writableMap.putString("domain", mHost.getBranch());
        writableMap.putMap("result", getWindowInfo(activity));
        VApiUtils.resolveData(writableMap, promise);
    }

    private WritableMap getAppInfo() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString(IRnAppInfoKey.PACKAGE_NAME, getReactApplicationContext().getPackageName());
        writableMap.putString(IRnAppInfoKey.VERSION_NAME, AppUtils.getVersionName(getReactApplicationContext()));
        // The version code arrives as a string and is parsed with NumberParser before it is stored
        // as an int.
        writableMap.putInt(IRnAppInfoKey.VERSION_CODE, NumberParser.parseInt(
            AppUtils.getVersionCode(getReactApplicationContext())));
        writableMap.putString(IRnAppInfoKey.API_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        writableMap.putDouble(IRnAppInfoKey.FONT_SIZE, FontUtils.getFontScale());
        // platform carries one of two key constants as its value: apk_preInstalled when the
        // session flag is set, and apk_market otherwise.
        writableMap.putString(IRnAppInfoKey.PLATFORM, BaseUtils.getSessionFlag() ?
            IRnAppInfoKey.APK_PREINSTALL : IRnAppInfoKey.APK_MARKET);
        return writableMap;
    }

    private WritableMap getDeviceInfo() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString(IRnDeviceKey.DEVICE_TYPE, DeviceInfoHelper.getAnonymousId(getReactApplicationContext()));
        writableMap.putString(IRnDeviceKey.DEVICE_ID, DeviceInfoHelper.getDeviceSerial(getReactApplicationContext()));
        writableMap.putString(IRnDeviceKey.DEVICE_UUID, DeviceInfoHelper.getAppChannel(getReactApplicationContext()));
        writableMap.putString(IRnDeviceKey.DEVICE_BRAND, DeviceInfoHelper.getAdId());
        writableMap.putString(IRnDeviceKey.DEVICE_NAME, DeviceInfoHelper.getRomVersion());
        writableMap.putString(IRnDeviceKey.DEVICE_MODEL, DeviceInfoHelper.getDeviceModel());
        writableMap.putString(IRnDeviceKey.OS_NAME, DeviceInfoHelper.getOsName());
        writableMap.putString(IRnDeviceKey.OS_VERSION, DeviceInfoHelper.getOsVersion());
        writableMap.putString(IRnDeviceKey.OS_LANGUAGE, AppUtils.getLanguage());
        writableMap.putString(IRnDeviceKey.OS_LOCALE, DeviceInfoHelper.getDeviceIdentifier(getReactApplicationContext()));
        // osColorMode is a boolean, true when dark mode is on, unlike the string fields around it.
        writableMap.putBoolean(IRnDeviceKey.OS_COLOR_MODE, ViewUtils3.isDarkMode());
        return writableMap;
    }

    private WritableMap getNetInfo() {
        WritableMap writableMap = Arguments.createMap();
        // The network type comes from the APM utility class, while the carrier comes from NetUtil
        // through getOperator.
        writableMap.putString(IRnNetKey.NETWORK_TYPE, com.jallevio.client.apm.utils.NetworkUtils.getNetworkType(getReactApplicationContext()));
        writableMap.putString(IRnNetKey.CARRIER, getOperator());
        writableMap.putString(IRnNetKey.MCC, DeviceInfoHelper.getPhoneHead(getReactApplicationContext()));
        writableMap.putString(IRnNetKey.MNC, DeviceInfoHelper.getPhoneTail(getReactApplicationContext()));
        return writableMap;
    }

    private WritableMap getWindowInfo(Activity activity) {
        WritableMap writableMap = Arguments.createMap();
        // 屏幕尺寸
        WritableMap deviceMap = Arguments.createMap();
        // Screen size is given both ways. The dp values are rounded to whole numbers, so a dp
        // result of 392.7 is stored as 393, while the px values are the raw screen dimensions.
        deviceMap.putInt(IRnSize.WIDTH, (int) Math.round(ViewUtils3.px2dpDouble(activity, BaseUtils.getScreenWidth())));
        deviceMap.putInt(IRnSize.HEIGHT, (int) Math.round(ViewUtils3.px2dpDouble(activity, BaseUtils.getScreenHeight())));
        deviceMap.putInt(IRnSize.WIDTH_PX, BaseUtils.getScreenWidth());
        deviceMap.putInt(IRnSize.HEIGHT_PX, BaseUtils.getScreenHeight());
        writableMap.putMap(IRnWindowInfoKey.SCREEN_SIZE, deviceMap);

        // 窗口尺寸
        WritableMap windowMap = Arguments.createMap();
        // Window width is converted from the Activity's own width measurement and kept as a
        // double, unlike the rounded screen width.
        windowMap.putDouble(IRnSize.WIDTH, ViewUtils3.px2dpDouble(activity,
            ViewUtils3.getScreenWidth(activity, true)));
        // Window height comes straight from the configuration's screenHeightDp, and heightPx is
        // derived back from it with dipToPx, so both fields describe the same configured height.
        windowMap.putInt(IRnSize.HEIGHT, activity.getResources().getConfiguration().screenHeightDp);
        windowMap.putInt(IRnSize.WIDTH_PX, ViewUtils3.getScreenWidth(activity, true));
        windowMap.putInt(IRnSize.HEIGHT_PX, ViewUtils3.dipToPx(activity,
            activity.getResources().getConfiguration().screenHeightDp));
        writableMap.putMap(IRnWindowInfoKey.WINDOW_SIZE, windowMap);

        // 导航栏高度
        writableMap.putInt(IRnWindowInfoKey.NAVIGATION_HEIGHT, ViewUtils3.getCutoutHeight(activity));

        // 状态栏高度
        writableMap.putInt(IRnWindowInfoKey.STATUS_BAR_HEIGHT, ViewUtils3.getStatusBarHeight(activity));
        return writableMap;
    }

    private String getOperator() {
        String op = NetUtil.getCellularOperatorType(getReactApplicationContext());
        // A blank carrier is normalised to an empty string, so this path never leaves the carrier
        // field null.
        if (BaseUtils.isBlankString(op)) {
            op = "";
        }
        return op;
    }
}
