/*
 * Serializable settings for one share target: a type code, an app link, a web link and per-channel
 * titles, content and pictures, plus a separate group of fields for a gift-sharing campaign with a
 * title, content, activity id and poster link. Accessors mix obtain- and get- prefixes and read or
 * write the fields directly.
 */
package com.huawei.jallevio.data.bean;

public class ShareConfigItem
    implements java.io.Serializable
{
    /**
     * An int code that starts at 0; shareType below is a separate String field, and this class
     * does not tie the two together.
     */
    private int type;
    
    /**
     * No default, so obtainAppUrl may return null, unlike the empty-string fields that follow.
     */
    private String appUrl;
    
    /**
     * The six link, text and picture fields from here on start as empty strings, so their obtain
     * getters return "" rather than null unless a setter passes null.
     */
    private String shareWapurl = "";
    
    private String shareWXTitle = "";
    
    private String shareWXContent = "";
    
    private String shareBlogContent = "";
    
    private String shareBlogPic = "";
    
    private String shareWXPic = "";

    /**
     * No default, so getShareType returns null until it is set.
     */
    private String shareType;

    /**
     * Unlike the share fields above, the four gift-sharing fields have no default and read as null
     * until set.
     */
    private String shareMoneyTitle; //分享有豪礼标题

    private String shareMoneyContent; //分享有豪礼内容

    private String shareActivityId; //分享有豪礼活动id

    private String shareMoneyPoster; //分享有豪礼海报链接
    
    public int getType()
    {
        return type;
    }

    public String getShareMoneyTitle()
    {
        return shareMoneyTitle;
    }

    public void setShareMoneyTitle(String shareMoneyTitle)
    {
        this.shareMoneyTitle = shareMoneyTitle;
    }

    public void setType(int type)
    {
        this.type = type;
    }
    
    public String obtainAppUrl()
    {
        return appUrl;
    }
    
    public void setAppUrl(String appUrl)
    {
        this.appUrl = appUrl;
    }
    
    public String obtainShareWapurl()
    {
        return shareWapurl;
    }
    
    public void setShareWapurl(String shareWapurl)
    {
        this.shareWapurl = shareWapurl;
    }
    
    public String obtainShareWXTitle()
    {
        return shareWXTitle;
    }
    
    public void setShareWXTitle(String shareWXTitle)
    {
        this.shareWXTitle = shareWXTitle;
    }
    
    public String obtainShareWXContent()
    {
        return shareWXContent;
    }
    
    public void setShareWXContent(String shareWXContent)
    {
        this.shareWXContent = shareWXContent;
    }
    
    public String obtainShareBlogContent()
    {
        return shareBlogContent;
    }
    
    public void setShareBlogContent(String shareBlogContent)
    {
        this.shareBlogContent = shareBlogContent;
    }
    
    public String obtainShareBlogPic()
    {
        return shareBlogPic;
    }
    
    public void setShareBlogPic(String shareBlogPic)
    {
        this.shareBlogPic = shareBlogPic;
    }
    
    public String obtainShareWXPic()
    {
        return shareWXPic;
    }
    
    public void setShareWXPic(String shareWXPic)
    {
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
