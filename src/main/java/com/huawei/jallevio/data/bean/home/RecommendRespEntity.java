/*
 * Response holder for a recommendation request. It combines content, product, topic and hot-word
 * lists with paging numbers, code, success, ruleId and sid values. Every field has a getter and
 * setter that pass values through unchanged, with no checks between them.
 */
package com.huawei.jallevio.data.bean.home;

import com.huawei.jallevio.data.bean.discover.DiscoverContentDetail;
import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.List;

public class RecommendRespEntity {

    private String code;

    /**
     * Each list field stays null until its setter runs; nothing initialises them to empty lists.
     */
    private List<DiscoverContentDetail> contentList;
    /** 
     * 热搜词
     */
    private List<String> hotWordList;

    /**
     * pageNum and size are primitive ints that default to 0 when the response never sets them.
     * Nothing checks that size matches the length of any list.
     */
    private int pageNum;

    private List<PrdRecommendDetailEntity> productList;

    private String ruleId;

    private String sid;

    /**
     * Defaults to 0 if never set, and any int is accepted.
     */
    private int similarityResult;

    private int size;

    /**
     * Defaults to false, so a response that never calls setSuccess reads as unsuccessful.
     */
    private boolean success;

    private List<TopicDetail> topicList;

    /**
     * Defaults to 0, and nothing here maps the value to a particular kind of word.
     */
    private int wordType;

    public String getCode() {
        return code;
    }

    public List<DiscoverContentDetail> getContentList() {
        return contentList;
    }

    public List<String> getHotWordList() {
        return hotWordList;
    }

    public int getPageNum() {
        return pageNum;
    }

    public List<PrdRecommendDetailEntity> getProductList() {
        return productList;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getSid() {
        return sid;
    }

    public int getSimilarityResult() {
        return similarityResult;
    }

    public int getSize() {
        return size;
    }

    public List<TopicDetail> getTopicList() {
        return topicList;
    }

    public int getWordType() {
        return wordType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentList(List<DiscoverContentDetail> contentList) {
        this.contentList = contentList;
    }

    public void setHotWordList(List<String> hotWordList) {
        this.hotWordList = hotWordList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductList(List<PrdRecommendDetailEntity> productList) {
        this.productList = productList;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSimilarityResult(int similarityResult) {
        this.similarityResult = similarityResult;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTopicList(List<TopicDetail> topicList) {
        this.topicList = topicList;
    }

    public void setWordType(int wordType) {
        this.wordType = wordType;
    }

}
