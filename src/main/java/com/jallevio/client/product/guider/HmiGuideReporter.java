/*
 * Builds and sends HMI VR-guide reports for a screen. getVrType gives 2 when the context is a
 * GuideWeShapeActivity and -1 otherwise, and each report built here carries that value.
 * reportVrEvent sends an event report only when its flag is set. reportVrPageLoad sends an API
 * report named for the page-start load, with the browsed URL attached. Both hand their runnable to
 * BaseHttpManager.startThread.
 */
package com.jallevio.client.product.guider;

import android.content.Context;

import com.huawei.jallevio.data.runnable.HmiApiReportRunnable;
import com.huawei.jallevio.data.runnable.HmiEventReportRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.monitor.HmiReportInfo;

/**
 * 产品-Hmi工具类
 */
public class HmiGuideReporter {

    /**
     * 获取组合HmiReportInfo对象
     *
     * @param context
     * @return HmiReportInfo
     */
    public static HmiReportInfo buildVrReportInfo(Context context) {
        HmiReportInfo reportInfo = new HmiReportInfo();
        reportInfo.setVrType(getVrType(context));
        return reportInfo;
    }

    /**
     * 获取VR导览类型
     *
     * @param context
     * @return int
     */
    public static int getVrType(Context context) {
        // 仅 GuideWeShapeActivity 返回VR导览类型
        if (context instanceof GuideWeShapeActivity) {
            return Integer.parseInt("2");
        } else {
            // Any other context gets -1, including null, which fails the instanceof test.
            return -1;
        }
    }

    /**
     * HMI VR 导览 上报事件
     *
     * @param context
     * @param isGoNetErr
     * @param httpUrl
     */
    public static void reportVrEvent(Context context, boolean isGoNetErr, String httpUrl) {
        // When the flag is false the call does nothing, and no report is built.
        if (isGoNetErr) {
            HmiEventReportRunnable visitReportTask = new HmiEventReportRunnable(context, httpUrl);
            visitReportTask.setVrType(getVrType(context));
            BaseHttpManager.startThread(visitReportTask);
        }
    }

    /**
     * HMI VR 导览 页面加载开始
     *
     * @param context
     * @param vrBrowseUrl
     */
    public static void reportVrPageLoad(Context context, String vrBrowseUrl) {
        HmiReportInfo reportInfo = buildVrReportInfo(context);
        reportInfo.setApiName("hmi/vr/kuleiman/onPageStartLoad");
        // The browsed URL travels in a nested VR-guiding object, not on the report itself.
        HmiReportInfo.ApiDTO.ParamsDTO.VrGuidingDTO vrGuidingDTO = new HmiReportInfo.ApiDTO.ParamsDTO.VrGuidingDTO();
        vrGuidingDTO.setVrBrowseUrl(vrBrowseUrl);
        reportInfo.setVrGuiding(vrGuidingDTO);
        BaseHttpManager.startThread(new HmiApiReportRunnable(context, reportInfo));
    }
}
