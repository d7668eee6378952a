/*
 * Wraps UpdateSdkAPI's app-update check for the running package and turns the SDK's result intents
 * into calls on an IUpgradeCallBack. getInstance hands out one shared instance. checkUpdate builds
 * UpdateParams for the context's own package name, swaps in a new CustomCheckUpdateCallBack and
 * starts the check. The SDK reports back through onUpdateInfo, which reads the status, fail cause
 * and button status extras, reports button outcomes through handleUpdateResult first, then
 * branches on status. release drops the stored callback and releases the SDK's callback, while
 * showUpdateDialog passes straight through to the SDK.
 */
package com.jallevio.client.upgrade;

import android.content.Context;
import android.content.Intent;

import com.android.logmaker.LogMaker;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateParams;
import com.jallevio.client.upgrade.interfaces.IUpgradeCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;

class UpgradeSDK {
    public static final String TAG = "UpgradeSDK";
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a
     * half-constructed instance to another thread.
     */
    public static volatile UpgradeSDK instance;
    /**
     * Holds the adapter made by the latest checkUpdate call; each call replaces it and release
     * clears it.
     */
    public CustomCheckUpdateCallBack callBack;

    public static String getTag() {
        return TAG;
    }

    public UpgradeSDK() {
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static UpgradeSDK getInstance() {
        if (instance == null) {
            synchronized (UpgradeSDK.class) {
                if (instance == null) {
                    instance = new UpgradeSDK();
                }
            }
        }
        return instance;
    }

    /**
     * A null context returns at once, so the host callback gets no call at all for this check.
     */
    public void checkUpdate(Context context, IUpgradeCallBack callBack) {
        if (context == null) {
            return;
        }
        UpdateParams.Builder builder = new UpdateParams.Builder();
        builder.setTargetPkgName(context.getPackageName());
        UpdateParams params = builder.build();
        this.callBack = null;
        this.callBack = new CustomCheckUpdateCallBack(context, callBack);
        UpdateSdkAPI.checkAppUpdate(context, params, this.callBack);
    }

    public void release() {
        this.callBack = null;
        UpdateSdkAPI.releaseCallBack();
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo apkUpgradeInfo,
                                 boolean existNewInstallPackage) {
        UpdateSdkAPI.showUpdateDialog(context, apkUpgradeInfo, existNewInstallPackage);
    }

    /**
     * The context is held weakly, so this adapter does not by itself keep the context reachable.
     * upgradeInfo is set by handleUpgradeInfo on a status 7 intent and read by handleUpdateResult
     * on later intents.
     */
    public static class CustomCheckUpdateCallBack implements CheckUpdateCallBack {
        public final IUpgradeCallBack callBack;
        public final WeakReference<Context> contextRef;
        public ApkUpgradeInfo upgradeInfo;

        public CustomCheckUpdateCallBack(Context context, IUpgradeCallBack callBack) {
            this.contextRef = new WeakReference<>(context);
            this.callBack = callBack;
        }

        /**
         * Store errors are only received here; the host callback is not told about them.
         */
        @Override
        public void onMarketStoreError(int responseCode) {
        }

        @Override
        public void onUpdateStoreError(int responseCode) {
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                SafeIntent safeIntent = new SafeIntent(intent);
                // A missing extra reads as -99. A status of -99 falls to the default branch, and
                // handleFailCause ignores a fail cause of -99.
                int status = safeIntent.getIntExtra("status", -99);
                int rtnCode = safeIntent.getIntExtra("failcause", -99);
                int buttonStatus = safeIntent.getIntExtra("buttonstatus", -99);
                LogMaker.Companion.info(getTag(), " << update status is:"
                        + status + ",rtnCode = " + rtnCode + ",buttonStatus:" + buttonStatus);

                // check if enforce upgrade cancel
                boolean isExit = safeIntent.getBooleanExtra(
                        "compulsoryUpdateCancel", false);
                // This runs before the status branch, so for button status 100 or 101 the host
                // gets onFailed before any status-specific call. It uses the upgrade info kept
                // from an earlier status 7 intent; before one arrives that info is null and the
                // compulsory flag is false.
                handleUpdateResult(upgradeInfo, isExit, buttonStatus);
                if (isExit) {
                    LogMaker.Companion.info(getTag(), " << checkUpdateSDK isExit true");
                    // After a cancelled compulsory update, the host gets onFailed(0, true) and
                    // then onStart, and the status extra is not looked at.
                    callBack.onStart();
                } else {
                    switch (status) {
                        case 3:
                            // There is no new version.
                            LogMaker.Companion.info(getTag(), " << check update success and no has upgrade info");
                            callBack.onUpgradeFound(null, false);
                            break;
                        case 7:
                            LogMaker.Companion.info(getTag(), " << check update success and has upgrade info");
                            handleUpgradeInfo(safeIntent);
                            break;
                        case 4:
                            LogMaker.Companion.info(getTag(), " << checkUpdateSDK dialogListener false");
                            callBack.complete();
                            break;
                        default:
                            // Example: status -99, failcause 5, buttonstatus 101 gives onFailed(1,
                            // flag) from handleUpdateResult, then complete(), then
                            // onUpgradeProgress(5).
                            if (buttonStatus == 101) {
                                callBack.complete();
                            }
                            handleFailCause(rtnCode);
                            break;
                    }
                }

            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        /**
         * A cancel always reports code 0 with the compulsory flag set. Button 100 maps to code 0
         * and button 101 to code 1, with the flag true only when getIsCompulsoryUpdate_() returns
         * 1. Any other button status makes no call.
         */
        public final void handleUpdateResult(ApkUpgradeInfo upgradeInfo, boolean isExit, int buttonStatus) {
            boolean isCompulsoryUpdate_ = upgradeInfo != null && upgradeInfo.getIsCompulsoryUpdate_() == 1;
            if (isExit) {
                // upgrade dialog is canceled
                callBack.onFailed(0, true);
            } else if (buttonStatus == 100) {
                callBack.onFailed(0, isCompulsoryUpdate_);
            } else if (buttonStatus == 101) {
                callBack.onFailed(1, isCompulsoryUpdate_);
            }
        }

        /**
         * A missing extra, or one that is not an ApkUpgradeInfo, returns without any host call, so
         * a status 7 intent can end with no callback.
         */
        public final void handleUpgradeInfo(Intent intent) {
            Serializable info = intent.getSerializableExtra("updatesdk_update_info");
            if (!(info instanceof ApkUpgradeInfo)) {
                return;
            }
            Context context = contextRef.get();
            // The info is kept before the context check, so later button results see it even when
            // the context is gone.
            upgradeInfo = (ApkUpgradeInfo) info;
            if (context != null) {
                // inform the host that an update request has been received
                callBack.onUpgradeFound(upgradeInfo, true);

            } else {
                // have update info but app has been destroyed
                callBack.onUpgradeProgress(1);
            }

        }

        /**
         * Fail causes 1, 2, 5, 6 and 8 are passed on as the progress value, so
         * onUpgradeProgress(1) here looks the same to the host as the missing-context case in
         * handleUpgradeInfo.
         */
        public final void handleFailCause(int rtnCode) {
            switch (rtnCode) {
                case 1:
                case 2:
                case 5:
                case 6:
                case 8:
                    callBack.onUpgradeProgress(rtnCode);
                    LogMaker.Companion.info(getTag(), " << checkUpdateSDK fail : " + rtnCode);
                    break;
                case 0:
                    LogMaker.Companion.info(getTag(), " << no-op");
                    // Indicate that no operation is performed
                    break;
                default:
                    break;
            }
        }
    }
}
