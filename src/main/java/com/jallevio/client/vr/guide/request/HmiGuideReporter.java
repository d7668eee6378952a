/*
 * Builds VR-guide HMI reports and hands each one to BaseHttpManager.startThread. The VR type comes
 * from the calling context: a GuideWeShapeActivity gives the weShape constant parsed as 2, and any
 * other context gives -1. Event reports go out only when the caller passes true for HMI
 * registration, while page-start reports are always dispatched.
 */
package com.jallevio.client.vr.guide.request;

import android.content.Context;

import com.huawei.jallevio.data.runnable.HmiApiReportRunnable;
import com.huawei.jallevio.data.runnable.HmiEventReportRunnable;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.monitor.HmiReportInfo;
import com.jallevio.client.vr.guide.activity.GuideWeShapeActivity;
import com.jallevio.client.vr.guide.common.ConstantKey;

public class HmiGuideReporter {
    /**
     * 开始漫游
     */
    public static final String KEY_EVENT_START_ROAMING = "startRoaming";
    /**
     * 结束漫游
     */
    public static final String KEY_EVENT_END_ROAMING = "endRoaming";

    /**
     * Fills in only the VR type; callers add the API name and payload.
     */
    private static HmiReportInfo getHmiReportInfo(Context context) {
        HmiReportInfo hmiReportInfo = new HmiReportInfo();
        int vrType = getVrType(context);
        hmiReportInfo.setVrType(vrType);
        return hmiReportInfo;
    }

    /**
     * 获取VR 类型
     */
    public static int getVrType(Context context) {
        // The instanceof check also matches subclasses of GuideWeShapeActivity, and a null context
        // falls through to -1.
        if (context instanceof GuideWeShapeActivity) {
            return Integer.parseInt(ConstantKey.VR_TYPE_WE_SHAPE);
        } else {
            return -1;
        }
    }

    /**
     * 事件上报
     * @param context 上下文对象
     * @param mIsHmiRegister 是否注册成功
     * @param eventKey 事件名称
     */
    public static void reportEvent(Context context, boolean mIsHmiRegister, String eventKey) {
        // When registration failed, the event is dropped silently with no queueing or retry.
        if (mIsHmiRegister) {
            HmiEventReportRunnable hmiEventReportRunnable = new HmiEventReportRunnable(context, eventKey);
            hmiEventReportRunnable.setVrType(getVrType(context));
            BaseHttpManager.startThread(hmiEventReportRunnable);
        }
    }

    public static void reportPageStartLoad(Context context, String vrUrl) {
        HmiReportInfo hmiReportInfo = getHmiReportInfo(context);
        hmiReportInfo.setApiName("hmi/vr/kuleiman/onPageStartLoad");
        HmiReportInfo.ApiDTO.ParamsDTO.VrGuidingDTO vrGuiding = new HmiReportInfo.ApiDTO.ParamsDTO.VrGuidingDTO();
        vrGuiding.setVrBrowseUrl(vrUrl);
        // The guiding payload carries the URL being loaded.
        hmiReportInfo.setVrGuiding(vrGuiding);
        HmiApiReportRunnable hmiApiReportRunnable = new HmiApiReportRunnable(context, hmiReportInfo);
        BaseHttpManager.startThread(hmiApiReportRunnable);
    }

}
