/*
 * Holds the four parts of a share action: link, photo, title and content text. They are
 * independent mutable Strings, none is required or checked, and any of them may be null when read.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

/**
 * ShareDetail：字段为调用方读写的服务端 JSON 字段
 */
public class ShareDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String and not parsed into a URI here, so malformed values pass through unchanged.
     */
    private String shareUrl;

    private String sharePhoto;

    private String shareTitle;

    private String shareContent;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePhoto() {
        return sharePhoto;
    }

    public void setSharePhoto(String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
