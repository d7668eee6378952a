/*
 * Implements the upgrade component interface by delegating to the UpgradeManager and
 * ForceUpdateHelper singletons. checkAndUpgrade wraps the caller's callback, registers the wrapper
 * with the manager under key 9, then starts a check with that same value. The wrapper forwards
 * each result and handles it on the main thread, showing either the upgrade dialog or a
 * latest-version toast. It removes key 9 once the flow ends. The other methods are thin
 * pass-throughs for force-update checks, dialogs and callback registration.
 */
package com.jallevio.client.upgrade;

import android.app.Activity;
import android.content.Context;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.upgrade.entity.UpgradeDataInfo;

import unnamed.ForceUpdateHelper;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UpgradeManager;

/**
 * 升级服务的实现
 *
 *
 */
public class ComponentUpgradeIn implements IComponentUpgrade {

    @Override
    public void init(Context context) {
    }

    /**
     * 检查更新
     *
     * @param activity activity
     * @param callBack callBack，对外的回调
     */
    @Override
    public void checkAndUpgrade(final Activity activity, final CommonCallBack callBack) {
        // A dead or closing activity ends the call before anything is registered, so the caller's
        // callback then hears nothing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        CommonCallBack upgradeCallBack = new CommonCallBack() {
            @Override
            public void upgradeInfo(final Object info, final boolean hasNewVersion) {
                //回调给外部，让外部调用
                if (callBack != null) {
                    // Forwarded on the thread that delivered the result, before the main-thread
                    // work is posted.
                    callBack.upgradeInfo(info, hasNewVersion);
                }
                // The dialog and toast need the UI thread, so handling is posted to it.
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handleUpgradeResult(hasNewVersion, activity, info);
                    }
                });
            }

            /**
             * if has new vesion show upgrade dialog
             * @param hasNewVesion has new vesion flag
             * @param activity activity
             * @param info info
             */
            private void handleUpgradeResult(boolean hasNewVesion, Activity activity, Object info) {
                //处理更新完成后业务
                if (hasNewVesion) {
                    //有新版本显示升级弹窗，没有新版本提示已是最新版本
                    showUpdateDialog(activity, info);
                } else {
                    // No dialog is shown on this branch, so key 9 is removed here instead of
                    // through dialogListener.
                    ToastUtils.getInstance().showToast((Context) activity, R.string.versionEqual);
                    unRegisterCallBack(9);
                }
            }

            @Override
            public void onFail(int key, String msg) {
                // Failure forwards the result and releases the callback registered under key 9.
                if (callBack != null) {
                    callBack.onFail(key, msg);
                }
                unRegisterCallBack(9);
            }

            @Override
            public void dialogListener(boolean isShowing) {
                // Only a closed dialog releases the callback; while it shows, key 9 stays
                // registered for later events.
                if (!isShowing) {
                    unRegisterCallBack(9);
                }
            }
        };

        // Registered before the check starts, so a result from checkVersion finds the wrapper
        // under key 9.
        registerCallBack(9, upgradeCallBack);
        checkVersion(activity, 9);
    }

    @Override
    public boolean isForceUpdate(Object object) {
        // True only for an UpgradeDataInfo that the manager marks as forced while
        // getForceUpdatePaths returns null; any other object gives false.
        boolean flag = object instanceof UpgradeDataInfo
                && UpgradeManager.getInstance().isForceUpgrade((UpgradeDataInfo) object)
                && ForceUpdateHelper.getForceUpdatePaths() == null;
        return flag;
    }

    @Override
    public boolean isForceUpdatePostcard(Object object) {
        if (object instanceof VMPostcard) {
            // Any object that is not a VMPostcard, null included, gives false.
            return ForceUpdateHelper.isForceUpdatePostcard((VMPostcard) object);
        }
        return false;
    }

    /**
     * 显示升级弹窗
     *
     * @param activity activity
     * @param info     info
     */
    @Override
    public void showUpdateDialog(Activity activity, Object info) {
        if (info instanceof UpgradeDataInfo) {
            UpgradeManager.getInstance().showUpdateDialog(activity, (UpgradeDataInfo) info);
        }
    }

    /**
     * 显示商城的弹窗，用于router来调用
     *
     * @param activity activity
     */
    @Override
    public void showJallevioUpdateDialog(Activity activity) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // Nothing is shown when the helper has no stored upgrade info.
        UpgradeDataInfo<ApkUpgradeInfo> infoUpgradeDataInfo = ForceUpdateHelper.getUpgradeDataInfo();
        if (infoUpgradeDataInfo == null) {
            return;
        }
        infoUpgradeDataInfo.setRouteUpdate(true);
        // The route flag is set only around showUpgradeDialog and cleared right after it returns,
        // while target is left at 3.
        infoUpgradeDataInfo.setTarget(3);
        UpgradeManager.getInstance().showUpgradeDialog(activity, infoUpgradeDataInfo);
        infoUpgradeDataInfo.setRouteUpdate(false);
    }

    @Override
    public void checkVersion(Context context, int updateTab) {
        UpgradeManager.getInstance().checkUpgrade(context, updateTab);
    }

    @Override
    public void registerCallBack(Integer key, CommonCallBack callBack) {
        UpgradeManager.getInstance().registerCallback(key, callBack);
    }

    @Override
    public void unRegisterCallBack(Integer key) {
        UpgradeManager.getInstance().removeCallback(key);
    }

    @Override
    public void startDownLoad() {
        UpgradeManager.getInstance().dismissDialog();
    }

    @Override
    public void denyDownLoad() {
        UpgradeManager.getInstance().dismissAll();
    }

    @Override
    public boolean isForceUpdatePath(String path) {
        return ForceUpdateHelper.isForceUpdateUrl(path);
    }
}
