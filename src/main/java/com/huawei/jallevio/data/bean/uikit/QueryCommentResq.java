package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;
import java.util.List;

/**
 * QueryCommentResq：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCommentResq implements Serializable {
    private static final long serialVersionUID = 1L;

    private String success;

    private String allCommentCount;

    private List<Object> commentList;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getAllCommentCount() {
        return allCommentCount;
    }

    public void setAllCommentCount(String allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    public List<Object> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<Object> commentList) {
        this.commentList = commentList;
    }
}
