package com.jallevio.client.mine.manager;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

import java.util.LinkedHashMap;

/**
 * One query of the user centre: a backend path with the default parameters and the given ones, sent
 * in the url (GET, JallevioDataManager.startRequest) or as a JSON body (POST, cancelRequestWithCallback).
 * The answer reaches the callback as the given bean; no answer reaches it as a failure.
 */
class UserCenterRequest extends BaseRequest {
    private final String path;

    private final Class<?> responseClass;

    private final LinkedHashMap<String, String> params = Utils.getDefaultParams();

    private boolean inBody;

    UserCenterRequest(String path, Class<?> responseClass) {
        this.path = path;
        this.responseClass = responseClass;
    }

    UserCenterRequest param(String name, String value) {
        params.put(name, value);
        return this;
    }

    UserCenterRequest inBody() {
        inBody = true;
        return this;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        if (inBody) {
            request.setUrl(URLConstants.rootUrl + path).addParams(params).setMimeType(MINEType.MIME_TYPE_JSON);
        } else {
            request.setUrl(Utils.buildUrlWithParams(URLConstants.rootUrl + path, params));
        }
        request.setResponseClass(responseClass).addHeaders(JallevioDataUtils.getCookieHeader());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        generateSpanSuccess();
        if (callback == null) {
            return;
        }
        if (checkRes(response, callback)) {
            callback.onSuccess(response.getData());
        } else {
            callback.onFail(-1, "");
        }
    }

    @Override
    public <T> void onFail(int errorCode, T error, Callback callback) {
        generateSpanFail(errorCode);
        if (callback != null) {
            callback.onFail(errorCode, String.valueOf(error));
        }
    }
}
