/*
 * Stand-in for the app-store update SDK (com.huawei.updatesdk.UpdateSdkAPI, Huawei SDK, not served).
 * No app store runs here and it knows no newer build of any package, so a check answers on the main
 * looper with status 3 (no update) unless the callback was released first. The store's own update
 * dialog is not rebuilt: showing it does nothing.
 */
package com.huawei.updatesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateParams;

public class UpdateSdkAPI {
    /** Status of a check that found no update. */
    public static final int NO_UPGRADE_INFO = 3;

    private static volatile CheckUpdateCallBack pendingCallBack;

    public static void checkAppUpdate(Context context, UpdateParams params, CheckUpdateCallBack callBack) {
        pendingCallBack = callBack;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CheckUpdateCallBack current = pendingCallBack;
                if (current == null) {
                    return;
                }
                pendingCallBack = null;
                current.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
            }
        });
    }

    public static void releaseCallBack() {
        pendingCallBack = null;
    }

    public static void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean existNewInstallPackage) {
        Log.i("UpdateSdkAPI", "no app store to show the update of " + (info == null ? null : info.getName_()));
    }
}
