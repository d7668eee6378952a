/*
 * Builds a GET request for system configuration values and has BaseRequest parse the reply as a
 * SystemConfig for the callback.
 */
package com.huawei.jallevio.data.requests;

import com.android.logmaker.LogMaker;
import com.google.gson.JsonIOException;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.Utils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.bean.SystemConfig;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class SingleSystemConfigRequest extends BaseRequest {
    /**
     * Keys to look up; when null or empty, the URL carries only the default parameters.
     */
    public List<String> configKeys;

    private static final String TAG = "SingleSystemConfigRequest";

    /**
     * Serializes the key list with the inherited gson as a JSON array into systemConfigKeys; if
     * that throws JsonIOException, the parameter is dropped and the URL is still built.
     */
    public final String buildQueryUrl() {
        LinkedHashMap<String, String> params = Utils.getDefaultParams();
        if (!BaseUtils.isListEmpty(configKeys)) {
            try {
                params.put("systemConfigKeys", gson.toJson(configKeys));
            } catch (JsonIOException e) {
                LogMaker.Companion.error(TAG, "----SingleSystemConfigRequest Exception----");
            }
        }
        return Utils.buildUrlWithParams(URLConstants.BASE_URL + "mcp/querySystemConfig", params);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        LogMaker.Companion.info(TAG,"beforeRequest start-abc");
        // URL and response class are set before super.beforeRequest runs, and its result is
        // returned as is.
        request.setUrl(buildQueryUrl()).setResponseClass(SystemConfig.class);
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object response, Callback callback) {
        // The base handling runs first and the log line after it, both here and in onSuccess.
        super.onFail(errorCode, response, callback);
        LogMaker.Companion.info(TAG,"onFail start-abc");
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        super.onSuccess(response, callback);
        LogMaker.Companion.info(TAG,"onSuccess start-abc");
    }

    public void setConfigKeys(List<String> configKeys) {
        this.configKeys = configKeys;
    }
}
