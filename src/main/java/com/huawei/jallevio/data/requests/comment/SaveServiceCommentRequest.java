/*
 * Submits the service ratings for one order. The SaveServiceCommentReq given at construction
 * supplies the three scores, their tag lists and the question text; beforeRequest sends them as
 * JSON with the fixed USER_CLIENT value, the cookie header and the common headers. Replies
 * collapse to two outcomes: a checkRes pass hands the response data to onSuccess, while a failed
 * check or a transport failure reports code 1 with an empty message.
 */
package com.huawei.jallevio.data.requests.comment;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.BaseHttpResp;
import com.huawei.jallevio.data.bean.comment.SaveServiceCommentReq;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * SaveServiceCommentRequest
 * 质量服务评价
 */
public class SaveServiceCommentRequest extends BaseRequest {
    /**
     * Sent as userClient on every request of this class; it is not taken from the bean.
     */
    public static final Integer USER_CLIENT = 3;
    /**
     * Read without a null check in beforeRequest, so it must be set before the request is built.
     */
    public SaveServiceCommentReq serviceCommentReq;

    public SaveServiceCommentRequest(SaveServiceCommentReq serviceCommentReq) {
        this.serviceCommentReq = serviceCommentReq;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // Scores, tags and the question text are passed exactly as the bean returns them, with no
        // empty or null filtering.
        request.setUrl(URLConstants.BASE_URL + "rms/v1/comment/saveServiceComment").setResponseClass(BaseHttpResp.class)
                .setMimeType(MINEType.MIME_TYPE_JSON).setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParam("orderCode", this.serviceCommentReq.getOrderCode())
                .addParam("packageScore", this.serviceCommentReq.getPackageScore())
                .addParam("deliveryScore", this.serviceCommentReq.getDeliveryScore())
                .addParam("attitudeScore", this.serviceCommentReq.getAttitudeScore())
                .addParam("userClient", USER_CLIENT)
                .addParam("packageTags", this.serviceCommentReq.getPackageTags())
                .addParam("attitudeTags", this.serviceCommentReq.getAttitudeTags())
                .addParam("questionContent", this.serviceCommentReq.getQuestionContent())
                .addParam("deliverySpeedTags", this.serviceCommentReq.getDeliverySpeedTags())
                .addParams(JallevioDataUtils.getCommonHeaders());
        return super.beforeRequest(request, callback);
    }

    @Override
    public void onFail(int errorCode, Object error, Callback callback) {
        // error is only tested for presence; its content is neither logged nor passed on.
        if (error != null) {
            LogMaker.Companion.debug("EvaluateActivity", "requestSaveService onFail");
        }
        // errorCode is only logged; the callback always receives 1.
        LogMaker.Companion.debug("EvaluateActivity", "requestSaveService onFail   errorCode =  " + errorCode);
        callback.onFail(1, "");
    }

    @Override
    public void onSuccess(HttpResponse httpResponse, Callback callback) {
        // Only checkRes decides the outcome here; unlike the order and product comment requests,
        // no result code in the body is inspected.
        if (checkRes(httpResponse, callback)) {
            callback.onSuccess(httpResponse.getData());
            return;
        }
        callback.onFail(1, "");
    }
}
