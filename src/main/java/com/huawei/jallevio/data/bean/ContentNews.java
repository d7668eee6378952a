/*
 * Pairs a news title with its url string; both are plain fields, set and read through accessors
 * without checks.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ContentNews：字段为调用方读写的服务端 JSON 字段
 */
public class ContentNews implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
