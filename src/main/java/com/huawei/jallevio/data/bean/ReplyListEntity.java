package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ReplyListEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ReplyListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String requestPrdId;

    private String requestCId;

    private String comment;

    private List<Object> replies;

    private String page;

    public String getRequestPrdId() {
        return requestPrdId;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }

    public String getRequestCId() {
        return requestCId;
    }

    public void setRequestCId(String requestCId) {
        this.requestCId = requestCId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public List<Object> getReplies() {
        return replies;
    }

    public void setReplies(List<Object> replies) {
        this.replies = replies;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
