/*
 * Builds the request that sends free-form address text to the server to be recognized. The text is
 * posted as a JSON body together with the common headers and parameters, and the reply is parsed
 * into RecognizeAddressResp.
 */
package com.jallevio.client.address.manager;

import com.huawei.jallevio.network.HttpRequest;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;
import unnamed.RequestHeaders;

/**
 * RecognizeAddressRequest
 */
public class RecognizeAddressRequest extends BaseRequest2 {

    private String addressText;

    /**
     * construction
     * @param addressText addressText
     */
    public RecognizeAddressRequest(String addressText) {
        this.addressText = addressText;
    }


    @Override
    public boolean beforeRequest(HttpRequest curRequest, RequestCallback callback) {
        // The request is a POST to the recognizeAddress path under the PMS base URL, with
        // addressText as its only request-specific parameter; the result of the base class's
        // beforeRequest decides whether the request goes ahead.
        curRequest.setUrl(URLConstants.rootUrl + "mcp/address/recognizeAddress")
                .setResponseClass(RecognizeAddressResp.class)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParam("addressText", addressText)
                .addParams(RequestHeaders.getCommonParams())
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(curRequest, callback);
    }
}
