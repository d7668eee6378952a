/*
 * Sets the app icon badge count by calling the launcher's badge content provider with the package,
 * the launcher activity class and the number. setBadgeNumberIfAllowed skips this while the app is
 * in the foreground with isSkipSplash set, and both methods catch and only log any exception.
 */
package com.jallevio.client.framework.desknum;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * 桌面角标工具
 */
public class DeskNumUtils {
    private static final String TAG = "DeskNumUtils";

    /**
     * setBadgeNumber
     * @param mContext
     * @param num
     */
    public static void setBadgeNumber(Context mContext, int num) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", mContext.getPackageName());
            extra.putString("class", "com.jallevio.client.splash.fragment.SplashActivity");// 默认用户第一个进入的Activiy为启动的Activiy
            extra.putInt("badgenumber", num);
            Uri uri = Uri.parse("content://com.huawei.android.launcher.settings/badge/");
            // The provider call is made only when BaseUtils accepts the provider behind this URI;
            // otherwise the badge stays unchanged, but the log line below still runs.
            if (BaseUtils.isTrustedProvider(mContext, uri)){
                mContext.getContentResolver().call(uri, "change_badge", null, extra);
            }
            // Logs the stored unread count, read with num as its default, next to num itself.
            LogMaker.Companion.info(TAG, SharedPerformanceManager.getInstance(mContext).getEncryptInt(
                    "sp_unread_msg", num) + "set num" + num);
        } catch (Exception e) {
            // Any exception, including one from the provider call, is swallowed here, so callers
            // never see a failure.
            LogMaker.Companion.info(TAG, "com.jallevio.client.desknum.DeskNumUtils.dealDestNum");
        }
    }

    /**
     * 桌面角标控制开关
     * @param mContext
     * @param num
     */
    public static void setBadgeNumberIfAllowed(Context mContext, int num) {
        try {
            // Skips only while the app is in the foreground and isSkipSplash() holds (as BadgeUtils).
            if (!JallevioFrameworkApplication.getInstance().isPackageBackground() && JallevioFrameworkApplication.getInstance().isSkipSplash()) {
                return;
            }
            setBadgeNumber(mContext, num);
        } catch (Exception e) {
            LogMaker.Companion.info(TAG, "com.jallevio.client.desknum.DeskNumUtils.showIcon");
        }
    }

}
