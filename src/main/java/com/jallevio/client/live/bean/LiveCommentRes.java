package com.jallevio.client.live.bean;

import java.util.List;

/**
 * Paged comment response holding page numbers, counts and a result list; it does not check that
 * the counts agree with each other.
 */
public class LiveCommentRes {
    private int PageNum;
    private int PageSize;
    private List<LiveComment> Results;
    private int TotalNum;
    private int TotalPage;

    public int getTotalNum() {
        return this.TotalNum;
    }

    public void setTotalNum(int totalNum) {
        this.TotalNum = totalNum;
    }

    public int getTotalPage() {
        return this.TotalPage;
    }

    public void setTotalPage(int totalPage) {
        this.TotalPage = totalPage;
    }

    public int getPageNum() {
        return this.PageNum;
    }

    public void setPageNum(int pageNum) {
        this.PageNum = pageNum;
    }

    public int getPageSize() {
        return this.PageSize;
    }

    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }

    public List<LiveComment> getResults() {
        return this.Results;
    }

    /**
     * Stores the list reference as given, so later changes by the caller show through getResults;
     * Results stays null until set.
     */
    public void setResults(List<LiveComment> results) {
        this.Results = results;
    }
}
