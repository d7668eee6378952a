/*
 * Holds one advertisement parsed from JSON: an image URL and a link target. Unknown JSON fields
 * are skipped, and each value is stored exactly as set, with no checks.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 广告实体
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Adinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String picurl;
    private String hyperlink;

    /**
     * 获取广告图片URL
     *
     * @return 获取广告图片URL
     */
    public String getPicurl() {
        return picurl;
    }

    /**
     * 获取超链接地址
     *
     * @return 获取超链接地址
     */
    public String obtainHyperlink() {
        // Jackson maps only get and is methods as getters, so this obtain-style reader leaves the
        // link out when the object is serialized to JSON.
        return hyperlink;
    }

    /**
     * 设置超链接地址
     */
    public void setHyperlink(String hyperlink) {
        this.hyperlink = hyperlink;
    }

    /**
     * 设置广告URL地址
     */
    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
