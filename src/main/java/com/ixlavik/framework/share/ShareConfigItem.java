/*
 * Carries the settings for one share channel as a Serializable bean of independent fields. Each
 * field is read through a getter, some of them named obtain..., and written through a matching
 * setter. No field is derived from another, and no setter validates its input. Some text fields
 * start as an empty string and the rest start as null, so callers see different defaults depending
 * on the field.
 */
package com.ixlavik.framework.share;

/**
 * <分享渠道配置>
 */

public class ShareConfigItem implements java.io.Serializable {

    /**
     * appUrl has no initializer and stays null until setAppUrl is called; type likewise stays 0
     * until setType, which accepts any int.
     */
    private String appUrl;

    private int type;

    /**
     * This field and the five after it start as an empty string, so their obtain methods return ""
     * rather than null until a setter stores another value, which may itself be null.
     */
    private String shareWapurl = "";

    private String shareWXTitle = "";

    private String shareWXContent = "";

    private String shareBlogContent = "";

    private String shareBlogPic = "";

    private String shareWXPic = "";

    /**
     * From here down the fields have no initializer and read back as null until they are set.
     */
    private String shareType; // 分享类型

    private String shareMoneyTitle;// 赚钱分享标题

    private String shareMoneyContent;// 赚钱分享文案
    private String shareActivityId;

    private String shareMoneyPoster;

    public int getType() {
        return type;
    }

    public String getShareMoneyTitle() {
        return shareMoneyTitle;
    }

    public void setShareMoneyTitle(String shareMoneyTitle) {
        this.shareMoneyTitle = shareMoneyTitle;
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

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareMoneyContent() {
        return shareMoneyContent;
    }

    public void setShareMoneyContent(String shareMoneyContent) {
        this.shareMoneyContent = shareMoneyContent;
    }

    /**
     * Explicit no-argument constructor that leaves every field at its declared default.
     */
    public ShareConfigItem() {
        super();
    }


    public String getShareActivityId() {
        return shareActivityId;
    }

    public void setShareActivityId(String shareActivityId) {
        this.shareActivityId = shareActivityId;
    }

    public String getShareMoneyPoster() {
        return shareMoneyPoster;
    }

    public void setShareMoneyPoster(String shareMoneyPoster) {
        this.shareMoneyPoster = shareMoneyPoster;
    }
}
