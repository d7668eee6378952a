/*
 * Sends a like for a comment or a reply and hands the parsed RemarkLikeEntity, tagged with the
 * request's identifiers, to the callback. Callers fill the fields through the chaining setters.
 * beforeRequest turns the fields into the URL, headers and parameters, and onSuccess copies them
 * back onto the response entity.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.RemarkLikeEntity;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class LikeCommentRequest extends BaseRequest2 {
    public String pid;
    public int curReplyPos;
    public String commentId;
    public String replyId;
    public int type;

    public LikeCommentRequest() {
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callBack) {
        request.setUrl(URLConstants.BASE_URL + "rms/comment/like.json")
                .setResponseClass(RemarkLikeEntity.class)
                .setStreaming(true)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(RequestHeaders.getCommonHeaders())
                .addParam("pid", pid)
                .addParam("commentId", commentId)
                .addParam("type", type);
        // replyId is sent only when it is non-empty, so a null or "" value gives a request with
        // just pid, commentId and type.
        if (!TextUtils.isEmpty(replyId)) {
            request.addParam("replyId", replyId);
        }
        return super.beforeRequest(request,callBack);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // With a null response or null data the method returns early, so neither
        // generateSpanSuccess nor the callback runs.
        if (response == null || response.getData() == null) {
            return;
        }
        generateSpanSuccess();
        RemarkLikeEntity entity = (RemarkLikeEntity)response.getData();
        // curReplyPos is never sent to the server; it only travels from its setter onto the entity
        // here.
        entity.initCommentId(commentId);
        entity.initReplyId(replyId);
        entity.initType(type);
        entity.initCurReplyPos(curReplyPos);
        requestCallback.onSuccess(entity);
    }

    public LikeCommentRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public LikeCommentRequest setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    public LikeCommentRequest setReplyId(String replyId) {
        this.replyId = replyId;
        return this;
    }

    public LikeCommentRequest setType(int type) {
        this.type = type;
        return this;
    }

    public LikeCommentRequest setCurReplyPos(int curReplyPos) {
        this.curReplyPos = curReplyPos;
        return this;
    }
}
