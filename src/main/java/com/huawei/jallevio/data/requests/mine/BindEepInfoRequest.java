/*
 * Sends the stored uniportalCode to the enterprise bind-EEP endpoint and hands the parsed
 * BaseEopResponse to the caller's callback. The request is JSON, streaming, and carries the cookie
 * header. setUniportalCode has to run before the request is built, because beforeRequest reads the
 * field only at that moment.
 */
package com.huawei.jallevio.data.requests.mine;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.product.BaseEopResponse;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

public class BindEepInfoRequest extends BaseRequest{
    /**
     * Read once in beforeRequest; if it is still null, the parameter map holds a null value under
     * "uniportalCode".
     */
    public String uniportalCode;

    public void setUniportalCode(String uniportalCode) {
        this.uniportalCode = uniportalCode;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        LinkedHashMap params = Utils.getDefaultParams();
        // Put after the default parameters, so a default entry with the same key would be replaced
        // by this value.
        params.put("uniportalCode", uniportalCode);
        request.setUrl(URLConstants.rootUrl + "mcp/enterprise/bindEepInfo")
                .setResponseClass(BaseEopResponse.class)
                .setMimeType(MINEType.MIME_TYPE_JSON).addParams(params).setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        if (checkRes(response, callback)) {
            BaseEopResponse bindEepInfoEntity = (BaseEopResponse) response.getData();
            callback.onSuccess(bindEepInfoEntity);
        } else {
            // A response that checkRes rejects is still reported to the caller, with the
            // response's status code and an empty message.
            callback.onFail(response.getStatusCode(), "");
        }
    }

    @Override
    public void onFail(int code, Object data, Callback callback) {
        super.onFail(code, data, callback);
    }
}
