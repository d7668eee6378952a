/*
 * Holds one page of a user's point-history query result: a result code and info text, the page
 * count, the total count and the detail rows. QueryUserPointHisDetailRequest names this class as
 * its response class.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class QueryUserPointHisBean {
    private String info;

    private int pageCount;

    private String resultCode;

    /**
     * Stays null until setRows is called, and the getter returns it unchanged, so readers must
     * handle a null list.
     */
    private List<PointHisDetailListBean> rows;

    private int totalCnt;

    public String getInfo() {
        return info;
    }

    public int getPageCount() {
        return pageCount;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<PointHisDetailListBean> getRows() {
        return rows;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setRows(List<PointHisDetailListBean> rows) {
        this.rows = rows;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }
}
