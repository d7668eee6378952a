/*
 * Serves as the base screen for React Native pages, keeping GIF playback, permission results,
 * returns from notification settings and UI-kit popups in step with the activity lifecycle.
 * onCreate reinitialises app data when the application state is -1. GIFs start in onResume and
 * stop in onPause through a FastImageGifBinder, and permission results are routed by request code
 * to location, camera or calendar handling. A return with code 10006 sets a flag that a later
 * onResume consumes. The UI-kit component is looked up through VMRouter on each use, and mHost is
 * told when the activity is destroyed or its configuration changes.
 */
package com.jallevio.client.framework.rn.activity;

import com.jallevio.client.framework.base.JallevioThreadPool;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.brentvatne.exoplayer.ReactExoplayerViewManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseFragmentActivity;
import com.jallevio.client.framework.rn.IPushCouponCallback;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.rn.RnNotifyJsUtils;
import com.jallevio.client.framework.rn.RnPermissionUtils;
import com.jallevio.client.framework.rn.vapi.VApiUtils;
import com.jallevio.client.framework.rn.vapi.VEventSend;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.component.uikit.IComponentUiKit;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.utils2.CalendarUtils;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import unnamed.FastImageGifBinder;
import unnamed.GifController;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.ListUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils2.PermissionUtils;
import unnamed.JallevioDialogHelper;
import unnamed.ViewUtils3;

/**
 * RN activity 基类
 */
public class RnBaseActivity extends BaseFragmentActivity implements GifController, IPushCouponCallback {
    private static final String TAG = "RnBaseActivity";
    /**
     * Every GifController call on this activity is delegated to this binder.
     */
    private GifController mGifBinder = new FastImageGifBinder();
    /**
     * 标记是否打开过系统通知权限入口
     */
    private boolean hasOpenSysNotify = false;

    /**
     * 从系统设置页返回后延时设置标记的时长（毫秒）
     */
    private static final int OPEN_MSG_NOTIFY_DELAY = 500;

    /**
     * Not assigned in this class. onDestroy and onConfigurationChanged skip it when null, while
     * manageNotifyMsgOpen and setCurrentPageId pass it on as is.
     */
    public ReactNativeBaseHost mHost;

