/*
 * Reports the push token with device, app and notification-switch details to the unlistedPushToken
 * endpoint as a JSON body. Callers fill token, deviceId and reportType through the setters before
 * sending; buildParams reads them when beforeRequest runs. On a successful ResponseBean,
 * "unlistedpushtokenrequest_succeed" is stored as true in spManager. That flag is never set back
 * to false here.
 */
package com.huawei.jallevio.data.requests.message;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DateUtil;
import com.jallevio.client.framework.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传token
 *
 */
public class UnlistedPushTokenRequest extends BaseRequest {

    /**
     * token and deviceId default to an empty string, but reportType stays null unless set, and
     * HashMap then holds a null value for it.
     */
    public String token = "";

    public String deviceId = "";

    public String reportType;

    /**
     * Builds a fresh map on each call, so ts reflects the moment the request is prepared.
     */
    public final Map<String, String> buildParams() {
        String sn = BaseUtils.getDeviceModel();
        String receiveMarketInfo = "";
        String pushSwitch = spManager.getEncryptString("market_message_system_notification", "");
        // The stored switch maps to receiveMarketInfo as follows: missing or empty gives "", "1"
        // gives "1", and any other value, e.g. "0", gives "2".
        if (TextUtils.isEmpty(pushSwitch)) {
            receiveMarketInfo = "";
        } else if ("1".equals(pushSwitch)) {
            receiveMarketInfo = "1";
        } else {
            receiveMarketInfo = "2";
        }

        Map<String, String> map = new HashMap<>(5);
        map.put("token", token);
        map.put("deviceType", sn);
        map.put("deviceId", deviceId);
        map.put("appVersion", DeviceUtils.getBrand());
        map.put("receiveMarketInfo", receiveMarketInfo);
        map.put("AndroidID", BaseUtils.getDid(JallevioFrameworkApplication.getInstance()));
        map.put("jallevioAppVersions", AppUtils.getVersionName(JallevioFrameworkApplication.getInstance()));
        map.put("beCode", Constance.mallCountry);
        map.put("reportType", reportType);
        map.put("ts", DateUtil.formatDateWithPattern(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
        return map;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // Common headers go in as body parameters first, followed by the values from buildParams.
        request.setUrl(URLConstants.BASE_URL + "mcp/message/unlistedPushToken")
                .setResponseClass(ResponseBean.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders())
                .addParams(buildParams());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // Base handling runs before the flag check; failure responses never reach this method, so
        // the flag is untouched.
        super.onSuccess(response, callback);
        if (null != response) {
            Object object = response.getData();
            // Data of any other type, or a ResponseBean that is not successful, leaves the stored
            // flag as it was.
            if (object != null && object instanceof ResponseBean) {
                ResponseBean codeBean = (ResponseBean) object;
                if (codeBean.isSuccess()) {
                    spManager.putBoolean("unlistedpushtokenrequest_succeed", true);
                }
            }
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
