/*
 * Carries one page of product search results on top of ResponseBean: the ProductModelInfo list, a
 * label list, paging state and several search ids. resultList, labelList, sid, ruleId, hasNextPage
 * and pageNum have setters, while totalCount, resultType, searchId and tipInfo have only getters,
 * so nothing in this class sets them.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.ProductModelInfo;

import java.io.Serializable;
import java.util.List;

/**
 * SearchResultData：字段为调用方读写的服务端 JSON 字段
 */
public class SearchResultData extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ProductModelInfo> resultList;

    private int totalCount;

    private int resultType;

    /**
     * searchId and sid are separate fields; nothing here copies one into the other or falls back
     * from one to the other.
     */
    private String searchId;

    private String tipInfo;

    private String sid;

    private String ruleId;

    /**
     * A missing value reads false, which cannot be told apart from an explicit false.
     */
    private boolean hasNextPage;

    private int pageNum;

    private List<ProductLabel> labelList;

    public List<ProductModelInfo> getResultList() {
        return resultList;
    }

    public void setResultList(List<ProductModelInfo> resultList) {
        this.resultList = resultList;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ProductLabel> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<ProductLabel> labelList) {
        this.labelList = labelList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getResultType() {
        return resultType;
    }

    public String getSearchId() {
        return searchId;
    }

    public String getTipInfo() {
        return tipInfo;
    }
}
