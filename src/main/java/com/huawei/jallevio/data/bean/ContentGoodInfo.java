/*
 * Plain data holder that extends ContentInfo with a recommender, a content text and a vote-up
 * count, each exposed through a getter and setter with no checks.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.search.entities.ContentInfo;

public class ContentGoodInfo extends ContentInfo {

    private String recommender;
    private String content;
    /**
     * Boxed Integer, so it stays null until set, and callers that unbox it must handle that.
     */
    private Integer voteupCount;

    public String getRecommender() {
        return recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getVoteupCount() {
        return voteupCount;
    }

    public void setVoteupCount(Integer voteupCount) {
        this.voteupCount = voteupCount;
    }
}
