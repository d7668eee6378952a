/*
 * Posts a reply to a product comment as a JSON request. The caller sets productId, commentId and
 * content through the chaining setters before the request is sent. beforeRequest copies these
 * fields into the request and returns true. onSuccess hands the callback a SaveReplyResp whose
 * reply data gets its display fields filled in.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.CommentReply;
import com.huawei.jallevio.data.bean.SaveReplyResp;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 保存评论回复
 */
public class SaveReplyRequest extends BaseRequest2 {
    public String productId; // 产品id
    public String commentId; // 评论id
    public String content; // 回复内容

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        // The fields are read when the request is built, so each setter must be called before
        // sending; userClient is always sent as "3".
        request.setUrl(URLConstants.rootUrl + "rms/comment/saveReply.json")
                .setResponseClass(SaveReplyResp.class)
                .addParam("productId", productId)
                .addParam("commentId", commentId)
                .addParam("userClient", "3")
                .addParam("content", content)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setStreaming(true);

        return true;
    }

    @Override
    public void onSuccess(HttpResponse response, RequestCallback callback) {
        // A fresh empty response is the fallback when the HTTP response or its data is null, so
        // the callback always gets a non-null object.
        SaveReplyResp responseObject = new SaveReplyResp();

        if (null != response && null != response.getData()) {
            responseObject = (SaveReplyResp) response.getData();

            CommentReply data = responseObject.getData();
            if (null != data) {
                // Copies userName into replyerName and content into replyContent, filling the
                // fields the reply is shown with from the data the server returned.
                data.setReplyerName(data.getUserName());
                data.setReplyContent(data.getContent());
            }
        }

        // A null callback is allowed; the parsed response is then dropped.
        if (null != callback) {
            callback.onSuccess(responseObject);
        }
    }

    /**
     * 设置评论id
     *
     * @param commentId 评论id
     */
    public SaveReplyRequest setCommentId(String commentId) {
        // Returns this, so the setters can be chained.
        this.commentId = commentId;
        return this;
    }

    /**
     * 设置回复内容
     *
     * @param content 回复内容
     */
    public SaveReplyRequest setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * 设置产品id
     *
     * @param productId 产品id
     */
    public SaveReplyRequest setProductId(String productId) {
        this.productId = productId;
        return this;
    }
}
