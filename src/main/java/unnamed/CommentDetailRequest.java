/*
 * Fetches the detail of one user comment over HTTP. The constructor fixes the endpoint and the
 * CommentDetailBean response type, and beforeRequest adds the commentId and the JSON, timeout and
 * header settings. The response hooks then pass a bean or a failure to the stored requestCallback.
 * setCommentId must run before the request is sent, because beforeRequest reads the field at that
 * point.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import com.huawei.jallevio.data.bean.CommentDetailBean;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class CommentDetailRequest extends BaseRequest2 {

    public String commentId;

    public CommentDetailRequest() {
        httpRequest.setUrl(URLConstants.rootUrl + "rms/v1/comment/getUserCommentDetail").setResponseClass(CommentDetailBean.class);
    }

    @Override
    public boolean beforeRequest(HttpRequest request, RequestCallback callback) {
        request.addParam("commentId", commentId);
        request.setTimeout(5000).setStreaming(true).addHeaders(RequestHeaders.getCommonHeaders());
        request.setMimeType(MINEType.MIME_TYPE_JSON);
        return true;
    }

    @Override
    public void onFail(int httpCode, Object errorMsg) {
        super.onFail(httpCode, errorMsg);
        // Whatever code the transport reported, the callback gets -1001 with a fixed message.
        requestCallback.onFail(-1001, "errorCode");
    }

    @Override
    public void onSuccess(HttpResponse res) {
        if (res == null) {
            return;
        }

        // A missing payload still produces an empty bean rather than null. A null response reaches
        // no callback at all.
        CommentDetailBean commentDetailBean = new CommentDetailBean();
        if (res.getData() != null) {
            commentDetailBean = (CommentDetailBean) res.getData();
        }

        requestCallback.onSuccess(commentDetailBean);
    }

    public CommentDetailRequest setCommentId(String commetId) {
        this.commentId = commetId;
        return this;
    }
}
