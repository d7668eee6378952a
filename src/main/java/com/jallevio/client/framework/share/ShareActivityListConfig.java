/*
 * Serializable holder for one share entry's settings: an id, a title, a description, a target URL
 * and three image addresses (weibo, weixin and whole-activity). Each field has a plain getter and
 * setter pair with no checks, so any value, including null, is stored and returned exactly as
 * given. Nothing is derived or cached, and calls may come in any order.
 */
package com.jallevio.client.framework.share;

import java.io.Serializable;

/**
 * ShareActivityListConfig
 *
 */

public class ShareActivityListConfig implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Integer, so an id that was never set reads as null rather than 0, and callers that
     * unbox it must check for null first.
     */
    private Integer id;
    private String shareDesc;
    private String shareTitle;
    private String url;
    /**
     * Read and written through getWeiboShareImageURL and setWeiboShareImageURL, whose names differ
     * from this field's name, so look for those accessors when tracing its use.
     */
    private String weiboShareImage;
    private String wholeActivityShareImage;
    /**
     * Like the other image fields, this holds whatever string the setter received, with no format
     * or URL check.
     */
    private String weixinShareImage;

    /**
     * getId
     *
     * @return Integer
     */
    public Integer getId() {
        return id;
    }

    /**
     * getShareDesc
     *
     * @return String
     */
    public String getShareDesc() {
        return shareDesc;
    }

    /**
     * getShareTitle
     *
     * @return String
     */
    public String getShareTitle() {
        return shareTitle;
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
     * getWeiboShareImageURL
     *
     * @return String
     */
    public String getWeiboShareImageURL() {
        return weiboShareImage;
    }

    /**
     * getWeixinShareImage
     *
     * @return String
     */
    public String getWeixinShareImage() {
        return weixinShareImage;
    }

    /**
     * getWholeActivityShareImage
     *
     * @return String
     */
    public String getWholeActivityShareImage() {
        return wholeActivityShareImage;
    }

    /**
     * setId
     *
     * @param id Integer
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * setShareDesc
     *
     * @param shareDesc String
     */
    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * setShareTitle
     *
     * @param shareTitle String
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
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
     * setWeiboShareImageURL
     *
     * @param weiboShareImage String
     */
    public void setWeiboShareImageURL(String weiboShareImage) {
        this.weiboShareImage = weiboShareImage;
    }

    /**
     * setWeixinShareImage
     *
     * @param weixinShareImage String
     */
    public void setWeixinShareImage(String weixinShareImage) {
        this.weixinShareImage = weixinShareImage;
    }

    /**
     * setWholeActivityShareImage
     *
     * @param wholeActivityShareImage String
     */
    public void setWholeActivityShareImage(String wholeActivityShareImage) {
        this.wholeActivityShareImage = wholeActivityShareImage;
    }
}
