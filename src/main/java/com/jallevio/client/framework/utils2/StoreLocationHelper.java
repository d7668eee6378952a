/*
 * Gets the device location when a web page asks for it, and reports back by running a JavaScript
 * callback in a JallevioWebView; dialogs cover the permission case and the case where location is
 * switched off. showFirstDialog picks a preference key from the scene id. checkPermissionAndShow
 * then either goes straight to requestLocation or first shows a GPS dialog whose confirm button
 * calls it. requestLocation reads the page's reject-tips flag, then asks for permissions or
 * handles disabled location. fetchLocation sends coordinates, a failure or an empty call through
 * buildCallbackScript. The dialog fields let release close whatever is still open.
 */
package com.jallevio.client.framework.utils2;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.base.location.LocationBean;
import com.jallevio.client.base.location.LocationListener;
import com.jallevio.client.base.location.LocationUtils;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.DeliveryUtil;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.view.base.JallevioDialogs;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import unnamed.LocationListenerDefaults;

public class StoreLocationHelper {
    /**
     * The dialogs below are stored so that release can dismiss them and adjustDialogWidth can
     * resize them.
     */
    public Dialog locationDialog;

    public Dialog permissionDialog;

    public Dialog rejectTipsDialog;

    /**
     * Set from the "isNeedRejectTips" entry of the page parameter; it keeps its previous value
     * when a later parameter lacks the entry or fails to parse.
     */
    public boolean needRejectTips = false;
    /**
     * When true, fetchLocation first tells the page that locating has started.
     */
    public boolean startLocation = false;

