/*
 * Posts a comment on a content item. The setters fill the item id, item type, user name and icon,
 * text and anonymity flag, beforeRequest sends them as JSON with the cookie and common headers,
 * and onSuccess passes the reply on as a CommentResp. Fields never set are handed to addParam as
 * null, except anonymous.
 */
package com.huawei.jallevio.data.requests.discover;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.bean.discover.CommentResp;
import com.huawei.jallevio.data.utils.JallevioDataUtils;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.constant.URLConstants;

public class DiscoverComment extends BaseRequest {
    /**
     * Starts at 0 from the constructor, so a request that never calls setAnonymous still sends 0;
     * setAnonymous(null) would send null.
     */
    public Integer anonymous;

    /**
     * Held as an Integer here, while DisLike holds a parameter of the same name as a String.
     */
    public Integer ccsItemType;

    public String content;

    public String itemId;

    public String userIcon;

    public String userName;

    public DiscoverComment() {
        this.anonymous = 0;
    }

    public void setAnonymous(Integer anonymous) {
        this.anonymous = anonymous;
    }

    public void setCcsItemType(Integer ccsItemType) {
        this.ccsItemType = ccsItemType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public boolean beforeRequest(HttpRequest request, Callback callback) {
        // Fields are read as they stand when this runs, with no empty checks, so the setters must
        // be called first.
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
        // Returns true directly; super.beforeRequest is not consulted.
        return true;
    }

    @Override
    public void onSuccess(HttpResponse httpResponse) {
        // Any response with a body goes to onSuccess as a CommentResp, whatever its result. Only a
        // missing body goes to onFail, with the response's status code and text, or with -1 and no
        // text when the response itself is missing.
        if ((httpResponse != null) && (httpResponse.getData() != null)) {
            CommentResp commentResp = (CommentResp) httpResponse.getData();
            if (this.requestCallback != null) {
                this.requestCallback.onSuccess(commentResp);
            }
        } else if ((this.requestCallback != null) && (httpResponse != null)) {
            this.requestCallback.onFail(httpResponse.getStatusCode(), httpResponse.getText());
        } else if (this.requestCallback != null) {
            this.requestCallback.onFail(-1, "");
        }
    }
}
