/*
 * Sends an "api"-type monitoring record to the hmi/log path on the host from
 * EnvConstants.getHmiHost, and discards the response. getData fills the HmiReportInfo with the app
 * version name, a timestamp, the share tid, the stored uid and the type "api". buildHttpRequest
 * then serialises the record as the JSON body alongside the common headers.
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

public class HmiApiReportRunnable extends BaseRunnable {
    public HmiReportInfo reportInfo;

    public HmiApiReportRunnable(Context context, HmiReportInfo reportInfo) {
        super(context, EnvConstants.getHmiHost() + "hmi/log");
        this.reportInfo = reportInfo;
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
        // A null report from the caller is replaced rather than skipped, so a record is sent even
        // without caller details.
        if (reportInfo == null) {
            reportInfo = new HmiReportInfo();
        }
        reportInfo.setPortalVersion(DeviceUtils.getVersionName(context));
        reportInfo.setTimeStamp();
        reportInfo.setTid(BaseUtils.getShareTid(context));
        // The uid is read through the encrypted accessor of SharedPerformanceManager, falling back
        // to an empty string.
        reportInfo.setUid(SharedPerformanceManager.getInstance(context).getEncryptString("uid", ""));
        reportInfo.setType("api");

        // buildHttpRequest must run after the fields above are set, because it serialises
        // reportInfo at that moment.
        HttpManager.execute(buildHttpRequest(url));
    }
}
