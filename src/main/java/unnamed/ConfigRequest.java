/*
 * Queries the server for the system configuration entries named in configKeys and passes the
 * parsed data or the failure to the request callback; setConfigKeys must run before beforeRequest
 * reads the field.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;

public class ConfigRequest extends BaseRequest2 {
    public String configKeys;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, RequestCallback requestCallback) {
        // Shared parameters and headers are added, and the response is to be parsed as JSON into
        // SystemConfig.
        httpRequest.setUrl(URLConstants.rootUrl + "carbff/config/querySystemConfig").addParam("systemConfigKeys", this.configKeys).addParams(StringCodec.commonParams()).addHeaders(RequestHeaders.getCommonHeaders()).setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(SystemConfig.class);
        return super.beforeRequest(httpRequest, requestCallback);
    }

    public void setConfigKeys(String configKeys) {
        this.configKeys = configKeys;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response returns here without calling the callback at all.
        if (httpResponse == null) {
            return;
        }
        generateSpanSuccess();
        this.requestCallback.onSuccess(httpResponse.getData());
    }

    @Override
    public void onFail(int errorCode, Object error) {
        // error must not be null, since its toString() text is what the callback receives.
        this.requestCallback.onFail(errorCode, error.toString());
    }
}
