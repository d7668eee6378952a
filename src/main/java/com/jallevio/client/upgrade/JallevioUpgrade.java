/*
 * Singleton that runs app version checks and update dialogs, reporting results to listeners
 * registered per integer target. checkVersion calls checkAtkVersion, which uses the cached
 * UpdateInfo from UpgradeUtils or asks the proxy, and buildUpgradeInfo turns it into an
 * UpgradeDataInfo. On devices with a 64-bit ABI the details then come from UpgradeSDK through
 * checkUpdateSdk; on others they are filled locally by fillUpgradeInfo. sendUpgradeInfo, sendFail
 * and sendDialog deliver results through the shared callBacks map, so a listener must be
 * registered under the same target before results arrive. showUpdateDialog uses canShowDialog and
 * the shared dialogShowing flag so that only one dialog is shown at a time.
 */
package com.jallevio.client.upgrade;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.upgrade.constants.DevType;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;
import com.jallevio.client.upgrade.interfaces.IComponentUpgradeProxy;
import com.jallevio.client.upgrade.interfaces.IUpgradeCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新
 */
public class JallevioUpgrade {

    /**
     * tag
     */
    public static final String TAG = "JallevioUpgrade";

    /**
     * instance
     */
    public static volatile JallevioUpgrade instance;

    /**
     * proxy
     */
    public final IComponentUpgradeProxy proxy = new UpGradeCustomProxyInterface();

    /**
     * 回调集合
     */
    public final Map<Integer, CommonCallBack> callBacks = new HashMap<>();

    /**
     * 弹窗显示标志
     */
    public boolean dialogShowing = false;

