/*
 * Describes a topic: its id, three title variants, description, thumbnail, rules text, category
 * code, content and view counts, and a list of TagDetail tags. Every field is a plain mutable
 * value with a getter and setter, so a reader sees exactly what was set. Nothing is derived
 * between fields.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;
import java.util.List;

/**
 * TopicDetail
 */
public class TopicDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String topicId;
    /**
     * title, rawTitle and preTitle are independent; none is computed from another here, so
     * updating one leaves the others unchanged.
     */
    private String title;
    private String rawTitle;
    private String preTitle;
    private String description;
    private String thumbnailUri;
    private String rules;
    /**
     * An int, so an unset category reads as 0.
     */
    private int categoryCode;
    /**
     * contentCount and viewCount are Strings, not numbers, so they are parsed before any
     * arithmetic.
     */
    private String contentCount;
    private String viewCount;
    /**
     * Stored and returned by reference and null until set, so callers check for null before
     * iterating.
     */
    private List<TagDetail> tags;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRawTitle() {
        return rawTitle;
    }

    public void setRawTitle(String rawTitle) {
        this.rawTitle = rawTitle;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public int getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(int categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getContentCount() {
        return contentCount;
    }

    public void setContentCount(String contentCount) {
        this.contentCount = contentCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public List<TagDetail> getTags() {
        return tags;
    }

    public void setTags(List<TagDetail> tags) {
        this.tags = tags;
    }
}
