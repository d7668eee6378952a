/*
 * Groups one page of recommendation results into a serializable object: recommended products,
 * same-shop products, content and topic lists, plus paging markers and identifier strings.
 * Accessors only store and return fields, so paging decisions, such as whether another page
 * follows, belong to callers. Callers must read isEndPage and pageNum from their string form.
 */
package com.huawei.jallevio.data.bean;

import com.huawei.jallevio.data.bean.discover.TopicDetail;
import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐产品实体
 */
public class ProductRecommendEntity implements Serializable {
    /**
     * Java serialization of this object also serializes every element of its lists, and fails with
     * NotSerializableException if an element's runtime class is not Serializable.
     */
    private static final long serialVersionUID = 6301011280045562590L;

    private List<ContentDetail> contentList;

    /**
     * isEndPage and pageNum are Strings, not boolean and int, so callers must parse them and
     * handle null.
     */
    private String isEndPage;

    private String pageNum;

    /**
     * productList and sameShopProductList share an element type but are independent lists; setting
     * one leaves the other unchanged.
     */
    private List<PrdRecommendDetailEntity> productList;

    private String ruleId;

    private String sellingPoint;

    private List<PrdRecommendDetailEntity> sameShopProductList;

    private String sid;

    private String similarityResult;

    private List<TopicDetail> topicList;

    private String wordType;

    /**
     * List getters return the stored reference itself, or null if it was never set.
     */
    public List<ContentDetail> getContentList() {
        return contentList;
    }

    public String getIsEndPage() {
        return isEndPage;
    }

    public String getPageNum() {
        return pageNum;
    }

    public List<PrdRecommendDetailEntity> getProductList() {
        return productList;
    }

    public String getRuleId() {
        return ruleId;
    }

    public List<PrdRecommendDetailEntity> getSameShopProductList() {
        return sameShopProductList;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public String getSid() {
        return sid;
    }

    public String getSimilarityResult() {
        return similarityResult;
    }

    public List<TopicDetail> getTopicList() {
        return topicList;
    }

    public String getWordType() {
        return wordType;
    }

    public void setContentList(List<ContentDetail> contentList) {
        this.contentList = contentList;
    }

    public void setIsEndPage(String isEndPage) {
        this.isEndPage = isEndPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductList(List<PrdRecommendDetailEntity> productList) {
        this.productList = productList;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setSameShopProductList(List<PrdRecommendDetailEntity> sameShopProductList) {
        this.sameShopProductList = sameShopProductList;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSimilarityResult(String similarityResult) {
        this.similarityResult = similarityResult;
    }

    public void setTopicList(List<TopicDetail> topicList) {
        this.topicList = topicList;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }
}
