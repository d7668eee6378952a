/*
 * Builds the request that asks the server whether the address switch is on. It sends only the
 * common headers and parameters as a JSON POST, and parses the reply into RnAddressSwitchResp.
 */
package com.jallevio.client.address.manager;

import com.huawei.jallevio.network.HttpRequest;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

/**
 * RnAddressSwitchRequest
 */
public class RnAddressSwitchRequest extends BaseRequest2 {

    /**
     * 请求收货地址开关is开启
     * @param curRequest 请求
     * @param callback 回调
     * @return is 开启
     */
    @Override
    public boolean beforeRequest(HttpRequest curRequest, RequestCallback callback) {
        curRequest.setUrl(URLConstants.rootUrl + "mcp/user/getRnAddressSwitch")
                .setResponseClass(RnAddressSwitchResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParams(RequestHeaders.getCommonParams())
                .setMimeType(MINEType.MIME_TYPE_JSON);
        // Setup goes through the base class's beforeRequest, and its result decides whether the
        // request is sent.
        return super.beforeRequest(curRequest, callback);
    }
}
