/*
 * Fetches the complaint-reminder template text from mcp/queryTemplate and hands it to
 * requestCallback as a plain string. beforeRequest puts the single template key, as a JSON array,
 * into the URL. onSuccess checks the response and its success flag, then manageCallBackData looks
 * the key up in the returned mapping. Any missing piece along this path ends in onFail with code
 * 0.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Logger2;
import unnamed.RxUtils;
import com.jallevio.client.framework.utils.HostUtils;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * <请求获取投诉提醒的模板数据Request>
 */
public class ComplainTipsTemplateRequest extends BaseRequest{

    private static final String TAG = "ComplainTipsTemplateRequest";

    /**
     * 查询模板key的参数
     */
    private static final String PLACEHOLDER = "placeholder";

    /**
     * 投诉提醒模板的key
     */
    private static final String PLACEHOLDER_VALUE = "review_agreement_complaint_content";

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callBack) {
        final Map<String, String> params = BaseUtils.getBaseParams();
        // 投诉提醒模板参数
        List<String> list = new ArrayList<>();
        list.add(PLACEHOLDER_VALUE);
        // The key list is sent as JSON, so the parameter value is
        // ["review_agreement_complaint_content"].
        params.put(PLACEHOLDER, new Gson().toJson(list));
        request.setUrl(HostUtils.appendQueryParams(URLConstants.BASE_URL + "mcp/queryTemplate", params))
                .setScheduler(RxUtils.io())
                .responseType(TemplateContent.class);
        return true;
    }

    /**
     * Returns true only when the mapping holds non-empty content for the key and a callback exists
     * to receive it. Every other case returns false, so onSuccess reports a failure.
     */
    private boolean manageCallBackData(TemplateContent templateContent) {
        Map<String, TemplateContentInfo> map = templateContent.getTemplateMapping();
        if (map == null) {
            return false;
        }
        TemplateContentInfo contentInfo = map.get(PLACEHOLDER_VALUE);
        if (contentInfo == null) {
            return false;
        }
        // 取模板内容
        String response = contentInfo.getContent();
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        if (requestCallback != null) {
            requestCallback.onSuccess(response);
            return true;
        }
        return false;
    }

    @Override
    public void onFail(int errorCode, Object error) {
        Logger2.logger.info(TAG, "errorCode=" + errorCode);
        // The error object is dropped; the callback gets only the code and an empty message.
        requestCallback.onFail(errorCode, "");
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // A missing response or missing data is reported as a failure with code 0.
        if (response == null || response.getData() == null) {
            if (requestCallback != null) {
                requestCallback.onFail(0, "GetOpenIdRequest fail");
            }
            return;
        }
        TemplateContent templateContent = (TemplateContent) response.getData();
        boolean isSuccess = templateContent.isSuccess();
        if (!isSuccess) {
            if (requestCallback != null) {
                requestCallback.onFail(0, "GetOpenIdRequest fail");
            }
            return;
        }

        isSuccess = manageCallBackData(templateContent);
        if (!isSuccess && requestCallback != null) {
            // 请求失败
            requestCallback.onFail(0, "GetOpenIdRequest fail");
        }
    }
}
