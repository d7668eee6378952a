/*
 * Wipes locally stored user data when privacy data is cleared. clearAllInfo first runs
 * clearUserInfo, which resets login-related preference entries, posts a sticky login event,
 * reports a logged-out status and clears cookies. It then deletes the cache directories, cookies
 * and web storage, clears a fixed list of named preference files and finally deletes the
 * shared_prefs directory path. clearUserInfo can also run on its own, leaving the other stores in
 * place.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;

import com.jallevio.client.framework.desknum.DeskNumUtils;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.login.LoginUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.FileUtils;
import com.jallevio.client.framework.web.WebCookieUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于在清除隐私时对该事件进行操作
 */

public class ClearInfoUtils {

    /**
     * 清除所有
     *
     * @param context Context
     */
    public static void clearAllInfo(Context context) {
        // User-level entries go first, so the login event and report are sent before the
        // preference files are wiped.
        clearUserInfo(context);
        // 清除缓存
        new CleanCacheManager(context).clearCache(context);
        WebCookieUtils.clearCookies(context);
        WebCookieUtils.clearWebStorage();
        // Each preference file is cleared by name, including files written by third-party
        // libraries the app uses.
        SharedPerformanceManager.clearPreferences(context, "sharedMessage");
        SharedPerformanceManager.clearPreferences(context, "KeystoreSP");
        SharedPerformanceManager.clearPreferences(context, "AndroidSP");
        SharedPerformanceManager.clearPreferences(context, "AndroidSPS");
        SharedPerformanceManager.clearPreferences(context, "AndroidSPF");
        SharedPerformanceManager.clearPreferences(context, "AndroidSPT");
        SharedPerformanceManager.clearPreferences(context, "AndroidSPSA");
        SharedPerformanceManager.clearPreferences(context, "code_rule_sp");
        // 地图删除参数
        SharedPerformanceManager.clearPreferences(context, "AMap.privacy.data");
        SharedPerformanceManager.clearPreferences(context, "apm.crash_v1com.jallevio.client");
        SharedPerformanceManager.clearPreferences(context, "com.huawei.agconnect.apms.v1_com.jallevio.client");
        SharedPerformanceManager.clearPreferences(context, "hianalytics_global_v2_com.jallevio.client");
        SharedPerformanceManager.clearPreferences(context, "hianalytics_Privacy_MY_com.jallevio.client");
        SharedPerformanceManager.clearPreferences(context, "reportInfo");
        SharedPerformanceManager.clearPreferences(context, "risk");
        SharedPerformanceManager.clearPreferences(context, "shared_prefs_doraemon");
        SharedPerformanceManager.clearPreferences(context,
            "WebViewChromiumPrefs");
        // The shared_prefs path is built from the package name and deleted as a directory after
        // the per-file clears.
        String spFileSharedPrefs = "data" + File.separator + "data" + File.separator
            + context.getPackageName() + File.separator + "shared_prefs";
        FileUtils.deleteDir(spFileSharedPrefs);
    }

    /**
     * 清除用户隐私相关信息
     *
     * @param context Context
     */
    public static void clearUserInfo(Context context) {
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
        sharedPerformanceManager.remove("sp_unread_msg");
        sharedPerformanceManager.remove("firstMessage");
        // 清除购物车编号
        sharedPerformanceManager.putEncryptedString("cartId", "");
        sharedPerformanceManager.putEncryptedString("euid", "");
        LoginUtils.clearUserInfo(sharedPerformanceManager);
        sharedPerformanceManager.clearQueueData();
        sharedPerformanceManager.clearSizeVariants();
        // 退出登录时去掉桌面角标
        DeskNumUtils.setBadgeNumberIfAllowed(context, 0);
        // 清除会员隐私协议签署标志
        sharedPerformanceManager.remove("need_sign_privacy_statement");
        // A sticky post lets subscribers that register later still receive event 104.
        EventBus.getDefault().postSticky(new LoginEventEntity(104));
        HmiLoginReportUtil.reportLoginNotification(HmiLoginReportUtil.AuthStatus.LOGGED_OUT);
        WebCookieUtils.clearCookies(context);
        // 清除apm开关
        sharedPerformanceManager.putBoolean("APM_RECOMEND_SWITCH", false);
        // 清除个性化广告权限
        sharedPerformanceManager.putBoolean("PERSONAL_ADS_SWITCH", false);
        sharedPerformanceManager.putBoolean("hasNotifyUpFlag", false);
        sharedPerformanceManager.remove("aiSearchLight");
    }

}
