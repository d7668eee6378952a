/*
 * Mutable body of a UGC post, where each setter stores its value as given and only contentId has a
 * getter. The numeric fields are primitives, so any left unset hold 0 rather than being absent.
 * Unset strings, the user and the lists stay null.
 */
package com.jallevio.client.discovernew.entities;

import java.util.List;

/**
 * UGC content to publish (no content id) or update (with the content id); UgcPublishRequest sends
 * it as JSON.
 */
public class UGCContentDetail {
    private String contentId;
    /**
     * contentType, forwardType, contentCategory and anonymous default to 0 when their setters are
     * never called. anonymous is an int rather than a boolean, so it holds whatever number the
     * caller passes.
     */
    private int contentType;
    private int forwardType;
    private int contentCategory;
    private int anonymous;
    private String title;
    private String summary;
    private String content;
    private String topicId;
    private String videoName;
    private String videoUri;
    private String coverName;
    private String coverUri;
    private String coverSize;
    /**
     * Stays 0 unless setCreateTime is called; this class fixes no unit for it.
     */
    private long createTime;
    /**
     * The user and both lists are kept by reference, so changes the caller makes after setting
     * them still show in this object.
     */
    private User user;
    private List<UGCPictureData> pictures;
    private List<UGCSelectedPrd> recommendProduct;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setContentCategory(int contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public void setCoverName(String coverName) {
        this.coverName = coverName;
    }

    public void setCoverUri(String coverUri) {
        this.coverUri = coverUri;
    }

    public void setCoverSize(String coverSize) {
        this.coverSize = coverSize;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setPictures(List<UGCPictureData> pictures) {
        this.pictures = pictures;
    }

    public void setRecommendProduct(List<UGCSelectedPrd> recommendProduct) {
        this.recommendProduct = recommendProduct;
    }
}
