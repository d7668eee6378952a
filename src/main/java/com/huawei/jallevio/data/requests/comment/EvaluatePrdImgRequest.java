/*
 * Confirms a comment for one order. The constructor fixes orderCode, beforeRequest builds a JSON
 * request with the cookie header, the common headers as body parameters and orderCode, and
 * onSuccess passes the OrderBean on only when checkRes passes and its result code is the string
 * "0".
 */
package com.huawei.jallevio.data.requests.comment;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.comment.OrderBean;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class EvaluatePrdImgRequest extends BaseRequest {
    /**
     * Set by the constructor but public, so it can still be changed before beforeRequest reads it.
     */
    public String orderCode;

    public EvaluatePrdImgRequest(String orderCode) {
        this.orderCode = orderCode;
    }

    public final String getConfirmCommentUrl() {
        return URLConstants.BASE_URL + "rms/v1/comment/confirmComment";
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        // The cookie header goes on as an HTTP header, while the common headers are added as body
        // parameters in the next step.
        request.setUrl(getConfirmCommentUrl()).setResponseClass(OrderBean.class).setStreaming(true)
                .setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(JallevioDataUtils.getCookieHeader());
        request.addParams(JallevioDataUtils.getCommonHeaders());
        request.addParam("orderCode", this.orderCode);
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback requestCallback) {
        // A failed check, an unexpected body type and a result code other than "0" all report
        // code 6 with an empty message.
        if (checkRes(response, requestCallback)) {
            if (response.getData() instanceof OrderBean) {
                OrderBean orderBean = (OrderBean) response.getData();
                // Comparing from the literal side means a null result code counts as failure
                // instead of throwing.
                if ("0".equals(orderBean.getResultCode())) {
                    requestCallback.onSuccess(response.getData());
                } else {
                    requestCallback.onFail(6, "");
                }
            } else {
                requestCallback.onFail(6, "");
            }
        } else {
            requestCallback.onFail(6, "");
        }
    }
}
