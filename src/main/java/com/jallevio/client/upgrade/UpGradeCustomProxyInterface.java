/*
 * Supplies the IComponentUpgradeProxy operations that the upgrade flow calls: it queries version
 * info through JallevioDataManager and caches an UpdateInfo result, starts and stops APK downloads
 * through DownLoadUtils, reports upgrade events to HiAnalyticsControl, checks permissions, and
 * reads and writes encrypted upgrade settings in SharedPerformanceManager. NoStoreUpgradeManager
 * reaches it through JallevioUpgrade.getProxy().
 */
package com.jallevio.client.upgrade;

import android.app.Activity;
import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.network.AsyncCall;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.PermissionUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.upgrade.checkversion.QueryVersionUpdateInfoRequest;
import com.jallevio.client.upgrade.download.DownLoadHandler;
import com.jallevio.client.upgrade.download.DownLoadUtils;
import com.jallevio.client.upgrade.entity.UpdateInfo;
import com.jallevio.client.upgrade.interfaces.DownLoadCallBack;
import com.jallevio.client.upgrade.interfaces.IComponentUpgradeProxy;

/**
 * UpGradeCustomProxyInterface
 *
 */
public class UpGradeCustomProxyInterface implements IComponentUpgradeProxy {

    public static final String TAG = "UpGradeCustomProxyInterface";

    @Override
    public void checkUpdate(Context context, int networkType,
        final JallevioUpgrade.CallBack<UpdateInfo> callBack)
    {
        // Network types 2 and 9 are the only values sent as automatic update requests; every other
        // type is sent as non-automatic.
        boolean isAutoUpdate = networkType == 2
            || networkType == 9;

        JallevioDataManager.startRequest(
            new QueryVersionUpdateInfoRequest(context, networkType, isAutoUpdate),
            new Callback<Object>() {
                @Override
                public void onSuccess(Object object) {
                    // Only an UpdateInfo result is cached in UpgradeUtils; any other object
                    // reaches the caller as a null success, so callers must handle null.
                    if (object instanceof UpdateInfo) {
                        UpdateInfo updateInfo = (UpdateInfo) object;
                        UpgradeUtils.setUpdateInfo(updateInfo);
                        callBack.onSuccess(updateInfo);
                    } else {
                        callBack.onSuccess(null);
                    }
                }

                @Override
                public void onFail(int status, String ex) {
                    LogMaker.Companion.info(TAG, "code=" + status);
                    callBack.onFail(status, ex);
                }
            });
    }


    @Override
    public void cancelDownload() {
        // Does nothing when no download call is stored or it is already cancelled.
        AsyncCall downloadCall = DownLoadUtils.getDownloadCall();
        if (downloadCall != null && !downloadCall.isCanceled()) {
            downloadCall.execute();
        }
    }

    @Override
    public void downloadApk(Activity activity, String url, DownLoadCallBack downLoadCallBack) {
        LogMaker.Companion.info(TAG, "downLoadApk");
        // Any exception while creating the handler or starting the download goes to the callback's
        // onProgress, which NoStoreUpgradeManager treats like a finished download by dismissing
        // its dialogs.
        try {
            DownLoadHandler downLoadHandler =
                new DownLoadHandler(activity, downLoadCallBack);
            DownLoadUtils.downLoadApk(activity, url, 0, downLoadHandler);
        } catch (Exception e) {
            downLoadCallBack.onProgress(57);
            LogMaker.Companion.error(TAG, "error from downLoadApk()");
        }
    }

    @Override
    public void clearCache() {
        // Clearing the cache here means exiting the whole app.
        JallevioFrameworkApplication.getInstance().exitApp();
    }

    @Override
    public String getUpgradeParam(String key, String defaultValue) {
        // Reads go through the encrypted store, so values must have been written with
        // recordUpgradeInfo or another encrypted put.
        SharedPerformanceManager mm =
            SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        return mm.getEncryptString(key, defaultValue);
    }

    @Override
    public void showUpgradeDialog(Context context, boolean isForceUpdate) {
        // The force flag picks between two event ids for the dialog exposure.
        String event = isForceUpdate ? "100000401" : "100000403";
        HiAnalyticsContent content = new HiAnalyticsContent("1", null, null, null);
        HiAnalyticsControl.reportEvent(context, event, content);
    }

    @Override
    public void showProgressDialog(Context context, boolean isForceUpdate, int upgradeState) {
        String event = isForceUpdate ? "100000402" : "100000404";
        // Only state 1 is reported as "y"; 0 and any other value become "n".
        String state = upgradeState == 1 ? "y" : "n";
        HiAnalyticsContent content = new HiAnalyticsContent(state, "1");
        HiAnalyticsControl.reportEvent(context, event, content);
    }

    @Override
    public boolean canInstall(Activity activity, String permission) {
        // Checks the permission and asks for it when missing; a false result stops
        // NoStoreUpgradeManager from starting the download.
        return PermissionUtils.checkAndRequestPermission(activity, permission, 6);
    }

    @Override
    public void recordUpgradeInfo(String key, String value) {
        SharedPerformanceManager mm =
            SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());
        // Stored encrypted, matching the decrypting read in getUpgradeParam.
        mm.putEncryptedString(key, value);
    }
}
