/*
 * Wraps one CommentTagEntity as its data field, with a getter and setter. The field is null until
 * set.
 */
package com.huawei.jallevio.data.bean.comment;

import com.huawei.jallevio.data.bean.CommentTagEntity;

import java.io.Serializable;

/**
 * RemarkPrivateCommentBean：字段为调用方读写的服务端 JSON 字段
 */
public class RemarkPrivateCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private CommentTagEntity data;

    public CommentTagEntity getData() {
        return data;
    }

    public void setData(CommentTagEntity data) {
        this.data = data;
    }
}
