/*
 * Fetches a text template for a single placeholder. beforeRequest puts the base params plus a JSON
 * array holding placeholderValue into the query of the mcp/queryTemplate URL, and onSuccess looks
 * that same value up in the returned template mapping. Results go to the inherited
 * requestCallback: a non-empty content string on success, onFail otherwise. setPlaceholderValue
 * should be called before the request runs, since the field starts empty.
 */
package com.jallevio.client.framework.runnable;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.bean.TemplateContent;
import com.jallevio.client.framework.bean.TemplateContentInfo;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.HostUtils;
import unnamed.LogManager;
import com.huawei.jallevio.data.utils.JallevioDataUtils;

public class TipsTemplateRequest extends BaseRequest {

    private static final String TAG = "TipsTemplateRequest";

    private static final String PLACEHOLDER = "placeholder";

    private String placeholderValue = "";

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        Map map = BaseUtils.getBaseParams();
        List<String> placeHolders = new ArrayList<String>();
        placeHolders.add(placeholderValue);
        // Sent as a one-element JSON array, so placeholderValue "tips" gives ["tips"].
        map.put(PLACEHOLDER, new Gson().toJson(placeHolders));
        request.setUrl(HostUtils.appendQueryParams(URLConstants.BASE_URL + "mcp/queryTemplate", map));
        request.addHeaders(JallevioDataUtils.getCommonHeaders()).setResponseClass(TemplateContent.class);
        // Returns true directly rather than delegating to super.beforeRequest.
        return true;
    }

    @Override
    public void onFail(int errorCode, Object result) {
        LogManager.Logger.info(TAG, "errorCode=" + errorCode);
        if (requestCallback != null) {
            requestCallback.onFail(errorCode, "");
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        if (response != null && response.getData() != null) {
            TemplateContent templateContent = (TemplateContent)
                    response.getData();
            // Returns only when a non-empty content string was delivered; any other outcome,
            // including an unsuccessful TemplateContent, falls through to onFail with code 0.
            if (templateContent.isSuccess() && manageCallBackData(templateContent)) {
                return;
            }
        }
        if (requestCallback != null) {
            requestCallback.onFail(0, "GetOpenIdRequest fail");
        }

    }

    /**
     * Returns false for a missing mapping, a missing entry for placeholderValue, empty content, or
     * no callback, which sends onSuccess to its failure path.
     */
    private boolean manageCallBackData(TemplateContent templateContent) {
        Map<String, TemplateContentInfo> mapInfos = templateContent.getTemplateMapping();
        if (mapInfos == null) {
            return false;
        }
        TemplateContentInfo info = mapInfos.get(placeholderValue);
        if (info == null) {
            return false;
        }
        String content = info.getContent();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (requestCallback != null) {
            requestCallback.onSuccess(content);
            return true;
        }
        return false;
    }

    public void setPlaceholderValue(String placeholderValue) {
        this.placeholderValue = placeholderValue;
    }
}
