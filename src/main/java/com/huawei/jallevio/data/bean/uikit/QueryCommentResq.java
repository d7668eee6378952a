/*
 * Holds a comment query answer: a success flag, the total comment count and a page of CommentVO
 * entries. The flag and the count are boxed, so either is null when never set, and callers must
 * check before unboxing. The getter hands back the list itself.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.io.Serializable;
import java.util.List;

/**
 * QueryCommentResq：字段为调用方读写的服务端 JSON 字段
 */
public class QueryCommentResq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Boolean success;

    private Integer allCommentCount;

    private List<CommentVO> commentList;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getAllCommentCount() {
        return allCommentCount;
    }

    public void setAllCommentCount(Integer allCommentCount) {
        this.allCommentCount = allCommentCount;
    }

    public List<CommentVO> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentVO> commentList) {
        this.commentList = commentList;
    }
}
