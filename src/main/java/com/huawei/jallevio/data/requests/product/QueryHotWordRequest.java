/*
 * Fetches hot words and returns them to the callback as a JSON string, in one of two shapes chosen
 * by newApi. With newApi set, RnDataUtil wraps the raw status code, message and body text into a
 * JSON object. Otherwise the parsed QueryHotWordResp is re-serialized with Gson. A null response
 * or a null parsed body ends the call with only a log line.
 */
package com.huawei.jallevio.data.requests.product;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.huawei.jallevio.data.bean.QueryHotWordResp;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.rn.utils.RnDataUtil;

import org.json.JSONObject;

/**
 * QueryHotWordRequest
 */
public class QueryHotWordRequest extends BaseRequest {
    public Context context;

    public boolean newApi;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // Read on every request, so a preference change applies to the next call; it is false when
        // unset.
        boolean isRecommended =
                SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance())
                        .getBoolean2("APM_RECOMEND_SWITCH", false);
        httpRequest.setUrl(URLConstants.BASE_URL + "mcp/recommend/queryHotWord").setStreaming(true)
                .addParams(JallevioDataUtils.getCommonHeaders()).addParam("platformType", 1)
                .addParam("isRecommended", isRecommended).addParam("tid", BaseUtils.getShareTid(context))
                .addParam("deviceType", BaseUtils.getDeviceModel()).putAttribute("newApi", newApi)
                .addHeaders(JallevioDataUtils.getCookieHeader()).setResponseClass(QueryHotWordResp.class)
                .setMimeType(MINEType.MIME_TYPE_JSON);
        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        if (httpResponse == null) {
            LogMaker.Companion.error("QueryHotWordRequest", "response is null");
            return;
        }
        // This branch never reads getData, so it builds its result from the raw text alone.
        if (newApi) {
            JSONObject jsonObject = RnDataUtil.getJsonObject(httpResponse.getStatusCode(),
                httpResponse.getMessage(), httpResponse.getText());
            if (null != callback) {
                callback.onSuccess(jsonObject.toString());
            }
            return;
        }
        QueryHotWordResp signInfoEntity = (QueryHotWordResp) httpResponse.getData();
        // Without a parsed body no callback fires, so the caller gets neither success nor failure.
        if (null == signInfoEntity) {
            LogMaker.Companion.error("QueryHotWordRequest", "getResObject is null");
            return;
        }
        if (null != callback) {
            callback.onSuccess(new Gson().toJson(signInfoEntity));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNewApi(boolean newApi) {
        this.newApi = newApi;
    }

    @Override
    public void onFail(int errorCode, Object message, Callback callback) {
        // Passes errorCode unchanged and the message as its string form. BaseRequest's own onFail
        // is not called here.
        if (null != callback) {
            callback.onFail(errorCode, message.toString());
        }
    }
}
