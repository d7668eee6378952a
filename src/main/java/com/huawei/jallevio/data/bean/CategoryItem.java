/*
 * Serializable wrapper around one content string, which is null until setContent is called.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CategoryItem：字段为调用方读写的服务端 JSON 字段
 */
public class CategoryItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
