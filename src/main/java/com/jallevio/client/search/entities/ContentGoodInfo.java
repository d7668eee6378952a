/*
 * Recommendation-type content result: ContentInfo's shared fields plus a slogan, an expert's
 * recommending text and that text's like count, used as the element type of SearchContentEntity's
 * good list.
 */
package com.jallevio.client.search.entities;

public class ContentGoodInfo extends ContentInfo {
    /**
     * 标语
     */
    private String content;
    /**
     * 达人推荐配语
     */
    private String recommender;
    /**
     * 达人推荐点赞数
     */
    private Integer voteupCount;

    public String getContent() {
        return content;
    }

    public String getRecommender() {
        return recommender;
    }

    /**
     * Boxed Integer, so this returns null rather than 0 when the value was never set.
     */
    public Integer getVoteupCount() {
        return voteupCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public void setVoteupCount(Integer voteupCount) {
        this.voteupCount = voteupCount;
    }

}
