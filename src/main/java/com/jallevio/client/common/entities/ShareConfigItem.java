/*
 * Serializable holder for one share configuration: an int type, the appUrl and shareWapurl links,
 * the titles, contents and pictures for the WX, blog and money targets, and a share type and
 * activity id. Accessors for the links and the WX and blog fields use obtain names. The type and
 * money fields use get names.
 */
package com.jallevio.client.common.entities;

public class ShareConfigItem implements java.io.Serializable {
    /**
     * Defaults to 0; it is kept separate from the String shareType, and the two are never compared
     * here.
     */
    private int type;
    private String appUrl;
    private String shareWapurl;
    private String shareWXTitle;
    private String shareWXContent;
    private String shareBlogContent;
    private String shareBlogPic;
    private String shareWXPic;
    private String shareMoneyTitle;
    private String shareMoneyContent;
    private String shareType;
    private String shareActivityId;

    public String getShareActivityId() {
        return shareActivityId;
    }

    public void setShareActivityId(String shareActivityId) {
        this.shareActivityId = shareActivityId;
    }

    public String getShareMoneyContent() {
        return shareMoneyContent;
    }

    public void setShareMoneyContent(String shareMoneyContent) {
        this.shareMoneyContent = shareMoneyContent;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * Six of the share strings start as empty text, so their getters return an empty string rather
     * than null before any setter runs. appUrl, the money fields, shareType and shareActivityId
     * still start as null.
     */
    public ShareConfigItem() {
        shareWapurl = "";
        shareWXTitle = "";
        shareWXContent = "";
        shareBlogContent = "";
        shareBlogPic = "";
        shareWXPic = "";
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String obtainAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String obtainShareWapurl() {
        return shareWapurl;
    }

    /**
     * Accepts null as given, which replaces the empty default set in the constructor.
     */
    public void setShareWapurl(String shareWapurl) {
        this.shareWapurl = shareWapurl;
    }

    public String obtainShareWXTitle() {
        return shareWXTitle;
    }

    public void setShareWXTitle(String shareWXTitle) {
        this.shareWXTitle = shareWXTitle;
    }

    public String obtainShareWXContent() {
        return shareWXContent;
    }

    public void setShareWXContent(String shareWXContent) {
        this.shareWXContent = shareWXContent;
    }

    public String obtainShareBlogContent() {
        return shareBlogContent;
    }

    public void setShareBlogContent(String shareBlogContent) {
        this.shareBlogContent = shareBlogContent;
    }

    public String obtainShareBlogPic() {
        return shareBlogPic;
    }

    public void setShareBlogPic(String shareBlogPic) {
        this.shareBlogPic = shareBlogPic;
    }

    public String obtainShareWXPic() {
        return shareWXPic;
    }

    public void setShareWXPic(String shareWXPic) {
        this.shareWXPic = shareWXPic;
    }
}
