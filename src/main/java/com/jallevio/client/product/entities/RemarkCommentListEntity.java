/*
 * Extends ResponseBean with the fields of a remark-list answer: an info text, a result code, the
 * CommentData payload and a requestPrdId string.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * Remarks list
 *
 */
public class RemarkCommentListEntity extends ResponseBean {
    /**
     * Read back through obtainRequestPrdId rather than a get-prefixed method, while the other
     * three fields use getters.
     */
    private String requestPrdId;
    private String info;
    private String resultCode;
    private CommentData data;

    public CommentData getData() {
        return this.data;
    }

    public String getInfo() {
        return this.info;
    }

    public String getResultCode() {
        return this.resultCode;
    }

    public String obtainRequestPrdId() {
        return this.requestPrdId;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
