/*
 * Pairs one resolution label with the address to play at that resolution. Both are Strings, and
 * nothing here ties them together or validates them.
 */
package com.huawei.jallevio.data.bean.live;

import java.io.Serializable;

/**
 * PlaysetBean：字段为调用方读写的服务端 JSON 字段
 */
public class PlaysetBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resolution;

    private String url;

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