    /**
     * 获取实例
     *
     * @return JallevioUpgrade
     */
    public static JallevioUpgrade getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both passed the outer check from each creating an
        // instance.
        if (instance == null) {
            synchronized (JallevioUpgrade.class) {
                if (instance == null) {
                    instance = new JallevioUpgrade();
                }
            }
        }
        return instance;
    }

    /**
     * 发送失败回调
     *
     * @param target int target
     * @param code   int code
     * @param msg    String msg
     */
    public final void sendFail(int target, int code, String msg) {
        // A result for a target with no registered callback is dropped silently; sendDialog and
        // sendUpgradeInfo follow the same rule.
        CommonCallBack commonCallBack = callBacks.get(target);
        if (commonCallBack == null) {
            return;
        }
        commonCallBack.onFail(code, msg);
    }

    /**
     * 发送弹框显示标志
     *
     * @param target int target
     * @param isShow boolean
     */
    public final void sendDialog(int target, boolean isShow) {
        // The flag is stored before the lookup, so dialogShowing follows the last report even when
        // no listener is registered for the target.
        dialogShowing = isShow;
        CommonCallBack commonCallBack = callBacks.get(target);
        if (commonCallBack == null) {
            return;
        }
        LogMaker.Companion.info(TAG, "sendDialogListener isShow: " + isShow);
        commonCallBack.dialogListener(isShow);
    }

    /**
     * 发送更新信息
     *
     * @param target int target
     * @param info   UpgradeDataInfo<ApkUpgradeInfo>
     */
    public final void sendUpgradeInfo(int target, UpgradeDataInfo<ApkUpgradeInfo> info, boolean notifyRequired) {
        CommonCallBack commonCallBack = callBacks.get(target);
        if (commonCallBack == null) {
            return;
        }
        // notifyRequired is false from checkVersion when no update is needed, and in the SDK path
        // it is the SDK's isHasUpdate.
        commonCallBack.upgradeInfo(info, notifyRequired);
    }

    /**
     * show UpdateDialog
     *
     * @param activity Activity
     * @param dataInfo UpgradeDataInfo<ApkUpgradeInfo>
     */
    public void showUpdateDialog(Activity activity, UpgradeDataInfo<ApkUpgradeInfo> dataInfo) {
        // Null data is ignored without a report, unlike the two checks below, which tell the
        // target's listener that no dialog is shown.
        if (dataInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(dataInfo.getDownUrl())) {
            LogMaker.Companion.info(TAG, " << getDownUrl isEmpty");
            sendDialog(dataInfo.getTarget(), false);
            return;
        }
        if (!canShowDialog(dataInfo)) {
            LogMaker.Companion.info(TAG, " << showUpdateDialog not canShow");
            sendDialog(dataInfo.getTarget(), false);
            return;
        }
        LogMaker.Companion.info(TAG, " << showUpdateDialog isATKForce: " + isForceUpdate(dataInfo));
        // Returns without calling sendDialog, so a dialog already on screen keeps its reported
        // state.
        if (dialogShowing || isActivityGone(activity)) {
            LogMaker.Companion.info(TAG, "showUpdateDialog fail nowActivity finish or isShowing: " + dialogShowing);
            return;
        }
        // The flag is set before showing so that a second call is rejected by the check above; it
        // is cleared again by sendDialog(false), setDialogShowing or removeCallBack.
        dialogShowing = true;
        proxy.showUpgradeDialog(activity, isForceUpdate(dataInfo));
        // The SDK dialog needs both a 64-bit ABI and the store package installed. Only this branch
        // records the show time that canShowDialog's interval check reads.
        if (is64BitSupported() && UpgradeUtils.isAppInstalled(activity, "com.huawei.appmarket")) {
            LogMaker.Companion.info(TAG, " << showUpdateSDKDialog");
            recordDialogShowTime(dataInfo);
            UpgradeSDK.getInstance().showUpdateDialog(activity, dataInfo.getUpgradeInfo(), false);
        } else {
            showNoStoreDialog(activity, dataInfo);
        }
    }

    /**
     * 移除回调
     *
     * @param target Integer
     */
    public void removeCallBack(Integer target) {
        // Unregistering also clears the dialog flag, so a later showUpdateDialog is not blocked by
        // a dialog that belonged to the removed listener.
        setDialogShowing(false);
        callBacks.remove(target);
    }

    /**
     * canShowDialog
     *
     * @param updateData UpgradeDataInfo<ApkUpgradeInfo>
     * @return boolean
     */
    public final boolean canShowDialog(UpgradeDataInfo<ApkUpgradeInfo> updateData) {
        // The checks run in order: targets 2 and 9 skip all throttling. Next, notifyType 1 depends
        // only on whether UpgradeUtils holds a force-update path map. Then target 5 is refused
        // when no popup URL was set. Every other case is limited by the interval since the last
        // recorded show.
        if (updateData.getTarget() == 2 || updateData.getTarget() == 9) {
            return true;
        } else if (updateData.getNotifyType() == 1) { // 强制更新
            return UpgradeUtils.getForceUpdatePathMap() == null;
        } else if (updateData.getTarget() == 5 && !updateData.isHomeShow()) { // 首页弹窗且无弹窗地址
            LogMaker.Companion.info(TAG, "HomePage canShow false , appPopupUrl isEmpty");
            return false;
        } else { // 时间间隔
            try {
                // With the default of 48 hours, the limit is 48*60*60*1000 = 172,800,000 ms. A
                // show recorded 40 hours ago (144,000,000 ms) is not past the limit, so the method
                // returns false. The default last time of "0" lets the first show pass, and a
                // value that does not parse falls into the catch block, which suppresses the
                // dialog.
                long interVal = Long.parseLong(proxy.getUpgradeParam("ApkUpgradeTipsIntervalHours", "48"));
                long lastDate = Long.parseLong(proxy.getUpgradeParam("apkUpgradeDialogShowLastTime", "0"));
                long curDate = System.currentTimeMillis();
                return curDate - lastDate > interVal * 60 * 60 * 1000;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * checkATKVersion
     *
     * @param mContext        Context
     * @param requestFlag     int
     * @param upgradeCallBack JallevioUpgrade.CallBack<UpgradeDataInfo<ApkUpgradeInfo>>
     */
    public final void checkAtkVersion(Context mContext, int requestFlag,
                                      CallBack<UpgradeDataInfo<ApkUpgradeInfo>> upgradeCallBack) {
        LogMaker.Companion.info(TAG, " << checkATKVersion start");
        UpdateInfo info = UpgradeUtils.getUpdateInfo();
        // The cached UpdateInfo is reused except for flags 2 and 9, which always go to the proxy.
        // These are the same targets that canShowDialog lets through and that recordDialogShowTime
        // skips.
        if (info != null && (requestFlag != 2 && requestFlag != 9)) {
            LogMaker.Companion.info(TAG, " << The cache exists.");
            buildUpgradeInfo(mContext, requestFlag, upgradeCallBack, info);
        } else {
            proxy.checkUpdate(mContext, requestFlag, new CallBack<UpdateInfo>() {
                @Override
                public void onSuccess(UpdateInfo updateInfo) {
                    // For flag 7, which the log line calls TARGET_SPLASH_ACTIVITY, a success is
                    // discarded and upgradeCallBack is not called at all.
                    if (7 == requestFlag) {
                        LogMaker.Companion.info(TAG, "TARGET_SPLASH_ACTIVITY == requestFlag");
                        return;
                    }
                    // A null result from the proxy is reported as a failure with code 0.
                    if (updateInfo == null) {
                        if (upgradeCallBack != null) {
                            upgradeCallBack.onFail(0, TAG + " << data empty");
                        }
                        return;
                    }
                    LogMaker.Companion.info(TAG, " << checkATKVersion onSuccess");
                    buildUpgradeInfo(mContext, requestFlag, upgradeCallBack, updateInfo);
                }

                @Override
                public void onFail(int errCode, String msg) {
                    if (upgradeCallBack != null) {
                        upgradeCallBack.onFail(errCode, msg);
                    }
                }
            });
        }
    }

    /**
     * buildUpgradeInfo
     *
     * @param mContext        Context
     * @param requestFlag     int
     * @param upgradeCallBack CallBack<UpgradeDataInfo<ApkUpgradeInfo>>
     * @param updateInfo      UpdateInfo
     */
    public final void buildUpgradeInfo(Context mContext, int requestFlag,
                                       CallBack<UpgradeDataInfo<ApkUpgradeInfo>> upgradeCallBack, UpdateInfo updateInfo) {
        UpgradeDataInfo<ApkUpgradeInfo> dataInfo = new UpgradeDataInfo<ApkUpgradeInfo>();
        // The target is set to requestFlag so that later dispatch finds the listener registered
        // under the same integer. homeShow is true only when a popup URL exists, and canShowDialog
        // reads it for target 5.
        dataInfo.setTarget(requestFlag);
        dataInfo.setNotifyType(updateInfo.getNotifyType());
        dataInfo.setHomeShow(!TextUtils.isEmpty(updateInfo.getAppPopupUrl()));
        // 设备支持sdk更新时，跳过更新info设置（在sdk回调中设置）
        if (!is64BitSupported()) {
            // On 64-bit devices the data leaves here without upgrade info or a download URL.
            // checkUpdateSdk's onUpgradeFound fills them in, or checkVersion uses the copy cached
            // in UpgradeUtils instead.
            fillUpgradeInfo(mContext, updateInfo, dataInfo);
        }
        if (upgradeCallBack != null) {
            upgradeCallBack.onSuccess(dataInfo);
        }
    }

    /**
     * reset BuildNoStoreUpgrade
     */
    public void resetNoStoreUpgrade() {
        // Open no-store dialogs are dismissed before showUpdateDialogIfNeeded may show one again.
        NoStoreUpgradeManager.dismissAllDialogs();
        NoStoreUpgradeManager.showUpdateDialogIfNeeded();
    }

    /**
     * 清除状态
     */
    public void reset() {
        // Empties the listener map, releases UpgradeSDK and clears the proxy cache. checkUpdateSdk
        // calls this from onStart.
        clearCallBacks();
        proxy.clearCache();
    }

    /**
     * 是否需要更新弹窗
     *
     * @param upgradeDataInfo UpgradeDataInfo
     * @return boolean
     */
    public final boolean isNotifyRequired(UpgradeDataInfo<ApkUpgradeInfo> upgradeDataInfo) {
        // Only notifyType 1 (forced, as canShowDialog's comment marks it) and 0 count as needing a
        // prompt. Any other value does not, including the 58 that checkUpdateSdk sets when there
        // is no update.
        return upgradeDataInfo.getNotifyType() == 1 || upgradeDataInfo.getNotifyType() == 0;
    }

    /**
     * 非sdk更新场景：赋值
     *
     * @param context     Context
     * @param updateInfo  UpdateInfo
     * @param dataInfoATK UpgradeDataInfo<ApkUpgradeInfo>
     */
    public final void fillUpgradeInfo(Context context, UpdateInfo updateInfo,
                                      UpgradeDataInfo<ApkUpgradeInfo> dataInfoATK) {
        ApkUpgradeInfo upgradeInfo = new ApkUpgradeInfo();
        if (updateInfo == null) {
            return;
        }
        upgradeInfo.setName_(context.getString(R.string.app_name));
        upgradeInfo.setVersion_(updateInfo.getVersionName());
        upgradeInfo.setSize_(0L);
        upgradeInfo.setNewFeatures_(updateInfo.getUpdateDescription());
        // The compulsory flag is 1 only when dataInfoATK already has notifyType 1, which
        // buildUpgradeInfo sets before calling this.
        upgradeInfo.setIsCompulsoryUpdate_(isForceUpdate(dataInfoATK) ? 1 : 0);
        String downUrl = updateInfo.getDownLoadUrl();
        // A non-forced update whose UpdateInfo target is 5 uses the popup URL instead of the
        // download URL. This reads updateInfo's own target, not the request flag stored in
        // dataInfoATK.
        if (!isForceUpdate(dataInfoATK) && updateInfo.getTarget() == 5) {
            downUrl = updateInfo.getAppPopupUrl();
        }
        dataInfoATK.setDownUrl(downUrl);
        dataInfoATK.setUpgradeInfo(upgradeInfo);
        // The filled data is also cached in UpgradeUtils, where checkVersion's 64-bit branch reads
        // it back through getUpgradeDataInfo.
        UpgradeUtils.setUpgradeDataInfo(dataInfoATK);
    }

    /**
     * 清除回调集合
     */
    public void clearCallBacks() {
        this.callBacks.clear();
        UpgradeSDK.getInstance().release();
    }

    /**
     * 记录弹窗时间
     *
     * @param updateData UpgradeDataInfo<ApkUpgradeInfo>
     */
    public void recordDialogShowTime(UpgradeDataInfo<ApkUpgradeInfo> updateData) {
        // Shows for targets 2 and 9 do not advance the last-show time, so they never start the
        // interval window.
        if (updateData.getTarget() != 2 && updateData.getTarget() != 9) {
            proxy.recordUpgradeInfo("apkUpgradeDialogShowLastTime", String.valueOf(System.currentTimeMillis()));
        }
    }

    public static String getTag() {
        return TAG;
    }

    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing = dialogShowing;
    }

    public void showNoStoreDialog(Activity activity, UpgradeDataInfo<ApkUpgradeInfo> dataInfo) {
        // The manager's dialog visibility is passed through sendDialog, which keeps dialogShowing
        // in step with the no-store dialog.
        NoStoreUpgradeManager.startUpgrade(activity, dataInfo, new CommonCallBack() {
            @Override
            public void dialogListener(boolean isShow) {
                sendDialog(dataInfo.getTarget(), isShow);
            }
        });
    }

    public void dismissNoStoreDialog() {
        // Calls NoStoreUpgradeManager.startDownload and leaves dialogShowing unchanged.
        NoStoreUpgradeManager.startDownload();
    }

    public final boolean is64BitSupported() {
        // A device with any 64-bit ABI takes the SDK path throughout this class; devices with none
        // use local filling and the no-store dialog.
        return Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    public final void checkUpdateSdk(final Context context, final UpgradeDataInfo<ApkUpgradeInfo> dataInfo) {
        UpgradeSDK.getInstance().checkUpdate(context, new IUpgradeCallBack() {
            @Override
            public void onStart() {
                reset();
            }

            @Override
            public void complete() {
                sendDialog(dataInfo.getTarget(), false);
            }

            @Override
            public void onUpgradeFound(ApkUpgradeInfo apkUpgradeInfo, boolean isHasUpdate) {
                LogMaker.Companion.info(TAG, " << checkUpdateSDK isHasUpdate: " + isHasUpdate);
                if (!isHasUpdate) {
                    // With no update, notifyType becomes 58, so isNotifyRequired and isForceUpdate
                    // both return false for this data.
                    dataInfo.setNotifyType(58);
                } else {
                    // The SDK's compulsory flag is compared with the notifyType set by
                    // buildUpgradeInfo. For example, if the SDK gives 0 and notifyType is 1,
                    // devType switches to the other DevType value and compulsory becomes 1, so the
                    // notifyType wins. When the two match, the first devType set is kept.
                    int oldATKNotifyType = apkUpgradeInfo.getIsCompulsoryUpdate_();
                    int atkNotifyType = dataInfo.getNotifyType();
                    apkUpgradeInfo.setDevType_(DevType.HUAWEI.getValue());
                    if (oldATKNotifyType != atkNotifyType) {
                        apkUpgradeInfo.setDevType_(DevType.NOT_HUAWEI.getValue());
                        apkUpgradeInfo.setIsCompulsoryUpdate_(atkNotifyType);
                    }
                    dataInfo.setUpgradeInfo(apkUpgradeInfo);
                    dataInfo.setDownUrl(apkUpgradeInfo.getDownurl_());
                }
                // The data is cached before dispatch, so a later checkVersion on a 64-bit device
                // takes the cached branch instead of querying the SDK again.
                UpgradeUtils.setUpgradeDataInfo(dataInfo);
                sendUpgradeInfo(dataInfo.getTarget(), dataInfo, isHasUpdate);
            }

            @Override
            public void onUpgradeProgress(int progress) {
                LogMaker.Companion.info(TAG, " << checkUpdateSDK fail : " + progress);
                // The progress value is passed on as the error code to the target's onFail.
                sendFail(dataInfo.getTarget(), progress, "UpdateSDK fail");
            }

            @Override
            public void onFailed(int failResult, boolean isSilent) {
                // The progress dialog gets the application context rather than an activity.
                proxy.showProgressDialog(BaseApplication.getApplication(), isSilent, failResult);
            }
        });
    }

    /**
     * check UpGrade version
     *
     * @param mContext    Context
     * @param requestFlag int
     */
    public void checkVersion(final Context mContext, final int requestFlag) {
        checkAtkVersion(mContext, requestFlag, new CallBack<UpgradeDataInfo<ApkUpgradeInfo>>() {
            @Override
            public void onSuccess(UpgradeDataInfo<ApkUpgradeInfo> updateData) {
                // Data that needs no prompt is sent with false. Otherwise a device without a
                // 64-bit ABI sends the locally filled data, and a 64-bit device uses the cached
                // SDK data or starts an SDK check.
                if (isNotifyRequired(updateData)) {
                    LogMaker.Companion.info(TAG, " << checkATKVersion hasATKUpdate");
                    if (!is64BitSupported()) {
                        sendUpgradeInfo(updateData.getTarget(), updateData, isNotifyRequired(updateData));
                    } else {
                        UpgradeDataInfo<ApkUpgradeInfo> netDataInfo = UpgradeUtils.getUpgradeDataInfo();
                        if (netDataInfo == null) {
                            checkUpdateSdk(mContext, updateData);
                        } else {
                            // Cached data may have been built for an earlier request, so its
                            // target is rebound to this requestFlag before dispatch.
                            netDataInfo.setTarget(requestFlag);
                            sendUpgradeInfo(netDataInfo.getTarget(), netDataInfo, isNotifyRequired(netDataInfo));
                        }
                    }
                } else {
                    LogMaker.Companion.info(TAG, " << checkATKVersion not hasATKUpdate");
                    sendUpgradeInfo(requestFlag, updateData, false);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                LogMaker.Companion.info(TAG, " << checkATKVersion fail : " + errCode);
                // Proxy failures and empty results both end up at the listener registered for
                // requestFlag.
                sendFail(requestFlag, errCode, msg);
            }
        });
    }

    public IComponentUpgradeProxy getProxy() {
        return proxy;
    }

    public boolean isForceUpdate(UpgradeDataInfo<ApkUpgradeInfo> dataInfoATK) {
        // Returns false for null input; only notifyType 1 counts as forced.
        return dataInfoATK != null && dataInfoATK.getNotifyType() == 1;
    }

    public final boolean isActivityGone(Activity activity) {
        // Expects a non-null activity; destroyed or finishing activities are treated as gone.
        return activity.isDestroyed() || activity.isFinishing();
    }

    public void registerCallBack(Integer flag, CommonCallBack commonCallBack) {
        // A null callback is ignored. Registering again under the same flag replaces the earlier
        // callback, because the map holds one entry per key.
        if (commonCallBack == null) {
            return;
        }
        this.callBacks.put(flag, commonCallBack);
    }

    /**
     * 版本升级回调处理类
     */
    public interface CallBack<T> {
        /**
         * 检查更新成功
         *
         * @param data 当前apk更新信息
         */
        void onSuccess(T data);

        /**
         * 检查更新异常
         *
         * @param errCode 错误码
         * @param msg     错误消息
         */
        void onFail(int errCode, String msg);
    }
}
