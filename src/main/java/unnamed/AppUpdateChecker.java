/*
 * Runs an app-update check through the update SDK for the app's own package and turns the SDK's
 * result intent into calls on an UpgradeCallback. A lazily created singleton owns one
 * AppUpdateCallback at a time: checkUpdate replaces it and hands it to
 * UpdateSdkAPI.checkAppUpdate, and releaseCallback drops it and tells the SDK to release its
 * callback. The callback reads status, failure cause, button status and an exit flag from the
 * intent. It reports any exit or button result first, then routes by status to upgrade info,
 * completion or failure handling. showUpdateDialog passes upgrade info and the exit flag straight
 * to the SDK's dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateParams;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class AppUpdateChecker {
    public static final String TAG = "w94";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile AppUpdateChecker instance;
    /**
     * Holds the callback of the most recent check; each checkUpdate call replaces it, so only one
     * listener is wired at a time.
     */
    public AppUpdateCallback updateCallback;

    /**
     * get instance
     *
     * @return AppUpdateChecker
     */
    public static AppUpdateChecker getInstance() {
        if (null == instance) {
            synchronized (AppUpdateChecker.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (null == instance) {
                    instance = new AppUpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * checkUpdate SDK
     *
     * @param context     context
     * @param updateListener updateListener
     */
    public void checkUpdate(Context context, UpgradeCallback updateListener) {
        // A null context ends the call before any callback is created, so the listener hears
        // nothing.
        if (null == context) {
            return;
        }
        UpdateParams.Builder builder = new UpdateParams.Builder();
        // Targets the calling app's own package, so the check is for this app.
        builder.setTargetPkgName(context.getPackageName());
        UpdateParams params = builder.build();
        updateCallback = null;
        updateCallback = new AppUpdateCallback(context, updateListener);
        // The SDK reports back through onUpdateInfo and the other methods of the callback passed
        // here.
        UpdateSdkAPI.checkAppUpdate(context, params, updateCallback);
    }

    /**
     * clear update callback
     */
    public void releaseCallback() {
        // Clears both the local reference and the SDK's registered callback, so a finished check
        // no longer holds the listener.
        updateCallback = null;
        UpdateSdkAPI.releaseCallBack();
    }

    public static class AppUpdateCallback implements CheckUpdateCallBack {
        /**
         * Weak so a pending check does not keep the context alive; a cleared reference changes how
         * upgrade info is reported in handleUpgradeInfo.
         */
        public final WeakReference<Context> contextRef;
        public final UpgradeCallback listener;
        /**
         * Set only when a status-7 result carries ApkUpgradeInfo; read later by handleUpdateResult
         * to tell whether the update is compulsory.
         */
        public ApkUpgradeInfo upgradeInfo;

        /**
         * Constructor
         */
        public AppUpdateCallback(Context context, UpgradeCallback listener) {
            contextRef = new WeakReference<>(context);
            this.listener = listener;
        }

        /**
         * The market install and store error callbacks do nothing; onUpdateInfo is the only
         * callback that reaches the listener.
         */
        @Override
        public void onMarketInstallInfo(final Intent intent) {
        }

        @Override
        public void onMarketStoreError(final int responseCode) {
        }

        @Override
        public void onUpdateStoreError(final int responseCode) {
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (null == intent) {
                return;
            }
            // Check whether the update result exists in the returned intent.
            SafeIntent safeIntent = new SafeIntent(intent);
            // -99 is the fallback when an extra is missing: a status of -99 falls to the default
            // branch, a button status of -99 triggers no onResult, and a fail cause of -99 is
            // dropped in handleCheckFailure.
            int status = safeIntent.getIntExtra("status", -99);
            int failCause = safeIntent.getIntExtra("failcause", -99);
            int buttonStatus = safeIntent.getIntExtra("buttonstatus", -99);
            LogManager.Logger.printInfo(TAG, " << update status is:" + status + ",rtnCode = " + failCause
                    + ",buttonStatus:" + buttonStatus);

            // Obtain the status of the strong pop-up window to exit.
            boolean isExit = safeIntent.getBooleanExtra("compulsoryUpdateCancel", false);
            // Runs before the status switch, so an exit or button result reaches the listener
            // first; upgradeInfo here comes from an earlier status-7 result, or is null if none
            // arrived yet.
            handleUpdateResult(upgradeInfo, isExit, buttonStatus);
            // A set exit flag short-circuits the call: the listener gets onStart and the status is
            // not examined.
            if (isExit) {
                LogManager.Logger.printInfo(TAG, " << checkUpdateSDK isExit true");
                listener.onStart();
                return;
            }
            // Status 7 delivers upgrade info, 4 completes, 3 reports no upgrade info with a null,
            // and any other value is handled as a failure.
            switch (status) {
                case 7:
                    LogManager.Logger.printInfo(TAG, " << check update success and has upgrade info");
                    handleUpgradeInfo(safeIntent);
                    return;
                case 4:
                    LogManager.Logger.printInfo(TAG, " << checkUpdateSDK dialogListener false");
                    listener.complete();
                    return;
                case 3:
                    LogManager.Logger.printInfo(TAG, " << check update success and no has upgrade info");
                    listener.onUpgradeInfo(null, false);
                    return;
                default:
                    // In the default branch a button status of 101 also completes the listener
                    // before the failure cause is handled, so both calls can happen.
                    if (buttonStatus == 101) {
                        listener.complete();
                    }
                    handleCheckFailure(failCause);
            }
        }

        /**
         * Maps the exit flag and button status to onResult: exit gives (0, true), 100 gives (0,
         * compulsory), 101 gives (1, compulsory), and other values send nothing. Compulsory means
         * the stored upgradeInfo has isCompulsoryUpdate_ equal to 1; for example a null
         * upgradeInfo with button 101 yields onResult(1, false).
         */
        public final void handleUpdateResult(ApkUpgradeInfo upgradeInfo, boolean isExit, int buttonStatus) {
            boolean isCompulsoryUpdate = null != upgradeInfo && upgradeInfo.getIsCompulsoryUpdate_() == 1;
            if (isExit) {
                listener.onResult(0, true);
            } else if (buttonStatus == 100) {
                listener.onResult(0, isCompulsoryUpdate);
            } else if (buttonStatus == 101) {
                listener.onResult(1, isCompulsoryUpdate);
            }
        }

        /**
         * A missing extra or one that is not an ApkUpgradeInfo is ignored with no listener call.
         * When the weak context has been cleared the info is still stored, but the listener gets
         * onProgress(1) instead of onUpgradeInfo.
         */
        public final void handleUpgradeInfo(Intent safeIntent) {
            final Serializable serializable = safeIntent.getSerializableExtra("updatesdk_update_info");
            if (serializable instanceof ApkUpgradeInfo) {
                Context context = contextRef.get();
                upgradeInfo = (ApkUpgradeInfo) serializable;
                if (null != context) {
                    listener.onUpgradeInfo(upgradeInfo, true);
                } else {
                    listener.onProgress(1);
                }
            }
        }

        /**
         * Failure causes 1, 2, 5, 6 and 8 go to onProgress with the same code; 0 is only logged,
         * and any other code, such as the -99 fallback, is dropped without a log.
         */
        public final void handleCheckFailure(int statusCode) {
            switch (statusCode) {
                case 1:
                case 2:
                case 5:
                case 6:
                case 8:
                    listener.onProgress(statusCode);
                    LogManager.Logger.printInfo(TAG, " << checkUpdateSDK fail : " + statusCode);
                    break;
                case 0:
                    // No operation.
                    LogManager.Logger.printInfo(TAG, " << no-op");
                    break;
                default:
                    break;
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * showUpdateDialog
     *
     * @param context     context
     * @param upgradeInfo upgradeInfo
     * @param isExit      isExit
     */
    public void showUpdateDialog(Context context, ApkUpgradeInfo upgradeInfo, boolean isExit) {
        // Pass-through to the SDK dialog; isExit is handed on unchanged.
        UpdateSdkAPI.showUpdateDialog(context, upgradeInfo, isExit);
    }
}
