/*
 * Drives a location picker for an activity. showLocationPop picks a stored policy flag from the
 * source mode: it shows a policy dialog while that flag is false, or goes straight to the GPS and
 * permission checks when it is true, then starts LocationClient and shows a LocationPopWindow. A
 * location fix becomes a "lat,lng" string for a POI list query that fills the popup. Picking a POI
 * shows a progress overlay and asks DeliveryAddressManager for an address. The resulting
 * RegionInfo arrives over EventBus and is handed back as JSON through
 * ILocationLogic.routeActivityResult. The owning activity must forward onRequestPermissionsResult
 * and call release when it goes away.
 */
package com.jallevio.client.address.event;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.jallevio.data.bean.RegionInfo;
import com.huawei.jallevio.data.manager.DeliveryAddressManager;
import com.jallevio.client.address.R;
import com.jallevio.client.address.bean.PoiInfo;
import com.jallevio.client.address.manager.AddressManager;
import com.jallevio.client.address.manager.RegionPoiListResp;
import com.jallevio.client.address.view.LocationPopWindow;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.service.callback.IActivityDialogShowChangeListener;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArrayUtils;
import unnamed.Consumer2;
import unnamed.LocationClient;
import unnamed.LocationResult;
import unnamed.Logger2;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

public class BaseLocationEvent {
    private static final String TAG = "BaseLocationEvent";
    private static final int POI_PAGE_SIZE = 5;
    private Activity mActivity;
    private LocationPopWindow locationPopWindow;
    private ViewGroup progressBarLayout;
    private View cover;
    /**
     * When true, the dim cover starts dpToPx(40) below the top of the content root, leaving that
     * strip uncovered.
     */
    private boolean isCoverNeedMargin;
    private LocationClient mLocationClient;
    /**
     * Set only when the activity implements ILocationLogic. Otherwise it stays null and the
     * popup's choose-area click does nothing.
     */
    private ILocationLogic mLocationLogic;
    private Dialog mGpsDialog;
    private IActivityDialogShowChangeListener mActivityDialogOnDismissListener;
    /**
     * True from the moment this object triggers a permission request until the first non-empty
     * result. This lets onRequestPermissionsResult start location only for requests made here.
     */
    private boolean onRequsetingPerPermissions = false;
    /** 补齐的固定的高度 */
    private int popBaseHeight = -1;

    /**
     * The listener given here is passed on to every dialog and to the popup this class opens.
     */
    public BaseLocationEvent(Activity activity, boolean isCoverNeedMargin,
                             IActivityDialogShowChangeListener activityDialogOnDismissListener) {
        this.mActivity = activity;
        this.isCoverNeedMargin = isCoverNeedMargin;
        this.mActivityDialogOnDismissListener = activityDialogOnDismissListener;
        if (activity instanceof ILocationLogic) {
            mLocationLogic = (ILocationLogic) activity;
        }
    }

