/*
 * Fetches the detail of one user comment by commentId. The constructor sets the URL and response
 * class once on the inherited httpRequest field. beforeRequest adds the comment id, a timeout of
 * 5000, the cookie header and the JSON type to the request it is given. Successes yield a
 * CommentDetailBean, and failures report -1001 to the stored callback after BaseRequest's own
 * handling.
 */
package com.huawei.jallevio.data.requests.product;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.CommentDetailBean;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * 获取用户点评详情
 */
public class ProductCommentDetailRequest extends BaseRequest {
    public String commentId;

    /**
     * ProductCommentDetailRequest 构造方法
     * set url and bean of request
     */
    public ProductCommentDetailRequest() {
        super();
        httpRequest.setUrl(URLConstants.BASE_URL + "rms/v1/comment/getUserCommentDetail")
            .setResponseClass(CommentDetailBean.class);
    }

    @Override
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // commentId is read here, so setCommentId must be called before the request runs.
        httpRequest.addParam("commentId", commentId);
        httpRequest.setTimeout(5000).setStreaming(true).addHeaders(JallevioDataUtils.getCookieHeader());
        httpRequest.setMimeType(MINEType.MIME_TYPE_JSON);
        return true;
    }

    @Override
    public void onFail(int errorCode, Object message) {
        super.onFail(errorCode, message);
        requestCallback.onFail(-1001, "errorCode");
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // A null response triggers no callback at all. Otherwise, a missing body still yields an
        // empty bean rather than null.
        if (null != httpResponse) {
            CommentDetailBean commentBean = new CommentDetailBean();
            if (httpResponse.getData() != null) {
                commentBean = (CommentDetailBean) httpResponse.getData();
            }
            requestCallback.onSuccess(commentBean);
        }
    }

    /**
     * setCommentId
     *
     * @param commentId String
     * @return current Request
     */
    public ProductCommentDetailRequest setCommentId(String commentId) {
        // Returns this so the id can be set in the same expression that creates the request.
        this.commentId = commentId;
        return this;
    }
}
