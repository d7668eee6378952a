/*
 * Drives an in-app upgrade without an app store, through a chain of dialogs held in static state.
 * startUpgrade must run first: it stores the upgrade info, callback and a weak activity reference
 * that every later step reads. The upgrade dialog's confirm button starts a download through the
 * IComponentUpgradeProxy, showing a progress dialog fed by downLoadCallBack. Cancelling progress
 * opens a cancel-install dialog that either cancels the download or reopens progress. Finishing or
 * failing the download dismisses all dialogs and, for a forced update, shows the upgrade dialog
 * again.
 */
package com.jallevio.client.upgrade;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;
import com.jallevio.client.upgrade.interfaces.DownLoadCallBack;
import com.jallevio.client.upgrade.interfaces.IComponentUpgradeProxy;
import com.jallevio.client.upgrade.widgets.UpgradeCancelInstallDialog;
import com.jallevio.client.upgrade.widgets.UpgradeDialog;
import com.jallevio.client.upgrade.widgets.UpgradeProgressDialog;

import java.lang.ref.WeakReference;

/**
 * 非应用市场，升级管理类
 *
 */

public class NoStoreUpgradeManager {
    public static final String TAG = "NoStoreUpgradeManager";

    /**
     * Shared static state, written by startUpgrade and read by the download callback and the
     * show/dismiss helpers.
     */
    public static UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo;
    public static CommonCallBack commonCallBack;
    /**
     * Dialogs and the activity are held weakly so these statics do not keep a finished activity
     * alive; each dismiss helper clears its reference.
     */
    public static WeakReference<UpgradeDialog> upgradeDialogRef;
    public static WeakReference<UpgradeProgressDialog> progressDialogRef;
    public static WeakReference<UpgradeCancelInstallDialog> cancelInstallDialogRef;
    public static WeakReference<Activity> activityRef;

    /**
     * A single shared callback handed to the proxy for every download, so its reactions act on
     * whatever the static fields hold at that moment.
     */
    public static DownLoadCallBack downLoadCallBack = new DownLoadCallBack() {
        @Override
        public void onProgress(int progress) {
            // The proxy's download error path also arrives here, so this handler resets the
            // dialogs the same way completion does.
            LogMaker.Companion.info(TAG, " << DownLoadCallBack fail:" + progress);
            dismissAllDialogs();
            showUpdateDialogIfNeeded();
        }

        @Override
        public void onChunkProgress(int totalSize, int responseSize) {
            // Integer percentage: 512 of 2048 bytes gives 51200 / 2048 = 25; a totalSize of 0
            // throws ArithmeticException.
            int progress = responseSize * 100 / totalSize;
            LogMaker.Companion.info(TAG, " << DownLoadCallBack progress:" + progress);
            updateDownloadProgress(progress);
        }
        @Override
        public void complete() {
            LogMaker.Companion.info(TAG, " << DownLoadCallBack complete");
            dismissAllDialogs();
            showUpdateDialogIfNeeded();
        }
    };

    /**
     * 消除所以的弹窗
     */
    public static void dismissAllDialogs() {
        // Each helper checks for a showing dialog before dismissing, so calling this with nothing
        // open is harmless.
        dismissProgressDialog();
        dismissCancelInstallDialog();
        dismissUpgradeDialog();
    }

    /**
     * 弹窗监听器
     * @param isShowDialog
     */
    public static void notifyDialogListener(boolean isShowDialog) {
        // Nothing is notified until startUpgrade stores a callback.
        if (commonCallBack != null) {
            commonCallBack.dialogListener(isShowDialog);
        }
    }

    /**
     * 显示升级弹窗
     */
    public static void showUpdateDialogIfNeeded() {
        // The dialog reappears only for a forced update when UpgradeUtils has no force-update path
        // map; otherwise the caller is told no dialog is showing.
        if (JallevioUpgrade.getInstance().isForceUpdate(upgradeInfo)
                && UpgradeUtils.getForceUpdatePathMap() == null) {
            showUpdateDialog(upgradeInfo);
        } else {
            notifyDialogListener(false);
        }
    }

    /**
     * 升级结果埋点上报
     * @param activity
     * @param isForceUpdate
     * @param upgradeResult
     */
    public static void reportUpgradeResult(Activity activity, boolean isForceUpdate, int upgradeResult) {
        // Despite its name, the proxy's showProgressDialog only reports an analytics event with
        // the force flag and result in UpGradeCustomProxyInterface.
        IComponentUpgradeProxy proxy = JallevioUpgrade.getInstance().getProxy();
        if (proxy != null) {
            proxy.showProgressDialog(activity, isForceUpdate, upgradeResult);
        }
    }

