/*
 * Carries a page number and a total page count, and getTotalPage and obtainTotalPage read the same
 * field; pageNumber has no setter here, so it stays 0 unless something outside fills it.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * Page：字段为调用方读写的服务端 JSON 字段
 */
public class Page implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNumber;

    private int totalPage;

    public int obtainPageNumber() {
        return pageNumber;
    }

    public int obtainTotalPage() {
        return totalPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