    /**
     * Only phones in landscape get a fixed 360 dp dialog width; tablets, foldables, portrait
     * screens and null dialogs or windows are left as they are.
     */
    public final void adjustDialogWidth(Activity activity, Dialog dialog) {
        if (DeviceUtils.isTablet(activity) || DeviceUtils.isFoldScreen()) {
            LogMaker.Companion.debug("StoreLocationHelper", "skip pad and fold device.");
            return;
        }
        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogMaker.Companion.debug("StoreLocationHelper", "skip portrait.");
            return;
        }

        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewUtils.dpToPx(360.0F);
        window.setAttributes(wl);
    }

    public void showFirstDialog(Activity activity, String param, JallevioWebView webView, IActivityDialogShowChangeListener listener) {
        int sceneId = DeliveryUtil.getSceneId(param, 1);
        JallevioDialogs.setDialogMode(sceneId);
        // Scene 1 uses the "firstShowDialog" preference key and every other scene uses
        // "firstShowfindDialog", so the two flows keep separate stored flags.
        if (sceneId == 1) {
            checkPermissionAndShow(activity, "firstShowDialog", param, webView, listener);
        } else {
            checkPermissionAndShow(activity, "firstShowfindDialog", param, webView, listener);
        }
    }

    public final void requestLocation(Activity activity, String param, JallevioWebView webView, IActivityDialogShowChangeListener listener) {
        // Does nothing without both a web view and an activity.
        if (webView == null || activity == null) {
            LogMaker.Companion.info("StoreLocationHelper", "webView or context is null");
            return;
        }
        if (!TextUtils.isEmpty(param)) {
            Gson gson = new Gson();
            try {
                // Gson reads a JSON boolean as Boolean, whose toString gives "true" or "false", so
                // {"isNeedRejectTips":true} sets the flag. A missing key makes get return null,
                // and the NullPointerException is caught here.
                Map resultMap = gson.fromJson(param, Map.class);
                String s = resultMap.get("isNeedRejectTips").toString();
                needRejectTips = Boolean.parseBoolean(s);
            } catch (JsonSyntaxException | NullPointerException e) {
                LogMaker.Companion.error("StoreLocationHelper", "param parse exception.");
            }
        }
        if (DeliveryUtil.isLocationEnabled(activity)) {
            // Uses request code 48. The location is fetched only when checkAndRequestPermissions
            // returns true; otherwise this method does nothing more.
            if (PermissionUtils.checkAndRequestPermissions(activity, 48,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                fetchLocation(activity, webView);
            }
        } else {
            // Location services are off here: the method either shows the closed-location dialog
            // or answers the page at once with an empty callback.
            if (needRejectTips) {
                rejectTipsDialog = DeliveryUtil.showLocationClosedDialog(activity, null, null, listener);
                adjustDialogWidth(activity, rejectTipsDialog);
            } else {
                webView.loadUrl(buildCallbackScript(""), true);
            }
        }
    }

    public final void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final String buildCallbackScript(String param) {
        // With an empty param the page function is called with no argument; otherwise the param
        // goes in as one single-quoted string, so callers escape it first. Locale.ROOT keeps the
        // formatting independent of the device language.
        if (TextUtils.isEmpty(param)) {
            return "javascript:ecWap.orderSubmitComfirm.callbackForGetStore()";
        }
        return String.format(Locale.ROOT, "javascript:ecWap.orderSubmitComfirm.callbackForGetStore('%s')", param);
    }

    public final void checkPermissionAndShow(Activity activity, String key, final String param, final JallevioWebView webView, final IActivityDialogShowChangeListener listener) {
        SharedPerformanceManager instance = SharedPerformanceManager.getInstance(activity);
        boolean isShow = instance.getBoolean2(key, false);
        // When the stored flag is true, the method enables reject tips and requests location
        // directly. When it is false, reject tips are disabled and the GPS dialog is shown first.
        if (isShow) {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(true);
            requestLocation(activity, param, webView, listener);
        } else {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(false);
            // A permission dialog still on screen is closed before a new one is created, so only
            // the latest one is tracked.
            if (permissionDialog != null && permissionDialog.isShowing()) {
                permissionDialog.dismiss();
            }
            JallevioDialogs.showGpsDialogSafely(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLocation(activity, param, webView, listener);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogMaker.Companion.info("StoreLocationHelper", "checkPermissionAndGetDialog cancel");
                }
            }, listener, new CallBackListener<Dialog>() {
                @Override
                public void listener(Dialog value) {
                    permissionDialog = value;
                    adjustDialogWidth(activity, permissionDialog);
                }
            });
        }
    }

    public void onRequestPermissionsResult(Activity activity, @NonNull int[] grantResults,
                                           JallevioWebView jallevioWebView, IActivityDialogShowChangeListener listener) {
        // Returns early without a web view, or when handleEmptyResults reports the grant results
        // as empty.
        if (jallevioWebView == null || PermissionUtils.handleEmptyResults(grantResults)) {
            LogMaker.Companion.info("StoreLocationHelper", "grantResults or webView is null");
            return;
        }
        if (DeliveryUtil.allGranted(grantResults)) {
            fetchLocation(activity, jallevioWebView);
        } else {
            if (needRejectTips) {
                // The deny dialog appears only while RnPermissionUtils allows reject tips. That
                // setting is false on the path that showed the GPS dialog first.
                if (!RnPermissionUtils.getInstance().isNeedLocationRejectTips()) {
                    return;
                }
                String message = activity.getString(R.string.permission_location);
                locationDialog = JallevioDialogs.showPermissionDenyDialog(activity, message, listener);
                adjustDialogWidth(activity, locationDialog);
            } else {
                // Without reject tips, the permission dialog is closed and the page just gets an
                // empty callback.
                PermissionUtils.dismissPermissionDialog();
                jallevioWebView.loadUrl(buildCallbackScript(""), true);
            }
        }
    }

    public void release() {
        // Stops the location client before closing any of the three dialogs still showing.
        LocationUtils.Kit.getInstance().stopLocationClient();
        dismissDialog(rejectTipsDialog);
        dismissDialog(locationDialog);
        dismissDialog(permissionDialog);
    }

    public final void fetchLocation(Activity activity, final JallevioWebView webView) {

        // Sends {"startLocation":"true"} first, then goes on to the real location request below.
        if(startLocation){
            Map<String, String> resultMap = new HashMap<>();
            resultMap.put("startLocation","true");
            // The JSON is escaped before it is placed inside the quoted callback argument.
            webView.loadUrl(buildCallbackScript(JsUtils.escapeIdentifierOrEmpty(new JSONObject(resultMap).toString())), true);

        }

        LocationUtils.Kit.getInstance().getLocation(activity, new LocationListener() {
            @Override
            public void onLocationSuccess(@NonNull @NotNull LocationBean locationBean) {
                LogMaker.Companion.info("StoreLocationHelper", "get location success");
                Map<String, String> resultMap = new HashMap<>();
                resultMap.put("success", "true");
                // Rounded coordinates are sent as strings, giving an object with the keys success,
                // lng and lat; a HashMap does not fix the key order.
                resultMap.put("lng", String.valueOf(locationBean.getRoundedLongitude()));
                resultMap.put("lat", String.valueOf(locationBean.getRoundedLatitude()));
                webView.loadUrl(buildCallbackScript(JsUtils.escapeIdentifierOrEmpty(new JSONObject(resultMap).toString())), true);
            }

            @Override
            public void onLocationFailed() {
                LogMaker.Companion.info("StoreLocationHelper", "get location fail");
                // With reject tips the page receives {"success":"false"}; without them it receives
                // an empty callback.
                if (needRejectTips) {
                    Map<String, String> resultMap = new HashMap<>();
                    resultMap.put("success", "false");
                    webView.loadUrl(buildCallbackScript(new JSONObject(resultMap).toString()), true);
                } else {
                    webView.loadUrl(buildCallbackScript(""), true);
                }
            }

            @Override
            public void onLocationFinish() {
                // Fall back to the interface's default behaviour
                LocationListenerDefaults.onLocationFinish(this);
            }
        });
    }

    public void setStartLocation(boolean startLocation) {
        this.startLocation = startLocation;
    }
}