    /**
     * 消除升级弹窗
     */
    public static void dismissUpgradeDialog() {
        // The reference is cleared even if the dialog was already gone, so a later show starts
        // from an empty reference.
        if (upgradeDialogRef != null && (upgradeDialogRef.get() != null && upgradeDialogRef.get().isShowing())) {
            upgradeDialogRef.get().dismiss();
        }
        upgradeDialogRef = null;
    }

    /**
     * 消除进度弹窗
     */
    public static void dismissProgressDialog() {
        if (isProgressDialogShowing()) {
            progressDialogRef.get().dismiss();
        }
        progressDialogRef = null;
    }

    /**
     * 消除取消安装弹窗
     */
    public static void dismissCancelInstallDialog() {
        if (cancelInstallDialogRef != null && (cancelInstallDialogRef.get() != null &&
                cancelInstallDialogRef.get().isShowing())) {
            cancelInstallDialogRef.get().dismiss();
        }
        cancelInstallDialogRef = null;
    }

    /**
     * 进度弹窗显示状态
     * @return
     */
    public static boolean isProgressDialogShowing() {
        return progressDialogRef != null && (progressDialogRef.get() != null &&
                progressDialogRef.get().isShowing());
    }

    /**
     * 开始升级，显示升级弹窗
     * @param activity
     * @param upgradeInfo
     * @param commonCallBack
     */
    public static void startUpgrade(Activity activity, UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo, CommonCallBack commonCallBack) {
        LogMaker.Companion.info(TAG, " << showUpdateJalleVioDialog");
        // Without a download URL there is nothing to fetch, so no state is stored and no dialog
        // opens.
        if (upgradeInfo == null || TextUtils.isEmpty(upgradeInfo.getDownUrl())) {
            LogMaker.Companion.info(TAG, " << upgradeInfo null or getDownUrl isEmpty");
            return;
        }
        // Static state is replaced on each call; an earlier upgrade's info and callback are
        // overwritten.
        NoStoreUpgradeManager.upgradeInfo = upgradeInfo;
        NoStoreUpgradeManager.commonCallBack = commonCallBack;
        activityRef = new WeakReference<>(activity);
        showUpdateDialog(upgradeInfo);
    }

    /**
     * 升级弹窗 退出按钮回调
     * @param activity
     * @param upgradeInfo
     * @param dialog
     */
    public static void onUpgradeExitClick(Activity activity, UpgradeDataInfo upgradeInfo, UpgradeDialog dialog) {
        LogMaker.Companion.info(TAG, " << UpgradeDialog exit");
        dialog.dismiss();
        notifyDialogListener(false);
        // Exit and later both report result 0, but only exit also resets JallevioUpgrade's state.
        reportUpgradeResult(activity, JallevioUpgrade.getInstance().isForceUpdate(upgradeInfo), 0);
        JallevioUpgrade.getInstance().reset();
    }

    /**
     * 升级弹窗 稍后再说按钮回调
     * @param activity
     * @param upgradeInfo
     * @param dialog
     */
    public static void onUpgradeLaterClick(Activity activity, UpgradeDataInfo upgradeInfo, UpgradeDialog dialog) {
        LogMaker.Companion.info(TAG, " << UpgradeDialog laterClick");
        dialog.dismiss();
        notifyDialogListener(false);
        reportUpgradeResult(activity, JallevioUpgrade.getInstance().isForceUpdate(upgradeInfo), 0);
    }

    /**
     * 升级弹窗 升级按钮回调
     * @param activity
     * @param upgradeInfo
     * @param dialog
     */
    public static void onUpgradeConfirmClick(Activity activity, UpgradeDataInfo upgradeInfo, UpgradeDialog dialog) {
        LogMaker.Companion.info(TAG, " << UpgradeDialog upgradeClick");
        dialog.dismiss();
        startDownload();
        // Result 1 is the value the proxy reports as "y".
        reportUpgradeResult(activity, JallevioUpgrade.getInstance().isForceUpdate(upgradeInfo), 1);
    }