    /**
     * 推送优惠券唯一标识
     */
    public String mPushCouponToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JallevioFrameworkApplication.getInstance();
        // State -1 marks isSysRestart and restarts app data before super.onCreate, so both are
        // done before the base class's own onCreate runs.
        if (JallevioFrameworkApplication.getState() == -1) {
            LogManager.getLogger().logInfo(TAG, "start app init");
            BaseFragmentActivity.isSysRestart = true;
            AppUtils.restartAppData(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void addGifDrawable(GifDrawable gifDrawable) {
        LogManager.getLogger().logInfo(TAG, "addGifDrawable gifDrawable:");
        mGifBinder.addGifDrawable(gifDrawable);
    }

    @Override
    public void stopGif() {
        // When ViewUtils3 reports full-screen gesture navigation, GIFs keep playing through
        // onPause.
        if (!ViewUtils3.isFullScreenGesture(this)) {
            LogManager.getLogger().logInfo(TAG, "stopGif");
            mGifBinder.stopGif();
        }
    }

    @Override
    public void startGif() {
        LogManager.getLogger().logInfo(TAG, "startGif");
        mGifBinder.startGif();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogManager.getLogger().logInfo(TAG, "RnBase requestCode:" + requestCode);
        // hasOpenSysNotify is set 500 ms later on the main thread, so the onResume that directly
        // follows may still see it false and the check can land on a later resume.
        if (requestCode == 10006) {
            JallevioThreadPool.submitToMainDelay(new Runnable() {
                @Override
                public void run() {
                    hasOpenSysNotify = true;
                }
            }, OPEN_MSG_NOTIFY_DELAY);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty grant arrays return here, before the default handler too. Only 49 goes on, so its
        // location caller hears of the failure.
        if (requestCode != 49 && PermissionUtils.handleEmptyResults(grantResults)) {
            return;
        }
        // Codes 1001 and 0 only show the denied dialog, 49 handles location, 97 reopens the
        // camera, and the rest go to dealRequestPermissionsResult.
        switch (requestCode) {
            case 1001:
            case 0:
                PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                break;
            case 49:
                if (PermissionUtils.handleEmptyResults(grantResults)) {
                    RnPermissionUtils.getInstance().requestLocationFailed();
                } else if (grantResults[0] == 0) {
                    RnPermissionUtils.getInstance().requestLocation();
                } else {
                    locationPermissionDenied();
                }
                break;
            case 97:
                // If any permission is denied the camera is not reopened; otherwise the share
                // callback, when present, opens it with request code 101.
                if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                    return;
                }
                // 重新拉起相机
                if (CommonUtils.getShareCallback() != null) {
                    CommonUtils.getShareCallback().openCamera(RnBaseActivity.this, 101);
                }
                break;
            default:
                dealRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    public void onDestroy() {
        LogManager.getLogger().logInfo(TAG, "onDestroy:" + this);
        // Video views for this activity are cleared before super.onDestroy, while the host is told
        // only after it.
        ReactExoplayerViewManager.clearVideoMap(this);
        super.onDestroy();
        if (mHost != null) {
            mHost.noticeNativeServiceAtyDestroy();
        }
        VApiUtils.releaseWebDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogManager.getLogger().logInfo(TAG, this.getClass().getSimpleName() + " onResume");
        startGif();
        manageNotifyMsgOpen();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogManager.getLogger().logInfo(TAG, this.getClass().getSimpleName() + " onPause");
        stopGif();
    }

    /**
     *  通知打开权限时 静默通知处理
     */
    private void manageNotifyMsgOpen() {
        if (hasOpenSysNotify) {
            hasOpenSysNotify = false;
            // The flag is cleared before the check, so one return from settings triggers at most
            // one check even when notifications stay off.
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                //已开通通知，关闭回调js方法
                RnNotifyJsUtils.getInstance().notifyMsgOpenTipsClose(mHost);
                //通知RN关闭相应视图
                VEventSend.getInstance().emitNotifyCloseView();
            }
        }
    }

    /**
     * 定位权限 被拒绝
     */
    private void locationPermissionDenied() {
        if (RnPermissionUtils.getInstance().isNeedLocationRejectTips()) {
            // Dialog id 48 is shown only when RnPermissionUtils asks for the rejection tip, but
            // the location failure is reported either way.
            JallevioDialogHelper.showPermissionDenyById(this, 48, mActivityDialogOnDismissListener);
        }
        RnPermissionUtils.getInstance().requestLocationFailed();
    }

    /**
     * dealRequestPermissionsResult
     *
     * @param requestCode  code
     * @param permissions  permission
     * @param grantResults permission result
     */
    private void dealRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 128 inserts and 288 cancels a calendar event with data held by CalendarUtils. On
        // any denial, both first report EVENT_ID_NO_PERMISSION with an empty map and then show the
        // denied dialog; other codes are only logged.
        switch (requestCode) {
            case 128:
                if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    CalendarUtils.getInstance().notifyWithCode(new HashMap(),
                        CalendarUtils.CalendarEventCode.EVENT_ID_NO_PERMISSION);
                    PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                } else {
                    CalendarUtils.getInstance().insertEvent(this, CalendarUtils.getInstance().getParams());
                }
                break;
            case 288:
                if (PermissionUtils.isAnyPermissionDenied(grantResults)) {
                    CalendarUtils.getInstance().notifyWithCode(new HashMap(),
                        CalendarUtils.CalendarEventCode.EVENT_ID_NO_PERMISSION);
                    PermissionUtils.showDeniedDialogIfNeeded(this, permissions, grantResults, mActivityDialogOnDismissListener);
                } else {
                    CalendarUtils.getInstance().cancelEvent(this, CalendarUtils.getInstance().getEventId());
                }
                break;
            default:
                LogManager.getLogger().logInfo(TAG, "--requestCode is:" + requestCode);
                break;
        }
    }

    private void releaseRnStrategyPopup() {
        // Also called from onStop and from popStrategyDialog, so a popup is released when the page
        // stops and before a new one is requested.
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) component;
            iComponentUiKit.releaseRnStrategyPopup(this);
        } else {
            LogManager.getLogger().logDebug(TAG, "releaseRnStrategyPopup component invalid ");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        releaseRnStrategyPopup();
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Besides forwarding the new configuration to the UI kit, this does the same host notice
        // and web dialog release as onDestroy.
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) component;
            iComponentUiKit.onConfigurationChanged(newConfig);
        } else {
            LogManager.getLogger().logDebug(TAG, "onConfigurationChanged component invalid ");
        }
        if (mHost != null) {
            // 通知RN的service当前activity回收
            mHost.noticeNativeServiceAtyDestroy();
        }
        // 释放当前页面js协议弹窗
        VApiUtils.releaseWebDialog();
    }

    /**
     * 获取推送业务标识token
     */
    @Override
    public String getPushCouponToken() {
        LogManager.getLogger().logDebug(TAG, "getPushCouponToken");
        // Null and empty tokens both come back as an empty string, never null.
        return TextUtils.isEmpty(mPushCouponToken) ? "" : mPushCouponToken;
    }

    /**
     * 设置页面标识并查询弹窗信息
     */
    @Override
    public void setCurrentPageId(String token, String pageId) {
        LogManager.getLogger().logDebug(TAG, "setCurrentPageId");
        // The token is stored before the query, so getPushCouponToken returns it even when the UI
        // kit is not available.
        this.mPushCouponToken = token;
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) component;
            iComponentUiKit.queryPopupInfo(mHost, token);
        } else {
            LogManager.getLogger().logDebug(TAG, "setCurrentPageId component invalid ");
        }
    }

    @Override
    public void popStrategyDialog(Map<String, String> info) {
        LogManager.getLogger().logInfo(TAG, "popStrategyDialog");
        // Any existing strategy popup is released first, so the new dialog is requested with none
        // left open.
        releaseRnStrategyPopup();
        IComponent component = VMRouter.navigation("/component_uikit/ui");
        if (component instanceof IComponentUiKit) {
            IComponentUiKit iComponentUiKit = (IComponentUiKit) component;
            iComponentUiKit.getStrategyDialog(this, info);
        } else {
            LogManager.getLogger().logDebug(TAG, "popStrategyDialog component invalid ");
        }
    }
}
