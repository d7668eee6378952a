/*
 * Reports a push token to 'mcp/message/unlistedPushToken' under URLConstants.rootUrl. Callers set
 * token, reportType and deviceId before the request runs, because beforeRequest reads them through
 * buildParams. beforeRequest builds a streaming JSON request with the common headers and
 * parameters. A successful ResponseBean sets the 'unlistedpushtokenrequest_succeed' preference.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.Constance;
import android.text.TextUtils;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.HashMap;
import java.util.Map;
import com.jallevio.client.framework.utils.AppUtils;

public class UnlistedPushTokenRequest extends BaseRequest {

    /**
     * token and deviceId start as '', while reportType starts null and goes into the map as null
     * unless setReportType runs first.
     */
    public String token = "";
    public String reportType;
    public String deviceId = "";

    public final Map<String, String> buildParams() {
        // get phone model
        String deviceType = BaseUtils.getDeviceModel();
        // Market-notification preference: unset or empty sends '', '1' sends '1', and any other
        // value (for example '0') sends '2'.
        String showFlag = spManager.getString("market_message_system_notification", "");
        String receiveMarketInfo = "";
        if (!TextUtils.isEmpty(showFlag)) {
            receiveMarketInfo = ("1".equals(showFlag)) ? "1" : "2";
        }
        Map<String, String> map = new HashMap<>(5);
        map.put("token", token);
        map.put("deviceType", deviceType);
        map.put("deviceId", deviceId);
        map.put("appVersion", DeviceUtils.getBrand());
        map.put("receiveMarketInfo", receiveMarketInfo);
        map.put("AndroidID", BaseUtils.getDid(JallevioFrameworkApplication.getInstance()));
        map.put("jallevioAppVersions", AppUtils.getVersionName(JallevioFrameworkApplication.getInstance()));
        map.put("beCode", Constance.mallCountry);
        map.put("reportType", reportType);
        // Taken when the parameters are built, so each request carries its own timestamp.
        map.put("ts", DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
        return map;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, final RequestCallback callback) {
        request.setUrl(URLConstants.rootUrl + "mcp/message/unlistedPushToken")
                .setResponseClass(ResponseBean.class)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .addParams(buildParams());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse request, RequestCallback callback) {
        // The base handling runs first. The flag is stored only when the payload is a ResponseBean
        // whose isSuccess is true, and nothing here clears it.
        super.onSuccess(request, callback);
        if (request != null) {
            Object object = request.getData();
            if (object != null && object instanceof ResponseBean && ((ResponseBean) object).isSuccess()) {
                spManager.putBoolean("unlistedpushtokenrequest_succeed", true);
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
