/*
 * Holds one search-discovery content item as plain data: text ids, titles, a summary, a nickname
 * and links, plus an int content type, forward type, source and vote count. Each accessor stores
 * or returns its field unchanged; strings start as null, ints start at 0, and nothing is
 * validated.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class SearchDiscoverContent implements Serializable
{
    /**
     * Fixed stream version id, which keeps older serialized forms with compatible fields readable.
     */
    private static final long serialVersionUID = -1330502085337671818L;

    private String contentId;

    private String contentTitle;

    /**
     * contentType, forwardType, source and voteupAmount are primitive ints that read 0 until set,
     * so 0 cannot be told apart from unset.
     */
    private int contentType;

    private String coverSize;

    /**
     * The accessors getCoverUrl and setCoverUrl give the JavaBeans property name coverUrl, while
     * the field keeps coverURL, and mappers that go by field names see the latter.
     */
    private String coverURL;

    private int forwardType;

    private String nickName;

    private String outerLink;

    /**
     * Unlike coverURL and videoURL, its accessors keep the URL spelling, so the bean property is
     * portraitURL.
     */
    private String portraitURL;

    private int source;

    private String summary;

    private String topicTitle;

    /**
     * Same naming split as coverURL: getVideoUrl and setVideoUrl form the property videoUrl.
     */
    private String videoURL;

    /**
     * No lower bound is enforced; negative counts are stored as given.
     */
    private int voteupAmount;

    public String getContentId()
    {
        return this.contentId;
    }

    public String getContentTitle()
    {
        return this.contentTitle;
    }

    public int getContentType()
    {
        return this.contentType;
    }

    public String getCoverSize()
    {
        return this.coverSize;
    }

    public String getCoverUrl()
    {
        return this.coverURL;
    }

    public int getForwardType()
    {
        return this.forwardType;
    }

    public String getNickName()
    {
        return this.nickName;
    }

    public String getOuterLink()
    {
        return this.outerLink;
    }

    public String getPortraitURL()
    {
        return this.portraitURL;
    }

    public int getSource()
    {
        return this.source;
    }

    public String getSummary()
    {
        return this.summary;
    }

    public String getTopicTitle()
    {
        return this.topicTitle;
    }

    public String getVideoUrl()
    {
        return this.videoURL;
    }

    public int getVoteupAmount()
    {
        return this.voteupAmount;
    }

    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    public void setContentTitle(String contentTitle)
    {
        this.contentTitle = contentTitle;
    }

    public void setContentType(int contentType)
    {
        this.contentType = contentType;
    }

    public void setCoverSize(String coverSize)
    {
        this.coverSize = coverSize;
    }

    public void setCoverUrl(String coverURL)
    {
        this.coverURL = coverURL;
    }

    public void setForwardType(int forwardType)
    {
        this.forwardType = forwardType;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public void setOuterLink(String outerLink)
    {
        this.outerLink = outerLink;
    }

    public void setPortraitURL(String portraitURL)
    {
        this.portraitURL = portraitURL;
    }

    public void setSource(int source)
    {
        this.source = source;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setTopicTitle(String topicTitle)
    {
        this.topicTitle = topicTitle;
    }

    public void setVideoUrl(String videoURL)
    {
        this.videoURL = videoURL;
    }

    public void setVoteupAmount(int voteupAmount)
    {
        this.voteupAmount = voteupAmount;
    }
}
