/*
 * Serializable payload of the share-money configuration, filled by Gson from the "data" object of
 * ShareMoneyConfigRsp. Besides the share text, url and image fields, it carries the string
 * identifiers cid, fid, mid and wi, plus its own success flag, all reached through plain
 * accessors.
 */
package com.jallevio.client.share.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * removing members changes it and stops earlier serialized instances from being read.
 */
public class ShareMoneyConfig implements Serializable {
    /**
     * Identifiers are kept exactly as the server sends them, and nothing here parses or validates
     * them.
     */
    private String cid;
    private String content;
    private String fid;
    private String mid;

    private String shareImage;
    /**
     * This flag is separate from the envelope's code field and stays false when the JSON lacks it.
     */
    private boolean success;
    private String title;
    private String url;
    private String weiBoShareImage;
    private String wi;

    private String wxShareImage;

    public String getCid() {
        return cid;
    }

    public String getContent() {
        return content;
    }

    public String getFid() {
        return fid;
    }

    public String getMid() {
        return mid;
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

    public String getWi() {
        return wi;
    }

    public String getWxShareImage() {
        return wxShareImage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public void setWi(String wi) {
        this.wi = wi;
    }

    public void setWxShareImage(String wxShareImage) {
        this.wxShareImage = wxShareImage;
    }

}
