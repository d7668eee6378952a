/*
 * Serializable holder for a share configuration: a general image plus separate weibo and wx
 * images, text content, a title, a URL, a success flag and several short id fields. All accessors
 * store and return values unchanged, with no checks. The success flag is a primitive, so unlike
 * the string fields it is never null.
 */
package com.jallevio.client.framework.share;

import java.io.Serializable;

/**
 * ShareMoneyConfig
 *
 */
public class ShareMoneyConfig implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = -4654190952627358668L;

    /**
     * Alongside this general image, separate weibo and wx image fields are kept, so each channel
     * can read its own address.
     */
    private String shareImage;

    private String weiBoShareImage;

    private String wxShareImage;

    private String content;

    private String url;

    private String cid;

    private String mid;

    /**
     * A primitive boolean defaults to false, so isSuccess reports false until setSuccess(true) is
     * called.
     */
    private boolean success;

    /**
     * Holds whatever string setWi receives, with no check; getWi returns it unchanged.
     */
    private String wi;

    private String title;

    private String fid;

    /**
     * getCid
     *
     * @return String
     */
    public String getCid() {
        return cid;
    }

    /**
     * getContent
     *
     * @return String
     */
    public String getContent() {
        return content;
    }

    /**
     * getMid
     *
     * @return String
     */
    public String getMid() {
        return mid;
    }

    /**
     * getShareImage
     *
     * @return String
     */
    public String getShareImage() {
        return shareImage;
    }

    /**
     * getTitle
     *
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * getUrl
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * getWeiBoShareImage
     *
     * @return String
     */
    public String getWeiBoShareImage() {
        return weiBoShareImage;
    }

    /**
     * getWi
     *
     * @return String
     */
    public String getWi() {
        return wi;
    }

    /**
     * getWxShareImage
     *
     * @return String
     */
    public String getWxShareImage() {
        return wxShareImage;
    }

    /**
     * isSuccess
     *
     * @return boolean
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * setCid
     *
     * @param cid String
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * setContent
     *
     * @param content String
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * setMid
     *
     * @param mid String
     */
    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * setShareImage
     *
     * @param shareImage String
     */
    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    /**
     * setSuccess
     *
     * @param success boolean
     */
    public void setSuccess(boolean success) {
        // Stores the flag as given; no other field changes when it is set.
        this.success = success;
    }

    /**
     * setTitle
     *
     * @param title String
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setUrl
     *
     * @param url String
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * setWeiBoShareImage
     *
     * @param weiBoShareImage String
     */
    public void setWeiBoShareImage(String weiBoShareImage) {
        this.weiBoShareImage = weiBoShareImage;
    }

    /**
     * setWi
     *
     * @param wi String
     */
    public void setWi(String wi) {
        // Like the other setters, this stores the value directly, null included.
        this.wi = wi;
    }

    /**
     * setWxShareImage
     *
     * @param wxShareImage String
     */
    public void setWxShareImage(String wxShareImage) {
        this.wxShareImage = wxShareImage;
    }
}
