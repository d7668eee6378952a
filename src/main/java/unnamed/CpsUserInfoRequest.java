/*
 * Requests CPS user info as a ShareMoneyConfigRsp: beforeRequest sets the URL, response class and
 * common headers, and onSuccess hands a result to the callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.ShareMoneyConfigRsp;

import java.util.Map;

public class CpsUserInfoRequest extends BaseRequest2 {
    public final String getCpsUserInfoUrl() {
        Map<String, String> commonParamMap = AppUtils2.getCommonParamMap();
        // Adds source=yqyl to the common parameters before they are appended to the endpoint URL.
        commonParamMap.put("source", "yqyl");
        return AppUtils2.buildUrlWithParams(URLConstants.rootUrl + "mcp/invite/getCPSUserInfo", commonParamMap);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, RequestCallback callback) {
        // A failed check still reports success, with an empty ShareMoneyConfigRsp in place of the
        // response data.
        if (!checkRes(httpResponse, callback)) {
            callback.onSuccess(new ShareMoneyConfigRsp());
        } else {
            callback.onSuccess((ShareMoneyConfigRsp) httpResponse.getData());
        }
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback callback) {
        httpRequest.setUrl(getCpsUserInfoUrl()).setResponseClass(ShareMoneyConfigRsp.class).addHeaders(RequestHeaders.getCommonHeaders());
        return true;
    }
}
