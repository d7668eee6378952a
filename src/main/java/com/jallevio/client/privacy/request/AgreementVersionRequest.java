/*
 * Builds a JSON request for the versions of the service protocol and privacy statement for country
 * cn, tagged with the client version. It routes the result to the Callback set by the caller:
 * onSuccess only when the response passes checkRes and its errorCode is 0, onFail otherwise.
 */
package com.jallevio.client.privacy.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.privacy.entities.AgreementVersionRes;

import java.util.HashMap;
import java.util.Map;

import unnamed.DeviceUtils;
import com.jallevio.client.framework.constant.BaseConstants;

public class AgreementVersionRequest extends BaseRequest {

    private static final String TAG = "AgreementVersionRequest";

    /**
     * One entry per agreement type, each a map of agrType, the constant as a decimal string, and
     * country.
     */
    private Object[] getAgrInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("agrType", "" + BaseConstants.protocolTypeCode);
        param.put("country", "cn");

        Map<String, String> param2 = new HashMap<>();
        param2.put("agrType", "" + BaseConstants.privacyStatementCode);
        param2.put("country", "cn");

        return new Object[] {param, param2 };
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // clientVersion is a fixed prefix followed by the app's version name, and the body is
        // parsed into AgreementVersionRes.
        request.setUrl(URLConstants.getVersionCheckUrl()).addParam("agrInfo", getAgrInfo())
                .addParam("clientVersion",
                        "CP-GUIDE-APK "
                                + DeviceUtils.getVersionName(
                                JallevioFrameworkApplication.getInstance2()))
                .setResponseClass(AgreementVersionRes.class).setMimeType(MINEType.MIME_TYPE_JSON);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object response) {
        if (requestCallback != null) {
            // The transport error code is passed through, while the message is always empty.
            requestCallback.onFail(errorCode, "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A response that fails checkRes or carries a nonzero errorCode ends in onFail(-1, "").
        // Each callback call is guarded, so a request without a callback does not throw.
        if (checkRes(response, requestCallback)) {
            AgreementVersionRes info = (AgreementVersionRes) response.getData();
            if (info.getErrorCode() == 0) {
                if (requestCallback != null) {
                    requestCallback.onSuccess(info);
                }
                return;
            }
        }

        if (requestCallback != null) {
            requestCallback.onFail(-1, "");
        }
    }

}
