/*
 * Pairs a list of Remark entries with a Page and a requestPrdId string. The list and the id are
 * read through obtain-prefixed methods, and the page through getPage.
 */
package com.jallevio.client.product.entities;

import com.huawei.jallevio.data.bean.Page;

import java.util.List;

/**
 * Remarks Evaluation Information
 *
 */
public class RemarkEvaluateBeen {

    private String requestPrdId;

    /**
     * Returned as the same list instance that was set, so changes made through it show here.
     */
    private List<Remark> remarkList;

    private Page page;

    public Page getPage() {
        return this.page;
    }

    public List<Remark> obtainRemarkList() {
        return this.remarkList;
    }

    public String obtainRequestPrdId() {
        return this.requestPrdId;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setRemarkList(List<Remark> remarkList) {
        this.remarkList = remarkList;
    }

    public void setRequestPrdId(String requestPrdId) {
        this.requestPrdId = requestPrdId;
    }
}
