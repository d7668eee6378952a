/*
 * Builds a JSON request to the carbff/config/querySystemConfig path for the keys in
 * systemConfigKeys and hands the decoded SystemConfig payload to requestCallback. The caller must
 * set systemConfigKeys, through the setter or the public field, before the request is prepared,
 * because beforeRequest reads it only then. Failures are passed on with the error body turned into
 * text.
 */
package com.huawei.jallevio.data.requests.product2;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.URLUtils;

public class CarBffConfigRequest extends BaseRequest {
    /**
     * Read only in beforeRequest, so a value set after the request has been prepared is not sent.
     */
    public String systemConfigKeys;

    /**
     * beforeRequest
     *
     * @param httpRequest HttpRequest
     * @param callback Callback
     * @return boolean
     */
    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.rootUrl + "carbff/config/querySystemConfig")
                .addParam("systemConfigKeys", systemConfigKeys)
                .addParams(URLUtils.buildBaseParams())
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setResponseClass(SystemConfig.class);
        // The returned value comes from super.beforeRequest, after the URL, parameters, headers
        // and response class are set.
        return super.beforeRequest(httpRequest, callback);
    }

    /**
     * onSuccess
     *
     * @param httpResponse HttpResponse
     */
    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response returns here, so requestCallback gets neither onSuccess nor onFail.
        if (httpResponse == null) {
            return;
        }
        generateSpanSuccess();
        // getData() is passed as is, without a cast or an empty default, so the callback may
        // receive null.
        requestCallback.onSuccess(httpResponse.getData());
    }

    public void setSystemConfigKeys(String systemConfigKeys) {
        this.systemConfigKeys = systemConfigKeys;
    }

    /**
     * onFail
     *
     * @param errorStatus int
     * @param errorBody Object
     */
    @Override
    public void onFail(int errorStatus, Object errorBody) {
        // String.valueOf turns a null body into the text "null" instead of throwing.
        requestCallback.onFail(errorStatus, String.valueOf(errorBody));
    }
}
