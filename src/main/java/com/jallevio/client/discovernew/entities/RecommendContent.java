/*
 * Query parameters assembled through a Builder. Each builder method writes one field of the single
 * RecommendContent the builder holds and returns the builder for chaining, and build() hands back
 * that same object. Fields never set stay null, and the numbers are boxed Integers so that null,
 * meaning not set, stays distinct from 0.
 */
package com.jallevio.client.discovernew.entities;

import com.huawei.jallevio.data.bean.discover.TagDetail;

import java.util.List;

/**
 * Parameters of a discover recommendation query, built with newBuilder() and read by
 * DiscoverNewManager.getRecommendContent.
 */
public class RecommendContent {
    /**
     * Unboxing a null result from these getters into an int throws NullPointerException, so
     * callers must check any field the builder may not have set.
     */
    private Integer pageNum;
    private Integer pageType;
    private Integer positionType;
    private String contentType;
    private String spuName;
    private String contentDetailId;
    private Integer contentDetailType;
    private String topicTitle;
    /**
     * The list is stored by reference, not copied, so later changes to the caller's list show
     * through getTags().
     */
    private List<TagDetail> tags;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public Integer getPageType() {
        return pageType;
    }

    public Integer getPositionType() {
        return positionType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSpuName() {
        return spuName;
    }

    public String getContentDetailId() {
        return contentDetailId;
    }

    public Integer getContentDetailType() {
        return contentDetailType;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public List<TagDetail> getTags() {
        return tags;
    }

    public static class Builder {
        /**
         * Created together with the builder, so one Builder yields exactly one RecommendContent,
         * and each setter call writes straight into it.
         */
        private final RecommendContent content = new RecommendContent();

        public Builder pageNum(Integer pageNum) {
            content.pageNum = pageNum;
            return this;
        }

        public Builder pageType(Integer pageType) {
            content.pageType = pageType;
            return this;
        }

        public Builder positionType(Integer positionType) {
            content.positionType = positionType;
            return this;
        }

        public Builder contentType(String contentType) {
            content.contentType = contentType;
            return this;
        }

        public Builder spuName(String spuName) {
            content.spuName = spuName;
            return this;
        }

        public Builder contentDetailId(String contentDetailId) {
            content.contentDetailId = contentDetailId;
            return this;
        }

        public Builder contentDetailType(Integer contentDetailType) {
            content.contentDetailType = contentDetailType;
            return this;
        }

        public Builder topicTitle(String topicTitle) {
            content.topicTitle = topicTitle;
            return this;
        }

        public Builder tags(List<TagDetail> tags) {
            content.tags = tags;
            return this;
        }

        /**
         * Returns the same instance on every call without copying, so a setter called after
         * build() changes the object already handed out.
         */
        public RecommendContent build() {
            return content;
        }
    }
}
