/*
 * Coordinates app upgrade checks and the upgrade dialog, and reports results to callbacks
 * registered per integer target. checkUpgrade asks checkATKVersion for cached or fetched update
 * data; on 64-bit devices it may then run checkUpdateSdk, and results and failures reach callbacks
 * through the notify methods. showUpdateDialog gates display on the download URL, the canShow
 * rules and the shared showing flag. It then opens either the update SDK dialog or
 * NoStoreUpgradeManager's dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.upgrade.NoStoreUpgradeManager;
import com.jallevio.client.upgrade.R;
import com.jallevio.client.upgrade.constants.DevType;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;

import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {
    /**
     * Supplies stored settings, network checks, dialog display and cache clearing to the methods
     * below.
     */
    public final UpgradeCallback2 repository = new UpgradeManagerImpl();
    /**
     * Holds at most one callback per target; registering again for the same target replaces the
     * earlier callback.
     */
    public final Map<Integer, CommonCallBack> callbacks = new HashMap<>();
    public static final String TAG = "qf4";
    public static volatile UpgradeManager instance;
    /**
     * True while a dialog counts as shown. showUpdateDialog refuses to open another while it is
     * set; notifyDialogListener and removeCallback change it.
     */
    public boolean showing = false;

    public static UpgradeManager getInstance() {
        // Double-checked locking: because instance is volatile, a thread that sees it non-null
        // also sees a fully constructed object.
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    public final void notifyFail(int target, int code, String message) {
        CommonCallBack callback = callbacks.get(target);
        if (callback == null) {
            return;
        }
        callback.onFail(code, message);
    }

    public final void notifyDialogListener(int target, boolean isShow) {
        // The flag is updated even when no callback is registered for target.
        showing = isShow;
        CommonCallBack callback = callbacks.get(target);
        if (callback == null) {
            return;
        }
        LogManager.getLog().logInfo(TAG, "sendDialogListener isShow: " + isShow);
        callback.dialogListener(isShow);
    }

    public final void notifyUpgradeInfo(int target, UpgradeDataInfo<ApkUpgradeInfo> upgradeInfo, boolean isUpgrade) {
        CommonCallBack callback = callbacks.get(target);
        if (callback == null) {
            return;
        }
        callback.upgradeInfo(upgradeInfo, isUpgrade);
    }

    public void showUpdateDialog(Activity activity, UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        if (upgradeDataInfo == null) {
            return;
        }
        // A missing download URL and a refusal from canShow both report the dialog as not shown;
        // the busy or finished-activity case below returns without notifying.
        if (TextUtils.isEmpty(upgradeDataInfo.getDownUrl())) {
            LogManager.getLog().logInfo(TAG, " << getDownUrl isEmpty");
            notifyDialogListener(upgradeDataInfo.getTarget(), false);
            return;
        }
        if (!canShow(upgradeDataInfo)) {
            LogManager.getLog().logInfo(TAG, " << showUpdateDialog not canShow");
            notifyDialogListener(upgradeDataInfo.getTarget(), false);
            return;
        }
        LogManager.getLog().logInfo(TAG, " << showUpdateDialog isATKForce: " + isForceUpgrade(upgradeDataInfo));
        if (showing || isActivityGone(activity)) {
            LogManager.getLog().logInfo(TAG, "showUpdateDialog fail nowActivity finish or isShowing: " + showing);
            return;
        }
        // Set before the dialog opens, so a second call made in the meantime is rejected by the
        // check above.
        showing = true;
        repository.setUpgradeDialogShown(activity, isForceUpgrade(upgradeDataInfo));
        // Only the update-SDK path records the show time here; the fallback path leaves the
        // interval timestamp unchanged.
        if (supports64Bit() && ForceUpdateHelper.isPackageInstalled(activity, "com.huawei.appmarket")) {
            LogManager.getLog().logInfo(TAG, " << showUpdateSDKDialog");
            recordShowTime(upgradeDataInfo);
            AppUpdateChecker.getInstance().showUpdateDialog(activity, upgradeDataInfo.getUpgradeInfo(), false);
        } else {
            showUpgradeDialog(activity, upgradeDataInfo);
        }
    }

    public final boolean isActivityGone(Activity activity) {
        return activity.isDestroyed() || activity.isFinishing();
    }

    public void registerCallback(Integer target, CommonCallBack callback) {
        // A null callback is ignored and does not remove an existing callback for target.
        if (callback == null) {
            return;
        }
        callbacks.put(target, callback);
    }

    public void removeCallback(Integer target) {
        // Also clears showing, so a later showUpdateDialog is not blocked by a flag set for the
        // removed caller.
        setShowing(false);
        callbacks.remove(target);
    }

    public final boolean canShow(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        // Targets 2 and 9 bypass every rule below, including the time interval; recordShowTime
        // also skips them.
        if (upgradeDataInfo.getTarget() == 2 || upgradeDataInfo.getTarget() == 9) {
            return true;
        }

        // A forced update (notify type 1) shows only when ForceUpdateHelper has no force-update
        // paths, whatever the interval.
        if (upgradeDataInfo.getNotifyType() == 1) {
            return ForceUpdateHelper.getForceUpdatePaths() == null;
        }

        if (upgradeDataInfo.getTarget() == 5 && !upgradeDataInfo.isHomeShow()) {
            LogManager.getLog().logInfo(TAG, "HomePage canShow false , appPopupUrl isEmpty");
            return false;
        }

        // Shows once the stored interval in hours has passed since the last recorded show; the
        // defaults are 48 hours and time 0. Example: 48 gives 48*60*60*1000 = 172,800,000 ms, and
        // with no recorded show, now minus 0 exceeds that. A stored value that is not a number
        // makes this return false.
        try {
            long interval = Long.parseLong(repository.getUpgradeText("ApkUpgradeTipsIntervalHours", "48"));
            long shownTime = Long.parseLong(repository.getUpgradeText("apkUpgradeDialogShowLastTime", "0"));
            long now = System.currentTimeMillis();
            long sub = now - shownTime;
            return sub > interval * 60 * 60 * 1000;
        } catch (Exception e) {
            return false;
        }
    }

    public final void checkATKVersion(Context activity, int target, UpgradeCallback<UpgradeDataInfo<ApkUpgradeInfo>> callback) {
        LogManager.getLog().logInfo(TAG, " << checkATKVersion start");
        UpdateInfo cached = ForceUpdateHelper.getUpdateInfo();
        // Targets 2 and 9 always go to the repository and skip cached data.
        if (cached != null && target != 2 && target != 9) {
            LogManager.getLog().logInfo(TAG, " << The cache exists.");
            useCachedInfo(activity, target, callback, cached);
            return;
        }
        repository.checkUpgrade(activity, target, new UpgradeCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                // For target 7 a success is only logged; the callback gets neither onSuccess nor
                // onFail.
                if (7 == target) {
                    LogManager.getLog().logInfo(getTag(), "TARGET_SPLASH_ACTIVITY == requestFlag");
                } else {
                    if (updateInfo == null) {
                        if (callback != null) {
                            callback.onFail(0, getTag() + " << data empty");
                        }
                        return;
                    }
                    LogManager.getLog().logInfo(getTag(), " << checkATKVersion onSuccess");
                    useCachedInfo(activity, target, callback, updateInfo);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Serves both cached data and fresh results. Only devices without a 64-bit ABI get the
     * ApkUpgradeInfo and download URL filled here; on 64-bit devices these come later from
     * checkUpdateSdk.
     */
    public final void useCachedInfo(Context activity, int target, UpgradeCallback<UpgradeDataInfo<ApkUpgradeInfo>> callback, UpdateInfo cached) {
        UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo = new UpgradeDataInfo<>();
        upgradeDataInfo.setTarget(target);
        upgradeDataInfo.setNotifyType(cached.getNotifyType());
        // homeShow is true exactly when the update data has a non-empty pop-up URL; canShow checks
        // it for target 5.
        upgradeDataInfo.setHomeShow(!TextUtils.isEmpty(cached.getAppPopupUrl()));
        if (!supports64Bit()) {
            fillUpgradeInfo(activity, cached, upgradeDataInfo);
        }
        if (callback != null) {
            callback.onSuccess(upgradeDataInfo);
        }
    }

    public void dismissAll() {
        NoStoreUpgradeManager.dismissUpgradeDialog();
        NoStoreUpgradeManager.dismissProgressDialog();
    }

    public void resetAll() {
        clearCallbacks();
        repository.clearUpgradeCache();
    }

    /**
     * Notify types 0 and 1 count as an available update; 58, which checkUpdateSdk sets when the
     * SDK finds none, does not.
     */
    public final boolean isNotifyRequired(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        return upgradeDataInfo.getNotifyType() == 1 || upgradeDataInfo.getNotifyType() == 0;
    }

    public final void fillUpgradeInfo(Context activity, UpdateInfo updateInfo, UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        ApkUpgradeInfo apkUpgradeInfo = new ApkUpgradeInfo();
        if (updateInfo == null) {
            return;
        }
        apkUpgradeInfo.setName_(activity.getString(R.string.app_name));
        apkUpgradeInfo.setVersion_(updateInfo.getVersionName());
        apkUpgradeInfo.setSize_(0L);
        apkUpgradeInfo.setNewFeatures_(updateInfo.getUpdateDescription());
        int isCompulsoryUpdate = isForceUpgrade(upgradeDataInfo) ? 1 : 0;
        apkUpgradeInfo.setIsCompulsoryUpdate_(isCompulsoryUpdate);
        String downloadUrl = updateInfo.getDownLoadUrl();
        // Forced updates, and any update whose own target is not 5, use the download URL; only a
        // non-forced target-5 update uses the pop-up URL. Example: notify type 0 with target 5
        // gives getAppPopupUrl(). The target read here is updateInfo's, not upgradeDataInfo's.
        String url = isForceUpgrade(upgradeDataInfo) || updateInfo.getTarget() != 5 ? downloadUrl : updateInfo.getAppPopupUrl();
        upgradeDataInfo.setDownUrl(url);
        upgradeDataInfo.setUpgradeInfo(apkUpgradeInfo);
        // Stores the result in ForceUpdateHelper, which checkUpgrade reads back before it decides
        // to run checkUpdateSdk.
        ForceUpdateHelper.setUpgradeDataInfo(upgradeDataInfo);
    }

    public final boolean supports64Bit() {
        // True on any device that reports at least one 64-bit ABI.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public boolean isForceUpgrade(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        if (upgradeDataInfo == null) {
            return false;
        }
        return upgradeDataInfo.getNotifyType() == 1;
    }

    public void clearCallbacks() {
        callbacks.clear();
        AppUpdateChecker.getInstance().releaseCallback();
    }

    public void recordShowTime(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        // Dialogs for targets 2 and 9 leave the last-shown time unchanged, so they never delay
        // interval-based dialogs for other targets.
        if (upgradeDataInfo.getTarget() != 2 && upgradeDataInfo.getTarget() != 9) {
            repository.saveUpgradeInfo("apkUpgradeDialogShowLastTime", String.valueOf(System.currentTimeMillis()));
        }
    }

    public static String getTag() {
        return TAG;
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void showUpgradeDialog(Activity activity, UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        NoStoreUpgradeManager.startUpgrade(activity, upgradeDataInfo, new CommonCallBack() {
            @Override
            public void dialogListener(boolean isShow) {
                notifyDialogListener(upgradeDataInfo.getTarget(), isShow);
            }
        });
    }

    public void dismissDialog() {
        NoStoreUpgradeManager.dismissAllDialogs();
    }

    public final void checkUpdateSdk(Context context, UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        AppUpdateChecker.getInstance().checkUpdate(context, new unnamed.UpgradeCallback() {
            @Override
            public void onStart() {
                // When the SDK check starts, every registered callback and the repository's
                // upgrade cache are cleared.
                resetAll();
            }

            @Override
            public void complete() {
                notifyDialogListener(upgradeDataInfo.getTarget(), false);
            }

            @Override
            public void onProgress(int errorCode) {
                // Here onProgress carries an error code, and the target's callback receives it as
                // a failure.
                LogManager.getLog().logInfo(getTag(), " << checkUpdateSDK fail : " + errorCode);
                notifyFail(upgradeDataInfo.getTarget(), errorCode, "UpdateSDK fail");
            }

            @Override
            public void onUpgradeInfo(ApkUpgradeInfo apkUpgradeInfo, boolean isUpgrade) {
                LogManager.getLog().logInfo(getTag(), " << checkUpdateSDK isHasUpdate: " + isUpgrade);
                // With no update, notify type 58 marks the data so that isNotifyRequired is false.
                // With an update, the dev type stays HUAWEI only when the SDK's compulsory flag
                // equals the notify type; otherwise it becomes NOT_HUAWEI and the flag is
                // overwritten. Example: SDK flag 0 with notify type 1 gives NOT_HUAWEI and flag 1.
                if (!isUpgrade) {
                    upgradeDataInfo.setNotifyType(58);
                } else {
                    int isCompulsoryUpdate = apkUpgradeInfo.getIsCompulsoryUpdate_();
                    int notifyType = upgradeDataInfo.getNotifyType();
                    apkUpgradeInfo.setDevType_(DevType.HUAWEI.getValue());
                    if (isCompulsoryUpdate != notifyType) {
                        apkUpgradeInfo.setDevType_(DevType.NOT_HUAWEI.getValue());
                        apkUpgradeInfo.setIsCompulsoryUpdate_(notifyType);
                    }
                    upgradeDataInfo.setUpgradeInfo(apkUpgradeInfo);
                    upgradeDataInfo.setDownUrl(apkUpgradeInfo.getDownurl_());
                }
                ForceUpdateHelper.setUpgradeDataInfo(upgradeDataInfo);
                notifyUpgradeInfo(upgradeDataInfo.getTarget(), upgradeDataInfo, isUpgrade);
            }

            @Override
            public void onResult(int target, boolean isUpgrade) {
                // Shows the dialog through the repository, using the application context rather
                // than an activity.
                getRepository().showUpgradeDialog(AppGlobals.getApplication(), isUpgrade, target);
            }
        });
    }

    public void checkUpgrade(Context activity, int target) {
        checkATKVersion(activity, target, new UpgradeCallback<UpgradeDataInfo<ApkUpgradeInfo>>() {
            @Override
            public void onSuccess(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
                // Without a 64-bit ABI, the data from checkATKVersion is already filled and is
                // sent directly. On 64-bit devices, data stored in ForceUpdateHelper is reused
                // with the current target, and checkUpdateSdk runs only when none is stored.
                if (isNotifyRequired(upgradeDataInfo)) {
                    LogManager.getLog().logInfo(getTag(), " << checkATKVersion hasATKUpdate");
                    if (!supports64Bit()) {
                        notifyUpgradeInfo(upgradeDataInfo.getTarget(), upgradeDataInfo, isNotifyRequired(upgradeDataInfo));
                    } else {
                        UpgradeDataInfo<ApkUpgradeInfo> updateDataInfo = ForceUpdateHelper.getUpgradeDataInfo();
                        if (updateDataInfo == null) {
                            checkUpdateSdk(activity, upgradeDataInfo);
                        } else {
                            updateDataInfo.setTarget(target);
                            notifyUpgradeInfo(updateDataInfo.getTarget(), updateDataInfo, isNotifyRequired(updateDataInfo));
                        }
                    }
                } else {
                    LogManager.getLog().logInfo(getTag(), " << checkATKVersion not hasATKUpdate");
                    notifyUpgradeInfo(target, upgradeDataInfo, false);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                LogManager.getLog().logInfo(getTag(), " << checkATKVersion fail : " + errorCode);
                notifyFail(target, errorCode, errorMsg);
            }
        });
    }

    public UpgradeCallback2 getRepository() {
        return repository;
    }

    public interface UpgradeCallback<T> {
        void onSuccess(T data);

        void onFail(int errorCode, String errorMsg);
    }
}
