/*
 * Builds one splash-start analytics record and sends it through HiAnalyticsControl under event id
 * "100000001". Both methods fill the same ContentBean fields in the same order and differ only in
 * start type and pull-up type. The first method uses the fixed values 0 and 3. The second reads
 * the launch state from BaseUtils and the pull-up type from PullUpUtils. In both, reportType is
 * sent as its decimal string in the position field, so 5 becomes "5".
 */
package com.jallevio.client.splash.utils;

import android.content.Context;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.PullUpUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;
import com.jallevio.client.monitor.HiAnalyticsControl;

/**
 * 启动开屏页相关event事件上报,统一管理
 *
 */
public class SplashHiAnalyticsEvents {

    /**
     * 启动开屏页事件上报
     *
     * @param context
     * @param businessType 启动来源
     * @param reportType 上报位置
     */
    public static void reportSplashEvent(Context context, String businessType, int reportType) {
        HiAnalyticsContent.ContentBean contentBean = new HiAnalyticsContent.ContentBean();
        // Start type and pull-up type are constants here, whatever the process state is; use
        // reportSplashEventWithNetwork when the current values are wanted.
        contentBean.setStartType(0)
                .setPullUpType(3)
                .setPullUpApp(PullUpUtils.getPullUpUrl())
                .setTitle(PullUpUtils.getNotificationBarTitle())
                .setSource(businessType)
                .setPosition(String.valueOf(reportType));
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100000001",
                new HiAnalyticsContent(contentBean));
    }

    /**
     * 启动开屏页事件上报，进程状态与拉活类型取当前值
     *
     * @param context
     * @param businessType 启动来源
     * @param reportType 上报位置
     */
    public static void reportSplashEventWithNetwork(Context context, String businessType, int reportType) {
        // 获取当前进程状态
        int pullUpState = BaseUtils.getAppLaunchState(context);
        HiAnalyticsContent.ContentBean contentBean = new HiAnalyticsContent.ContentBean();
        // Only these two fields differ from reportSplashEvent; pull-up URL, title, source and
        // position are filled the same way.
        contentBean.setStartType(pullUpState)
                .setPullUpType(PullUpUtils.getPullUpType())
                .setPullUpApp(PullUpUtils.getPullUpUrl())
                .setTitle(PullUpUtils.getNotificationBarTitle())
                .setSource(businessType)
                .setPosition(String.valueOf(reportType));
        HiAnalyticsControl.reportHiAnalyticsValue(context, "100000001",
                new HiAnalyticsContent(contentBean));
    }

}
