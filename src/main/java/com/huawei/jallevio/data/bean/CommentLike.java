/*
 * Holds a single like count for a comment as a plain int that starts at 0.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CommentLike：字段为调用方读写的服务端 JSON 字段
 */
public class CommentLike implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
