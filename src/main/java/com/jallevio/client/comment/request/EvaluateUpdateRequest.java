/*
 * Sends an edit of an existing comment to the comment update endpoint. beforeRequest sets the URL
 * and response class, copies each field of the held EvaluateUpdateReq into request params, then
 * sets timeout, streaming, cookie headers and JSON mime type before returning true. onSuccess
 * casts the response data to EvaluateUpdateRes and hands it to requestCallback. onFail calls the
 * base handler, then reports the fixed code -1001 to requestCallback.
 */
package com.jallevio.client.comment.request;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.comment.EvaluateUpdateReq;
import com.huawei.jallevio.data.bean.comment.EvaluateUpdateRes;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 更新点评
 *
 */
public class EvaluateUpdateRequest extends BaseRequest {
    /**
     * Read only in beforeRequest, so it must be set through the constructor before the request
     * runs.
     */
    public EvaluateUpdateReq updateReq;

    public EvaluateUpdateRequest(EvaluateUpdateReq updateReq) {
        this.updateReq = updateReq;
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        this.httpRequest.setUrl(URLConstants.BASE_URL + "rms/v1/comment/updateComment")
                .setResponseClass(EvaluateUpdateRes.class);

        httpRequest.addParam("commentId", updateReq.getCommentId());
        httpRequest.addParam("pid", updateReq.getPid());
        httpRequest.addParam("score", updateReq.getScore());
        httpRequest.addParam("content", updateReq.getContent());
        httpRequest.addParam("images", updateReq.getImages());
        httpRequest.addParam("oldImages", updateReq.getOldImages());
        httpRequest.addParam("isAnonymous", updateReq.getIsAnonymous());
        httpRequest.addParam("userClient", updateReq.getUserClient());
        httpRequest.addParam("oldVideoContentId", updateReq.getOldVideoContentId());
        // Videos are serialized to a JSON string with gson, while every other field is added as
        // the getter returns it.
        httpRequest.addParam("videos", gson.toJson(updateReq.getVideos()));
        httpRequest.addParam("videoOpType", updateReq.getVideoOpType());

        // The cookie header from JallevioDataUtils is attached here so the update is sent with the
        // user's session.
        httpRequest.setTimeout(5000)
                .setStreaming(true)
                .addHeaders(JallevioDataUtils.getCookieHeader());
        httpRequest.setMimeType(MINEType.MIME_TYPE_JSON);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object arg) {
        super.onFail(errorCode, arg);
        requestCallback.onFail(-1001,"errorCode");
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // Starting from an empty result means a response whose data is null still gives the
        // callback a non-null object.
        EvaluateUpdateRes res = new EvaluateUpdateRes();
        // A null response returns without calling requestCallback at all.
        if (response == null) {
            return;
        }
        if (response.getData() != null) {
            res = (EvaluateUpdateRes) response.getData();
        }


        requestCallback.onSuccess(res);
    }

}
