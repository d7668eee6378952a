package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.CommentResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

/**
 * Posts a comment on a content item. anonymous starts at 0 until setAnonymous is called.
 */
public class DiscoverComment extends BaseRequest {
    public Integer anonymous;

    public Integer ccsItemType;

    public String content;

    public String itemId;

    public String userIcon;

    public String userName;

    public DiscoverComment() {
        this.anonymous = Integer.valueOf(0);
    }

    public void setAnonymous(Integer paramInteger) {
        this.anonymous = paramInteger;
    }

    public void setCcsItemType(Integer paramInteger) {
        this.ccsItemType = paramInteger;
    }

    public void setContent(String paramString) {
        this.content = paramString;
    }

    public void setItemId(String paramString) {
        this.itemId = paramString;
    }

    public void setUserIcon(String paramString) {
        this.userIcon = paramString;
    }

    public void setUserName(String paramString) {
        this.userName = paramString;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback paramCallback) {
        // The key is spelled itemID with a capital D, the same as in the other mcp/content
        // requests in this package.
        request.setUrl(URLConstants.BASE_URL + "mcp/content/comment")
                .setResponseClass(CommentResp.class)
                .setStreaming(true)
                .addParam("itemID", this.itemId)
                .addParam("ccsItemType", this.ccsItemType)
                .addParam("userIcon", this.userIcon)
                .addParam("userName", this.userName)
                .addParam("content", this.content)
                .addParam("anonymous", this.anonymous)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .addHeaders(JallevioDataUtils.getCookieHeader())
                .addParams(JallevioDataUtils.getCommonHeaders());
        return true;
    }

    @Override
    public void onSuccess(HttpResponse paramHttpResponse) {
        // Any response with a body goes to onSuccess as a CommentResp, whatever its result. Only a
        // missing body goes to onFail, with the response's status code and text.
        if ((paramHttpResponse != null) && (paramHttpResponse.getData() != null)) {
            CommentResp localCommentResp = (CommentResp) paramHttpResponse.getData();
            if (this.requestCallback != null) {
                this.requestCallback.onSuccess(localCommentResp);
            }
        } else if ((this.requestCallback != null) && (paramHttpResponse != null)) {
            this.requestCallback.onFail(paramHttpResponse.getStatusCode(), paramHttpResponse.getText());
        }
    }
}
