/*
 * Answers a React Native location request. It checks the activity and location services, then
 * shows a consent dialog chosen by scene id, unless that scene's stored flag shows the user
 * already agreed. It then requests the location permissions and resolves the promise when
 * RnPermissionUtils calls back with a location map. The callback is registered on the
 * RnPermissionUtils singleton before any other check, so a result that arrives after this call
 * returns can still reach the promise. Location results pass through invokeResolve, which copies
 * known fields into the result envelope.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;
import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVLocationModuleSpec;

import java.util.Map;

import unnamed.ActivityCleaner;
import com.jallevio.client.framework.utils.DeliveryUtil;
import unnamed.DeviceInfoHelper;
import unnamed.LogManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.JallevioDialogHelper;

/**
 * NativeVLocationModule
 * 基础定位信息
 *
 */
public class NativeVLocationModule extends NativeVLocationModuleSpec {
    private static final String TAG = "NativeVLocationModule";

    /**
     * Request key holding the scene id that selects which stored consent flag and dialog apply.
     */
    public interface IRnLocationKey {
        String SCENE_ID = "sceneId";
    }

    private final ReactNativeBaseHost mHost;

    public NativeVLocationModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        mHost = host;
    }

    /**
     * A null map gives PARAMS_ERROR; otherwise the sceneId number picks the preference key, so
     * sceneId 2, for example, checks the stored flag firstShowfindDialog.
     */
    @Override
    public void getLocation(ReadableMap param, Promise promise) {
        if (param == null) {
            VApiUtils.resolveData(promise,
                    VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        Map<String, Object> params = RnDataUtil.reactToMap(param);
        int sceneId = RnDataUtil.getNumberByKey(params, IRnLocationKey.SCENE_ID);
        LogManager.LogFacade.logInfo(TAG, "getLocation sceneId:" + sceneId);
        RnPermissionUtils.getInstance().setLocationCallBack(resultMap -> {
            LogManager.LogFacade.logInfo(TAG, "getLocation invoke");
            invokeResolve(resultMap, promise);
        });
        Activity activity = getCurrentActivity();
        // A destroyed activity cannot host dialogs or permission prompts, so the request ends with
        // FAILED at this point.
        if (ActivityCleaner.isActivityDestroyed(activity)) {
            LogManager.LogFacade.logError(TAG, "location:activity is destroyed");
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        // With location services off, RnPermissionUtils is told the request failed and a
        // location-closed dialog is shown; this method does not resolve the promise itself in this
        // branch.
        if (!DeliveryUtil.isLocationEnabled(activity)) {
            RnPermissionUtils.getInstance().requestLocationFailed();
            DeliveryUtil.showLocationClosedDialog(activity, null, null, null);
            return;
        }
        // 定位弹窗场景
        JallevioDialogHelper.setDialogMode(sceneId);
        switch (sceneId) {
            case 1:
                handlePolicyDialog(activity, "firstShowDialog", promise);
                break;
            case 2:
                handlePolicyDialog(activity, "firstShowfindDialog", promise);
                break;
            case 3:
                handlePolicyDialog(activity,
                        "firstShowNationalDialog", promise);
                break;
            // Any scene other than 1, 2 or 3 reports NOT_SUPPORTED, and no dialog or permission
            // request follows.
            default:
                LogManager.LogFacade.logInfo(TAG, "location not supported the scene");
                VApiUtils.resolveData(promise,
                        VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
                break;
        }
    }

    /**
     * dialogMode is a preference key. When its stored boolean is true, the permission check runs
     * at once with reject tips enabled. Otherwise a consent dialog is shown with tips disabled,
     * the check runs only after the user agrees, and declining reports LOCATION_CANCEL.
     */
    private void handlePolicyDialog(Activity activity, String dialogMode, Promise promise) {
        LogManager.LogFacade.logInfo(TAG, "handlePolicyDialog");
        boolean isAgree = SharedPerformanceManager.getDefaultInstance()
                .getBoolean2(dialogMode, false);
        if (isAgree) {
            // 用户已同意, 直接请求权限
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(true);
            checkLocationPermission(activity);
        } else {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(false);
            JallevioDialogHelper.showLocationDialogOnMain(activity, (View v) -> {
                // 点击同意
                LogManager.LogFacade.logInfo(TAG, "getLocation ok");
                // 请求权限
                checkLocationPermission(activity);
            }, (View v) -> {
                // 点击拒绝
                LogManager.LogFacade.logInfo(TAG, "getLocation cancel");
                VApiUtils.resolveData(promise,
                        VApiConstants.IRnMessage.LOCATION_CANCEL, mHost.getBranch());
            }, null, null);
        }
    }

    /**
     * Asks PermissionUtils for both fine and coarse location;
     * DeviceInfoHelper.requestLocationPermission runs only when that call returns true.
     */
    private void checkLocationPermission(Activity activity) {
        if (PermissionUtils.checkAndRequestPermissions(activity, 49,
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            LogManager.LogFacade.logInfo(TAG, "checkLocationPermission");
            DeviceInfoHelper.requestLocationPermission();
        }
    }

    /**
     * A null or empty map reports FAILED. Otherwise each known field that is present is copied as
     * a string, except onLocationFailed, which is cast to Boolean, and the fields go under result
     * with the SUCCESS code and the branch as domain.
     */
    private void invokeResolve(Map<String, Object> map, Promise promise) {
        if (map == null || map.isEmpty()) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
            return;
        }
        WritableMap res = Arguments.createMap();
        // Latitude and longitude are written only as a pair; if either one is missing, neither
        // appears in the result.
        if (map.get("latitude") != null && map.get("longitude") != null) {
            res.putString("latitude",
                    String.valueOf(map.get("latitude")));
            res.putString("longitude",
                    String.valueOf(map.get("longitude")));
        }
        if (map.get("provinceName") != null) {
            res.putString("provinceName",
                    String.valueOf(map.get("provinceName")));
        }
        if (map.get("cityName") != null) {
            res.putString("cityName",
                    String.valueOf(map.get("cityName")));
        }
        if (map.get("districtName") != null) {
            res.putString("districtName",
                    String.valueOf(map.get("districtName")));
        }
        if (map.get("onLocationFailed") != null) {
            res.putBoolean("onLocationFailed",
                    (Boolean) map.get("onLocationFailed"));
        }
        WritableMap rnResultMap = Arguments.createMap();
        rnResultMap.putInt("code", VApiConstants.IRnMessage.SUCCESS.code);
        rnResultMap.putString("message", VApiConstants.IRnMessage.SUCCESS.message);
        rnResultMap.putString("domain", mHost.getBranch());
        rnResultMap.putMap("result", res);
        VApiUtils.resolveData(rnResultMap, promise);
    }
}
