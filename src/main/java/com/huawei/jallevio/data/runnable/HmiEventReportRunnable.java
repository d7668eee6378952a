/*
 * Sends a "customer.vr" event record to the hmi/log path on the host from EnvConstants.getHmiHost.
 * Callers set the public fields (customer, store, meeting, product ids, duration, activity code,
 * vrType) after construction and before getData runs. getData copies them into an HmiReportInfo,
 * adds extras that depend on the tag, and then serialises it in buildHttpRequest. The response is
 * not read.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.runnable.BaseRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.monitor.HmiReportInfo;

public class HmiEventReportRunnable extends BaseRunnable {
    /**
     * Null unless a caller supplies one; getData creates it otherwise.
     */
    public HmiReportInfo reportInfo;
    public HmiReportInfo.MeetingDTO meeting;
    public HmiReportInfo.CustomerDTO customer;
    public HmiReportInfo.StoreDTO store;
    public String prdId;
    public String sbomCode;
    public long duration;
    public String activityCode;
    public String tag;
    /**
     * -1 marks vrType as unset, and in that case it is left off the report.
     */
    public int vrType = -1;

    public HmiEventReportRunnable(Context context, String tag) {
        super(context, EnvConstants.getHmiHost() + "hmi/log");
        this.tag = tag;
    }

    @Override
    public HttpRequest buildHttpRequest(String url) {
        super.buildHttpRequest(url);
        mHttpRequest.setMimeType(MINEType.MIME_TYPE_JSON)
            .addParams(JallevioDataUtils.getCommonHeaders())
            .setJsonBody(gson.toJson(reportInfo));
        return mHttpRequest;
    }

    @Override
    public void getData() {
        if (reportInfo == null) {
            reportInfo = new HmiReportInfo();
        }
        reportInfo.setPortalVersion(DeviceUtils.getVersionName(context));
        reportInfo.setTimeStamp();
        reportInfo.setTid(BaseUtils.getShareTid(context));
        reportInfo.setUid(SharedPerformanceManager.getInstance(context).getEncryptString("uid", ""));
        reportInfo.setType("event");
        reportInfo.setCategory("customer.vr");
        reportInfo.setTag(tag);
        // Customer, store and meeting are wrapped together in one EventParamDTO, and any of them
        // may be null.
        reportInfo.setEventParam(new HmiReportInfo.EventParamDTO(customer, store, meeting));
        reportInfo.setPrdId(prdId);
        reportInfo.setSbomCode(sbomCode);
        if (vrType != -1) {
            reportInfo.setVrType(vrType);
        }
        // Duration is reported only for the endRoaming tag and only when positive. For example, 0
        // with endRoaming, or 30 with another tag, is left out.
        if (duration > 0 && "endRoaming".equals(tag)) {
            reportInfo.setDuration(duration);
        }
        // activityCode is attached only for the shoppingCart tag.
        if ("shoppingCart".equals(tag)) {
            reportInfo.setActivityCode(activityCode);
        }
        HttpManager.execute(buildHttpRequest(url));
    }

    public void setVrType(int vrType) {
        this.vrType = vrType;
    }
}
