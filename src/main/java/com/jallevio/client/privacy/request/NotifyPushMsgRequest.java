/*
 * Sends the user's push marketing consent flag to the saveSaleInfo path with common headers and
 * base params. Each outcome becomes a Boolean for the listener given at construction: the parsed
 * result's isSuccess, or false on transport failure or an empty response.
 */
package com.jallevio.client.privacy.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.privacy.entities.NotifyPushMsgResult;

import unnamed.LogManager;
import com.huawei.jallevio.data.utils.JallevioDataUtils;

public class NotifyPushMsgRequest extends BaseRequest {
    /**
     * Appended to URLConstants.rootUrl to form the request URL.
     */
    private static final String SET_SALE_INFO_OP = "mcp/v1/promotion/saveSaleInfo";
    /**
     * log标签
     */
    private final String tag = "NotifyPushMsgRequest";
    private CallBackListener<Boolean> callBackListener;
    private boolean isChildAccount;

    /**
     * The callback may be null; every path checks it before calling.
     */
    public NotifyPushMsgRequest(boolean childAccount, CallBackListener<Boolean> callback) {
        isChildAccount = childAccount;
        callBackListener = callback;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // agreeFlag is 0 for a child account and 1 otherwise, so NotifyPushMsgRequest(true, cb)
        // sends agreeFlag 0.
        request.setUrl(URLConstants.rootUrl + SET_SALE_INFO_OP).addHeaders(JallevioDataUtils.getCommonHeaders())
                .addParam("agreeFlag", isChildAccount ? 0 : 1)
                .addParams(BaseUtils.getBaseParams())
                .setMimeType(MINEType.MIME_TYPE_JSON).setResponseClass(NotifyPushMsgResult.class)
                .setStreaming(true);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object response) {
        LogManager.Companion.logError(tag, "request fail errorCode=" + errorCode);
        if (callBackListener != null) {
            callBackListener.listener(false);
        }
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // A null response or body counts as failure, so the listener sees false instead of the
        // cast below failing.
        if (response == null || response.getData() == null) {
            LogManager.Companion.logInfo(tag, "response result is empty");
            if (callBackListener != null) {
                callBackListener.listener(false);
            }
            return;
        }

        // The cast relies on the response class set in beforeRequest.
        NotifyPushMsgResult result = (NotifyPushMsgResult) response.getData();
        if (callBackListener != null) {
            callBackListener.listener(result.isSuccess());
        }
    }

}
