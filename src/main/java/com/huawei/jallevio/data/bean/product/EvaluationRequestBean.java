/*
 * Collects paging, sorting and filter parameters for a request keyed by product and gbom codes:
 * page number and size, sort and extra types, a comment id, tag ids and flags for folding,
 * statistics and empty content. It only stores values for a caller to read back.
 */
package com.huawei.jallevio.data.bean.product;

/**
 * EvaluationRequestBean
 *
 */
public class EvaluationRequestBean {
    private int pageNum;
    private String gbomCode;
    private String prdId;
    /**
     * Defaults to 10 per page, and a new request keeps that size unless setPageSize is called; no
     * bound is enforced, so 0 or negative values pass through.
     */
    private int pageSize = 10;// 一页条数
    private int extraType;
    private int sortType;

    private String commentId;

    private boolean isFold;

    private boolean displayStatistics;

    public String getCommentId() {
        return this.commentId;
    }

    public int getExtraType() {
        return this.extraType;
    }

    public String getGbomCode() {
        return this.gbomCode;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public String getPrdId() {
        return this.prdId;
    }

    public int getSortType() {
        return this.sortType;
    }

    /**
     * Reads systemTagIds, which is declared near the end of the class; methods may use a field
     * declared later, so the field order has no effect.
     */
    public long getSystemTagIds() {
        return this.systemTagIds;
    }

    public boolean isDisplayStatistics() {
        return this.displayStatistics;
    }

    /**
     * The pair is isFold and setFold over the isFold field, so under JavaBeans naming the boolean
     * property is fold.
     */
    public boolean isFold() {
        return this.isFold;
    }

    public boolean isNoneContent() {
        return this.isNoneContent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setDisplayStatistics(boolean displayStatistics) {
        this.displayStatistics = displayStatistics;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }

    public void setFold(boolean fold) {
        this.isFold = fold;
    }

    public void setGbomCode(String gbomCode) {
        this.gbomCode = gbomCode;
    }

    public void setNoneContent(boolean noneContent) {
        this.isNoneContent = noneContent;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setSystemTagIds(long systemTagIds) {
        this.systemTagIds = systemTagIds;
    }

    private long systemTagIds;

    private boolean isNoneContent;
}
