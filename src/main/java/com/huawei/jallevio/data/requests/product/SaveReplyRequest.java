/*
 * Posts a reply to a product comment as a streaming JSON request with the cookie header and a
 * fixed userClient value of "3". The returned reply is then normalised so its display fields are
 * filled. The callback, when set, receives a SaveReplyResp, which is empty if nothing came back.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.SaveReplyResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 回复评论
 */
public class SaveReplyRequest extends BaseRequest {


    public String productId;
    public String commentId;
    public String content;


    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        String url = URLConstants.rootUrl + "rms/comment/saveReply.json";
        request.setUrl(url).setResponseClass(SaveReplyResp.class)
                .addParam("productId", productId)
                .addParam("commentId", commentId)
                .addParam("userClient", "3")
                .addParam("content", content)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);

        return true;
    }

    public SaveReplyRequest setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public SaveReplyRequest setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public void onSuccess(HttpResponse response, Callback callback) {
        // Starting from an empty response means a null response or body still gives the callback a
        // non-null object.
        SaveReplyResp resp = new SaveReplyResp();
        if (response != null) {
            if (response.getData() != null) {
                resp = (SaveReplyResp) response.getData();
                CommentReply reply = resp.getData();
                if (reply != null) {
                    // The user name and content are copied into the replier-name and reply-content
                    // fields, so each pair holds the same values.
                    reply.setReplyerName(reply.getUserName());
                    reply.setReplyContent(reply.getContent());
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(resp);
        }
    }

    public SaveReplyRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }

}
