/*
 * Builds the request that stops the user's service. beforeRequest fills in the endpoint under
 * URLConstants.rootUrl, the StopServiceResp response class, the common params and headers, a JSON
 * body with tokenType 2 and a revokeInfo array, then returns whatever BaseRequest2.beforeRequest
 * returns. The revokeInfo array holds one parameter map per agreement code, and the two private
 * helpers build it.
 */
package com.jallevio.client.mine.manager;

import com.huawei.jallevio.network.HttpRequest;

import androidx.annotation.NonNull;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseRequest2;
import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

public class StopServiceRequest extends BaseRequest2 {

    /**
     * Builds one agreement entry: agrType as a decimal string, so 12 becomes "12", with country
     * and language fixed to cn and zh_cn.
     */
    private @NonNull
    Map<String, String> getProtocolPrivacyMap(int agrType) {
        Map<String, String> protocolMap = new HashMap<>();
        protocolMap.put("agrType", "" + agrType);
        protocolMap.put("country", "cn");
        protocolMap.put("language", "zh_cn");
        return protocolMap;
    }

    private Object[] getRevokeInfo() {
        Map<String, String> userAgree = getProtocolPrivacyMap(BaseConstants.protocolTypeCode);
        Map<String, String> privacyAgree = getProtocolPrivacyMap(BaseConstants.privacyStatementCode);
        return new Object[]{userAgree, privacyAgree};
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback requestCallback) {
        getRevokeInfo();
        request.setUrl(URLConstants.rootUrl + "mcp/user/stopUserService")
                .setResponseClass(StopServiceResp.class)
                .addParams(RequestHeaders.getCommonParams())
                .addParam("revokeInfo", getRevokeInfo())
                .addParam("tokenType", 2)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);
        return super.beforeRequest(request, requestCallback);
    }
}
