/*
 * Sends a like request for a comment or one of its replies. beforeRequest sends pid, commentId and
 * type, plus replyId only when it is non-empty. onSuccess copies the request's comment id, reply
 * id, type and curReplyPos onto the parsed RemarkLikeEntity before passing it to the stored
 * callback. The chained setters return this so every field can be set in one expression before the
 * request runs.
 */
package com.huawei.jallevio.data.requests.product;

import android.text.TextUtils;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 点赞和取消赞请求
 */
public class ProductCommentLikeRequest extends BaseRequest {
    public String pid;

    public String commentId;

    public String replyId;

    public int type;

    /**
     * Never sent to the server; it is only copied onto the result entity in onSuccess.
     */
    public int curReplyPos;

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        httpRequest.setUrl(URLConstants.BASE_URL + "rms/comment/like.json").setResponseClass(RemarkLikeEntity.class)
            .setStreaming(true)
            .setMimeType(MINEType.MIME_TYPE_JSON).addHeaders(JallevioDataUtils.getCookieHeader()).addParam("pid", pid)
            .addParam("commentId", commentId).addParam("type", type);
        // A null or empty replyId leaves the param out entirely instead of sending a blank value.
        if (!TextUtils.isEmpty(replyId)) {
            httpRequest.addParam("replyId", replyId);
        }

        return super.beforeRequest(httpRequest, callback);
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A response without parsed data produces no callback at all. The success span is only
        // generated inside this branch.
        if (null != httpResponse && null != httpResponse.getData()) {
            generateSpanSuccess();
            RemarkLikeEntity commentBean = (RemarkLikeEntity) httpResponse.getData();
            // init embeddedData
            commentBean.initCommentId(commentId);
            commentBean.initReplyId(replyId);
            commentBean.initType(type);
            commentBean.initCurReplyPos(curReplyPos);
            requestCallback.onSuccess(commentBean);
        }
    }

    /**
     * setCommentId
     *
     * @param commentId String
     * @return current Request
     */
    public ProductCommentLikeRequest setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    /**
     * setCurReplyPos
     *
     * @param curReplyPos int
     * @return current Request
     */
    public ProductCommentLikeRequest setCurReplyPos(int curReplyPos) {
        this.curReplyPos = curReplyPos;
        return this;
    }

    /**
     * setPid
     *
     * @param pid String
     * @return current Request
     */
    public ProductCommentLikeRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * setReplyId
     *
     * @param replyId String
     * @return current Request
     */
    public ProductCommentLikeRequest setReplyId(String replyId) {
        this.replyId = replyId;
        return this;
    }

    /**
     * setType
     *
     * @param type int
     * @return current Request
     */
    public ProductCommentLikeRequest setType(int type) {
        this.type = type;
        return this;
    }
}
