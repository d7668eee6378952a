/*
 * Wraps a single comment identifier as a mutable field with a getter and setter, and no
 * validation.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

/**
 * Comment：字段为调用方读写的服务端 JSON 字段
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
