package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * SearchResultData：字段为调用方读写的服务端 JSON 字段
 */
public class SearchResultData extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultList;

    private String sid;

    private String ruleId;

    private boolean hasNextPage;

    private int pageNum;

    private List<ProductLabel> labelList;

    public String getResultList() {
        return resultList;
    }

    public void setResultList(String resultList) {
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
}
