/*
 * Saves a product comment. The ProductBean given at construction supplies every body parameter,
 * beforeRequest sends them as JSON with cookie and common headers, and the SaveCommentReq reply is
 * sorted by its result code. "0" passes the reply to onSuccess, "42100" fails with 42100, and
 * anything else, a failed checkRes or a body of another type fails with 7; every failure message
 * is empty.
 */
package com.huawei.jallevio.data.requests.comment;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.comment.Comment;
import com.huawei.jallevio.data.bean.comment.ProductBean;
import com.huawei.jallevio.data.bean.comment.SaveCommentReq;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class ProductEvaluateRequest extends BaseRequest {
    /**
     * Read without a null check in beforeRequest, so it must be non-null before the request is
     * built.
     */
    public ProductBean product;

    public ProductEvaluateRequest(ProductBean product) {
        this.product = product;
    }

    /**
     * Casts the body without checking, so it relies on onSuccess having confirmed a SaveCommentReq
     * first. The comment id is only logged when the reply carries a Comment; the "0" outcome does
     * not depend on it.
     */
    public final void handleSaveCommentResponse(HttpResponse response, Callback requestCallback) {
        SaveCommentReq saveCommentReq = (SaveCommentReq) response.getData();
        if ("0".equals(saveCommentReq.getResultCode())) {
            Comment comment = saveCommentReq.getData();
            if (comment != null) {
                LogMaker.Companion.debug("EvaluateActivity",
                        "requestSaveComment onSuccess   commentID =  " + comment.getCommentId());
            }
            requestCallback.onSuccess(response.getData());
        } else if ("42100".equals(saveCommentReq.getResultCode())) {
            requestCallback.onFail(42100, "");
        } else {
            requestCallback.onFail(7, "");
        }
    }

    public final String getSaveCommentUrl() {
        return URLConstants.BASE_URL + "rms/v1/comment/saveComment";
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback requestCallback) {
        request.setUrl(getSaveCommentUrl()).setResponseClass(SaveCommentReq.class).setStreaming(true)
                .setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(JallevioDataUtils.getCookieHeader());
        request.addParams(JallevioDataUtils.getCommonHeaders());
        request.addParam("pid", this.product.getPid());
        request.addParam("skuCode", this.product.getSkuCode());
        request.addParam("orderCode", this.product.getOrderCode());
        request.addParam("score", this.product.getScore());
        request.addParam("isAnonymous", this.product.getIsAnonymous());
        request.addParam("userClient", this.product.getUserClient());
        // Videos are turned into a JSON string with the inherited gson, while images are passed as
        // the bean returns them.
        request.addParam("videos", this.gson.toJson(this.product.getVideos()));
        // Content is blanked when validContentLength is 0 or less: a bean with content "abc" and
        // validContentLength 0 sends content "" while validContentLength still goes out as 0.
        request.addParam("content", this.product.getValidContentLength() <= 0 ? "" : this.product.getContent());
        request.addParam("validContentLength", this.product.getValidContentLength());
        request.addParam("images", this.product.getImages());
        return super.beforeRequest(request, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response, Callback requestCallback) {
        if (checkRes(response, requestCallback)) {
            if (response.getData() instanceof SaveCommentReq) {
                handleSaveCommentResponse(response, requestCallback);
            } else {
                requestCallback.onFail(7, "");
            }
        } else {
            requestCallback.onFail(7, "");
        }
    }
}
