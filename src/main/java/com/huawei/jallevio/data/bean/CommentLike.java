package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CommentLike：字段为调用方读写的服务端 JSON 字段
 */
public class CommentLike implements Serializable {
    private static final long serialVersionUID = 1L;

    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
