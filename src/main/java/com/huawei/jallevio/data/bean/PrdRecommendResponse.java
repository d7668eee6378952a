/*
 * Carries a recommended-products reply: a code, a success flag, a rule id, a sid, a similarity
 * result, a page number, a position type and the list of PrdRecommendDetailEntity items. It does
 * not implement Serializable itself and has only plain accessors.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;

import java.util.List;

/**
 * PrdRecommendResponse
 * 推荐商品响应
 */
public class PrdRecommendResponse {
    private String code;
    /**
     * Null, not empty, when never set.
     */
    private List<PrdRecommendDetailEntity> productDetailList;
    private String ruleId;
    private String sid;
    /**
     * Int result, 0 when never set; no meaning is assigned to it in this class.
     */
    private int similarityResult;
    /**
     * Defaults to false, so a reply that never sets it gives false.
     */
    private boolean success;
    /**
     * Int page number, 0 when never set; no paging logic lives here.
     */
    private int pageNum;
    private int positionType;

    public String getCode() {
        return code;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPositionType() {
        return positionType;
    }

    public List<PrdRecommendDetailEntity> getProductDetailList() {
        return productDetailList;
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

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setProductDetailList(List<PrdRecommendDetailEntity> productDetailList) {
        this.productDetailList = productDetailList;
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

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
