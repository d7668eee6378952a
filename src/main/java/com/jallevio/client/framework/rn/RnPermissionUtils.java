/*
 * Decides whether a location-denied tip is needed for the current dialog mode and returns a
 * location result to React Native through one pending callback. Dialog modes 1, 2 and 3 each have
 * their own tip flag, read by isNeedLocationRejectTips and written by setNeedLocationRejectTips
 * for the mode active at the time. The caller stores a callback with setLocationCallBack;
 * rejectLocation, requestLocationFailed and both location outcomes each invoke it and then clear
 * it, so a stored callback is invoked at most once. An empty map means rejected or failed without
 * a result; a failed lookup adds "onLocationFailed". The single instance comes from getInstance.
 */
package com.jallevio.client.framework.rn;

import androidx.annotation.NonNull;

import com.jallevio.client.rn.env.IRnCommonCallBack;

import java.util.HashMap;
import java.util.Map;

import unnamed.Consumer2;
import unnamed.LocationResult;
import unnamed.LocationProvider;
import unnamed.LogManager;
import unnamed.NoOpHandler;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.JallevioDialogHelper;

public class RnPermissionUtils {
    private static final String TAG = "RnPermissionUtils";
    /**
     * Tip flags for dialog modes 1, 2 and 3; all start true until setNeedLocationRejectTips
     * changes the one for the active mode.
     */
    private boolean isQuickLocationRejectTips = true;
    private boolean isStoreLocationRejectTips = true;
    private boolean isSubsidyLocationRejectTips = true;
    /**
     * Pending RN callback; set to null after each invoke so later results are dropped.
     */
    private IRnCommonCallBack<Map<String, Object>> locationCallBack;

    public boolean isNeedLocationRejectTips() {
        // Once the stored "locationPermissionHadDenied" preference is true, this returns true at
        // once without consulting the mode flags or showing tips.
        boolean locationPermissionHadDenied = SharedPerformanceManager.getDefaultInstance().getBoolean2("locationPermissionHadDenied", false);
        if (locationPermissionHadDenied) {
            return true;
        }
        // The preference is set before the mode check, so the mode-based decision and the denied
        // tips happen on only the first call that finds it false.
        SharedPerformanceManager.getDefaultInstance().putBoolean("locationPermissionHadDenied", true);
        // Modes other than 1, 2 and 3 keep this true.
        boolean isNeedLocationRejectTips=true;
        if (JallevioDialogHelper.getDialogMode() == 1) {
            isNeedLocationRejectTips=isQuickLocationRejectTips;
        }
        if (JallevioDialogHelper.getDialogMode() == 2) {
            isNeedLocationRejectTips=isStoreLocationRejectTips;
        }
        if (JallevioDialogHelper.getDialogMode() == 3) {
            isNeedLocationRejectTips=isSubsidyLocationRejectTips;
        }
        // For example, in mode 2 after setNeedLocationRejectTips(false), the first call shows the
        // denied tips and returns false, and a later call returns true.
        if(!isNeedLocationRejectTips){
            PermissionUtils.showLocationDeniedTips();
        }
        return isNeedLocationRejectTips;
    }

    public void setNeedLocationRejectTips(boolean needLocationRejectTips) {
        // Only the flag of the mode active now changes; with any other mode this call has no
        // effect.
        if (JallevioDialogHelper.getDialogMode() == 1) {
          isQuickLocationRejectTips=needLocationRejectTips;
        }
        if (JallevioDialogHelper.getDialogMode() == 2) {
            isStoreLocationRejectTips=needLocationRejectTips;
        }
        if (JallevioDialogHelper.getDialogMode() == 3) {
            isSubsidyLocationRejectTips=needLocationRejectTips;
        }
    }

    public void setLocationCallBack(IRnCommonCallBack<Map<String, Object>> locationCallBack) {
        // Replaces any pending callback without invoking it.
        this.locationCallBack = locationCallBack;
    }

    public void rejectLocation() {
        if (locationCallBack != null) {
            // Rejection answers with an empty map, the same as requestLocationFailed.
            Map<String,Object> stringObjectMap=new HashMap<>();
            locationCallBack.invoke(stringObjectMap);
            locationCallBack=null;
        }
    }

    public void requestLocation() {
        LogManager.getInstance().logInfo(TAG, "requestLocation");

        // One map per request, filled by whichever location outcome arrives.
        Map<String,Object> stringObjectMap=new HashMap<>();
        LocationProvider.InstanceHolder.getInstance().requestLocation(null, new Consumer2() {
            @Override
            public void onLocationSuccess(@NonNull LocationResult result) {
                LogManager.getInstance().logInfo(TAG, "requestLocation success");
                stringObjectMap.put("latitude",result.getLatitude());
                stringObjectMap.put("longitude",result.getLongitude());
                stringObjectMap.put("provinceName",result.getProvinceName());
                stringObjectMap.put("cityName",result.getCityName());
                stringObjectMap.put("districtName",result.getDistrictName());
                // The fields are filled even when the callback was already consumed, but nothing
                // is sent then.
                if (locationCallBack != null) {
                    locationCallBack.invoke(stringObjectMap);
                    locationCallBack = null;
                }

            }

            @Override
            public void onLocationFailed() {
                LogManager.getInstance().logInfo(TAG, "requestLocation getLocationFailed");
                if (locationCallBack != null) {
                    // On failure the map carries only "onLocationFailed" set to true.
                    stringObjectMap.put("onLocationFailed", true);
                    locationCallBack.invoke(stringObjectMap);
                    locationCallBack = null;
                }
            }

            @Override
            public void onLocationFinish() {
                NoOpHandler.consume(this);
            }
        });
    }

    public void requestLocationFailed() {
        if (locationCallBack != null) {
            // Answers with an empty map, so JS cannot tell this apart from rejectLocation.
            Map<String,Object> stringObjectMap=new HashMap<>();
            locationCallBack.invoke(stringObjectMap);
            locationCallBack=null;
        }
    }

    private RnPermissionUtils() {
        LogManager.getInstance().logInfo(TAG, "RnPermissionUtils");

    }

    public static RnPermissionUtils getInstance() {
        return Holder.deviceMonitor;
    }


    public static class Holder {
        /**
         * Created when Holder is first initialized, on the first getInstance call.
         */
        private static RnPermissionUtils deviceMonitor = new RnPermissionUtils();

        private Holder() {
        }
    }
}