    public static boolean isActivityUnavailable(Activity activity) {
        // A finishing or destroyed activity cannot show dialogs, so every dialog step checks this
        // before building one.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * 开始下载升级包
     */
    public static void startDownload() {
        if (upgradeInfo == null) {
            LogMaker.Companion.info(TAG, " << upgradeInfo = null");
            return;
        }
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (isActivityUnavailable(activity)) {
            return;
        }
        IComponentUpgradeProxy proxy = JallevioUpgrade.getInstance().getProxy();
        // On API level M (23) and below, the storage permission must be granted first; if
        // canInstall returns false, neither the progress dialog nor the download starts.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            boolean result = proxy.canInstall(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (result) {
                showProgressDialog(upgradeInfo);
                proxy.downloadApk(activity, upgradeInfo.getDownUrl(), downLoadCallBack);
            }
        } else {
            // On newer API levels the download starts without the permission check.
            showProgressDialog(upgradeInfo);
            proxy.downloadApk(activity, upgradeInfo.getDownUrl(), downLoadCallBack);
        }
    }

    /**
     * 显示升级弹窗
     * @param upgradeInfo
     */
    public static void showUpdateDialog(UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo) {
        // The listener is told a dialog is showing before the activity checks, and each existing
        // dialog is closed so only the new one remains.
        notifyDialogListener(true);
        dismissCancelInstallDialog();
        dismissProgressDialog();
        dismissUpgradeDialog();
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (isActivityUnavailable(activity)) {
            return;
        }
        LogMaker.Companion.info(TAG, " << showUpdateDialog");
        // The show time is recorded before the dialog is built, so it is stored even if building
        // fails.
        JallevioUpgrade.getInstance().recordDialogShowTime(upgradeInfo);
        UpgradeDialog upgradeDialog = new UpgradeDialog.Builder()
                .appName(upgradeInfo.getUpgradeInfo().getName_())
                .versionCode(upgradeInfo.getUpgradeInfo().getVersion_())
                .packageSize(upgradeInfo.getUpgradeInfo().getLongSize_())
                .detail(upgradeInfo.getUpgradeInfo().getNewFeatures_())
                .routeUpgrade(upgradeInfo.isRouteUpdate())
                .mustUpdate(!upgradeInfo.isRouteUpdate() && JallevioUpgrade.getInstance().isForceUpdate(upgradeInfo))
                .exitListener(dialog -> onUpgradeExitClick(activity, upgradeInfo, dialog))
                .laterListener(dialog -> onUpgradeLaterClick(activity, upgradeInfo, dialog))
                .upgradeListener(dialog -> onUpgradeConfirmClick(activity, upgradeInfo, dialog))
                .build(activity);
        upgradeDialog.show();
        upgradeDialogRef = new WeakReference<>(upgradeDialog);
    }

    /**
     * 显示进度弹窗
     * @param upgradeInfo
     */
    public static void showProgressDialog(UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo) {
        // Any previous progress dialog is closed first, so reopening from the cancel dialog never
        // stacks two.
        dismissProgressDialog();
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (isActivityUnavailable(activity)) {
            return;
        }
        UpgradeProgressDialog progressDialog = new UpgradeProgressDialog(activity);
        progressDialog.setCallback(new UpgradeProgressDialog.Callback() {
            @Override
            public void onCancel() {
                LogMaker.Companion.info(TAG, " << UpgradeProgressDialog onCancelClick");
                // Cancelling hides progress but does not stop the download; that choice is left to
                // the cancel-install dialog.
                progressDialog.dismiss();
                showCancelInstallDialog(upgradeInfo);
            }
            @Override
            public void onFinish() {
                LogMaker.Companion.info(TAG, " << UpgradeProgressDialog onFinish");
            }
        });
        progressDialog.show();
        progressDialogRef = new WeakReference<>(progressDialog);
    }

    /**
     * 显示取消升级弹窗
     * @param upgradeInfo
     */
    public static void showCancelInstallDialog(UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo) {
        if (activityRef == null) {
            return;
        }
        Activity activity = activityRef.get();
        if (isActivityUnavailable(activity)) {
            return;
        }
        UpgradeCancelInstallDialog dialog = new UpgradeCancelInstallDialog(activity);
        dialog.setListener(new UpgradeCancelInstallDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                LogMaker.Companion.info(TAG, " << UpgradeCancelInstallDialog onConfirm");
                // The progress dialog was dismissed in onCancel, so only the reference is cleared
                // here before the proxy cancels the download.
                progressDialogRef = null;
                JallevioUpgrade.getInstance().setDialogShowing(false);
                IComponentUpgradeProxy proxy = JallevioUpgrade.getInstance().getProxy();
                if (proxy != null) {
                    proxy.cancelDownload();
                }
            }
            @Override
            public void onCancel() {
                LogMaker.Companion.info(TAG, " << UpgradeCancelInstallDialog onCancel");
                // Declining to cancel builds a fresh progress dialog; it shows the real percentage
                // again with the next chunk update.
                showProgressDialog(upgradeInfo);
            }
        });
        dialog.show();
        cancelInstallDialogRef = new WeakReference<>(dialog);
    }


    /**
     * 更新下载进度显示
     * @param progress
     */
    public static void updateDownloadProgress(int progress) {
        // Updates arriving while no progress dialog is showing, such as while the cancel dialog is
        // open, are dropped.
        if (isProgressDialogShowing()) {
            progressDialogRef.get().setProgress(progress);
        }
    }


}