    /**
     * One cover view is reused. A repeat call first detaches it from its parent, because addView
     * throws for a view that already has one. Add errors are logged rather than thrown.
     */
    private void addPopWindowCover() {
        if (cover == null) {
            cover = new View(mActivity);
            cover.setBackgroundResource(R.color.color_c80);
        } else {
            removePopWindowCover();
        }
        ViewGroup rootView = getRootView(mActivity);
        if (rootView != null) {
            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = isCoverNeedMargin ? ViewUtils3.dpToPx(40.0f) : 0;
                rootView.addView(cover, layoutParams);
            } catch (Exception e) {
                Logger2.LOG.info(TAG, "add cover error");
            }
        }
    }

    /**
     * The overlay is built once: a full-size FrameLayout holding the inflated progress view at
     * 74x89 dp, centred horizontally 160 dp from the top, with its loading text hidden. The empty
     * click listener makes the overlay clickable, so it takes taps instead of the views beneath it
     * while an address request runs.
     */
    private void addProgress() {
        if (progressBarLayout == null) {
            progressBarLayout = new FrameLayout(mActivity);
            View progressBar = LayoutInflater.from(mActivity).inflate(R.layout.custom_progressbar, null, false);
            progressBar.setVisibility(View.VISIBLE);
            View loadingTxt = progressBar.findViewById(R.id.tv_loading);
            if (loadingTxt != null) {
                loadingTxt.setVisibility(View.GONE);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewUtils3.dpToPx(74.0f), ViewUtils3.dpToPx(89.0f));
            layoutParams.topMargin = ViewUtils3.dpToPx(160.0f);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            progressBarLayout.addView(progressBar, layoutParams);
            progressBarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // Already built, so it is detached first and then re-added last, which places it above
            // the other content.
            removeProgress();
        }
        ViewGroup rootView = getRootView(mActivity);
        if (rootView != null) {
            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                rootView.addView(progressBarLayout, layoutParams);
            } catch (Exception e) {
                Logger2.LOG.info(TAG, "add cover error");
            }
        }
    }

    /**
     * Registers before the request so the RegionInfo result reaches onEvent, which unregisters
     * again, as release does. The list click passes only a POI with a location.
     */
    private void getAddress(String location, String poiAddr, String poiName) {
        // The isRegistered check keeps repeated POI clicks from registering twice, since EventBus
        // throws when the same subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (location != null) {
            DeliveryAddressManager.getInstance(mActivity).getAddress(location, poiAddr, poiName);
        }
    }

    private void getAddressPoiList(LocationResult location) {
        if (location == null) {
            Logger2.LOG.warn(TAG, "getAddressPoiList location is null!");
            return;
        }
        // 此处location参数为纬度在前，经度在后
        String locationStr = location.getLatitude() + "," + location.getLongitude();
        // Example: latitude 31.2 and longitude 121.5 give "31.2,121.5". In the callback, a popup
        // that has been closed meanwhile drops the result. A missing response, a missing region or
        // an empty POI list shows the popup's error state. Otherwise the POIs are copied into a
        // new list for setLocationData.
        AddressManager.getInstance().getRegionPoiList(locationStr, new RequestCallback<RegionPoiListResp>() {
            @Override
            public void onSuccess(RegionPoiListResp regionPoiListResp) {
                if (locationPopWindow == null) {
                    return;
                }
                if (regionPoiListResp == null || regionPoiListResp.getRegionInfo() == null) {
                    Logger2.LOG.error(TAG, "getRegionPoiList invalid resp!");
                    locationPopWindow.showError();
                    return;
                }
                List poiList = regionPoiListResp.getRegionInfo().getPois();
                if (BaseUtils.isListEmpty(poiList)) {
                    Logger2.LOG.error(TAG, "getRegionPoiList poiList is empty!");
                    locationPopWindow.showError();
                    return;
                }
                ArrayList locationList = new ArrayList<>(poiList);
                locationPopWindow.setLocationData(locationList);
            }

            @Override
            public void onFail(int errorCode, String erroMessage) {
                Logger2.LOG.error(TAG, "getRegionPoiList onFail");
                if (locationPopWindow != null) {
                    locationPopWindow.showError();
                }
            }
        });
    }

    /**
     * android.R.id.content is the frame holding the activity's layout, so overlays added to it
     * with FrameLayout params sit on top of that layout.
     */
    private ViewGroup getRootView(Activity context) {
        return (ViewGroup) context.findViewById(android.R.id.content);
    }

    /**
     * The popup is shown before location starts so results have somewhere to appear. The client is
     * created once and reused until stopLocation clears it.
     */
    private void getLocation() {
        Logger2.LOG.info(TAG, "getLocation");
        initLocationPop();
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(mActivity, new LocationListener());
        }
        mLocationClient.startLocation();
    }

    /**
     * There are three outcomes. With GPS off, the open-GPS dialog is shown and nothing else
     * happens. When checkAndRequestPermissions returns true, location starts now. Otherwise the
     * flag is set so that the result for request code 48 resumes the flow in
     * onRequestPermissionsResult.
     */
    private void getLocationWithCheckPermission() {
        Logger2.LOG.info(TAG, "getLocationWithCheckPermission");
        if (!com.jallevio.client.utils.Utils.isOpenGPS(mActivity)) {
            Logger2.LOG.info(TAG, " startGps not openGPS");
            showLocationPermissionsDialog(mActivity);
        } else {
            if (PermissionUtils.checkAndRequestPermissions(mActivity, 48,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Logger2.LOG.info(TAG, "getLocationWithCheckPermission");
                try {
                    getLocation();
                } catch (NullPointerException e) {
                    Logger2.LOG.error(TAG, "getLocationWithCheckPermission NullPointerException");
                }
            } else {
                onRequsetingPerPermissions = true;// 已经弹了系统对话框，正在等待用户同意,待同意后去请求定位
            }
        }
    }

    /** 初始化弹窗的基础高度 */
    public void initPopHeight(int popBaseHeight) {
        this.popBaseHeight = popBaseHeight;
    }

    /**
     * The popup and its listener are built once per open cycle. close and release null it, so the
     * next show builds a fresh one with the current popBaseHeight. Every call shows it, whether
     * new or reused.
     */
    private void initLocationPop() {
        if (locationPopWindow == null) {
            locationPopWindow = new LocationPopWindow(mActivity, new LocationPopWindow.PopClickListener() {
                @Override
                public void chooseAreaClick() {
                    // 点击选择区域按钮
                    if (mLocationLogic != null) {
                        mLocationLogic.locationPopChooseAreaClick();
                    }
                }

                @Override
                public void listItemClick(PoiInfo address) {
                    // A POI without a location is ignored: no address lookup starts and no
                    // progress overlay appears.
                    if (address != null && address.getLocation() != null) {
                        itemClick(address);
                        addProgress();
                    }
                }

                @Override
                public void reLocationClick() {
                    // getLocation re-shows the popup and restarts the existing client, or a new
                    // one if stopLocation has cleared it.
                    try {
                        getLocation();
                    } catch (NullPointerException e) {
                        Logger2.LOG.error(TAG, "reLocationClick NullPointerException");
                    }
                }

                @Override
                public void beforeShow() {
                    // The dim cover follows the popup: it is added just before the popup shows and
                    // removed when it dismisses.
                    addPopWindowCover();
                }

                @Override
                public void onPopDismiss() {
                    removePopWindowCover();
                }
            }, popBaseHeight, mActivityDialogOnDismissListener);
        }
        locationPopWindow.showAsDropDown(null);
    }

    private void itemClick(PoiInfo address) {
        if (address == null) {
            return;
        }
        String location = address.getLocation();
        String poiAddr = address.getAddress();
        String poiName = address.getName();
        // The address text is built as follows. An empty address falls back to the name, or "" if
        // that is empty too. A name not already at the end is appended with no separator. Example:
        // "Main St 5" and "Cafe" give "Main St 5Cafe", while "Main St 5 Cafe" with the same name
        // stays as it is.
        if (TextUtils.isEmpty(poiAddr)) {
            poiAddr = TextUtils.isEmpty(poiName) ? "" : poiName;
        } else if (!TextUtils.isEmpty(poiName) && !poiAddr.endsWith(poiName)) {
            poiAddr += poiName;
        }
        getAddress(location, poiAddr, poiName);
    }

    /**
     * Ends the popup session but keeps the activity, the listener and any EventBus registration,
     * so a pending address result still reaches onEvent. release goes further.
     */
    public void close() {
        if (locationPopWindow != null) {
            locationPopWindow.dismiss();
        }
        stopLocation();
        removePopWindowCover();
        removeProgress();
        locationPopWindow = null;
    }

    private void removePopWindowCover() {
        // Returns at once if the cover was never created, and removes nothing if it is already
        // detached, so it can be called repeatedly.
        if (cover == null) {
            return;
        }
        ViewParent viewParent = cover.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(cover);
        }
    }

    private void removeProgress() {
        if (progressBarLayout == null) {
            return;
        }
        ViewParent viewParent = progressBarLayout.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(progressBarLayout);
        }
    }

    private void stopLocation() {
        if (mLocationClient != null) {
            Logger2.LOG.info(TAG, "stopLocationing");
            mLocationClient.stopLocation();
            // Clearing the client means the next getLocation creates a new one with a new
            // listener.
            mLocationClient = null;
        }
    }

    /** 展示定位授权弹窗 */
    private void showLocationPermissionsDialog(Context context) {
        // The dialog is created once and re-shown after that. The listener passed here only
        // dismisses it, and nothing in this class retries location afterwards.
        if (mGpsDialog != null) {
            if (!mGpsDialog.isShowing()) {
                mGpsDialog.show();
            }
        } else {
            mGpsDialog = com.jallevio.client.utils.Utils.showOpenGpsDialog(context, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, mActivityDialogOnDismissListener);
        }
    }

    public void showLocationPop() {
        showLocationPop("");
    }

    public void showLocationPop(String source) {
        // Rapid repeat calls are dropped by isRepeatClickDefault(34) before anything else runs.
        // The source is then parsed as an int with 1 as the default, and the no-argument overload
        // passes "". Mode 1, mode 3 and any other value each select their own stored flag key.
        if (BaseUtils.isRepeatClickDefault(34)) {
            return;
        }
        int dialogMode = com.jallevio.client.utils.Utils.parseInt(source, 1);
        JallevioDialogHelper.setDialogMode(dialogMode);
        if (dialogMode == 1) {
            handlePolicyDialog("firstShowDialog");
        } else if (dialogMode == 3) {
            handlePolicyDialog("firstShowNationalDialog");
        } else {
            handlePolicyDialog("firstShowfindDialog");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only on request code 48, and only while this object is waiting on its own request.
        // When handleEmptyResults reports an empty result, the flag stays set so a later result is
        // still handled.
        if (requestCode != 48) {
            return;
        }
        if (onRequsetingPerPermissions) {
            if (PermissionUtils.handleEmptyResults(grantResults)) {
                return;
            }
            onRequsetingPerPermissions = false;
            if (!PermissionUtils.isAnyPermissionDenied(grantResults)) {
                Logger2.LOG.info(TAG, "hasPermission location");
                try {
                    getLocation();
                } catch (NullPointerException e) {
                    Logger2.LOG.error(TAG, "onRequestPermissionsResult NullPointerException");
                }
            } else {
                // 拒绝了权限，弹窗提示
                if (!RnPermissionUtils.getInstance().isNeedLocationRejectTips()) {
                    return;
                }
                JallevioDialogHelper.showPermissionDenyById(mActivity, 48,
                        mActivityDialogOnDismissListener);
            }
        }
    }

    private void handlePolicyDialog(String key) {
        SharedPerformanceManager mSharedPerformanceManager
                = SharedPerformanceManager.getInstance(mActivity);
        // The stored boolean defaults to false, so a missing key leads to the policy dialog. This
        // class only reads the key and never writes it.
        boolean isFirstShowDialog = mSharedPerformanceManager.getBoolean2(key, false);

        if (isFirstShowDialog) {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(true);
            getLocationWithCheckPermission();
        } else {
            RnPermissionUtils.getInstance().setNeedLocationRejectTips(false);
            createPolicyDialog();
        }
    }

    private void createPolicyDialog() {
        // Confirming goes on to the GPS and permission checks. Cancelling only logs, so no popup
        // opens.
        JallevioDialogHelper.showLocationDialogOnMain(mActivity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLocationWithCheckPermission();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.LOG.info(TAG, "createPolicyDialog cancel");
            }
        }, mActivityDialogOnDismissListener, null);
    }

    /**
     * Full teardown for when the activity goes away. On top of close's steps, it unregisters from
     * EventBus so a late RegionInfo is no longer delivered, and drops the activity and listener
     * references.
     */
    public void release() {
        if (locationPopWindow != null) {
            locationPopWindow.release();
        }
        stopLocation();
        removePopWindowCover();
        removeProgress();
        locationPopWindow = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mActivity = null;
        mActivityDialogOnDismissListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegionInfo regionInfo) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        removeProgress();
        Intent intent = new Intent();
        if (regionInfo != null && regionInfo.isSuccess()) {
            try {
                Gson gson = new Gson();
                intent.putExtra("addrInfo", gson.toJson(regionInfo));
            } catch (Exception e) {
                Logger2.LOG.error(TAG, "location objToJsonString error=com.jallevio.client.address.event.BaseLocationEvent.onEvent");
            }
        }
        mLocationLogic.routeActivityResult(126, Activity.RESULT_OK, intent);
    }

    /**
     * An inner class, so its callbacks reach this object's popup and client. Success starts the
     * POI query and failure shows the popup's error. Finish stops and discards the client, so each
     * getLocation run after a finish uses a new client.
     */
    public class LocationListener implements Consumer2 {
        @Override
        public void onLocationSuccess(@NonNull LocationResult loc) {
            Logger2.LOG.info(TAG, "onLocationSuccess");
            getAddressPoiList(loc);
        }

        @Override
        public void onLocationFailed() {
            Logger2.LOG.warn(TAG, "onLocationFailed");
            locationPopWindow.showError();
        }

        @Override
        public void onLocationFinish() {
            stopLocation();
        }
    }

    /**
     * Implemented by the hosting activity. routeActivityResult receives the resolved address
     * result, and locationPopChooseAreaClick receives the popup's choose-area button press.
     */
    public interface ILocationLogic {
        void routeActivityResult(int requestCode, int resultCode, Intent data);

        void locationPopChooseAreaClick();
    }
}
