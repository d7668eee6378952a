/*
 * Serializable holder for one share configuration: title, content, a target url and three image
 * URLs. Gson fills it from the "data" object of ShareActivityListConfigRsp.
 */
package com.jallevio.client.share.entities;

import java.io.Serializable;

public class ShareActivityListConfig implements Serializable {
    /**
     * With a fixed serialVersionUID, serialized instances stay readable across compatible field
     * changes. Change it only for an incompatible layout.
     */
    private static final long serialVersionUID = 1;
    /**
     * Gson sets these fields by reflection, without the setters. Field names must match the JSON
     * keys, and a missing key leaves its field null.
     */
    private String content;
    private String shareImage;
    private String title;
    private String url;
    private String weiBoShareImage;
    private String wxShareImage;


    public String getContent() {
        return content;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getWeiBoShareImage() {
        return weiBoShareImage;
    }

    public String getWxShareImage() {
        return wxShareImage;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeiBoShareImage(String weiBoShareImage) {
        this.weiBoShareImage = weiBoShareImage;
    }

    public void setWxShareImage(String wxShareImage) {
        this.wxShareImage = wxShareImage;
    }


}
